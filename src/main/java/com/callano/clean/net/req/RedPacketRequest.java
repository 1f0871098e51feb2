/*
 * step is always sent; task_version only when it is not null.
 */
package com.callano.clean.net.req;

public class RedPacketRequest {
    public int step;
    public String task_version;
}
