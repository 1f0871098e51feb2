/*
 * Binds TreeActiveWebActivity's mWebView to the view with id activity_web_tree_active_wv and
 * clears it again on unbind.
 */
package com.callano.clean.web.activity;

import android.view.View;
import android.webkit.WebView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.callano.clean.R;

public class TreeActiveWebActivity_ViewBinding implements Unbinder {
  private TreeActiveWebActivity target;

  public TreeActiveWebActivity_ViewBinding(TreeActiveWebActivity target) {
    // Uses the window's decor view as the root for the view lookup.
    this(target, target.getWindow().getDecorView());
  }

  public TreeActiveWebActivity_ViewBinding(TreeActiveWebActivity target, View source) {
    this.target = target;

    // Fails with an exception naming the field if the view is missing or is not a WebView.
    target.mWebView = Utils.findRequiredViewAsType(source, R.id.activity_web_tree_active_wv, "field 'mWebView'", WebView.class);
  }

  @Override
  public void unbind() {
    TreeActiveWebActivity target = this.target;
    // A second unbind throws, because target was set to null by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mWebView = null;
  }
}
