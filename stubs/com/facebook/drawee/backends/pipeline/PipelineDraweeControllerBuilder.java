/* Stand-in for Fresco (com.facebook.fresco), whose animated GIF path is native code that cannot load on this JVM: only what this app calls. */
package com.facebook.drawee.backends.pipeline;

import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.widget.ImageView;

import com.facebook.drawee.controller.BaseControllerListener;
import com.facebook.drawee.interfaces.DraweeController;
import com.facebook.fresco.animation.drawable.AnimatedDrawable2;
import com.facebook.imagepipeline.image.ImageInfo;

/**
 * Builds the controller for a res://package/id animated GIF; the builder is its own controller.
 */
public class PipelineDraweeControllerBuilder implements DraweeController {
    private boolean autoPlayAnimations;
    private Uri uri;
    private BaseControllerListener<ImageInfo> listener;

    public PipelineDraweeControllerBuilder setAutoPlayAnimations(boolean autoPlayAnimations) {
        this.autoPlayAnimations = autoPlayAnimations;
        return this;
    }

    public PipelineDraweeControllerBuilder setUri(Uri uri) {
        this.uri = uri;
        return this;
    }

    public PipelineDraweeControllerBuilder setControllerListener(BaseControllerListener<ImageInfo> listener) {
        this.listener = listener;
        return this;
    }

    public DraweeController build() {
        return this;
    }

    /**
     * Decodes the resource on the main thread after the caller returns, sets it on the view and
     * hands its animation to the listener.
     */
    @Override
    public void attach(ImageView view) {
        new Handler(Looper.getMainLooper()).post(() -> {
            int id = Integer.parseInt(uri.getLastPathSegment());
            AnimatedDrawable2 drawable = new AnimatedDrawable2(view.getResources().openRawResource(id));
            view.setImageDrawable(drawable);
            if (autoPlayAnimations) {
                drawable.start();
            }
            if (listener != null) {
                listener.onFinalImageSet(uri.toString(), new ImageInfo() {
                }, drawable);
            }
        });
    }
}
