/*
 * Shows an interstitial through AdInterstitialManager when given an Activity and records each time
 * it is shown through AdExperienceManager; any other Context is ignored without loading an ad.
 */
package com.callano.clean.utils;

import android.app.Activity;
import android.content.Context;

import com.callano.clean.config.manager.AdExperienceManager;
import com.callano.clean.config.manager.AdInterstitialManager;

/**
 * Shows the interstitial over the screen that asks for it; the screen carries on whatever happens.
 */
public class CSJAdUtils {

    public static void loadCSJInteractionAd(Context context) {
        // The manager needs an Activity, so a service or application context returns here without
        // doing anything.
        if (!(context instanceof Activity)) {
            return;
        }
        new AdInterstitialManager((Activity) context, new AdInterstitialManager.Callback() {
            @Override
            public void onAdShown() {
                AdExperienceManager.markInterstitialShown(context);
            }

            @Override
            public void onAdClosed() {
            }

            @Override
            public void onAdFailed() {
            }
        }).loadAdWithCallback();
    }
}
