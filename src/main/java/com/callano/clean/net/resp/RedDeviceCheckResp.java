/*
 * Result of isRedDevice, holding the one flag the server returns.
 */
package com.callano.clean.net.resp;

public class RedDeviceCheckResp {
    public boolean isRed;
}
