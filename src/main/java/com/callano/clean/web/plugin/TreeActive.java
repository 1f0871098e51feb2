/*
 * Plugin that answers three actions sent by name with JSON arguments: finishing its inherited
 * context, echoing an operation code back as JSON, and an init that returns an empty result. exec
 * routes each action to one private handler, and each handler turns an exception into an ERROR
 * result carrying its message instead of throwing.
 */
package com.callano.clean.web.plugin;

import cn.frank.androidlib.utils.JsonUtils;

import org.json.JSONObject;

public class TreeActive extends Plugin {

    protected final String TAG = this.getClass().getSimpleName();

    @Override
    public PluginResult exec(String action, JSONObject args) throws ActionNotFoundException {
        if ("close".equals(action)) {
            return toClose(args);
        } else if ("showVedio".equals(action)) {
            return showVedio(args);
        } else if ("init".equals(action)) {
            return init(args);
        } else {
            throw new ActionNotFoundException("TreeActive", action);
        }
    }


    private PluginResult init(JSONObject args) {
        try {
            return PluginResult.newEmptyPluginResult();
        } catch (Exception e) {
            e.printStackTrace();
            return new PluginResult(e.getMessage(), PluginResult.Status.ERROR);
        }
    }

    private PluginResult showVedio(JSONObject args) {
        try {
            // optString does not throw when the key is missing, so a request without an operation
            // is still echoed back.
            String operation = args.optString("operation");
            TreeOprateData data = new TreeOprateData();
            data.operation = operation;
            if ("1".equals(operation)) {

            } else if ("2".equals(operation)) {

            } else if ("3".equals(operation)) {

            } else if ("4".equals(operation)) {

            }
            return new PluginResult(JsonUtils.toJsonString(data));
        } catch (Exception e) {
            e.printStackTrace();
            return new PluginResult(e.getMessage(), PluginResult.Status.ERROR);
        }
    }

    private PluginResult toClose(JSONObject args) {
        try {
            context.finish();

            return PluginResult.newEmptyPluginResult();
        } catch (Exception e) {
            e.printStackTrace();
            return new PluginResult(e.getMessage(), PluginResult.Status.ERROR);
        }
    }

}
