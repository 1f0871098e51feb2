/*
 * Binds fourteen fields of CPUCoolerActivity by id from a root view. It also attaches debounced
 * click listeners to the menu, back and cooler-button views, and each listener forwards to
 * target.onClick. Those three views are kept in fields, so unbind can clear the activity's fields
 * and then detach the listeners. Only the menu view is also assigned to an activity field.
 */
package com.callano.clean.activity.cooler;

import android.view.View;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.callano.clean.R;
import com.facebook.drawee.view.SimpleDraweeView;

public class CPUCoolerActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which also marks the binding as released.
   */
  private CPUCoolerActivity target;

  /**
   * Kept only so unbind can remove its listener.
   */
  private View ivMenuView;

  private View ivBackView;

  private View tvCoolerBtnView;

  public CPUCoolerActivity_ViewBinding(CPUCoolerActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * The target is final so that the anonymous listeners can capture it. They hold the activity
   * until unbind detaches them.
   */
  public CPUCoolerActivity_ViewBinding(final CPUCoolerActivity target, View source) {
    this.target = target;

    // Reused for the three lookups that need both the raw view and a click listener.
    View view;
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.act_cpu_cooler_tv_rv_content, "field 'recyclerView'", RecyclerView.class);
    target.llTopContainer = Utils.findRequiredViewAsType(source, R.id.act_cpu_cooler_ll_top, "field 'llTopContainer'", LinearLayout.class);
    target.tvCpuStatus = Utils.findRequiredViewAsType(source, R.id.act_cpu_cooler_tv_batteryStatus, "field 'tvCpuStatus'", TextView.class);
    target.tvBattery = Utils.findRequiredViewAsType(source, R.id.act_cpu_cooler_tv_battery, "field 'tvBattery'", TextView.class);
    target.ivScan = Utils.findRequiredViewAsType(source, R.id.activity_cpu_cooler_iv_scan, "field 'ivScan'", ImageView.class);
    // Found and cast in two steps because the same view both fills ivMenu and takes a listener;
    // the quoted text names both uses in any lookup error.
    view = Utils.findRequiredView(source, R.id.act_cpu_cooler_iv_menu, "field 'ivMenu' and method 'onClick'");
    target.ivMenu = Utils.castView(view, R.id.act_cpu_cooler_iv_menu, "field 'ivMenu'", ImageView.class);
    ivMenuView = view;
    // Filters out rapid repeated clicks before doClick reaches the activity.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.ffScan = Utils.findRequiredViewAsType(source, R.id.activity_cpu_cooler_ff_scan, "field 'ffScan'", LinearLayout.class);
    target.llClearAnim = Utils.findRequiredViewAsType(source, R.id.activity_cpu_cooler_ff_clearAnim, "field 'llClearAnim'", FrameLayout.class);
    target.ivClearAnim = Utils.findRequiredViewAsType(source, R.id.activity_cpu_cooler_iv_clearAnim, "field 'ivClearAnim'", SimpleDraweeView.class);
    target.ivClearAnimXueHua = Utils.findRequiredViewAsType(source, R.id.activity_cpu_cooler_iv_xueHua, "field 'ivClearAnimXueHua'", SimpleDraweeView.class);
    target.pbProgress = Utils.findRequiredViewAsType(source, R.id.activity_cpu_cooler_pb_progress, "field 'pbProgress'", ProgressBar.class);
    target.tvProgress = Utils.findRequiredViewAsType(source, R.id.activity_cpu_cooler_tv_progress, "field 'tvProgress'", TextView.class);
    target.flAd = Utils.findRequiredViewAsType(source, R.id.activity_cpu_cooler_fl_ad, "field 'flAd'", FrameLayout.class);
    target.cbAllSelect = Utils.findRequiredViewAsType(source, R.id.act_cpu_cooler_cb_allSelect, "field 'cbAllSelect'", CheckBox.class);
    // The back view fills no activity field and is only wired to onClick.
    view = Utils.findRequiredView(source, R.id.act_cpu_cooler_iv_back, "method 'onClick'");
    ivBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // The cooler button, like back, fills no field and only gets a listener.
    view = Utils.findRequiredView(source, R.id.act_cpu_cooler_tv_coolerBtn, "method 'onClick'");
    tvCoolerBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    CPUCoolerActivity target = this.target;
    // A second unbind throws, because the target is cleared just below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.llTopContainer = null;
    target.tvCpuStatus = null;
    target.tvBattery = null;
    target.ivScan = null;
    target.ivMenu = null;
    target.ffScan = null;
    target.llClearAnim = null;
    target.ivClearAnim = null;
    target.ivClearAnimXueHua = null;
    target.pbProgress = null;
    target.tvProgress = null;
    target.flAd = null;
    target.cbAllSelect = null;

    // The listeners are detached through the retained views, since the back and cooler-button
    // views are not held by the activity.
    ivMenuView.setOnClickListener(null);
    ivMenuView = null;
    ivBackView.setOnClickListener(null);
    ivBackView = null;
    tvCoolerBtnView.setOnClickListener(null);
    tvCoolerBtnView = null;
  }
}
