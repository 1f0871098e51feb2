/*
 * Wires CleanDYFileActivity's views and clicks to the layout found under a given root view, and
 * releases them again in unbind. The constructor looks up each required view by id, assigns it to
 * the activity's field, and routes taps on the delete button and ivBack to the activity's onClick
 * through debouncing listeners. It keeps those two views so that unbind can detach their
 * listeners.
 */
package com.callano.clean.activity.clean;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.callano.clean.R;
import com.callano.clean.widget.TextViewWithoutPadding;

public class CleanDYFileActivity_ViewBinding implements Unbinder {
    private CleanDYFileActivity target;

    private View tvDeleteSelectFileView;

    private View ivBackView;

    public CleanDYFileActivity_ViewBinding(CleanDYFileActivity target) {
        // Uses the window's decor view as the root, so the content layout must already be set when
        // this runs.
        this(target, target.getWindow().getDecorView());
    }

    public CleanDYFileActivity_ViewBinding(final CleanDYFileActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws with the given description if the id is absent, so a layout
        // without these views fails at bind time.
        view = Utils.findRequiredView(source, R.id.tvDeleteSelectFile, "field 'tvDeleteSelectFile' and method 'onClick'");
        target.tvDeleteSelectFile = Utils.castView(view, R.id.tvDeleteSelectFile, "field 'tvDeleteSelectFile'", TextView.class);
        tvDeleteSelectFileView = view;
        // The debouncing listener ignores clicks that come too soon after an accepted one, so a
        // quick double tap calls onClick once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.tvVideoTotalSizeUnit = Utils.findRequiredViewAsType(source, R.id.tvVideoTotalSizeUnit, "field 'tvVideoTotalSizeUnit'", TextViewWithoutPadding.class);
        target.tvVideoTotalSize = Utils.findRequiredViewAsType(source, R.id.tvVideoTotalSize, "field 'tvVideoTotalSize'", TextViewWithoutPadding.class);
        target.rvDYs = Utils.findRequiredViewAsType(source, R.id.rvDYs, "field 'rvDYs'", RecyclerView.class);
        target.tvScanPath = Utils.findRequiredViewAsType(source, R.id.tvScanPath, "field 'tvScanPath'", TextView.class);
        view = Utils.findRequiredView(source, R.id.ivBack, "method 'onClick'");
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
        CleanDYFileActivity target = this.target;
        // A second unbind is rejected, because the first one clears target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvDeleteSelectFile = null;
        target.tvVideoTotalSizeUnit = null;
        target.tvVideoTotalSize = null;
        target.rvDYs = null;
        target.tvScanPath = null;

        // Removing the listeners keeps later taps from calling onClick on the released activity.
        tvDeleteSelectFileView.setOnClickListener(null);
        tvDeleteSelectFileView = null;
        ivBackView.setOnClickListener(null);
        ivBackView = null;
    }
}
