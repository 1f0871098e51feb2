/*
 * Gson-mapped entry of a name and a headImg; the constructor takes headImg first and then name,
 * the reverse of the field order.
 */
package com.callano.clean.data.entity;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class LuckyInfo implements Serializable {
    public LuckyInfo(String headImg, String name) {
        this.name = name;
        this.headImg = headImg;
    }

    @SerializedName("name")
    public String name;
    @SerializedName("headImg")
    public String headImg;
}
