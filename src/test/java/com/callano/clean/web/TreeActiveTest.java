/*
 * Drives TreeActiveWebActivity under Robolectric, from the intent its startActivity builds to the
 * JavaScript bridge. The test starts it from a plain activity and checks the asset URL the WebView
 * loads. It then takes the object registered as "jsInterface" and calls commonjsToApp with init,
 * showVedio and close requests, checking the JSON replies and their effects. showVedio is sent
 * from a separate HandlerThread, as the WebView's own bridge thread would send it. Its playVideo
 * URL appears only once the main looper runs.
 */
package com.callano.clean.web;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.webkit.WebView;

import com.callano.clean.R;
import com.callano.clean.web.activity.TreeActiveWebActivity;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class TreeActiveTest {

    @Test
    public void pageBridgeInitShowVideoClose() throws Exception {
        Activity home = Robolectric.buildActivity(Activity.class).setup().get();
        TreeActiveWebActivity.startActivity(home, "YOUR_APP_KEY", "YOUR_PUBLIC_KEY", "", "860000000000001");
        // startActivity only records the intent on home, so it is fetched here to build the
        // activity with the same extras.
        Intent intent = shadowOf(home).getNextStartedActivity();
        TreeActiveWebActivity tree = Robolectric.buildActivity(TreeActiveWebActivity.class, intent).setup().get();
        WebView wv = tree.findViewById(R.id.activity_web_tree_active_wv);
        String page = shadowOf(wv).getLastLoadedUrl();
        assertEquals("file:///android_asset/tree/index.html#/pages/game/index", page);
        // The engine reports the page start; the page then calls the "jsInterface" object.
        shadowOf(wv).getWebViewClient().onPageStarted(wv, page, null);
        // Casting to the activity's inner class lets the test call commonjsToApp directly, as the
        // page script would.
        TreeActiveWebActivity.JavascriptInterface js = (TreeActiveWebActivity.JavascriptInterface) shadowOf(wv).getJavascriptInterface("jsInterface");

        // A request names its service and action in the first JSON string and passes parameters in
        // the second. init replies with status 0 and echoes the access key and device id given at
        // start.
        JSONObject init = new JSONObject(js.commonjsToApp("{\"service\":\"TreeActive\",\"action\":\"init\"}", ""));
        System.out.println("init: " + init);
        assertEquals(0, init.getInt("status"));
        assertEquals("YOUR_APP_KEY", init.getJSONObject("data").getString("accessKey"));
        assertEquals("860000000000001", init.getJSONObject("data").getString("deviceId"));

        // The WebView calls the bridge on its own looper thread, not on the main one
        String[] answer = new String[1];
        HandlerThread bridge = new HandlerThread("JavaBridge");
        bridge.start();
        new Handler(bridge.getLooper()).post(() -> answer[0] = js.commonjsToApp("{\"service\":\"TreeActive\",\"action\":\"showVedio\"}", "{\"operation\":\"1\"}"));
        // quitSafely still runs the already posted task, and join waits for the thread to end, so
        // answer[0] is set before the checks below.
        bridge.quitSafely();
        bridge.join();
        // A WebView method called on that thread throws on Android: playVideo waits for the main thread
        assertEquals(page, shadowOf(wv).getLastLoadedUrl());
        // Running the main looper's queue performs the load that showVedio posted from the bridge
        // thread.
        shadowOf(Looper.getMainLooper()).idle();
        JSONObject video = new JSONObject(answer[0]);
        System.out.println("showVedio: " + video + " then " + shadowOf(wv).getLastLoadedUrl());
        // The reply echoes the operation value "1" from the parameters.
        assertEquals("1", video.getJSONObject("data").getString("operation"));
        assertEquals("javascript:playVideo('{\"isValidity\":true}')", shadowOf(wv).getLastLoadedUrl());

        // The reply to close is ignored; only the activity finishing is checked.
        js.commonjsToApp("{\"service\":\"TreeActive\",\"action\":\"close\"}", "");
        assertTrue(tree.isFinishing());
    }
}
