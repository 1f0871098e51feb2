/*
 * Looks up the views of a CoolerIndexActivity layout by resource id and stores them in the
 * activity's fields. It also wires four clickable views so that every tap reaches the activity's
 * single onClick handler, which tells them apart by the view it receives. The clickable views are
 * kept in fields of this object so that unbind can detach their listeners later. unbind may run
 * only once, and afterwards every bound field of the activity is null.
 */
package com.callano.clean.activity.cooler;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.callano.clean.R;
import com.callano.clean.widget.battery.CircularFillableLoaders;
import com.github.mikephil.charting.charts.LineChart;

/**
 * Holds the activity until unbind clears it; a null target marks the bindings as already released.
 */
public class CoolerIndexActivity_ViewBinding implements Unbinder {
    private CoolerIndexActivity target;

    private View viewRlCooler;
    private View viewRlXieyi;
    private View viewRlYinsi;
    private View viewTvKefu;

    /**
     * Searches from the window's decor view, so the activity's content must already be set before
     * this runs, or the required lookups below fail.
     */
    public CoolerIndexActivity_ViewBinding(CoolerIndexActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public CoolerIndexActivity_ViewBinding(final CoolerIndexActivity target, View source) {
        this.target = target;

        // Each findRequiredViewAsType throws when the id is absent under source or the view found
        // has another type; the quoted text names the field in that error.
        target.batteryLineChartView = Utils.findRequiredViewAsType(source, R.id.layout_cooler_index_linechart, "field 'batteryLineChartView'", LineChart.class);
        target.tvBattery = Utils.findRequiredViewAsType(source, R.id.layout_cooler_index_tv_battery, "field 'tvBattery'", TextView.class);
        target.tvBatteryX1 = Utils.findRequiredViewAsType(source, R.id.layout_cooler_index_tv_batteryX1, "field 'tvBatteryX1'", TextView.class);
        target.tvBatteryX2 = Utils.findRequiredViewAsType(source, R.id.layout_cooler_index_tv_batteryX2, "field 'tvBatteryX2'", TextView.class);
        target.tvBatteryX3 = Utils.findRequiredViewAsType(source, R.id.layout_cooler_index_tv_batteryX3, "field 'tvBatteryX3'", TextView.class);
        target.tvBatteryX4 = Utils.findRequiredViewAsType(source, R.id.layout_cooler_index_tv_batteryX4, "field 'tvBatteryX4'", TextView.class);
        target.tvBatteryX5 = Utils.findRequiredViewAsType(source, R.id.layout_cooler_index_tv_batteryX5, "field 'tvBatteryX5'", TextView.class);
        target.tvTime = Utils.findRequiredViewAsType(source, R.id.layout_cooler_index_tv_time, "field 'tvTime'", TextView.class);

        target.cvCpu = Utils.findRequiredViewAsType(source, R.id.layout_cooler_index_cpu_circularFillableLoaders, "field 'cvCpu'", CircularFillableLoaders.class);
        target.tvCpuPercent = Utils.findRequiredViewAsType(source, R.id.layout_cooler_index_cpu_percent, "field 'tvCpuPercent'", TextView.class);
        target.cvRam = Utils.findRequiredViewAsType(source, R.id.layout_cooler_index_ram_circularFillableLoaders, "field 'cvRam'", CircularFillableLoaders.class);
        target.tvRAMPercent = Utils.findRequiredViewAsType(source, R.id.layout_cooler_index_ram_percent, "field 'tvRAMPercent'", TextView.class);

        View view;
        // All four listeners forward to the same onClick. DebouncingOnClickListener ignores
        // further clicks until the main thread re-enables it, so a fast double tap calls onClick
        // only once.
        view = Utils.findRequiredView(source, R.id.layout_cooler_index_rl_cooler, "method 'onClick'");
        viewRlCooler = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.layout_cooler_index_rl_xieyi, "method 'onClick'");
        viewRlXieyi = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.layout_cooler_index_rl_yinsi, "method 'onClick'");
        viewRlYinsi = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.layout_cooler_index_tv_kefu, "method 'onClick'");
        viewTvKefu = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    public void unbind() {
        CoolerIndexActivity target = this.target;
        // A second unbind fails here instead of quietly clearing fields that are already null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.batteryLineChartView = null;
        target.tvBattery = null;
        target.tvBatteryX1 = null;
        target.tvBatteryX2 = null;
        target.tvBatteryX3 = null;
        target.tvBatteryX4 = null;
        target.tvBatteryX5 = null;
        target.tvTime = null;

        target.cvCpu = null;
        target.tvCpuPercent = null;
        target.cvRam = null;
        target.tvRAMPercent = null;

        // Each listener is removed before its view reference is dropped, so a view that outlives
        // the binding no longer calls into the activity.
        viewRlCooler.setOnClickListener(null);
        viewRlCooler = null;
        viewRlXieyi.setOnClickListener(null);
        viewRlXieyi = null;
        viewRlYinsi.setOnClickListener(null);
        viewRlYinsi = null;
        viewTvKefu.setOnClickListener(null);
        viewTvKefu = null;
    }
}
