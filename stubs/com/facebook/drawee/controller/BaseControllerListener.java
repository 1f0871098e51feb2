/* Stand-in for Fresco (com.facebook.fresco), whose animated GIF path is native code that cannot load on this JVM: only what this app calls. */
package com.facebook.drawee.controller;

import android.graphics.drawable.Animatable;

public class BaseControllerListener<INFO> {
    /**
     * Called once the image is set on the view; animatable is its animation.
     */
    public void onFinalImageSet(String id, INFO imageInfo, Animatable animatable) {
    }
}
