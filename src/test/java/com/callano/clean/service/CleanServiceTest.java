/*
 * Robolectric tests that drive CleanService only through its binder. Each test writes files onto
 * emulated external storage with CleaningActivityTest.write, then starts a recommend scan, a full
 * scan or a file clean. It waits with Host.waitFor until a listener flag turns true, then checks
 * which files still exist. The Scan and Clean listeners are the only state shared between the
 * service's callbacks and the test thread.
 */
package com.callano.clean.service;

import static com.callano.clean.activity.clean.CleaningActivityTest.write;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.os.IBinder;
import android.os.Looper;

import com.callano.clean.Host;
import com.callano.clean.data.entity.BaseModel;
import com.callano.clean.data.entity.FileModel;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowEnvironment;

@RunWith(RobolectricTestRunner.class)
public class CleanServiceTest {

    /** Binds CleanService as ToolsFragment does and returns its binder. */
    static CleanService.CleanBinder bind() {
        Host.bindServices();
        return binder();
    }

    /** Binds the running CleanService as the app's screens do and returns its binder. */
    public static CleanService.CleanBinder binder() {
        Context app = RuntimeEnvironment.getApplication();
        // A one-element array lets the anonymous connection hand the binder back, since it can
        // only capture effectively final locals.
        CleanService.CleanBinder[] binder = new CleanService.CleanBinder[1];
        app.bindService(new Intent(app, CleanService.class), new ServiceConnection() {
            @Override
            public void onServiceConnected(ComponentName name, IBinder service) {
                // The cast expects the service's onBind to return a CleanBinder; any other IBinder
                // would throw ClassCastException here.
                binder[0] = (CleanService.CleanBinder) service;
            }

            @Override
            public void onServiceDisconnected(ComponentName name) {
            }
        }, Context.BIND_AUTO_CREATE);
        // Robolectric delivers onServiceConnected through the main looper, so without this idle
        // binder[0] would still be null when returned.
        shadowOf(Looper.getMainLooper()).idle();
        return binder[0];
    }

    /**
     * Registers a fake installed package with the shadow package manager, with its label set as
     * nonLocalizedLabel. The recommend test installs only the aweme package, so its expected
     * results treat that app's files/ folder differently from the uninstalled taobao package's
     * cache.
     */
    static void install(String pkg, String label) {
        PackageInfo info = new PackageInfo();
        info.packageName = pkg;
        info.applicationInfo = new ApplicationInfo();
        info.applicationInfo.packageName = pkg;
        info.applicationInfo.nonLocalizedLabel = label;
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(info);
    }

    /** Collects what a scan reports, until it finishes. */
    static class Scan implements CleanService.OnScanAllListener {
        /**
         * A copy-on-write list because scan reports can arrive on the service's worker threads
         * while the test thread reads the list.
         */
        final List<String> paths = new CopyOnWriteArrayList<>();
        boolean finished;

        @Override
        public void onScanFinish(CopyOnWriteArrayList<FileModel> logFiles, CopyOnWriteArrayList<FileModel> bigFiles,
                                 CopyOnWriteArrayList<FileModel> audioFiles, CopyOnWriteArrayList<FileModel> videoFiles,
                                 CopyOnWriteArrayList<FileModel> downLoadFiles, CopyOnWriteArrayList<FileModel> imgFiles,
                                 CopyOnWriteArrayList<FileModel> apkFiles) {
            finished = true;
        }

        @Override
        public void onScanSize(int fileType, long size, int total, String path) {
            // Each report is kept as "type:path", for example "16:" followed by the absolute path
            // of Download/game.apk. The test compares these as a set, so report order and repeats
            // don't matter.
            paths.add(fileType + ":" + path);
        }
    }

