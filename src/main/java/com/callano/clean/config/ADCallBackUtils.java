/*
 * Loads and shows interstitial, full-screen video and feed ads. Each request tries one SDK first,
 * through AdInterstitialFullManager or AdFeedManager, and hands off to the matching KsAdSDK loader
 * when loading or rendering fails. Public entry points check MyApplication's ad gates and optional
 * time-based caps, and a static counter can send every third request straight to KsAdSDK. Clicks
 * on any shown ad go to AdUtils.openAd2, and several outcomes (close, play error, no fill) report
 * ADCallBack.onClose so a caller can continue. All state lives in static fields shared across
 * calls and screens, and each Context passed in is cast to Activity.
 */
package com.callano.clean.config;

import android.app.Activity;
import android.content.Context;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;

import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTFeedAd;
import com.bytedance.sdk.openadsdk.TTFullScreenVideoAd;
import com.bytedance.sdk.openadsdk.mediation.ad.MediationExpressRenderListener;
import com.callano.clean.MyApplication;
import com.callano.clean.config.manager.AdFeedManager;
import com.callano.clean.config.manager.AdInterstitialFullManager;
import com.kwad.sdk.api.KsAdSDK;
import com.kwad.sdk.api.KsFeedAd;
import com.kwad.sdk.api.KsFullScreenVideoAd;
import com.kwad.sdk.api.KsInterstitialAd;
import com.kwad.sdk.api.KsLoadManager;
import com.kwad.sdk.api.KsScene;
import com.kwad.sdk.api.KsVideoPlayConfig;
import com.scwang.smartrefresh.layout.util.DensityUtil;

import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;

public class ADCallBackUtils {
    public static final String TAG = "ADCallBackUtils";
    public static ArrayList<Disposable> mSubscriptions = new ArrayList<>();

    public static AdInterstitialFullManager mAdInterstitialFullManagerYLH;
    /**
     * Only one interstitial manager is kept. The previous one is destroyed before a new one is
     * made, and the manager is released when its ad closes.
     */
    public static AdInterstitialFullManager mAdInterstitialFullManager;
    /**
     * Manager for the full-screen path. It is kept apart from the interstitial one, replaced on
     * each loadCSJInteractionCSJAdFull call and nulled again when its ad closes.
     */
    public static AdInterstitialFullManager mAdInterstitialFullManagerFull;

    public static int number = 0;


    /**
     * Requests an interstitial for scene kid from KsAdSDK and shows the first returned ad on
     * mContext, which must be an Activity because of the cast. A load error or an empty list only
     * logs, so adCallBack hears nothing in those cases. onClose fires when the shown ad closes or
     * its video fails to play.
     */
    private static void loadKSInteractionAd(Context mContext, long kid, ADCallBack adCallBack) {
        KsScene scene = new KsScene.Builder(kid).build();
        KsAdSDK.getLoadManager().loadInterstitialAd(scene, new KsLoadManager.InterstitialAdListener() {
            @Override
            public void onError(int code, String msg) {
                Log.d(TAG, "插屏⼴告onError " + msg);
            }

            @Override
            public void onRequestResult(int adNumber) {
                Log.d(TAG, "插屏⼴告请求填充个数 " + adNumber);
            }

            @Override
            public void onInterstitialAdLoad(final List<KsInterstitialAd> ksInterstitialAdList) {
                Log.d(TAG, "插屏⼴告请求填充个数 onInterstitialAdLoad ");
                // Only the first ad in the list is used. A null or empty list leaves nothing on
                // screen.
                if (ksInterstitialAdList != null && ksInterstitialAdList.size() > 0) {
                    KsInterstitialAd ksInterstitialAd = ksInterstitialAdList.get(0);
                    if (ksInterstitialAd != null) {
                        //  添加⼴告交互监听器
                        ksInterstitialAd.setAdInteractionListener(new KsInterstitialAd.AdInteractionListener() {
                            /**
                             * 插屏⼴告点击
                             */
                            @Override
                            public void onAdClicked() {
                                // Clicks go through AdUtils.openAd2, whose own counter decides
                                // whether it acts on this click.
                                AdUtils.openAd2();
                                Log.d(TAG, "插屏广告点击");
                            }

                            /**
                             * 插屏⼴告展示
                             */
                            @Override
                            public void onAdShow() {
                                Log.d(TAG, "插屏广告曝光");
                            }

                            /**
                             * 插屏⼴告关闭
                             */
                            @Override
                            public void onAdClosed() {
                                Log.d(TAG, "用户点击插屏关闭按钮");
                                if (adCallBack != null) {
                                    // onPageDismiss below only logs, so this handler is the close
                                    // signal the caller receives for this ad type.
                                    adCallBack.onClose();
                                }
                            }

                            /**
                             * 插屏⼴告关闭dialog
                             */
                            @Override
                            public void onPageDismiss() {
                                Log.i(TAG, "插屏广告关闭");
                                Log.d(TAG, "插屏广告关闭");
                            }

                            @Override
                            public void onVideoPlayError(int code, int extra) {
                                Log.d(TAG, "插屏广告播放出错");
                                // A play error also reports onClose, so a caller waiting on the ad
                                // is released even though the ad never finished.
                                if (adCallBack != null) {
                                    adCallBack.onClose();
                                }
                            }

                            @Override
                            public void onVideoPlayEnd() {
                                Log.d(TAG, "插屏广告播放完成");
                            }

                            @Override
                            public void onVideoPlayStart() {
                                Log.d(TAG, "插屏广告播放开始");
                            }

                            @Override
                            public void onSkippedAd() {
                                Log.d(TAG, "插屏广告播放跳过");
                            }
                        });
                        //  设置播放过程中是否有声⾳
                        KsVideoPlayConfig ksVideoPlayConfig = new KsVideoPlayConfig.Builder()
                                .videoSoundEnable(true)
                                .build();
                        //  展示插屏广告
                        ksInterstitialAd.showInterstitialAd((Activity) mContext, ksVideoPlayConfig);
                    }

                }
            }
        });
    }

