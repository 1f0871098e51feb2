/*
 * Draws a ring gauge and its labels from four values that the setters store. Each setter calls
 * invalidate, so onDraw reads the current fields and recomputes all geometry from the view's size
 * on every pass. progress and maxProgress decide only the arc length. scoreProgress and updateDate
 * decide only the text, so the arc and the printed percentage can disagree.
 */
package com.callano.clean.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

//弧形进度: 270度的弧, 中间显示分数和说明
public class ArcProgressBar extends View {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF oval = new RectF();
    private String updateDate = "";
    private int maxProgress = 100;
    private int progress;
    private int scoreProgress;

    public ArcProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setUpdateDate(String updateDate) {
        this.updateDate = updateDate;
        invalidate();
    }

    public void setMaxProgress(int maxProgress) {
        this.maxProgress = maxProgress;
        invalidate();
    }

    public void setProgress(int progress) {
        this.progress = progress;
        invalidate();
    }

    public void setScoreProgress(int scoreProgress) {
        this.scoreProgress = scoreProgress;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // The stroke is a twentieth of the width, and the oval is shrunk by one stroke so half a
        // stroke on each side stays inside the view; a 400x400 view gives stroke 20, size 380 and
        // an oval from 10 to 390.
        float stroke = getWidth() / 20f;
        float size = Math.min(getWidth(), getHeight()) - stroke;
        oval.set((getWidth() - size) / 2, (getHeight() - size) / 2, (getWidth() + size) / 2, (getHeight() + size) / 2);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(stroke);
        paint.setStrokeCap(Paint.Cap.ROUND);
        paint.setColor(0x33FFFFFF);
        // Android angles run clockwise from three o'clock, so starting at 135 degrees and sweeping
        // 270 leaves a 90-degree gap centred at the bottom.
        canvas.drawArc(oval, 135, 270, false, paint);
        paint.setColor(Color.WHITE);
        // Progress is capped at maxProgress and the divisor is at least 1; progress 50 of 100
        // sweeps 135 degrees.
        canvas.drawArc(oval, 135, 270f * Math.min(progress, maxProgress) / Math.max(maxProgress, 1), false, paint);
        paint.setStyle(Paint.Style.FILL);
        paint.setTextAlign(Paint.Align.CENTER);
        paint.setTextSize(size / 4);
        // Score text is a quarter of the diameter; its baseline sits size/12 below centre so the
        // digits look vertically centred.
        canvas.drawText(scoreProgress + "%", getWidth() / 2f, getHeight() / 2f + size / 12, paint);
        paint.setTextSize(size / 12);
        canvas.drawText(updateDate, getWidth() / 2f, getHeight() / 2f + size / 4, paint);
    }
}
