/*
 * Finds the two animation views, the progress bar, its text and the ad container of
 * GifCPUCoolerActivity by id, and stores them in the activity's fields. unbind sets them all back
 * to null; after that, the activity's null checks on pbProgress and flAd make its progress loop
 * and feed-ad loading do nothing.
 */
package com.callano.clean.activity.cooler;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.callano.clean.R;
import com.facebook.drawee.view.SimpleDraweeView;

public class GifCPUCoolerActivity_ViewBinding implements Unbinder {
  private GifCPUCoolerActivity target;

  public GifCPUCoolerActivity_ViewBinding(GifCPUCoolerActivity target) {
    // Searches from the decor view, so the content view must already be set before this runs.
    this(target, target.getWindow().getDecorView());
  }

  public GifCPUCoolerActivity_ViewBinding(GifCPUCoolerActivity target, View source) {
    this.target = target;

    target.ivClearAnim = Utils.findRequiredViewAsType(source, R.id.activity_cpu_cooler_gif_iv_clearAnim, "field 'ivClearAnim'", SimpleDraweeView.class);
    target.ivClearAnimXueHua = Utils.findRequiredViewAsType(source, R.id.activity_cpu_cooler_gif_iv_xueHua, "field 'ivClearAnimXueHua'", SimpleDraweeView.class);
    target.pbProgress = Utils.findRequiredViewAsType(source, R.id.activity_cpu_cooler_gif_pb_progress, "field 'pbProgress'", ProgressBar.class);
    target.tvProgress = Utils.findRequiredViewAsType(source, R.id.activity_cpu_cooler_gif_tv_progress, "field 'tvProgress'", TextView.class);
    target.flAd = Utils.findRequiredViewAsType(source, R.id.activity_cpu_cooler_gif_fl_ad, "field 'flAd'", FrameLayout.class);
  }

  @Override
  public void unbind() {
    GifCPUCoolerActivity target = this.target;
    // A second unbind throws here instead of clearing the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivClearAnim = null;
    target.ivClearAnimXueHua = null;
    target.pbProgress = null;
    target.tvProgress = null;
    target.flAd = null;
  }
}
