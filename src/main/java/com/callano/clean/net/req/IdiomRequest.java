/*
 * Checkpoint number, sent as the only part by getUserInfoN.
 */
package com.callano.clean.net.req;

public class IdiomRequest {
    public int checkpoint;
}
