/*
 * Result of getUploadToken: an upload token together with its domain.
 */
package com.callano.clean.net.resp;

public class UploadInfoResp {
    public String token;
    public String domain;
}
