/*
 * Loads a feed ad from the TTAdSdk for the unit id given by AdSlotConfig, renders it as an express
 * view and passes the result to a Callback. loadAdWithCallback first checks the activity, the unit
 * id and the application ad flag, and reports onAdFailed if any check fails. Otherwise it builds
 * an AdSlot, requests feed ads and keeps the first result in feedAd. After rendering succeeds the
 * Callback gets onAdLoaded, and choosing a dislike reason reports onAdClosed. destroy releases the
 * kept ad, and the print methods do nothing.
 */
package com.callano.clean.config.manager;

import android.app.Activity;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdConstant;
import com.bytedance.sdk.openadsdk.TTAdDislike;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.TTFeedAd;
import com.bytedance.sdk.openadsdk.TTNativeAd;
import com.callano.clean.MyApplication;

import java.util.List;

public class AdFeedManager {

    private static final String TAG = "AdFeedManager";

    private final Activity activity;
    private final Callback callback;
    /**
     * Set in the SDK load callback and cleared by destroy; it stays null until a load returns at
     * least one ad.
     */
    private TTFeedAd feedAd;

    /**
     * onAdLoaded arrives only after rendering succeeds, not when the load itself returns.
     * onAdFailed can come from the guard checks, an SDK error or an empty result.
     */
    public interface Callback {
        void onAdLoaded(TTFeedAd feedAd, View expressView);

        void onAdClosed();

        void onAdFailed();
    }

    public AdFeedManager(Activity activity, Callback callback) {
        this.activity = activity;
        this.callback = callback;
    }

    /**
     * adCount is the requested ad count, and width and height the accepted express size. adType
     * is only logged. Every outcome is reported through the callback.
     */
    public void loadAdWithCallback(int adCount, int width, int height, int adType) {
        String unitId = AdSlotConfig.getFeedId();
        if (activity == null
                || activity.isFinishing()
                || TextUtils.isEmpty(unitId)
                || MyApplication.getInstance() == null
                || !MyApplication.getInstance().isCanGame()) {
            Log.d(TAG, "loadAdWithCallback blocked: activityNull=" + (activity == null)
                    + ", activityFinishing=" + (activity != null && activity.isFinishing())
                    + ", unitIdEmpty=" + TextUtils.isEmpty(unitId)
                    + ", appNull=" + (MyApplication.getInstance() == null)
                    + ", canShowAd=" + (MyApplication.getInstance() != null && MyApplication.getInstance().isCanGame())
                    + ", adCount=" + adCount
                    + ", width=" + width
                    + ", height=" + height
                    + ", adType=" + adType);
            notifyFailed();
            return;
        }
        // Called only after the guard passes, so SDK setup is requested only when an ad will
        // really be loaded.
        MyApplication.getInstance().ensureAdSdkInit();
        Log.d(TAG, "loadAdWithCallback start: unitId=" + unitId
                + ", adCount=" + adCount
                + ", width=" + width
                + ", height=" + height
                + ", adType=" + adType);

        // A zero or negative adCount is raised to 1, so 0 becomes 1. Width and height go straight
        // into the accepted express size.
        AdSlot adSlot = new AdSlot.Builder()
                .setCodeId(unitId)
                .setAdCount(Math.max(1, adCount))
                .setExpressViewAcceptedSize(width, height)
                .setOrientation(TTAdConstant.HORIZONTAL)
                .build();

        TTAdSdk.getAdManager().createAdNative(activity).loadFeedAd(adSlot, new TTAdNative.FeedAdListener() {
            @Override
            public void onError(int code, String message) {
                Log.d(TAG, "onError: code=" + code + ", message=" + message);
                notifyFailed();
            }

            @Override
            public void onFeedAdLoad(List<TTFeedAd> ads) {
                // A null or empty list is reported the same way as an SDK error.
                if (ads == null || ads.isEmpty()) {
                    Log.d(TAG, "onFeedAdLoad empty");
                    notifyFailed();
                    return;
                }

                // Only the first ad is kept, even when adCount asked for several.
                feedAd = ads.get(0);
                Log.d(TAG, "onFeedAdLoad success: count=" + ads.size());

                // Choosing a dislike reason reports onAdClosed to the caller. Showing and
                // cancelling the dislike dialog only write to the log.
                feedAd.setDislikeCallback(activity, new TTAdDislike.DislikeInteractionCallback() {
                    @Override
                    public void onShow() {
                        Log.d(TAG, "onDislikeShow");
                    }

                    @Override
                    public void onSelected(int position, String value, boolean enforce) {
                        Log.d(TAG, "onDislikeSelected: position=" + position + ", value=" + value + ", enforce=" + enforce);
                        if (callback != null) {
                            callback.onAdClosed();
                        }
                    }

                    @Override
                    public void onCancel() {
                        Log.d(TAG, "onDislikeCancel");
                    }
                });

                feedAd.setExpressRenderListener(new TTNativeAd.ExpressRenderListener() {
                    @Override
                    public void onRenderSuccess(View view, float width, float height, boolean isExpress) {
                        Log.d(TAG, "onRenderSuccess: width=" + width + ", height=" + height + ", isExpress=" + isExpress);
                        if (callback != null) {
                            // The ad is read from the field at render time and passed together
                            // with the rendered view.
                            callback.onAdLoaded(feedAd, view);
                        }
                    }
                });
                // Rendering starts only after both listeners are attached, so the success callback
                // cannot fire before a listener is there to receive it.
                feedAd.render();
                Log.d(TAG, "render feed ad");
            }
        });
    }

    /**
     * Returns the last loaded TTFeedAd typed as Object, or null before any load and after destroy.
     */
    public Object getGMUnifiedNativeAd() {
        return feedAd;
    }

    public void printLoadAdInfo() {
        // no-op
    }

    public void printLoadFailAdnInfo() {
        // no-op
    }

    public void printShowAdInfo(Object iMediationNativeAdInfo) {
        // no-op
    }

    public void destroy() {
        // The ad is destroyed and the field is cleared, so a second call does nothing.
        if (feedAd != null) {
            feedAd.destroy();
            feedAd = null;
        }
    }

    private void notifyFailed() {
        Log.d(TAG, "notifyFailed");
        if (callback != null) {
            callback.onAdFailed();
        }
    }
}
