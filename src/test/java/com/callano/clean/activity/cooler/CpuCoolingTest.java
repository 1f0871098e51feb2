/*
 * Exercises the CPU cooling flow: the animated GifCPUCoolerActivity, its result screen, the
 * usage-access gate, CPUCoolerActivity listing running apps, and IgnoreSettingActivity keeping
 * apps out of cooling. Each test runs on three installed fake apps with running processes.
 * RxJava's computation scheduler is swapped for a TestScheduler so timed steps move only when the
 * test advances it. Cooling is observed through the listed app labels and ShadowActivityManager's
 * getBackgroundPackage, the last package passed to killBackgroundProcesses.
 */
package com.callano.clean.activity.cooler;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.ActivityManager;
import android.app.AppOpsManager;
import android.app.Application;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.media.MediaPlayer;
import android.os.Looper;
import android.os.Process;
import android.provider.Settings;
import android.view.View;
import android.widget.CheckBox;

import androidx.recyclerview.widget.RecyclerView;

import com.callano.clean.Host;
import com.callano.clean.R;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.TestScheduler;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;

@RunWith(RobolectricTestRunner.class)
public class CpuCoolingTest {
    /**
     * Virtual clock for RxJava computation work; nothing scheduled on it runs until advanceTimeBy.
     */
    private final TestScheduler time = new TestScheduler();
    private final Application app = RuntimeEnvironment.getApplication();
    private final ActivityManager am = (ActivityManager) app.getSystemService(Context.ACTIVITY_SERVICE);

    @Before
    public void setUp() {
        // Set before each test so any computation scheduler the screens use is this TestScheduler.
        // tearDown resets the hooks afterwards.
        RxJavaPlugins.setComputationSchedulerHandler(s -> time);
        List<ActivityManager.RunningAppProcessInfo> procs = new ArrayList<>();
        // Gamma, Alpha, Beta is not alphabetical, so process order and the sort by name give
        // different lists.
        for (String name : new String[]{"Gamma", "Alpha", "Beta"}) {
            PackageInfo p = new PackageInfo();
            p.packageName = "com.example." + name.toLowerCase();
            p.applicationInfo = new ApplicationInfo();
            p.applicationInfo.packageName = p.packageName;
            p.applicationInfo.nonLocalizedLabel = name;
            shadowOf(app.getPackageManager()).installPackage(p);
            // Pids run 2000, 2001 and 2002, taken from the list size before each add, and each
            // process names its own package.
            procs.add(new ActivityManager.RunningAppProcessInfo(p.packageName, 2000 + procs.size(), new String[]{p.packageName}));
        }
        shadowOf(am).setProcesses(procs);
        Host.bindServices();
    }

    @After
    public void tearDown() {
        RxJavaPlugins.reset();
    }

