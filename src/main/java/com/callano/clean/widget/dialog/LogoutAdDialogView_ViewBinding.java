/*
 * Binds LogoutAdDialogView's tvCancel and flAd fields and routes the cancel and commit taps to its
 * onClick. Commit has no field, only a listener, so its view is kept solely for unbind. Any
 * missing id or mismatched type throws during construction.
 */
package com.callano.clean.widget.dialog;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.callano.clean.R;

public class LogoutAdDialogView_ViewBinding implements Unbinder {
  private LogoutAdDialogView target;

  private View mCancelView;

  private View mCommitView;

  public LogoutAdDialogView_ViewBinding(LogoutAdDialogView target) {
    this(target, target);
  }

  public LogoutAdDialogView_ViewBinding(final LogoutAdDialogView target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.layout_logout_ad_dialog_tv_cancel, "field 'tvCancel' and method 'onClick'");
    target.tvCancel = Utils.castView(view, R.id.layout_logout_ad_dialog_tv_cancel, "field 'tvCancel'", TextView.class);
    mCancelView = view;
    // Debounced, so a quick second tap is dropped until the main thread re-enables clicks.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Must be set before onCreate fills or hides the container.
    target.flAd = Utils.findRequiredViewAsType(source, R.id.layout_logout_ad_dialog_flAd, "field 'flAd'", FrameLayout.class);
    view = Utils.findRequiredView(source, R.id.layout_logout_ad_dialog_tv_commit, "method 'onClick'");
    mCommitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    LogoutAdDialogView target = this.target;
    // Clearing target first makes a second unbind throw.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvCancel = null;
    // With flAd nulled, onDismiss skips its removeAllViews if the popup is dismissed after
    // unbinding.
    target.flAd = null;

    // Both listeners are cleared so neither button can reach onClick after unbinding.
    mCancelView.setOnClickListener(null);
    mCancelView = null;
    mCommitView.setOnClickListener(null);
    mCommitView = null;
  }
}
