/*
 * Tests the passes of CleaningActivity chosen by the TYPE extra. These are process passes that
 * kill a running app and show a result, and a cooling pass that leads to CPUCoolerResultActivity
 * unless left early. They also include a file pass that deletes only selected FileModels, the
 * speed screen's countdown into a pass, and the uninstall queue driven by removal broadcasts.
 * Helpers write sized files, open a pass by type, wait for and print a result panel, and broadcast
 * a package removal. CleanNotifyActivityTest also uses result.
 */
package com.callano.clean.activity.clean;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.callano.clean.Host;
import com.callano.clean.R;
import com.callano.clean.activity.cooler.CPUCoolerResultActivity;
import com.callano.clean.data.entity.FileModel;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class CleaningActivityTest {

    /**
     * Writes that many zero bytes, so the file's length comes from written data.
     */
    public static File write(String path, int bytes) throws Exception {
        File f = new File(Environment.getExternalStorageDirectory(), path);
        f.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(f)) {
            out.write(new byte[bytes]);
        }
        return f;
    }

    /** Waits for the result panel of a pass and prints it. */
    static List<String> result(CleaningActivity a, String name) throws Exception {
        View panel = a.findViewById(R.id.clCleanResult);
        // Host.waitFor is handed panel::isShown, so the texts are read only once the result panel
        // is visible.
        Host.waitFor(panel::isShown);
        Host.show(name, a.getWindow().getDecorView());
        return Host.texts(a.getWindow().getDecorView());
    }

    static CleaningActivity open(int type) {
        // The TYPE extra picks which pass the screen runs.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CleaningActivity.class).putExtra("TYPE", type);
        return Robolectric.buildActivity(CleaningActivity.class, intent).setup().get();
    }

    @Test
    public void processPassesKillRunningApps() throws Exception {
        Host.bindServices();
        BatteryScreensTest.runApps("com.example.music", "com.example.video");
        ActivityManager am = (ActivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.ACTIVITY_SERVICE);
        // ShadowActivityManager remembers the last package passed to killBackgroundProcesses, so
        // getBackgroundPackage shows what the pass killed.
        assertTrue(result(open(1000), "省电").contains("已达到最佳续航效果"));
        assertEquals("com.example.music", shadowOf(am).getBackgroundPackage());
        // Passing "none" overwrites that record, so the next assertion only holds if the following
        // pass kills music again.
        am.killBackgroundProcesses("none");
        assertTrue(result(open(1002), "加速").contains("运行速度已优化"));
        assertEquals("com.example.music", shadowOf(am).getBackgroundPackage());

        // leaving a cooling pass before its result is due opens nothing afterwards
        am.killBackgroundProcesses("none");
        ActivityController<CleaningActivity> left = Robolectric.buildActivity(CleaningActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), CleaningActivity.class).putExtra("TYPE", 1001)).setup();
        // Waiting for the kill shows the cooling pass has started before it is torn down.
        Host.waitFor(() -> "com.example.music".equals(shadowOf(am).getBackgroundPackage()));
        left.pause().stop().destroy();
        // After destroy, 12 s of idle time lets any delayed work run, and nothing may be started
        // from the destroyed screen.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(12));
        assertNull(shadowOf(left.get()).getNextStartedActivity());

        CleaningActivity cool = open(1001);
        // Five seconds in, the cooling progress bar must still be showing.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        Host.show("降温中", cool.getWindow().getDecorView());
        assertTrue(cool.findViewById(R.id.pbCpuCooling).isShown());
        Host.waitFor(() -> shadowOf(cool).peekNextStartedActivity() != null);
        CPUCoolerResultActivity cooler = Host.next(cool, CPUCoolerResultActivity.class);
        // Three more seconds let the result screen update before its time field is read; the value
        // is only checked to be below 60.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        Host.show("降温结果", cooler.getWindow().getDecorView());
        TextView seconds = cooler.findViewById(R.id.layout_cpu_cooler_result_tv_time);
        assertTrue(Integer.parseInt(seconds.getText().toString()) < 60);
    }

    @Test
    public void fileCleanDeletesSelectedFilesOnly() throws Exception {
        Host.bindServices();
        File[] files = {write("Movies/a.mp4", 3072), write("Movies/b.mp4", 2048), write("Movies/keep.mp4", 1024)};
        ArrayList<FileModel> models = new ArrayList<>();
        for (File f : files) {
            FileModel m = new FileModel(f.getPath(), f.length());
            // keep.mp4 is the only unselected model, so only a.mp4 and b.mp4 should go.
            m.setSelect(!f.getName().equals("keep.mp4"));
            models.add(m);
        }
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        CleaningActivity.start(5, host, models);
        CleaningActivity a = Host.next(host, CleaningActivity.class);
        List<String> texts = result(a, "视频清理结果");
        assertTrue(texts.contains("已清理2个视频等垃圾"));
        // 3072 + 2048 = 5120 bytes, shown as "5KB".
        assertTrue(texts.contains("5KB"));
        assertFalse(files[0].exists() || files[1].exists());
        assertTrue(files[2].exists());
        RecyclerView more = a.findViewById(R.id.rvMoreCleans);
        // One further clean is offered; tapping its size starts that screen and finishes this one.
        assertEquals(1, more.getAdapter().getItemCount());
        Host.click(more.getChildAt(0).findViewById(R.id.tvSize));
        assertNotNull(shadowOf(a).getNextStartedActivity());
        assertTrue(a.isFinishing());
    }

    @Test
    public void deepSpeedUpCountsDownThenShowsResult() throws Exception {
        Host.bindServices();
        BatteryScreensTest.runApps("com.example.music");
        ActivityManager am = (ActivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.ACTIVITY_SERVICE);
        ActivityManager.MemoryInfo mem = new ActivityManager.MemoryInfo();
        // totalMem 1000 with availMem 200 means 800 used, shown as "80%" right after create.
        mem.totalMem = 1000;
        mem.availMem = 200;
        shadowOf(am).setMemoryInfo(mem);
        // Only create runs here, so the percentage is read before the screen starts.
        ActivityController<CleanSpeedActivity> controller = Robolectric.buildActivity(CleanSpeedActivity.class).create();
        CleanSpeedActivity speed = controller.get();
        TextView percent = speed.findViewById(R.id.tvPercent);
        assertEquals("80%", percent.getText().toString());
        // Raising availMem to 600 before start makes the target 400 / 1000, shown as "40%".
        mem.availMem = 600;
        shadowOf(am).setMemoryInfo(mem);
        // the counter moves with the animation, through the values in between
        List<String> shown = new ArrayList<>();
        // The watcher is added before start, so every value the counter passes through is
        // recorded, including 60% between 80% and 40%.
        percent.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                shown.add(s.toString());
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
        controller.start().resume().visible();
        Host.show("深度加速", speed.getWindow().getDecorView());
        Host.waitFor(() -> shadowOf(speed).peekNextStartedActivity() != null);
        assertEquals("40%", percent.getText().toString());
        assertTrue(shown.contains("60%"));
        assertEquals("com.example.music", shadowOf(am).getBackgroundPackage());
        // The speed screen hands off with TYPE 32, and that pass ends on the same result text as
        // TYPE 1002.
        assertEquals(32, shadowOf(speed).peekNextStartedActivity().getIntExtra("TYPE", -1));
        assertTrue(result(Host.next(speed, CleaningActivity.class), "加速结果").contains("运行速度已优化"));
    }

    @Test
    public void uninstallQueueMovesOnWhenEachAppIsRemoved() throws Exception {
        Host.bindServices();
        ArrayList<FileModel> apps = new ArrayList<>();
        // For uninstalls, the FileModel path holds the package name, with size 0.
        apps.add(new FileModel("com.example.one", 0));
        apps.add(new FileModel("com.example.two", 0));
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        CleaningActivity.start(2, host, apps);
        CleaningActivity a = Host.next(host, CleaningActivity.class);
        Intent first = shadowOf(a).getNextStartedActivityForResult().intent;
        assertEquals("package:com.example.one", first.getDataString());
        // The dialog result and then the removal broadcast are both delivered before the next
        // dialog is checked.
        shadowOf(a).receiveResult(first, Activity.RESULT_OK, null);
        removed("com.example.one");
        assertEquals("package:com.example.two", shadowOf(a).getNextStartedActivityForResult().intent.getDataString());
        // No result or removal has come for the second package, so 12 s of idle time must show
        // neither the finish nor the result panel.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(12));
        assertFalse(a.findViewById(R.id.flCleanFinish).isShown() || a.findViewById(R.id.clCleanResult).isShown());
        removed("com.example.two");
        assertTrue(result(a, "卸载结果").contains("应用已深度清理"));
    }

    /**
     * Broadcasts the removal and idles the main looper, so the receiver runs before the caller
     * checks.
     */
    static void removed(String pkg) {
        RuntimeEnvironment.getApplication().sendBroadcast(new Intent(Intent.ACTION_PACKAGE_REMOVED, Uri.parse("package:" + pkg)));
        shadowOf(Looper.getMainLooper()).idle();
    }
}
