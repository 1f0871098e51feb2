/* Stand-in for the Pangle ad SDK (com.bytedance.sdk.openadsdk), which no registry serves: only what this app calls. */
package com.bytedance.sdk.openadsdk;

import android.view.View;
import android.view.ViewGroup;

/**
 * A blank splash ad: showing it puts an empty view in the container, then reports it shown and
 * closed.
 */
public class CSJSplashAd {
    private SplashAdListener listener;

    public interface SplashAdListener {
        void onSplashAdShow(CSJSplashAd ad);

        void onSplashAdClick(CSJSplashAd ad);

        void onSplashAdClose(CSJSplashAd ad, int closeType);
    }

    public void setSplashAdListener(SplashAdListener listener) {
        this.listener = listener;
    }

    public void showSplashView(ViewGroup container) {
        container.addView(new View(container.getContext()));
        TTAdNative.post(() -> {
            if (listener != null) {
                listener.onSplashAdShow(this);
            }
        });
        TTAdNative.post(() -> {
            if (listener != null) {
                listener.onSplashAdClose(this, 1);
            }
        });
    }
}
