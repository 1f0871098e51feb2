/*
 * Runs a timed cooling screen in which a progress bar climbs from 0 to 100 percent, two animated
 * images each play once, and a timer then opens the result screen, sometimes after an interstitial
 * ad. initData calls cleanMemory, which starts the progress loop, sets up both animations and
 * creates the timer; onDestroy stops the loop and releases the feed ad loader. Whether an
 * interstitial is shown is decided through AdExperienceManager when the timer is created, and both
 * ad paths are skipped when the application instance is missing or isCanGame is false. Every
 * ending, whether the ad closes, fails or never runs, goes through showResult, which opens
 * GifCoolerResultActivity and finishes this screen.
 */
package com.callano.clean.activity.cooler;

import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.drawable.Animatable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.frank.androidlib.mvp.baseView.activity.AbsTemplateActivity;
import cn.frank.androidlib.mvp.presenter.AbsBasePresenter;
import cn.frank.androidlib.mvp.view.IView;
import cn.frank.androidlib.titlebar.helpImp.CommonTitleBarHelp;

import com.bytedance.sdk.openadsdk.TTFeedAd;
import com.callano.clean.MyApplication;
import com.callano.clean.R;
import com.callano.clean.config.manager.AdExperienceManager;
import com.callano.clean.config.manager.AdFeedManager;
import com.callano.clean.config.manager.AdInterstitialManager;
import com.callano.clean.utils.AdDisclosureHelper;
import com.callano.clean.utils.DisplayUtil;
import com.callano.clean.utils.FStatusBarUtil;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.controller.BaseControllerListener;
import com.facebook.drawee.interfaces.DraweeController;
import com.facebook.drawee.view.SimpleDraweeView;
import com.facebook.fresco.animation.drawable.AnimatedDrawable2;
import com.facebook.fresco.animation.drawable.AnimationListener;
import com.facebook.imagepipeline.image.ImageInfo;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

import java.util.concurrent.TimeUnit;

public class GifCPUCoolerActivity extends AbsTemplateActivity {

    /**
     * The timer and the progress loop are sized to match. The loop takes 100 steps of one percent,
     * the first at once and each later one after PROGRESS_UPDATE_INTERVAL_MS, so it reaches 100%
     * after about 99 × 100 ms = 9.9 s, just before the 10 000 ms timer fires.
     */
    private static final long COOLING_STAGE_DURATION_MS = 10000L;
    private static final long PROGRESS_UPDATE_INTERVAL_MS = 100L;
    /**
     * Both strings are passed unchanged as the title and description of the result screen.
     */
    private static final String RESULT_TITLE = "手机降温";
    private static final String RESULT_DESC = "60秒后可达到更明显的降温效果，请耐心等待";

    @BindView(R.id.activity_cpu_cooler_gif_iv_clearAnim)
    SimpleDraweeView ivClearAnim;
    @BindView(R.id.activity_cpu_cooler_gif_iv_xueHua)
    SimpleDraweeView ivClearAnimXueHua;
    @BindView(R.id.activity_cpu_cooler_gif_pb_progress)
    ProgressBar pbProgress;
    @BindView(R.id.activity_cpu_cooler_gif_tv_progress)
    TextView tvProgress;
    @BindView(R.id.activity_cpu_cooler_gif_fl_ad)
    FrameLayout flAd;

    /**
     * Posts to the main looper, so progressRunnable can change views directly.
     */
    private final Handler progressHandler = new Handler(Looper.getMainLooper());
    /**
     * Each run adds one percent and posts itself again until the bar reaches 100; Math.min keeps a
     * bar that is already at 100 from going past it. The null check ends the loop quietly once the
     * bound view fields have been cleared.
     */
    private final Runnable progressRunnable = new Runnable() {
        @Override
        public void run() {
            if (pbProgress == null) return;
            int next = Math.min(100, pbProgress.getProgress() + 1);
            pbProgress.setProgress(next);
            tvProgress.setText(next + "%");

            if (next < 100) {
                progressHandler.postDelayed(this, PROGRESS_UPDATE_INTERVAL_MS);
            }
        }
    };

    private DraweeController draweeControllerXiaXue;
    private DraweeController draweeControllerClear;

    private CommonTitleBarHelp mCommonTitleBarHelp;
    /**
     * At most one loader exists at a time: loadFeedAd destroys the previous one before creating
     * another, and onDestroy destroys the last one.
     */
    private AdFeedManager adFeedManager;

    public static void startAct(Context context){
        context.startActivity(new Intent(context, GifCPUCoolerActivity.class));
    }

    @Override
    protected AbsBasePresenter createPresenter() {
        return null;
    }

