/*
 * Gson-mapped holder for the operation code that showVedio in TreeActive echoes back.
 */
package com.callano.clean.web.plugin;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class TreeOprateData implements Serializable {
    @SerializedName("operation")
    public String operation;
}
