/*
 * Listener through which ad-loading code reports that an ad was closed or clicked.
 */
package com.callano.clean.config;

public interface ADCallBack {
    public void onClose();

    public void onClick();
}
