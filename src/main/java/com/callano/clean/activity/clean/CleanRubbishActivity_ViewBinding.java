/*
 * Binds the rubbish-clean screen's delete button, size labels and file list for Butter Knife,
 * finding each required view by id in the root view and storing it in the activity. Clicks on the
 * delete button and the back icon go through debounced listeners to the activity's onClick. Those
 * two views are kept so that unbind can remove their listeners. unbind clears the activity's
 * fields and listeners and throws if it is called again.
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

public class CleanRubbishActivity_ViewBinding implements Unbinder {
  private CleanRubbishActivity target;

  private View tvDeleteSelectFileView;

  private View ivBackView;

  public CleanRubbishActivity_ViewBinding(CleanRubbishActivity target) {
    // Uses the window's decor view as the root, so the activity's layout must already be inflated.
    this(target, target.getWindow().getDecorView());
  }

  public CleanRubbishActivity_ViewBinding(final CleanRubbishActivity target, View source) {
    this.target = target;

    View view;
    // One lookup serves both the field and the click listener, and the message names both so that
    // a missing id reports which binding failed.
    view = Utils.findRequiredView(source, R.id.tvDeleteSelectFile, "field 'tvDeleteSelectFile' and method 'onClick'");
    target.tvDeleteSelectFile = Utils.castView(view, R.id.tvDeleteSelectFile, "field 'tvDeleteSelectFile'", TextView.class);
    tvDeleteSelectFileView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvVideoTotalSizeUnit = Utils.findRequiredViewAsType(source, R.id.tvVideoTotalSizeUnit, "field 'tvVideoTotalSizeUnit'", TextViewWithoutPadding.class);
    target.rvFiles = Utils.findRequiredViewAsType(source, R.id.rvFiles, "field 'rvFiles'", RecyclerView.class);
    target.tvVideoTotalSize = Utils.findRequiredViewAsType(source, R.id.tvVideoTotalSize, "field 'tvVideoTotalSize'", TextViewWithoutPadding.class);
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
    CleanRubbishActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvDeleteSelectFile = null;
    target.tvVideoTotalSizeUnit = null;
    target.rvFiles = null;
    target.tvVideoTotalSize = null;

    tvDeleteSelectFileView.setOnClickListener(null);
    tvDeleteSelectFileView = null;
    ivBackView.setOnClickListener(null);
    ivBackView = null;
  }
}
