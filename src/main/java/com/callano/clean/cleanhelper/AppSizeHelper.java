/*
 * Shared singleton that formats byte counts into a value and unit and reads an installed package's
 * cache, data and code sizes.
 */
package com.callano.clean.cleanhelper;

import android.app.usage.StorageStats;
import android.app.usage.StorageStatsManager;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.os.Build;
import android.os.Process;
import android.os.UserHandle;

import java.io.File;
import java.text.DecimalFormat;

//应用大小与字节格式化
public class AppSizeHelper {
    private static final AppSizeHelper INSTANCE = new AppSizeHelper();
    private static final String[] UNITS = {"B", "KB", "MB", "GB", "TB"};

    public static AppSizeHelper getInstance() {
        return INSTANCE;
    }

    //{数值, 单位}, 例如 {"12.3", "MB"}
    public String[] sizes(long size) {
        // Negative sizes are shown as 0.
        double value = size < 0 ? 0 : size;
        int unit = 0;
        // Divides by 1024 until below 1024 or at TB, e.g. 1,572,864 bytes gives 1536 KB, then 1.5
        // MB, returned as "1.5" and "MB"; larger values stay in TB.
        while (value >= 1024 && unit < UNITS.length - 1) {
            value /= 1024;
            unit++;
        }
        // "0.#" keeps at most one decimal and drops a trailing .0, so 2048 bytes gives "2".
        return new String[]{new DecimalFormat("0.#").format(value), UNITS[unit]};
    }

    public String size(long size) {
        String[] s = sizes(size);
        return s[0] + s[1];
    }

    /**
     * Reads a package's cache, data and code sizes through the platform and calls back exactly once,
     * on the calling thread. Unknown sizes are 0.
     */
    public void getSize(Context context, String pkg, OnBackListener listener) {
        long cache = 0, data = 0, code = 0;
        try {
            ApplicationInfo info = context.getPackageManager().getApplicationInfo(pkg, 0);
            // Below API level O only the APK file length is known; cache and data stay 0.
            if (info.sourceDir != null) code = new File(info.sourceDir).length();
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                StorageStatsManager ssm = (StorageStatsManager) context.getSystemService(Context.STORAGE_STATS_SERVICE);
                UserHandle user = Process.myUserHandle();
                StorageStats stats = ssm.queryStatsForPackage(info.storageUuid, pkg, user);
                cache = stats.getCacheBytes();
                // Data is reported without the cache, because the platform's data figure includes
                // it.
                data = stats.getDataBytes() - cache;
                // On O and above the APK length is replaced by the platform's app size.
                code = stats.getAppBytes();
            }
        } catch (Exception e) {
            // Any failure, such as an unknown package, keeps the sizes read so far and still
            // reaches the callback.
            e.printStackTrace();
        }
        listener.backData(cache, data, code);
    }

    public interface OnBackListener {
        void backData(long cacheSize, long dataSize, long codeSize);
    }
}
