/*
 * Feeds CleanRubbishActivity six files and checks three things: the grouped rows with their sizes,
 * the selected total on the delete button as rows and groups are ticked, and which files the clean
 * removes.
 */
package com.callano.clean.activity.clean;

import static com.callano.clean.activity.clean.WxQQCleanTest.file;
import static com.callano.clean.activity.clean.WxQQCleanTest.row;
import static com.callano.clean.activity.clean.WxQQCleanTest.rows;
import static com.callano.clean.fragment.CleanFragmentTest.install;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.TextView;

import com.callano.clean.Host;
import com.callano.clean.R;
import com.callano.clean.data.entity.FileModel;

import java.io.File;
import java.util.ArrayList;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Rubbish categories: files handed to CleanRubbishActivity.start sorted into app cache, ads, leftovers and APKs. */
@RunWith(RobolectricTestRunner.class)
public class CleanRubbishTest {

    @Test
    public void rubbishCategoriesDeleteTheSelectedRows() throws Exception {
        // Installing com.tencent.mm with label 微信 lets its rows be named by that label.
        install("com.tencent.mm", "微信");
        File log = file("Android/data/com.tencent.mm/files/x.log", 1000);
        File ad = file("Android/data/com.tencent.mm/MicroMsg/sns_ad_landingpages/ad1", 2000);
        File residue = file("Android/data/com.smile.gifmaker/files/k1", 3000);
        File apk = file("Download/x.apk", 4000);
        File apk2 = file("Download/y.apk", 1000);
        // chat.db is passed in but appears in no row, and it must survive the clean.
        File chat = file("tencent/MicroMsg/chat.db", 5000);
        ArrayList<FileModel> files = new ArrayList<>();
        for (File f : new File[]{log, ad, residue, apk, apk2, chat}) {
            FileModel m = new FileModel(f.getPath(), f.length());
            m.setTotalSpace(f.length());
            m.setFileName(f.getName());
            files.add(m);
        }
        Host.bindServices();
        Activity home = Robolectric.buildActivity(Activity.class).setup().get();
        // 11000 is the sum of the five files other than chat.db: 1000 + 2000 + 3000 + 4000 + 1000.
        CleanRubbishActivity.start(16, 11000, home, files);
        CleanRubbishActivity rubbish = Host.next(home, CleanRubbishActivity.class);
        Host.waitFor(() -> rows(rubbish, R.id.rvFiles).contains("安装包"));
        // Sizes are divided by 1024 and shown to one decimal. 3000 is 2.93, giving "2.9KB"; the
        // apk group's 5000 is 4.88, giving "4.9KB"; and 2000 is 1.95, giving "2KB". Rows 6 to 8
        // are the apk group, x.apk and y.apk.
        assertEquals("应用缓存 1000B | 微信 1000B | 广告缓存 2KB | 微信 2KB | 卸载残留 2.9KB | 快手 2.9KB | 安装包 4.9KB | x.apk 3.9KB | y.apk 1000B | ",
                rows(rubbish, R.id.rvFiles));
        TextView delete = rubbish.findViewById(R.id.tvDeleteSelectFile);
        // Unticking x.apk at index 7 takes its 4000 bytes out of the 11000 total.
        row(rubbish, R.id.rvFiles, 7).findViewById(R.id.ivRight).performClick();
        // ticking the group again adds back only the row that was unticked
        row(rubbish, R.id.rvFiles, 6).findViewById(R.id.ivParentRight).performClick();
        // 11000 / 1024 = 10.74, so with everything ticked the button reads "10.7KB".
        assertEquals("立即清理(10.7KB)", delete.getText().toString());
        row(rubbish, R.id.rvFiles, 7).findViewById(R.id.ivRight).performClick();
        // 7000 / 1024 = 6.84, so without x.apk the button reads "6.8KB".
        assertEquals("立即清理(6.8KB)", delete.getText().toString());
        rubbish.findViewById(R.id.tvDeleteSelectFile).performClick();
        Host.next(rubbish, CleaningActivity.class);
        // Deletion runs once the cleaning screen is open, so the test waits for the four ticked
        // files to disappear.
        Host.waitFor(() -> !log.exists() && !ad.exists() && !residue.exists() && !apk2.exists());
        assertFalse(log.exists() || ad.exists() || residue.exists() || apk2.exists());
        assertTrue(apk.exists() && chat.exists());
    }
}
