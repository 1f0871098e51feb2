/*
 * Screen contract for the memory-clean list: the presenter hands over the adapter once through
 * initViews, then reports scan start, progress and completion, while the other methods cover the
 * title, badge, refresh state, dialog and snackbar.
 */
package com.callano.clean.mvp.views;

import android.content.Context;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.ItemTouchHelper;

import com.callano.clean.adapter.ProcessListAdapter;

public interface MemoryCleanView {
    void initViews(ProcessListAdapter listAdapter, Context context, ItemTouchHelper itemTouchHelper);
    void onScanStarted(Context context);
    void onScanProgressUpdated(Context context, int current, int max, long memory, String name);
    void onScanCompleted();
    void updateTitle(Context context, long residual);
    void updateBadge(int count);
    void startRefresh();
    void stopRefresh();
    boolean isRefreshing();
    RelativeLayout setDialogValues(String[] values);
    void enableSwipeRefreshLayout(boolean enable);
    void showSnackBar(String message);
}
