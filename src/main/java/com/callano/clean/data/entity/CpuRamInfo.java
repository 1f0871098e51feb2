/*
 * Plain serializable snapshot of battery temperature and CPU and RAM rates.
 */
package com.callano.clean.data.entity;

import java.io.Serializable;

public class CpuRamInfo implements Serializable {
    public float batteryTemp;
    public int cpuRate;
    public int ramRate;
}
