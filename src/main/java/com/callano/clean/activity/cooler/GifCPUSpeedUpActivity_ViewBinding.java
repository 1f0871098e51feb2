/*
 * Butter Knife-style binding: finds the speed-up image view in the activity's layout, stores it in
 * ivSpeedUp, and clears that field again on unbind.
 */
package com.callano.clean.activity.cooler;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.callano.clean.R;
import com.facebook.drawee.view.SimpleDraweeView;

public class GifCPUSpeedUpActivity_ViewBinding implements Unbinder {
    private GifCPUSpeedUpActivity target;

     public GifCPUSpeedUpActivity_ViewBinding(GifCPUSpeedUpActivity target) {
        // Uses the window's decor view as the root for the lookup.
        this(target, target.getWindow().getDecorView());
    }

    public GifCPUSpeedUpActivity_ViewBinding(GifCPUSpeedUpActivity target, View source) {
        this.target = target;

        // findRequiredViewAsType throws if the id is missing or the view is not a
        // SimpleDraweeView.
        target.ivSpeedUp = Utils.findRequiredViewAsType(source, R.id.activity_cpu_speed_up_gif_iv_speedup, "field 'ivSpeedUp'", SimpleDraweeView.class);
    }

    @Override
    public void unbind() {
        GifCPUSpeedUpActivity target = this.target;
        // A second unbind throws, because target is already null.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.ivSpeedUp = null;
    }
}
