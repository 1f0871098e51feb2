/*
 * Plays a bundled speed-up GIF and then moves to GifResultActivity, sometimes through an
 * interstitial ad first. initData calls doGif, which gives the view a Fresco controller that
 * starts the animation once it is decoded and stops it on its first repeat or at frame 42. doGif
 * then calls toResult(false) at once, so the 1300 ms timer runs alongside the animation instead of
 * waiting for it to end. When the timer fires, toResult either opens the result page or calls
 * showCSJChaPing, which asks AdExperienceManager and then AdInterstitialManager. Every ad path
 * ends in showResult: directly when the ad closes, or through a second timer when it fails.
 */
package com.callano.clean.activity.cooler;

import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.drawable.Animatable;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;

import butterknife.BindView;
import butterknife.OnClick;

import cn.frank.androidlib.mvp.baseView.activity.AbsTemplateActivity;
import cn.frank.androidlib.mvp.presenter.AbsBasePresenter;
import cn.frank.androidlib.mvp.view.IView;
import cn.frank.androidlib.titlebar.helpImp.CommonTitleBarHelp;

import com.callano.clean.MyApplication;
import com.callano.clean.R;
import com.callano.clean.config.manager.AdExperienceManager;
import com.callano.clean.config.manager.AdInterstitialManager;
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

public class GifCPUSpeedUpActivity extends AbsTemplateActivity {
    /**
     * Filled in by GifCPUSpeedUpActivity_ViewBinding. It is package-private so that the binding
     * class can assign it.
     */
    @BindView(R.id.activity_cpu_speed_up_gif_iv_speedup)
    SimpleDraweeView ivSpeedUp;

    private CommonTitleBarHelp mCommonTitleBarHelp;
    /**
     * Assigned in doGif and handed to ivSpeedUp. Keeping it in a field also keeps a reference to
     * the controller on the activity.
     */
    private DraweeController draweeControllerSpeedUp;

    /**
     * The result page receives these as its title and description through showResult.
     */
    private static final String RESULT_TITLE = "加速";
    private static final String RESULT_DESC = "后达到最佳加速效果";

