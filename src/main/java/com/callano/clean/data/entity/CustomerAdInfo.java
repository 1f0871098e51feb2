/*
 * Serializable ad description whose @SerializedName keys match the field names, so Gson maps each
 * JSON key to the field of the same name.
 */
package com.callano.clean.data.entity;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class CustomerAdInfo implements Serializable {
    /**
     * Sets every field in one call.
     */
    public CustomerAdInfo(Long id, String adPosition, String adId, String adName, String adPath, String adImg, int adType) {
        this.id = id;
        this.adPosition = adPosition;
        this.adId = adId;
        this.adName = adName;
        this.adPath = adPath;
        this.adImg = adImg;
        this.adType = adType;
    }

    /**
     * Boxed Long, so unlike the int adType it can hold null.
     */
    @SerializedName("id")
    public Long id;
    @SerializedName("adPosition")
    public String adPosition;
    @SerializedName("adId")
    public String adId;
    @SerializedName("adName")
    public String adName;
    @SerializedName("adPath")
    public String adPath;
    @SerializedName("adImg")
    public String adImg;
    @SerializedName("adType")
    public int adType;
}
