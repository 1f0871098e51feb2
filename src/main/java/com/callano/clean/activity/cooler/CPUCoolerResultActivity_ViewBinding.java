/*
 * Binds six fields of CPUCoolerResultActivity by id from a root view. It also attaches debounced
 * click listeners to the back and done views, and both listeners forward to target.onClick. Those
 * two views are kept only so unbind can detach the listeners after clearing the activity's fields.
 * A second unbind throws.
 */
package com.callano.clean.activity.cooler;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.callano.clean.R;

public class CPUCoolerResultActivity_ViewBinding implements Unbinder {
  private CPUCoolerResultActivity target;

  private View ivBackView;

  private View tvDoneView;

  public CPUCoolerResultActivity_ViewBinding(CPUCoolerResultActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * The target is final so the listeners can capture it; they keep the activity until unbind
   * removes them.
   */
  public CPUCoolerResultActivity_ViewBinding(final CPUCoolerResultActivity target, View source) {
    this.target = target;

    View view;
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.layout_cpu_cooler_result_tv_time, "field 'tvTime'", TextView.class);
    target.pbCoolDown = Utils.findRequiredViewAsType(source, R.id.layout_cpu_cooler_result_pb, "field 'pbCoolDown'", ProgressBar.class);
    target.tvHint = Utils.findRequiredViewAsType(source, R.id.layout_cpu_cooler_result_tv_hint, "field 'tvHint'", TextView.class);
    target.tvProgressHint = Utils.findRequiredViewAsType(source, R.id.layout_cpu_cooler_result_tv_progress_hint, "field 'tvProgressHint'", TextView.class);
    target.tvBenefit = Utils.findRequiredViewAsType(source, R.id.layout_cpu_cooler_result_tv_benefit, "field 'tvBenefit'", TextView.class);
    target.flAd = Utils.findRequiredViewAsType(source, R.id.activit_cpu_cooler_result_fl_ad, "field 'flAd'", FrameLayout.class);
    // The back view fills no activity field; it is held here only so its listener can be removed.
    view = Utils.findRequiredView(source, R.id.activity_cpu_cooler_result_iv_back, "method 'onClick'");
    ivBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // The done view follows the same pattern as back, and the activity closes the screen on a
    // click from either.
    view = Utils.findRequiredView(source, R.id.activity_cpu_cooler_result_tv_done, "method 'onClick'");
    tvDoneView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    CPUCoolerResultActivity target = this.target;
    // Guards against double release; the target is cleared just below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTime = null;
    target.pbCoolDown = null;
    target.tvHint = null;
    target.tvProgressHint = null;
    target.tvBenefit = null;
    target.flAd = null;

    // Detaching listeners through the retained views breaks the reference from each view back to
    // the activity.
    ivBackView.setOnClickListener(null);
    ivBackView = null;
    tvDoneView.setOnClickListener(null);
    tvDoneView = null;
  }
}
