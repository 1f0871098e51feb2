/*
 * Loads and shows Kuaishou SDK ads (KsAdSDK) of three kinds: a feed ad placed into a caller's
 * FrameLayout, full-screen video ads, and interstitial ads. Each request goes through
 * KsAdSDK.getLoadManager() and finishes in a listener callback, where the first ad in the returned
 * list gets an interaction listener and is shown; every click goes to AdUtils.openAd(). A
 * full-screen video can be loaded ahead into the shared static field by initFullScreenAd and shown
 * later by requestFullScreenAd, so that pair must be called in that order. The other full-screen
 * path and the interstitial path load and show in one step.
 */
package com.callano.clean.utils;

import android.app.Activity;
import android.content.Context;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;

import com.callano.clean.common.UserDataCacheManager;
import com.kwad.sdk.api.KsAdSDK;
import com.kwad.sdk.api.KsFeedAd;
import com.kwad.sdk.api.KsFullScreenVideoAd;
import com.kwad.sdk.api.KsInterstitialAd;
import com.kwad.sdk.api.KsLoadManager;
import com.kwad.sdk.api.KsScene;
import com.kwad.sdk.api.KsVideoPlayConfig;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

/**
 * Holds only static members; the one piece of shared state is the cached full-screen ad below.
 */
public class KsAdUtils {

    public static final String TAG = "KsAdUtils";
    /**
     * Written by initFullScreenAd, which clears it first and sets it on a successful load, and
     * read by requestFullScreenAd; null means nothing is cached yet or the last load did not
     * succeed.
     */
    public static KsFullScreenVideoAd mFullScreenVideoAd;

    /**
     * 信息流广告请求
     */
    public static void requestKSAd(Context context, FrameLayout flAd) {
        // Requests up to three feed ads for a fixed placement id, unlike the other loaders, which
        // take the id from the caller; only the first ad returned is ever shown.
        KsScene feedScene = new KsScene.Builder(8341000014L) // 此处传入测试代码位或者正式代码位
                .adNum(3).build();
        KsAdSDK.getLoadManager().loadFeedAd(feedScene, new KsLoadManager.FeedAdListener() {
            @Override
            public void onError(int code, String msg) {
                Log.e(TAG, "load feed ks ad error : " + code + ", " + msg);
            }

            @Override
            public void onFeedAdLoad(List<KsFeedAd> adList) {
                // A null or empty list leaves the container untouched, so whatever it showed
                // before stays visible.
                if (adList == null || adList.isEmpty()) return;
                KsFeedAd ksFeedAd = adList.get(0);//一个广告条
                ksFeedAd.setAdInteractionListener(new KsFeedAd.AdInteractionListener() {
                    @Override
                    public void onAdClicked() {
                        AdUtils.openAd();
                        Log.d(TAG, "告点击回调");
                    }

                    @Override
                    public void onAdShow() {
                        Log.d(TAG, "告曝光回调");
                    }

                    // Dismissing hides the slot and saves today's date through
                    // UserDataCacheManager as a yyyy-MM-dd string in the device's default time
                    // zone; this class never reads that date back.
                    @Override
                    public void onDislikeClicked() {
                        flAd.removeAllViews();
                        flAd.setVisibility(View.GONE);
                        SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd");
                        Date date = new Date();
                        String closeDate = formatter.format(date);
                        UserDataCacheManager.getInstance().setCloseAdDate(closeDate);
                        Log.d(TAG, "告不喜欢回调");
                    }

                    @Override
                    public void onDownloadTipsDialogShow() {
                        Log.d(TAG, "告展示下载合规弹窗");
                    }

                    @Override
                    public void onDownloadTipsDialogDismiss() {
                        Log.d(TAG, "告关闭下载合规弹窗");
                    }
                });
                // The feed view is built with the context passed to requestKSAd.
                View feedView = ksFeedAd.getFeedView(context);
                // Clearing first makes a repeat call replace the previous ad view instead of
                // stacking a second one beside it.
                flAd.removeAllViews();
                flAd.addView(feedView);
            }
        });
    }

