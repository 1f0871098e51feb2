/* Stand-in for Fresco (com.facebook.fresco), whose animated GIF path is native code that cannot load on this JVM: only what this app calls. */
package com.facebook.drawee.interfaces;

import android.widget.ImageView;

public interface DraweeController {
    /**
     * Loads the image into the view that takes this controller.
     */
    void attach(ImageView view);
}
