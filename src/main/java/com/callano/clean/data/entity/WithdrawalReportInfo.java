/*
 * Serializable row of a name, image address, money and time, all strings, filled either from JSON
 * keys or through the constructor.
 */
package com.callano.clean.data.entity;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class WithdrawalReportInfo implements Serializable {
    @SerializedName(value = "name")
    public String name;
    @SerializedName(value = "headImg")
    public String headImg;
    @SerializedName(value = "money")
    public String money;
    @SerializedName(value = "datetime")
    public String dateTime;

    /**
     * The arguments go straight into the fields in declaration order; the datetime argument lands
     * in dateTime.
     */
    public WithdrawalReportInfo(String name, String headImg, String money, String datetime) {
        this.name = name;
        this.headImg = headImg;
        this.money = money;
        this.dateTime = datetime;
    }
}
