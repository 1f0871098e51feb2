/*
 * Posts each Runnable to one Handler bound to the main looper, so work handed in from any thread
 * runs on the main thread in posting order.
 */
package com.callano.clean.cleanhelper;

import android.os.Handler;
import android.os.Looper;

//在主线程执行
public class MainExecutor {
    private static final MainExecutor INSTANCE = new MainExecutor();
    private final Handler handler = new Handler(Looper.getMainLooper());

    public static MainExecutor getInstance() {
        return INSTANCE;
    }

    public void execute(Runnable runnable) {
        handler.post(runnable);
    }
}
