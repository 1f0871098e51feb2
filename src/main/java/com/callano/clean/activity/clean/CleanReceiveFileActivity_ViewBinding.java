/*
 * Binds the receive-file screen's views for Butter Knife. The constructor finds each required view
 * by id in the given root, casts it and stores it in the activity's fields. Clicks on the delete
 * button and the back icon go through debounced listeners to the activity's onClick. Those two
 * views are kept here so that unbind can detach their listeners, and unbind then nulls the fields
 * and may run only once.
 */
package com.callano.clean.activity.clean;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.callano.clean.R;

public class CleanReceiveFileActivity_ViewBinding implements Unbinder {
  private CleanReceiveFileActivity target;

  private View tvDeleteSelectFileView;

  private View ivBackView;

  public CleanReceiveFileActivity_ViewBinding(CleanReceiveFileActivity target) {
    // With no root given, lookups search the activity window's whole decor view, so the content
    // view must be set before this runs.
    this(target, target.getWindow().getDecorView());
  }

  public CleanReceiveFileActivity_ViewBinding(final CleanReceiveFileActivity target, View source) {
    this.target = target;

    View view;
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    target.rvFiles = Utils.findRequiredViewAsType(source, R.id.rvFiles, "field 'rvFiles'", RecyclerView.class);
    target.ivTop = Utils.findRequiredViewAsType(source, R.id.ivTop, "field 'ivTop'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.tvDeleteSelectFile, "field 'tvDeleteSelectFile' and method 'onClick'");
    target.tvDeleteSelectFile = Utils.castView(view, R.id.tvDeleteSelectFile, "field 'tvDeleteSelectFile'", TextView.class);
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
    CleanReceiveFileActivity target = this.target;
    // A second unbind throws, because the first one nulls target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.rvFiles = null;
    target.ivTop = null;
    target.tvDeleteSelectFile = null;

    tvDeleteSelectFileView.setOnClickListener(null);
    tvDeleteSelectFileView = null;
    ivBackView.setOnClickListener(null);
    ivBackView = null;
  }
}
