/*
 * Checks CoolerIndexActivity under Robolectric. It covers the readings shown from shadowed system
 * services, the link to the user agreement page, and the usage-access gate in front of
 * CPUCoolerActivity. Memory info is set before the screen starts. Clicks are followed by draining
 * the main looper so dialogs and started activities can be read from the shadows.
 */
package com.callano.clean.activity.cooler;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.AppOpsManager;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.os.Process;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import com.callano.clean.Host;
import com.callano.clean.R;
import com.callano.clean.activity.X5Activity;
import com.github.mikephil.charting.charts.LineChart;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class CoolerIndexTest {

    /**
     * Drains the main looper after the click so posted work, such as showing a dialog or starting
     * an activity, is done before the next check.
     */
    private static void click(View v) {
        v.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void indexShowsReadingsAndGatesCooler() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        ActivityManager.MemoryInfo mem = new ActivityManager.MemoryInfo();
        // 4 GiB total and 3 GiB available leave 1 GiB used, 25%, which the wait below looks for.
        mem.totalMem = 4L << 30;
        mem.availMem = 3L << 30;
        shadowOf((ActivityManager) app.getSystemService(Context.ACTIVITY_SERVICE)).setMemoryInfo(mem);
        ActivityController<CoolerIndexActivity> controller = Robolectric.buildActivity(CoolerIndexActivity.class).setup();
        CoolerIndexActivity a = controller.get();
        Host.waitFor(() -> Host.texts(a.getWindow().getDecorView()).contains("25%"));
        Host.show("降温首页", a.getWindow().getDecorView());
        String temp = ((TextView) a.findViewById(R.id.layout_cooler_index_tv_battery)).getText().toString();
        // The X4 view must show the °C reading rounded to a whole number by Math.round. For
        // example, 36.6°C gives 37.
        assertEquals(String.valueOf(Math.round(Float.parseFloat(temp.replace("°C", "")))),
                ((TextView) a.findViewById(R.id.layout_cooler_index_tv_batteryX4)).getText().toString());
        // More than six entries shows the chart was filled with data.
        assertTrue(((LineChart) a.findViewById(R.id.layout_cooler_index_linechart)).getData().getEntryCount() > 6);

        click(a.findViewById(R.id.layout_cooler_index_rl_xieyi));
        X5Activity page = Host.next(a, X5Activity.class);
        assertTrue(Host.texts(page.getWindow().getDecorView()).contains("用户协议"));
        assertEquals("file:///android_asset/userAgreement.html", shadowOf((WebView) page.findViewById(R.id.act_x5_wv)).getLastLoadedUrl());

        AppOpsManager ops = (AppOpsManager) app.getSystemService(Context.APP_OPS_SERVICE);
        // With MODE_DEFAULT usage access is not granted, so tapping cooler leads through the tip
        // dialog to the settings Intent.
        shadowOf(ops).setMode(AppOpsManager.OPSTR_GET_USAGE_STATS, Process.myUid(), app.getPackageName(), AppOpsManager.MODE_DEFAULT);
        click(a.findViewById(R.id.layout_cooler_index_rl_cooler));
        click(ShadowDialog.getLatestDialog().findViewById(R.id.layout_operate_tip_dialog_commit));
        Intent settings = shadowOf(a).getNextStartedActivity();
        // Both returns use RESULT_CANCELED and only the permission mode differs. The outcome
        // therefore follows the permission state, not the result code.
        shadowOf(a).receiveResult(settings, Activity.RESULT_CANCELED, null);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("请先授权查看其他应用使用记录！", ShadowToast.getTextOfLatestToast());
        // After access is allowed, the same cancelled result now opens CPUCoolerActivity.
        shadowOf(ops).setMode(AppOpsManager.OPSTR_GET_USAGE_STATS, Process.myUid(), app.getPackageName(), AppOpsManager.MODE_ALLOWED);
        shadowOf(a).receiveResult(settings, Activity.RESULT_CANCELED, null);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(CPUCoolerActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
        controller.destroy();
    }
}
