/* Stand-in for SmartChart (com.daivd.chart) as this app used it, which no registry serves: only what this app calls. */
package com.daivd.chart.component.axis;

public class HorizontalAxis extends BaseAxis {
    private boolean showFullValue;

    public void setShowFullValue(boolean showFullValue) { this.showFullValue = showFullValue; }
}
