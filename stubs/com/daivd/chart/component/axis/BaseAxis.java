/* Stand-in for SmartChart (com.daivd.chart) as this app used it, which no registry serves: only what this app calls. */
package com.daivd.chart.component.axis;

import com.daivd.chart.data.style.FontStyle;
import com.daivd.chart.data.style.LineStyle;

public abstract class BaseAxis {
    private final LineStyle axisStyle = new LineStyle();
    private final LineStyle gridStyle = new LineStyle();
    private int direction;
    private boolean drawGrid;
    private boolean showAxisLine = true;
    private FontStyle scaleStyle;

    public void setAxisDirection(int direction) { this.direction = direction; }

    public void setDrawGrid(boolean drawGrid) { this.drawGrid = drawGrid; }

    public void setShowAxisLine(boolean showAxisLine) { this.showAxisLine = showAxisLine; }

    public void setScaleStyle(FontStyle scaleStyle) { this.scaleStyle = scaleStyle; }

    public LineStyle getAxisStyle() { return axisStyle; }

    public LineStyle getGridStyle() { return gridStyle; }
}