    /**
     * Starts the screen with no extras, so it always plays the same animation and flow.
     */
    public static void startAct(Context context) {
        Intent intent = new Intent(context, GifCPUSpeedUpActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected AbsBasePresenter createPresenter() {
        // This screen has no presenter, so it returns null, as getIView does.
        return null;
    }

    @Override
    protected int getChildContentLayoutRes() {
        return R.layout.activity_cpu_speed_up_gif;
    }

    @Override
    protected IView getIView() {
        return null;
    }

    @Override
    protected void initData() {
        doGif();
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        // Makes the status bar transparent over the image. No view is passed to offset.
        FStatusBarUtil.setTransparentForImageView(this, null);
    }

    @OnClick({})
    public void onClick(View v) {
    }

    @Override
    protected void initTitleBar() {
        // The cast happens only when the inherited helper is a CommonTitleBarHelp. Any other
        // helper leaves the title bar as the base class set it up.
        if (null != mAbsTitleBarHelp && mAbsTitleBarHelp instanceof CommonTitleBarHelp) {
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
     * Calls finish right after starting the result page, so Back from the result does not come
     * back to the animation.
     */
    private void showResult() {
        GifResultActivity.startActivity(mContext, RESULT_TITLE, RESULT_DESC);
        finish();
    }

    /**
     * 判断插屏广告是否加载成功，成功就展示加载的插屏广告，不成功就进入结果页面
     */

    private void showCSJChaPing() {
        // With no application instance, or when isCanGame is false, no ad is tried and the result
        // opens at once.
        if (MyApplication.getInstance() == null || !MyApplication.getInstance().isCanGame()) {
            showResult();
            return;
        }

        // Asks for a decision under the key "cpu_speedup_result". If shouldShowInterstitial is
        // false, the result page opens with no ad request.
        if (!AdExperienceManager.decideAfterAction(this, "cpu_speedup_result", false).shouldShowInterstitial()) {
            showResult();
            return;
        }

        AdInterstitialManager manager = new AdInterstitialManager(this, new AdInterstitialManager.Callback() {
            @Override
            public void onAdShown() {
                // Tells AdExperienceManager that an interstitial was shown on this screen.
                AdExperienceManager.markInterstitialShown(GifCPUSpeedUpActivity.this);
            }

            @Override
            public void onAdClosed() {
                showResult();
            }

            @Override
            public void onAdFailed() {
                // On failure it goes through toResult(true). That waits another 1300 ms and then
                // always opens the result. For example, 1300 ms of animation plus the load time
                // plus 1300 ms more.
                toResult(true);
            }
        });
        manager.loadAdWithCallback();
    }

    /**
     * 执行gif动画
     */
    public void doGif() {
        // Autoplay is off, so playback only starts in onFinalImageSet. There the listener below is
        // attached and the stop rules apply.
        draweeControllerSpeedUp = Fresco.newDraweeControllerBuilder()
                .setAutoPlayAnimations(false)
                .setUri(Uri.parse("res://" + mContext.getPackageName() + "/" + R.mipmap.gif_speed_up))
                .setControllerListener(new BaseControllerListener<ImageInfo>() {
                    @Override
                    public void onFinalImageSet(String id, ImageInfo imageInfo, Animatable anim) {
                        super.onFinalImageSet(id, imageInfo, anim);
                        // anim is null when the decoded image is not animated. The isRunning check
                        // keeps a second final-image callback from restarting a running animation.
                        if (anim != null && !anim.isRunning()) {
                            anim.start();
                            ((AnimatedDrawable2) anim).setAnimationListener(new AnimationListener() {
                                @Override
                                public void onAnimationStart(AnimatedDrawable2 drawable) {
                                    Log.i("onAnimation", "onAnimationStart");
                                }

                                @Override
                                public void onAnimationStop(AnimatedDrawable2 drawable) {
                                    Log.i("onAnimation", "onAnimationStop");

                                }

                                @Override
                                public void onAnimationReset(AnimatedDrawable2 drawable) {
                                    Log.i("onAnimation", "onAnimationReset");

                                }

                                @Override
                                public void onAnimationRepeat(AnimatedDrawable2 drawable) {
                                    Log.i("onAnimation", "onAnimationRepeat");
                                    // Stopping on the first repeat makes the GIF play once instead
                                    // of looping.
                                    anim.stop();
                                }

                                @Override
                                public void onAnimationFrame(AnimatedDrawable2 drawable, int frameNumber) {
                                    Log.i("onAnimation", "onAnimationFrame" + frameNumber);

                                    // Stops as soon as frame 42 or later is drawn. A GIF with
                                    // fewer frames is stopped instead by the repeat callback
                                    // above.
                                    if (frameNumber >= 42) {
                                        anim.stop();
                                    }
                                }
                            });
                        }
                    }
                })
                .build();
        // Setting the controller starts the load. toResult is called right after, so the timing to
        // the result does not depend on when decoding finishes.
        ivSpeedUp.setController(draweeControllerSpeedUp);
        toResult(false);
    }

    private void toResult(boolean isForceStart) {
        // The timer emits once after 1300 ms. observeOn moves onNext to the main thread, so
        // starting activities and finish run on the UI thread.
        Observable.timer(1300, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Long>() {
                    @Override
                    public void onSubscribe(Disposable disposable) {
                        // The disposable goes into the inherited mSubscriptions together with the
                        // other subscriptions of the screen.
                        mSubscriptions.add(disposable);
                    }

                    @Override
                    public void onNext(Long aLong) {
                        // A forced call always opens the result. Otherwise the ad path runs only
                        // when isCanGame is true.
                        if (!isForceStart && MyApplication.getInstance() != null && MyApplication.getInstance().isCanGame()) {
                            showCSJChaPing();
                        } else {
                            showResult();
                        }
                    }

                    // Errors from the timer are ignored, so neither branch runs.
                    @Override
                    public void onError(Throwable throwable) {
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        // Only delegates. The activity does nothing of its own on rotation.
        super.onConfigurationChanged(newConfig);
        //横竖屏会调用此方法
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        return super.onKeyDown(keyCode, event);
    }
}
