/*
 * Mutable holder for one installed app: its labels, version, icon, selection flag, and cache, data
 * and code sizes.
 */
package com.callano.clean.data.entity;

import android.graphics.drawable.Drawable;
import android.view.View;

//应用
public class AppModel {
    public String name = "";//应用名称
    public String pkgName = "";//应用包名
    public String versionName = "";//应用版本名
    public int versionCode = 0;//应用版本号
    public Drawable appIcon;
    public boolean isSelect = false;
    public long cacheSize;
    public long dataSize;
    public long codeSize;
    /**
     * Optional view attached to this entry; it is null by default.
     */
    public View adView=null;

}
