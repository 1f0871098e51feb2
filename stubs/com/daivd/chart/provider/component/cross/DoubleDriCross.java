/* Stand-in for SmartChart (com.daivd.chart) as this app used it, which no registry serves: only what this app calls. */
package com.daivd.chart.provider.component.cross;

import com.daivd.chart.data.style.LineStyle;

public class DoubleDriCross {
    private final LineStyle crossStyle = new LineStyle();

    public LineStyle getCrossStyle() { return crossStyle; }
}
