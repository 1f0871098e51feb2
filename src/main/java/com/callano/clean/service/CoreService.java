/*
 * Bound service for MemoryCleanPresenter. onBind returns a binder whose getService exposes this
 * instance, and the client then sets a listener and calls scanRunProcess. That method posts
 * onScanStarted, runs scan on a new thread, and posts each progress update and the final list
 * through a main-looper Handler. scan collects packages from running processes, or from launchable
 * installed apps when none are visible. It then drops system apps and this app and measures memory
 * wherever a pid is known.
 */
package com.callano.clean.service;

import android.app.ActivityManager;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Binder;
import android.os.Debug;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;

import com.callano.clean.data.entity.AppProcessInfo;
import com.callano.clean.process.AndroidProcesses;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Bound service that lists running apps and kills them. The scan runs on a worker thread and
 * reports on the main thread. Where the platform shows only this app's own processes, the
 * launchable non-system apps installed are listed instead.
 */
public class CoreService extends Service {
    /**
     * Every listener call is posted through this handler, so listeners run on the UI thread even
     * though scan does not.
     */
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    /**
     * A single listener; setting it again replaces the old one, and each posted callback reads it
     * only when it runs.
     */
    private OnProcessActionListener mOnActionListener;

    public class ProcessServiceBinder extends Binder {
        public CoreService getService() {
            return CoreService.this;
        }
    }

    @Override
    public IBinder onBind(Intent intent) {
        // A new binder for each bind; clients cast it to reach this service instance directly.
        return new ProcessServiceBinder();
    }

    public void setOnActionListener(OnProcessActionListener listener) {
        mOnActionListener = listener;
    }

    public void scanRunProcess() {
        // Posted before the worker starts, and the Handler runs posts in order, so onScanStarted
        // precedes every progress and completion callback.
        post(new Runnable() {
            @Override
            public void run() {
                if (mOnActionListener != null) mOnActionListener.onScanStarted(CoreService.this);
            }
        });
        new Thread(new Runnable() {
            @Override
            public void run() {
                final List<AppProcessInfo> list = scan();
                post(new Runnable() {
                    @Override
                    public void run() {
                        if (mOnActionListener != null) mOnActionListener.onScanCompleted(CoreService.this, list);
                    }
                });
            }
        }).start();
    }

    private List<AppProcessInfo> scan() {
        ActivityManager am = (ActivityManager) getSystemService(Context.ACTIVITY_SERVICE);
        PackageManager pm = getPackageManager();
        // package -> pid (0 when the package is not seen running)
        Map<String, Integer> pkgs = new LinkedHashMap<>();
        for (ActivityManager.RunningAppProcessInfo info : AndroidProcesses.getRunningAppProcessInfo(this)) {
            // Processes with a null pkgList are skipped.
            if (info.pkgList == null) continue;
            for (String pkg : info.pkgList) {
                // This app's own package is left out, so it never lists itself and so is never
                // offered to cleanMemory.
                if (!pkg.equals(getPackageName())) pkgs.put(pkg, info.pid);
            }
        }
        // Empty means no other app's process was visible; the fallback stores pid 0, so no memory
        // is queried for those entries.
        if (pkgs.isEmpty()) {
            for (ApplicationInfo app : pm.getInstalledApplications(0)) {
                if (!app.packageName.equals(getPackageName()) && pm.getLaunchIntentForPackage(app.packageName) != null) {
                    pkgs.put(app.packageName, 0);
                }
            }
        }
        final List<AppProcessInfo> list = new ArrayList<>();
        // Counted before system apps are dropped, so current may end below max, e.g. 12 of 15 when
        // three are system apps.
        final int max = pkgs.size();
        for (Map.Entry<String, Integer> entry : pkgs.entrySet()) {
            try {
                ApplicationInfo app = pm.getApplicationInfo(entry.getKey(), 0);
                // System apps are skipped silently and produce no progress update.
                if ((app.flags & ApplicationInfo.FLAG_SYSTEM) != 0) continue;
                final AppProcessInfo info = new AppProcessInfo(entry.getKey());
                info.appName = app.loadLabel(pm).toString();
                info.icon = app.loadIcon(pm);
                // Other apps' memory may be withheld (null) by the platform; it then stays 0.
                Debug.MemoryInfo[] mem = entry.getValue() > 0 ? am.getProcessMemoryInfo(new int[]{entry.getValue()}) : null;
                if (mem != null && mem.length > 0) {
                    // getTotalPss is in kilobytes and the 1024L makes the product a long, e.g.
                    // 2048 kB becomes 2,097,152 bytes.
                    info.memory = mem[0].getTotalPss() * 1024L;
                }
                list.add(info);
                // Copied into a final local because the posted Runnable runs later, after the list
                // has grown further.
                final int current = list.size();
                post(new Runnable() {
                    @Override
                    public void run() {
                        if (mOnActionListener != null) mOnActionListener.onScanProgressUpdated(CoreService.this, current, max, info.memory, info.appName);
                    }
                });
            } catch (Exception e) {
                // A package removed during the scan makes getApplicationInfo throw; that entry is
                // logged and skipped, and the scan carries on.
                e.printStackTrace();
            }
        }
        return list;
    }

    /**
     * The same ActivityManager call that cleanMemory makes directly; it needs the
     * KILL_BACKGROUND_PROCESSES permission.
     */
    public void killBackgroundProcesses(String processName) {
        ActivityManager am = (ActivityManager) getSystemService(Context.ACTIVITY_SERVICE);
        am.killBackgroundProcesses(processName);
    }

    private void post(Runnable runnable) {
        mainHandler.post(runnable);
    }

    /**
     * CoreService posts every scan callback through the main-looper handler.
     */
    public interface OnProcessActionListener {
        void onScanStarted(Context context);

        void onScanProgressUpdated(Context context, int current, int max, long memory, String name);

        void onScanCompleted(Context context, List<AppProcessInfo> apps);

        void onCleanStarted(Context context);

        void onCleanCompleted(Context context, long cacheSize);
    }
}
