/*
 * Binds CleaningActivity's view fields to their views by id and routes back-button clicks to the
 * activity's onClick; unbind clears them again. The constructor must run after the content view is
 * set, because each lookup is required and fails when its id is missing from the given root. The
 * one-argument constructor uses the window's decor view as that root. unbind may run only once per
 * binding: it drops the target first, so a second call throws.
 */
package com.callano.clean.activity.clean;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.callano.clean.R;

public class CleaningActivity_ViewBinding implements Unbinder {
  /**
   * Held until unbind; null afterwards marks the binding as cleared.
   */
  private CleaningActivity target;

  /**
   * Kept so unbind can remove the click listener set on it.
   */
  private View ivBackCleanView;

  public CleaningActivity_ViewBinding(CleaningActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public CleaningActivity_ViewBinding(final CleaningActivity target, View source) {
    this.target = target;

    View view;
    // The string argument names the field in the error raised when the view is absent or of
    // another type.
    target.tvTile = Utils.findRequiredViewAsType(source, R.id.tvTile, "field 'tvTile'", TextView.class);
    target.ivGif = Utils.findRequiredViewAsType(source, R.id.ivGif, "field 'ivGif'", ImageView.class);
    target.tvCleaningTip = Utils.findRequiredViewAsType(source, R.id.tvCleaningTip, "field 'tvCleaningTip'", TextView.class);
    target.tvCleanedSize = Utils.findRequiredViewAsType(source, R.id.tvCleanedSize, "field 'tvCleanedSize'", TextView.class);
    target.tvCpuCoolingProgress = Utils.findRequiredViewAsType(source, R.id.tvCpuCoolingProgress, "field 'tvCpuCoolingProgress'", TextView.class);
    target.flCpuCoolingAd = Utils.findRequiredViewAsType(source, R.id.flCpuCoolingAd, "field 'flCpuCoolingAd'", FrameLayout.class);
    target.clCleaning = Utils.findRequiredViewAsType(source, R.id.clCleaning, "field 'clCleaning'", ConstraintLayout.class);
    target.clCleanResult = Utils.findRequiredViewAsType(source, R.id.clCleanResult, "field 'clCleanResult'", ConstraintLayout.class);
    target.flCleanFinish = Utils.findRequiredViewAsType(source, R.id.flCleanFinish, "field 'flCleanFinish'", FrameLayout.class);
    target.tvCleanResultTip = Utils.findRequiredViewAsType(source, R.id.tvCleanResultTip, "field 'tvCleanResultTip'", TextView.class);
    target.ivLogo = Utils.findRequiredViewAsType(source, R.id.ivLogo, "field 'ivLogo'", ImageView.class);
    target.ivTip = Utils.findRequiredViewAsType(source, R.id.ivTip, "field 'ivTip'", ImageView.class);
    target.tvTip = Utils.findRequiredViewAsType(source, R.id.tvTip, "field 'tvTip'", TextView.class);
    target.flBanner = Utils.findRequiredViewAsType(source, R.id.flBanner, "field 'flBanner'", FrameLayout.class);
    target.flAd = Utils.findRequiredViewAsType(source, R.id.flAd, "field 'flAd'", FrameLayout.class);
    target.llRoot = Utils.findRequiredViewAsType(source, R.id.llRoot, "field 'llRoot'", LinearLayout.class);
    target.rvMoreCleans = Utils.findRequiredViewAsType(source, R.id.rvMoreCleans, "field 'rvMoreCleans'", RecyclerView.class);
    target.pbCpuCooling = Utils.findRequiredViewAsType(source, R.id.pbCpuCooling, "field 'pbCpuCooling'", ProgressBar.class);
    // The back view is looked up as a plain View since only its click is bound.
    view = Utils.findRequiredView(source, R.id.ivBackClean, "method 'onClick'");
    ivBackCleanView = view;
    // DebouncingOnClickListener ignores further clicks until the main thread re-enables it, so a
    // quick double tap reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    CleaningActivity target = this.target;
    // Guards against a second unbind, when the target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Every field set in the constructor is nulled so the activity holds no views after unbinding.
    target.tvTile = null;
    target.ivGif = null;
    target.tvCleaningTip = null;
    target.tvCleanedSize = null;
    target.tvCpuCoolingProgress = null;
    target.flCpuCoolingAd = null;
    target.clCleaning = null;
    target.clCleanResult = null;
    target.flCleanFinish = null;
    target.tvCleanResultTip = null;
    target.ivLogo = null;
    target.ivTip = null;
    target.tvTip = null;
    target.flBanner = null;
    target.flAd = null;
    target.llRoot = null;
    target.rvMoreCleans = null;
    target.pbCpuCooling = null;

    // Removing the listener breaks the link from the view back to this binding and its target.
    ivBackCleanView.setOnClickListener(null);
    ivBackCleanView = null;
  }
}
