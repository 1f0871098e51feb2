/*
 * Gson-mapped holder for an access key, a media user id, a device id and an RSA public key, each
 * under a JSON key matching its field.
 */
package com.callano.clean.web.plugin;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class TreeActiveInitData implements Serializable {
    @SerializedName("accessKey")
    public String accessKey;
    @SerializedName("mediaUserid")
    public String mediaUserid;
    @SerializedName("deviceId")
    public String deviceId;
    @SerializedName("rsaPublicKey")
    public String rsaPublicKey;
}
