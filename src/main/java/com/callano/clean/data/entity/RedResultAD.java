/*
 * Serializable pair of a URL string and an int image resource, both set by the constructor.
 */
package com.callano.clean.data.entity;

import java.io.Serializable;

public class RedResultAD implements Serializable {
    public String url;
    public int imgResource;

    public RedResultAD(String url, int imgResource) {
        this.url = url;
        this.imgResource = imgResource;
    }
}
