/*
 * Shows the battery's current state. A receiver for battery-changed broadcasts fills in
 * temperature, voltage, health, technology, design capacity and the estimated remaining charge.
 * updateBatteryRemainingTime reads BatteryManager properties to draw the arc and estimate hours
 * and minutes; it runs on every broadcast and in onResume. A bound CoreService scans running
 * processes, and onScanCompleted shows how many there are. initData registers the receiver and
 * binds the service, and onDestroy releases both.
 */
package com.callano.clean.activity.clean;

import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.ServiceConnection;
import android.os.BatteryManager;
import android.os.Bundle;
import android.os.IBinder;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.OnClick;

import cn.frank.androidlib.mvp.baseView.activity.AbsTemplateActivity;
import cn.frank.androidlib.mvp.presenter.AbsBasePresenter;
import cn.frank.androidlib.mvp.view.IView;
import cn.frank.androidlib.titlebar.helpImp.CommonTitleBarHelp;

import com.callano.clean.R;
import com.callano.clean.data.entity.AppProcessInfo;
import com.callano.clean.service.CoreService;
import com.callano.clean.utils.FStatusBarUtil;
import com.callano.clean.widget.ArcProgressBar;

import java.util.List;
import java.util.Locale;

public class CleanBatteryInfoActivity extends AbsTemplateActivity implements CoreService.OnProcessActionListener {


    @BindView(R.id.tvHour)
    TextView tvHour;
    @BindView(R.id.tvMinute)
    TextView tvMinute;
    @BindView(R.id.tvRunningApp)
    TextView tvRunningApps;
    @BindView(R.id.tvBatteryVoltage)
    TextView tvBatteryVoltage;
    @BindView(R.id.tvBatteryTotal)
    TextView tvBatteryTotal;
    @BindView(R.id.tvBattery)
    TextView tvBattery;
    @BindView(R.id.tvBatteryHelth)
    TextView tvBatteryHelth;
    @BindView(R.id.tvBatteryType)
    TextView tvBatteryType;
    @BindView(R.id.tvBatteryTemp)
    TextView tvBatteryTemp;
    @BindView(R.id.arcProgressBar)
    ArcProgressBar arcProgressBar;
    private CommonTitleBarHelp mCommonTitleBarHelp;


    /**
     * Reads the design capacity in mAh through reflection on an internal platform class. If any
     * step throws, such as a missing class or blocked access, it returns 0 and the screen shows "0
     * mAh".
     */
    public double getBatteryCapacity(Context context) {
        Object mPowerProfile;
        double batteryCapacity = 0;
        try {
            mPowerProfile = Class.forName("com.android.internal.os.PowerProfile").getConstructor(Context.class).newInstance(context);
            batteryCapacity = (double) Class.forName("com.android.internal.os.PowerProfile").getMethod("getBatteryCapacity").invoke(mPowerProfile);
        } catch (Exception e) {
            e.printStackTrace();
        }

        return batteryCapacity;
    }

    /**
     * Converts millivolts to volts with three decimals; for example, 4123 becomes "4.123 V".
     */
    private String getBatteryVolt(int volt) {
        return String.format(Locale.getDefault(), "%.3f V", volt / 1000.0);
    }

    /**
     * Converts tenths of a degree to Celsius; for example, 312 becomes "31.2°C".
     */
    private String getTemperature(int temp) {
        return String.format(Locale.getDefault(), "%.1f°C", temp / 10.0);
    }

