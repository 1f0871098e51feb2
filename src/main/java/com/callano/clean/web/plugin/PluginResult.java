package com.callano.clean.web.plugin;

import org.json.JSONException;
import org.json.JSONObject;
import org.json.JSONTokener;

/**
 * A plugin's answer, sent to the page as {"status", "消息", "data"} (read back as PluginCommonResult).
 */
public class PluginResult {
    public enum Status {OK, ERROR}

    private final String message;
    private final Status status;

    public PluginResult(String data) {
        this(data, Status.OK);
    }

    public PluginResult(String message, Status status) {
        this.message = message;
        this.status = status;
    }

    public static PluginResult newEmptyPluginResult() {
        return new PluginResult(null);
    }

    public static String getErrorJSON(Throwable e) {
        return new PluginResult(e.getMessage(), Status.ERROR).getJSONString();
    }

    /**
     * For OK the message is the data (JSON text or a plain string); for ERROR it is the message.
     */
    public String getJSONString() {
        JSONObject json = new JSONObject();
        try {
            json.put("status", status.ordinal());
            json.put("消息", status == Status.OK ? "" : message);
            if (status == Status.OK && message != null) {
                json.put("data", message.trim().startsWith("{") ? new JSONTokener(message).nextValue() : message);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return json.toString();
    }
}
