/* Stand-in for MPAndroidChart 3.1 (com.github.mikephil.charting), which no registry serves: only what this app calls. */
package com.github.mikephil.charting.data;

import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;

import java.util.ArrayList;
import java.util.List;

/**
 * One line: its entries and how it is drawn.
 */
public class LineDataSet implements ILineDataSet {
    private final List<Entry> entries = new ArrayList<>();
    private final String label;
    private YAxis.AxisDependency axisDependency;
    /**
     * Starts at 0, which is fully transparent, so the line is invisible until setColor is called.
     * MPAndroidChart gives each data set a visible default color.
     */
    private int color;
    private int circleColor;
    /**
     * MPAndroidChart's line default is 2.5f, not 1f. Of the styling fields, only color and width
     * are read here.
     */
    private float lineWidth = 1f;
    private float circleRadius;
    private int fillAlpha;
    private boolean drawFilled;
    private int fillColor;
    private int highLightColor;
    private int valueTextColor;
    private float valueTextSize;
    private boolean drawValues = true;

    public LineDataSet(List<Entry> yVals, String label) {
        if (yVals != null) {
            entries.addAll(yVals);
        }
        this.label = label;
    }

    @Override
    public int getEntryCount() { return entries.size(); }

    @Override
    public Entry getEntryForIndex(int index) { return entries.get(index); }

    @Override
    public boolean addEntry(Entry entry) { return entries.add(entry); }

    @Override
    public int getColor() { return color; }

    @Override
    public float getLineWidth() { return lineWidth; }

    public void setAxisDependency(YAxis.AxisDependency dependency) { axisDependency = dependency; }

    public void setColor(int color) { this.color = color; }

    public void setCircleColor(int color) { circleColor = color; }

    public void setLineWidth(float width) { lineWidth = width; }

    public void setCircleRadius(float radius) { circleRadius = radius; }

    public void setFillAlpha(int alpha) { fillAlpha = alpha; }

    public void setDrawFilled(boolean filled) { drawFilled = filled; }

    public void setFillColor(int color) { fillColor = color; }

    public void setHighLightColor(int color) { highLightColor = color; }

    public void setValueTextColor(int color) { valueTextColor = color; }

    public void setValueTextSize(float size) { valueTextSize = size; }

    public void setDrawValues(boolean enabled) { drawValues = enabled; }
}
