/*
 * Connects CoolerFragment's layout to its fields and clicks through ButterKnife. The constructor
 * fills nineteen view fields in the fragment: text, image, two progress bars, a battery line
 * chart, five battery labels, a time text, the banner container, the full-video container and its
 * point text. It then sends clicks on four views, one of them the full-video container, to the
 * fragment's single onClick. unbind nulls every field and listener it set, and it throws if called
 * a second time.
 */
package com.callano.clean.fragment;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.callano.clean.R;
import com.callano.clean.widget.pb.ZzHorizontalProgressBar;
import com.daivd.chart.core.LineChart;

public class CoolerFragment_ViewBinding implements Unbinder {
  private CoolerFragment target;

  /**
   * Each click view is held here so unbind can remove its listener. Three of them have no field in
   * the fragment.
   */
  private View viewFlFullVedio;

  private View viewLlCooler;

  private View viewIvKefu;

  private View viewLlJiasu;

  /**
   * Reads views from source by id, so it must run on the main thread after the layout is inflated.
   */
  public CoolerFragment_ViewBinding(final CoolerFragment target, View source) {
    this.target = target;

    View view;
    target.llTopContainer = Utils.findRequiredViewAsType(source, R.id.frag_cooler_ll_topContainer, "field 'llTopContainer'", LinearLayout.class);
    target.tvCooler = Utils.findRequiredViewAsType(source, R.id.frag_cooler_tv_cooler, "field 'tvCooler'", TextView.class);
    target.tvCpuPercent = Utils.findRequiredViewAsType(source, R.id.fragment_cooler_tv_cpuPb, "field 'tvCpuPercent'", TextView.class);
    target.tvRAMPercent = Utils.findRequiredViewAsType(source, R.id.fragment_cooler_tv_ramPb, "field 'tvRAMPercent'", TextView.class);
    target.ivCooler = Utils.findRequiredViewAsType(source, R.id.frag_cooler_iv_cooler, "field 'ivCooler'", ImageView.class);
    target.chartBattery = Utils.findRequiredViewAsType(source, R.id.fragment_cooler_chart_battery, "field 'chartBattery'", LineChart.class);
    target.tvBattery = Utils.findRequiredViewAsType(source, R.id.fragment_cooler_tv_battery, "field 'tvBattery'", TextView.class);
    target.tvBatteryStatus = Utils.findRequiredViewAsType(source, R.id.fragment_cooler_tv_batteryStatus, "field 'tvBatteryStatus'", TextView.class);
    target.pbCpu = Utils.findRequiredViewAsType(source, R.id.fragment_cooler_pb_cpu, "field 'pbCpu'", ZzHorizontalProgressBar.class);
    target.pbRam = Utils.findRequiredViewAsType(source, R.id.fragment_cooler_pb_ram, "field 'pbRam'", ZzHorizontalProgressBar.class);
    target.tvBatteryX1 = Utils.findRequiredViewAsType(source, R.id.fragment_cooler_tv_batteryX1, "field 'tvBatteryX1'", TextView.class);
    target.tvBatteryX2 = Utils.findRequiredViewAsType(source, R.id.fragment_cooler_tv_batteryX2, "field 'tvBatteryX2'", TextView.class);
    target.tvBatteryX3 = Utils.findRequiredViewAsType(source, R.id.fragment_cooler_tv_batteryX3, "field 'tvBatteryX3'", TextView.class);
    target.tvBatteryX4 = Utils.findRequiredViewAsType(source, R.id.fragment_cooler_tv_batteryX4, "field 'tvBatteryX4'", TextView.class);
    target.tvBatteryX5 = Utils.findRequiredViewAsType(source, R.id.fragment_cooler_tv_batteryX5, "field 'tvBatteryX5'", TextView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.fragment_cooler_tv_time, "field 'tvTime'", TextView.class);
    target.flBanner = Utils.findRequiredViewAsType(source, R.id.fragment_cooler_fl_banner, "field 'flBanner'", FrameLayout.class);
    // The full-video view is looked up once and then cast, so the same object is both the fragment
    // field and the click source; a wrong type throws.
    view = Utils.findRequiredView(source, R.id.activity_main_fl_fullVedio, "field 'flFullVedio' and method 'onClick'");
    target.flFullVedio = Utils.castView(view, R.id.activity_main_fl_fullVedio, "field 'flFullVedio'", FrameLayout.class);
    viewFlFullVedio = view;
    // All four listeners debounce, ignoring further clicks until the main thread has run once
    // more. Each forwards to the one onClick, which tells them apart by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.vfullVedioPoint = Utils.findRequiredViewAsType(source, R.id.activity_main_v_fullVedioPoint, "field 'vfullVedioPoint'", TextView.class);
    // The cooler row, the kefu icon and the jiasu row are click-only: the fragment keeps no field
    // for them.
    view = Utils.findRequiredView(source, R.id.frag_cooler_ll_cooler, "method 'onClick'");
    viewLlCooler = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.frag_cooler_iv_kefu, "method 'onClick'");
    viewIvKefu = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.frag_cooler_ll_jiasu, "method 'onClick'");
    viewLlJiasu = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    CoolerFragment target = this.target;
    // Throws on a second call, because target is cleared on the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fields drops the fragment's hold on the views. Removing the listeners below
    // drops the views' hold on the fragment through the anonymous listeners.
    target.llTopContainer = null;
    target.tvCooler = null;
    target.tvCpuPercent = null;
    target.tvRAMPercent = null;
    target.ivCooler = null;
    target.chartBattery = null;
    target.tvBattery = null;
    target.tvBatteryStatus = null;
    target.pbCpu = null;
    target.pbRam = null;
    target.tvBatteryX1 = null;
    target.tvBatteryX2 = null;
    target.tvBatteryX3 = null;
    target.tvBatteryX4 = null;
    target.tvBatteryX5 = null;
    target.tvTime = null;
    target.flBanner = null;
    target.flFullVedio = null;
    target.vfullVedioPoint = null;

    viewFlFullVedio.setOnClickListener(null);
    viewFlFullVedio = null;
    viewLlCooler.setOnClickListener(null);
    viewLlCooler = null;
    viewIvKefu.setOnClickListener(null);
    viewIvKefu = null;
    viewLlJiasu.setOnClickListener(null);
    viewLlJiasu = null;
  }
}
