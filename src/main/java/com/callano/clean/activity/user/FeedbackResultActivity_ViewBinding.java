/*
 * Connects the feedback result layout to its activity. The constructor looks up the submit button
 * and back image and routes their clicks to onClicked. unbind removes those listeners and drops
 * every reference so the activity and views can be released.
 */
package com.callano.clean.activity.user;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.callano.clean.R;

public class FeedbackResultActivity_ViewBinding implements Unbinder {
  private FeedbackResultActivity target;

  private View btnSubmitView;

  private View ivBackView;

  public FeedbackResultActivity_ViewBinding(FeedbackResultActivity target) {
    // The window's decor view is used as the search root, so the whole activity hierarchy is
    // searched; the content view must already be set or the required lookups fail.
    this(target, target.getWindow().getDecorView());
  }

  public FeedbackResultActivity_ViewBinding(final FeedbackResultActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is absent, and the quoted text names the target method in
    // that error.
    view = Utils.findRequiredView(source, R.id.act_feedback_result_btn_submit, "method 'onClicked'");
    btnSubmitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.act_feedback_result_iv_back, "method 'onClicked'");
    ivBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // unbind may run only once: the first call clears target, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    btnSubmitView.setOnClickListener(null);
    btnSubmitView = null;
    ivBackView.setOnClickListener(null);
    ivBackView = null;
  }
}
