/*
 * Plays a bundled memory-clean GIF and then opens GifResultActivity, sometimes after an
 * interstitial ad. initData calls doGif, which starts the animation once it is decoded, stops it
 * on repeat or at frame 9, and then calls toResult(false) at once. toResult takes the
 * AdExperienceManager decision before its 2000 ms timer starts. When the timer fires, it either
 * opens the result or calls showCSJFAd, which loads an ad through AdInterstitialManager. initView
 * also sets up a TTAdNative that initCSJFullAd uses to load a full-screen video ad. That ad is
 * kept in mttFullVideoAd, its arrival is signalled through isLoadCSJF and countDownLatchCSJF, and
 * closing it opens the result page.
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

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdConstant;
import com.bytedance.sdk.openadsdk.TTAdManager;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.TTFullScreenVideoAd;
import com.callano.clean.MyApplication;
import com.callano.clean.R;
import com.callano.clean.config.manager.AdExperienceManager;
import com.callano.clean.config.manager.AdInterstitialManager;
import com.callano.clean.config.manager.AdSlotConfig;
import com.callano.clean.utils.FStatusBarUtil;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.controller.BaseControllerListener;
import com.facebook.drawee.interfaces.DraweeController;
import com.facebook.drawee.view.SimpleDraweeView;
import com.facebook.fresco.animation.drawable.AnimatedDrawable2;
import com.facebook.fresco.animation.drawable.AnimationListener;
import com.facebook.imagepipeline.image.ImageInfo;

import io.reactivex.Observable;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

public class GifClearMemoryActivity extends AbsTemplateActivity {
    /**
     * Filled in by GifClearMemoryActivity_ViewBinding. It is package-private so that the binding
     * class can assign it.
     */
    @BindView(R.id.activity_clear_memory_gif_iv_clear)
    SimpleDraweeView ivClear;
    private CommonTitleBarHelp mCommonTitleBarHelp;
    private DraweeController draweeControllerClear;

    /**
     * Holds the most recent full-screen video ad that initCSJFullAd loaded.
     */
    private TTFullScreenVideoAd mttFullVideoAd;
    private TTAdNative mTTAdNative;
    private TTAdManager ttAdManager;
    /**
     * Each initCSJFullAd call replaces this with a new latch of count one. The latch is counted
     * down once that load succeeds.
     */
    private CountDownLatch countDownLatchCSJF = null;
    /**
     * Set to false when a load starts and to true once an ad has arrived and its listener is
     * attached.
     */
    private boolean isLoadCSJF = false;


    public static void startAct(Context context) {
        Intent intent = new Intent(context, GifClearMemoryActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected AbsBasePresenter createPresenter() {
        return null;
    }

    @Override
    protected int getChildContentLayoutRes() {
        return R.layout.activity_clear_memory_gif;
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
        FStatusBarUtil.setTransparentForImageView(this, null);
        // mTTAdNative must exist before initCSJFullAd runs, because the load request goes through
        // it.
        ttAdManager = TTAdSdk.getAdManager();
        mTTAdNative = ttAdManager.createAdNative(getApplicationContext());
    }

    @OnClick({})
    public void onClick(View v) {
        // No view ids are handled, so every click falls through to the default case.
        switch (v.getId()) {
            default:
                break;
        }
    }

    @Override
    protected void initTitleBar() {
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
     * Synchronized, so two calls cannot interleave while resetting the latch and the flag. Each
     * call prepares a fresh latch and flag for its own request.
     */
    private synchronized void initCSJFullAd() {
        countDownLatchCSJF = null;
        countDownLatchCSJF = new CountDownLatch(1);
        isLoadCSJF = false;
        //创建全屏视频广告请求参数AdSlot
        AdSlot adSlot = new AdSlot.Builder()
                .setCodeId(AdSlotConfig.getInterstitialId())
                .setSupportDeepLink(true)
                .setAdCount(1) //请求广告数量为1条
                .setExpressViewAcceptedSize(500, 500) //期望模板广告view的size,单位dp
                .setOrientation(TTAdConstant.HORIZONTAL)  //设置横竖屏
                .build();
        //请求全屏视频广告，结果回调在onFullScreenVideoAdLoad中
        mTTAdNative.loadFullScreenVideoAd(adSlot, new TTAdNative.FullScreenVideoAdListener() {
            @Override
            public void onError(int code, String message) {
                // A load error takes the forced path: after 2000 ms the result opens, and no
                // second decision is asked for.
                toResult(true);
            }

            //视频资源缓存到本地的回调
            @Override
            public void onFullScreenVideoCached() {

            }

            @Override
            public void onFullScreenVideoCached(TTFullScreenVideoAd ad) {

            }

            //视频广告素材加载到
            @Override
            public void onFullScreenVideoAdLoad(TTFullScreenVideoAd ad) {
                // Any earlier ad reference is dropped and replaced by the ad that just loaded.
                if (mttFullVideoAd != null) {
                    mttFullVideoAd = null;
                }
                mttFullVideoAd = ad;
                mttFullVideoAd.setFullScreenVideoAdInteractionListener(new TTFullScreenVideoAd.FullScreenVideoAdInteractionListener() {
                    //视频广告展示
                    @Override
                    public void onAdShow() {
                        // Tells AdExperienceManager that the video ad was shown.
                        AdExperienceManager.markInterstitialShown(GifClearMemoryActivity.this);
                    }

                    //视频广告的点击
                    @Override
                    public void onAdVideoBarClick() {
                    }

                    //视频广告skip
                    @Override
                    public void onSkippedVideo() {
                    }

                    //视频广告播放完成
                    @Override
                    public void onVideoComplete() {
                    }

                    //视频广告关闭
                    @Override
                    public void onAdClose() {
                        // Emits one item. subscribeOn puts the emission on the io scheduler, and
                        // observeOn delivers it on the main thread, so the result page starts on
                        // the UI thread whatever thread the SDK used for the close callback.
                        Observable.create((ObservableOnSubscribe<String>) emitter -> {
                                    emitter.onNext("");
                                    emitter.onComplete();
                                })
                                .observeOn(AndroidSchedulers.mainThread())
                                .subscribeOn(Schedulers.io())
                                .subscribe((Consumer<String>) s -> {
                                    GifResultActivity.startActivity(mContext, "清理", "后达到最佳清理效果");
                                    finish();
                                });
                    }
                });
                //标记广告已加载
                isLoadCSJF = true;
                // The null check guards countDown for when no latch has been created.
                if (countDownLatchCSJF != null) {
                    countDownLatchCSJF.countDown();
                }
            }
        });
    }

    private void showCSJFAd() {
        // With no application instance, or when isCanGame is false, the result opens at once and
        // no ad is loaded.
        if (MyApplication.getInstance() == null || !MyApplication.getInstance().isCanGame()) {
            GifResultActivity.startActivity(mContext, "清理", "后达到最佳清理效果");
            finish();
            return;
        }

        // Each callback leads to the result page: at once when the ad closes, or through the
        // forced toResult path when it fails.
        AdInterstitialManager manager = new AdInterstitialManager(this, new AdInterstitialManager.Callback() {
            @Override
            public void onAdShown() {
                AdExperienceManager.markInterstitialShown(GifClearMemoryActivity.this);
            }

            @Override
            public void onAdClosed() {
                GifResultActivity.startActivity(mContext, "清理", "后达到最佳清理效果");
                finish();
            }

            @Override
            public void onAdFailed() {
                // Forced, so the failed ad does not lead to a second decideAfterAction call. The
                // result opens 2000 ms later.
                toResult(true);
            }
        });
        manager.loadAdWithCallback();
    }

    /**
     * 执行gif动画
     */
    public void doGif() {
        // Autoplay is off, so playback only starts in onFinalImageSet, after the stop listener is
        // attached.
        draweeControllerClear = Fresco.newDraweeControllerBuilder()
                .setAutoPlayAnimations(false)
                .setUri(Uri.parse("res://" + mContext.getPackageName() + "/" + R.mipmap.gif_clear_memory))
                .setControllerListener(new BaseControllerListener<ImageInfo>() {
                    @Override
                    public void onFinalImageSet(String id, ImageInfo imageInfo, Animatable anim) {
                        super.onFinalImageSet(id, imageInfo, anim);
                        // anim is null when the decoded image is not animated. The isRunning check
                        // keeps the animation from being restarted.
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

                                    // Stops once frame 9 or later is drawn. A shorter GIF is
                                    // stopped instead by the repeat callback.
                                    if (frameNumber >= 9) {
                                        anim.stop();
                                    }
                                }
                            });

                        }

                    }
                })
                .build();
        // The controller starts the load. toResult then starts its own timer right away, so the
        // timing does not depend on decoding.
        ivClear.setController(draweeControllerClear);
        toResult(false);
    }

    private void toResult(boolean isForce) {
        // A forced call (the ad already failed) skips decideAfterAction, so the same action is not
        // counted twice. If isForce is true, or the decision says no, the result page opens after
        // 2000 ms. Otherwise showCSJFAd runs after the same delay.
        if (isForce || !AdExperienceManager.decideAfterAction(this, "clear_memory_result", false).shouldShowInterstitial()) {
            // Result branch. The timer fires once after 2000 ms on the main thread, then the
            // result page opens and the activity finishes.
            Observable.timer(2000, TimeUnit.MILLISECONDS)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Observer<Long>() {
                        @Override
                        public void onSubscribe(Disposable disposable) {
                            // The disposable is added to the inherited mSubscriptions.
                            mSubscriptions.add(disposable);
                        }

                        @Override
                        public void onNext(Long aLong) {
                            GifResultActivity.startActivity(mContext, "清理", "后达到最佳清理效果");
                            finish();
                        }

                        @Override
                        public void onError(Throwable throwable) {
                        }

                        @Override
                        public void onComplete() {
                        }
                    });
        } else {
            // Ad branch. The same 2000 ms timer calls showCSJFAd instead of opening the result.
            Observable.timer(2000, TimeUnit.MILLISECONDS)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Observer<Long>() {
                        @Override
                        public void onSubscribe(Disposable disposable) {
                            mSubscriptions.add(disposable);
                        }

                        @Override
                        public void onNext(Long aLong) {
                            showCSJFAd();
                        }

                        @Override
                        public void onError(Throwable throwable) {
                        }

                        @Override
                        public void onComplete() {
                        }
                    });
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        // Only delegates. The activity keeps no state of its own to rebuild on rotation.
        super.onConfigurationChanged(newConfig);
        //横竖屏会调用此方法
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onDestroy() {
        // Only delegates. No ad or animation resources are released here.
        super.onDestroy();
    }
}
