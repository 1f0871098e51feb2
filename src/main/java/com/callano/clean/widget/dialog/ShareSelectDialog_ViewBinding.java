/*
 * Routes clicks on the three option views of a ShareSelectDialog to the dialog's single onClick,
 * which tells them apart by view id. Each view must be present in the layout and gets a debouncing
 * listener. The views are kept only so that unbind can detach those listeners, and unbind refuses
 * a second call.
 */
package com.callano.clean.widget.dialog;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.callano.clean.R;

public class ShareSelectDialog_ViewBinding implements Unbinder {
  private ShareSelectDialog target;

  private View mWxFriendView;

  private View mWxMomentsView;

  private View mCancelView;

  /**
   * Searches for the ids within the dialog itself.
   */
  public ShareSelectDialog_ViewBinding(ShareSelectDialog target) {
    this(target, target);
  }

  public ShareSelectDialog_ViewBinding(final ShareSelectDialog target, View source) {
    this.target = target;

    View view;
    // If the layout lacks any of the three ids, findRequiredView fails with a message naming the
    // onClick method.
    view = Utils.findRequiredView(source, R.id.layout_share_dialog_ll_wxFriend, "method 'onClick'");
    mWxFriendView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_share_dialog_ll_wxmonent, "method 'onClick'");
    mWxMomentsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_share_dialog_tv_cancel, "method 'onClick'");
    mCancelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Because target is cleared before the listeners are removed, a repeated unbind throws at the
    // check above without touching the views.
    target = null;

    mWxFriendView.setOnClickListener(null);
    mWxFriendView = null;
    mWxMomentsView.setOnClickListener(null);
    mWxMomentsView = null;
    mCancelView.setOnClickListener(null);
    mCancelView = null;
  }
}
