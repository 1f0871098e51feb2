/*
 * Computes CPU usage from the aggregate first line of /proc/stat, compared against the totals kept
 * from the previous call.
 */
package com.callano.clean.utils;

import java.io.BufferedReader;
import java.io.FileReader;

//CPU占用率, 取两次读/proc/stat之间的差值; 读不到时为0
public class CpuRateUtils {
    private static long lastTotal;
    private static long lastIdle;

    public static synchronized float getCPURate() {
        try (BufferedReader reader = new BufferedReader(new FileReader("/proc/stat"))) {
            String[] parts = reader.readLine().trim().split("\\s+");
            long total = 0;
            for (int i = 1; i < parts.length; i++) {
                total += Long.parseLong(parts[i]);
            }
            // After the cpu label, the fourth and fifth counters are idle and iowait, and both
            // count as idle time.
            long idle = Long.parseLong(parts[4]) + (parts.length > 5 ? Long.parseLong(parts[5]) : 0);
            long dTotal = total - lastTotal, dIdle = idle - lastIdle;
            lastTotal = total;
            lastIdle = idle;
            // The first call compares against zero totals and so gives the average since boot;
            // later, e.g., dTotal 400 with dIdle 300 gives 25.
            return dTotal <= 0 ? 0 : 100f * (dTotal - dIdle) / dTotal;
        } catch (Exception e) {
            return 0;
        }
    }
}
