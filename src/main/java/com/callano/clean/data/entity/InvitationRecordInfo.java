/*
 * Gson-mapped record of name, money and status strings, where the JSON key title fills name.
 */
package com.callano.clean.data.entity;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class InvitationRecordInfo implements Serializable {
    @SerializedName("title")
    public String name;
    @SerializedName("money")
    public String money;
    @SerializedName("status")
    public String status;
}
