/*
 * Opens MainTabActivity on a given tab and checks the home and tools pages. The home battery panel
 * follows battery changes, each card starts its screen, and the tools page shows the clWechatSport
 * card only for a given channel info. page builds a new activity on each call, so a page reflects
 * the ChannelInfo set before it was built.
 */
package com.callano.clean.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.BatteryManager;
import android.os.Looper;
import android.view.View;

import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.callano.clean.Host;
import com.callano.clean.MyApplication;
import com.callano.clean.R;
import com.callano.clean.activity.MainTabActivity;
import com.callano.clean.activity.clean.BatteryAssistantActivity;
import com.callano.clean.activity.clean.CleanBatteryInfoActivity;
import com.callano.clean.activity.clean.CleanNotifyActivity;
import com.callano.clean.activity.clean.CleanVeryBattery;
import com.callano.clean.activity.clean.CleaningActivity;
import com.callano.clean.data.entity.ChannelInfo;

import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class HomeFragmentTest {

    /**
     * Each call starts a new MainTabActivity with the tab passed as "position", then takes the
     * view of the pager adapter's fragment for that tab.
     */
    private static View page(int position) {
        MainTabActivity main = Robolectric.buildActivity(MainTabActivity.class, new Intent(RuntimeEnvironment.getApplication(),
                MainTabActivity.class).putExtra("position", position)).setup().get();
        return ((FragmentPagerAdapter) ((ViewPager) main.findViewById(R.id.act_main_vp)).getAdapter()).getItem(position).getView();
    }

    /** Clicks a card and returns the screen it opened. */
    private static Intent open(View page, int card, Class<?> expected) {
        // Reads the application-wide queue of started activities, so the check holds whichever
        // context the card starts from. It fails when the card opened a different screen.
        page.findViewById(card).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(expected.getName(), intent.getComponent().getClassName());
        return intent;
    }

    @Test
    public void batteryPanelAndCardsOpenTheirScreens() {
        Host.bindServices();
        // 15% with no charger must give the "电量偏低" text on the panel.
        Host.battery(15, 300, 0);
        View home = page(0);
        Host.show("首页", home);
        assertTrue(Host.texts(home).containsAll(Arrays.asList("15", "%", "电量偏低")));
        // The page is not rebuilt, so the panel must pick up the new 60%, AC-charging state by
        // itself.
        Host.battery(60, 385, BatteryManager.BATTERY_PLUGGED_AC);
        assertTrue(Host.texts(home).containsAll(Arrays.asList("60", "充电发热")));
        open(home, R.id.clCpu, BatteryAssistantActivity.class);
        open(home, R.id.clWechat, CleanBatteryInfoActivity.class);
        // The speed card opens CleaningActivity with TYPE 1001.
        assertEquals(1001, open(home, R.id.clSpeed, CleaningActivity.class).getIntExtra("TYPE", 0));
        open(home, R.id.clBattery, CleanVeryBattery.class);

        View tools = page(1);
        // With the default channel info this card is hidden.
        assertFalse(tools.findViewById(R.id.clWechatSport).isShown());
        open(tools, R.id.clBatteryInfo, CleanBatteryInfoActivity.class);
        open(tools, R.id.clVeryBattery, CleanVeryBattery.class);
        open(tools, R.id.clCleanNotifaction, CleanNotifyActivity.class);
        // A ChannelInfo with android_version "0.0" is set before a new tools page is built, and
        // that page shows the card.
        ChannelInfo other = new ChannelInfo();
        other.android_version = "0.0";
        MyApplication.getInstance().setChannelInfo(other);
        assertTrue(page(1).findViewById(R.id.clWechatSport).isShown());
    }
}
