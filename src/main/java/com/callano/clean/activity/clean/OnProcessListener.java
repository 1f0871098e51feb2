/*
 * Callback pair reporting a cleaning run's total size, then the cleaned size.
 */
package com.callano.clean.activity.clean;

public interface OnProcessListener {
    void onCleanStarted(float totalSize);
    /***
     * 当前已经清理的大小
     * @param cacheSize
     */
    void onCleanCompleted(float cacheSize);
}
