/*
 * Wires HighPraiseDialogView's cancel and commit TextViews as both fields and click targets, and
 * binds tvContent as a plain field. A missing id or wrong view type throws during construction.
 * unbind clears the three fields and the two listeners, and it may run only once.
 */
package com.callano.clean.widget.dialog;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.callano.clean.R;

public class HighPraiseDialogView_ViewBinding implements Unbinder {
  private HighPraiseDialogView target;

  private View mCancelView;

  private View mCommitView;

  public HighPraiseDialogView_ViewBinding(HighPraiseDialogView target) {
    this(target, target);
  }

  public HighPraiseDialogView_ViewBinding(final HighPraiseDialogView target, View source) {
    this.target = target;

    View view;
    // The description names both the field and the method, so the error for a missing view points
    // at both uses.
    view = Utils.findRequiredView(source, R.id.layout_high_praise_tip_dialog_cancel, "field 'tvCancel' and method 'onClick'");
    target.tvCancel = Utils.castView(view, R.id.layout_high_praise_tip_dialog_cancel, "field 'tvCancel'", TextView.class);
    mCancelView = view;
    // Debounced, so a quick second tap is dropped until the main thread re-enables clicks, and one
    // tap yields one callback.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_high_praise_tip_dialog_commit, "field 'tvSubmit' and method 'onClick'");
    target.tvSubmit = Utils.castView(view, R.id.layout_high_praise_tip_dialog_commit, "field 'tvSubmit'", TextView.class);
    mCommitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Looked up and cast only; no listener is attached to it.
    target.tvContent = Utils.findRequiredViewAsType(source, R.id.layout_high_praise_tip_dialog_content, "field 'tvContent'", TextView.class);
  }

  @Override
  public void unbind() {
    HighPraiseDialogView target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before anything else makes a repeat unbind throw at the check above.
    this.target = null;

    target.tvCancel = null;
    target.tvSubmit = null;
    target.tvContent = null;

    // Both listeners are removed so later taps cannot call onClick on the unbound dialog.
    mCancelView.setOnClickListener(null);
    mCancelView = null;
    mCommitView.setOnClickListener(null);
    mCommitView = null;
  }
}
