/*
 * Drives the app-uninstall flow end to end under Robolectric. Fake packages with storage sizes are
 * installed, and the app scan opens the list screen. Rows are then ticked, and the delete button
 * hands the queue to CleaningActivity. The uninstall dialogs are played by hand: a removal
 * broadcast moves the queue on, and a cancelled dialog lets the idle clock run on to the result
 * panel. clickRow is shared with other tests in this package to tick a row found by its visible
 * text.
 */
package com.callano.clean.activity.clean;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.usage.StorageStats;
import android.app.usage.StorageStatsManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.net.Uri;
import android.os.Looper;
import android.os.Process;
import android.os.storage.StorageManager;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.callano.clean.Host;
import com.callano.clean.R;
import com.callano.clean.service.CleanService;
import com.callano.clean.service.CleanServiceTest;

import java.time.Duration;
import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class AppManagerTest {

    @Test
    public void scanListsAppsWithSizesAndQueuesUninstalls() throws Exception {
        Host.bindServices();
        // 30L << 20 is 30 × 1,048,576 bytes, which the list shows as "30MB"; Beta's 5L << 20 shows
        // as "5MB".
        addApp("com.demo.alpha", "Alpha", 30L << 20);
        addApp("com.demo.beta", "Beta", 5L << 20);
        Activity scan = Robolectric.buildActivity(CleanScanActivity.class,
                new Intent().putExtra("TYPE", CleanScanActivity.TYPE_SCAN_APP)).setup().get();
        Host.show("APP 扫描", scan.getWindow().getDecorView());
        // The scan screen moves on by starting the list activity, so the test holds until that
        // start is recorded before taking it.
        Host.waitFor(() -> shadowOf(scan).peekNextStartedActivity() != null);
        CleanAppActivity apps = Host.next(scan, CleanAppActivity.class);
        // Idling the main looper runs the posted work that fills the list before its texts are
        // read.
        shadowOf(Looper.getMainLooper()).idle();
        View root = apps.getWindow().getDecorView();
        Host.show("应用卸载", root);
        assertTrue(Host.texts(root).containsAll(Arrays.asList("Alpha", "30MB", "Beta", "5MB")));

        // Ticks Alpha so that the rescan below has a selection to clear.
        clickRow(apps.findViewById(R.id.rvApps), "Alpha", R.id.ivRight);
        // a finished app scan rebuilds the list unselected, and the count with it
        CleanService.CleanBinder binder = CleanServiceTest.binder();
        binder.startScanInstallApps();
        Host.waitFor(() -> !binder.getInstalledApps().isEmpty());
        // With nothing selected, the button reads plain "删除" with no count.
        assertEquals("删除", ((TextView) apps.findViewById(R.id.tvDeleteSelectFile)).getText().toString());
        clickRow(apps.findViewById(R.id.rvApps), "Alpha", R.id.ivRight);
        clickRow(apps.findViewById(R.id.rvApps), "Beta", R.id.ivRight);
        Host.show("已选", root);
        apps.findViewById(R.id.tvDeleteSelectFile).performClick();
        CleaningActivity cleaning = Host.next(apps, CleaningActivity.class);
        shadowOf(Looper.getMainLooper()).idle();
        // The first queued package goes out as an ACTION_DELETE request, started for a result with
        // a package: URI.
        Intent delete = shadowOf(cleaning).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_DELETE, delete.getAction());
        assertEquals("package:com.demo.alpha", delete.getDataString());
        // Alpha removed: the next uninstall follows at once
        shadowOf(cleaning.getPackageManager()).deletePackage("com.demo.alpha");
        cleaning.sendBroadcast(new Intent(Intent.ACTION_PACKAGE_REMOVED, Uri.parse("package:com.demo.alpha")));
        shadowOf(Looper.getMainLooper()).idle();
        delete = shadowOf(cleaning).getNextStartedActivityForResult().intent;
        assertEquals("package:com.demo.beta", delete.getDataString());
        // Beta kept: the queue ends 10 s after the result
        shadowOf(cleaning).receiveResult(delete, Activity.RESULT_CANCELED, null);
        // Twelve seconds of idle time cover the 10 s wait with room to spare.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(12));
        Host.show("卸载完成", cleaning.getWindow().getDecorView());
        assertTrue(Host.texts(cleaning.getWindow().getDecorView()).contains("应用已深度清理"));
    }

    /**
     * Registers a fake installed package with the given label on default storage. It also gives
     * the package StorageStats whose codeBytes equal bytes, which is the size the app list shows.
     */
    private static void addApp(String pkg, String label, long bytes) {
        Context app = RuntimeEnvironment.getApplication();
        PackageInfo info = new PackageInfo();
        info.packageName = pkg;
        info.applicationInfo = new ApplicationInfo();
        info.applicationInfo.packageName = pkg;
        info.applicationInfo.nonLocalizedLabel = label;
        info.applicationInfo.storageUuid = StorageManager.UUID_DEFAULT;
        shadowOf(app.getPackageManager()).installPackage(info);
        StorageStats stats = new StorageStats();
        stats.codeBytes = bytes;
        shadowOf(app.getSystemService(StorageStatsManager.class))
                .addStorageStats(StorageManager.UUID_DEFAULT, pkg, Process.myUserHandle(), stats);
    }

    /** Clicks the view with the given id in the list row that shows the text. */
    static void clickRow(RecyclerView list, String text, int id) {
        // Only rows currently attached to the RecyclerView are searched, so the target row must be
        // laid out on screen.
        for (int i = 0; i < list.getChildCount(); i++) {
            View row = list.getChildAt(i);
            if (Host.texts(row).contains(text)) {
                row.findViewById(id).performClick();
                // Idles the looper so the click's posted updates land before the caller checks the
                // screen.
                shadowOf(Looper.getMainLooper()).idle();
                return;
            }
        }
        // Failing here keeps a missing row from passing silently as a click that did nothing.
        throw new AssertionError("no row " + text);
    }
}
