/* Stand-in for Fresco (com.facebook.fresco), whose animated GIF path is native code that cannot load on this JVM: only what this app calls. */
package com.facebook.drawee.view;

import android.content.Context;
import android.graphics.drawable.Animatable;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.facebook.drawee.interfaces.DraweeController;

/**
 * An ImageView that shows what its controller loads. An animation stops when the controller is
 * replaced or the view leaves the window.
 */
public class SimpleDraweeView extends ImageView {

    public SimpleDraweeView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setController(DraweeController controller) {
        stopAnimation();
        controller.attach(this);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        stopAnimation();
    }

    private void stopAnimation() {
        if (getDrawable() instanceof Animatable) {
            ((Animatable) getDrawable()).stop();
        }
    }
}
