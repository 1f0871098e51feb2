/*
 * Gson-mapped log entry with fields renamed from the JSON: money fills wing, after_money fills
 * afterWing, created_at fills time and remark fills title.
 */
package com.callano.clean.data.entity;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class WingLogInfo implements Serializable {
    @SerializedName("money")
    public String wing;
    @SerializedName("after_money")
    public String afterWing;
    @SerializedName("created_at")
    public String time;
    @SerializedName("remark")
    public String title;
    @SerializedName("action")
    public String action;
}
