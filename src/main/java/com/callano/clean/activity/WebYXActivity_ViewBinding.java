/*
 * Binds WebYXActivity's web view and title text to its fields by resource id under a source view,
 * and routes clicks on the back image to the activity's onClick. The back view is kept in a field
 * so unbind can remove its listener as well as null the fields. Unbinding twice throws, because
 * target is cleared on the first call.
 */
package com.callano.clean.activity;

import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.callano.clean.R;

public class WebYXActivity_ViewBinding implements Unbinder {
  private WebYXActivity target;

  private View ivBackView;

  public WebYXActivity_ViewBinding(WebYXActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public WebYXActivity_ViewBinding(final WebYXActivity target, View source) {
    this.target = target;

    View view;
    target.mWebView = Utils.findRequiredViewAsType(source, R.id.act_yx_webView, "field 'mWebView'", WebView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.act_cpu_about_xy_tv_title, "field 'tvTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.act_cpu_about_xy_iv_back, "method 'onClick'");
    ivBackView = view;
    // The debouncing wrapper lets one click through at a time, so a rapid double tap reaches
    // onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    WebYXActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mWebView = null;
    target.tvTitle = null;

    ivBackView.setOnClickListener(null);
    ivBackView = null;
  }
}
