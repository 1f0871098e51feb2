/* Stand-in for the Pangle ad SDK (com.bytedance.sdk.openadsdk), which no registry serves: only what this app calls. */
package com.bytedance.sdk.openadsdk;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

/**
 * A blank feed ad: render gives an empty view of the accepted size.
 */
public class TTFeedAd {
    private final Context context;
    private final AdSlot slot;
    private TTNativeAd.ExpressRenderListener renderListener;

    TTFeedAd(Context context, AdSlot slot) {
        this.context = context;
        this.slot = slot;
    }

    /**
     * The blank ad has no dislike menu, so the callback is never asked.
     */
    public void setDislikeCallback(Activity activity, TTAdDislike.DislikeInteractionCallback callback) {
    }

    public void setExpressRenderListener(TTNativeAd.ExpressRenderListener listener) {
        renderListener = listener;
    }

    public void render() {
        View view = new View(context);
        float density = context.getResources().getDisplayMetrics().density;
        view.setLayoutParams(new ViewGroup.LayoutParams((int) (slot.expressWidth * density), (int) (slot.expressHeight * density)));
        TTAdNative.post(() -> {
            if (renderListener != null) {
                renderListener.onRenderSuccess(view, slot.expressWidth, slot.expressHeight, true);
            }
        });
    }

    public void destroy() {
        renderListener = null;
    }
}
