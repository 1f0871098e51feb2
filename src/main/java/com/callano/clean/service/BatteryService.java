package com.callano.clean.service;

import android.app.KeyguardManager;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ShortcutInfo;
import android.content.pm.ShortcutManager;
import android.graphics.drawable.Icon;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.os.Build;
import android.os.IBinder;
import android.util.Log;
import android.widget.RemoteViews;

import androidx.core.app.NotificationCompat;

import com.callano.clean.R;
import com.callano.clean.activity.SplashCSJActivity;
import com.callano.clean.activity.clean.CleaningActivity;
import com.callano.clean.activity.clean.LockScreenActivity;
import com.callano.clean.data.entity.CpuRamInfo;
import com.callano.clean.utils.CpuBatteryUtils;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.observers.DisposableObserver;
import io.reactivex.schedulers.Schedulers;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.TimeUnit;

/**
 * Runs the background monitoring: app lock screen on screen-off, battery and ambient temperature
 * readings, a 3 s refresh that feeds the RAM percentage to the notification, and dynamic launcher
 * shortcuts.
 */
public class BatteryService extends Service {

    private static BatteryService instance=null;
    private DecimalFormat decimalFormat = new DecimalFormat("0.0");
    private float lastSensorTemp = 0;
    private float lastBatteryReceiveTemp = 0;
    private boolean isRegisterSensor = false;
    private SensorManager sm;

    public static BatteryService getInstance() {
        return instance;
    }

    private static void setInstance(BatteryService s) {
        instance = s;
    }

