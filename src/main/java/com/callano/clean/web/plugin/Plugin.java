package com.callano.clean.web.plugin;

import android.app.Activity;

import org.json.JSONObject;

/**
 * A native service the page reaches through PluginManager; context is the hosting activity.
 */
public abstract class Plugin {
    protected Activity context;

    public abstract PluginResult exec(String action, JSONObject args) throws ActionNotFoundException;
}
