/*
 * Connects GifCoolerResultActivity to its layout. The constructor looks up seven required views by
 * id, in the given source or else the window's decor view, and assigns them to the activity's
 * fields. It also attaches debounced click listeners to the back icon and the cool button, and
 * both listeners call target.onClick. unbind undoes all of this and may run only once.
 */
package com.callano.clean.activity.cooler;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.callano.clean.R;

public class GifCoolerResultActivity_ViewBinding implements Unbinder {
    /**
     * Kept so that unbind can clear its fields. It is set to null on unbind, which makes a second
     * call throw.
     */
    private GifCoolerResultActivity target;

    /**
     * These views are kept only so that unbind can remove their click listeners.
     */
    private View ivBackView;
    private View tvCoolerView;

    public GifCoolerResultActivity_ViewBinding(GifCoolerResultActivity target) {
        // With no source given, the lookup uses the activity's whole window.
        this(target, target.getWindow().getDecorView());
    }

    public GifCoolerResultActivity_ViewBinding(final GifCoolerResultActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredViewAsType fails if the id is absent or the view is not of the given class,
        // and the quoted text names the field in that error.
        target.tvTime = Utils.findRequiredViewAsType(source, R.id.activity_gif_result_tv_time, "field 'tvTime'", TextView.class);
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.activity_gif_result_tv_title, "field 'tvTitle'", TextView.class);
        target.tvDes = Utils.findRequiredViewAsType(source, R.id.activity_gif_result_tv_des, "field 'tvDes'", TextView.class);
        target.tvProgressHint = Utils.findRequiredViewAsType(source, R.id.activity_gif_result_tv_progress_hint, "field 'tvProgressHint'", TextView.class);
        target.tvBenefit = Utils.findRequiredViewAsType(source, R.id.activity_gif_result_tv_benefit, "field 'tvBenefit'", TextView.class);
        target.pbProgress = Utils.findRequiredViewAsType(source, R.id.activity_gif_result_pb_progress, "field 'pbProgress'", ProgressBar.class);
        target.flAd = Utils.findRequiredViewAsType(source, R.id.activity_gif_result_fl_ad, "field 'flAd'", FrameLayout.class);
        view = Utils.findRequiredView(source, R.id.activity_gif_result_iv_back, "method 'onClick'");
        ivBackView = view;
        // DebouncingOnClickListener drops repeat clicks that come before it re-enables, so a quick
        // double tap reaches onClick once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.activity_gif_result_tv_cooler, "method 'onClick'");
        tvCoolerView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    public void unbind() {
        GifCoolerResultActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // After these are set to null, the activity's timer callbacks skip their updates because
        // of their null checks.
        target.tvTime = null;
        target.tvTitle = null;
        target.tvDes = null;
        target.tvProgressHint = null;
        target.tvBenefit = null;
        target.pbProgress = null;
        target.flAd = null;

        ivBackView.setOnClickListener(null);
        ivBackView = null;
        tvCoolerView.setOnClickListener(null);
        tvCoolerView = null;
    }
}
