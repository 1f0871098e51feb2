/*
 * Gson-mapped invitation entry whose Java names differ from the JSON keys: nickname fills name and
 * avatar fills headImg, while money and oprate keep their keys.
 */
package com.callano.clean.data.entity;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class InvitationInfo implements Serializable {
    public InvitationInfo(String name, String headImg, String money, String oprate) {
        this.name = name;
        this.headImg = headImg;
        this.money = money;
        this.oprate = oprate;
    }

    @SerializedName("nickname")
    public String name;
    @SerializedName("avatar")
    public String headImg;
    @SerializedName("money")
    public String money;
    @SerializedName("oprate")
    public String oprate;
}
