/* Stand-in for SmartChart (com.daivd.chart) as this app used it, which no registry serves: only what this app calls. */
package com.daivd.chart.data.style;

import android.content.Context;
import android.graphics.PathEffect;

public class LineStyle {
    private float width;
    private int color;
    private PathEffect effect;

    public LineStyle setWidth(Context context, int dp) {
        width = dp * context.getResources().getDisplayMetrics().density;
        return this;
    }

    public LineStyle setColor(int color) {
        this.color = color;
        return this;
    }

    public LineStyle setEffect(PathEffect effect) {
        this.effect = effect;
        return this;
    }
}
