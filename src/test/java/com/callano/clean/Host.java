package com.callano.clean;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Service;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.BatteryManager;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.callano.clean.service.CleanService;
import com.callano.clean.service.CoreService;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/**
 * Plays Android's part where Robolectric does not: the app's bound services hand out their real
 * binders, started activities are launched, and the looper runs while background threads work.
 */
public final class Host {

    private Host() {
    }

    /** Creates the app's bound services, so bindService connects to them as Android would. */
    public static void bindServices() {
        Context app = RuntimeEnvironment.getApplication();
        for (Class<? extends Service> cls : new Class[]{CleanService.class, CoreService.class}) {
            Service service = Robolectric.setupService(cls);
            Intent intent = new Intent(app, cls);
            shadowOf(RuntimeEnvironment.getApplication()).setComponentNameAndServiceForBindServiceForIntent(
                    intent, new ComponentName(app, cls), service.onBind(intent));
        }
    }

    /** Sends the sticky battery broadcast: level %, temperature in tenths of a degree, plug type. */
    public static void battery(int level, int temperature, int plugged) {
        RuntimeEnvironment.getApplication().sendStickyBroadcast(new Intent(Intent.ACTION_BATTERY_CHANGED)
                .putExtra(BatteryManager.EXTRA_LEVEL, level).putExtra(BatteryManager.EXTRA_SCALE, 100)
                .putExtra(BatteryManager.EXTRA_TEMPERATURE, temperature).putExtra(BatteryManager.EXTRA_PLUGGED, plugged)
                .putExtra(BatteryManager.EXTRA_STATUS, plugged == 0 ? BatteryManager.BATTERY_STATUS_DISCHARGING
                        : BatteryManager.BATTERY_STATUS_CHARGING));
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Launches the activity that from started last, as Android would. */
    public static <T extends Activity> T next(Activity from, Class<T> expected) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        if (intent == null || !intent.getComponent().getClassName().equals(expected.getName())) {
            throw new AssertionError("expected " + expected.getSimpleName() + " to start, got " + intent);
        }
        return Robolectric.buildActivity(expected, intent).setup().get();
    }

    /** Lets the main looper and the background threads run until the condition holds (up to ~30 s). */
    public static void waitFor(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 300 && !condition.getAsBoolean(); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }
    }

    /** The text of every shown view under root, in order. */
    public static List<String> texts(View root) {
        List<String> texts = new ArrayList<>();
        collect(root, texts);
        return texts;
    }

    /** The text of the latest toast, also when it shows its own view (utilcode's ToastUtils). */
    public static String toast() {
        android.widget.Toast toast = org.robolectric.shadows.ShadowToast.getLatestToast();
        String text = org.robolectric.shadows.ShadowToast.getTextOfLatestToast();
        return text != null || toast == null ? text
                : ((TextView) toast.getView().findViewById(android.R.id.message)).getText().toString();
    }

    /**
     * Starts as a new process would: the static fields of the given classes (singletons, counters,
     * flags) forget the previous tests.
     */
    public static void freshProcess(Class<?>... classes) {
        for (Class<?> c : classes) {
            for (java.lang.reflect.Field f : c.getDeclaredFields()) {
                int m = f.getModifiers();
                if (java.lang.reflect.Modifier.isStatic(m) && !java.lang.reflect.Modifier.isFinal(m)) {
                    f.setAccessible(true);
                    try {
                        f.set(null, !f.getType().isPrimitive() ? null : f.getType() == boolean.class ? (Object) false : (Object) 0);
                    } catch (IllegalAccessException e) {
                        throw new IllegalStateException(e);
                    }
                }
            }
        }
    }

    /**
     * Clicks as a user would, then lets the main looper turn. ButterKnife ignores clicks until the
     * looper has turned after the last one; a test that ended before that turn would leave every
     * later ButterKnife click in this JVM ignored, so that switch is turned back on first.
     */
    public static void click(View v) {
        try {
            java.lang.reflect.Field enabled = butterknife.internal.DebouncingOnClickListener.class.getDeclaredField("enabled");
            enabled.setAccessible(true);
            enabled.setBoolean(null, true);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
        v.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Prints the visible text of a screen. */
    public static void show(String screen, View root) {
        System.out.println("== " + screen + ": " + String.join(" | ", texts(root)));
    }

    private static void collect(View v, List<String> texts) {
        if (!v.isShown()) {
            return;
        }
        if (v instanceof TextView && ((TextView) v).getText().length() > 0) {
            texts.add(((TextView) v).getText().toString().trim());
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                collect(((ViewGroup) v).getChildAt(i), texts);
            }
        }
    }
}
