/*
 * Gson-bound serializable record of one task: an id, text fields, several int codes, prize counts
 * and a float prize amount.
 */
package com.callano.clean.data.entity.walk;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class BaoTaskInfo implements Serializable {
    /**
     * Boxed Long, so it stays null when the JSON has no id key, unlike the primitive int fields,
     * which fall back to 0.
     */
    @SerializedName(value = "id")
    public Long id;
    @SerializedName(value = "title")
    public String title;
    @SerializedName(value = "des")
    public String des;
    @SerializedName(value = "type")
    public int type;
    @SerializedName(value = "prizeType")
    public int prizeType;
    @SerializedName(value = "prizeDiscountNumber")
    public int prizeDiscountNumber;
    /**
     * Both counters start at 0, so a response missing these keys reads as zero.
     */
    @SerializedName(value = "totalPrizeDiscountNumber")
    public int totalPrizeDiscountNumber = 0;
    @SerializedName(value = "getPrizeDiscountNumber")
    public int getPrizeDiscountNumber = 0;
    @SerializedName(value = "prizeMoney")
    public float prizeMoney;
    @SerializedName(value = "category")
    public int category;
    @SerializedName(value = "status")
    public int status;
}
