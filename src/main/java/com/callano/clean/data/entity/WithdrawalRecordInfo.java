/*
 * Serializable record whose fields are all strings, each bound by Gson to the JSON key named in
 * its annotation.
 */
package com.callano.clean.data.entity;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class WithdrawalRecordInfo implements Serializable {
    @SerializedName(value = "money")
    public String money;
    @SerializedName(value = "orderid")
    public String orderid;
    @SerializedName(value = "status")
    public String status;
    @SerializedName(value = "name")
    public String name;
    @SerializedName(value = "remark")
    public String remark;
    /**
     * The JSON key is "datetime" but the Java field is time, so code reading it must use the field
     * name.
     */
    @SerializedName(value = "datetime")
    public String time;
}
