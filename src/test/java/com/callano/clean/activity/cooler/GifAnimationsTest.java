/*
 * Drives two GIF screens under Robolectric and checks that each animation runs and then stops.
 * Each screen must then finish and open a GifResultActivity with its own wording. Rx computation
 * timers are routed to the shared TestScheduler, so the delay before the result screen passes only
 * when the test advances it, while main-looper work moves on through Robolectric's idle calls. The
 * test must install the scheduler handler before calling playThenResult, and tearDown removes it
 * again.
 */
package com.callano.clean.activity.cooler;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.drawable.Animatable;
import android.os.Looper;
import android.widget.ImageView;

import com.callano.clean.Host;
import com.callano.clean.R;
import com.callano.clean.common.UserDataCacheManager;

import java.time.Duration;
import java.util.List;
import java.util.concurrent.TimeUnit;

import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.TestScheduler;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class GifAnimationsTest {
    private final TestScheduler time = new TestScheduler();

    @After
    public void tearDown() {
        RxJavaPlugins.reset();
    }

    /**
     * Looper time and Rx time move independently here. Three seconds of main-looper time must stop
     * the GIF. Then delayMs on the TestScheduler (1300 for speed-up, 2000 for memory clearing)
     * lets the Rx timer fire, and a last idle runs what it posted to the main thread before the
     * activity must be finishing.
     */
    private GifResultActivity playThenResult(Class<? extends Activity> gif, int gifView, long delayMs) {
        Activity a = Robolectric.buildActivity(gif).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        Animatable anim = (Animatable) ((ImageView) a.findViewById(gifView)).getDrawable();
        assertTrue(anim.isRunning());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertFalse(anim.isRunning());
        time.advanceTimeBy(delayMs, TimeUnit.MILLISECONDS);
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(a.isFinishing());
        return Host.next(a, GifResultActivity.class);
    }

    @Test
    public void speedUpAndClearMemoryPlayThenCountDown() {
        RxJavaPlugins.setComputationSchedulerHandler(s -> time);
        long start = System.currentTimeMillis();
        GifResultActivity speed = playThenResult(GifCPUSpeedUpActivity.class, R.id.activity_cpu_speed_up_gif_iv_speedup, 1300);
        Host.show("加速结果", speed.getWindow().getDecorView());
        assertTrue(Host.texts(speed.getWindow().getDecorView()).containsAll(List.of("加速", "后达到最佳加速效果")));
        // The speed-up pass stores its time as the last cooler time, so that value cannot be
        // earlier than the moment the test started.
        assertTrue(UserDataCacheManager.getInstance().getLastCoolerTime() >= start);
        // Only the looper moves here, not the TestScheduler, so the result screen's countdown must
        // finish it within 60 seconds of main-looper time.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(60));
        assertTrue(speed.isFinishing());

        GifResultActivity clear = playThenResult(GifClearMemoryActivity.class, R.id.activity_clear_memory_gif_iv_clear, 2000);
        Host.show("清理结果", clear.getWindow().getDecorView());
        assertTrue(Host.texts(clear.getWindow().getDecorView()).containsAll(List.of("清理", "后达到最佳清理效果")));
    }
}
