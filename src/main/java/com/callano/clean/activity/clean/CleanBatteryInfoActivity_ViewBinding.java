/*
 * Connects CleanBatteryInfoActivity's annotated fields and its onClick method to the views in its
 * layout. The constructor looks up nine text views and the arc progress bar and assigns them to
 * the activity's fields. It attaches debounced click listeners to the back icon and the two
 * optimize buttons, all of which go to the same onClick. unbind nulls every field and removes the
 * listeners.
 */
package com.callano.clean.activity.clean;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.callano.clean.R;
import com.callano.clean.widget.ArcProgressBar;

public class CleanBatteryInfoActivity_ViewBinding implements Unbinder {
  private CleanBatteryInfoActivity target;

  private View ivBackView;

  private View tvYouHuaView;

  private View tvYouHua2View;

  @UiThread
  public CleanBatteryInfoActivity_ViewBinding(CleanBatteryInfoActivity target) {
    // Uses the window's decor view as the root searched for every id.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CleanBatteryInfoActivity_ViewBinding(final CleanBatteryInfoActivity target,
      View source) {
    this.target = target;

    View view;
    // Each lookup throws if its id is missing or the view has another type, so the layout must
    // contain all ten views with the matching classes.
    target.tvHour = Utils.findRequiredViewAsType(source, R.id.tvHour, "field 'tvHour'", TextView.class);
    target.tvMinute = Utils.findRequiredViewAsType(source, R.id.tvMinute, "field 'tvMinute'", TextView.class);
    // The layout id tvRunningApp fills the field tvRunningApps; the two names differ and must stay
    // matched here.
    target.tvRunningApps = Utils.findRequiredViewAsType(source, R.id.tvRunningApp, "field 'tvRunningApps'", TextView.class);
    target.tvBatteryVoltage = Utils.findRequiredViewAsType(source, R.id.tvBatteryVoltage, "field 'tvBatteryVoltage'", TextView.class);
    target.tvBatteryTotal = Utils.findRequiredViewAsType(source, R.id.tvBatteryTotal, "field 'tvBatteryTotal'", TextView.class);
    target.tvBattery = Utils.findRequiredViewAsType(source, R.id.tvBattery, "field 'tvBattery'", TextView.class);
    target.tvBatteryHelth = Utils.findRequiredViewAsType(source, R.id.tvBatteryHelth, "field 'tvBatteryHelth'", TextView.class);
    target.tvBatteryType = Utils.findRequiredViewAsType(source, R.id.tvBatteryType, "field 'tvBatteryType'", TextView.class);
    target.tvBatteryTemp = Utils.findRequiredViewAsType(source, R.id.tvBatteryTemp, "field 'tvBatteryTemp'", TextView.class);
    target.arcProgressBar = Utils.findRequiredViewAsType(source, R.id.arcProgressBar, "field 'arcProgressBar'", ArcProgressBar.class);
    // The click targets are kept only as views so unbind can detach their listeners; the activity
    // holds no field for them.
    view = Utils.findRequiredView(source, R.id.ivBack, "method 'onClick'");
    ivBackView = view;
    // The debouncing listener drops clicks that arrive too close together, so a fast double tap
    // reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Both optimize buttons go to the same onClick, which treats them the same way.
    view = Utils.findRequiredView(source, R.id.tvYouHua, "method 'onClick'");
    tvYouHuaView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvYouHua2, "method 'onClick'");
    tvYouHua2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    CleanBatteryInfoActivity target = this.target;
    // A second call fails here instead of clearing fields twice, so unbind must run at most once
    // per binding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields lets the views go once the activity is torn down.
    target.tvHour = null;
    target.tvMinute = null;
    target.tvRunningApps = null;
    target.tvBatteryVoltage = null;
    target.tvBatteryTotal = null;
    target.tvBattery = null;
    target.tvBatteryHelth = null;
    target.tvBatteryType = null;
    target.tvBatteryTemp = null;
    target.arcProgressBar = null;

    // Removing each listener drops the views' reference to the activity through the anonymous
    // click handlers.
    ivBackView.setOnClickListener(null);
    ivBackView = null;
    tvYouHuaView.setOnClickListener(null);
    tvYouHuaView = null;
    tvYouHua2View.setOnClickListener(null);
    tvYouHua2View = null;
  }
}
