/*
 * Connects CleanFragment's layout to its fields and clicks through ButterKnife. The constructor
 * looks up eight views by id, stores them in the fragment, and then routes clicks on the
 * one-key-clean and detail views to the fragment's onClick. unbind undoes this by clearing those
 * fields and both click listeners, so neither side keeps a reference to the other.
 */
package com.callano.clean.fragment;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.callano.clean.R;
import com.callano.clean.widget.TextViewWithoutPadding;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class CleanFragment_ViewBinding implements Unbinder {
  private CleanFragment target;

  /**
   * The click views are kept here because unbind must remove their listeners, and the fragment has
   * no field for them.
   */
  private View viewTvOneKeyClean;

  private View viewTvRubbishDetail;

  @UiThread
  public CleanFragment_ViewBinding(final CleanFragment target, View source) {
    this.target = target;

    View view;
    // Each lookup throws if the id is missing from the layout or the view has another type, so the
    // layout must carry all of these ids.
    target.llNoRubbish = Utils.findRequiredViewAsType(source, R.id.llNoRubbish, "field 'llNoRubbish'", LinearLayout.class);
    target.llRubbish = Utils.findRequiredViewAsType(source, R.id.llRubbish, "field 'llRubbish'", FrameLayout.class);
    target.tvTotalSize = Utils.findRequiredViewAsType(source, R.id.tvRubbishSize, "field 'tvTotalSize'", TextViewWithoutPadding.class);
    target.tvTotalSizeUnit = Utils.findRequiredViewAsType(source, R.id.tvRubbishSizeUnit, "field 'tvTotalSizeUnit'", TextViewWithoutPadding.class);
    target.rvCleanItems = Utils.findRequiredViewAsType(source, R.id.rvCleanItems, "field 'rvCleanItems'", RecyclerView.class);
    target.slRefresh = Utils.findRequiredViewAsType(source, R.id.slRefresh, "field 'slRefresh'", SmartRefreshLayout.class);
    target.ivScan = Utils.findRequiredViewAsType(source, R.id.ivScan, "field 'ivScan'", ImageView.class);
    target.ivScandefault = Utils.findRequiredViewAsType(source, R.id.ivScan_default, "field 'ivScandefault'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.tvOneKeyClean, "method 'onClick'");
    viewTvOneKeyClean = view;
    // DebouncingOnClickListener drops further clicks until the main thread has run once more after
    // the first, so a fast double tap triggers one action.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Both views share one onClick, which must tell them apart by the view's id.
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvRubbishDetail, "method 'onClick'");
    viewTvRubbishDetail = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    CleanFragment target = this.target;
    // A second unbind throws, because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.llNoRubbish = null;
    target.llRubbish = null;
    target.tvTotalSize = null;
    target.tvTotalSizeUnit = null;
    target.rvCleanItems = null;
    target.slRefresh = null;
    target.ivScan = null;
    target.ivScandefault = null;

    viewTvOneKeyClean.setOnClickListener(null);
    viewTvOneKeyClean = null;
    viewTvRubbishDetail.setOnClickListener(null);
    viewTvRubbishDetail = null;
  }
}
