/*
 * Builds AboutActivity, checks its visible "v3.7" text, then opens each agreement link in turn.
 * For each link it takes the X5Activity that the link starts. It checks that page's title, the
 * asset URL its WebView loaded, the asset's own heading and that back closes it. Both calls use
 * the same about activity, and Host.next consumes one started intent each, so each link is opened
 * and checked before the next.
 */
package com.callano.clean.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.webkit.WebView;
import android.widget.TextView;

import com.callano.clean.Host;
import com.callano.clean.R;

import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.Scanner;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AboutTest {

    @Test
    public void aboutOpensAgreementPages() throws Exception {
        // setup runs the full create, start and resume sequence, so the views and their listeners
        // exist before the clicks.
        AboutActivity about = Robolectric.buildActivity(AboutActivity.class).setup().get();
        Host.show("关于我们", about.getWindow().getDecorView());
        assertTrue(Host.texts(about.getWindow().getDecorView()).contains("v3.7"));
        page(about, R.id.act_about_tv_xieyi, "用户协议", "userAgreement.html");
        page(about, R.id.act_about_tv_yinsi, "隐私策略", "privacy.html");
    }

    /** Opens an agreement page and checks its header, the loaded asset and that the asset is that page. */
    private static void page(AboutActivity about, int id, String title, String asset) throws Exception {
        about.findViewById(id).performClick();
        // Idling runs work the click posts to the main looper before the started intent is read.
        shadowOf(Looper.getMainLooper()).idle();
        X5Activity web = Host.next(about, X5Activity.class);
        Host.show(title, web.getWindow().getDecorView());
        assertEquals(title, ((TextView) web.findViewById(R.id.act_x5_tv_title)).getText().toString());
        WebView wv = web.findViewById(R.id.act_x5_wv);
        assertEquals("file:///android_asset/" + asset, shadowOf(wv).getLastLoadedUrl());
        try (InputStream in = web.getAssets().open(asset)) {
            // The "\\A" delimiter makes the Scanner return the whole stream as one token, and the
            // heading check proves the asset is the named page, not just any file.
            assertTrue(new Scanner(in, StandardCharsets.UTF_8.name()).useDelimiter("\\A").next().contains("<h2>" + title + "</h2>"));
        }
        web.findViewById(R.id.act_x5_tv_back).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Finishing the page is the evidence that the back control works.
        assertTrue(web.isFinishing());
    }
}
