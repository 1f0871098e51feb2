/*
 * Starts the server first and publishes its address through the "clean.api.host" system property.
 * It then registers the service binders and sends a battery broadcast. Only after that does it
 * build the launcher activity that the package manager reports. After consent, it follows the
 * splash's started intent into MainTabActivity with Host.next and clicks every tab radio in turn.
 * The server is stopped in finally, whatever the outcome.
 */
package com.callano.clean;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.BatteryManager;
import android.os.Looper;
import android.view.View;
import android.widget.CheckBox;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.callano.clean.activity.MainTabActivity;
import com.callano.clean.server.ApiServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/**
 * The start: launches the manifest's launcher activity with the backend stand-in up, agrees to the
 * first-run consent dialog and prints the visible text of each screen up to the three main tabs.
 */
@RunWith(RobolectricTestRunner.class)
public class AppStartTest {

    @Test
    public void launcherReachesMainTabs() throws Exception {
        ApiServer server = new ApiServer();
        server.start();
        // The address is set before any activity is built, so it is in place from the app's first
        // request.
        System.setProperty("clean.api.host", server.url());
        Host.bindServices();
        // 76% charge, 312 tenths, which is 31.2 degrees, and USB power, so the broadcast also
        // reports a charging status.
        Host.battery(76, 312, BatteryManager.BATTERY_PLUGGED_USB);
        try {
            Context app = RuntimeEnvironment.getApplication();
            // The launcher comes from the manifest's launch intent, so the test follows whichever
            // activity is marked as launcher.
            Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
            Activity splash = Robolectric.buildActivity(
                    Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class), launch).setup().get();
            // The latest dialog is the one the launcher showed during setup.
            Dialog consent = ShadowDialog.getLatestDialog();
            Host.show("隐私协议对话框", consent.getWindow().getDecorView());
            ((CheckBox) consent.findViewById(R.id.checkBox3)).setChecked(true);
            // The box is ticked first; LaunchTest shows that agreeing without it only shows a
            // toast and keeps the dialog open.
            consent.findViewById(R.id.diolog_permission_tips_btn_agree).performClick();
            Host.show("启动页", splash.getWindow().getDecorView());
            // waitFor gives up silently after about 300 rounds, so the failure surfaces in
            // Host.next's check instead.
            Host.waitFor(() -> shadowOf(splash).peekNextStartedActivity() != null);
            MainTabActivity main = Host.next(splash, MainTabActivity.class);
            RadioGroup tabs = main.findViewById(R.id.act_main_tab_rg);
            ViewPager pager = main.findViewById(R.id.act_main_vp);
            for (int i = 0; i < tabs.getChildCount(); i++) {
                tabs.getChildAt(i).performClick();
                // Idling lets the radio click switch the pager and attach the fragment before its
                // view is read.
                shadowOf(Looper.getMainLooper()).idle();
                View page = ((FragmentPagerAdapter) pager.getAdapter()).getItem(pager.getCurrentItem()).getView();
                Host.show("主页 - " + ((TextView) tabs.getChildAt(i)).getText(), page);
            }
            // Clicking the radios in order leaves the pager on the last of them, page index 2.
            assertEquals(2, pager.getCurrentItem());
            assertTrue(Host.texts(main.getWindow().getDecorView()).contains("意见反馈"));
        } finally {
            // The server stops even when an assertion fails, so later tests in the JVM start
            // without it.
            server.stop();
        }
    }
}
