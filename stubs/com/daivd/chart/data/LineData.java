/* Stand-in for SmartChart (com.daivd.chart) as this app used it, which no registry serves: only what this app calls. */
package com.daivd.chart.data;

import com.daivd.chart.entity.CpuTemperatureInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * One line: its name, unit, colour and values, and the readings they came from.
 */
public class LineData {
    private final String name;
    private final String unit;
    private final int color;
    private final List<Double> chartYDataList;
    private ArrayList<CpuTemperatureInfo> cpuTemperatureInfos;

    public LineData(String name, String unit, int color, List<Double> chartYDataList) {
        this.name = name;
        this.unit = unit;
        this.color = color;
        this.chartYDataList = chartYDataList;
    }

    public void setCpuTemperatureInfos(ArrayList<CpuTemperatureInfo> cpuTemperatureInfos) {
        this.cpuTemperatureInfos = cpuTemperatureInfos;
    }

    public int getColor() { return color; }

    public List<Double> getChartYDataList() { return chartYDataList; }
}
