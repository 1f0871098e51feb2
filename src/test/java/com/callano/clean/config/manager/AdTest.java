/*
 * Checks that the battery result screen's ad area follows the channel's isCanGame flag. resultAd
 * sets a ChannelInfo, runs CleaningActivity in battery mode until the result layout shows, and
 * returns its ad container. The three passes share process state. The first has ads off, and the
 * second shows a feed card that the test closes. The third then shows no feed and records an
 * interstitial time in SpManager.
 */
package com.callano.clean.config.manager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.ViewGroup;

import com.callano.clean.Host;
import com.callano.clean.MyApplication;
import com.callano.clean.R;
import com.callano.clean.activity.clean.CleaningActivity;
import com.callano.clean.common.SpManager;
import com.callano.clean.data.entity.ChannelInfo;

import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class AdTest {

    /** Runs a battery pass with ads allowed or not and returns its feed area once the result shows. */
    private static ViewGroup resultAd(boolean adsAllowed) throws Exception {
        ChannelInfo info = new ChannelInfo();
        // isCanGame is the flag the ad area follows in these passes.
        info.isCanGame = adsAllowed;
        MyApplication.getInstance().setChannelInfo(info);
        CleaningActivity a = Robolectric.buildActivity(CleaningActivity.class, new Intent(RuntimeEnvironment.getApplication(),
                CleaningActivity.class).putExtra("TYPE", CleaningActivity.TYPE_BATTERY)).setup().get();
        // The battery pass runs by itself; the result layout becoming visible marks its end.
        Host.waitFor(() -> a.findViewById(R.id.clCleanResult).isShown());
        shadowOf(Looper.getMainLooper()).idle();
        Host.show("结果页", a.getWindow().getDecorView());
        return a.findViewById(R.id.flAd);
    }

    @Test
    public void resultShowsFeedCardThenInterstitialOnlyWhenAllowed() throws Exception {
        Host.freshProcess(AdExperienceManager.class);
        Host.bindServices();
        assertFalse(resultAd(false).isShown());
        ViewGroup feed = resultAd(true);
        assertTrue(Host.texts(feed).containsAll(Arrays.asList("广告", "×")));
        ((ViewGroup) feed.getChildAt(0)).getChildAt(2).performClick();
        assertFalse(feed.isShown());
        // Closing the feed does not count as an interstitial: the stored time stays at its 0
        // default until the next pass.
        assertEquals(0L, SpManager.getInstance().get("ad_last_interstitial_time", 0L));
        assertFalse(resultAd(true).isShown());
        assertTrue(SpManager.getInstance().get("ad_last_interstitial_time", 0L) > 0);
    }
}
