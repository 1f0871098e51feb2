/* Stand-in for SmartChart (com.daivd.chart) as this app used it, which no registry serves: only what this app calls. */
package com.daivd.chart.entity;

/**
 * One temperature reading, in °C.
 */
public class CpuTemperatureInfo {
    public float temperature;

    public CpuTemperatureInfo(float temperature) {
        this.temperature = temperature;
    }
}
