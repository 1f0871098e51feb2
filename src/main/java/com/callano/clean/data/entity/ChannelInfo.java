/*
 * Serializable set of channel switches and version strings held as plain public fields with no
 * logic; every boolean stays false until it is assigned.
 */
package com.callano.clean.data.entity;

import java.io.Serializable;

public class ChannelInfo implements Serializable {
    public String channel;


    public boolean time_status;

    public boolean time_status_ad;

    public String ios_version;

    public boolean ios_status;

    public boolean android_status;


    public boolean sim_status;

    public String android_version;

    public String miniapp_version;


    public boolean miniapp_status;

    public boolean usb_status;
    public boolean isCanGame;


}
