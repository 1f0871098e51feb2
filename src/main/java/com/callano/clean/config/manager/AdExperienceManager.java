/*
 * Decides, after an action such as a clean or speed-up finishes, whether to show an interstitial,
 * a feed ad or nothing. decideAfterAction checks per-process counters and the last-shown times
 * read through SpManager against the caps and cooldowns. The interstitial check comes first and
 * the feed check second. The counters and stored times only advance when the caller reports an ad
 * through markInterstitialShown or markFeedShown. All state is static, and every public method is
 * synchronized on the class.
 */
package com.callano.clean.config.manager;

import android.content.Context;
import android.util.Log;

import com.callano.clean.MyApplication;
import com.callano.clean.common.SpManager;

public final class AdExperienceManager {

    private static final String TAG = "AdExperience";

    public static final String SCENE_CLEAN_RESULT = "clean_result";
    public static final String SCENE_SPEED_RESULT = "speed_result";
    public static final String SCENE_CLEAR_MEMORY_RESULT = "clear_memory_result";
    public static final String SCENE_CPU_COOL_RESULT = "cpu_cool_result";
    public static final String SCENE_CPU_SPEEDUP_RESULT = "cpu_speedup_result";

    private static final String KEY_LAST_INTERSTITIAL_TIME = "ad_last_interstitial_time";
    private static final String KEY_LAST_FEED_TIME = "ad_last_feed_time";

    /**
     * Two minutes between interstitials, measured against the time stored through SpManager.
     */
    private static final long INTERSTITIAL_COOLDOWN_MS = 2 * 60_000L;
    private static final long FEED_COOLDOWN_MS = 45_000L;
    private static final int MAX_INTERSTITIALS_PER_SESSION = 2;
    private static final int MAX_FEEDS_PER_SESSION = 3;

    /**
     * These counters are held only in static memory, so they start at zero in each new process,
     * unlike the stored timestamps.
     */
    private static int sessionInterstitialCount;
    private static int sessionFeedCount;
    /**
     * Counts every call for an interstitial scene, whether or not an ad is shown. Only even counts
     * allow an interstitial, so the first eligible action is skipped, the second may show one, the
     * third is skipped, and so on.
     */
    private static int eligibleInterstitialCount;

    private AdExperienceManager() {
    }

    /**
     * Immutable result of decideAfterAction. At most one of showInterstitial and showFeed is true,
     * and fallbackToFeed is only set together with showInterstitial.
     */
    public static final class Decision {
        private final boolean showInterstitial;
        private final boolean showFeed;
        private final boolean fallbackToFeed;

        private Decision(boolean showInterstitial, boolean showFeed, boolean fallbackToFeed) {
            this.showInterstitial = showInterstitial;
            this.showFeed = showFeed;
            this.fallbackToFeed = fallbackToFeed;
        }

        public static Decision none() {
            return new Decision(false, false, false);
        }

        public boolean shouldShowInterstitial() {
            return showInterstitial;
        }

        public boolean shouldShowFeed() {
            return showFeed;
        }

        public boolean shouldFallbackToFeed() {
            return fallbackToFeed;
        }
    }

