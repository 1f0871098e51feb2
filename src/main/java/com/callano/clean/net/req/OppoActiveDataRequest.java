/*
 * Plain fields that JsonUtils serializes into the JSON body sent by uploadActiveData.
 */
package com.callano.clean.net.req;

public class OppoActiveDataRequest {
    public String imei;
    public String pkg;
    public long timestamp;
    public int dataType;
    public int channel;
    public int type;
    public int appType;
    public int ascribeType;
    public int adId;
}
