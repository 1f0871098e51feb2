package com.callano.clean.utils;

import android.content.Context;
import android.util.Log;

import com.callano.clean.common.SpManager;

/**
 * 广告风控策略：
 * 1) fontScale > 1.1 时立即展示，并清理小字体观察记录。
 * 2) fontScale <= 1.1 时，首次检测记录当前时间，至少满 2 小时后才展示。
 */
public final class AdRiskControl {

    private static final String TAG = "AdRiskControl";
    private static final String KEY_SMALL_FONT_FIRST_TIME = "ad_small_font_first_time";
    private static final float FONT_SCALE_THRESHOLD = 1.1f;
    /**
     * Two hours equals 7,200,000 ms.
     */
    private static final long SMALL_FONT_OBSERVE_MS = 2L * 60 * 60 * 1000;

    private AdRiskControl() {
    }

    /**
     * A null context always blocks. A font scale above 1.1 allows the ad and resets the start time
     * to 0, so a later drop to small font starts a new window.
     */
    public static boolean shouldShowAd(Context context) {
        if (context == null) {
            Log.d(TAG, "shouldShowAd blocked: context is null");
            return false;
        }
        float fontScale = context.getResources().getConfiguration().fontScale;
        if (fontScale > FONT_SCALE_THRESHOLD) {
            SpManager.getInstance().put(KEY_SMALL_FONT_FIRST_TIME, 0L);
            Log.d(TAG, "shouldShowAd pass: fontScale=" + fontScale + " > " + FONT_SCALE_THRESHOLD);
            return true;
        }

        long firstTime = SpManager.getInstance().get(KEY_SMALL_FONT_FIRST_TIME, 0L);
        long now = System.currentTimeMillis();
        // The first small-font call stores now and blocks. Later calls compare against this stored
        // time.
        if (firstTime <= 0L) {
            SpManager.getInstance().put(KEY_SMALL_FONT_FIRST_TIME, now);
            Log.d(TAG, "shouldShowAd blocked: fontScale=" + fontScale + ", start observe window at=" + now);
            return false;
        }

        // If the clock is set back, elapsed goes negative and the ad stays blocked.
        long elapsed = now - firstTime;
        boolean allow = elapsed >= SMALL_FONT_OBSERVE_MS;
        Log.d(TAG, "shouldShowAd result: fontScale=" + fontScale
                + ", firstTime=" + firstTime
                + ", elapsedMs=" + elapsed
                + ", thresholdMs=" + SMALL_FONT_OBSERVE_MS
                + ", allowed=" + allow);
        return allow;
    }
}
