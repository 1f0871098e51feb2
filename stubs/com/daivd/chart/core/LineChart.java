/* Stand-in for SmartChart (com.daivd.chart) as this app used it, which no registry serves: only what this app calls. */
package com.daivd.chart.core;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.View;

import com.daivd.chart.component.Legend;
import com.daivd.chart.component.axis.HorizontalAxis;
import com.daivd.chart.component.axis.VerticalAxis;
import com.daivd.chart.data.ChartData;
import com.daivd.chart.data.LineData;
import com.daivd.chart.provider.LineProvider;

import java.util.List;

/**
 * Keeps the chart data it is given and draws each line's values as a polyline between the left
 * axis' minimum and maximum.
 */
public class LineChart extends View {
    private final VerticalAxis leftVerticalAxis = new VerticalAxis();
    private final HorizontalAxis horizontalAxis = new HorizontalAxis();
    private final LineProvider provider = new LineProvider();
    private final Legend legend = new Legend();
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private ChartData<LineData> chartData;
    private int lineModel;
    private boolean zoom;
    private boolean showChartName = true;

    public LineChart(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(2 * getResources().getDisplayMetrics().density);
    }

    public void setLineModel(int lineModel) { this.lineModel = lineModel; }

    public VerticalAxis getLeftVerticalAxis() { return leftVerticalAxis; }

    public HorizontalAxis getHorizontalAxis() { return horizontalAxis; }

    public LineProvider getProvider() { return provider; }

    public Legend getLegend() { return legend; }

    public void setZoom(boolean zoom) { this.zoom = zoom; }

    public void setShowChartName(boolean showChartName) { this.showChartName = showChartName; }

    public void setChartData(ChartData<LineData> chartData) {
        this.chartData = chartData;
        invalidate();
    }

    public ChartData<LineData> getChartData() { return chartData; }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        double min = leftVerticalAxis.getMinValue();
        double max = leftVerticalAxis.getMaxValue();
        // The axes, grid, legend, chart name, lineModel and zoom settings are kept but never
        // drawn, unlike SmartChart, which draws axes and a legend; only straight polylines appear,
        // and only once the left axis has a maximum above its minimum.
        if (chartData == null || max <= min) {
            return;
        }
        for (LineData line : chartData.getColumnDataList()) {
            List<Double> values = line.getChartYDataList();
            Path path = new Path();
            for (int i = 0; i < values.size(); i++) {
                float x = values.size() < 2 ? 0 : (float) i / (values.size() - 1) * getWidth();
                float y = (float) ((max - values.get(i)) / (max - min) * getHeight());
                if (i == 0) {
                    path.moveTo(x, y);
                } else {
                    path.lineTo(x, y);
                }
            }
            paint.setColor(line.getColor());
            canvas.drawPath(path, paint);
        }
    }
}
