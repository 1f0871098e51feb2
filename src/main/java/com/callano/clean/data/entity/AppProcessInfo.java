/*
 * One running process found by a scan: its name, label, icon, memory, and a checked flag that
 * starts true.
 */
package com.callano.clean.data.entity;

import android.graphics.drawable.Drawable;

//正在运行的应用
public class AppProcessInfo {
    public String processName;
    public String appName;
    public Drawable icon;
    public long memory;
    public boolean checked = true;

    public AppProcessInfo(String processName) {
        this.processName = processName;
    }
}
