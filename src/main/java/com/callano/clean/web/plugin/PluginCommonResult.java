/*
 * Gson-mapped envelope holding a status code, a message and a typed payload.
 */
package com.callano.clean.web.plugin;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class PluginCommonResult<T> implements Serializable {
    @SerializedName("status")
    public int status;

    /**
     * The JSON key is not "message".
     */
    @SerializedName("消息")
    public String message;

    @SerializedName("data")
    public T data;
}
