package com.callano.clean.utils;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.callano.clean.MyApplication;

import java.math.BigDecimal;

public class AppUtils {
    /**
     * 获取可用内存
     */
    public static long getAvailMemory(Context context) {
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        ActivityManager.MemoryInfo mi = new ActivityManager.MemoryInfo();
        am.getMemoryInfo(mi);
        return mi.availMem;
    }

    /***
     * 获取总内存
     */
    public static long getTotalMemory() {
        // Uses the application instance rather than a caller's context.
        ActivityManager am = (ActivityManager) MyApplication.getInstance().getSystemService(Context.ACTIVITY_SERVICE);
        ActivityManager.MemoryInfo minf = new ActivityManager.MemoryInfo();
        am.getMemoryInfo(minf);
        return minf.totalMem;
    }

    /**
     * Returns the share of total RAM, rounded half up to 2 decimals. For example, 3 GiB of 8 GiB
     * gives 37.5. A total of 0 gives a non-finite quotient, and new BigDecimal then throws
     * NumberFormatException.
     */
    public static float getPercent(long cacheSize) {
        long allmem = getTotalMemory();
        double percent = ((double) cacheSize / ((double) (allmem))) * 100;
        BigDecimal b = new BigDecimal(percent);
        return b.setScale(2, BigDecimal.ROUND_HALF_UP).floatValue();
    }

    // 卸载app
    public static void uninstallApp(Activity activity, String packageName) {
        Intent uninstall_intent = new Intent("android.intent.action.DELETE");
        uninstall_intent.setData(Uri.parse("package:" + packageName));
        // Started in the caller's task: a new-task flag would make the system return a cancelled
        // result at once instead of when the uninstall screen closes.
        activity.startActivityForResult(uninstall_intent, 100);
    }

    /**
     * Used memory is total minus available, returned as a percentage of total.
     */
    public static float getPercent(Context context) {
        return getPercent(getTotalMemory() - getAvailMemory(context));
    }

}
