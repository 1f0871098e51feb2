/*
 * Screen-metric helpers built on the default display from WindowManager and on Resources display
 * metrics. The size getters read getRealMetrics, which reports the full display size, and they
 * return 0 when no WindowManager is available. The two ...RelatedInformation methods only log
 * their values. Unit conversions round by adding 0.5 before the int cast.
 */
package com.callano.clean.utils;

import android.content.Context;
import android.content.res.Resources;
import android.util.DisplayMetrics;
import android.util.Log;
import android.util.TypedValue;
import android.view.WindowManager;

public class DisplayUtil {
    /**
     * 获取屏幕相关信息
     *
     * @param context
     */
    public static void getScreenRelatedInformation(Context context) {
        WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        if (windowManager != null) {
            DisplayMetrics displayMetrics = new DisplayMetrics();
            // getMetrics gives the app's display area, which can be smaller than the real size
            // logged by getRealScreenRelatedInformation.
            windowManager.getDefaultDisplay().getMetrics(displayMetrics);
            int widthPixel = displayMetrics.widthPixels;
            int heightPixel = displayMetrics.heightPixels;
            int densityDpi = displayMetrics.densityDpi;
            float density = displayMetrics.density;
            float scaledDensity = displayMetrics.scaledDensity;
            Log.d("display", "widthPixels = " + widthPixel + ",heightPixels = " + heightPixel + "\n,densityDpi = " + densityDpi + "\n,density = " + density + ",scaledDensity = " + scaledDensity);
        }
    }

    /**
     * 获取屏幕真实相关信息
     *
     * @param context
     */
    public static void getRealScreenRelatedInformation(Context context) {
        WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        if (windowManager != null) {
            DisplayMetrics displayMetrics = new DisplayMetrics();
            // getRealMetrics reports the whole display, including areas taken by system bars.
            windowManager.getDefaultDisplay().getRealMetrics(displayMetrics);
            int widthPixel = displayMetrics.widthPixels;
            int heightPixel = displayMetrics.heightPixels;
            int densityDpi = displayMetrics.densityDpi;
            float density = displayMetrics.density;
            float scaledDensity = displayMetrics.scaledDensity;
            Log.d("display", "widthPixels = " + widthPixel + ",heightPixels = " + heightPixel + "\n,densityDpi = " + densityDpi + "\n,density = " + density + ",scaledDensity = " + scaledDensity);
        }
    }

    /**
     * 获取屏幕的宽高
     *
     * @param context
     * @return
     */
    public static int[] getScreenWidthAndHeight(Context context) {
        WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        // The array is [width, height] in px. Both stay 0 when the service is null.
        int[] widthAndHeights = new int[2];
        if (windowManager != null) {
            DisplayMetrics displayMetrics = new DisplayMetrics();
            windowManager.getDefaultDisplay().getRealMetrics(displayMetrics);
            int widthPixel = displayMetrics.widthPixels;
            int heightPixel = displayMetrics.heightPixels;
            widthAndHeights[0] = widthPixel;
            widthAndHeights[1] = heightPixel;
        } else {
            //默认宽高
            widthAndHeights[0] = 0;
            widthAndHeights[1] = 0;
        }

        return widthAndHeights;
    }

    /**
     * 获取屏幕的宽度
     *
     * @param context
     * @return
     */
    public static int getScreenWidth(Context context) {
        WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        int widthPixel = 0;
        if (windowManager != null) {
            DisplayMetrics displayMetrics = new DisplayMetrics();
            // Real metrics are used, so this can be larger than the app's window width when system
            // bars take space.
            windowManager.getDefaultDisplay().getRealMetrics(displayMetrics);
            widthPixel = displayMetrics.widthPixels;
        }

        // This is 0 without a WindowManager. A caller that subtracts a margin from it, as the feed
        // ad sizing does, then gets a negative size.
        return widthPixel;
    }

    /**
     * 获取屏幕的高度
     *
     * @param context
     * @return
     */
    public static int getScreenHeight(Context context) {
        WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        int heightPixel = 0;
        if (windowManager != null) {
            DisplayMetrics displayMetrics = new DisplayMetrics();
            windowManager.getDefaultDisplay().getRealMetrics(displayMetrics);
            heightPixel = displayMetrics.heightPixels;
        }

        return heightPixel;
    }

    /**
     * 获取通知栏高度
     *
     * @param context
     * @return
     */
    public static int getStatusBarHeight(Context context) {
        int height = 0;

        // get from resource
        if (context.getResources().getIdentifier("status_bar_height", "dimen", "android") > 0) {
            // getIdentifier returns 0 when the platform has no status_bar_height dimen, which
            // selects the 24 dp fallback. For example, at density 2.75 the fallback is 66 px.
            height = context.getResources().getDimensionPixelSize(context.getResources().getIdentifier("status_bar_height", "dimen", "android"));
        } else {
            // 资源不存在时默认24dp
            height = (int) TypedValue.applyDimension(
                    TypedValue.COMPLEX_UNIT_DIP,
                    24,
                    Resources.getSystem().getDisplayMetrics());

        }

        return height;
    }

    /**
     * 通过dp计算px
     * @param context
     * @param dpi
     * @return
     */
    public static int dip2px(Context context, float dpi) {
        Resources resources = context.getResources();
        DisplayMetrics displayMetrics = resources.getDisplayMetrics();
        float density = displayMetrics.density;
        // Adding 0.5 before truncation rounds positive values to the nearest int. For example, 10
        // dp at density 2.75 is 27.5 + 0.5 = 28 px.
        return (int)(dpi * density + 0.5F);
    }

    /**
     * 通过px计算dp
     * @param context
     * @param pix
     * @return
     */
    public static int px2dip(Context context, float pix) {
       Resources resources = context.getResources();
       DisplayMetrics displayMetrics = resources.getDisplayMetrics();
       float density = displayMetrics.density;
        // The same rounding runs the other way. For example, 100 px at density 3 is 33.33 + 0.5,
        // which truncates to 33 dp.
        return (int)((pix / density) + 0.5F);
    }
}
