/*
 * Gson-bound serializable record for one forecast day, holding every value as a string, including
 * temperatures, wind, air quality and humidity. Numeric text is not parsed here, so callers
 * convert it where needed.
 */
package com.callano.clean.data.entity.weather;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class FutureWeatherInfo implements Serializable {
    @SerializedName(value = "date")
    public String date;
    @SerializedName(value = "dateStr")
    public String dateStr;
    @SerializedName(value = "dayWeather")
    public String dayWeather;
    @SerializedName(value = "nightWeather")
    public String nightWeather;
    @SerializedName(value = "minTemp")
    public String minTemp;
    @SerializedName(value = "maxTemp")
    public String maxTemp;
    @SerializedName(value = "dayWindScale")
    public String dayWindScale;
    @SerializedName(value = "dayWindDir")
    public String dayWindDir;
    @SerializedName(value = "nightWindDir")
    public String nightWindDir;
    @SerializedName(value = "nightWindScale")
    public String nightWindScale;
    @SerializedName(value = "dayWeatherIcon")
    public String dayWeatherIcon;
    @SerializedName(value = "nightWeatherIcon")
    public String nightWeatherIcon;
    @SerializedName(value = "airAqi")
    public String airAqi;
    @SerializedName(value = "airCategory")
    public String airCategory;
    @SerializedName(value = "airLevel")
    public String airLevel;
    @SerializedName(value = "humidity")
    public String humidity;
    /**
     * Has no annotation and is not transient, so Gson still writes and reads it under the key
     * "isShowDetail"; its default is false.
     */
    public boolean isShowDetail;
}
