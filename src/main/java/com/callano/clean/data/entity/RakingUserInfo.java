/*
 * Gson-mapped ranking row with number, name, headImg and money, each JSON key matching its field.
 */
package com.callano.clean.data.entity;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class RakingUserInfo implements Serializable {

    /**
     * Fills all four fields in declaration order; money stays a String as received.
     */
    public RakingUserInfo(int number, String name, String headImg, String money) {
        this.number = number;
        this.name = name;
        this.headImg = headImg;
        this.money = money;
    }

    @SerializedName("number")
    public int number;
    @SerializedName("name")
    public String name;
    @SerializedName("headImg")
    public String headImg;
    @SerializedName("money")
    public String money;
}
