/*
 * Exercises the feedback screen against a local ApiServer that the app reaches through the
 * clean.api.host system property. One test walks the submit path through an empty-content toast, a
 * missing image file, a failed feedback post and a successful retry. It then checks the stored
 * content and that the uploaded file's bytes match the picked PNG. The other test sends text only.
 * pick feeds a chosen file back through the ACTION_GET_CONTENT result, as an image picker would.
 */
package com.callano.clean.activity.user;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.widget.EditText;
import android.widget.TextView;

import com.callano.clean.Host;
import com.callano.clean.R;
import com.callano.clean.server.ApiServer;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Files;
import java.util.Map;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class FeedbackTest {

    /**
     * A new server per test instance, started in startServer and stopped in stopServer, so each
     * test begins with no feedback and no stored files.
     */
    private final ApiServer server = new ApiServer();

    @Before
    public void startServer() throws Exception {
        server.start();
        // Must be set before FeedbackActivity is built, since this property is how the app is
        // pointed at the local server.
        System.setProperty("clean.api.host", server.url());
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_PHONE_STATE,
                Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
    }

    @After
    public void stopServer() throws Exception {
        server.stop();
    }

    @Test
    public void feedbackWithImageReachesServer() throws Exception {
        File png = new File(Environment.getExternalStorageDirectory(), "shot.png");
        png.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(png)) {
            // An 8×8 PNG written to external storage; its bytes on disk are what the server's
            // stored file must equal at the end.
            Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        FeedbackActivity act = Robolectric.buildActivity(FeedbackActivity.class).setup().get();
        // Submitting with no text yet must only toast; nothing reaches the server.
        act.findViewById(R.id.act_feedback_btn_submit).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("反馈内容不能为空哦！", Host.toast());

        ((EditText) act.findViewById(R.id.act_feedback_et_content)).setText("清理后还是很卡");
        // The counter shows the typed length over the limit: the seven characters of the content
        // give "7/500".
        assertEquals("7/500", ((TextView) act.findViewById(R.id.act_feedback_tv_contentNumber)).getText().toString());
        // This file does not exist, so the next submit fails on the image before any feedback is
        // posted. The result is the "file or data size is zero" toast and an empty feedback list.
        pick(act, new File(png.getParentFile(), "gone.png"));
        act.findViewById(R.id.act_feedback_btn_submit).performClick();
        // Waits until the toast differs from the empty-content message; that change is how the
        // test knows this submit's result has arrived.
        Host.waitFor(() -> !"反馈内容不能为空哦！".equals(Host.toast()));
        assertEquals("file or data size is zero", Host.toast());
        assertTrue(server.getFeedbacks().isEmpty());
        pick(act, png);
        // The post fails once after the image went up; submitting again sends that image
        server.failNext("/feedback/upload-feedback-noLogin");
        act.findViewById(R.id.act_feedback_btn_submit).performClick();
        // With the server set to fail the post, the screen shows the busy toast and stays open;
        // the following click is the retry.
        Host.waitFor(() -> "服务器繁忙".equals(Host.toast()));
        Host.show("意见反馈", act.getWindow().getDecorView());
        act.findViewById(R.id.act_feedback_btn_submit).performClick();
        // Success shows up as the next started activity, FeedbackResultActivity.
        Host.waitFor(() -> shadowOf(act).peekNextStartedActivity() != null);
        FeedbackResultActivity result = Host.next(act, FeedbackResultActivity.class);
        Host.show("反馈结果", result.getWindow().getDecorView());

        Map<String, String> fb = server.getFeedbacks().get(0);
        assertEquals("清理后还是很卡", fb.get("content"));
        // The img field is a URL under the server's files/ path. The part after that prefix is the
        // stored key, and its bytes must equal the PNG on disk, so the image reached storage
        // intact.
        String prefix = server.url() + "files/";
        assertTrue(fb.get("img").startsWith(prefix + "daydayjvbao0"));
        String key = fb.get("img").substring(prefix.length());
        assertArrayEquals(Files.readAllBytes(png.toPath()), server.getFile(key));
    }

    @Test
    public void feedbackWithTextOnlySendsAnEmptyImage() throws Exception {
        FeedbackActivity act = Robolectric.buildActivity(FeedbackActivity.class).setup().get();
        ((EditText) act.findViewById(R.id.act_feedback_et_content)).setText("没有截图");
        act.findViewById(R.id.act_feedback_btn_submit).performClick();
        Host.waitFor(() -> shadowOf(act).peekNextStartedActivity() != null);
        Host.next(act, FeedbackResultActivity.class);
        assertEquals("没有截图", server.getFeedbacks().get(0).get("content"));
        // Without a picked image the post still happens, with an empty string in img.
        assertEquals("", server.getFeedbacks().get(0).get("img"));
    }

    /**
     * Taps the image view, checks that it launched an ACTION_GET_CONTENT intent, and answers with
     * RESULT_OK and a file URI of the given file. The file need not exist.
     */
    private static void pick(Activity act, File image) {
        act.findViewById(R.id.act_feedback_iv_img).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Intent pick = shadowOf(act).getNextStartedActivity();
        assertEquals(Intent.ACTION_GET_CONTENT, pick.getAction());
        shadowOf(act).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(image)));
    }
}
