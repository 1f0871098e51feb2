/*
 * Shows the live battery level, charge state, temperature, health and power-save status, with a
 * summary and three advice lines chosen from those readings. A receiver for ACTION_BATTERY_CHANGED
 * is registered in onResume and removed in onPause, so it only updates while the screen is in
 * front. onResume also reads the sticky battery intent, so values appear at once. Both paths go
 * through bindBatteryData, which turns the extras into numbers for the label and advice builders.
 * The buttons open the system battery-saver, display and application settings screens.
 */
package com.callano.clean.activity.clean;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.BatteryManager;
import android.os.Build;
import android.os.Bundle;
import android.os.PowerManager;
import android.provider.Settings;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.frank.androidlib.mvp.baseView.activity.AbsTemplateActivity;
import cn.frank.androidlib.mvp.presenter.AbsBasePresenter;
import cn.frank.androidlib.mvp.view.IView;
import cn.frank.androidlib.titlebar.helpImp.CommonTitleBarHelp;
import cn.frank.androidlib.titlebar.options.TitleBarOptions;

import com.callano.clean.R;
import com.callano.clean.utils.FStatusBarUtil;

import java.util.Locale;

public class BatteryAssistantActivity extends AbsTemplateActivity {

    @BindView(R.id.activity_battery_assistant_tv_level)
    TextView tvLevel;
    @BindView(R.id.activity_battery_assistant_tv_status)
    TextView tvStatus;
    @BindView(R.id.activity_battery_assistant_tv_temp)
    TextView tvTemp;
    @BindView(R.id.activity_battery_assistant_tv_health)
    TextView tvHealth;
    @BindView(R.id.activity_battery_assistant_tv_power_save)
    TextView tvPowerSave;
    @BindView(R.id.activity_battery_assistant_tv_summary)
    TextView tvSummary;
    @BindView(R.id.activity_battery_assistant_tv_advice_1)
    TextView tvAdviceOne;
    @BindView(R.id.activity_battery_assistant_tv_advice_2)
    TextView tvAdviceTwo;
    @BindView(R.id.activity_battery_assistant_tv_advice_3)
    TextView tvAdviceThree;
    @BindView(R.id.activity_battery_assistant_pb_level)
    ProgressBar pbLevel;