    private static void click(View v) {
        v.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static List<String> list(Activity a) {
        return Host.texts(a.findViewById(R.id.act_cpu_cooler_tv_rv_content));
    }

    private static CPUCoolerActivity scanned(CPUCoolerActivity cooler) throws InterruptedException {
        // The menu icon turning visible is what the tests take as the end of the scan.
        Host.waitFor(() -> cooler.findViewById(R.id.act_cpu_cooler_iv_menu).getVisibility() == View.VISIBLE);
        return cooler;
    }

    @Test
    public void gifStageThenUsageAccessThenCoolSelectedApps() throws Exception {
        List<MediaPlayer> players = new ArrayList<>();
        // Every MediaPlayer reports a 60-second clip, and each one created is kept so the test can
        // check that it plays.
        ShadowMediaPlayer.setMediaInfoProvider(ds -> new ShadowMediaPlayer.MediaInfo(60000, 0));
        ShadowMediaPlayer.setCreateListener((player, shadow) -> players.add(player));
        GifCPUCoolerActivity gif = Robolectric.buildActivity(GifCPUCoolerActivity.class).setup().get();
        // Ten seconds of main-looper time run the animation. The following ten seconds on the
        // TestScheduler fire the Rx step that opens the result screen.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10));
        Host.show("降温动画", gif.getWindow().getDecorView());
        time.advanceTimeBy(10, TimeUnit.SECONDS);
        shadowOf(Looper.getMainLooper()).idle();
        GifCoolerResultActivity res = Host.next(gif, GifCoolerResultActivity.class);
        Host.show("降温结果", res.getWindow().getDecorView());
        // Index 1 of the result screen's texts holds the title.
        assertEquals("手机降温", Host.texts(res.getWindow().getDecorView()).get(1));

        // These runtime permissions are granted so that only usage access stands in front of the
        // cooler.
        shadowOf(app).grantPermissions(Manifest.permission.READ_PHONE_STATE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
        AppOpsManager ops = (AppOpsManager) app.getSystemService(Context.APP_OPS_SERVICE);
        shadowOf(ops).setMode(AppOpsManager.OPSTR_GET_USAGE_STATS, Process.myUid(), app.getPackageName(), AppOpsManager.MODE_DEFAULT);
        click(res.findViewById(R.id.activity_gif_result_tv_cooler));
        Dialog tip = ShadowDialog.getLatestDialog();
        assertTrue(Host.texts(tip.getWindow().getDecorView()).contains("请先开启使用情况访问权限"));
        click(tip.findViewById(R.id.layout_operate_tip_dialog_commit));
        Intent settings = shadowOf(res).getNextStartedActivity();
        assertEquals(Settings.ACTION_USAGE_ACCESS_SETTINGS, settings.getAction());
        shadowOf(ops).setMode(AppOpsManager.OPSTR_GET_USAGE_STATS, Process.myUid(), app.getPackageName(), AppOpsManager.MODE_ALLOWED);
        // Returning from settings with access now allowed opens CPUCoolerActivity, even with a
        // cancelled result.
        shadowOf(res).receiveResult(settings, Activity.RESULT_CANCELED, null);
        CPUCoolerActivity cooler = scanned(Host.next(res, CPUCoolerActivity.class));
        Host.show("降温列表", cooler.getWindow().getDecorView());
        assertTrue(players.get(0).isPlaying());
        // Before any sort the list follows process order.
        assertEquals(List.of("Gamma", "Alpha", "Beta"), list(cooler));

        click(cooler.findViewById(R.id.act_cpu_cooler_iv_menu));
        click(ShadowDialog.getLatestDialog().findViewById(R.id.layout_cooler_select_tv_sort));
        click(ShadowDialog.getLatestDialog().findViewById(R.id.layout_cooler_select_tv_sort_app));
        assertEquals(List.of("Alpha", "Beta", "Gamma"), list(cooler));
        ((RecyclerView) cooler.findViewById(R.id.act_cpu_cooler_tv_rv_content)).getChildAt(1)
                .findViewById(R.id.item_cooler_cpu_cb_clean).performClick();
        // The unticked second row is Beta after the name sort. Cooling kills Alpha and Gamma,
        // leaves Beta listed, and Gamma is the last package killed.
        click(cooler.findViewById(R.id.act_cpu_cooler_tv_coolerBtn));
        assertEquals(List.of("Beta"), list(cooler));
        assertEquals("com.example.gamma", shadowOf(am).getBackgroundPackage());
        // A second tap, then ten seconds on both clocks, must still open the result screen only
        // once.
        click(cooler.findViewById(R.id.act_cpu_cooler_tv_coolerBtn));
        time.advanceTimeBy(10, TimeUnit.SECONDS);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10));
        CPUCoolerResultActivity done = Host.next(cooler, CPUCoolerResultActivity.class);
        assertNull("a second tap opens the result twice", shadowOf(cooler).getNextStartedActivity());
        Host.show("降温完成", done.getWindow().getDecorView());
        // After a minute of main-looper time the result screen has finished itself.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(60));
        assertTrue(done.isFinishing());
    }

    @Test
    public void ignoredAppStaysOutOfCoolingAcrossReopen() throws Exception {
        // Built directly rather than reached from the gif result screen.
        CPUCoolerActivity cooler = scanned(Robolectric.buildActivity(CPUCoolerActivity.class).setup().get());
        click(cooler.findViewById(R.id.act_cpu_cooler_iv_menu));
        click(ShadowDialog.getLatestDialog().findViewById(R.id.layout_cooler_select_tv_ignore));
        IgnoreSettingActivity ignore = Host.next(cooler, IgnoreSettingActivity.class);
        // 3个应用 appearing is waited for as the sign that all three apps are listed.
        Host.waitFor(() -> Host.texts(ignore.getWindow().getDecorView()).contains("3个应用"));
        Host.show("忽略名单", ignore.getWindow().getDecorView());
        ((RecyclerView) ignore.findViewById(R.id.act_cpu_ignore_tv_rv_content)).getChildAt(0)
                .findViewById(R.id.layout_ignore_item_is_clean).performClick();
        // Back on the same cooler, the next cooling run has to respect the new ignore entry.
        click(ignore.findViewById(R.id.act_cpu_ignore_iv_back));
        click(cooler.findViewById(R.id.act_cpu_cooler_tv_coolerBtn));
        // Gamma, the ignored app, is the one left listed; Alpha and Beta were cooled, Beta last.
        assertEquals(List.of("Gamma"), list(cooler));
        assertEquals("com.example.beta", shadowOf(am).getBackgroundPackage());
        click(cooler.findViewById(R.id.act_cpu_cooler_iv_menu));
        click(ShadowDialog.getLatestDialog().findViewById(R.id.layout_cooler_select_tv_refresh));
        // Refresh rescans the shadow processes, which are all still running, and the ignored Gamma
        // no longer appears.
        assertEquals(List.of("Alpha", "Beta"), list(scanned(cooler)));
        // A new IgnoreSettingActivity reads the choice back, so the tick outlives the first ignore
        // screen.
        IgnoreSettingActivity again = Robolectric.buildActivity(IgnoreSettingActivity.class).setup().get();
        Host.waitFor(() -> Host.texts(again.getWindow().getDecorView()).contains("3个应用"));
        RecyclerView rows = again.findViewById(R.id.act_cpu_ignore_tv_rv_content);
        assertTrue(((CheckBox) rows.getChildAt(0).findViewById(R.id.layout_ignore_item_is_clean)).isChecked());
        assertFalse(((CheckBox) rows.getChildAt(1).findViewById(R.id.layout_ignore_item_is_clean)).isChecked());
    }
}
