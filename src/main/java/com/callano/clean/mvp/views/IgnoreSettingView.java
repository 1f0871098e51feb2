/*
 * Operations a screen exposes to its caller: one-time setup with a list adapter and item-touch
 * helper, title and badge counts, pull-to-refresh control and query, and snackbar messages.
 */
package com.callano.clean.mvp.views;

import android.content.Context;

import androidx.recyclerview.widget.ItemTouchHelper;

import com.callano.clean.adapter.IgnoreListAdapter;

public interface IgnoreSettingView {
    void initViews(IgnoreListAdapter listAdapter, Context context, ItemTouchHelper itemTouchHelper);
    void updateTitle(Context context, long appCount);
    void updateBadge(int count);
    void startRefresh();
    void stopRefresh();
    boolean isRefreshing();
    void enableSwipeRefreshLayout(boolean enable);
    void showSnackBar(String message);
}
