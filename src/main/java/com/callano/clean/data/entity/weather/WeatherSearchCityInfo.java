/*
 * Gson-bound serializable city search result with two city names, province, country, location and
 * current weather strings, each defaulting to "" or "0" when its key is missing.
 */
package com.callano.clean.data.entity.weather;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class WeatherSearchCityInfo implements Serializable {
    @SerializedName(value = "city")
    public String city = "";
    @SerializedName(value = "city1")
    public String city1 = "";
    /**
     * The JSON key is "province" while the field is provinces.
     */
    @SerializedName(value = "province")
    public String provinces = "";
    @SerializedName(value = "country")
    public String country = "";
    @SerializedName(value = "location")
    public String location = "";
    @SerializedName(value = "maxTemp")
    public String maxTemp = "0";
    @SerializedName(value = "minTemp")
    public String minTemp = "0";
    @SerializedName(value = "weather")
    public String weather = "0";
    @SerializedName(value = "weatherIcon")
    public String weatherIcon = "0";
    /**
     * Transient, so both Gson and Java serialization skip it; it is only in-memory display state
     * and restarts at false.
     */
    public transient boolean isShowCur;
}
