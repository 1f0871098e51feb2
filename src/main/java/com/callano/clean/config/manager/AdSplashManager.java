/*
 * Loads a full-screen splash ad from the TTAdSdk for the unit id from AdSlotConfig and shows it in
 * the given container. loadSplashAd checks the activity, the container, the unit id and the
 * application ad flag. It then requests an ad sized to the screen and passes 3500 as the load
 * timeout. A successful load reports onAdLoaded, and a successful render attaches a listener and
 * places the ad view in the container. Showing and closing the ad are reported as onAdShow and
 * onAdDismissed. Any guard, load or render failure is reported as onAdFailed, and destroy drops
 * the ad reference and empties the container.
 */
package com.callano.clean.config.manager;

import android.app.Activity;
import android.text.TextUtils;
import android.util.Log;
import android.view.ViewGroup;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.CSJAdError;
import com.bytedance.sdk.openadsdk.CSJSplashAd;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.callano.clean.MyApplication;
import com.callano.clean.utils.DisplayUtil;

public class AdSplashManager {

    private static final String TAG = "AdSplashManager";

    /**
     * A caller can receive onAdFailed after onAdLoaded, because render failure and the
     * finishing-activity check both come after the load succeeds.
     */
    public interface SplashCallback {
        void onAdLoaded();

        void onAdShow();

        void onAdDismissed();

        void onAdFailed();
    }

    private final Activity activity;
    private final ViewGroup container;
    private final SplashCallback callback;

    /**
     * Set when the load succeeds, set again when rendering succeeds, and cleared by destroy.
     */
    private CSJSplashAd splashAd;

    public AdSplashManager(Activity activity, ViewGroup container, SplashCallback callback) {
        this.activity = activity;
        this.container = container;
        this.callback = callback;
    }

    public void loadSplashAd() {
        String unitId = AdSlotConfig.getSplashId();
        if (activity == null
                || activity.isFinishing()
                || container == null
                || TextUtils.isEmpty(unitId)
                || MyApplication.getInstance() == null
                || !MyApplication.getInstance().isCanGame()) {
            Log.d(TAG, "loadSplashAd blocked: activityNull=" + (activity == null)
                    + ", activityFinishing=" + (activity != null && activity.isFinishing())
                    + ", containerNull=" + (container == null)
                    + ", unitIdEmpty=" + TextUtils.isEmpty(unitId)
                    + ", appNull=" + (MyApplication.getInstance() == null)
                    + ", canShowAd=" + (MyApplication.getInstance() != null && MyApplication.getInstance().isCanGame()));
            notifyFailed();
            return;
        }
        MyApplication.getInstance().ensureAdSdkInit();
        Log.d(TAG, "loadSplashAd start: unitId=" + unitId);

        TTAdNative adNative = TTAdSdk.getAdManager().createAdNative(activity);
        // The two values from DisplayUtil are used as the accepted image width and height.
        int[] screenSize = DisplayUtil.getScreenWidthAndHeight(activity);
        AdSlot adSlot = new AdSlot.Builder()
                .setCodeId(unitId)
                .setSupportDeepLink(true)
                .setImageAcceptedSize(screenSize[0], screenSize[1])
                .build();

        adNative.loadSplashAd(adSlot, new TTAdNative.CSJSplashAdListener() {
            @Override
            public void onSplashLoadSuccess(CSJSplashAd ad) {
                // The load step only stores the ad and notifies the caller; the view is shown
                // later, in onSplashRenderSuccess.
                splashAd = ad;
                Log.d(TAG, "onSplashLoadSuccess");
                if (callback != null) {
                    callback.onAdLoaded();
                }
            }

            @Override
            public void onSplashLoadFail(CSJAdError error) {
                Log.d(TAG, "onSplashLoadFail: code=" + (error != null ? error.getCode() : -1)
                        + ", msg=" + (error != null ? error.getMsg() : "null"));
                notifyFailed();
            }

            @Override
            public void onSplashRenderSuccess(CSJSplashAd ad) {
                // Rendering can finish after the activity has started finishing. In that case the
                // success is turned into a failure, so nothing is added to a closing screen.
                if (activity == null || activity.isFinishing()) {
                    Log.d(TAG, "onSplashRenderSuccess blocked: activity invalid");
                    notifyFailed();
                    return;
                }
                splashAd = ad;
                Log.d(TAG, "onSplashRenderSuccess: show splash");
                // The listener is set before showSplashView, so the show and close events reach
                // the callback.
                splashAd.setSplashAdListener(new CSJSplashAd.SplashAdListener() {
                    @Override
                    public void onSplashAdShow(CSJSplashAd ad) {
                        Log.d(TAG, "onSplashAdShow");
                        if (callback != null) {
                            callback.onAdShow();
                        }
                    }

                    @Override
                    public void onSplashAdClick(CSJSplashAd ad) {
                        Log.d(TAG, "onSplashAdClick");
                    }

                    @Override
                    public void onSplashAdClose(CSJSplashAd ad, int closeType) {
                        // Every closeType value is reported the same way, as onAdDismissed.
                        Log.d(TAG, "onSplashAdClose: closeType=" + closeType);
                        if (callback != null) {
                            callback.onAdDismissed();
                        }
                    }
                });
                // Removes earlier children so the splash view is the only content of the
                // container.
                container.removeAllViews();
                splashAd.showSplashView(container);
            }

            @Override
            public void onSplashRenderFail(CSJSplashAd ad, CSJAdError error) {
                Log.d(TAG, "onSplashRenderFail: code=" + (error != null ? error.getCode() : -1)
                        + ", msg=" + (error != null ? error.getMsg() : "null"));
                notifyFailed();
            }
        }, 3500);
    }

    public Object getSplashAd() {
        return splashAd;
    }

    public void printInfo() {
        // no-op
    }

    /**
     * Calling this again only clears the container again. The container is emptied even if no ad
     * was ever shown.
     */
    public void destroy() {
        splashAd = null;
        if (container != null) {
            container.removeAllViews();
        }
    }

    private void notifyFailed() {
        Log.d(TAG, "notifyFailed");
        if (callback != null) {
            callback.onAdFailed();
        }
    }
}
