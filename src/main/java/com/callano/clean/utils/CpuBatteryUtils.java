/*
 * Reads a device temperature from the thermal zones under sysfs and hands memory usage on to
 * AppUtils.
 */
package com.callano.clean.utils;

import android.content.Context;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;

//温度与内存占用
public class CpuBatteryUtils {
    /**
     * First positive reading of /sys/class/thermal/thermal_zoneN/temp in °C (millidegrees are
     * converted). Below 1 means unknown.
     */
    public static float getThermalInfo() {
        File[] zones = new File("/sys/class/thermal").listFiles();
        if (zones == null) return 0;
        for (File zone : zones) {
            if (!zone.getName().startsWith("thermal_zone")) continue;
            try (BufferedReader reader = new BufferedReader(new FileReader(new File(zone, "temp")))) {
                // readLine returns null on an empty file; that exception is caught along with
                // parse errors, and the next zone is tried.
                float t = Float.parseFloat(reader.readLine().trim());
                // Readings above 1000 are taken as millidegrees, e.g. 42500 becomes 42.5.
                if (t > 1000) t /= 1000;
                if (t >= 1) return t;
            } catch (Exception ignored) {
            }
        }
        return 0;
    }

    //内存占用百分比
    public static float getPercent(Context context) {
        return AppUtils.getPercent(context);
    }
}
