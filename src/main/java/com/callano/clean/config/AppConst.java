/*
 * Holds two string constants used as log tag values.
 */
package com.callano.clean.config;

public class AppConst {

    public static final String TAG_PRE = "TMediationSDK_DEMO_";

    public static final String TAG = "TTMediationSDK";

}
