/*
 * Runs the big-file and video scans over sized files on Robolectric's external storage. It checks
 * that the list screens show the right files, then deletes one ticked row through CleaningActivity
 * and confirms only that file is gone. scan binds services, runs CleanScanActivity with a TYPE
 * extra, and returns the list screen it opens. deleteRow ticks a row through
 * AppManagerTest.clickRow and reads the result tip.
 */
package com.callano.clean.activity.clean;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Environment;
import android.os.Looper;
import android.widget.TextView;


import com.callano.clean.Host;
import com.callano.clean.R;

import java.io.File;
import java.io.RandomAccessFile;
import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class BigFileAndVideoTest {

    @Test
    public void bigFileScanDeletesOnlyTheSelectedFile() throws Exception {
        // 25L << 20 is 26,214,400 bytes, listed as "25MB"; the 1 MiB small.zip is expected not to
        // be listed at all.
        File zip = file("Download/backup.zip", 25L << 20);
        File iso = file("Movies/system.iso", 40L << 20);
        File small = file("Download/small.zip", 1L << 20);
        Activity list = scan(CleanScanActivity.TYPE_SCAN_BIGFILE, CleanBigFileActivity.class);
        Host.show("大文件", list.getWindow().getDecorView());
        assertTrue(Host.texts(list.getWindow().getDecorView()).containsAll(Arrays.asList("backup.zip", "25MB", "system.iso", "40MB")));
        assertFalse(Host.texts(list.getWindow().getDecorView()).contains("small.zip"));
        String result = deleteRow(list, R.id.rvFiles, "backup.zip");
        assertEquals("已清理1个大文件等垃圾", result);
        assertFalse(zip.exists());
        assertTrue(iso.exists() && small.exists());
    }

    @Test
    public void videoScanDeletesOnlyTheSelectedVideo() throws Exception {
        // The video list should hold clip.mp4 and trip.mkv, but not photo.jpg from the same DCIM
        // folder.
        File clip = file("DCIM/Camera/clip.mp4", 3L << 20);
        File movie = file("Movies/trip.mkv", 2L << 20);
        File photo = file("DCIM/Camera/photo.jpg", 1L << 20);
        Activity list = scan(CleanScanActivity.TYPE_SCAN_VIDEO, CleanVideoFileActivity.class);
        Host.show("短视频", list.getWindow().getDecorView());
        assertTrue(Host.texts(list.getWindow().getDecorView()).containsAll(Arrays.asList("clip.mp4", "3MB", "trip.mkv", "2MB")));
        assertFalse(Host.texts(list.getWindow().getDecorView()).contains("photo.jpg"));
        assertEquals("已清理1个视频等垃圾", deleteRow(list, R.id.rvVideos, "trip.mkv"));
        assertFalse(movie.exists());
        assertTrue(clip.exists() && photo.exists());
    }

    /**
     * setLength makes f exactly size bytes long without writing content. Parent folders are
     * created first, so the open does not fail on a missing path.
     */
    static File file(String path, long size) throws Exception {
        File f = new File(Environment.getExternalStorageDirectory(), path);
        f.getParentFile().mkdirs();
        try (RandomAccessFile raf = new RandomAccessFile(f, "rw")) {
            raf.setLength(size);
        }
        return f;
    }

    private static <T extends Activity> T scan(int type, Class<T> next) throws Exception {
        Host.bindServices();
        Activity scan = Robolectric.buildActivity(CleanScanActivity.class, new Intent().putExtra("TYPE", type)).setup().get();
        // The scan screen moves on by starting the list activity, so the wait ends once such a
        // start is recorded.
        Host.waitFor(() -> shadowOf(scan).peekNextStartedActivity() != null);
        T list = Host.next(scan, next);
        // Idling the main looper lets the list fill before the caller reads its texts.
        shadowOf(Looper.getMainLooper()).idle();
        return list;
    }

    /** Ticks the row, deletes through CleaningActivity and returns the result line. */
    private static String deleteRow(Activity list, int listId, String name) throws Exception {
        AppManagerTest.clickRow(list.findViewById(listId), name, R.id.ivRight);
        list.findViewById(R.id.tvDeleteSelectFile).performClick();
        CleaningActivity cleaning = Host.next(list, CleaningActivity.class);
        TextView tip = cleaning.findViewById(R.id.tvCleanResultTip);
        // The tip is read only after it becomes visible, once the cleaning pass has reported its
        // result.
        Host.waitFor(() -> tip.isShown());
        Host.show("清理结果", cleaning.getWindow().getDecorView());
        return tip.getText().toString();
    }
}
