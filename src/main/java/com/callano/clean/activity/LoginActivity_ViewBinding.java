/*
 * Connects LoginActivity's annotated fields to views found by id and routes the four clickable
 * views to its single onClick handler. Every lookup is required, so if the layout lacks one of
 * these ids, binding fails at once rather than leaving a null field. unbind reverses the work: it
 * nulls the five fields, removes each click listener and drops its own references. It may be
 * called only once.
 */
package com.callano.clean.activity;

import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.callano.clean.R;

public class LoginActivity_ViewBinding implements Unbinder {
  private LoginActivity target;

  private View btnLoginView;

  private View tvXieYiView;

  private View tvYinSiView;

  private View llXieYiView;

  public LoginActivity_ViewBinding(LoginActivity target) {
    // The decor view is the root, so the activity's content view must be set before this
    // constructor runs.
    this(target, target.getWindow().getDecorView());
  }

  public LoginActivity_ViewBinding(final LoginActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType also checks the view's class. An id that points at a different widget
    // type fails here, and the message names the field.
    target.checkBox = Utils.findRequiredViewAsType(source, R.id.act_login_cb_agree, "field 'checkBox'", CheckBox.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.act_login_rcLucky, "field 'recyclerView'", RecyclerView.class);
    target.tvNoLetters = Utils.findRequiredViewAsType(source, R.id.act_login_tv_noLetters, "field 'tvNoLetters'", TextView.class);
    target.llLucky = Utils.findRequiredViewAsType(source, R.id.act_login_ll_rcLucky, "field 'llLucky'", LinearLayout.class);
    target.llNewTips = Utils.findRequiredViewAsType(source, R.id.act_login_ll_newTips, "field 'llNewTips'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.act_login_ll_btnLogin, "method 'onClick'");
    btnLoginView = view;
    // The debouncing listener swallows a second tap that arrives before the first is processed.
    // This keeps the login button from starting two authorisation requests.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.act_login_tvXieYi, "method 'onClick'");
    tvXieYiView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.act_login_tvYinSi, "method 'onClick'");
    tvYinSiView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.act_login_llXieYi, "method 'onClick'");
    llXieYiView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    LoginActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.checkBox = null;
    target.recyclerView = null;
    target.tvNoLetters = null;
    target.llLucky = null;
    target.llNewTips = null;

    // Each stored view keeps its listener until this point. Clearing them stops the anonymous
    // listeners, which capture target, from calling onClick after unbind.
    btnLoginView.setOnClickListener(null);
    btnLoginView = null;
    tvXieYiView.setOnClickListener(null);
    tvXieYiView = null;
    tvYinSiView.setOnClickListener(null);
    tvYinSiView = null;
    llXieYiView.setOnClickListener(null);
    llXieYiView = null;
  }
}
