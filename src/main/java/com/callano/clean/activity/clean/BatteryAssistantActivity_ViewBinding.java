/*
 * Attaches BatteryAssistantActivity's layout to its fields. The constructor looks up the ten bound
 * views by id and stores them in the activity. It then gives each of the four clickable views
 * (back icon and three settings buttons) a DebouncingOnClickListener that forwards to the single
 * onClick, which switches on the view id. The clickable views are kept in fields so unbind can
 * detach their listeners. unbind nulls the ten fields, removes the four listeners and can run only
 * once.
 */
package com.callano.clean.activity.clean;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.callano.clean.R;

public class BatteryAssistantActivity_ViewBinding implements Unbinder {
  private BatteryAssistantActivity target;

  private View ivBackView;

  private View btnBatteryView;

  private View btnDisplayView;

  private View btnAppView;

  public BatteryAssistantActivity_ViewBinding(BatteryAssistantActivity target) {
    // Searches the activity's whole decor view, so every id must exist somewhere in the activity's
    // window.
    this(target, target.getWindow().getDecorView());
  }

  public BatteryAssistantActivity_ViewBinding(final BatteryAssistantActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup throws if the id is missing or the view is not the expected class; the quoted
    // text names the field in the error.
    target.tvLevel = Utils.findRequiredViewAsType(source, R.id.activity_battery_assistant_tv_level, "field 'tvLevel'", TextView.class);
    target.tvStatus = Utils.findRequiredViewAsType(source, R.id.activity_battery_assistant_tv_status, "field 'tvStatus'", TextView.class);
    target.tvTemp = Utils.findRequiredViewAsType(source, R.id.activity_battery_assistant_tv_temp, "field 'tvTemp'", TextView.class);
    target.tvHealth = Utils.findRequiredViewAsType(source, R.id.activity_battery_assistant_tv_health, "field 'tvHealth'", TextView.class);
    target.tvPowerSave = Utils.findRequiredViewAsType(source, R.id.activity_battery_assistant_tv_power_save, "field 'tvPowerSave'", TextView.class);
    target.tvSummary = Utils.findRequiredViewAsType(source, R.id.activity_battery_assistant_tv_summary, "field 'tvSummary'", TextView.class);
    target.tvAdviceOne = Utils.findRequiredViewAsType(source, R.id.activity_battery_assistant_tv_advice_1, "field 'tvAdviceOne'", TextView.class);
    target.tvAdviceTwo = Utils.findRequiredViewAsType(source, R.id.activity_battery_assistant_tv_advice_2, "field 'tvAdviceTwo'", TextView.class);
    target.tvAdviceThree = Utils.findRequiredViewAsType(source, R.id.activity_battery_assistant_tv_advice_3, "field 'tvAdviceThree'", TextView.class);
    target.pbLevel = Utils.findRequiredViewAsType(source, R.id.activity_battery_assistant_pb_level, "field 'pbLevel'", ProgressBar.class);
    // The local view variable is reused for all four clickable views, so each is saved to its own
    // field before the next lookup replaces it.
    view = Utils.findRequiredView(source, R.id.activity_battery_assistant_iv_back, "method 'onClick'");
    ivBackView = view;
    // The debouncing listener drops a second click that arrives before it re-enables itself on the
    // main thread. A quick double tap therefore cannot open two settings screens.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.activity_battery_assistant_btn_battery, "method 'onClick'");
    btnBatteryView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.activity_battery_assistant_btn_display, "method 'onClick'");
    btnDisplayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.activity_battery_assistant_btn_app, "method 'onClick'");
    btnAppView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // Copies target to a local before clearing the field; after that, any further unbind call
    // throws.
    BatteryAssistantActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvLevel = null;
    target.tvStatus = null;
    target.tvTemp = null;
    target.tvHealth = null;
    target.tvPowerSave = null;
    target.tvSummary = null;
    target.tvAdviceOne = null;
    target.tvAdviceTwo = null;
    target.tvAdviceThree = null;
    target.pbLevel = null;

    // Each anonymous listener holds the final target reference, so removing the listeners stops
    // the views from keeping the activity reachable.
    ivBackView.setOnClickListener(null);
    ivBackView = null;
    btnBatteryView.setOnClickListener(null);
    btnBatteryView = null;
    btnDisplayView.setOnClickListener(null);
    btnDisplayView = null;
    btnAppView.setOnClickListener(null);
    btnAppView = null;
  }
}
