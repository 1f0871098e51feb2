/*
 * Butter Knife binding for CleanVeryBattery. It finds nine views in the source view: the four mode
 * images, their four row layouts and the back button. The four images are written into the
 * activity's fields. Every one of the nine gets a debouncing click listener that forwards to the
 * activity's onClick. The binding keeps its own reference to each view so that unbind, called
 * once, can detach the listeners and null the activity's fields.
 */
package com.callano.clean.activity.clean;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.callano.clean.R;

public class CleanVeryBattery_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and nulled in unbind. A null value marks the bindings as already
   * cleared.
   */
  private CleanVeryBattery target;

  /**
   * Private copies of the clickable views, kept only so unbind can remove their listeners. The
   * four image views duplicate the activity's fields because those fields are nulled first.
   */
  private View ivSmartBattery;

  private View ivHighBattery;

  private View ivReduceBattery;

  private View ivCurrentBattery;

  private View ivBack;

  private View llReduceBattery;

  private View llSmartBattery;

  private View llHighBattery;

  private View llCurrentBattery;

  /**
   * Uses the window's decor view as the search root, so the activity's layout must already be set.
   * Otherwise findRequiredView fails on the first id.
   */
  public CleanVeryBattery_ViewBinding(CleanVeryBattery target) {
    this(target, target.getWindow().getDecorView());
  }

  public CleanVeryBattery_ViewBinding(final CleanVeryBattery target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws when the id is absent, and the description string names the field
    // and method in that error. castView throws if the view is not an ImageView.
    view = Utils.findRequiredView(source, R.id.ivSmartBattery, "field 'ivSmartBattery' and method 'onClick'");
    target.ivSmartBattery = Utils.castView(view, R.id.ivSmartBattery, "field 'ivSmartBattery'", ImageView.class);
    ivSmartBattery = view;
    // Butter Knife's debouncing listener ignores a click that arrives before the previous one has
    // been handled, so a quick double tap reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ivHighBattery, "field 'ivHighBattery' and method 'onClick'");
    target.ivHighBattery = Utils.castView(view, R.id.ivHighBattery, "field 'ivHighBattery'", ImageView.class);
    ivHighBattery = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ivReduceBattery, "field 'ivReduceBattery' and method 'onClick'");
    target.ivReduceBattery = Utils.castView(view, R.id.ivReduceBattery, "field 'ivReduceBattery'", ImageView.class);
    ivReduceBattery = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ivCurrentBattery, "field 'ivCurrentBattery' and method 'onClick'");
    target.ivCurrentBattery = Utils.castView(view, R.id.ivCurrentBattery, "field 'ivCurrentBattery'", ImageView.class);
    ivCurrentBattery = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The back button and the four row layouts only get click handling. The activity has no fields
    // for them, so they are kept only in this binding.
    view = Utils.findRequiredView(source, R.id.ivBack, "method 'onClick'");
    ivBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.llReduceBattery, "method 'onClick'");
    llReduceBattery = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.llSmartBattery, "method 'onClick'");
    llSmartBattery = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.llHighBattery, "method 'onClick'");
    llHighBattery = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.llCurrentBattery, "method 'onClick'");
    llCurrentBattery = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Clears the activity's fields first, then detaches every listener. The anonymous listeners hold
   * the activity, so removing them stops the views from keeping it reachable.
   */
  @Override
  public void unbind() {
    CleanVeryBattery target = this.target;
    // A second unbind finds target already null and throws instead of touching views that were
    // already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivSmartBattery = null;
    target.ivHighBattery = null;
    target.ivReduceBattery = null;
    target.ivCurrentBattery = null;

    ivSmartBattery.setOnClickListener(null);
    ivSmartBattery = null;
    ivHighBattery.setOnClickListener(null);
    ivHighBattery = null;
    ivReduceBattery.setOnClickListener(null);
    ivReduceBattery = null;
    ivCurrentBattery.setOnClickListener(null);
    ivCurrentBattery = null;
    ivBack.setOnClickListener(null);
    ivBack = null;
    llReduceBattery.setOnClickListener(null);
    llReduceBattery = null;
    llSmartBattery.setOnClickListener(null);
    llSmartBattery = null;
    llHighBattery.setOnClickListener(null);
    llHighBattery = null;
    llCurrentBattery.setOnClickListener(null);
    llCurrentBattery = null;
  }
}