    public static void initFullScreenAd(Context context, long codeId) {
        // Dropping the old ad before loading means requestFullScreenAd finds null and returns
        // until this load's onFullScreenVideoAdLoad runs; if the load fails, the field stays null.
        if (mFullScreenVideoAd != null) mFullScreenVideoAd = null;
        KsScene mVideoScene = new KsScene.Builder(codeId).build(); // 此处传入测试代码位或者正式代码位
        KsAdSDK.getLoadManager().loadFullScreenVideoAd(mVideoScene, new KsLoadManager.FullScreenVideoAdListener() {
            @Override
            public void onError(int code, String msg) {
                Log.d(TAG, "全屏视频\u2f34告请求失败" + code + msg);
            }

            // Only logs; the field is set only in onFullScreenVideoAdLoad below.
            @Override
            public void onFullScreenVideoResult(List<KsFullScreenVideoAd> adList) {
                Log.d(TAG, "全屏视频\u2f34告数据请求成功");
            }

            @Override
            public void onFullScreenVideoAdLoad(List<KsFullScreenVideoAd> adList) {
                if (null == adList || adList.size() <= 0) return;
                // Only the first ad is kept; any others in the list are dropped.
                mFullScreenVideoAd = adList.get(0);
                Log.d(TAG, "全屏视频\u2f34告数据请求且资源缓存成功");
            }
        });
    }

    //展示已缓存的全屏视频广告
    public static void requestFullScreenAd(Context context) {
        // Returns without showing when nothing is cached or the SDK reports that the cached ad is
        // no longer enabled; the caller has to run initFullScreenAd again to get a new one.
        if (mFullScreenVideoAd == null || !mFullScreenVideoAd.isAdEnable()) {
            Log.d(TAG, "暂\u2f46可\u2f64全屏视频\u2f34告，请等待缓存加载或者重新刷新");
            return;
        }
        // The listener is set on every call, replacing any earlier one on the same cached ad; the
        // field is not cleared after showing, so a later call may show the same ad object again if
        // it still reports enabled.
        mFullScreenVideoAd.setFullScreenVideoAdInteractionListener(new KsFullScreenVideoAd.FullScreenVideoAdInteractionListener() {
            @Override
            public void onAdClicked() {
                AdUtils.openAd();
                Log.d(TAG, "全屏视频\u2f34告点击");
            }

            @Override
            public void onPageDismiss() {
                Log.d(TAG, "全屏视频\u2f34告关闭");
            }

            @Override
            public void onVideoPlayError(int code, int arg1) {
                Log.d(TAG, "全屏视频\u2f34告播放出错");
            }

            @Override
            public void onVideoPlayEnd() {
                Log.d(TAG, "全屏视频\u2f34告播放完成");
            }

            @Override
            public void onVideoPlayStart() {
                Log.d(TAG, "全屏视频\u2f34告播放开始");
            }

            @Override
            public void onSkippedVideo() {
                Log.d(TAG, "全屏视频\u2f34告播放跳过");
            }
        });
        // Plays with sound on; every show call in this class builds the same config.
        KsVideoPlayConfig config = new KsVideoPlayConfig.Builder().videoSoundEnable(true).build();
        // The context must be an Activity, or the cast throws ClassCastException.
        mFullScreenVideoAd.showFullScreenVideoAd((Activity) context, config);
    }

