/*
 * Exercises the notification-clean flow from the tools card to the cleaning result. A custom
 * shadow plays the system side of NotificationListenerService. Notifications posted through
 * NotificationManager become the listener's active list, and cancelling by key removes them from
 * the manager, so titles() shows what is left after cleaning. The test posts two normal
 * notifications and one ongoing one, enables and connects the listener, and opens the screen from
 * ToolsFragment. It then unticks one row and deletes.
 */
package com.callano.clean.activity.clean;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.ComponentName;
import android.content.Context;
import android.provider.Settings;
import android.service.notification.NotificationListenerService;
import android.service.notification.StatusBarNotification;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.callano.clean.Host;
import com.callano.clean.R;
import com.callano.clean.fragment.ToolsFragment;
import com.callano.clean.service.NotifyListenerService;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowNotificationListenerService;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = CleanNotifyActivityTest.SystemNotifications.class)
public class CleanNotifyActivityTest {

    /** Plays the system's part: a listener sees and cancels the notifications NotificationManager holds. */
    @Implements(NotificationListenerService.class)
    public static class SystemNotifications extends ShadowNotificationListenerService {
        /**
         * Every call goes back to the application's NotificationManager, so posts, reads and
         * cancels share one shadow state.
         */
        static NotificationManager manager() {
            return (NotificationManager) RuntimeEnvironment.getApplication().getSystemService(Context.NOTIFICATION_SERVICE);
        }

        @Implementation
        protected StatusBarNotification[] getActiveNotifications(String[] keys, int trim) {
            return shadowOf(manager()).getActiveNotifications();
        }

        @Implementation
        protected void cancelNotification(String key) {
            // Matches by StatusBarNotification key and cancels with that entry's tag and id; a key
            // with no match cancels nothing.
            for (StatusBarNotification sbn : shadowOf(manager()).getActiveNotifications()) {
                if (sbn.getKey().equals(key)) {
                    manager().cancel(sbn.getTag(), sbn.getId());
                }
            }
        }
    }

    static void post(int id, String title, boolean ongoing) {
        Context app = RuntimeEnvironment.getApplication();
        // Posts on channel "news" with text title + "内容". ongoing marks the kind of notification
        // the clean list leaves out.
        SystemNotifications.manager().notify(id, new Notification.Builder(app, "news").setSmallIcon(R.mipmap.ic_launcher)
                .setContentTitle(title).setContentText(title + "内容").setOngoing(ongoing).build());
    }

    /**
     * Collects the EXTRA_TITLE of each notification still active in the manager.
     */
    static List<String> titles() {
        List<String> titles = new ArrayList<>();
        for (StatusBarNotification sbn : shadowOf(SystemNotifications.manager()).getActiveNotifications()) {
            titles.add(sbn.getNotification().extras.getString(Notification.EXTRA_TITLE));
        }
        return titles;
    }

    @Test
    public void toolsCardListsNotificationsAndClearsChosenOnes() throws Exception {
        Host.bindServices();
        post(1, "快递到了", false);
        post(2, "新消息", false);
        post(3, "正在播放", true);
        Context app = RuntimeEnvironment.getApplication();
        // Writing the component into enabled_notification_listeners marks NotifyListenerService as
        // enabled. The connection callback is then invoked directly on a service built by
        // setupService.
        Settings.Secure.putString(app.getContentResolver(), "enabled_notification_listeners",
                new ComponentName(app, NotifyListenerService.class).flattenToString());
        Robolectric.setupService(NotifyListenerService.class).onListenerConnected();

        FragmentActivity main = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        ToolsFragment tools = new ToolsFragment();
        // commitNow attaches ToolsFragment synchronously, so its view exists for the click on the
        // next line.
        main.getSupportFragmentManager().beginTransaction().add(android.R.id.content, tools).commitNow();
        Host.click(tools.getView().findViewById(R.id.clCleanNotifaction));
        CleanNotifyActivity notify = Host.next(main, CleanNotifyActivity.class);
        Host.show("通知栏清理", notify.getWindow().getDecorView());
        RecyclerView rows = notify.findViewById(R.id.rvFiles);
        // Three were posted, but only two rows appear; the ongoing "正在播放" is not offered for
        // cleaning.
        assertEquals(2, rows.getAdapter().getItemCount());
        // The first text in the second row is remembered as the one expected to survive once that
        // row is unticked.
        String kept = Host.texts(rows.getChildAt(1)).get(0);
        Host.click(rows.getChildAt(1).findViewById(R.id.ivRight));
        Host.show("通知栏清理 - 选择", notify.getWindow().getDecorView());
        Host.click(notify.findViewById(R.id.tvDeleteSelectFile));

        CleaningActivity cleaning = Host.next(notify, CleaningActivity.class);
        assertTrue(CleaningActivityTest.result(cleaning, "通知清理结果").contains("系统通知已深度清理"));
        // Afterwards the manager holds exactly the unticked notification and the ongoing one; the
        // other was cancelled through the shadow.
        assertEquals(new HashSet<>(Arrays.asList(kept, "正在播放")), new HashSet<>(titles()));
    }
}
