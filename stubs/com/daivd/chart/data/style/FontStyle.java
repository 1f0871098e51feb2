/* Stand-in for SmartChart (com.daivd.chart) as this app used it, which no registry serves: only what this app calls. */
package com.daivd.chart.data.style;

import android.content.Context;

public class FontStyle {
    private static int defaultFontSize;
    private final int textSize;
    private final int textColor;
    private int padding;

    public FontStyle(Context context, int sp, int colorId) {
        textSize = (int) (sp * context.getResources().getDisplayMetrics().scaledDensity);
        textColor = context.getResources().getColor(colorId);
    }

    public static void setDefaultTextSpSize(Context context, int sp) {
        defaultFontSize = (int) (sp * context.getResources().getDisplayMetrics().scaledDensity);
    }

    public void setPadding(int padding) { this.padding = padding; }
}
