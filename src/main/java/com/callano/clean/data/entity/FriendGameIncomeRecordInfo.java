/*
 * Gson-mapped record with title, money, name and time, all kept as strings; the JSON key datetime
 * fills the field named time.
 */
package com.callano.clean.data.entity;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class FriendGameIncomeRecordInfo implements Serializable {
    @SerializedName("title")
    public String title;
    @SerializedName("money")
    public String money;
    @SerializedName("name")
    public String name;
    @SerializedName("datetime")
    public String time;
}
