/*
 * Checks two screens that delete selected media files. CleanMultiMediaActivity has separate image
 * and video tabs, and CleanQQFileDetailActivity groups files by age and can re-sort them by size.
 * Files are made on emulated storage by models with known sizes and ages. Each screen is opened
 * through its startAct, cells are ticked and the delete button pressed. clean then waits for
 * CleaningActivity's result, and exist reports which files remain. The tall screen qualifier gives
 * room for all cells of these short lists to be attached, so child indexes line up with list
 * positions.
 */
package com.callano.clean.activity.clean;

import static com.callano.clean.activity.clean.BigFileAndVideoTest.file;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.callano.clean.Host;
import com.callano.clean.R;
import com.callano.clean.data.entity.FileModel;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h1600dp")
public class MediaTest {

    @Test
    public void mediaGridDeletesTheSelectedImagesAndVideos() throws Exception {
        Host.bindServices();
        // Images are a.jpg 1KB, b.jpg 2KB and c.jpg 3KB, and videos are d.mp4 1KB and e.mp4 2KB,
        // all dated now.
        ArrayList<FileModel> images = models("tencent/MicroMsg/WeiXin/", 0, 1, "a.jpg", "b.jpg", "c.jpg");
        ArrayList<FileModel> videos = models("tencent/MicroMsg/WeiXin/", 0, 1, "d.mp4", "e.mp4");
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        // Opened with 0 as the second argument, the grid first shows the three images.
        CleanMultiMediaActivity.startAct(18, 0, host, images, videos);
        CleanMultiMediaActivity grid = Host.next(host, CleanMultiMediaActivity.class);
        RecyclerView cells = grid.findViewById(R.id.rvFiles);
        assertEquals(3, cells.getChildCount());
        // Ticks b.jpg, the 2KB cell at index 1.
        tick(cells, 1, R.id.ivSelect);
        grid.findViewById(R.id.tvVideos).performClick();
        // The main looper is drained after the tab tap so the adapter change is applied before the
        // two video cells are counted.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(2, cells.getChildCount());
        tick(cells, 0, R.id.ivSelect);
        Host.show("图片视频", grid.getWindow().getDecorView());
        // b.jpg at 2KB plus d.mp4 at 1KB gives two files and 3KB, so the label counts selections
        // across both tabs.
        assertTrue(Host.texts(grid.getWindow().getDecorView()).contains("删除2个文件(3KB)"));
        grid.findViewById(R.id.tvDeleteSelectFile).performClick();
        clean(grid);
        // The order is a, b, c, d, e, so only b.jpg and d.mp4 are gone.
        assertEquals(Arrays.asList(true, false, true, false, true), exist(images, videos));
    }

    @Test
    public void qqDetailGroupsByTimeSortsBySizeAndDeletesTheSelection() throws Exception {
        Host.bindServices();
        // Ages of 0, 20, 200 and 500 days with sizes 1KB, then 2KB and 3KB, then 4KB, then 5KB put
        // one or two files in each of four age groups.
        ArrayList<FileModel> files = models("Tencent/QQfile_recv/", 0, 1, "week.jpg");
        files.addAll(models("Tencent/QQfile_recv/", 20, 2, "month.jpg", "month2.jpg"));
        files.addAll(models("Tencent/QQfile_recv/", 200, 4, "year.jpg"));
        files.addAll(models("Tencent/QQfile_recv/", 500, 5, "old.jpg"));
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        CleanQQFileDetailActivity.startAct("QQ 图片", host, files);
        // opened, then recreated as when the phone is turned: the files stay
        CleanQQFileDetailActivity detail = Robolectric.buildActivity(CleanQQFileDetailActivity.class,
                shadowOf(host).getNextStartedActivity()).setup().recreate().get();
        RecyclerView cells = detail.findViewById(R.id.rvFiles);
        Host.show("按时间", cells);
        // Each group shows a header, a line with its total size and file count, then one cell per
        // file. The month group sums 2KB + 3KB = 5KB over two files.
        assertEquals(Arrays.asList("一周以内", "1KB 共1个文件", "1KB", "一个月以内", "5KB 共2个文件", "2KB", "3KB",
                "一年以内", "4KB 共1个文件", "4KB", "更早", "5KB 共1个文件", "5KB"), Host.texts(cells));
        detail.findViewById(R.id.tvSortSize).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Host.show("按大小", cells);
        // Sorted by size, the group headers go and the five cells run largest first.
        assertEquals(Arrays.asList("5KB", "4KB", "3KB", "2KB", "1KB"), Host.texts(cells));
        detail.findViewById(R.id.tvSelectAll).performClick();
        AppManagerTest.clickRow(cells, "4KB", R.id.ivSelectImg);
        Host.show("已选", detail.getWindow().getDecorView());
        // Select all gives 1+2+3+4+5 = 15KB, and unticking the 4KB cell leaves 11KB.
        assertTrue(Host.texts(detail.getWindow().getDecorView()).contains("删除(已选11KB)"));
        detail.findViewById(R.id.tvDeleteSelectFile).performClick();
        clean(detail);
        // In files order (week, month, month2, year, old), only the unticked 4KB year.jpg
        // survives.
        assertEquals(Arrays.asList(false, false, false, true, false), exist(files));
    }

    /** Files of kb, kb + 1, ... KB, last modified the given number of days ago. */
    private static ArrayList<FileModel> models(String dir, int days, int kb, String... names) throws Exception {
        ArrayList<FileModel> models = new ArrayList<>();
        for (String name : names) {
            // kb++ is a post-increment, so the first file gets kb KB and each next one 1KB more.
            // The long factor 1024L keeps the byte count in long arithmetic.
            File f = file(dir + name, 1024L * kb++);
            // Days are multiplied as long, because 500 days is 43,200,000,000 ms, beyond the int
            // range.
            f.setLastModified(System.currentTimeMillis() - days * 86400000L);
            FileModel m = new FileModel(f.getPath(), f.length());
            m.setFileName(name);
            // Read back from the file after setLastModified, so the model and the disk agree on
            // the age.
            m.setCreateTime(f.lastModified());
            models.add(m);
        }
        return models;
    }

    /**
     * Clicks the view with the given id inside the child at index, then drains the main looper so
     * the selection change lands before the next step.
     */
    private static void tick(RecyclerView cells, int index, int id) {
        cells.getChildAt(index).findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Waits until CleaningActivity shows its result tip, the point the tests take deletion as
     * done, before exist is read.
     */
    private static void clean(Activity from) throws Exception {
        CleaningActivity cleaning = Host.next(from, CleaningActivity.class);
        TextView tip = cleaning.findViewById(R.id.tvCleanResultTip);
        Host.waitFor(tip::isShown);
        Host.show("清理结果", cleaning.getWindow().getDecorView());
    }

    @SafeVarargs
    private static List<Boolean> exist(List<FileModel>... lists) {
        List<Boolean> exist = new ArrayList<>();
        for (List<FileModel> list : lists) {
            for (FileModel m : list) {
                exist.add(new File(m.getPath()).exists());
            }
        }
        return exist;
    }
}
