/* Stand-in for the Pangle ad SDK (com.bytedance.sdk.openadsdk), which no registry serves: only what this app calls. */
package com.bytedance.sdk.openadsdk;

import android.content.Context;

/**
 * Serves blank ads without any network, so there is nothing to start at init.
 */
public class TTAdSdk {
    private static final TTAdManager MANAGER = new TTAdManager();

    public static void init(Context context, TTAdConfig config) {
    }

    public static TTAdManager getAdManager() {
        return MANAGER;
    }
}
