/*
 * Holds two tests. The first builds SplashCSJActivity four times in a row, and each run builds on
 * the state the previous one left in the app's singletons and preferences. They are a refused
 * consent, an accepted consent on an emulator-like model with ads enabled, a later run on another
 * model and a run with the server stopped. The runs expect stored device statuses of 1, 2 and 3 in
 * that order. The second test checks how MainTabActivity maps its "position" extra and its radios
 * to pager pages, and what the back key does.
 */
package com.callano.clean.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.RadioGroup;

import androidx.viewpager.widget.ViewPager;

import com.callano.clean.Host;
import com.callano.clean.MyApplication;
import com.callano.clean.R;
import com.callano.clean.common.SpManager;
import com.callano.clean.common.UserDataCacheManager;
import com.callano.clean.data.entity.ChannelInfo;
import com.callano.clean.server.ApiServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowBuild;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class LaunchTest {

    /** Waits until the splash has stored the device check and opened the main tabs. */
    private static void reachesMain(int redStatus) throws Exception {
        // Polls until the status is stored and some activity has been started, reading the
        // application's record of started intents so callers need not keep the splash reference.
        Host.waitFor(() -> UserDataCacheManager.getInstance().getRedDeviceStatus() == redStatus
                && shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        assertEquals(redStatus, UserDataCacheManager.getInstance().getRedDeviceStatus());
        // getNextStartedActivity removes the intent it returns, so the next call only sees intents
        // from later runs.
        assertEquals(MainTabActivity.class.getName(),
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void consentDeviceCheckSplashAdAndSecondRun() throws Exception {
        ApiServer server = new ApiServer();
        server.start();
        System.setProperty("clean.api.host", server.url());
        SplashCSJActivity splash = Robolectric.buildActivity(SplashCSJActivity.class).setup().get();
        Dialog consent = ShadowDialog.getLatestDialog();
        consent.findViewById(R.id.diolog_permission_tips_btn_agree).performClick();
        // Agreeing with the box unticked only shows this toast and leaves the dialog open.
        assertEquals("阅读并勾选同意协议", ShadowToast.getTextOfLatestToast());
        assertTrue(consent.isShowing());
        consent.findViewById(R.id.btn_cancel).performClick();
        // Cancelling closes the splash, and isFirst stays true, so the next launch shows the
        // consent dialog again.
        assertTrue(splash.isFinishing() && UserDataCacheManager.getInstance().isFirst());

        // The model is set before the splash is built, so the device check in this run sees it.
        ShadowBuild.setModel("sdk_gphone64_x86_64");
        splash = Robolectric.buildActivity(SplashCSJActivity.class).setup().get();
        ChannelInfo ads = new ChannelInfo();
        // Ads are switched on after the splash is built but before consent is given, and the
        // splash container is then expected to hold one ad view.
        ads.isCanGame = true;
        MyApplication.getInstance().setChannelInfo(ads);
        consent = ShadowDialog.getLatestDialog();
        ((CheckBox) consent.findViewById(R.id.checkBox3)).setChecked(true);
        consent.findViewById(R.id.diolog_permission_tips_btn_agree).performClick();
        reachesMain(1);
        assertEquals(1, ((ViewGroup) splash.findViewById(R.id.splash_container_csj)).getChildCount());
        // "0" is the default, so any stored value shows that a splash show time was recorded.
        assertFalse("0".equals(SpManager.getInstance().get("last_splash_show_time", "0")));

        // Clearing the dialog record means getLatestDialog stays null unless this run shows a new
        // dialog, which proves consent is not asked again.
        ShadowDialog.reset();
        ShadowBuild.setModel("Pixel 8");
        // Resetting to 0 makes reachesMain wait for this run's value rather than passing on the
        // stale 1.
        UserDataCacheManager.getInstance().setRedDeviceStatus(0);
        Robolectric.buildActivity(SplashCSJActivity.class).setup();
        assertNull(ShadowDialog.getLatestDialog());
        reachesMain(2);

        // With the server down the same launch must still reach main, now with status 3.
        server.stop();
        UserDataCacheManager.getInstance().setRedDeviceStatus(0);
        Robolectric.buildActivity(SplashCSJActivity.class).setup();
        reachesMain(3);
    }

    @Test
    public void tabsFollowPositionAndRadiosAndBackKeepsTask() {
        // Binders are registered first, so MainTabActivity's bindService calls connect.
        Host.bindServices();
        // Pairs of position extra and expected page: 1 opens page 1, 2 opens page 2 and 4 opens
        // page 0.
        int[][] positionToPage = {{1, 1}, {2, 2}, {4, 0}};
        MainTabActivity main = null;
        for (int[] c : positionToPage) {
            main = Robolectric.buildActivity(MainTabActivity.class, new Intent(RuntimeEnvironment.getApplication(),
                    MainTabActivity.class).putExtra("position", c[0])).setup().get();
            assertEquals(c[1], ((ViewPager) main.findViewById(R.id.act_main_vp)).getCurrentItem());
        }
        // The last build used position 4, and with it the cooler radio is checked.
        assertEquals(R.id.act_main_tab_rb_cooler, ((RadioGroup) main.findViewById(R.id.act_main_tab_rg)).getCheckedRadioButtonId());
        main.findViewById(R.id.selector_main_tab_tools).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The tools radio selects page 1.
        assertEquals(1, ((ViewPager) main.findViewById(R.id.act_main_vp)).getCurrentItem());
        // Back moves the task to the background instead of finishing the activity.
        main.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertTrue(shadowOf(main).isTaskMovedToBack());
        assertFalse(main.isFinishing());
    }
}
