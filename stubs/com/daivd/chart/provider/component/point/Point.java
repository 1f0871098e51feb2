/* Stand-in for SmartChart (com.daivd.chart) as this app used it, which no registry serves: only what this app calls. */
package com.daivd.chart.provider.component.point;

import android.content.Context;

import com.daivd.chart.data.style.PointStyle;

public class Point {
    private final PointStyle pointStyle = new PointStyle();
    private Context context;

    public PointStyle getPointStyle() { return pointStyle; }

    public void setContext(Context context) { this.context = context; }
}
