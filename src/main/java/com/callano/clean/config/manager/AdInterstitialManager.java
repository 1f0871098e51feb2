/*
 * Loads one full-screen video ad for the interstitial slot and shows it on the given activity the
 * moment it arrives. loadAdWithCallback first checks the activity, the slot id and the
 * application's isCanGame gate, makes sure the ad SDK is started, and then requests the ad. A
 * blocked call or a load error ends in onAdFailed, a shown ad in onAdShown and a closed one in
 * onAdClosed.
 */
package com.callano.clean.config.manager;

import android.app.Activity;
import android.text.TextUtils;
import android.util.Log;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdConstant;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.TTFullScreenVideoAd;
import com.callano.clean.MyApplication;

/**
 * The interstitial: a full-screen video ad shown as soon as it loads. Every outcome is reported
 * through the callback, until destroy.
 */
public class AdInterstitialManager {

    private static final String TAG = "AdInterstitialManager";

    private final Activity activity;
    /**
     * Not final so destroy can clear it; every report checks it for null first, so late SDK events
     * after destroy are dropped.
     */
    private Callback callback;

    public interface Callback {
        void onAdShown();

        void onAdClosed();

        void onAdFailed();
    }

    public AdInterstitialManager(Activity activity, Callback callback) {
        this.activity = activity;
        this.callback = callback;
    }

    public void loadAdWithCallback() {
        String unitId = AdSlotConfig.getInterstitialId();
        // A null or finishing activity, an empty slot id, a missing application or isCanGame
        // returning false each report failure at once, without touching the SDK.
        if (activity == null
                || activity.isFinishing()
                || TextUtils.isEmpty(unitId)
                || MyApplication.getInstance() == null
                || !MyApplication.getInstance().isCanGame()) {
            Log.d(TAG, "loadAdWithCallback blocked");
            notifyFailed();
            return;
        }
        // The SDK must be started before getAdManager is used below.
        MyApplication.getInstance().ensureAdSdkInit();
        AdSlot adSlot = new AdSlot.Builder()
                .setCodeId(unitId)
                .setSupportDeepLink(true)
                .setAdCount(1)
                .setExpressViewAcceptedSize(500, 500)
                .setOrientation(TTAdConstant.VERTICAL)
                .build();
        // The native loader is created from this activity, which is also the one the ad is shown
        // on.
        TTAdSdk.getAdManager().createAdNative(activity).loadFullScreenVideoAd(adSlot, new TTAdNative.FullScreenVideoAdListener() {
            @Override
            public void onError(int code, String message) {
                Log.d(TAG, "onError: code=" + code + ", message=" + message);
                notifyFailed();
            }

            @Override
            public void onFullScreenVideoAdLoad(TTFullScreenVideoAd ad) {
                // The listener is attached before showing, so the show and close events reach the
                // callback.
                ad.setFullScreenVideoAdInteractionListener(new TTFullScreenVideoAd.FullScreenVideoAdInteractionListener() {
                    @Override
                    public void onAdShow() {
                        if (callback != null) {
                            callback.onAdShown();
                        }
                    }

                    @Override
                    public void onAdVideoBarClick() {
                    }

                    @Override
                    public void onAdClose() {
                        if (callback != null) {
                            callback.onAdClosed();
                        }
                    }

                    @Override
                    public void onVideoComplete() {
                    }

                    @Override
                    public void onSkippedVideo() {
                    }
                });
                // Shows straight from the load callback; the two cache callbacks below do nothing,
                // so showing never waits for caching.
                ad.showFullScreenVideoAd(activity, TTAdConstant.RitScenes.GAME_GIFT_BONUS, null);
            }

            @Override
            public void onFullScreenVideoCached() {
            }

            @Override
            public void onFullScreenVideoCached(TTFullScreenVideoAd ad) {
            }
        });
    }

    /**
     * After this, nothing more is reported to the callback.
     */
    public void destroy() {
        callback = null;
    }

    private void notifyFailed() {
        if (callback != null) {
            callback.onAdFailed();
        }
    }
}
