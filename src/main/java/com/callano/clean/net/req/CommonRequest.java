/*
 * Holder for the value sent as the single empty part by two queries.
 */
package com.callano.clean.net.req;

public class CommonRequest {
    public String empty;
}
