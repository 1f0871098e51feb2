/*
 * Gson-bound serializable city summary with a name, location, temperature range, weather text and
 * icon, plus a display flag.
 */
package com.callano.clean.data.entity.weather;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class WeatherCityInfo implements Serializable {
    /**
     * The implicit no-arg constructor lets Gson run these initialisers, so keys absent from the
     * JSON keep "" or "0" instead of null.
     */
    @SerializedName(value = "city")
    public String city = "";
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
     * Unlike the search-result class, this flag is annotated and stored, so it travels in JSON.
     */
    @SerializedName(value = "isShowCur")
    public boolean isShowCur;
}
