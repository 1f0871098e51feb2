/*
 * Connects ToolsFragment's layout to the fragment through ButterKnife. The action text, the WeChat
 * sport row and the action line become fragment fields and are also made clickable, while the
 * other views only forward clicks. Every click view is remembered here, so unbind can take its
 * listener off again. The fragment's onClick receives them all and must tell them apart by view
 * id.
 */
package com.callano.clean.fragment;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.callano.clean.R;

/**
 * Binds ToolsFragment's three fields and sends clicks on its eleven views to target.onClick.
 */
public class ToolsFragment_ViewBinding implements Unbinder {
  private ToolsFragment target;
  /**
   * One field per clickable view, holding the reference whose listener unbind removes; the
   * fragment never sees these.
   */
  private View tvActionView;
  private View clWechatSportView;
  private View vActionLineView;
  private View clBatteryInfoView;
  private View clToolsHeaderView;
  private View ivWechatSportView;
  private View clToolsListView;
  private View clToolsBatteryView;
  private View clCleanNotifactionView;
  private View clToolsCleanView;
  private View clVeryBatteryView;

  /**
   * Every lookup throws when its id is absent from the layout, and a cast to the wrong type throws
   * too, so the layout must contain all of these views with matching types.
   */
  public ToolsFragment_ViewBinding(final ToolsFragment target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.tvAction, "field 'tvAction' and method 'onClick'");
    // castView gives the field the same view object the listener is set on.
    target.tvAction = Utils.castView(view, R.id.tvAction, "field 'tvAction'", TextView.class);
    tvActionView = view;
    // Debounced: after one click, more clicks are dropped until the main thread runs again, so a
    // double tap reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.clWechatSport, "field 'clWechatSport' and method 'onClick'");
    target.clWechatSport = Utils.castView(view, R.id.clWechatSport, "field 'clWechatSport'", ConstraintLayout.class);
    clWechatSportView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.vActionLine, "field 'vActionLine' and method 'onClick'");
    // vActionLine is kept as a plain View, so no cast is needed.
    target.vActionLine = view;
    vActionLineView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // From here on the views are click-only and have no field in the fragment.
    view = Utils.findRequiredView(source, R.id.clBatteryInfo, "method 'onClick'");
    clBatteryInfoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.clToolsHeader, "method 'onClick'");
    clToolsHeaderView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ivWechatSport, "method 'onClick'");
    ivWechatSportView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.clToolsList, "method 'onClick'");
    clToolsListView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.clToolsBattery, "method 'onClick'");
    clToolsBatteryView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.clCleanNotifaction, "method 'onClick'");
    clCleanNotifactionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.clToolsClean, "method 'onClick'");
    clToolsCleanView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.clVeryBattery, "method 'onClick'");
    clVeryBatteryView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    ToolsFragment target = this.target;
    // A second unbind throws, since the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Only the three fragment fields are cleared here; the click-only views were never given to
    // the fragment.
    target.tvAction = null;
    target.clWechatSport = null;
    target.vActionLine = null;

    // Removing each listener drops the view's reference to the fragment, which it held through the
    // anonymous listener.
    tvActionView.setOnClickListener(null);
    tvActionView = null;
    clWechatSportView.setOnClickListener(null);
    clWechatSportView = null;
    vActionLineView.setOnClickListener(null);
    vActionLineView = null;
    clBatteryInfoView.setOnClickListener(null);
    clBatteryInfoView = null;
    clToolsHeaderView.setOnClickListener(null);
    clToolsHeaderView = null;
    ivWechatSportView.setOnClickListener(null);
    ivWechatSportView = null;
    clToolsListView.setOnClickListener(null);
    clToolsListView = null;
    clToolsBatteryView.setOnClickListener(null);
    clToolsBatteryView = null;
    clCleanNotifactionView.setOnClickListener(null);
    clCleanNotifactionView = null;
    clToolsCleanView.setOnClickListener(null);
    clToolsCleanView = null;
    clVeryBatteryView.setOnClickListener(null);
    clVeryBatteryView = null;
  }
}
