package com.callano.clean.utils;

import android.content.Context;
import android.os.Build;
import android.util.DisplayMetrics;

/**
 * Describe:app系统相关
 */
public class AppSysUtil {

    /**
     * 获取手机系统版本号
     */
    public static String getSystemVersion() {
        return Build.VERSION.RELEASE;
    }

    /**
     * 获取手机系统SDK版本号
     */
    public static String getSdkVersion() {
        return String.valueOf(android.os.Build.VERSION.SDK_INT);
    }

    /**
     * 获取手机分辨率
     */
    public static String getScreenRatio(Context context) {
        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        int h = dm.heightPixels;
        int w = dm.widthPixels;
        // Width comes first, for example "1080x2340". The current display metrics are used, so the
        // two values swap with orientation.
        return w + "x" + h;
    }

    /**
     * 获取手机型号
     */
    public static String getModel() {
        return Build.MODEL;
    }

    /**
     * 获取手机品牌
     */
    public static String getBrand() {
        return Build.BRAND;
    }

    public static String getSubOSVersion(Context context) {
        return DeviceConfig.getSubOSVersion(context);
    }

    public static String getSubOSName(Context context) {
        return DeviceConfig.getSubOSName(context);
    }

    /**
     * Builds one line per field, separated by "\n". The app version is always the fixed text "3.7"
     * and is not read from the package.
     */
    public static String getFeedBackContent(Context context) {
        StringBuffer content = new StringBuffer();
        content.append("终端：").append("Android")
                .append("\n").append("品牌：").append(getBrand())
                .append("\n").append("型号：").append(getModel())
                .append("\n").append("分辨率：").append(getScreenRatio(context))
                .append("\n").append("系统版本：").append(getSystemVersion())
                .append("\n").append("SDK版本：").append(getSdkVersion())
                .append("\n").append("应用版本：").append("3.7");
        return content.toString();
    }
}
