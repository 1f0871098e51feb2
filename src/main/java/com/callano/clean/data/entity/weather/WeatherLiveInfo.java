/*
 * Gson-bound serializable record of six strings (date, level, name, type, category and text), each
 * mapped to the JSON key of the same name.
 */
package com.callano.clean.data.entity.weather;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class WeatherLiveInfo implements Serializable {
    @SerializedName(value = "date")
    public String date;
    @SerializedName(value = "level")
    public String level;
    @SerializedName(value = "name")
    public String name;
    @SerializedName(value = "type")
    public String type;
    @SerializedName(value = "category")
    public String category;
    @SerializedName(value = "text")
    public String text;
}
