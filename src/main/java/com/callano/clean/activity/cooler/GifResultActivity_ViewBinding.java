/*
 * Connects GifResultActivity's four required views to its fields and routes a debounced back-icon
 * click to target.onClick; unbind clears all of these and may run only once.
 */
package com.callano.clean.activity.cooler;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.callano.clean.R;

public class GifResultActivity_ViewBinding implements Unbinder {
    private GifResultActivity target;

    private View ivBackView;

    public GifResultActivity_ViewBinding(GifResultActivity target) {
        // With no source given, the lookup uses the activity's decor view.
        this(target, target.getWindow().getDecorView());
    }

    public GifResultActivity_ViewBinding(final GifResultActivity target, View source) {
        this.target = target;

        View view;
        // Each lookup fails, naming the field, if the id is absent or the view has the wrong type.
        target.tvTime = Utils.findRequiredViewAsType(source, R.id.activity_gif_result_tv_time, "field 'tvTime'", TextView.class);
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.activity_gif_result_tv_title, "field 'tvTitle'", TextView.class);
        target.tvDes = Utils.findRequiredViewAsType(source, R.id.activity_gif_result_tv_des, "field 'tvDes'", TextView.class);
        target.flAd = Utils.findRequiredViewAsType(source, R.id.activity_gif_result_fl_ad, "field 'flAd'", FrameLayout.class);
        view = Utils.findRequiredView(source, R.id.activity_gif_result_iv_back, "method 'onClick'");
        ivBackView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    public void unbind() {
        GifResultActivity target = this.target;
        // A second unbind throws because target is already null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvTime = null;
        target.tvTitle = null;
        target.tvDes = null;
        target.flAd = null;

        // Removing the listener drops the view's reference to the activity.
        ivBackView.setOnClickListener(null);
        ivBackView = null;
    }
}
