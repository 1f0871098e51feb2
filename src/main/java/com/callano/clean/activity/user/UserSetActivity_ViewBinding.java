/*
 * Connects the settings layout to UserSetActivity. The constructor assigns the avatar image and
 * name text fields directly on the activity, then looks up seven clickable views and routes each
 * click to onViewClicked. It keeps a reference to each view so unbind can later remove its
 * listener. Every lookup is required, so a layout missing any of these ids fails at construction
 * rather than on the first click. unbind clears the activity fields, the listeners and these
 * references, and may run only once.
 */
package com.callano.clean.activity.user;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.frank.androidlib.widget.CircleImageView;

import com.callano.clean.R;

public class UserSetActivity_ViewBinding implements Unbinder {
  private UserSetActivity target;

  private View headImgLayoutView;

  private View nameLayoutView;

  private View ivBackView;

  private View logoutView;

  private View cancellationLayoutView;

  private View officeKeFuLayoutView;

  private View aboutLayoutView;

  public UserSetActivity_ViewBinding(UserSetActivity target) {
    // The decor view is the search root, so the activity's content must already be set before
    // binding.
    this(target, target.getWindow().getDecorView());
  }

  public UserSetActivity_ViewBinding(final UserSetActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType also checks the view's class, so this id must point at a
    // CircleImageView; the quoted text names the field in the error raised on a mismatch or a
    // missing view.
    target.civHeadImg = Utils.findRequiredViewAsType(source, R.id.act_user_set_civ_headImg, "field 'civHeadImg'", CircleImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.act_user_set_tv_name, "field 'tvName'", TextView.class);
    // Each click view is stored in its own field so unbind can detach its listener.
    // DebouncingOnClickListener ignores further clicks until the main thread re-enables it, so a
    // quick double tap is delivered once.
    view = Utils.findRequiredView(source, R.id.act_user_set_ll_headImg, "method 'onViewClicked'");
    headImgLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.act_user_set_ll_name, "method 'onViewClicked'");
    nameLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.act_user_set_iv_back, "method 'onViewClicked'");
    ivBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.act_user_set_tv_logout, "method 'onViewClicked'");
    logoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.act_user_set_ll_cancellation, "method 'onViewClicked'");
    cancellationLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.act_user_set_ll_officeKeFu, "method 'onViewClicked'");
    officeKeFuLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.act_user_set_ll_about, "method 'onViewClicked'");
    aboutLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // Copying to a local lets this.target be cleared first while the activity's view fields can
    // still be nulled below.
    UserSetActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the activity's fields releases its references to the bound views.
    target.civHeadImg = null;
    target.tvName = null;

    // Listeners are removed before the references are dropped, because the views may outlive this
    // object and each listener holds the activity.
    headImgLayoutView.setOnClickListener(null);
    headImgLayoutView = null;
    nameLayoutView.setOnClickListener(null);
    nameLayoutView = null;
    ivBackView.setOnClickListener(null);
    ivBackView = null;
    logoutView.setOnClickListener(null);
    logoutView = null;
    cancellationLayoutView.setOnClickListener(null);
    cancellationLayoutView = null;
    officeKeFuLayoutView.setOnClickListener(null);
    officeKeFuLayoutView = null;
    aboutLayoutView.setOnClickListener(null);
    aboutLayoutView = null;
  }
}
