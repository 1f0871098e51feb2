/*
 * Fills the five TextView fields of LockScreenActivity by id from a root view, and on unbind
 * clears them exactly once.
 */
package com.callano.clean.activity.clean;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.callano.clean.R;

public class LockScreenActivity_ViewBinding implements Unbinder {
  private LockScreenActivity target;

  public LockScreenActivity_ViewBinding(LockScreenActivity target) {
    // The decor view is used as the root, so the content view must already be set when this runs.
    this(target, target.getWindow().getDecorView());
  }

  public LockScreenActivity_ViewBinding(LockScreenActivity target, View source) {
    this.target = target;

    // Throws if the id is missing or the view is of another type; the quoted string names the
    // field in that error.
    target.tvDate = Utils.findRequiredViewAsType(source, R.id.tvDate, "field 'tvDate'", TextView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tvTime, "field 'tvTime'", TextView.class);
    target.tvUnLock = Utils.findRequiredViewAsType(source, R.id.tvUnLock, "field 'tvUnLock'", TextView.class);
    target.tvBatteryPercent = Utils.findRequiredViewAsType(source, R.id.tvBatteryPercent, "field 'tvBatteryPercent'", TextView.class);
    target.tvBatteryTime = Utils.findRequiredViewAsType(source, R.id.tvBatteryTime, "field 'tvBatteryTime'", TextView.class);
  }

  @Override
  public void unbind() {
    LockScreenActivity target = this.target;
    // The target is cleared on the next line, so a second unbind throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvDate = null;
    target.tvTime = null;
    target.tvUnLock = null;
    target.tvBatteryPercent = null;
    target.tvBatteryTime = null;
  }
}
