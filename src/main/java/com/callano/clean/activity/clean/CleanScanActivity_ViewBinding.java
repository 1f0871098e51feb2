/*
 * Butterknife view binding for CleanScanActivity. The constructor fills the activity's three view
 * fields by id and routes clicks on ivBack to its onClick through a debouncing listener. unbind
 * clears those fields and the listener, and it can run only once.
 */
package com.callano.clean.activity.clean;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.airbnb.lottie.LottieAnimationView;
import com.callano.clean.R;

public class CleanScanActivity_ViewBinding implements Unbinder {
  private CleanScanActivity target;

  private View ivBackView;

  @UiThread
  public CleanScanActivity_ViewBinding(CleanScanActivity target) {
    // Without an explicit root, views are searched in the activity window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CleanScanActivity_ViewBinding(final CleanScanActivity target, View source) {
    this.target = target;

    View view;
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    target.tvScanPath = Utils.findRequiredViewAsType(source, R.id.tvScanPath, "field 'tvScanPath'", TextView.class);
    target.lvAnim = Utils.findRequiredViewAsType(source, R.id.lvAnim, "field 'lvAnim'", LottieAnimationView.class);
    // ivBack gets no field in the activity. It is kept here only so unbind can remove its click
    // listener.
    view = Utils.findRequiredView(source, R.id.ivBack, "method 'onClick'");
    ivBackView = view;
    // DebouncingOnClickListener drops a second click that arrives right after the first, so a
    // double tap does not show the stop dialog twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    CleanScanActivity target = this.target;
    // A second unbind throws instead of silently succeeding, because target is nulled on the first
    // call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.tvScanPath = null;
    target.lvAnim = null;

    ivBackView.setOnClickListener(null);
    ivBackView = null;
  }
}
