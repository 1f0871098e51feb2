/*
 * Plants files under the Douyin and Kuaishou package folders and waits until the clean screen
 * shows the expected rows, sizes and item count. It then opens the folder row in
 * CleanFileManagerActivity and ticks one row or group. Finally it pauses and resumes the screen,
 * deletes, and checks which files remain.
 */
package com.callano.clean.activity.clean;

import static com.callano.clean.activity.clean.WxQQCleanTest.file;
import static com.callano.clean.activity.clean.WxQQCleanTest.open;
import static com.callano.clean.activity.clean.WxQQCleanTest.row;
import static com.callano.clean.activity.clean.WxQQCleanTest.rows;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.callano.clean.Host;
import com.callano.clean.R;

import java.io.File;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/** Douyin and Kuaishou clean: their scans' files sorted into rows, the folder row, the selected rows deleted. */
@RunWith(RobolectricTestRunner.class)
public class DYKSCleanTest {

    @Test
    public void douyinCleanDeletesGroupOne() throws Exception {
        // Three of the four files fill the cache, app-cache and redundant rows: 1000 shows as
        // "1000B", 2000 as "2KB" and 3000 as "2.9KB". files/keep.dat is in none of them and must
        // survive.
        File cache = file("Android/data/com.ss.android.ugc.aweme/cache/c1", 1000);
        File splash = file("Android/data/com.ss.android.ugc.aweme/splashCache/s1", 2000);
        File splashLog = file("Android/data/com.ss.android.ugc.aweme/splashCache/s2.log", 3000);
        File kept = file("Android/data/com.ss.android.ugc.aweme/files/keep.dat", 4000);
        Host.bindServices();
        ActivityController<CleanDYFileActivity> screen = Robolectric.buildActivity(CleanDYFileActivity.class).setup();
        CleanDYFileActivity dy = screen.get();
        // Rows are joined in display order; "应用文件夹 3项" matches the three folders cache,
        // splashCache and files under the package.
        String expected = "推荐清理 0B | 缓存文件 1000B | 应用缓存 2KB | 冗余文件 2.9KB | 专项清理 | 应用文件夹 3项 | ";
        // The rows fill in after the scans finish, so the test waits for the exact string.
        Host.waitFor(() -> rows(dy, R.id.rvDYs).equals(expected));
        assertEquals(expected, rows(dy, R.id.rvDYs));
        // Row 5 is the app-folder row, and it opens CleanFileManagerActivity listing splashCache.
        assertTrue(open(dy, R.id.rvDYs, 5, CleanFileManagerActivity.class).contains("splashCache"));
        // Ticking group 0 selects the cache, app-cache and redundant rows, which hold the three
        // files deleted below.
        row(dy, R.id.rvDYs, 0).findViewById(R.id.ivParentRight).performClick();
        // back from another screen, the rows are regrouped and the selection still counts
        screen.pause().resume();
        dy.findViewById(R.id.tvDeleteSelectFile).performClick();
        Host.next(dy, CleaningActivity.class);
        Host.waitFor(() -> !cache.exists() && !splash.exists() && !splashLog.exists());
        assertFalse(cache.exists() || splash.exists() || splashLog.exists());
        assertTrue(kept.exists());
    }

    @Test
    public void kuaishouCleanDeletesSelectedRow() throws Exception {
        // The Kuaishou layout matches: cache/c1 is counted as cache files, files/f1 as app cache
        // and files/f2.log as redundant, with two folders.
        File cache = file("Android/data/com.smile.gifmaker/cache/c1", 1000);
        File f1 = file("Android/data/com.smile.gifmaker/files/f1", 2000);
        File log = file("Android/data/com.smile.gifmaker/files/f2.log", 3000);
        Host.bindServices();
        ActivityController<CleanKSActivity> screen = Robolectric.buildActivity(CleanKSActivity.class).setup();
        CleanKSActivity ks = screen.get();
        String expected = "推荐清理 0B | 缓存文件 1000B | 应用缓存 2KB | 冗余文件 2.9KB | 专项清理 | 应用文件夹 2项 | ";
        Host.waitFor(() -> rows(ks, R.id.rvDYs).equals(expected));
        assertEquals(expected, rows(ks, R.id.rvDYs));
        assertTrue(open(ks, R.id.rvDYs, 5, CleanFileManagerActivity.class).contains("files"));
        // Row 1 is the cache-files row, so only cache/c1 is deleted and both files under files/
        // remain.
        row(ks, R.id.rvDYs, 1).findViewById(R.id.ivRight).performClick();
        screen.pause().resume();
        ks.findViewById(R.id.tvDeleteSelectFile).performClick();
        Host.next(ks, CleaningActivity.class);
        Host.waitFor(() -> !cache.exists());
        assertFalse(cache.exists());
        assertTrue(f1.exists() && log.exists());
    }
}
