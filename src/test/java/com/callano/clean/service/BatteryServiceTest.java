/*
 * Covers BatteryService through two entry points. The notification switch on main-tab position 2
 * starts the service, whose notification shows RAM use and four buttons that each start a screen
 * with its TYPE. Switching off stops the service, and its notification is gone once the service is
 * destroyed. A screen-off broadcast makes the service start LockScreenActivity, which finishes
 * itself unless the channel info allows it. Another screen-off while it is open starts nothing.
 */
package com.callano.clean.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.app.Application;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.Switch;
import android.widget.TextView;

import com.callano.clean.Host;
import com.callano.clean.MyApplication;
import com.callano.clean.R;
import com.callano.clean.activity.MainTabActivity;
import com.callano.clean.activity.SplashCSJActivity;
import com.callano.clean.activity.clean.CleaningActivity;
import com.callano.clean.activity.clean.LockScreenActivity;
import com.callano.clean.data.entity.ChannelInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;

@RunWith(RobolectricTestRunner.class)
public class BatteryServiceTest {

    /**
     * Builds a fresh MainTabActivity on each call, so the switch shows the state saved by the
     * previous click.
     */
    private static Switch mineSwitch() {
        return Robolectric.buildActivity(MainTabActivity.class, new Intent(RuntimeEnvironment.getApplication(),
                MainTabActivity.class).putExtra("position", 2)).setup().get().findViewById(R.id.activity_setting_switch_notify);
    }

    /** The shown notification's view, or null when none is shown. */
    private static View notification() {
        // Inflates the first notification's RemoteViews into a throwaway FrameLayout so its texts
        // and click handlers work like normal views; null when no notification is posted.
        Application app = RuntimeEnvironment.getApplication();
        NotificationManager nm = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        return shadowOf(nm).getAllNotifications().isEmpty() ? null
                : shadowOf(nm).getAllNotifications().get(0).contentView.apply(app, new FrameLayout(app));
    }

    /**
     * Returns the activity started in response to the broadcast, or null when none was.
     */
    private static Intent lockScreenOnScreenOff() {
        RuntimeEnvironment.getApplication().sendBroadcast(new Intent(Intent.ACTION_SCREEN_OFF));
        shadowOf(Looper.getMainLooper()).idle();
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    /** A phone with 8 GB of RAM, 2 GB of it free. */
    private static void ram() {
        // 8 GiB total and 2 GiB free leave 6 GiB used, the 75% the notification must show.
        ActivityManager.MemoryInfo memory = new ActivityManager.MemoryInfo();
        memory.totalMem = 8L << 30;
        memory.availMem = 2L << 30;
        shadowOf((ActivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.ACTIVITY_SERVICE)).setMemoryInfo(memory);
    }

    @Test
    public void mineSwitchShowsRamNotificationWithFourButtons() throws Exception {
        Host.freshProcess(BatteryService.class);
        Application app = RuntimeEnvironment.getApplication();
        ram();
        Host.bindServices();
        mineSwitch().performClick();
        // Robolectric only records started services, so the test builds the service from the
        // intent the switch started and runs its start command itself.
        ServiceController<BatteryService> service = Robolectric.buildService(BatteryService.class,
                shadowOf(app).getNextStartedService()).create().startCommand(0, 1);
        // The notification is filled in after the start command returns, so the test waits for the
        // RAM figure.
        Host.waitFor(() -> "75%".equals(((TextView) notification().findViewById(R.id.tvProgress)).getText().toString()));
        View view = notification();
        assertEquals("75%", ((TextView) view.findViewById(R.id.tvProgress)).getText().toString());
        // Pairs of button id and expected TYPE extra. The -1 entry is the button that opens
        // SplashCSJActivity without a TYPE, matching getIntExtra's default.
        int[][] buttons = {{R.id.llClean, -1}, {R.id.llBattery, 1000}, {R.id.llTemp, 1001}, {R.id.llSpeed, 1002}};
        for (int[] b : buttons) {
            view.findViewById(b[0]).performClick();
            Intent started = shadowOf(app).getNextStartedActivity();
            assertEquals((b[1] < 0 ? SplashCSJActivity.class : CleaningActivity.class).getName(), started.getComponent().getClassName());
            assertEquals(b[1], started.getIntExtra("TYPE", -1));
        }

        // A new main tab reads the switch as on, and clicking it asks for BatteryService to stop.
        Switch again = mineSwitch();
        assertTrue(again.isChecked());
        again.performClick();
        assertEquals(BatteryService.class.getName(), shadowOf(app).getNextStoppedService().getComponent().getClassName());
        // The service is destroyed by hand, since the stop request is only recorded; its
        // notification must be gone afterwards.
        service.destroy();
        assertNull(notification());
        assertFalse(mineSwitch().isChecked());
    }

    @Test
    public void screenOffOpensLockScreenOnlyWhenAllowed() {
        Host.freshProcess(BatteryService.class, LockScreenActivity.class);
        Host.battery(64, 300, 0);
        ram();
        // Created but never sent a start command; the screen-off handling already works at this
        // point.
        ServiceController<BatteryService> service = Robolectric.buildService(BatteryService.class).create();
        // Under the default channel info the service still starts LockScreenActivity on screen
        // off, but the activity finishes right away.
        ActivityController<LockScreenActivity> gated = Robolectric.buildActivity(LockScreenActivity.class, lockScreenOnScreenOff()).setup();
        assertTrue(gated.get().isFinishing());
        gated.destroy();

        ChannelInfo info = new ChannelInfo();
        info.isCanGame = true;
        // With isCanGame set, the lock screen stays open and shows the 64% battery, an HH:MM time
        // and a date with weekday.
        MyApplication.getInstance().setChannelInfo(info);
        LockScreenActivity lock = Robolectric.buildActivity(LockScreenActivity.class, lockScreenOnScreenOff()).setup().get();
        Host.show("锁屏", lock.getWindow().getDecorView());
        assertTrue(Host.texts(lock.getWindow().getDecorView()).contains("64%"));
        assertTrue(((TextView) lock.findViewById(R.id.tvTime)).getText().toString().matches("\\d\\d:\\d\\d"));
        assertTrue(((TextView) lock.findViewById(R.id.tvDate)).getText().toString().matches("\\d+月\\d+日 星期.+"));
        // While the lock screen is up, another screen-off starts no activity.
        assertNull(lockScreenOnScreenOff());
        lock.findViewById(R.id.tvUnLock).performClick();
        assertTrue(lock.isFinishing());
        service.destroy();
    }
}
