package com.callano.clean.config.manager;

/**
 * The app's ad slot (code) ids on the ad platform.
 */
public final class AdSlotConfig {

    private AdSlotConfig() {
    }

    public static String getFeedId() {
        return "102067342";
    }

    public static String getInterstitialId() {
        return "102067343";
    }

    public static String getSplashId() {
        return "102067344";
    }

    public static String getBannerId() {
        return "102067345";
    }
}
