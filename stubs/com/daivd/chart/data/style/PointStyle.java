/* Stand-in for SmartChart (com.daivd.chart) as this app used it, which no registry serves: only what this app calls. */
package com.daivd.chart.data.style;

public class PointStyle {
    private static float defaultPointSize;
    private int shape;

    public static void setDefaultPointSize(float size) { defaultPointSize = size; }

    public void setShape(int shape) { this.shape = shape; }
}