    @Override
    protected void initTitleBar() {
        super.initTitleBar();
        if(mAbsTitleBarHelp instanceof  CommonTitleBarHelp){
            mCommonTitleBarHelp = ((CommonTitleBarHelp)mAbsTitleBarHelp);
        }
        if(mCommonTitleBarHelp != null){
            mCommonTitleBarHelp.hiddenTitleBar();
        }
    }
    @Override
    protected void onResume() {
        super.onResume();
        updateBatteryRemainingTime();
    }
    @Override
    protected void initData() {
        // The battery-changed broadcast is sticky, so registering delivers the current state at
        // once and the fields fill without waiting for a change.
        registerReceiver(batteryReceiver, new IntentFilter(Intent.ACTION_BATTERY_CHANGED));
        bindService(new Intent(this, CoreService.class), coreConnection, Context.BIND_AUTO_CREATE);
    }
    // Counts the running apps through CoreService for the "N 个应用正在耗电" line.
    private final ServiceConnection coreConnection = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            // The listener is set before the scan starts so the result reaches onScanCompleted.
            CoreService coreService = ((CoreService.ProcessServiceBinder) service).getService();
            coreService.setOnActionListener(CleanBatteryInfoActivity.this);
            coreService.scanRunProcess();
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {
        }
    };
    @Override
    protected void onDestroy() {
        super.onDestroy();
        try {
            // Exceptions from unbinding or unregistering are swallowed.
            unbindService(coreConnection);
            unregisterReceiver(batteryReceiver);
        } catch (Exception ignored) {}
    }
    private final BroadcastReceiver batteryReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {

            if (intent != null && Intent.ACTION_BATTERY_CHANGED.equals(intent.getAction())) {
                // The level is treated as a percentage, because the broadcast's scale extra is not
                // read.
                int level = intent.getIntExtra(BatteryManager.EXTRA_LEVEL, 0);
                int health = intent.getIntExtra(BatteryManager.EXTRA_HEALTH, BatteryManager.BATTERY_HEALTH_UNKNOWN);
                int voltage = intent.getIntExtra(BatteryManager.EXTRA_VOLTAGE, -1);
                int temperature = intent.getIntExtra(BatteryManager.EXTRA_TEMPERATURE, -1);
                String technology = intent.getStringExtra(BatteryManager.EXTRA_TECHNOLOGY);
                // Reflection runs again on every broadcast.
                double capacityMah = getBatteryCapacity(context);
                tvBatteryTemp.setText(getTemperature(temperature));
                tvBatteryVoltage.setText(getBatteryVolt(voltage));
                tvBatteryHelth.setText(getHealthText(health));
                // A missing or blank technology extra shows a fixed lithium-ion label instead.
                tvBatteryType.setText(technology == null || technology.trim().isEmpty() ? "锂离子电池" : technology);
                tvBatteryTotal.setText(String.format(Locale.getDefault(), "%.0f mAh", capacityMah));
                // The remaining charge is the design capacity scaled by the level; for example,
                // 4000 mAh at 55 gives "2200 mAh".
                tvBattery.setText(String.format(Locale.getDefault(), "%.0f mAh", capacityMah * (level / 100f)));
                updateBatteryRemainingTime();
            }
        }
    };

    @Override
    protected int getChildContentLayoutRes() {
        return R.layout.activity_clean_battery_info;
    }

    @Override
    protected IView getIView() {
        return null;
    }

    @Override
    protected AbsBasePresenter createPresenter() {
        return null;
    }

    @OnClick({R.id.ivBack,R.id.tvYouHua,R.id.tvYouHua2})
    public void onClick(View v) {

        switch (v.getId()) {
            case R.id.ivBack:
                finish();
                break;
            case R.id.tvYouHua:
            case R.id.tvYouHua2:
                Intent intent2CleaningActivity = new Intent(this, CleaningActivity.class);
                intent2CleaningActivity.putExtra("TYPE", CleaningActivity.TYPE_BATTERY);
                startActivity(intent2CleaningActivity);
                break;
        }

    }

    @Override
    protected void initView(@Nullable Bundle savedInstanceState) {
        /*浸入式状态栏*/
        FStatusBarUtil.setTransparentForImageView(this, null);


        // The maximum of 100 matches the 0–100 percentage that updateBatteryRemainingTime passes
        // in.
        arcProgressBar.setUpdateDate("剩余电量");
        arcProgressBar.setMaxProgress(100);
    }

    /**
     * Estimates the remaining time as charge counter (µAh) divided by the absolute current (µA),
     * which gives hours. For example, 3,000,000 / 2,000,000 = 1.5 h, so 5400 s, shown as 1 h 30
     * min. A current of zero skips the division and shows 0 and 0, and Math.max keeps a negative
     * result at zero. The sign of the current is dropped, so charging and discharging give the
     * same figure.
     */
    public void updateBatteryRemainingTime() {
        BatteryManager bm = (BatteryManager) getSystemService(Context.BATTERY_SERVICE);
        if (bm == null) {
            return;
        }
        // The capacity percentage drives both the arc and its score text.
        int batteryProgress = bm.getIntProperty(BatteryManager.BATTERY_PROPERTY_CAPACITY);
        int chargeCounter = bm.getIntProperty(BatteryManager.BATTERY_PROPERTY_CHARGE_COUNTER);
        int current = bm.getIntProperty(BatteryManager.BATTERY_PROPERTY_CURRENT_NOW);
        arcProgressBar.setProgress(batteryProgress);
        arcProgressBar.setScoreProgress(batteryProgress);
        if (current == 0) {
            tvHour.setText("0");
            tvMinute.setText("0");
        } else {
            float remainingCapacity = chargeCounter * 1.0f / Math.abs(current) * 1.0f;
            long remainingTime = (long) (remainingCapacity * 3600);
            int minutes = (int) (remainingTime % 3600 / 60);
            int hours = (int) (remainingTime / 3600);
            tvHour.setText(String.valueOf(Math.max(hours, 0)));
            tvMinute.setText(String.valueOf(Math.max(minutes, 0)));
        }
    }

    @Override
    public void onScanStarted(Context context) {

    }

    @Override
    public void onScanProgressUpdated(Context context, int current, int max, long scannedBytes, String currentInfo) {

    }

    @Override
    public void onScanCompleted(Context context, List<AppProcessInfo> list) {
        // Only the number of processes found is shown; the other scan and clean callbacks do
        // nothing here.
        tvRunningApps.setText(list.size() + " 个应用正在耗电");
    }

    @Override
    public void onCleanStarted(Context context) {

    }

    @Override
    public void onCleanCompleted(Context context, long releasedMemory) {

    }


    /**
     * Turns BatteryManager health codes into labels; any code not listed falls through to the
     * default label.
     */
    private String getHealthText(int health) {
        switch (health) {
            case BatteryManager.BATTERY_HEALTH_UNKNOWN:
                return "待检测";
            case BatteryManager.BATTERY_HEALTH_GOOD:
                return "状态良好";
            case BatteryManager.BATTERY_HEALTH_UNSPECIFIED_FAILURE:
                return "需要关注";
            case BatteryManager.BATTERY_HEALTH_COLD:
                return "温度偏低";
            case BatteryManager.BATTERY_HEALTH_OVERHEAT:
                return "温度偏高";
            case BatteryManager.BATTERY_HEALTH_DEAD:
                return "状态异常";
            case BatteryManager.BATTERY_HEALTH_OVER_VOLTAGE:
                return "电压偏高";
            default:
                return "状态稳定";
        }
    }
}
