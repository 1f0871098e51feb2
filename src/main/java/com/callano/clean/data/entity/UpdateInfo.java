/*
 * Gson-mapped update notice with a download URL, a mandatory flag and content text; the keys match
 * the field names.
 */
package com.callano.clean.data.entity;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class UpdateInfo implements Serializable {
    @SerializedName("downLoadUrl")
    public String downLoadUrl;
    @SerializedName("isMandatoryUpdate")
    public boolean isMandatoryUpdate;
    @SerializedName("content")
    public String content;
}
