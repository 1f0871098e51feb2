package com.callano.clean.web.plugin;

import android.app.Activity;
import android.os.Bundle;

import org.json.JSONObject;

import java.util.HashMap;

/**
 * Maps a page's service name to its plugin and runs the action on it.
 */
public class PluginManager {
    private final Activity activity;
    private final HashMap<String, Plugin> plugins = new HashMap<>();

    public PluginManager(Activity activity) {
        this.activity = activity;
    }

    public void loadPlugin() {
        Plugin treeActive = new TreeActive();
        treeActive.context = activity;
        plugins.put("TreeActive", treeActive);
    }

    /**
     * An unknown action comes back as an error result; an unknown service throws.
     */
    public String exec(String service, String action, JSONObject args) throws PluginNotFoundException {
        Plugin plugin = plugins.get(service);
        if (plugin == null) {
            throw new PluginNotFoundException(service);
        }
        try {
            return plugin.exec(action, args).getJSONString();
        } catch (ActionNotFoundException e) {
            return PluginResult.getErrorJSON(e);
        }
    }

    // The plugins keep no lifecycle state; the activity's calls need no work here.
    public void onCreate(Bundle savedInstanceState) {
    }

    public void onStart() {
    }

    public void onRestart() {
    }

    public void onResume() {
    }

    public void onPause() {
    }

    public void onSaveInstanceState(Bundle outState) {
    }

    public void onDestroy() {
    }
}
