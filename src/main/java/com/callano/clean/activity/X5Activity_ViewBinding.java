/*
 * Attaches X5Activity's layout to its fields. The constructor looks up the WebView, title TextView
 * and banner FrameLayout by id and assigns them. It then forwards clicks on the back view to
 * onViewClicked through a DebouncingOnClickListener. unbind undoes all of this.
 */
package com.callano.clean.activity;

import android.view.View;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.callano.clean.R;

public class X5Activity_ViewBinding implements Unbinder {
  private X5Activity target;

  private View backView;

  public X5Activity_ViewBinding(X5Activity target) {
    // Searches the activity's whole decor view for the ids.
    this(target, target.getWindow().getDecorView());
  }

  public X5Activity_ViewBinding(final X5Activity target, View source) {
    this.target = target;

    View view;
    // Throws if the id is missing or the view has a different type; the quoted text names the
    // field in the message.
    target.x5wv = Utils.findRequiredViewAsType(source, R.id.act_x5_wv, "field 'x5wv'", WebView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.act_x5_tv_title, "field 'tvTitle'", TextView.class);
    target.flBanner = Utils.findRequiredViewAsType(source, R.id.act_x5_fb_banner, "field 'flBanner'", FrameLayout.class);
    view = Utils.findRequiredView(source, R.id.act_x5_tv_back, "method 'onViewClicked'");
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    X5Activity target = this.target;
    // target is cleared before the fields, so a second unbind fails here instead of running again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.x5wv = null;
    target.tvTitle = null;
    target.flBanner = null;

    backView.setOnClickListener(null);
    backView = null;
  }
}
