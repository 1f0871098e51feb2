/*
 * Covers the two chat-app clean screens, CleanWxFileActivity and CleanQQFileActivity, end to end
 * on emulated storage. Each test writes files of known byte sizes under the folders the scan reads
 * and binds services. It waits until the joined row texts match an expected string, then opens the
 * folder, received-file and media rows. Finally it ticks the first group and deletes it. The
 * helpers row, rows, open and media lay the list out at a fixed large size so every row has a
 * bound view holder before it is read or tapped.
 */
package com.callano.clean.activity.clean;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.os.Environment;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.callano.clean.Host;
import com.callano.clean.R;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/** WeChat and QQ clean: scan of files made on the emulated storage, rows opening their screens, group 1 deleted. */
@RunWith(RobolectricTestRunner.class)
public class WxQQCleanTest {

    /**
     * Creates the file under external storage with its parent folders and fills it with size zero
     * bytes, replacing any earlier content.
     */
    public static File file(String path, int size) throws IOException {
        File f = new File(Environment.getExternalStorageDirectory(), path);
        f.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(f)) {
            out.write(new byte[size]);
        }
        return f;
    }

    /** The row at pos, laid out on a tall list so every row is bound. */
    public static View row(Activity a, int rvId, int pos) {
        RecyclerView rv = a.findViewById(rvId);
        // An exact 1080 by 4000 pixel measure and layout lets the RecyclerView bind rows down to
        // 4000px. This way findViewHolderForAdapterPosition returns a holder, not null, for rows a
        // normal screen would leave unbound.
        rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 1080, 4000);
        return rv.findViewHolderForAdapterPosition(pos).itemView;
    }

    /** The text of every row of the list, joined. */
    public static String rows(Activity a, int rvId) {
        RecyclerView rv = a.findViewById(rvId);
        // The layout pass is skipped for an empty adapter, where row would find no holder at
        // position 0.
        if (rv.getAdapter().getItemCount() > 0) {
            row(a, rvId, 0);
        }
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < rv.getAdapter().getItemCount(); i++) {
            // Each row's texts are space-joined and followed by " | ", which is why the expected
            // strings end with a trailing separator.
            sb.append(String.join(" ", Host.texts(rv.findViewHolderForAdapterPosition(i).itemView))).append(" | ");
        }
        return sb.toString();
    }

    /**
     * Taps the whole row, then returns the texts of the screen Host.next yields for the expected
     * class.
     */
    static List<String> open(Activity a, int rvId, int pos, Class<? extends Activity> screen) {
        row(a, rvId, pos).performClick();
        Activity next = Host.next(a, screen);
        Host.show(screen.getSimpleName(), next.getWindow().getDecorView());
        return Host.texts(next.getWindow().getDecorView());
    }

    static String media(Activity a, int rvId, int pos) {
        row(a, rvId, pos).performClick();
        Activity m = Host.next(a, CleanMultiMediaActivity.class);
        // Encodes the TAB extra, or -1 when it is absent, and the grid's item count as tab:count.
        // For example, 0:2 means tab 0 with two items.
        return m.getIntent().getIntExtra("TAB", -1) + ":" + ((RecyclerView) m.findViewById(R.id.rvFiles)).getAdapter().getItemCount();
    }

    @Test
    public void wechatCleanDeletesCachesAndOpensRows() throws Exception {
        // All sizes differ, so totals can be traced to files. 6000 bytes shows as 5.9KB, 4000 +
        // 7000 as 10.7KB and 5000 as 4.9KB.
        File sns = file("Android/data/com.tencent.mm/MicroMsg/sns/s1", 1000);
        File log = file("Android/data/com.tencent.mm/cache/a.log", 2000);
        File xlog = file("Tencent/MicroMsg/xlog/b.log", 3000);
        File img = file("Android/data/com.tencent.mm/MicroMsg/image2/p.jpg", 4000);
        File video = file("Android/data/com.tencent.mm/MicroMsg/video/v.mp4", 5000);
        File doc = file("Android/data/com.tencent.mm/MicroMsg/Download/d.docx", 6000);
        File saved = file("Pictures/WeiXin/w.jpg", 7000);
        // report.pdf is not kept in a variable; it only has to show up when the folder row is
        // opened.
        file("Download/WeiXin/report.pdf", 8000);
        Host.bindServices();
        // visible() is held back here so the tick below can happen before the screen is shown and
        // scanned.
        ActivityController<CleanWxFileActivity> screen = Robolectric.buildActivity(CleanWxFileActivity.class)
                .create().start().postCreate(null).resume();
        CleanWxFileActivity wx = screen.get();
        // 缓存文件 ticked while the scan has not filled it yet, then the scan runs
        row(wx, R.id.rvItems, 1).findViewById(R.id.ivRight).performClick();
        screen.visible();
        // Row 5 is the folder row, 6 the downloaded files, 7 pictures and 8 videos. The later taps
        // rely on these positions.
        String expected = "推荐清理 2.9KB | 缓存文件 2.9KB | 应用缓存 2.9KB | 冗余文件 0B | 专项清理 | 应用文件夹 4项 | "
                + "微信下载的文件 5.9KB | 图片 10.7KB | 视频 4.9KB | ";
        Host.waitFor(() -> rows(wx, R.id.rvItems).equals(expected));
        assertEquals(expected, rows(wx, R.id.rvItems));
        // The button total equals the 2.9KB of the row ticked before the scan, showing that early
        // tick was kept.
        assertEquals("立即清理（2.9KB）", ((TextView) wx.findViewById(R.id.tvDeleteSelectFile)).getText().toString());
        // The folder screen lists report.pdf, written under Download/WeiXin.
        assertTrue(open(wx, R.id.rvItems, 5, CleanFileManagerActivity.class).contains("report.pdf"));
        assertTrue(open(wx, R.id.rvItems, 6, CleanReceiveFileActivity.class).contains("d.docx"));
        // The picture row opens tab 0 with two items, matching the 4000-byte and 7000-byte
        // pictures.
        assertEquals("0:2", media(wx, R.id.rvItems, 7));
        // the picture saved in Pictures/WeiXin is deleted from the grid the 图片 row opens
        row(wx, R.id.rvItems, 7).performClick();
        CleanMultiMediaActivity grid = Host.next(wx, CleanMultiMediaActivity.class);
        ((RecyclerView) grid.findViewById(R.id.rvFiles)).getChildAt(0).findViewById(R.id.ivSelect).performClick();
        // 7000 bytes is about 6.84KB, shown as 6.8KB, which matches the saved w.jpg as the first
        // cell.
        assertEquals("删除1个文件(6.8KB)", ((TextView) grid.findViewById(R.id.tvDeleteSelectFile)).getText().toString());
        grid.findViewById(R.id.tvDeleteSelectFile).performClick();
        Host.next(grid, CleaningActivity.class);
        // The test polls until the file is gone rather than checking once.
        Host.waitFor(() -> !saved.exists());
        assertFalse(saved.exists());
        // The video row opens tab 1 with its single video.
        assertEquals("1:1", media(wx, R.id.rvItems, 8));
        // ivParentRight on the first row ticks its whole group, which covers the sns, cache log
        // and xlog files.
        row(wx, R.id.rvItems, 0).findViewById(R.id.ivParentRight).performClick();
        wx.findViewById(R.id.tvDeleteSelectFile).performClick();
        Host.next(wx, CleaningActivity.class);
        Host.waitFor(() -> !sns.exists() && !log.exists() && !xlog.exists());
        assertFalse(sns.exists() || log.exists() || xlog.exists());
        // Picture, video and download files lie outside the ticked group and stay on disk.
        assertTrue(img.exists() && video.exists() && doc.exists());
    }

    @Test
    public void qqCleanDeletesCachesAndOpensRows() throws Exception {
        // Sizes again differ: the cache file is 1000B, the tbslog file 2000B shown as 2KB, and the
        // log 3000B shown as 2.9KB.
        File cache = file("Android/data/com.tencent.mobileqq/cache/c1", 1000);
        File tbs = file("Android/data/com.tencent.mobileqq/files/tbslog/t1", 2000);
        File tbsLog = file("Android/data/com.tencent.mobileqq/files/tbslog/t2.log", 3000);
        File photo = file("Tencent/MobileQQ/photo/p.jpg", 4000);
        File video = file("Tencent/MobileQQ/shortvideo/v.mp4", 5000);
        File recv = file("Android/data/com.tencent.mobileqq/Tencent/QQfile_recv/r.pdf", 6000);
        File recvImg = file("Android/data/com.tencent.mobileqq/Tencent/QQfile_recv/r.png", 7000);
        Host.bindServices();
        ActivityController<CleanQQFileActivity> screen = Robolectric.buildActivity(CleanQQFileActivity.class).setup();
        CleanQQFileActivity qq = screen.get();
        // Rows 6 to 9 are folder, received files, images and videos. The 10.7KB image row matches
        // 4000 + 7000 bytes.
        String expected = "推荐清理 0B | 缓存文件 1000B | 应用缓存 2KB | 冗余文件 2.9KB | 聊天图片缩略图 0B | 专项清理 | "
                + "应用文件夹 5项 | QQ接受的文件 5.9KB | QQ接受的图片 10.7KB | QQ接受的视频 4.9KB | ";
        Host.waitFor(() -> rows(qq, R.id.rvQQs).equals(expected));
        assertEquals(expected, rows(qq, R.id.rvQQs));
        // The folder row's screen lists the photo folder.
        assertTrue(open(qq, R.id.rvQQs, 6, CleanFileManagerActivity.class).contains("photo"));
        assertTrue(open(qq, R.id.rvQQs, 7, CleanReceiveFileActivity.class).contains("r.pdf"));
        assertEquals("0:2", media(qq, R.id.rvQQs, 8));
        assertEquals("1:1", media(qq, R.id.rvQQs, 9));
        // the folder row's arrow selects nothing
        row(qq, R.id.rvQQs, 6).findViewById(R.id.ivRight).performClick();
        // Then the first row's group is ticked, so the delete button acts on the three cache files
        // only.
        row(qq, R.id.rvQQs, 0).findViewById(R.id.ivParentRight).performClick();
        qq.findViewById(R.id.tvDeleteSelectFile).performClick();
        CleaningActivity cleaning = Host.next(qq, CleaningActivity.class);
        Host.waitFor(() -> !cache.exists() && !tbs.exists() && !tbsLog.exists());
        assertFalse(cache.exists() || tbs.exists() || tbsLog.exists());
        assertTrue(photo.exists() && video.exists() && recv.exists() && recvImg.exists());
        // back on the QQ screen the cleaned rows are empty, so nothing is left to clean
        CleaningActivityTest.result(cleaning, "QQ 清理结果");
        // The button is read after a pause and resume of the screen; with no selection it shows no
        // size in brackets.
        screen.pause().resume();
        assertEquals("立即清理", ((TextView) qq.findViewById(R.id.tvDeleteSelectFile)).getText().toString());
    }
}
