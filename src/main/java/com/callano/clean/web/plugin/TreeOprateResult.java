/*
 * Gson-mapped holder for a single validity flag, serialized under the key isValidity.
 */
package com.callano.clean.web.plugin;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class TreeOprateResult implements Serializable {
    @SerializedName("isValidity")
    public boolean isValidity;


}
