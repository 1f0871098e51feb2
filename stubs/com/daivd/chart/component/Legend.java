/* Stand-in for SmartChart (com.daivd.chart) as this app used it, which no registry serves: only what this app calls. */
package com.daivd.chart.component;

import com.daivd.chart.provider.component.point.LegendPoint;

public class Legend {
    private final LegendPoint point = new LegendPoint();
    private boolean display = true;
    private float percent;

    public void setDisplay(boolean display) { this.display = display; }

    public LegendPoint getPoint() { return point; }

    public void setPercent(float percent) { this.percent = percent; }
}
