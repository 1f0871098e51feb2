/*
 * Connects CoolerSelectDialog's llSort field and seven click targets to the dialog, routing every
 * tap to its single onClick. Each clicked view is kept in its own field so unbind can remove
 * exactly the listeners it set. Construction throws if the layout lacks any of the eight ids or if
 * llSort is not a LinearLayout.
 */
package com.callano.clean.widget.dialog;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.callano.clean.R;

public class CoolerSelectDialog_ViewBinding implements Unbinder {
  /**
   * Non-null only between construction and unbind; unbind uses it to detect a repeat call.
   */
  private CoolerSelectDialog target;

  private View mSortView;

  private View mRefreshView;

  private View mIgnoreView;

  private View mSortAppView;

  private View mSortMemoryView;

  private View mSortSelectView;

  private View mMarkView;

  public CoolerSelectDialog_ViewBinding(CoolerSelectDialog target) {
    // Uses the dialog itself as the root in which all eight ids are searched.
    this(target, target);
  }

  public CoolerSelectDialog_ViewBinding(final CoolerSelectDialog target, View source) {
    this.target = target;

    View view;
    // llSort has no click handler, so it is only looked up and cast, not stored for unbinding.
    target.llSort = Utils.findRequiredViewAsType(source, R.id.layout_cooler_select_ll_sort, "field 'llSort'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.layout_cooler_select_tv_sort, "method 'onClick'");
    mSortView = view;
    // All seven listeners forward to target.onClick, and the branch chosen depends only on the
    // clicked view's id. The debouncing wrapper drops a quick second tap until the main thread
    // re-enables clicks.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_cooler_select_tv_refresh, "method 'onClick'");
    mRefreshView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_cooler_select_tv_ignore, "method 'onClick'");
    mIgnoreView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_cooler_select_tv_sort_app, "method 'onClick'");
    mSortAppView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_cooler_select_tv_sort_memory, "method 'onClick'");
    mSortMemoryView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_cooler_select_tv_sort_select, "method 'onClick'");
    mSortSelectView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The mark area is a click target but has no field in the dialog, unlike the mark view in the
    // ignore menu.
    view = Utils.findRequiredView(source, R.id.layout_cooler_select_ll_mark, "method 'onClick'");
    mMarkView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    CoolerSelectDialog target = this.target;
    // target is nulled right after this check, so a second unbind throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Releases the dialog's only bound field; the sort branch of onClick reads it.
    target.llSort = null;

    // Every stored view has its listener reset to null, matching the seven set in the constructor,
    // so no tap can reach the dialog after unbinding.
    mSortView.setOnClickListener(null);
    mSortView = null;
    mRefreshView.setOnClickListener(null);
    mRefreshView = null;
    mIgnoreView.setOnClickListener(null);
    mIgnoreView = null;
    mSortAppView.setOnClickListener(null);
    mSortAppView = null;
    mSortMemoryView.setOnClickListener(null);
    mSortMemoryView = null;
    mSortSelectView.setOnClickListener(null);
    mSortSelectView = null;
    mMarkView.setOnClickListener(null);
    mMarkView = null;
  }
}