    @Test
    public void recommendScanFindsJunkAndCleanDeletesIt() throws Exception {
        install("com.ss.android.ugc.aweme", "抖音");
        File apk = write("Download/game.apk", 4096);
        File ad = write("Android/data/com.ss.android.ugc.aweme/cache/ad/splash.dat", 2048);
        File left = write("Android/data/com.taobao.taobao/cache/img.tmp", 1024);
        File kept = write("Android/data/com.ss.android.ugc.aweme/files/video.mp4", 512);
        File note = write("Documents/note.txt", 100);
        CleanService.CleanBinder binder = bind();
        Scan scan = new Scan();
        binder.setOnScanAllListener(scan);
        binder.startScanRecommend();
        Host.waitFor(() -> scan.finished);
        System.out.println("== 推荐清理: " + scan.paths + " " + binder.getRecommendFileSize() + "B");
        // All three junk files are expected under type 16. The installed app's files/video.mp4 and
        // Documents/note.txt must not be reported.
        assertEquals(new HashSet<>(Arrays.asList("16:" + apk, "16:" + ad, "16:" + left)), new HashSet<>(scan.paths));
        // 4096 + 2048 + 1024 = 7168 bytes, the sizes of the three reported files; the 512-byte
        // video and 100-byte note are not counted.
        assertEquals(7168, binder.getRecommendFileSize());
        // The assertions follow with no wait, so they rely on the recommend clean having deleted
        // the files by the time this call returns.
        binder.startCleanRecommend();
        assertFalse(apk.exists() || ad.exists() || left.exists());
        assertTrue(kept.exists() && note.exists());
    }

    /** Selected models of count new one-byte files under dir. */
    private static List<BaseModel> junk(String dir, int count) throws Exception {
        List<BaseModel> junk = new ArrayList<>();
        for (int i = 0; i < count; i++) {
            // Files are named 0.tmp up to count-1.tmp under dir, and each model carries the real
            // path and a size of 1 byte.
            FileModel m = new FileModel(write(dir + "/" + i + ".tmp", 1).getPath(), 1);
            m.setSelect(true);
            junk.add(m);
        }
        return junk;
    }

    /** Records the end of a clean. */
    private static class Clean implements CleanService.OnCleanListener {
        boolean finished;

        @Override
        public void onCleanFinish() {
            finished = true;
        }

        @Override
        public void onCleanItem(BaseModel model, long size) {
        }
    }

    private static long left(List<BaseModel> junk) {
        // Counts the models whose file is still on disk; 0 means the clean removed every one.
        return junk.stream().filter(m -> new File(((FileModel) m).getPath()).exists()).count();
    }

    @Test
    public void cleanStartedDuringAFullScanDeletesItsFiles() throws Exception {
        // Robolectric's storage lies under ".../external-cache", a path the scan's Android/data workers skip.
        ShadowEnvironment.setExternalStorageDirectory(RuntimeEnvironment.getTempDirectory().createIfNotExists("sdcard"));
        // Four folders of 500 files each, 2000 in all, keep the full scan busy long enough to
        // still be running when the clean starts.
        for (String dir : new String[]{"Android/data/com.tencent.mm", "Android/data/com.taobao.taobao",
                "Android/data/com.tencent.mobileqq", "Pictures"}) {
            junk(dir + "/files", 500);
        }
        List<BaseModel> junk = junk("Download/old", 1000);
        CleanService.CleanBinder binder = bind();
        Clean clean = new Clean();
        // On 2 cores the pool holds 5 threads: the scan's 4 workers and the clean's 2 chunks overfill it.
        binder.startScanAll();
        // Started right after startScanAll with no wait, so scan and clean run at once. The test
        // passes only if the clean still finishes and removes all 1000 files while the scan holds
        // pool threads.
        binder.startCleanFile(junk, CleanService.TYPE_ALL, clean);
        Host.waitFor(() -> clean.finished);
        assertTrue(clean.finished);
        assertEquals(0, left(junk));
    }

    @Test
    public void cancelStopsARunningClean() throws Exception {
        // 2000 files so the clean is still in progress when the cancel below arrives.
        List<BaseModel> junk = junk("Download/old", 2000);
        CleanService.CleanBinder binder = bind();
        Clean clean = new Clean();
        binder.startCleanFile(junk, CleanService.TYPE_ALL, clean);
        binder.cancelThread();
        Host.waitFor(() -> clean.finished);
        System.out.println("== 取消清理: " + left(junk) + " of 2000 left");
        // After a cancel the clean must still report its end, and at least one of the 2000 files
        // must survive, showing it stopped before deleting them all.
        assertTrue(clean.finished && left(junk) > 0);
    }
}