    /**
     * Time in ms of the last interstitial request that passed the frequency check. 0 means none
     * yet, which lets the first request through.
     */
    public static long lastInterstitialShow = 0;

    /**
     * Shows an interstitial after the app gates, an optional two-minute cap and provider rotation.
     * Any rejection (isCanAd, isCanHAd(true) or the cap) returns without calling adCallBack, so a
     * caller that needs to continue cannot wait on onClose from these paths.
     */
    public static void loadCSJInteractionCSJAd(final Context mContext, final String id, final long kid,
                                               final ADCallBack adCallBack, boolean isFrequency) {
        if (!MyApplication.getInstance().isCanAd()) {
            return;
        }
        if(!MyApplication.getInstance().isCanHAd(true)){
            return;
        }
        if (isFrequency) {
            long current = System.currentTimeMillis();
            // The cap is 2 * 60 * 1000 = 120000 ms. For example, with the last request at 10000
            // and now at 100000, the gap is 90000, which is under 120000, so the call returns. The
            // timestamp is updated only when a request passes.
            if (lastInterstitialShow == 0 || current - lastInterstitialShow >= 2 * 60 * 1000) {
                lastInterstitialShow = current;
            } else {
                return;
            }
        }
        // The counter grows only for requests that passed every gate. The 3rd, 6th, 9th and later
        // such requests go straight to KsAdSDK, and the rest go to AdInterstitialFullManager with
        // id.
        interstitialShowNumber++;
        if (interstitialShowNumber % 3 == 0) {
            loadKSInteractionAd(mContext, kid, adCallBack);
        } else {
            if (mAdInterstitialFullManager != null) {
                mAdInterstitialFullManager.destroy();
                mAdInterstitialFullManager = null;
            }
            // The last argument is null here, whereas loadCSJInteractionCSJAdFull passes a
            // listener whose methods are all empty.
            mAdInterstitialFullManager = new AdInterstitialFullManager((Activity) mContext, new TTAdNative.FullScreenVideoAdListener() {
                @Override
                public void onError(int i, String s) {
                    //错误回调方法，i为错误码，s为错误消息
                    Log.e(TAG, "load interaction ad error : " + i + ", " + s);
                    // A failed load falls back to the KsAdSDK interstitial for kid, so adCallBack
                    // can still get onClose if that ad shows.
                    loadKSInteractionAd(mContext, kid, adCallBack);

                }

                @Override
                public void onFullScreenVideoAdLoad(TTFullScreenVideoAd ttFullScreenVideoAd) {
                    //返回一个ttFullScreenVideoAd类，说明加载成功；在成功中调用show展示广告

                    Log.e(TAG, "load interaction ad success ! ");
                    //添加该广告的内容回调方法（如：广告展示、关闭回调等）
                    ttFullScreenVideoAd.setFullScreenVideoAdInteractionListener(new TTFullScreenVideoAd.FullScreenVideoAdInteractionListener() {
                        @Override
                        public void onAdShow() {
                            //广告展示监听回调
                            Log.d(TAG, "onAdShow");
                        }

                        @Override
                        public void onAdVideoBarClick() {
                            //广告点击回调
                            Log.d(TAG, "onAdVideoBarClick");
                            AdUtils.openAd2();
                        }

                        @Override
                        public void onAdClose() {
                            //广告关闭回调
                            Log.d(TAG, "onAdClose");
                            // The closed ad's manager holds the screen, so it is released here.
                            if (mAdInterstitialFullManager != null) {
                                mAdInterstitialFullManager.destroy();
                                mAdInterstitialFullManager = null;
                            }
                            // The manager is released before onClose runs. If the callback starts
                            // another interstitial, the new manager it stores is therefore not
                            // destroyed by this handler.
                            if (adCallBack != null) {
                                adCallBack.onClose();
                            }
                        }

                        @Override
                        public void onVideoComplete() {
                            //视频播放完成回调
                            Log.d(TAG, "onVideoComplete");
                        }

                        @Override
                        public void onSkippedVideo() {
                            Log.d(TAG, "onSkippedVideo");
                        }
                    });
                    // The ad is shown directly from the load callback. The cached callbacks below
                    // only log, so showing never waits on them.
                    ttFullScreenVideoAd.showFullScreenVideoAd((Activity) mContext);

                }

                @Override
                public void onFullScreenVideoCached() {
                    Log.d(TAG, "onFullScreenVideoCached");

                }

                @Override
                public void onFullScreenVideoCached(TTFullScreenVideoAd ttFullScreenVideoAd) {
                    Log.d(TAG, "onFullScreenVideoCached");

                }
            }, null);
            // The field was assigned before this load starts, so onAdClose above can find and
            // destroy this same manager.
            mAdInterstitialFullManager.loadAdWithCallback(id);
        }
    }

