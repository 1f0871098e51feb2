/* Stand-in for SmartChart (com.daivd.chart) as this app used it, which no registry serves: only what this app calls. */
package com.daivd.chart.component.axis;

public class VerticalAxis extends BaseAxis {
    private double minValue;
    private double maxValue;

    public void setMinValue(double minValue) { this.minValue = minValue; }

    public void setMaxValue(double maxValue) { this.maxValue = maxValue; }

    public double getMinValue() { return minValue; }

    public double getMaxValue() { return maxValue; }
}
