/*
 * Butterknife view binding for CleanSpeedActivity. The constructor finds ivGif and tvPercent by id
 * and stores them in the activity's fields. unbind nulls both fields and throws if called a second
 * time.
 */
package com.callano.clean.activity.clean;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.callano.clean.R;
import com.facebook.drawee.view.SimpleDraweeView;

public class CleanSpeedActivity_ViewBinding implements Unbinder {
  private CleanSpeedActivity target;

  @UiThread
  public CleanSpeedActivity_ViewBinding(CleanSpeedActivity target) {
    // With no root given, the views are looked up in the activity window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CleanSpeedActivity_ViewBinding(CleanSpeedActivity target, View source) {
    this.target = target;

    target.ivGif = Utils.findRequiredViewAsType(source, R.id.ivGif, "field 'ivGif'", SimpleDraweeView.class);
    target.tvPercent = Utils.findRequiredViewAsType(source, R.id.tvPercent, "field 'tvPercent'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CleanSpeedActivity target = this.target;
    // target is nulled on the first unbind, so a repeated call fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivGif = null;
    target.tvPercent = null;
  }
}
