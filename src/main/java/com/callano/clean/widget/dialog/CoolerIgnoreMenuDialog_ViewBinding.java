/*
 * Attaches CoolerIgnoreMenuDialog's llMark field and three click targets to the dialog, keeping
 * each clicked view so unbind can detach its listener. Every id must exist in source, or Utils
 * throws during construction, so a layout missing one fails at bind time rather than at the first
 * tap.
 */
package com.callano.clean.widget.dialog;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.callano.clean.R;

/**
 * Binds llMark and routes three click targets to the dialog's onClick; unbind undoes both.
 */
public class CoolerIgnoreMenuDialog_ViewBinding implements Unbinder {
  private CoolerIgnoreMenuDialog target;

  private View mMarkView;

  private View mSortAppView;

  private View mSortSelectView;

  public CoolerIgnoreMenuDialog_ViewBinding(CoolerIgnoreMenuDialog target) {
    // Searches the dialog's own view tree for every id.
    this(target, target);
  }

  public CoolerIgnoreMenuDialog_ViewBinding(final CoolerIgnoreMenuDialog target, View source) {
    this.target = target;

    View view;
    // The mark view is both the llMark field and a click target, so one lookup serves both.
    view = Utils.findRequiredView(source, R.id.layout_cooler_ignore_menu_ll_mark, "field 'llMark' and method 'onClick'");
    target.llMark = Utils.castView(view, R.id.layout_cooler_ignore_menu_ll_mark, "field 'llMark'", LinearLayout.class);
    mMarkView = view;
    // Each listener forwards to the same onClick, which switches on the view id. The debouncing
    // wrapper drops further clicks on any debounced view until a re-enable posted to the main
    // thread has run.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_cooler_ignore_menu_tv_sort_app, "method 'onClick'");
    mSortAppView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_cooler_ignore_menu_tv_sort_select, "method 'onClick'");
    mSortSelectView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    CoolerIgnoreMenuDialog target = this.target;
    // target is cleared first and doubles as the bound flag, so a second unbind throws instead of
    // passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.llMark = null;

    // Removing the listeners stops the views from holding the dialog through the anonymous
    // classes.
    mMarkView.setOnClickListener(null);
    mMarkView = null;
    mSortAppView.setOnClickListener(null);
    mSortAppView = null;
    mSortSelectView.setOnClickListener(null);
    mSortSelectView = null;
  }
}
