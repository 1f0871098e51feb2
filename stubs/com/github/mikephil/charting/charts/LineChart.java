/* Stand-in for MPAndroidChart 3.1 (com.github.mikephil.charting), which no registry serves: only what this app calls. */
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.View;

import com.github.mikephil.charting.components.Description;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;

/**
 * Keeps the data it is given and draws the first line's visible entries as a polyline between
 * the left axis' minimum and maximum.
 */
public class LineChart extends View {
    private final Description description = new Description();
    private final Legend legend = new Legend();
    private final XAxis xAxis = new XAxis();
    private final YAxis axisLeft = new YAxis();
    private final YAxis axisRight = new YAxis();
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private LineData data;
    private boolean touchEnabled = true;
    private boolean dragEnabled = true;
    private boolean scaleEnabled = true;
    private boolean drawGridBackground;
    private boolean pinchZoom;
    private float visibleXRangeMaximum = Float.MAX_VALUE;
    private float viewX;

    public LineChart(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setStyle(Paint.Style.STROKE);
    }

    public Description getDescription() { return description; }

    public Legend getLegend() { return legend; }

    public XAxis getXAxis() { return xAxis; }

    public YAxis getAxisLeft() { return axisLeft; }

    public YAxis getAxisRight() { return axisRight; }

    /**
     * These touch, drag, scale and pinch flags are only stored. This stub handles no touch at all,
     * whereas MPAndroidChart drags and zooms the chart by gesture.
     */
    public void setTouchEnabled(boolean enabled) { touchEnabled = enabled; }

    public void setDragEnabled(boolean enabled) { dragEnabled = enabled; }

    public void setScaleEnabled(boolean enabled) { scaleEnabled = enabled; }

    public void setDrawGridBackground(boolean enabled) { drawGridBackground = enabled; }

    public void setPinchZoom(boolean enabled) { pinchZoom = enabled; }

    public void setData(LineData data) {
        this.data = data;
        invalidate();
    }

    public LineData getData() { return data; }

    public void notifyDataSetChanged() { invalidate(); }

    public void setVisibleXRangeMaximum(float maxXRange) {
        visibleXRangeMaximum = maxXRange;
        invalidate();
    }

    /**
     * Moves the left edge of the view to xValue, as far as the data reaches; the move is not
     * animated.
     */
    public void moveViewToAnimated(float xValue, float yValue, YAxis.AxisDependency axis, long duration) {
        viewX = xValue;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        ILineDataSet set = data == null ? null : data.getDataSetByIndex(0);
        // Both bounds are read exactly as set and start at 0. Nothing is drawn until the caller
        // sets them with max above min, whereas MPAndroidChart derives unset bounds from the data.
        float min = axisLeft.getAxisMinimum();
        float max = axisLeft.getAxisMaximum();
        if (set == null || set.getEntryCount() < 2 || max <= min) {
            return;
        }
        float lastX = set.getEntryForIndex(set.getEntryCount() - 1).getX();
        float range = Math.min(visibleXRangeMaximum, lastX);
        float left = Math.max(0, Math.min(viewX, lastX - range));
        Path path = new Path();
        for (int i = 0; i < set.getEntryCount(); i++) {
            Entry e = set.getEntryForIndex(i);
            float px = (e.getX() - left) / range * getWidth();
            float py = (max - e.getY()) / (max - min) * getHeight();
            if (i == 0) {
                path.moveTo(px, py);
            } else {
                path.lineTo(px, py);
            }
        }
        paint.setColor(set.getColor());
        paint.setStrokeWidth(set.getLineWidth());
        canvas.drawPath(path, paint);
    }
}
