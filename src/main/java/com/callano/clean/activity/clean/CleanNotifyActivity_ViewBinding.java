/*
 * Binds CleanNotifyActivity's file list and delete button fields to views under the given root,
 * and sends clicks on the delete button and the back icon to the activity's onClick through
 * ButterKnife's debouncing listener. unbind undoes this: it nulls both fields, detaches both
 * listeners, and may run only once.
 */
package com.callano.clean.activity.clean;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.callano.clean.R;

public class CleanNotifyActivity_ViewBinding implements Unbinder {
    private CleanNotifyActivity target;

    private View tvDeleteSelectFileView;

    private View ivBackView;

    public CleanNotifyActivity_ViewBinding(CleanNotifyActivity target) {
        // The window's decor view is the search root, so the activity's layout must already be
        // set; a required view that is missing makes the lookup throw.
        this(target, target.getWindow().getDecorView());
    }

    public CleanNotifyActivity_ViewBinding(final CleanNotifyActivity target, View source) {
        this.target = target;

        View view;
        target.rvFiles = Utils.findRequiredViewAsType(source, R.id.rvFiles, "field 'rvFiles'", RecyclerView.class);
        view = Utils.findRequiredView(source, R.id.tvDeleteSelectFile, "field 'tvDeleteSelectFile' and method 'onClick'");
        target.tvDeleteSelectFile = Utils.castView(view, R.id.tvDeleteSelectFile, "field 'tvDeleteSelectFile'", TextView.class);
        // The raw view is kept so unbind can still detach its listener after the activity field
        // has been nulled.
        tvDeleteSelectFileView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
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
        CleanNotifyActivity target = this.target;
        // A second unbind throws instead of doing nothing, because target is cleared on the first
        // call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.rvFiles = null;
        target.tvDeleteSelectFile = null;

        tvDeleteSelectFileView.setOnClickListener(null);
        tvDeleteSelectFileView = null;
        ivBackView.setOnClickListener(null);
        ivBackView = null;
    }
}