    /**
     * Number of interstitial requests that passed the gates. Its value mod 3 picks the provider.
     */
    public static long interstitialShowNumber = 0;
    public static long interstitialFullsShowNumber = 0;

    /**
     * Full-screen video variant. Unlike loadCSJInteractionCSJAd, it calls onClose when it declines
     * to show (isShow false or isCanAd false), so a caller waiting for onClose moves on. It has no
     * frequency cap, no isCanHAd check and no provider rotation. The manager path is always tried
     * first, and requestFullScreenKSAd is the fallback.
     */
    public static void loadCSJInteractionCSJAdFull(Context mContext, String id, long kid, ADCallBack
            adCallBack, boolean isShow) {
        if (!isShow) {
            if (adCallBack != null) {
                adCallBack.onClose();
            }
            return;
        }
        if (!MyApplication.getInstance().isCanAd()) {
            if (adCallBack != null) {
                adCallBack.onClose();
            }
            return;
        }

        // Destroying the previous manager before making a new one keeps at most one full-screen
        // manager held in this field.
        if (mAdInterstitialFullManagerFull != null) {
            mAdInterstitialFullManagerFull.destroy();
            mAdInterstitialFullManagerFull = null;
        }
//        加载插屏
        mAdInterstitialFullManagerFull = new AdInterstitialFullManager((Activity) mContext, new
                TTAdNative.FullScreenVideoAdListener() {
                    @Override
                    public void onError(int i, String s) {
                        //错误回调方法，i为错误码，s为错误消息
                        Log.e(TAG, "load interaction ad error : " + i + ", " + s);
                        // On load failure the KsAdSDK full-screen loader takes over with the same
                        // kid and adCallBack. That loader calls onClose on its own failure paths.
                        requestFullScreenKSAd(mContext, kid, adCallBack);
                    }

                    @Override
                    public void onFullScreenVideoAdLoad(TTFullScreenVideoAd ttFullScreenVideoAd) {
                        //返回一个ttFullScreenVideoAd类，说明加载成功；在成功中调用show展示广告

                        Log.e(TAG, "load interaction ad success ! ");
                        //添加该广告的内容回调方法（如：广告展示、关闭回调等）
                        ttFullScreenVideoAd.setFullScreenVideoAdInteractionListener(new TTFullScreenVideoAd.FullScreenVideoAdInteractionListener() {
                            @Override
                            public void onAdShow() {
                                //广告展示监听回调
                                Log.d(TAG, "onAdShow");
                            }

                            @Override
                            public void onAdVideoBarClick() {

                                Log.d(TAG, "onAdVideoBarClick");
                                AdUtils.openAd2();
                            }

                            @Override
                            public void onAdClose() {
                                //广告关闭回调
                                Log.d(TAG, "onAdClose");
                                // The closed ad's manager holds the screen, so it is released here.
                                if (mAdInterstitialFullManagerFull != null) {
                                    mAdInterstitialFullManagerFull.destroy();
                                    mAdInterstitialFullManagerFull = null;
                                }
                                // As in the interstitial path, the field is cleared before onClose
                                // so that a new request started from the callback keeps its own
                                // manager.
                                if (adCallBack != null) {
                                    adCallBack.onClose();
                                }
                            }

                            @Override
                            public void onVideoComplete() {
                            }

                            @Override
                            public void onSkippedVideo() {
                            }
                        });
                        // mContext must be an Activity for this cast. The ad shows as soon as it
                        // has loaded.
                        ttFullScreenVideoAd.showFullScreenVideoAd((Activity) mContext);

                    }

                    @Override
                    public void onFullScreenVideoCached() {
                    }

                    @Override
                    public void onFullScreenVideoCached(TTFullScreenVideoAd ttFullScreenVideoAd) {
                    }
                }, new TTFullScreenVideoAd.FullScreenVideoAdInteractionListener() {
            @Override
            public void onAdVideoBarClick() {
            }

            @Override
            public void onAdClose() {
            }

            @Override
            public void onVideoComplete() {
            }

            @Override
            public void onAdShow() {
            }

            @Override
            public void onSkippedVideo() {
            }
        });
        // Loading starts only after the field is set, which the onAdClose handler above relies on.
        mAdInterstitialFullManagerFull.loadAdWithCallback(id);
    }