    public static synchronized Decision decideAfterAction(Context context, String scene, boolean feedAllowed) {
        boolean adEnabled = isAdEnabled();
        // This check runs before the eligible count is touched, so calls made while ads are off or
        // without a context do not shift the alternation.
        if (!adEnabled || context == null) {
            Log.d(TAG, "decideAfterAction blocked: scene=" + scene
                    + ", supportsFeed=" + feedAllowed
                    + ", contextNull=" + (context == null)
                    + ", adEnabled=" + adEnabled);
            return Decision.none();
        }

        boolean interstitialEligible = isInterstitialScene(scene);
        boolean feedEligible = feedAllowed && isFeedScene(scene);
        if (interstitialEligible) {
            // The count is raised before the cap and cooldown checks, so a call blocked by the
            // cooldown still flips the parity.
            eligibleInterstitialCount++;
        }
        long now = System.currentTimeMillis();
        // A missing stored time defaults to 0, so the first check ever passes the cooldown,
        // because now minus 0 is far above either limit.
        long lastInterstitialTime = SpManager.getInstance().get(KEY_LAST_INTERSTITIAL_TIME, 0L);
        long lastFeedTime = SpManager.getInstance().get(KEY_LAST_FEED_TIME, 0L);

        // Example: with an eligible count of 2, one interstitial shown this session and the last
        // one 150000 ms ago, 150000 >= 120000, so an interstitial is chosen. At a count of 3 the
        // parity test fails and the call falls through to the feed check.
        if (interstitialEligible
                && sessionInterstitialCount < MAX_INTERSTITIALS_PER_SESSION
                && eligibleInterstitialCount % 2 == 0
                && now - lastInterstitialTime >= INTERSTITIAL_COOLDOWN_MS) {
            Log.d(TAG, "decideAfterAction: show interstitial"
                    + ", scene=" + scene
                    + ", eligibleCount=" + eligibleInterstitialCount
                    + ", sessionInterstitialCount=" + sessionInterstitialCount
                    + ", sinceLastInterstitialMs=" + (now - lastInterstitialTime)
                    + ", fallbackToFeed=" + feedEligible);
            // fallbackToFeed only tells the caller that this scene allows a feed; the feed cap and
            // feed cooldown are not checked on this path.
            return new Decision(true, false, feedEligible);
        }

        // Reached only when no interstitial is chosen. Only SCENE_CLEAN_RESULT with feedAllowed
        // true can qualify, limited to three per session with 45 seconds between feeds.
        if (feedEligible
                && sessionFeedCount < MAX_FEEDS_PER_SESSION
                && now - lastFeedTime >= FEED_COOLDOWN_MS) {
            Log.d(TAG, "decideAfterAction: show feed"
                    + ", scene=" + scene
                    + ", sessionFeedCount=" + sessionFeedCount
                    + ", sinceLastFeedMs=" + (now - lastFeedTime));
            return new Decision(false, true, false);
        }

        Log.d(TAG, "decideAfterAction: show none"
                + ", scene=" + scene
                + ", interstitialEligible=" + interstitialEligible
                + ", feedEligible=" + feedEligible
                + ", eligibleCount=" + eligibleInterstitialCount
                + ", sessionInterstitialCount=" + sessionInterstitialCount
                + ", sessionFeedCount=" + sessionFeedCount
                + ", sinceLastInterstitialMs=" + (now - lastInterstitialTime)
                + ", sinceLastFeedMs=" + (now - lastFeedTime));
        return Decision.none();
    }

    /**
     * The session count rises even when context is null, but the cooldown time is saved only when
     * a context is given.
     */
    public static synchronized void markInterstitialShown(Context context) {
        sessionInterstitialCount++;
        Log.d(TAG, "markInterstitialShown: sessionInterstitialCount=" + sessionInterstitialCount);
        if (context != null) {
            SpManager.getInstance().put(KEY_LAST_INTERSTITIAL_TIME, System.currentTimeMillis());
        }
    }

    public static synchronized void markFeedShown(Context context) {
        sessionFeedCount++;
        Log.d(TAG, "markFeedShown: sessionFeedCount=" + sessionFeedCount);
        if (context != null) {
            SpManager.getInstance().put(KEY_LAST_FEED_TIME, System.currentTimeMillis());
        }
    }

    /**
     * Ads are on only when the application instance exists and its isCanGame flag is true.
     */
    private static boolean isAdEnabled() {
        return MyApplication.getInstance() != null && MyApplication.getInstance().isCanGame();
    }

    private static boolean isInterstitialScene(String scene) {
        return SCENE_CLEAN_RESULT.equals(scene)
                || SCENE_SPEED_RESULT.equals(scene)
                || SCENE_CLEAR_MEMORY_RESULT.equals(scene)
                || SCENE_CPU_COOL_RESULT.equals(scene)
                || SCENE_CPU_SPEEDUP_RESULT.equals(scene);
    }

    private static boolean isFeedScene(String scene) {
        return SCENE_CLEAN_RESULT.equals(scene);
    }
}
