/*
 * Butter Knife-style binding: finds the memory-clean image view in the activity's layout, stores
 * it in ivClear, and clears that field again on unbind.
 */
package com.callano.clean.activity.cooler;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.callano.clean.R;
import com.facebook.drawee.view.SimpleDraweeView;

public class GifClearMemoryActivity_ViewBinding implements Unbinder {
    private GifClearMemoryActivity target;

    public GifClearMemoryActivity_ViewBinding(GifClearMemoryActivity target) {
        // Uses the window's decor view as the root for the lookup.
        this(target, target.getWindow().getDecorView());
    }

    public GifClearMemoryActivity_ViewBinding(GifClearMemoryActivity target, View source) {
        this.target = target;

        // findRequiredViewAsType throws if the id is missing or the view is not a
        // SimpleDraweeView.
        target.ivClear = Utils.findRequiredViewAsType(source, R.id.activity_clear_memory_gif_iv_clear, "field 'ivClear'", SimpleDraweeView.class);
    }

    @Override
    public void unbind() {
        GifClearMemoryActivity target = this.target;
        // A second unbind throws, because target is already null.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.ivClear = null;
    }
}
