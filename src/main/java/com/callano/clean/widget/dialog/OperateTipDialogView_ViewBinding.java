/*
 * Connects an OperateTipDialogView to its inflated layout. The two-argument constructor looks up
 * the four TextViews by id and stores them in the dialog's fields. It also routes clicks on the
 * cancel and commit views to the dialog's onClick. The two clickable views are kept so that unbind
 * can remove their listeners, and unbind may run only once.
 */
package com.callano.clean.widget.dialog;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.callano.clean.R;

public class OperateTipDialogView_ViewBinding implements Unbinder {
  private OperateTipDialogView target;

  private View mCancelView;

  private View mCommitView;

  /**
   * Uses the dialog itself as the root for the id lookups, since the popup is a View.
   */
  public OperateTipDialogView_ViewBinding(OperateTipDialogView target) {
    this(target, target);
  }

  public OperateTipDialogView_ViewBinding(final OperateTipDialogView target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails with the given description when the id is absent, so a layout that
    // lacks any of these views breaks binding.
    view = Utils.findRequiredView(source, R.id.layout_operate_tip_dialog_cancel, "field 'tvCancel' and method 'onClick'");
    target.tvCancel = Utils.castView(view, R.id.layout_operate_tip_dialog_cancel, "field 'tvCancel'", TextView.class);
    mCancelView = view;
    // The debouncing listener ignores taps that follow one another before it re-enables itself on
    // the main thread.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_operate_tip_dialog_commit, "field 'tvSubmit' and method 'onClick'");
    target.tvSubmit = Utils.castView(view, R.id.layout_operate_tip_dialog_commit, "field 'tvSubmit'", TextView.class);
    mCommitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvContent = Utils.findRequiredViewAsType(source, R.id.layout_operate_tip_dialog_content, "field 'tvContent'", TextView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.layout_operate_tip_dialog_title, "field 'tvTitle'", TextView.class);
  }

  @Override
  public void unbind() {
    OperateTipDialogView target = this.target;
    // The target is cleared first, so a second unbind throws instead of clearing the fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvCancel = null;
    target.tvSubmit = null;
    target.tvContent = null;
    target.tvTitle = null;

    mCancelView.setOnClickListener(null);
    mCancelView = null;
    mCommitView.setOnClickListener(null);
    mCommitView = null;
  }
}
