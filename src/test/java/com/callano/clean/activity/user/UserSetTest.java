/*
 * Runs the settings screen of a logged-in user against a local ApiServer. The screen shows the
 * user's name, opens the about screen and an mqqopensdkapi link, logs out, and after a second
 * login cancels the account. login gets a LoginDataInfo through ESRetrofitWrapper and saves it in
 * UserDataCacheManager, where the screen and later network calls read it. Logout and cancellation
 * both go through a confirm dialog and leave the saved token empty. A cancellation with nobody
 * logged in only toasts.
 */
package com.callano.clean.activity.user;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import com.callano.clean.Host;
import com.callano.clean.R;
import com.callano.clean.activity.AboutActivity;
import com.callano.clean.activity.LoginActivity;
import com.callano.clean.common.UserDataCacheManager;
import com.callano.clean.data.entity.LoginDataInfo;
import com.callano.clean.net.ESRetrofitWrapper;
import com.callano.clean.net.req.CommonLoginRequest;
import com.callano.clean.net.req.OppoActiveDataRequest;
import com.callano.clean.server.ApiServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class UserSetTest {

    @Test
    public void settingsShowUserLogoutAndCancelAccount() throws Exception {
        // Started inside the test and stopped in finally, so the server stops even when an
        // assertion fails.
        ApiServer server = new ApiServer();
        server.start();
        System.setProperty("clean.api.host", server.url());
        try {
            login("code-a");
            UserSetActivity set = Robolectric.buildActivity(UserSetActivity.class).setup().get();
            Host.show("基础设置", set.getWindow().getDecorView());
            // The name shown comes from the login made with code "code-a".
            assertEquals("微信用户10000", ((TextView) set.findViewById(R.id.act_user_set_tv_name)).getText().toString());
            assertEquals(AboutActivity.class.getName(), click(set, R.id.act_user_set_ll_about).getComponent().getClassName());
            assertEquals("mqqopensdkapi", click(set, R.id.act_user_set_ll_officeKeFu).getData().getScheme());

            // This click only opens the confirm sheet; the intent to LoginActivity appears after
            // confirm.
            click(set, R.id.act_user_set_tv_logout);
            assertEquals(LoginActivity.class.getName(), confirm(set).getComponent().getClassName());
            assertTrue(UserDataCacheManager.getInstance().getToken().isEmpty());

            // A second login gives a fresh token for the cancellation path, since logout emptied
            // the saved one.
            login("code-b");
            // The signed activation upload carries its signature, and the logged-in calls keep their token
            String[] sent = new String[1];
            ESRetrofitWrapper.getInstance().uploadActiveData(new OppoActiveDataRequest(), "sign", "1")
                    .subscribe(r -> sent[0] = "ok", e -> sent[0] = e.getMessage());
            Host.waitFor(() -> sent[0] != null);
            assertEquals("ok", sent[0]);
            // Kept so that, after cancellation, the server can be asked whether this token still
            // works.
            String token = UserDataCacheManager.getInstance().getToken();
            click(set, R.id.act_user_set_ll_cancellation);
            assertEquals(LoginActivity.class.getName(), confirm(set).getComponent().getClassName());
            assertFalse(server.isTokenValid(token));
            assertTrue(UserDataCacheManager.getInstance().getToken().isEmpty());

            // Nobody is logged in now, so confirming starts no activity, confirm returns null, and
            // the screen shows the login-required toast.
            click(set, R.id.act_user_set_ll_cancellation);
            confirm(set);
            assertEquals("请先登录", Host.toast());
        } finally {
            server.stop();
        }
    }

    /**
     * Blocks on Host.waitFor until the login reply lands in the one-slot array. It then saves the
     * reply so the screen and later calls see the new user and token.
     */
    private static void login(String code) throws InterruptedException {
        CommonLoginRequest req = new CommonLoginRequest();
        req.code = code;
        req.channelNumber = "official";
        req.appName = "cooler";
        LoginDataInfo[] info = new LoginDataInfo[1];
        ESRetrofitWrapper.getInstance().doAppCommonLogin(req).subscribe(r -> info[0] = r);
        Host.waitFor(() -> info[0] != null);
        UserDataCacheManager.getInstance().saveLoginInfo(info[0]);
    }

    /**
     * Clicks a view, runs queued main-thread work, and returns the next activity the screen
     * started, or null when none.
     */
    private static Intent click(UserSetActivity set, int id) {
        set.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        return shadowOf(set).getNextStartedActivity();
    }

    /** Taps "确定" in the confirm sheet and waits for the screen it leads to (or a toast). */
    private static Intent confirm(UserSetActivity set) throws InterruptedException {
        // Counted before the tap so that a toast raised by the confirm counts as an outcome, just
        // like a started activity.
        int toasts = ShadowToast.shownToastCount();
        ShadowDialog.getLatestDialog().findViewById(R.id.layout_double_tip_dialog_commit).performClick();
        Host.waitFor(() -> shadowOf(set).peekNextStartedActivity() != null || ShadowToast.shownToastCount() > toasts);
        return shadowOf(set).getNextStartedActivity();
    }
}
