/*
 * Gson-mapped reward entry whose time, day, money and status come from matching JSON keys.
 */
package com.callano.clean.data.entity;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class MakeVideoInfo implements Serializable {
    @SerializedName("time")
    public int time;
    public long redId;
    @SerializedName("day")
    public int day;
    @SerializedName("money")
    public float money;
    @SerializedName("status")
    public int status;

    public MakeVideoInfo() {
    }

    public MakeVideoInfo(long redId, int day, float money, int status) {
        this.redId = redId;
        this.day = day;
        this.money = money;
        this.status = status;
    }
}