    private CommonTitleBarHelp mCommonTitleBarHelp;
    /**
     * Ignores a null intent or any other action, so only battery broadcasts reach bindBatteryData.
     */
    private final BroadcastReceiver batteryReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent == null || !Intent.ACTION_BATTERY_CHANGED.equals(intent.getAction())) {
                return;
            }
            bindBatteryData(intent);
        }
    };

    public static void startActivity(Context context) {
        context.startActivity(new Intent(context, BatteryAssistantActivity.class));
    }

    @Override
    protected AbsBasePresenter createPresenter() {
        return null;
    }

    @Override
    protected IView getIView() {
        return null;
    }

    @Override
    protected int getChildContentLayoutRes() {
        return R.layout.activity_battery_assistant;
    }

    @Override
    public TitleBarOptions getTitleBarOptions() {
        return null;
    }

    @Override
    protected void initTitleBar() {
        if (mAbsTitleBarHelp instanceof CommonTitleBarHelp) {
            mCommonTitleBarHelp = (CommonTitleBarHelp) mAbsTitleBarHelp;
        }
        if (mCommonTitleBarHelp != null) {
            mCommonTitleBarHelp.hiddenTitleBar();
        }
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        FStatusBarUtil.setTransparentForImageView(this, null);
        pbLevel.setMax(100);
    }

    @Override
    protected void initData() {}

    @Override
    protected void onResume() {
        super.onResume();
        registerReceiver(batteryReceiver, new IntentFilter(Intent.ACTION_BATTERY_CHANGED));
        // Registering a null receiver returns the last sticky battery intent without subscribing.
        // The screen can fill in immediately instead of waiting for the next change.
        Intent batteryIntent = registerReceiver(null, new IntentFilter(Intent.ACTION_BATTERY_CHANGED));
        if (batteryIntent != null) {
            bindBatteryData(batteryIntent);
        }
        // Sets the power-save label even when no sticky intent was returned and bindBatteryData
        // did not run.
        refreshPowerModeOnly();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // unregisterReceiver throws IllegalArgumentException for a receiver that is not
        // registered; the catch keeps onPause from failing.
        try {
            unregisterReceiver(batteryReceiver);
        } catch (Exception ignored) {
        }
    }

    @OnClick({R.id.activity_battery_assistant_iv_back,
            R.id.activity_battery_assistant_btn_battery,
            R.id.activity_battery_assistant_btn_display,
            R.id.activity_battery_assistant_btn_app})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.activity_battery_assistant_iv_back:
                finish();
                break;
            case R.id.activity_battery_assistant_btn_battery:
                startActivity(new Intent(Settings.ACTION_BATTERY_SAVER_SETTINGS));
                break;
            case R.id.activity_battery_assistant_btn_display:
                startActivity(new Intent(Settings.ACTION_DISPLAY_SETTINGS));
                break;
            case R.id.activity_battery_assistant_btn_app:
                startActivity(new Intent(Settings.ACTION_APPLICATION_SETTINGS));
                break;
        }
    }

    private void bindBatteryData(Intent batteryIntent) {
        // A missing level reads as 0% and a missing scale as 100.
        int level = batteryIntent.getIntExtra(BatteryManager.EXTRA_LEVEL, 0);
        int scale = batteryIntent.getIntExtra(BatteryManager.EXTRA_SCALE, 100);
        // Scales the raw level to a percentage; Math.max stops a scale of 0 from dividing by zero.
        // For example, level 45 with scale 50 gives 45 * 100 / 50 = 90.
        int percent = Math.round(level * 100f / Math.max(scale, 1));
        int status = batteryIntent.getIntExtra(BatteryManager.EXTRA_STATUS, BatteryManager.BATTERY_STATUS_UNKNOWN);
        int plugged = batteryIntent.getIntExtra(BatteryManager.EXTRA_PLUGGED, 0);
        int health = batteryIntent.getIntExtra(BatteryManager.EXTRA_HEALTH, BatteryManager.BATTERY_HEALTH_UNKNOWN);
        // The extra is in tenths of a degree Celsius: 315 becomes 31.5. A missing value reads as
        // 0.0.
        float temperature = batteryIntent.getIntExtra(BatteryManager.EXTRA_TEMPERATURE, 0) / 10f;

        pbLevel.setProgress(percent);
        tvLevel.setText(percent + "%");
        tvStatus.setText(getChargeStatus(status, plugged));
        // Uses the default locale, so the decimal separator follows it (31.5 or 31,5).
        tvTemp.setText(String.format(Locale.getDefault(), "%.1f°C", temperature));
        tvHealth.setText(getBatteryHealth(health));
        tvPowerSave.setText(isPowerSaveMode() ? "已开启" : "未开启");
        tvSummary.setText(buildSummary(percent, temperature, status));
        tvAdviceOne.setText("1. " + buildAdviceOne(temperature, status));
        tvAdviceTwo.setText("2. " + buildAdviceTwo(percent, temperature));
        tvAdviceThree.setText("3. " + buildAdviceThree(status));
    }

    private void refreshPowerModeOnly() {
        tvPowerSave.setText(isPowerSaveMode() ? "已开启" : "未开启");
    }

    private boolean isPowerSaveMode() {
        PowerManager powerManager = (PowerManager) getSystemService(Context.POWER_SERVICE);
        // Returns false when the service is null or the API is below 21, so the "off" label shows.
        return powerManager != null && Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP
                && powerManager.isPowerSaveMode();
    }

    /**
     * Only CHARGING or FULL counts as plugged-in charging; DISCHARGING, NOT_CHARGING and UNKNOWN
     * all give the not-charging label. The plug type is then checked first: AC, then USB, then
     * wireless (API 17 and up). An unknown plug value falls back to the full or charging label
     * based on status. A full battery on AC therefore shows the AC charging label, not "full".
     */
    private String getChargeStatus(int status, int plugged) {
        if (status != BatteryManager.BATTERY_STATUS_CHARGING && status != BatteryManager.BATTERY_STATUS_FULL) {
            return "未充电";
        }
        if (plugged == BatteryManager.BATTERY_PLUGGED_AC) {
            return "交流充电中";
        }
        if (plugged == BatteryManager.BATTERY_PLUGGED_USB) {
            return "USB充电中";
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1
                && plugged == BatteryManager.BATTERY_PLUGGED_WIRELESS) {
            return "无线充电中";
        }
        return status == BatteryManager.BATTERY_STATUS_FULL ? "已充满" : "充电中";
    }

    /**
     * Any value not listed here, including BATTERY_HEALTH_UNKNOWN, falls through to the "to be
     * checked" label.
     */
    private String getBatteryHealth(int health) {
        switch (health) {
            case BatteryManager.BATTERY_HEALTH_COLD:
                return "温度偏低";
            case BatteryManager.BATTERY_HEALTH_DEAD:
                return "状态异常";
            case BatteryManager.BATTERY_HEALTH_GOOD:
                return "状态良好";
            case BatteryManager.BATTERY_HEALTH_OVERHEAT:
                return "温度偏高";
            case BatteryManager.BATTERY_HEALTH_OVER_VOLTAGE:
                return "电压偏高";
            case BatteryManager.BATTERY_HEALTH_UNSPECIFIED_FAILURE:
                return "需要关注";
            default:
                return "待检测";
        }
    }

    /**
     * The order of checks decides the message. Heat at 40°C or above wins first: 15% at 42°C gives
     * the cooling message. Charging below 80% comes next: 15% charging at 30°C gives the charging
     * message. Only after that does 20% or below give the low-battery message, as for 15%
     * discharging at 30°C.
     */
    private String buildSummary(int level, float temperature, int status) {
        if (temperature >= 40f) {
            return "当前机身温度偏高，建议暂停高负载使用，让手机自然散热。";
        }
        if (status == BatteryManager.BATTERY_STATUS_CHARGING && level < 80) {
            return "正在充电，尽量减少同时刷视频、玩游戏等高耗电操作。";
        }
        if (level <= 20) {
            return "当前电量较低，建议尽快充电并开启系统省电模式。";
        }
        return "当前续航状态稳定，可以通过屏幕和后台管理进一步减少耗电。";
    }

    /**
     * Heat at 40°C or above outranks charging; otherwise the screen-brightness tip is the default.
     */
    private String buildAdviceOne(float temperature, int status) {
        if (temperature >= 40f) {
            return "先锁屏静置 3 到 5 分钟，散热通常比持续操作更有效。";
        }
        if (status == BatteryManager.BATTERY_STATUS_CHARGING) {
            return "充电时避免游戏、视频和热点共享，减少边充边热。";
        }
        return "优先调低屏幕亮度和熄屏时间，通常是最直接的省电方式。";
    }

    /**
     * Low battery is checked before the 38°C threshold, which is lower than the 40°C used
     * elsewhere. At 10% and 39°C this gives the power-save tip; at 50% and 39°C it gives the
     * ventilation tip.
     */
    private String buildAdviceTwo(int level, float temperature) {
        if (level <= 20) {
            return "打开系统省电模式，优先保证待机和通讯续航。";
        }
        if (temperature >= 38f) {
            return "取下厚保护壳或放在通风处，有助于自然散热。";
        }
        return "关闭暂时不用的定位、蓝牙或热点，减少后台持续耗电。";
    }

    /**
     * Only CHARGING gets the charging tip; FULL and every other status get the battery-settings
     * tip.
     */
    private String buildAdviceThree(int status) {
        if (status == BatteryManager.BATTERY_STATUS_CHARGING) {
            return "如果不着急充满，尽量避免高温环境下长时间连续充电。";
        }
        return "进入系统电池设置，查看省电建议并限制不常用应用的后台活动。";
    }
}
