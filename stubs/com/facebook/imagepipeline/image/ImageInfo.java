/* Stand-in for Fresco (com.facebook.fresco), whose animated GIF path is native code that cannot load on this JVM: only what this app calls. */
package com.facebook.imagepipeline.image;

/**
 * Passed with the final image; nothing in the app reads it.
 */
public interface ImageInfo {
}