    @Override
    protected IView getIView() {
        return null;
    }

    @Override
    protected int getChildContentLayoutRes() {
        return R.layout.activity_cpu_cooler_gif;
    }

    @Override
    protected void initData() {
        MyApplication.getInstance().setChannelInfo(null);
        cleanMemory();
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        // Makes the status bar transparent, shows 0%, and requests the feed ad, which appears in
        // flAd only once it loads.
        FStatusBarUtil.setTransparentForImageView(this, null);
        pbProgress.setProgress(0);
        tvProgress.setText("0%");
        loadFeedAd();
    }

    @OnClick({})
    public void onClick(View view) {

    }

    @Override
    protected void initTitleBar() {
        // Only a CommonTitleBarHelp is hidden; with any other helper the title bar is left as it
        // is.
        if (mAbsTitleBarHelp instanceof CommonTitleBarHelp) {
            mCommonTitleBarHelp = (CommonTitleBarHelp) mAbsTitleBarHelp;
        }
        if (mCommonTitleBarHelp != null) {
            mCommonTitleBarHelp.hiddenTitleBar();
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    /**
     * finish removes this screen, so going back from the result screen does not return to the
     * finished cooling animation.
     */
    private void showResult() {
        GifCoolerResultActivity.startActivity(mContext, RESULT_TITLE, RESULT_DESC);
        finish();
    }
    /**
     * Goes straight to the result when ads are off. Otherwise the interstitial's close and its
     * failure both lead to showResult, and its display is recorded through markInterstitialShown.
     */
    private void showCSJChaPing() {
        if (MyApplication.getInstance() == null || !MyApplication.getInstance().isCanGame()) {
            showResult();
            return;
        }

        new AdInterstitialManager(this, new AdInterstitialManager.Callback() {
            @Override
            public void onAdShown() {
                AdExperienceManager.markInterstitialShown(GifCPUCoolerActivity.this);
            }

            @Override
            public void onAdClosed() {
                showResult();
            }

            @Override
            public void onAdFailed() {
                // The cooling stage is already over, so a failed interstitial shows the result at
                // once.
                showResult();
            }
        }).loadAdWithCallback();
    }

    public void cleanMemory() {
        // Order of steps: the progress loop starts first, then both animations are set up, then
        // the timer is created. The timer alone, not the animations or the bar, decides when the
        // screen ends.
        startCoolingProgress();
        draweeControllerClear = Fresco.newDraweeControllerBuilder()
                .setAutoPlayAnimations(false)
                .setUri(Uri.parse("res://" + mContext.getPackageName() + "/" + R.mipmap.gif_cooler_clear))
                .setControllerListener(new BaseControllerListener<ImageInfo>() {
                    @Override
                    public void onFinalImageSet(String id, ImageInfo imageInfo, Animatable anim) {
                        super.onFinalImageSet(id, imageInfo, anim);
                        // anim is null when the image is not animated, so there is nothing to
                        // start or listen to.
                        if (anim == null) {return;}
                        if (!anim.isRunning()) {
                            anim.start();
                            ((AnimatedDrawable2) anim).setAnimationListener(new AnimationListener() {
                                @Override
                                public void onAnimationStart(AnimatedDrawable2 drawable) {

                                }

                                @Override
                                public void onAnimationStop(AnimatedDrawable2 drawable) {

                                }

                                @Override
                                public void onAnimationReset(AnimatedDrawable2 drawable) {
                                    Log.i("onAnimationRepeat", "onAnimationReset");
                                }

                                @Override
                                public void onAnimationRepeat(AnimatedDrawable2 drawable) {
                                    // Stopping at the first repeat makes the animation play
                                    // through once instead of looping.
                                    anim.stop();
                                }

                                @Override
                                public void onAnimationFrame(AnimatedDrawable2 drawable, int frameNumber) {
                                    Log.i("onAnimation", "onAnimationFrame" + frameNumber);
                                }
                            });
                        }
                    }
                })
                .build();
        ivClearAnim.setController(draweeControllerClear);

        // Same setup as the clear animation, for the snow view; its frame callback logs nothing.
        draweeControllerXiaXue = Fresco.newDraweeControllerBuilder()
                .setAutoPlayAnimations(false)
                .setUri(Uri.parse("res://" + mContext.getPackageName() + "/" + R.mipmap.gif_cooler_snow))
                .setControllerListener(new BaseControllerListener<ImageInfo>() {
                    @Override
                    public void onFinalImageSet(String id, ImageInfo imageInfo, Animatable anim) {
                        super.onFinalImageSet(id, imageInfo, anim);
                        if (anim == null) {
                            return;
                        }
                        if (!anim.isRunning()) {
                            anim.start();
                            ((AnimatedDrawable2) anim).setAnimationListener(new AnimationListener() {
                                @Override
                                public void onAnimationStart(AnimatedDrawable2 drawable) {

                                }

                                @Override
                                public void onAnimationStop(AnimatedDrawable2 drawable) {

                                }

                                @Override
                                public void onAnimationReset(AnimatedDrawable2 drawable) {
                                    Log.i("onAnimationRepeat", "onAnimationReset");
                                }

                                @Override
                                public void onAnimationRepeat(AnimatedDrawable2 drawable) {
                                    anim.stop();
                                }

                                @Override
                                public void onAnimationFrame(AnimatedDrawable2 drawable, int frameNumber) {
                                }
                            });
                        }
                    }
                })
                .build();
        ivClearAnimXueHua.setController(draweeControllerXiaXue);

        toResult(false);
    }

    private void loadFeedAd() {
        // flAd is null once the bindings are cleared, so a call at that point does nothing.
        if (flAd == null) {
            return;
        }
        // Destroying the previous loader first keeps repeated calls from leaving two loaders
        // filling flAd.
        if (adFeedManager != null) {
            adFeedManager.destroy();
            adFeedManager = null;
        }
        // The container stays empty and hidden until an ad actually loads; when ads are off it
        // stays that way.
        flAd.removeAllViews();
        flAd.setVisibility(View.GONE);
        if (MyApplication.getInstance() == null || !MyApplication.getInstance().isCanGame()) {
            return;
        }
        adFeedManager = new AdFeedManager(this, new AdFeedManager.Callback() {
            @Override
            public void onAdLoaded(TTFeedAd ttFeedAd, View adView) {
                // 170 dp converted to pixels for this screen's density, used as the ad image
                // height.
                int imageHeight = DisplayUtil.dip2px(GifCPUCoolerActivity.this, 170.0F);
                // When the helper invokes this callback with its disclosure view, the ad is
                // removed and the container hidden.
                FrameLayout feedContainer = AdDisclosureHelper.createFeedContainer(GifCPUCoolerActivity.this, adView, imageHeight, disclosureView -> {
                    flAd.removeAllViews();
                    flAd.setVisibility(View.GONE);
                });
                flAd.removeAllViews();
                flAd.addView(feedContainer);
                flAd.setVisibility(View.VISIBLE);
                // The feed is recorded as shown only after it is attached and visible.
                AdExperienceManager.markFeedShown(GifCPUCoolerActivity.this);
            }

            @Override
            public void onAdFailed() {
                // Failure and close both return the container to the empty, hidden state it had
                // before loading.
                flAd.removeAllViews();
                flAd.setVisibility(View.GONE);
            }

            @Override
            public void onAdClosed() {
                flAd.removeAllViews();
                flAd.setVisibility(View.GONE);
            }
        });
        adFeedManager.loadAdWithCallback(1, 320, 170, 0);
    }

    /**
     * The interstitial decision is taken once, when the timer is created, not when it fires.
     * forceResult true skips the interstitial whatever the decision was; cleanMemory passes false.
     */
    private void toResult(boolean forceResult) {
        AdExperienceManager.Decision decision =
                AdExperienceManager.decideAfterAction(this, "cpu_cool_result", false);
        // The timer emits a single value after 10 s on RxJava's computation scheduler. observeOn
        // moves onNext to the main thread, because showResult starts an activity and the ad
        // manager works with this activity.
        Observable
                .timer(COOLING_STAGE_DURATION_MS, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Long>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        // The timer's disposable goes into the template's mSubscriptions rather
                        // than being dropped.
                        mSubscriptions.add(d);
                    }

                    @Override
                    public void onNext(Long aLong) {
                        if (!forceResult && decision.shouldShowInterstitial()) {
                            showCSJChaPing();
                        } else {
                            showResult();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops the progress loop so no further steps run after destruction, then releases the
        // feed loader.
        stopCoolingProgress();
        if (adFeedManager != null) {
            adFeedManager.destroy();
            adFeedManager = null;
        }
    }

    private void startCoolingProgress() {
        // Removing any pending run first keeps a single chain alive; two chains would advance the
        // bar two percent per 100 ms tick and end at about 5 s.
        stopCoolingProgress();
        progressHandler.post(progressRunnable);
    }

    private void stopCoolingProgress() {
        // Drops the pending next step. This ends the chain, because each step is posted only by
        // the one before it.
        progressHandler.removeCallbacks(progressRunnable);
    }
}
