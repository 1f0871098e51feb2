/* Stand-in for the Pangle ad SDK (com.bytedance.sdk.openadsdk), which no registry serves: only what this app calls. */
package com.bytedance.sdk.openadsdk;

/**
 * The stand-in never fails a load, so it never makes one of these.
 */
public interface CSJAdError {
    int getCode();

    String getMsg();
}