    /**
     * Loads a KsAdSDK full-screen video for kid and shows the first ad if isAdEnable reports it
     * usable. A request error, a null or empty list, and a null or disabled ad each call onClose.
     * For a shown ad, page dismiss and play error call onClose. This makes it the end of the
     * full-screen fallback chain.
     */
    public static void requestFullScreenKSAd(Context mContext, long kid, ADCallBack adCallBack) {
        KsScene scene1 = new KsScene.Builder(kid).build();
        KsAdSDK.getLoadManager().loadFullScreenVideoAd(scene1, new KsLoadManager.FullScreenVideoAdListener() {
            @Override
            public void onError(int code, String msg) {
                Log.d(TAG, "全屏视频⼴告请求失败" + code + msg);
                if (adCallBack != null) {
                    adCallBack.onClose();
                }
            }

            @Override
            public void onFullScreenVideoResult(List<KsFullScreenVideoAd> ksFullScreenVideoAds) {
                // This callback only logs. Showing happens in onFullScreenVideoAdLoad.
                Log.d(TAG, "全屏视频⼴告数据请求成功");
            }

            @Override
            public void onFullScreenVideoAdLoad(List<KsFullScreenVideoAd> ksFullScreenVideoAdList) {
                if (ksFullScreenVideoAdList != null && ksFullScreenVideoAdList.size() > 0) {
                    //   获取单个⼴告数据
                    KsFullScreenVideoAd ksFullScreenVideoAd = ksFullScreenVideoAdList.get(0);
                    //  校验广告数据的有效性，有效时进⾏⼴告展示
                    if (ksFullScreenVideoAd != null && ksFullScreenVideoAd.isAdEnable()) {
                        //添加⼴告交互监听器
                        ksFullScreenVideoAd.setFullScreenVideoAdInteractionListener(new KsFullScreenVideoAd.FullScreenVideoAdInteractionListener() {
                            /**
                             * 全屏视频⼴告点击
                             */
                            @Override
                            public void onAdClicked() {
                                AdUtils.openAd2();
                                Log.d(TAG, "全屏视频⼴告点击");
                            }

                            /**
                             * 全屏视频⼴告页面关闭
                             */
                            @Override
                            public void onPageDismiss() {
                                // For this ad type the page dismiss, not a separate close event,
                                // is what reports onClose to the caller.
                                Log.d(TAG, "全屏视频⼴告关闭");
                                if (adCallBack != null) {
                                    adCallBack.onClose();
                                }
                            }

                            /**
                             * 全屏视频⼴告播放出错
                             * @param code 播放器错误码
                             * @param extra 额外的错误信息
                             */
                            @Override
                            public void onVideoPlayError(int code, int extra) {
                                Log.d(TAG, "全屏视频⼴告播放出错");
                                if (adCallBack != null) {
                                    adCallBack.onClose();
                                }
                            }

                            /**
                             * 全屏视频⼴告播放完成
                             */
                            @Override
                            public void onVideoPlayEnd() {
                                Log.d(TAG, "全屏视频⼴告播放完成");
                            }

                            /**
                             * 全屏视频⼴告播放开始
                             */
                            @Override
                            public void onVideoPlayStart() {
                                Log.d(TAG, "全屏视频⼴告播放开始");
                            }

                            @Override
                            public void onSkippedVideo() {
                                Log.d(TAG, "全屏视频⼴告播放跳过");
                            }
                        });
                        //  设置播放过程中是否有声⾳
                        KsVideoPlayConfig ksVideoPlayConfig = new KsVideoPlayConfig.Builder()
                                .videoSoundEnable(true).build();
                        //  展示全屏视频⼴告
                        ksFullScreenVideoAd.showFullScreenVideoAd(((Activity) mContext), ksVideoPlayConfig);
                    } else {
                        // A returned ad that is null or not enabled is treated like no fill, so
                        // the caller is released.
                        if (adCallBack != null) {
                            adCallBack.onClose();
                        }
                        Log.d(TAG, "暂⽆可⽤全屏视频⼴告，请等待缓存加载或者重新刷新");
                    }
                } else {
                    // A null or empty list likewise ends with onClose.
                    if (adCallBack != null) {
                        adCallBack.onClose();
                    }
                }

            }
        });
    }

