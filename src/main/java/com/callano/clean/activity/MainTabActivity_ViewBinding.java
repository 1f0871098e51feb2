/*
 * Binds MainTabActivity's view pager, tab radio group and three tab buttons to its fields by
 * looking each one up by resource id under a source view, and nulls them again in unbind. The
 * one-argument constructor searches the activity window's decor view. findRequiredViewAsType
 * throws on a missing or wrongly typed view and names the field in its message, so layout ids and
 * field types must stay in step.
 */
package com.callano.clean.activity;

import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.frank.androidlib.widget.NoScrollViewPager;

import com.callano.clean.R;

public class MainTabActivity_ViewBinding implements Unbinder {
  private MainTabActivity target;

  public MainTabActivity_ViewBinding(MainTabActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public MainTabActivity_ViewBinding(MainTabActivity target, View source) {
    this.target = target;

    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.act_main_vp, "field 'mViewPager'", NoScrollViewPager.class);
    target.mRadioGroup = Utils.findRequiredViewAsType(source, R.id.act_main_tab_rg, "field 'mRadioGroup'", RadioGroup.class);
    target.tabCooler = Utils.findRequiredViewAsType(source, R.id.act_main_tab_rb_cooler, "field 'tabCooler'", RadioButton.class);
    target.tabTools = Utils.findRequiredViewAsType(source, R.id.selector_main_tab_tools, "field 'tabTools'", RadioButton.class);
    target.tabMine = Utils.findRequiredViewAsType(source, R.id.act_main_tab_rb_mine, "field 'tabMine'", RadioButton.class);
  }

  @Override
  public void unbind() {
    MainTabActivity target = this.target;
    // target doubles as the bound flag, so a second unbind throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mViewPager = null;
    target.mRadioGroup = null;
    target.tabCooler = null;
    target.tabTools = null;
    target.tabMine = null;
  }
}
