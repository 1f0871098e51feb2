/*
 * Pairs a ChannelInfo with an IPLocation in one serializable object.
 */
package com.callano.clean.data.entity;

import java.io.Serializable;

public class ChannelInfoAndLocationInfo implements Serializable {
    public ChannelInfo channel;
    public IPLocation ipLocation;
}