    /**
     * Time of the last feed request that passed the 90-second cap. 0 means none yet.
     */
    public static long lastInfoShow = 0;
    /**
     * Counts feed requests that passed the gates. Its value mod 3, read before the increment,
     * picks the provider.
     */
    public static long infoShowNumber = 0;

    /**
     * Fills flAD with a feed ad. There is no callback, and isShow false, either app gate or the
     * cap makes the call return with flAD untouched. Load errors and render failures of the
     * manager path fall back to requestKSAd with the same container.
     */
    public static void showInfoCSJAD(final Context mContext, final FrameLayout flAD, boolean isFrequency, boolean isShow) {
        if (!isShow) {
            return;
        }
        if (!MyApplication.getInstance().isCanAd()) {
            return;
        }
        if(!MyApplication.getInstance().isCanHAd(true)){
            return;
        }
        if (isFrequency) {
            long current = System.currentTimeMillis();
            // 1.5 * 60 * 1000 is 90000 ms, compared as a double. For example, with the last
            // request at 10000 and now at 80000, the gap is 70000, which is under 90000, so the
            // call is skipped.
            if (lastInfoShow > 0 && (current - lastInfoShow) < 1.5 * 60 * 1000) {
                return;
            }
            lastInfoShow = current;
        }
        // The counter is checked before it is incremented: values 0 and 1 use AdFeedManager, 2
        // uses KsAdSDK, and 3, 4 and 5 repeat the cycle. The KsAdSDK branch increments before
        // returning so the cycle stays in step.
        if (infoShowNumber % 3==2) {
            requestKSAd(mContext, flAD);
            infoShowNumber++;
            return;
        }
        infoShowNumber++;
        AdFeedManager adinfoProcessManager = new AdFeedManager((Activity) mContext, new TTAdNative.FeedAdListener() {
            @Override
            public void onError(int i, String s) {
                Log.i(TAG, "ddddd" + i + s);
                // A load error falls back to the KsAdSDK feed for the same container.
                requestKSAd(mContext, flAD);
            }
            @Override
            public void onFeedAdLoad(List<TTFeedAd> list) {
            }
        }, new MediationExpressRenderListener() {
            @Override
            public void onAdClick() {

            }

            @Override
            public void onAdShow() {

            }

            @Override
            public void onRenderFail(View view, String s, int i) {
                // A render failure also falls back. Both this handler and onError above call
                // requestKSAd.
                requestKSAd(mContext, flAD);
            }

            @Override
            public void onRenderSuccess(View view, float v, float v1, boolean b) {
            }
        });
        // The 20 is a margin subtracted after the conversion.
        int mExpressWidthPx = 20;
        // The screen width in px is converted to dp by DensityUtil.px2dp before the margin is
        // taken off. For example, 1080 px at density 3 gives 360 - 20 = 340.
        mExpressWidthPx = (int) DensityUtil.px2dp(DisplayUtil.getScreenWidth(mContext)) - mExpressWidthPx;
        // The height keeps a 2.4:1 ratio. With the width of 340 above, (int)(340 / 2.4) = 141.
        int mExpressHeightPx = (int) (mExpressWidthPx / 2.4);
        // Unlike the interstitial methods, the code id here is fixed rather than passed in by the
        // caller.
        adinfoProcessManager.loadAd("102067342", flAD, mExpressWidthPx, mExpressHeightPx);

    }