    private BroadcastReceiver mScreenBroadcastReceiver;

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
    /**
     * Any exception is swallowed, so on failure the system keyguard simply stays and the caller
     * carries on. Below API 16 nothing happens.
     */
    public static void disableSystemLockScreen(Context context) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            try {
                ((KeyguardManager)context.getSystemService("keyguard")).newKeyguardLock("").disableKeyguard();
                return;
            } catch (Exception e) {
            }
        }
    }
    private void addScreenChangeBroadCast() {
        // The null check means repeated calls register only once. Removing the receiver clears the
        // field so it can be added again.
        if (this.mScreenBroadcastReceiver == null) {
            // Shows the app's own lock screen whenever the screen turns off
            this.mScreenBroadcastReceiver = new BroadcastReceiver() {
                public void onReceive(Context context, Intent intent)
                {
                    // While the app lock screen is already showing, further screen-off events
                    // start nothing, so activities do not stack up.
                    if (LockScreenActivity.isShow) {
                        return;
                    }
                    disableSystemLockScreen(context);
                    Intent lockScreenIntent = new Intent(context, LockScreenActivity.class);
                    lockScreenIntent.setPackage(getPackageName());
                    lockScreenIntent.addFlags(276889604);

                    PendingIntent mPendingIntent = PendingIntent.getActivity(context, 0, lockScreenIntent, PendingIntent.FLAG_IMMUTABLE);
                    try {
                        mPendingIntent.send();
                    } catch (PendingIntent.CanceledException e) {
                        e.printStackTrace();
                    }
                }
            };
            IntentFilter localIntentFilter = new IntentFilter();
            // SCREEN_OFF is delivered only to receivers registered at runtime, so this receiver
            // cannot be moved to the manifest.
            localIntentFilter.addAction("android.intent.action.SCREEN_OFF");
            try {
                registerReceiver(this.mScreenBroadcastReceiver, localIntentFilter);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
    /**
     * Unregistering a receiver that is not registered throws; that is caught and the field is
     * cleared either way.
     */
    public void removeScreenChangeBroadCast() {
        if (this.mScreenBroadcastReceiver != null) {
            try {
                unregisterReceiver(this.mScreenBroadcastReceiver);
            } catch (Exception e) {
                e.printStackTrace();
            }
            this.mScreenBroadcastReceiver = null;
        }
    }
    private SensorEventListener mTempSensorListener = new SensorEventListener() {
        @Override
        public void onSensorChanged(SensorEvent event) {
            float temp = event.values[0];
            // Rounds to one decimal: 23.46 becomes 234.6, rounds to 235, then 23.5.
            lastSensorTemp = (float) ((Math.round(temp * 10.0)) / (double) 10);
            Log.i("onSensorChanged","onSensorChanged:"+lastSensorTemp);
        }
        @Override
        public void onAccuracyChanged(Sensor sensor, int accuracy) {

        }
    };
    private BroadcastReceiver mBatInfoReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            if (Intent.ACTION_BATTERY_CHANGED.equals(action)) {
                // the extra is in tenths of a degree
                lastBatteryReceiveTemp = (float) ((Math.round(intent.getIntExtra("temperature", 0) * 10.0)) / (double) 10 / 10);
                Log.i("onSensorChanged","onReceive:"+lastBatteryReceiveTemp);
            }
        }
    };
    @Override
    public void onCreate() {
        super.onCreate();
        addScreenChangeBroadCast();
        // Only the first service to be created becomes the static instance and sends the initial
        // notification with 35; onDestroy clears the instance field, so a later service does too.
        if(BatteryService.getInstance()==null){
            BatteryService.setInstance(this);
            sendNotificationBattery(35);
        }
        sm = (SensorManager) this.getSystemService(SENSOR_SERVICE);
        // Devices without an ambient temperature sensor return null here.
        Sensor temperature = sm.getDefaultSensor(Sensor.TYPE_AMBIENT_TEMPERATURE);
        try {
            sm.registerListener(mTempSensorListener, temperature, SensorManager.SENSOR_DELAY_NORMAL);
            isRegisterSensor = true;
        } catch (Exception e) {
            e.printStackTrace();
        }
        IntentFilter filter = new IntentFilter(Intent.ACTION_BATTERY_CHANGED);
        // ACTION_BATTERY_CHANGED is sticky, so the receiver gets the current value right after
        // registering.
        registerReceiver(mBatInfoReceiver, filter);

        // Ticks immediately, then every 3 s, on the main thread. Each tick starts its own one-shot
        // load, and every Disposable in the list is disposed in onDestroy.
        mSubscriptions.add(
                Observable
                        .interval(0, 3000, TimeUnit.MILLISECONDS)
                        .subscribeOn(Schedulers.io())               // 在io线程进行
                        .observeOn(AndroidSchedulers.mainThread())  // 在主线程处理结果
                        .subscribeWith(new DisposableObserver<Long>() {

                            @Override
                            public void onNext(Long value) {
                                getDataFromThread(value);
                            }

                            // An error ends the polling without any further refresh.
                            @Override
                            public void onError(Throwable e) {
                            }

                            @Override
                            public void onComplete() {
                            }
                        })



        );
        // Dynamic shortcuts need API 25. With names as initialised empty, an empty list is set,
        // which removes any earlier dynamic shortcuts.
        if(Build.VERSION.SDK_INT>=Build.VERSION_CODES.N_MR1){
            ShortcutManager shortcutManager = getSystemService(ShortcutManager.class);
            List<ShortcutInfo> shortCutList = new ArrayList<>();

            // icons is read by the same index, so it must be at least as long as names.
            for (int i = 0; i < names.length; i++) {


                Intent shortcutIntent;
                if("手机降温".equals(names[i])){
                    shortcutIntent = new Intent(this, com.callano.clean.activity.clean.CleaningActivity.class);
                    shortcutIntent.setAction(Intent.ACTION_VIEW);
                    shortcutIntent.putExtra("TYPE", CleaningActivity.TYPE_CPU);
                }else if("优化加速".equals(names[i])){
                    shortcutIntent = new Intent(this, com.callano.clean.activity.clean.CleaningActivity.class);
                    shortcutIntent.setAction(Intent.ACTION_VIEW);
                    shortcutIntent.putExtra("TYPE", CleaningActivity.TYPE_SPEED);
                }else if("超级省电".equals(names[i])){
                    shortcutIntent = new Intent(this, com.callano.clean.activity.clean.CleanVeryBattery.class);
                    shortcutIntent.setAction(Intent.ACTION_VIEW);
                }else {
                    shortcutIntent = new Intent(this, SplashCSJActivity.class);
                    shortcutIntent.setAction(Intent.ACTION_VIEW);
                }
                // Ids depend on position, so reordering names changes which id carries which
                // label.
                ShortcutInfo pinShortcutInfo = new ShortcutInfo.Builder(this, "id" + i)
                        .setShortLabel(names[i])
                        .setLongLabel(names[i])
                        .setIcon(Icon.createWithResource(this, icons[i]))
                        .setIntent(shortcutIntent)
                        .build();
                shortCutList.add(pinShortcutInfo);
            }
            shortcutManager.setDynamicShortcuts(shortCutList);
        }
    }

    public String [] names =new String[0];
    public int [] icons =new int[0];
    protected ArrayList<Disposable> mSubscriptions = new ArrayList<Disposable>();
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (getInstance() == this) {
            setInstance(null);
        }
        removeScreenChangeBroadCast();
        try {
            // Sensor unregistering and receiver unregistering share one try, so an exception in
            // the first skips the second.
            if (mTempSensorListener != null && sm != null&&isRegisterSensor) {
                sm.unregisterListener(mTempSensorListener);
            }
            if (mBatInfoReceiver != null) {
                unregisterReceiver(mBatInfoReceiver);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        if(mSubscriptions!=null){
            for(Disposable subscription : mSubscriptions) {
                if (subscription != null && !subscription.isDisposed()) {
                    subscription.dispose();
                }
            }
            mSubscriptions.clear();
        }
    }
    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // Every start command forces an immediate refresh. The return value keeps the default
        // Service restart behaviour.
        getDataFromThread((long) 0);
        return super.onStartCommand(intent, flags, startId);
    }

    /**
     * The readings are taken on the io scheduler and the notification is updated on the main
     * thread.
     */
    private void getDataFromThread(Long aLong) {
        // Finished loads are dropped, so the list holds only the poller and loads still running.
        for (Iterator<Disposable> it = mSubscriptions.iterator(); it.hasNext(); ) {
            if (it.next().isDisposed()) it.remove();
        }
        mSubscriptions.add(
                Observable.just(aLong).map(new Function<Long, CpuRamInfo>() {
                    @Override
                    public CpuRamInfo apply(Long aLong) throws Exception {
                        CpuRamInfo cpuRamInfo = new CpuRamInfo();
                        cpuRamInfo.batteryTemp = CpuBatteryUtils.getThermalInfo();
                        // The cast truncates the percentage, so 57.9 is shown as 57.
                        cpuRamInfo.ramRate = (int) CpuBatteryUtils.getPercent(BatteryService.this);
                        return cpuRamInfo;
                    }
                }).subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new Consumer<CpuRamInfo>() {
                            @Override
                            public void accept(CpuRamInfo cpuRamInfo) throws Exception {
                                sendNotificationBattery(cpuRamInfo.ramRate);
                            }
                        }));
    }
    private RemoteViews getRemoteViews(int mem_progress) {

        RemoteViews remoteViews = new RemoteViews(getPackageName(), R.layout.layout_new_notification);
        // The index and llClean views share request code 11 and therefore the same PendingIntent.
        remoteViews.setOnClickPendingIntent(R.id.index, getActivityPendingIntent(11));
        remoteViews.setOnClickPendingIntent(R.id.llClean, getActivityPendingIntent(11));
        remoteViews.setOnClickPendingIntent(R.id.llBattery, getActivityPendingIntent(12));
        remoteViews.setOnClickPendingIntent(R.id.llTemp, getActivityPendingIntent(13));
        remoteViews.setOnClickPendingIntent(R.id.llSpeed, getActivityPendingIntent(14));
        // Max is 100, so mem_progress is expected to be a 0 to 100 percentage.
        remoteViews.setProgressBar(R.id.pbProgress, 100, mem_progress, false);
        remoteViews.setTextViewText(R.id.tvProgress, mem_progress + "%");
        return remoteViews;
    }
    /**
     * typ is also the request code. PendingIntent matching ignores extras, so the four
     * CleaningActivity intents that differ only in TYPE need distinct codes to avoid replacing one
     * another. Callers pass only 11 to 14, the values that build an intent.
     */
    private PendingIntent getActivityPendingIntent(int typ) {
        Intent intent = null;
        switch (typ) {
            case 10:
                break;
            case 11:
                intent = new Intent(BatteryService.this, SplashCSJActivity.class);
                break;
            case 12:
                intent = new Intent(this, CleaningActivity.class);
                intent.putExtra("TYPE", CleaningActivity.TYPE_BATTERY);
                break;
            case 13:
                intent = new Intent(this, CleaningActivity.class);
                intent.putExtra("TYPE", CleaningActivity.TYPE_CPU);
                break;
            case 14:
                intent = new Intent(this, CleaningActivity.class);
                intent.putExtra("TYPE", CleaningActivity.TYPE_SPEED);
                break;
            case 15:
                break;
        }
        // A non-activity context needs NEW_TASK to start an activity.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        return PendingIntent.getActivity(this, typ, intent, PendingIntent.FLAG_IMMUTABLE);
    }
    private boolean isForeground = false;
    private void sendNotificationBattery(int first_mem_progress) {
        NotificationManager manager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            manager.createNotificationChannel(new NotificationChannel("battery", "电池助手", NotificationManager.IMPORTANCE_LOW));
        }
        Notification notification = new NotificationCompat.Builder(this, "battery")
                .setSmallIcon(R.mipmap.ic_launcher)
                .setCustomContentView(getRemoteViews(first_mem_progress))
                .setOngoing(true)
                .build();
        // The first notification puts the service in the foreground; later ones only refresh it.
        if (!isForeground) {
            startForeground(1, notification);
            isForeground = true;
        } else {
            manager.notify(1, notification);
        }
    }
}
