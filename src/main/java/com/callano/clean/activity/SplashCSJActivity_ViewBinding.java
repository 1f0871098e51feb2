/*
 * Looks up SplashCSJActivity's ad container, progress bar, three text views and logo image by
 * resource id under a source view and assigns them to the activity's fields, which its splash flow
 * then uses. unbind nulls the same fields. The one-argument constructor searches the activity
 * window's decor view. A missing view or a view of another type makes the lookup throw with the
 * field name in the message, so layout ids and field types must stay in step.
 */
package com.callano.clean.activity;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.callano.clean.R;
import com.callano.clean.widget.pb.ZzHorizontalProgressBar;

public class SplashCSJActivity_ViewBinding implements Unbinder {
  private SplashCSJActivity target;

  public SplashCSJActivity_ViewBinding(SplashCSJActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public SplashCSJActivity_ViewBinding(SplashCSJActivity target, View source) {
    this.target = target;

    target.mSplashContainer = Utils.findRequiredViewAsType(source, R.id.splash_container_csj, "field 'mSplashContainer'", FrameLayout.class);
    target.pbStep = Utils.findRequiredViewAsType(source, R.id.activity_csj_splash_pb_step, "field 'pbStep'", ZzHorizontalProgressBar.class);
    target.tvFuli = Utils.findRequiredViewAsType(source, R.id.activity_csj_splash_tvFuli, "field 'tvFuli'", TextView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.activity_csj_splash_tvTitle, "field 'tvTitle'", TextView.class);
    target.tvDes = Utils.findRequiredViewAsType(source, R.id.activity_csj_splash_tvDes, "field 'tvDes'", TextView.class);
    target.ivlogo = Utils.findRequiredViewAsType(source, R.id.activity_csj_splash_ivLogo, "field 'ivlogo'", ImageView.class);
  }

  @Override
  public void unbind() {
    SplashCSJActivity target = this.target;
    // target doubles as the bound flag, so unbinding twice throws instead of nulling the fields
    // again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mSplashContainer = null;
    target.pbStep = null;
    target.tvFuli = null;
    target.tvTitle = null;
    target.tvDes = null;
    target.ivlogo = null;
  }
}
