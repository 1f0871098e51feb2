/*
 * Builds the ignore-list screen from a process scan. loadData binds CoreService, the connection
 * starts a scan with this presenter as the listener, and onScanCompleted unbinds, marks each app
 * by whether FinalDb already lists it, and fills the list the adapter shows. Call attachView, then
 * initViews, then loadData, because the scan result uses both the view and the adapter. Select-all
 * writes the database at once, while the two sorts only reorder the list in memory.
 */
package com.callano.clean.mvp.presenter;

import android.app.ActivityManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.IBinder;
import android.view.View;
import android.widget.CheckBox;

import com.callano.clean.R;
import com.callano.clean.adapter.BaseRecyclerViewAdapter;
import com.callano.clean.adapter.IgnoreListAdapter;
import com.callano.clean.data.entity.AppProcessInfo;
import com.callano.clean.data.entity.IgnoreApp;
import com.callano.clean.mvp.views.IgnoreSettingView;
import com.callano.clean.service.CoreService;
import com.callano.clean.utils.ObservableUtils;

import net.tsz.afinal.FinalDb;

import java.text.Collator;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Set;

/**
 * Lists the running apps through CoreService; a checked app is on the ignore list, which is kept
 * in FinalDb as soon as a box changes. cleanMemory kills the apps not on the list.
 */
public class IgnoreSettingPresenter implements CoreService.OnProcessActionListener {
    private final Context mContext;
    private final FinalDb mFinalDb;
    /**
     * Owned here and handed to the adapter, so each change to it needs notifyDataSetChanged before
     * it shows.
     */
    private final List<AppProcessInfo> mList = new ArrayList<>();
    private IgnoreListAdapter mAdapter;
    private IgnoreSettingView mView;

    private final ServiceConnection mConnection = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            CoreService coreService = ((CoreService.ProcessServiceBinder) service).getService();
            // Registers this presenter before scanning, so the scan's callbacks reach it.
            coreService.setOnActionListener(IgnoreSettingPresenter.this);
            coreService.scanRunProcess();
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {
        }
    };

    public IgnoreSettingPresenter(Context context, FinalDb finalDb, ObservableUtils observableUtils) {
        mContext = context;
        mFinalDb = finalDb;
    }

    /**
     * Reads every stored row into a set of package names. Duplicate rows collapse into one entry,
     * and an empty table gives an empty set.
     */
    public static Set<String> getIgnoredPackages(FinalDb finalDb) {
        Set<String> packages = new HashSet<>();
        for (IgnoreApp app : finalDb.findAll(IgnoreApp.class)) {
            packages.add(app.packageName);
        }
        return packages;
    }

    public void attachView(IgnoreSettingView view) {
        mView = view;
    }

    public void initViews() {
        mAdapter = new IgnoreListAdapter(mList, mContext);
        mAdapter.setOnInViewClickListener(R.id.layout_ignore_item_is_clean, new BaseRecyclerViewAdapter.onInternalClickListener<AppProcessInfo>() {
            @Override
            public void OnClickListener(View parentV, View v, Integer position, AppProcessInfo values) {
                // Takes the new state from the checkbox itself, then persists it.
                values.checked = ((CheckBox) v).isChecked();
                saveIgnored(values);
            }

            @Override
            public void OnLongClickListener(View parentV, View v, Integer position, AppProcessInfo values) {
            }
        });
        mView.initViews(mAdapter, mContext, null);
    }

    public void loadData() {
        // Binds through the application context, so the binding is not tied to the activity.
        // BIND_AUTO_CREATE starts the service if it is not already running.
        mContext.getApplicationContext().bindService(new Intent(mContext, CoreService.class), mConnection, Context.BIND_AUTO_CREATE);
    }

    /**
     * Writes the database once per app, then redraws the list once.
     */
    public void doAllSelect(boolean checked) {
        for (AppProcessInfo info : mList) {
            info.checked = checked;
            saveIgnored(info);
        }
        mAdapter.notifyDataSetChanged();
    }

    public void doSortApp() {
        // Orders apps by label using Chinese-locale collation rather than raw character codes.
        Collections.sort(mList, (a, b) -> Collator.getInstance(Locale.CHINA).compare(a.appName, b.appName));
        mAdapter.notifyDataSetChanged();
    }

    public void doSortSelect() {
        // Puts checked items first: comparing b to a ranks true before false, and the stable sort
        // keeps the previous order within each group.
        Collections.sort(mList, (a, b) -> Boolean.compare(b.checked, a.checked));
        mAdapter.notifyDataSetChanged();
    }

    //结束不在忽略名单中的应用进程
    public void cleanMemory() {
        ActivityManager am = (ActivityManager) mContext.getSystemService(Context.ACTIVITY_SERVICE);
        for (AppProcessInfo info : mList) {
            if (!info.checked) {
                // processName is passed as the package name, and only background processes of that
                // package are ended.
                am.killBackgroundProcesses(info.processName);
            }
        }
    }

    /**
     * Deletes every row for this name first, so no duplicate survives, then adds one row only if
     * the app is checked. Unchecking therefore leaves no row.
     */
    private void saveIgnored(AppProcessInfo info) {
        for (IgnoreApp app : mFinalDb.findAll(IgnoreApp.class)) {
            if (app.packageName.equals(info.processName)) {
                mFinalDb.delete(app);
            }
        }
        if (info.checked) {
            IgnoreApp app = new IgnoreApp();
            app.packageName = info.processName;
            mFinalDb.save(app);
        }
    }

    @Override
    public void onScanStarted(Context context) {
    }

    @Override
    public void onScanProgressUpdated(Context context, int current, int max, long memory, String name) {
    }

    @Override
    public void onScanCompleted(Context context, List<AppProcessInfo> apps) {
        // Unbinds as soon as the list arrives, so each loadData makes a fresh binding.
        mContext.getApplicationContext().unbindService(mConnection);
        Set<String> ignored = getIgnoredPackages(mFinalDb);
        for (AppProcessInfo info : apps) {
            // A process is checked only when its name is stored. With an empty table every app
            // starts unchecked, and cleanMemory would then end all of them.
            info.checked = ignored.contains(info.processName);
            mList.add(info);
        }
        mAdapter.notifyDataSetChanged();
        // The title shows the list size after this batch has been appended.
        mView.updateTitle(mContext, mList.size());
    }

    @Override
    public void onCleanStarted(Context context) {
    }

    @Override
    public void onCleanCompleted(Context context, long cacheSize) {
    }
}
