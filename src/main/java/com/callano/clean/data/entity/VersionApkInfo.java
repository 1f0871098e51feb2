/*
 * Gson-mapped version notice with a version string, a mandatory flag, a download URL and content
 * text, each key matching its field.
 */
package com.callano.clean.data.entity;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class VersionApkInfo implements Serializable {
    @SerializedName("version")
    public String version;
    @SerializedName("isMandatory")
    public boolean isMandatory;
    @SerializedName("downloadUrl")
    public String downloadUrl;
    @SerializedName("content")
    public String content;
}
