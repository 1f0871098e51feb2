/*
 * Checks three battery screens against readings planted in Robolectric shadows. The assistant
 * screen is checked for its percentage, temperature, charging text and three settings shortcuts.
 * The info screen is checked for voltage, temperature, health, running-app count and time
 * estimate. The power-mode screen is checked for its choice surviving into a fresh instance.
 * runApps is the shared setup for running apps, and CleaningActivityTest reuses it for its process
 * passes.
 */
package com.callano.clean.activity.clean;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.AppOpsManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.os.BatteryManager;
import android.os.Process;
import android.provider.Settings;
import android.view.View;

import com.callano.clean.Host;
import com.callano.clean.R;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class BatteryScreensTest {

    /** Installs apps and reports them running, as ActivityManager would; usage access is not granted. */
    static void runApps(String... pkgs) {
        Context app = RuntimeEnvironment.getApplication();
        List<ActivityManager.RunningAppProcessInfo> procs = new ArrayList<>();
        // Each package gets label "应用" + i and pid 100 + i, so pids stay distinct across the list.
        for (int i = 0; i < pkgs.length; i++) {
            PackageInfo info = new PackageInfo();
            info.packageName = pkgs[i];
            info.applicationInfo = new ApplicationInfo();
            info.applicationInfo.packageName = pkgs[i];
            info.applicationInfo.name = pkgs[i] + ".App";
            info.applicationInfo.nonLocalizedLabel = "应用" + i;
            shadowOf(app.getPackageManager()).installPackage(info);
            procs.add(new ActivityManager.RunningAppProcessInfo(pkgs[i], 100 + i, new String[]{pkgs[i]}));
        }
        // setProcesses sets the shadow's process list to exactly these packages, so the count
        // shown later equals pkgs.length.
        shadowOf((ActivityManager) app.getSystemService(Context.ACTIVITY_SERVICE)).setProcesses(procs);
        shadowOf((AppOpsManager) app.getSystemService(Context.APP_OPS_SERVICE)).setMode(AppOpsManager.OPSTR_GET_USAGE_STATS,
                Process.myUid(), app.getPackageName(), AppOpsManager.MODE_DEFAULT);
    }

    @Test
    public void assistantShowsBatteryAndOpensSettings() {
        // The 15 appears below as "15%" and the 415 as "41.5°C".
        Host.battery(15, 415, 0);
        // A bare Activity serves as the launcher, so the started BatteryAssistantActivity can be
        // taken from its started intents.
        Activity home = Robolectric.buildActivity(Activity.class).setup().get();
        BatteryAssistantActivity.startActivity(home);
        BatteryAssistantActivity a = Host.next(home, BatteryAssistantActivity.class);
        View root = a.getWindow().getDecorView();
        Host.show("AI电池助手", root);
        List<String> texts = Host.texts(root);
        assertTrue(texts.contains("15%"));
        assertTrue(texts.contains("41.5°C"));
        assertTrue(texts.contains("未充电"));
        // This advice text is asserted for the 41.5°C reading set above.
        assertTrue(texts.contains("当前机身温度偏高，建议暂停高负载使用，让手机自然散热。"));
        // buttons[i] pairs with actions[i]: battery saver, display and application settings, in
        // that order.
        int[] buttons = {R.id.activity_battery_assistant_btn_battery, R.id.activity_battery_assistant_btn_display,
                R.id.activity_battery_assistant_btn_app};
        String[] actions = {Settings.ACTION_BATTERY_SAVER_SETTINGS, Settings.ACTION_DISPLAY_SETTINGS,
                Settings.ACTION_APPLICATION_SETTINGS};
        for (int i = 0; i < buttons.length; i++) {
            Host.click(a.findViewById(buttons[i]));
            // getNextStartedActivity consumes the recorded intent, so each loop pass checks only
            // the click just made.
            assertEquals(actions[i], shadowOf(a).getNextStartedActivity().getAction());
        }
    }

    @Test
    public void batteryInfoShowsReadingsAndRunningApps() throws Exception {
        Host.bindServices();
        runApps("com.example.music", "com.example.video");
        Context app = RuntimeEnvironment.getApplication();
        BatteryManager bm = (BatteryManager) app.getSystemService(Context.BATTERY_SERVICE);
        // The charge counter is in microampere-hours and the current in microamperes. So 3,000,000
        // µAh drained at 2,000,000 µA lasts 1.5 hours, shown below as "1" before "小时".
        shadowOf(bm).setIntProperty(BatteryManager.BATTERY_PROPERTY_CAPACITY, 60);
        shadowOf(bm).setIntProperty(BatteryManager.BATTERY_PROPERTY_CHARGE_COUNTER, 3000000);
        shadowOf(bm).setIntProperty(BatteryManager.BATTERY_PROPERTY_CURRENT_NOW, -2000000);
        // The sticky ACTION_BATTERY_CHANGED carries the rest: 3850 mV appears as "3.850 V", and
        // temperature 305 tenths appears as "30.5°C". Being sticky, it is still there when the
        // screen registers later.
        app.sendStickyBroadcast(new Intent(Intent.ACTION_BATTERY_CHANGED).putExtra("level", 60).putExtra("voltage", 3850)
                .putExtra("temperature", 305).putExtra("health", BatteryManager.BATTERY_HEALTH_GOOD));
        CleanBatteryInfoActivity a = Robolectric.buildActivity(CleanBatteryInfoActivity.class).setup().get();
        // The test holds until tvRunningApp has text before reading anything from the screen.
        Host.waitFor(() -> !((android.widget.TextView) a.findViewById(R.id.tvRunningApp)).getText().toString().isEmpty());
        View root = a.getWindow().getDecorView();
        Host.show("电池信息", root);
        List<String> texts = Host.texts(root);
        assertTrue(texts.contains("2 个应用正在耗电"));
        assertTrue(texts.contains("3.850 V"));
        assertTrue(texts.contains("30.5°C"));
        assertTrue(texts.contains("状态良好"));
        // The hour value sits right before the "小时" label in text order, so it is read by index.
        assertEquals("1", texts.get(texts.indexOf("小时") - 1));
        Host.click(a.findViewById(R.id.tvYouHua));
        // The optimise button starts a screen with TYPE 1000, the same pass CleaningActivityTest
        // opens with open(1000).
        assertEquals(1000, shadowOf(a).getNextStartedActivity().getIntExtra("TYPE", -1));
    }

    @Test
    public void batteryModeIsStoredAndShownAgain() {
        CleanVeryBattery a = Robolectric.buildActivity(CleanVeryBattery.class).setup().get();
        // A fresh screen starts with the current mode selected.
        assertTrue(a.findViewById(R.id.ivCurrentBattery).isSelected());
        Host.click(a.findViewById(R.id.llHighBattery));
        assertTrue(a.findViewById(R.id.ivHighBattery).isSelected());
        // The next instance is built from scratch, so its selection can only come from what the
        // first one stored.
        a.finish();
        CleanVeryBattery again = Robolectric.buildActivity(CleanVeryBattery.class).setup().get();
        Host.show("超级省电", again.getWindow().getDecorView());
        assertTrue(again.findViewById(R.id.ivHighBattery).isSelected());
        assertTrue(!again.findViewById(R.id.ivCurrentBattery).isSelected());
    }
}
