/* Stand-in for Fresco (com.facebook.fresco), whose animated GIF path is native code that cannot load on this JVM: only what this app calls. */
package com.facebook.drawee.backends.pipeline;

public class Fresco {
    public static PipelineDraweeControllerBuilder newDraweeControllerBuilder() {
        return new PipelineDraweeControllerBuilder();
    }
}
