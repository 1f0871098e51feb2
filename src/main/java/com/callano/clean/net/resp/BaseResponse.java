package com.callano.clean.net.resp;

/**
 * The server's envelope: code 200 means success and data holds the answer; otherwise msg says why.
 */
public class BaseResponse<T> {
    public static final int CODE_OK = 200;

    public int code;
    public String msg;
    public T data;
}
