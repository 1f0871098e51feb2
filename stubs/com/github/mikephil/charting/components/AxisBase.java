/* Stand-in for MPAndroidChart 3.1 (com.github.mikephil.charting), which no registry serves: only what this app calls. */
package com.github.mikephil.charting.components;

public abstract class AxisBase extends ComponentBase {
    protected boolean drawGridLines = true;
    protected int labelCount;
    protected boolean forceLabels;
    protected int axisMaxLabels;
    protected int axisLineColor;
    protected int gridColor;
    /**
     * Unset bounds stay 0 in this stub; MPAndroidChart computes them from the data.
     */
    protected float axisMinimum;
    protected float axisMaximum;

    public void setDrawGridLines(boolean enabled) { drawGridLines = enabled; }

    public void setLabelCount(int count, boolean force) {
        labelCount = count;
        forceLabels = force;
    }

    public void setAxisMaxLabels(int labels) { axisMaxLabels = labels; }

    public void setAxisLineColor(int color) { axisLineColor = color; }

    public void setGridColor(int color) { gridColor = color; }

    public void setAxisMinimum(float min) { axisMinimum = min; }

    public void setAxisMaximum(float max) { axisMaximum = max; }

    public float getAxisMinimum() { return axisMinimum; }

    public float getAxisMaximum() { return axisMaximum; }
}
