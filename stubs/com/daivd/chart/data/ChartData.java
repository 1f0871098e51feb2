/* Stand-in for SmartChart (com.daivd.chart) as this app used it, which no registry serves: only what this app calls. */
package com.daivd.chart.data;

import java.util.List;

/**
 * The chart's name, its x labels and its lines.
 */
public class ChartData<T> {
    private final String chartName;
    private final List<String> charXDataList;
    private final List<T> columnDataList;
    private ScaleData scaleData;

    public ChartData(String chartName, List<String> charXDataList, List<T> columnDataList) {
        this.chartName = chartName;
        this.charXDataList = charXDataList;
        this.columnDataList = columnDataList;
    }

    public void setScaleData(ScaleData scaleData) { this.scaleData = scaleData; }

    public List<T> getColumnDataList() { return columnDataList; }
}
