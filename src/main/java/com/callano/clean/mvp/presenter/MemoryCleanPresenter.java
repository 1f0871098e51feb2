/*
 * Backs the memory-clean screen. initViews builds the adapter over the shared mList, gives it to
 * the view and calls doReFresh, which empties the list and binds CoreService. When the service
 * connects, the presenter registers itself as the listener and starts a scan. Progress goes
 * straight to the view, and onScanCompleted fills mList. Every other method edits mList in place
 * and then notifies mAdapter, so attachView and then initViews must run before any of them.
 */
package com.callano.clean.mvp.presenter;

import android.app.ActivityManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.IBinder;

import com.callano.clean.adapter.ProcessListAdapter;
import com.callano.clean.data.entity.AppProcessInfo;
import com.callano.clean.mvp.views.MemoryCleanView;
import com.callano.clean.service.CoreService;

import net.tsz.afinal.FinalDb;

import java.text.Collator;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Set;

/**
 * Lists the running apps through CoreService (minus the ignore list) and kills the checked ones.
 * The service is bound through the application context for each scan and unbound when it completes.
 */
public class MemoryCleanPresenter implements CoreService.OnProcessActionListener {
    private final Context mContext;
    private final FinalDb mFinalDb;
    /**
     * Same list object the adapter displays, so every change here needs a notifyDataSetChanged
     * call before the screen matches it.
     */
    private final List<AppProcessInfo> mList = new ArrayList<>();
    private ProcessListAdapter mAdapter;
    private MemoryCleanView mView;

    /**
     * The listener is set before scanRunProcess so that the callbacks it posts find it non-null;
     * otherwise CoreService drops them.
     */
    private final ServiceConnection mConnection = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            CoreService coreService = ((CoreService.ProcessServiceBinder) service).getService();
            coreService.setOnActionListener(MemoryCleanPresenter.this);
            coreService.scanRunProcess();
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {
        }
    };

    public MemoryCleanPresenter(Context context, FinalDb finalDb) {
        mContext = context;
        mFinalDb = finalDb;
    }

    public void attachView(MemoryCleanView view) {
        mView = view;
    }

    public void initViews() {
        mAdapter = new ProcessListAdapter(mList, mContext);
        mView.initViews(mAdapter, mContext, null);
        doReFresh();
    }

    public void doReFresh() {
        mList.clear();
        mAdapter.notifyDataSetChanged();
        // Binding and the matching unbind in onScanCompleted both go through the application
        // context, since unbindService must be called on the same Context that bound.
        mContext.getApplicationContext().bindService(new Intent(mContext, CoreService.class), mConnection, Context.BIND_AUTO_CREATE);
    }

    public void doAllSelect(boolean checked) {
        for (AppProcessInfo info : mList) {
            info.checked = checked;
        }
        mAdapter.notifyDataSetChanged();
    }

    public void doSortApp() {
        // The collator orders names by Chinese-locale collation rules rather than raw char codes;
        // it is fetched again for each comparison.
        Collections.sort(mList, (a, b) -> Collator.getInstance(Locale.CHINA).compare(a.appName, b.appName));
        mAdapter.notifyDataSetChanged();
    }

    public void doSortMemory() {
        // Arguments are swapped so the largest comes first, e.g. 300 MB before 120 MB.
        Collections.sort(mList, (a, b) -> Long.compare(b.memory, a.memory));
        mAdapter.notifyDataSetChanged();
    }

    public void doSortSelect() {
        // Boolean.compare(true, false) is 1, and the arguments are swapped, so checked items come
        // first; Collections.sort is stable, so each group keeps its earlier order.
        Collections.sort(mList, (a, b) -> Boolean.compare(b.checked, a.checked));
        mAdapter.notifyDataSetChanged();
    }

    //结束勾选的应用进程, 忽略名单中的跳过
    public void cleanMemory() {
        // The ignore list is read again here, so a package ignored after the scan is spared even
        // if it is still checked.
        Set<String> ignored = IgnoreSettingPresenter.getIgnoredPackages(mFinalDb);
        ActivityManager am = (ActivityManager) mContext.getSystemService(Context.ACTIVITY_SERVICE);
        // An explicit iterator lets matching entries be removed mid-loop without a
        // ConcurrentModificationException.
        for (Iterator<AppProcessInfo> it = mList.iterator(); it.hasNext(); ) {
            AppProcessInfo info = it.next();
            if (info.checked && !ignored.contains(info.processName)) {
                am.killBackgroundProcesses(info.processName);
                // An entry leaves the list only after its kill request; unchecked and ignored
                // entries stay visible.
                it.remove();
            }
        }
        mAdapter.notifyDataSetChanged();
    }

    @Override
    public void onScanStarted(Context context) {
        mView.onScanStarted(context);
    }

    @Override
    public void onScanProgressUpdated(Context context, int current, int max, long memory, String name) {
        mView.onScanProgressUpdated(context, current, max, memory, name);
    }

    @Override
    public void onScanCompleted(Context context, List<AppProcessInfo> apps) {
        // Unbound first, because each refresh binds anew and this connection has served its single
        // scan.
        mContext.getApplicationContext().unbindService(mConnection);
        Set<String> ignored = IgnoreSettingPresenter.getIgnoredPackages(mFinalDb);
        for (AppProcessInfo info : apps) {
            // Ignored packages are kept out of the list here, so cleanMemory only ever sees them
            // if the ignore list changed in between.
            if (!ignored.contains(info.processName)) {
                mList.add(info);
            }
        }
        mAdapter.notifyDataSetChanged();
        mView.onScanCompleted();
    }

    @Override
    public void onCleanStarted(Context context) {
    }

    @Override
    public void onCleanCompleted(Context context, long cacheSize) {
    }
}
