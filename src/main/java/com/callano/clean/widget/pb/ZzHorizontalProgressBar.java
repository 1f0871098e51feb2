/*
 * Draws a faint full-width rounded track, then a blue rounded segment over it whose width is the
 * clamped share progress/max of the view width. The corner radius is half the height, so both ends
 * are semicircles.
 */
package com.callano.clean.widget.pb;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

//圆角水平进度条
public class ZzHorizontalProgressBar extends View {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF rect = new RectF();
    private int max = 100;
    private int progress;

    public ZzHorizontalProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setMax(int max) {
        this.max = max;
        invalidate();
    }

    public void setProgress(int progress) {
        this.progress = progress;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float radius = getHeight() / 2f;
        rect.set(0, 0, getWidth(), getHeight());
        paint.setColor(0x33FFFFFF);
        canvas.drawRoundRect(rect, radius, radius, paint);
        // The same rect is reused and only its right edge moves; progress is clamped to 0..max and
        // max to at least 1, so width 300 with 30 of 100 ends at 90.
        rect.right = getWidth() * Math.max(0, Math.min(progress, max)) / (float) Math.max(max, 1);
        paint.setColor(Color.parseColor("#046AFF"));
        canvas.drawRoundRect(rect, radius, radius, paint);
    }
}
