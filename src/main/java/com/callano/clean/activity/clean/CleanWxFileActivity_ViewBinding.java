/*
 * Wires the activity's view fields and click handlers. The constructor looks up each required view
 * under source, assigns it to the matching field and gives tvDeleteSelectFile and ivBack
 * debouncing listeners that forward to target.onClick. unbind nulls those fields, removes both
 * listeners and can run only once per binding.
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

public class CleanWxFileActivity_ViewBinding implements Unbinder {
  private CleanWxFileActivity target;

  private View tvDeleteSelectFileView;
  private View ivBackView;

  public CleanWxFileActivity_ViewBinding(CleanWxFileActivity target) {
    // The window's decor view is used as the root for all view lookups.
    this(target, target.getWindow().getDecorView());
  }

  public CleanWxFileActivity_ViewBinding(final CleanWxFileActivity target, View source) {
    this.target = target;

    View view;
    // A required lookup throws if the id is missing or has the wrong view class, so the layout
    // must contain every bound view.
    target.tvVideoTotalSizeUnit = Utils.findRequiredViewAsType(source, R.id.tvVideoTotalSizeUnit, "field 'tvVideoTotalSizeUnit'", TextViewWithoutPadding.class);
    target.tvVideoTotalSize = Utils.findRequiredViewAsType(source, R.id.tvVideoTotalSize, "field 'tvVideoTotalSize'", TextViewWithoutPadding.class);
    target.rvItems = Utils.findRequiredViewAsType(source, R.id.rvItems, "field 'rvItems'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.tvDeleteSelectFile, "field 'tvDeleteSelectFile' and method 'onClick'");
    target.tvDeleteSelectFile = Utils.castView(view, R.id.tvDeleteSelectFile, "field 'tvDeleteSelectFile'", TextView.class);
    // The clicked views are kept so unbind can detach their listeners.
    tvDeleteSelectFileView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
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
    CleanWxFileActivity target = this.target;
    // target is nulled on the first unbind, so a second call throws instead of clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvVideoTotalSizeUnit = null;
    target.tvVideoTotalSize = null;
    target.rvItems = null;
    target.tvDeleteSelectFile = null;
    target.tvScanPath = null;

    tvDeleteSelectFileView.setOnClickListener(null);
    tvDeleteSelectFileView = null;
    ivBackView.setOnClickListener(null);
    ivBackView = null;
  }
}
