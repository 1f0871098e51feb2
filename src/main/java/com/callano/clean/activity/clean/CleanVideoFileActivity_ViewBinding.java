/*
 * Butter Knife binding for CleanVideoFileActivity. It injects the delete button and the video
 * RecyclerView into the activity's fields. The delete button and the back button get debouncing
 * click listeners that forward to the activity's onClick. It keeps its own references to the
 * clickable views so unbind, allowed only once, can detach their listeners and null the fields.
 */
package com.callano.clean.activity.clean;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.callano.clean.R;

public class CleanVideoFileActivity_ViewBinding implements Unbinder {
  private CleanVideoFileActivity target;

  private View tvDeleteSelectFile;

  private View ivBack;

  public CleanVideoFileActivity_ViewBinding(CleanVideoFileActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public CleanVideoFileActivity_ViewBinding(final CleanVideoFileActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is absent, and castView throws if the view is not a
    // TextView. The description string names the field and method in that error.
    view = Utils.findRequiredView(source, R.id.tvDeleteSelectFile, "field 'tvDeleteSelectFile' and method 'onClick'");
    target.tvDeleteSelectFile = Utils.castView(view, R.id.tvDeleteSelectFile, "field 'tvDeleteSelectFile'", TextView.class);
    tvDeleteSelectFile = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The list has no click handling, so only the activity's field is set and no private reference
    // is kept for unbind.
    target.rvVideos = Utils.findRequiredViewAsType(source, R.id.rvVideos, "field 'rvVideos'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.ivBack, "method 'onClick'");
    ivBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    CleanVideoFileActivity target = this.target;
    // target is nulled on the first call, so a repeated unbind throws instead of clearing the
    // fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvDeleteSelectFile = null;
    target.rvVideos = null;

    tvDeleteSelectFile.setOnClickListener(null);
    tvDeleteSelectFile = null;
    ivBack.setOnClickListener(null);
    ivBack = null;
  }
}
