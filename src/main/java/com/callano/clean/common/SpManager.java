/*
 * Keeps string and long values in a private preferences file named sp_manager, behind one lazily
 * made shared instance. MyApplication must already exist when any getter or setter runs, because
 * each call looks the file up through it.
 */
package com.callano.clean.common;

import android.content.Context;
import android.content.SharedPreferences;

import com.callano.clean.MyApplication;

/**
 * Small key-value store over the app's SharedPreferences.
 */
public class SpManager {
    private static SpManager instance;

    public static synchronized SpManager getInstance() {
        if (instance == null) {
            instance = new SpManager();
        }
        return instance;
    }

    public String get(String key, String def) {
        return sp().getString(key, def);
    }

    public void put(String key, String value) {
        sp().edit().putString(key, value).apply();
    }

    /**
     * Reading a key that was stored with the string put throws ClassCastException, so each key
     * must stay with one type.
     */
    public long get(String key, long def) {
        return sp().getLong(key, def);
    }

    public void put(String key, long value) {
        sp().edit().putLong(key, value).apply();
    }

    private SharedPreferences sp() {
        return MyApplication.getInstance().getSharedPreferences("sp_manager", Context.MODE_PRIVATE);
    }
}
