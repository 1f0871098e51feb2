/*
 * Wraps ActivityManager.getRunningAppProcesses so callers always get a list: a null result becomes
 * a new empty ArrayList, which lets loops like CoreService's scan skip a null check.
 */
package com.callano.clean.process;

import android.app.ActivityManager;
import android.content.Context;

import java.util.ArrayList;
import java.util.List;

//正在运行的进程
public class AndroidProcesses {
    public static List<ActivityManager.RunningAppProcessInfo> getRunningAppProcessInfo(Context context) {
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningAppProcessInfo> infos = am.getRunningAppProcesses();
        return infos == null ? new ArrayList<ActivityManager.RunningAppProcessInfo>() : infos;
    }
}
