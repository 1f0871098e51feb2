/* Stand-in for Fresco (com.facebook.fresco), whose animated GIF path is native code that cannot load on this JVM: only what this app calls. */
package com.facebook.fresco.animation.drawable;

public interface AnimationListener {
    void onAnimationStart(AnimatedDrawable2 drawable);

    void onAnimationStop(AnimatedDrawable2 drawable);

    void onAnimationReset(AnimatedDrawable2 drawable);

    void onAnimationRepeat(AnimatedDrawable2 drawable);

    void onAnimationFrame(AnimatedDrawable2 drawable, int frameNumber);
}
