/*
 * Wires AboutActivity's annotated fields and its click handler to views found by id under a given
 * root, and later undoes that wiring. The constructor looks up every view as required, so a
 * missing id in the layout fails at bind time. It routes the three clickable views to the single
 * onClick method. unbind clears the fields and listeners so the views no longer call back into the
 * activity.
 */
package com.callano.clean.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.callano.clean.R;

public class AboutActivity_ViewBinding implements Unbinder {
  private AboutActivity target;

  private View ivBackView;

  private View tvYinsiView;

  private View tvXieyiView;

  public AboutActivity_ViewBinding(AboutActivity target) {
    // Uses the window's decor view as the root, so the activity's content view must already be set
    // when this runs.
    this(target, target.getWindow().getDecorView());
  }

  public AboutActivity_ViewBinding(final AboutActivity target, View source) {
    this.target = target;

    View view;
    target.tvVersion = Utils.findRequiredViewAsType(source, R.id.act_about_tv_version, "field 'tvVersion'", TextView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.act_about_tv_title, "field 'tvTitle'", TextView.class);
    target.tvContent = Utils.findRequiredViewAsType(source, R.id.act_about_tv_content, "field 'tvContent'", TextView.class);
    view = Utils.findRequiredView(source, R.id.act_cpu_about_iv_back, "method 'onClick'");
    ivBackView = view;
    // DebouncingOnClickListener drops a click that arrives before the previous one has been
    // handled, so a rapid double tap does not finish the activity or open a page twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.act_about_tv_yinsi, "method 'onClick'");
    tvYinsiView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.act_about_tv_xieyi, "method 'onClick'");
    tvXieyiView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    AboutActivity target = this.target;
    // A second unbind is an error rather than a no-op, because the first call nulls target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvVersion = null;
    target.tvTitle = null;
    target.tvContent = null;

    ivBackView.setOnClickListener(null);
    ivBackView = null;
    tvYinsiView.setOnClickListener(null);
    tvYinsiView = null;
    tvXieyiView.setOnClickListener(null);
    tvXieyiView = null;
  }
}
