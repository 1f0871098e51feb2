/*
 * Holds one static string used as a preferences key name.
 */
package com.callano.clean.config;

public class PreferencesConstants {

    public static String playStatus_KEY = "playStatus_KEY";
}
