/*
 * Login fields, each sent as its own text part by doAppCommonLogin.
 */
package com.callano.clean.net.req;

public class CommonLoginRequest {
    public String code;
    public String channelNumber;
    public String appName;
}
