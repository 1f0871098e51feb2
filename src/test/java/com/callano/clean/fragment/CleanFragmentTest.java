/*
 * Builds a fake device and hosts CleanFragment in a plain FragmentActivity, waiting for its full
 * scan. The device has WeChat installed, files of known sizes placed as cache, ad, uninstall
 * leftovers, an APK and user data, and 75% of memory in use. One test checks the overview totals
 * and rows and that one-key clean removes the five junk files and keeps the rest. The other opens
 * the detail screen, deselects the APK and checks that only the remaining selection is deleted.
 * Sizes are chosen so each shown figure traces back to bytes.
 */
package com.callano.clean.fragment;

import static com.callano.clean.activity.clean.WxQQCleanTest.file;
import static com.callano.clean.activity.clean.WxQQCleanTest.row;
import static com.callano.clean.activity.clean.WxQQCleanTest.rows;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.ActivityManager;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.callano.clean.Host;
import com.callano.clean.R;
import com.callano.clean.activity.clean.CleanDetailActivity;
import com.callano.clean.activity.clean.CleanWxFileActivity;
import com.callano.clean.activity.clean.CleaningActivity;

import java.io.File;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowEnvironment;

/** Junk overview (CleanFragment in a plain host) and its detail screen, over a full scan of files made here. */
@RunWith(RobolectricTestRunner.class)
public class CleanFragmentTest {

    /** Installed app without an Application class (ApplicationInfo.name null), as most apps are. */
    public static void install(String pkg, String label) {
        // Only the package name and label are set; ApplicationInfo.name stays null, and the scan
        // must cope with that.
        PackageInfo info = new PackageInfo();
        info.packageName = pkg;
        info.applicationInfo = new ApplicationInfo();
        info.applicationInfo.packageName = pkg;
        info.applicationInfo.nonLocalizedLabel = label;
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(info);
    }

    /**
     * Kept as fields so each test can check after cleaning which files are gone and which survive.
     */
    private File cache, cdn, ad, residue, apk, chat, photo, wxImg;

    /** WeChat installed with cache and ad files, Kuaishou's leftovers, an APK and user data; the fragment's full scan run. */
    private CleanFragment scanned() throws Exception {
        // Robolectric's default storage folder is called external-cache, which the full scan skips as a cache folder
        ShadowEnvironment.setExternalStorageDirectory(RuntimeEnvironment.getTempDirectory().create("sdcard"));
        // Only WeChat is installed, so the com.smile.gifmaker folder has no owner and is listed as
        // uninstall residue.
        install("com.tencent.mm", "微信");
        cache = file("Android/data/com.tencent.mm/cache/c1", 1000);
        cdn = file("Android/data/com.tencent.mm/MicroMsg/CDNTemp/t1", 2000);
        ad = file("Android/data/com.tencent.mm/MicroMsg/sns_ad_landingpages/ad1", 3000);
        residue = file("Android/data/com.smile.gifmaker/files/k1", 4000);
        apk = file("Download/x.apk", 5000);
        // The chat database, the DCIM photo and the WeChat image2 file are user data that neither
        // cleaning path may delete.
        chat = file("tencent/MicroMsg/chat.db", 6000);
        photo = file("DCIM/p.jpg", 7000);
        wxImg = file("Android/data/com.tencent.mm/MicroMsg/image2/p.jpg", 8000);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // 4000 total and 1000 available give 3000 used, the 75% shown on the first row.
        ActivityManager.MemoryInfo mem = new ActivityManager.MemoryInfo();
        mem.totalMem = 4000;
        mem.availMem = 1000;
        shadowOf((ActivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.ACTIVITY_SERVICE)).setMemoryInfo(mem);
        Host.bindServices();
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        CleanFragment fragment = new CleanFragment();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        // The scan is over once the scanning image is gone.
        Host.waitFor(() -> fragment.getView().findViewById(R.id.ivScan).getVisibility() == View.GONE);
        Host.show("垃圾清理", fragment.getView());
        return fragment;
    }