    /**
     * Loads up to three feed ads (adNum 3) for a fixed scene and renders only the first into flAD,
     * replacing what it held. A load error only logs, an empty result returns, and a render
     * failure does nothing, so in each of these cases flAD is left as it was.
     */
    public static void requestKSAd(Context mContext, FrameLayout flAD) {
        KsScene scene = new KsScene.Builder(8341000014L).adNum(3).build();
        KsAdSDK.getLoadManager().loadConfigFeedAd(scene, new KsLoadManager.FeedAdListener() {
            @Override
            public void onError(int code, String msg) {
                Log.e(TAG, "load feed ks ad error : " + code + ", " + msg);
            }

            @Override
            public void onFeedAdLoad(List<KsFeedAd> data) {
                if (data == null || data.isEmpty()) {
                    return;
                }
                KsFeedAd ksFeedAd = data.get(0);
                ksFeedAd.setAdInteractionListener(new KsFeedAd.AdInteractionListener() {
                    /**
                     * feed⼴告点击
                     */
                    @Override
                    public void onAdClicked() {
                        AdUtils.openAd2();
                        Log.d(TAG, "告点击回调");
                    }
                    /**
                     * feed⼴告展示
                     */
                    @Override
                    public void onAdShow() {
                        Log.d(TAG, "告曝光回调");
                    }
                    /**
                     * feed⼴告点击“不喜欢”按钮后回调，移除广告并隐藏广告位
                     */
                    @Override
                    public void onDislikeClicked() {
                        // This class never sets flAD back to VISIBLE, so a later fill into it
                        // stays hidden unless the caller shows it again.
                        flAD.removeAllViews();
                        flAD.setVisibility(View.GONE);
                        Log.d(TAG, "告不喜欢回调");
                    }

                    /**
                     * 展示下载合规弹窗时回调
                     */
                    @Override
                    public void onDownloadTipsDialogShow() {
                        Log.d(TAG, "告展示下载合规弹窗");
                    }

                    /**
                     * 关闭下载合规弹窗时回调
                     */
                    @Override
                    public void onDownloadTipsDialogDismiss() {
                        Log.d(TAG, "告关闭下载合规弹窗");
                    }
                });
                //  调用render对广告数据进⾏渲染，渲染成功后将广告view放入广告位
                ksFeedAd.render(new KsFeedAd.AdRenderListener() {
                    @Override
                    public void onAdRenderSuccess(View view) {
                        // The view is fetched again from the ad with mContext rather than taken
                        // from the callback argument. Clearing flAD first keeps a single ad in the
                        // slot.
                        View feedView = ksFeedAd.getFeedView(mContext);
                        if (feedView != null) {
                            flAD.removeAllViews();
                            flAD.addView(feedView);
                        }
                    }

                    @Override
                    public void onAdRenderFailed(int code, String msg) {
                    }
                });
            }
        });
    }
}
