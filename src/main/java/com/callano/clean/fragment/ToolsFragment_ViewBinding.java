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
  private View view7f080116;
  private View view7f08010d;
  private View view7f080118;
  private View view7f080102;
  private View view7f080109;
  private View view7f08010e;
  private View view7f08010a;
  private View view7f080106;
  private View view7f080105;
  private View view7f080108;
  private View view7f08010c;

  public ToolsFragment_ViewBinding(final ToolsFragment target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.tvAction, "field 'tvAction' and method 'onClick'");
    target.tvAction = Utils.castView(view, R.id.tvAction, "field 'tvAction'", TextView.class);
    view7f080116 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.clWechatSport, "field 'clWechatSport' and method 'onClick'");
    target.clWechatSport = Utils.castView(view, R.id.clWechatSport, "field 'clWechatSport'", ConstraintLayout.class);
    view7f08010d = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.vActionLine, "field 'vActionLine' and method 'onClick'");
    target.vActionLine = view;
    view7f080118 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.clBatteryInfo, "method 'onClick'");
    view7f080102 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.clToolsHeader, "method 'onClick'");
    view7f080109 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ivWechatSport, "method 'onClick'");
    view7f08010e = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.clToolsList, "method 'onClick'");
    view7f08010a = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.clToolsBattery, "method 'onClick'");
    view7f080106 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.clCleanNotifaction, "method 'onClick'");
    view7f080105 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.clToolsClean, "method 'onClick'");
    view7f080108 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.clVeryBattery, "method 'onClick'");
    view7f08010c = view;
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
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvAction = null;
    target.clWechatSport = null;
    target.vActionLine = null;

    view7f080116.setOnClickListener(null);
    view7f080116 = null;
    view7f08010d.setOnClickListener(null);
    view7f08010d = null;
    view7f080118.setOnClickListener(null);
    view7f080118 = null;
    view7f080102.setOnClickListener(null);
    view7f080102 = null;
    view7f080109.setOnClickListener(null);
    view7f080109 = null;
    view7f08010e.setOnClickListener(null);
    view7f08010e = null;
    view7f08010a.setOnClickListener(null);
    view7f08010a = null;
    view7f080106.setOnClickListener(null);
    view7f080106 = null;
    view7f080105.setOnClickListener(null);
    view7f080105 = null;
    view7f080108.setOnClickListener(null);
    view7f080108 = null;
    view7f08010c.setOnClickListener(null);
    view7f08010c = null;
  }
}
