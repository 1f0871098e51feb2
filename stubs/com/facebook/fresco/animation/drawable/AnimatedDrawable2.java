/* Stand-in for Fresco (com.facebook.fresco), whose animated GIF path is native code that cannot load on this JVM: only what this app calls. */
package com.facebook.fresco.animation.drawable;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.drawable.Animatable;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Looper;

import com.bumptech.glide.gifdecoder.GifDecoder;
import com.bumptech.glide.gifdecoder.StandardGifDecoder;

import java.io.InputStream;

/**
 * Plays the frames of a GIF (decoded by Glide's gif decoder) on the main thread, each for its own
 * delay, looping, and tells the listener of every frame and loop.
 */
public class AnimatedDrawable2 extends Drawable implements Animatable {
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Paint paint = new Paint(Paint.FILTER_BITMAP_FLAG);
    private final GifDecoder decoder = new StandardGifDecoder(new Bitmaps());
    private final Runnable showFrame = this::showFrame;
    private final Runnable nextFrame = this::nextFrame;
    private Bitmap frame;
    private boolean running;
    private AnimationListener listener;

    public AnimatedDrawable2(InputStream gif) {
        decoder.read(gif, 0);
        decoder.advance();
        frame = decoder.getNextFrame();
    }

    public void setAnimationListener(AnimationListener listener) {
        this.listener = listener;
    }

    /**
     * Frames are never skipped: each one is shown in turn.
     */
    public long getDroppedFrames() {
        // Always 0 in this stub, since every frame is shown in turn; Fresco's own drawable counts
        // the frames its scheduler skipped.
        return 0;
    }

    /**
     * The length of one loop: the sum of the frame delays.
     */
    public long getLoopDurationMs() {
        long sum = 0;
        for (int i = 0; i < decoder.getFrameCount(); i++) {
            sum += decoder.getDelay(i);
        }
        return sum;
    }

    @Override
    public void start() {
        if (running || decoder.getFrameCount() == 0) {
            return;
        }
        running = true;
        if (listener != null) {
            listener.onAnimationStart(this);
        }
        handler.post(showFrame);
    }

    @Override
    public void stop() {
        if (!running) {
            return;
        }
        running = false;
        handler.removeCallbacks(showFrame);
        handler.removeCallbacks(nextFrame);
        if (listener != null) {
            listener.onAnimationStop(this);
        }
    }

    @Override
    public boolean isRunning() {
        return running;
    }

    private void showFrame() {
        invalidateSelf();
        int index = decoder.getCurrentFrameIndex();
        if (listener != null) {
            listener.onAnimationFrame(this, index);
        }
        if (running) {
            handler.postDelayed(nextFrame, decoder.getDelay(index));
        }
    }

    private void nextFrame() {
        // The decoder wraps from the last frame back to frame 0, so this stub loops forever and
        // ignores the GIF's loop count. Fresco stops once that count is used up.
        decoder.advance();
        Bitmap next = decoder.getNextFrame();
        if (decoder.getCurrentFrameIndex() == 0 && listener != null) {
            listener.onAnimationRepeat(this);
        }
        if (running) {
            frame = next;
            showFrame();
        }
    }

    @Override
    public void draw(Canvas canvas) {
        if (frame != null) {
            canvas.drawBitmap(frame, null, getBounds(), paint);
        }
    }

    @Override
    public int getIntrinsicWidth() {
        return decoder.getWidth();
    }

    @Override
    public int getIntrinsicHeight() {
        return decoder.getHeight();
    }

    @Override
    public void setAlpha(int alpha) {
        paint.setAlpha(alpha);
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
        paint.setColorFilter(colorFilter);
    }

    @Override
    public int getOpacity() {
        return PixelFormat.TRANSLUCENT;
    }

    private static final class Bitmaps implements GifDecoder.BitmapProvider {
        @Override
        public Bitmap obtain(int width, int height, Bitmap.Config config) {
            return Bitmap.createBitmap(width, height, config);
        }

        @Override
        public void release(Bitmap bitmap) {
        }

        @Override
        public byte[] obtainByteArray(int size) {
            return new byte[size];
        }

        @Override
        public void release(byte[] bytes) {
        }

        @Override
        public int[] obtainIntArray(int size) {
            return new int[size];
        }

        @Override
        public void release(int[] array) {
        }
    }
}
