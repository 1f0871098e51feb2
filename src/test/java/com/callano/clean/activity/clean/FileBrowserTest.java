/*
 * Drives two file screens under Robolectric on emulated external storage. The first is
 * CleanFileManagerActivity, browsing folder roots passed in a PATHS extra. The second is
 * CleanReceiveFileActivity, deleting a chosen subset of received files. Both tests create real
 * files with BigFileAndVideoTest.file, open the screen from an Intent, tap rows with
 * AppManagerTest.clickRow and compare the texts Host.texts reads back. The names helper reads only
 * the rows currently attached as RecyclerView children, so assertions built on it cover laid-out
 * rows alone.
 */
package com.callano.clean.activity.clean;

import static com.callano.clean.activity.clean.BigFileAndVideoTest.file;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Environment;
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
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class FileBrowserTest {

    @Test
    public void folderBrowserDrillsDownAndCrumbsGoBackUp() throws Exception {
        // Download gets a subfolder (docs) and a file, and WeiXin gets one file, so drilling two
        // levels down and climbing back by crumbs each change the listing.
        file("tencent/MicroMsg/Download/docs/report.pdf", 100);
        file("tencent/MicroMsg/Download/notes.txt", 10);
        file("tencent/MicroMsg/WeiXin/pic.jpg", 10);
        ArrayList<FileModel> roots = new ArrayList<>();
        for (String name : new String[]{"Download", "WeiXin"}) {
            // Each root is a folder given size 0, and its name and lastModified time are set by
            // hand. These are the same fields the received-file test fills for plain files.
            FileModel root = new FileModel(new File(Environment.getExternalStorageDirectory(), "tencent/MicroMsg/" + name).getPath(), 0);
            root.setFileName(name);
            root.setCreateTime(new File(root.getPath()).lastModified());
            roots.add(root);
        }
        // setup() runs create through resume and makes the window visible, so both RecyclerViews
        // are laid out before the first row is tapped.
        Activity browser = Robolectric.buildActivity(CleanFileManagerActivity.class, new Intent()
                .putExtra("TYPE", 18).putExtra("PATHS", roots)).setup().get();
        RecyclerView files = browser.findViewById(R.id.rvFiles);
        RecyclerView crumbs = browser.findViewById(R.id.rvPath);
        Host.show("文件夹", browser.getWindow().getDecorView());
        AppManagerTest.clickRow(files, "Download", R.id.clRoot);
        AppManagerTest.clickRow(files, "docs", R.id.clRoot);
        Host.show("docs", browser.getWindow().getDecorView());
        // After Download then docs, the crumb bar holds one entry per level, root first, each
        // ending in a slash.
        assertEquals(Arrays.asList("/", "Download/", "docs/"), Host.texts(crumbs));
        assertEquals(Arrays.asList("report.pdf"), names(files));
        // The create time comes from lastModified. A row dated 1970 would mean a zero timestamp
        // reached the date text.
        assertFalse(Host.texts(files).toString().contains("1970"));
        // Tapping a middle crumb drops the crumbs after it and reloads that folder, so docs shows
        // again as a folder beside notes.txt.
        AppManagerTest.clickRow(crumbs, "Download/", R.id.tvPath);
        assertEquals(Arrays.asList("/", "Download/"), Host.texts(crumbs));
        assertTrue(names(files).containsAll(Arrays.asList("docs", "notes.txt")));
        AppManagerTest.clickRow(crumbs, "/", R.id.tvPath);
        Host.show("根", browser.getWindow().getDecorView());
        assertEquals(Arrays.asList("/"), Host.texts(crumbs));
        // At the root the list is the PATHS entries again, in the order they were passed.
        assertEquals(Arrays.asList("Download", "WeiXin"), names(files));
    }

    @Test
    public void receivedFilesDeleteOnlyTheSelected() throws Exception {
        Host.bindServices();
        ArrayList<FileModel> received = new ArrayList<>();
        for (String name : new String[]{"合同.docx", "报价.xlsx", "照片.zip"}) {
            // Each file is 2048 bytes, so selecting two of them makes 4096 bytes, shown as 4KB.
            File f = file("tencent/MicroMsg/Download/" + name, 2048);
            FileModel m = new FileModel(f.getPath(), f.length());
            m.setFileName(name);
            m.setCreateTime(f.lastModified());
            received.add(m);
        }
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        // startAct is called on a plain host activity. The Intent it starts is read back with
        // getNextStartedActivity and used to build the screen, so the screen sees the extras
        // startAct packed.
        CleanReceiveFileActivity.startAct(18, "微信接收文件", host, received);
        ActivityController<CleanReceiveFileActivity> controller = Robolectric.buildActivity(
                CleanReceiveFileActivity.class, shadowOf(host).getNextStartedActivity()).setup();
        RecyclerView rows = controller.get().findViewById(R.id.rvFiles);
        // The first and third rows are ticked and 报价.xlsx is left out. The existence checks at the
        // end follow this choice index by index.
        AppManagerTest.clickRow(rows, "合同.docx", R.id.ivSelect);
        AppManagerTest.clickRow(rows, "照片.zip", R.id.ivSelect);
        // turning the phone recreates the screen, with the same files and selection
        CleanReceiveFileActivity screen = controller.recreate().get();
        Host.show("微信接收文件", screen.getWindow().getDecorView());
        // The label still reading 2 files and 4KB after recreate is what shows the selection
        // survived.
        assertTrue(Host.texts(screen.getWindow().getDecorView()).contains("删除2个文件(4KB)"));
        screen.findViewById(R.id.tvDeleteSelectFile).performClick();
        CleaningActivity cleaning = Host.next(screen, CleaningActivity.class);
        TextView tip = cleaning.findViewById(R.id.tvCleanResultTip);
        // The test waits until the result tip is shown before checking the disk, treating that as
        // the end of deletion.
        Host.waitFor(tip::isShown);
        Host.show("清理结果", cleaning.getWindow().getDecorView());
        assertFalse(new File(received.get(0).getPath()).exists());
        assertTrue(new File(received.get(1).getPath()).exists());
        assertFalse(new File(received.get(2).getPath()).exists());
    }

    /**
     * Reads the tvName text of each attached child in child order. Rows outside the laid-out area
     * are not children and are not returned.
     */
    private static List<String> names(RecyclerView files) {
        List<String> names = new ArrayList<>();
        for (int i = 0; i < files.getChildCount(); i++) {
            names.add(((TextView) files.getChildAt(i).findViewById(R.id.tvName)).getText().toString());
        }
        return names;
    }
}
