/*
 * Notification listener that keeps its connected instance in a static field, so getNotifications
 * can read the active notifications from anywhere. While connected it also registers a receiver
 * for ACTION_CANCEL. The receiver takes the StatusBarNotification from the SBN extra and cancels
 * it by key. Connecting sets the field and registers the receiver; disconnecting clears the field
 * and unregisters only if the field still points at this instance.
 */
package com.callano.clean.service;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.service.notification.NotificationListenerService;
import android.service.notification.StatusBarNotification;

/**
 * Notification listener. While connected it cancels the notification sent in a
 * "com.action.cancel_sbn" broadcast (extra "SBN"), and gives out the current notifications.
 */
public class NotifyListenerService extends NotificationListenerService {
    public static final String ACTION_CANCEL = "com.action.cancel_sbn";
    /**
     * Null whenever no listener is connected; getNotifications then returns an empty array.
     */
    private static NotifyListenerService instance;

    private final BroadcastReceiver cancelReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            StatusBarNotification sbn = intent.getParcelableExtra("SBN");
            // Broadcasts that lack the extra are ignored.
            if (sbn != null) {
                cancelNotification(sbn.getKey());
            }
        }
    };

    //当前通知; 未连接时为空
    public static StatusBarNotification[] getNotifications() {
        StatusBarNotification[] sbns = instance == null ? null : instance.getActiveNotifications();
        return sbns == null ? new StatusBarNotification[0] : sbns;
    }

    @Override
    public void onListenerConnected() {
        super.onListenerConnected();
        instance = this;
        IntentFilter filter = new IntentFilter(ACTION_CANCEL);
        // From API 33 the receiver is registered as not exported, so only broadcasts from this app
        // reach it; older versions have no such flag.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            registerReceiver(cancelReceiver, filter, Context.RECEIVER_NOT_EXPORTED);
        } else {
            registerReceiver(cancelReceiver, filter);
        }
    }

    @Override
    public void onListenerDisconnected() {
        super.onListenerDisconnected();
        // The guard stops an old instance from clearing a newer one's field, and it unregisters
        // only a receiver this instance registered.
        if (instance == this) {
            instance = null;
            unregisterReceiver(cancelReceiver);
        }
    }
}
