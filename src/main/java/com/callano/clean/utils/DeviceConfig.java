/*
 * Reads vendor system properties through the hidden android.os.SystemProperties class by
 * reflection, checking the SUB_OS rows in order.
 */
package com.callano.clean.utils;

import android.content.Context;
import android.text.TextUtils;

/**
 * The vendor system on top of Android (MIUI, EMUI, ...), read from the system properties each one
 * sets; empty on a plain Android.
 */
public class DeviceConfig {

    /**
     * Each row is a name and its property key; the first key with a non-empty value decides both
     * the name and the version, so row order matters when several are set.
     */
    private static final String[][] SUB_OS = {
            {"MIUI", "ro.miui.ui.version.name"},
            {"EMUI", "ro.build.version.emui"},
            {"ColorOS", "ro.build.version.opporom"},
            {"FuntouchOS", "ro.vivo.os.version"},
            {"Flyme", "ro.flyme.version.id"}
    };

    public static String getSubOSName(Context context) {
        for (String[] os : SUB_OS) {
            if (!TextUtils.isEmpty(getProperty(os[1]))) {
                return os[0];
            }
        }
        return "";
    }

    public static String getSubOSVersion(Context context) {
        for (String[] os : SUB_OS) {
            String version = getProperty(os[1]);
            if (!TextUtils.isEmpty(version)) {
                return version;
            }
        }
        return "";
    }

    private static String getProperty(String key) {
        try {
            // Any reflection failure yields an empty string, which is treated the same as an unset
            // property.
            return (String) Class.forName("android.os.SystemProperties").getMethod("get", String.class).invoke(null, key);
        } catch (Exception e) {
            return "";
        }
    }
}
