/*
 * Holds a task_version, the same field RedPacketRequest can send.
 */
package com.callano.clean.net.resp;

public class RedPacketResp {
    public String task_version;
}
