/*
 * Passes loading and destroying on to an AdInterstitialManager built from the same activity and
 * callback. getGMInterstitialFullAd always returns null and the print methods do nothing, so
 * results arrive only through the callback.
 */
package com.callano.clean.config.manager;

import android.app.Activity;

public class AdInterstitialFullManager {

    private final AdInterstitialManager delegate;

    public AdInterstitialFullManager(Activity activity, AdInterstitialManager.Callback callback) {
        delegate = new AdInterstitialManager(activity, callback);
    }

    public void loadAdWithCallback() {
        delegate.loadAdWithCallback();
    }

    public Object getGMInterstitialFullAd() {
        return null;
    }

    public void printLoadAdInfo() {
        // no-op
    }

    public void printLoadFailAdnInfo() {
        // no-op
    }

    public void printShowAdInfo() {
        // no-op
    }

    public void destroy() {
        delegate.destroy();
    }
}