    /**
     * Loads and shows in one pass without touching the cached field; the method returns before the
     * ad arrives, and the ad is shown later, inside the load callback.
     */
    public static void requestFullScreenKSAdSync(Context context, long codeId) {
        KsScene mVideoScene = new KsScene.Builder(codeId).build(); // 此处传入测试代码位或者正式代码位
        KsAdSDK.getLoadManager().loadFullScreenVideoAd(mVideoScene, new KsLoadManager.FullScreenVideoAdListener() {
            @Override
            public void onError(int code, String msg) {
                Log.d(TAG, "全屏视频\u2f34告请求失败" + code + msg);
            }

            @Override
            public void onFullScreenVideoResult(List<KsFullScreenVideoAd> adList) {
                Log.d(TAG, "全屏视频\u2f34告数据请求成功");
            }

            @Override
            public void onFullScreenVideoAdLoad(List<KsFullScreenVideoAd> adList) {
                if (null == adList || adList.size() <= 0) return;
                KsFullScreenVideoAd ksFullScreenVideoAd = adList.get(0);
                // Same availability check as requestFullScreenAd, applied to the freshly loaded
                // ad.
                if (ksFullScreenVideoAd == null || !ksFullScreenVideoAd.isAdEnable()) {
                    Log.d(TAG, "暂\u2f46可\u2f64全屏视频\u2f34告，请等待缓存加载或者重新刷新");
                    return;
                }
                ksFullScreenVideoAd.setFullScreenVideoAdInteractionListener(new KsFullScreenVideoAd.FullScreenVideoAdInteractionListener() {
                    @Override
                    public void onAdClicked() {
                        AdUtils.openAd();
                        Log.d(TAG, "全屏视频\u2f34告点击");
                    }

                    @Override
                    public void onPageDismiss() {
                        Log.d(TAG, "全屏视频\u2f34告关闭");
                    }

                    @Override
                    public void onVideoPlayError(int code, int arg1) {
                        Log.d(TAG, "全屏视频\u2f34告播放出错");
                    }

                    @Override
                    public void onVideoPlayEnd() {
                        Log.d(TAG, "全屏视频\u2f34告播放完成");
                    }

                    @Override
                    public void onVideoPlayStart() {
                        Log.d(TAG, "全屏视频\u2f34告播放开始");
                    }

                    @Override
                    public void onSkippedVideo() {
                        Log.d(TAG, "全屏视频\u2f34告播放跳过");
                    }
                });
                KsVideoPlayConfig config = new KsVideoPlayConfig.Builder().videoSoundEnable(true).build();
                // The context captured at call time is used when the load finishes, so it must
                // still be an Activity then, or the cast throws.
                ksFullScreenVideoAd.showFullScreenVideoAd((Activity) context, config);
            }
        });
    }

    /**
     * Follows the same steps as requestFullScreenKSAdSync for an interstitial placement: load,
     * attach a listener to the first ad, then show it.
     */
    public static void requestInterstitialKSAd(Context context, long codeId) {
        KsScene mVideoScene = new KsScene.Builder(codeId).build(); // 此处传入测试代码位或者正式代码位
        KsAdSDK.getLoadManager().loadInterstitialAd(mVideoScene, new KsLoadManager.InterstitialAdListener() {
            // Logs the integer the SDK reports for the request.
            @Override
            public void onRequestResult(int i) {
                Log.d(TAG, "插屏\u2f34告请求填充个数 " + i);
            }

            // Load failures end here, and nothing is logged or shown.
            @Override
            public void onError(int code, String msg) {
                // 加载失败
            }

            @Override
            public void onInterstitialAdLoad(List<KsInterstitialAd> adList) {
                Log.d(TAG, "插屏\u2f34告请求填充个数 onInterstitialAdLoad ");
                if (null == adList || adList.size() <= 0) return;
                KsInterstitialAd ksInterstitialAd = adList.get(0);
                // Guards against a null first element, which the size check above does not rule
                // out.
                if (ksInterstitialAd != null) {
                    ksInterstitialAd.setAdInteractionListener(new KsInterstitialAd.AdInteractionListener() {
                        @Override
                        public void onAdClicked() {
                            AdUtils.openAd();
                            Log.d(TAG, "插屏广告点击");
                        }

                        @Override
                        public void onAdShow() {
                            Log.d(TAG, "插屏广告曝光");
                        }

                        @Override
                        public void onAdClosed() {
                            Log.d(TAG, "用户点击插屏关闭按钮");
                        }

                        // The same message is logged at both info and debug level.
                        @Override
                        public void onPageDismiss() {
                            Log.i(TAG, "插屏广告关闭");
                            Log.d(TAG, "插屏广告关闭");
                        }

                        @Override
                        public void onVideoPlayError(int code, int arg1) {
                            Log.d(TAG, "插屏广告播放出错");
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
                    KsVideoPlayConfig config = new KsVideoPlayConfig.Builder().videoSoundEnable(true).build();
                    ksInterstitialAd.showInterstitialAd((Activity) context, config);
                }
            }
        });
    }

}