    @Test
    public void fullScanShowsJunkAndOneKeyCleans() throws Exception {
        CleanFragment fragment = scanned();
        FragmentActivity host = fragment.requireActivity();
        // The first 15 characters of all texts joined by spaces. The junk is
        // 1000+2000+3000+4000+5000 = 15000 bytes, and 15000/1024 ≈ 14.65 shows as 14.6 KB,
        // followed by the two button labels.
        assertEquals("14.6 KB 详情 一键清理", String.join(" ", Host.texts(fragment.getView())).substring(0, 15));
        assertEquals("手机深度加速 一键深度释放手机内存 占用75% | 微信专清 深度清理微信垃圾 10.7KB | QQ专清 深度清理QQ垃圾 0B | "
                + "抖音专清 深度清理抖音垃圾 0B | 视频专清 清理相册和应用视频 0B | 大文件专清 深度清理超大文件 0B | ", rows(host, R.id.rvCleanItems));
        // Row 1 is the WeChat row, after the deep-speed-up row at 0.
        row(host, R.id.rvCleanItems, 1).performClick();
        assertEquals(CleanWxFileActivity.class.getName(), shadowOf(host).getNextStartedActivity().getComponent().getClassName());
        fragment.getView().findViewById(R.id.tvOneKeyClean).performClick();
        Host.next(host, CleaningActivity.class);
        // Deletion finishes after the click returns, so the test waits until all five junk files
        // are gone.
        Host.waitFor(() -> !(cache.exists() || cdn.exists() || ad.exists() || residue.exists() || apk.exists()));
        assertFalse(cache.exists() || cdn.exists() || ad.exists() || residue.exists() || apk.exists());
        assertTrue(chat.exists() && photo.exists() && wxImg.exists());
    }

    @Test
    public void detailDeletesTheSelectedJunk() throws Exception {
        CleanFragment fragment = scanned();
        fragment.getView().findViewById(R.id.tvRubbishDetail).performClick();
        CleanDetailActivity detail = Host.next(fragment.requireActivity(), CleanDetailActivity.class);
        // Waits for the last group, the APK, to be listed before reading the rows.
        Host.waitFor(() -> rows(detail, R.id.rvCleanItems).contains("安装包"));
        // Each figure is bytes/1024 to one decimal place. Cache plus CDN temp 3000 shows as 2.9KB,
        // leftovers 4000 as 3.9KB, the ad file 3000 as 2.9KB and the APK 5000 as 4.9KB.
        assertEquals("缓存垃圾 已选2.9KB | 微信 建议清理 2.9KB | 卸载残留 已选3.9KB | 快手 建议清理 3.9KB | "
                + "广告垃圾 已选2.9KB | ad1 建议清理 2.9KB | 安装包 已选4.9KB | x.apk 建议清理 4.9KB | ", rows(detail, R.id.rvCleanItems));
        // Row 7 is x.apk; its child checkbox deselects it.
        row(detail, R.id.rvCleanItems, 7).findViewById(R.id.ivChildSelect).performClick();
        // The total comes from bytes, not from the rounded row figures. 3000+4000+3000 = 10000
        // bytes ≈ 9.77 shows as 9.8KB, while 2.9+3.9+2.9 would give 9.7.
        assertEquals("放心清理(已选9.8KB)", ((TextView) detail.findViewById(R.id.tvDeleteSelectFile)).getText().toString());
        detail.findViewById(R.id.tvDeleteSelectFile).performClick();
        Host.next(detail, CleaningActivity.class);
        Host.waitFor(() -> !(cache.exists() || cdn.exists() || ad.exists() || residue.exists()));
        assertFalse(cache.exists() || cdn.exists() || ad.exists() || residue.exists());
        // The deselected APK must survive along with the user data.
        assertTrue(apk.exists() && chat.exists() && photo.exists() && wxImg.exists());
    }
}
