/*
 * Hosts CoolerFragment with faked memory, storage permissions and battery readings, and checks the
 * dashboard it builds. The dashboard shows the RAM percentage, a seven-point battery line chart
 * whose last point drives the temperature texts and status, and a CPU percentage. It also has
 * cards that open the cooler and speed-up screens and an mqqopensdkapi link.
 */
package com.callano.clean.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.os.BatteryManager;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.callano.clean.Host;
import com.callano.clean.R;
import com.callano.clean.activity.cooler.GifCPUCoolerActivity;
import com.callano.clean.activity.cooler.GifCPUSpeedUpActivity;
import com.daivd.chart.core.LineChart;

import java.text.DecimalFormat;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class CoolerFragmentTest {

    /**
     * Reads a TextView's text as a String.
     */
    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /**
     * Clicks a view, runs main-thread work, and returns the next activity the host started, or
     * null.
     */
    private static Intent click(FragmentActivity host, View v) {
        v.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        return shadowOf(host).getNextStartedActivity();
    }

    @Test
    public void dashboardShowsReadingsAndOpensScreens() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        ActivityManager.MemoryInfo mem = new ActivityManager.MemoryInfo();
        // 4 GiB total and 1 GiB free leave 3 GiB used, 75%.
        mem.totalMem = 4L << 30;
        mem.availMem = 1L << 30;
        shadowOf((ActivityManager) app.getSystemService(Context.ACTIVITY_SERVICE)).setMemoryInfo(mem);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE);
        Host.battery(80, 352, BatteryManager.BATTERY_PLUGGED_USB);
        ActivityController<FragmentActivity> controller = Robolectric.buildActivity(FragmentActivity.class).setup();
        FragmentActivity host = controller.get();
        CoolerFragment fragment = new CoolerFragment();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        View root = fragment.getView();
        // Readings arrive after the fragment is added, so the test waits for the RAM figure before
        // reading anything.
        Host.waitFor(() -> text(root, R.id.fragment_cooler_tv_ramPb).equals("75%"));
        Host.show("降温", root);

        // The first data column of the battery chart.
        List<Double> points = ((LineChart) root.findViewById(R.id.fragment_cooler_chart_battery))
                .getChartData().getColumnDataList().get(0).getChartYDataList();
        assertEquals(7, points.size());
        // The last of the seven points is the current reading. For example, 36.6 must show as
        // "36.6", as "37" in the rounded field, and with the normal status, since 36.6 < 37.
        double last = points.get(6);
        assertEquals(new DecimalFormat("0.0").format(last), text(root, R.id.fragment_cooler_tv_battery));
        assertEquals(String.valueOf(Math.round((float) last)), text(root, R.id.fragment_cooler_tv_batteryX4));
        assertEquals(last < 37 ? "当前手机温度正常" : "当前手机温度过高，请及时降温", text(root, R.id.fragment_cooler_tv_batteryStatus));
        // Only the percent sign is fixed; the CPU figure itself is not predicted.
        assertTrue(text(root, R.id.fragment_cooler_tv_cpuPb).endsWith("%"));

        assertEquals(GifCPUCoolerActivity.class.getName(),
                click(host, root.findViewById(R.id.frag_cooler_ll_cooler)).getComponent().getClassName());
        assertEquals(GifCPUSpeedUpActivity.class.getName(),
                click(host, root.findViewById(R.id.frag_cooler_ll_jiasu)).getComponent().getClassName());
        assertEquals("mqqopensdkapi", click(host, root.findViewById(R.id.frag_cooler_iv_kefu)).getData().getScheme());
        // Tears down the host activity, and the fragment with it, at the end of the test.
        controller.destroy();
    }
}
