/*
 * Paints a white disc, then clips to the same circle and fills a rectangle of the chosen colour
 * from a computed top edge down to the bottom. The circle is centred and sized by the smaller
 * side. Only progress, color and the current size affect drawing, and both setters invalidate.
 */
package com.callano.clean.widget.battery;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.View;

/**
 * A circle filled with colour from the bottom. As its callers show (they pass 100 - rate), the
 * progress is the empty part: 0 is full, 100 is empty.
 */
public class CircularFillableLoaders extends View {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path clip = new Path();
    private int progress;
    private int color = Color.parseColor("#274BC5");

    public CircularFillableLoaders(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setProgress(int progress) {
        // Clamping to 0..100 keeps the fill's top edge inside the circle's bounding box.
        this.progress = Math.max(0, Math.min(100, progress));
        invalidate();
    }

    public void setColor(int color) {
        this.color = color;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float r = Math.min(getWidth(), getHeight()) / 2f;
        float cx = getWidth() / 2f, cy = getHeight() / 2f;
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(Color.WHITE);
        canvas.drawCircle(cx, cy, r, paint);
        clip.reset();
        clip.addCircle(cx, cy, r, Path.Direction.CW);
        // save and restore keep the circular clip from affecting anything drawn on this canvas
        // afterwards.
        canvas.save();
        canvas.clipPath(clip);
        paint.setColor(color);
        // The top edge is the circle's top plus diameter times progress/100; with r 50, cy 50 and
        // progress 24 the top is at 24, so the lower 76% is coloured.
        canvas.drawRect(cx - r, cy - r + 2 * r * progress / 100f, cx + r, cy + r, paint);
        canvas.restore();
    }
}
