/*
 * Shows a home screen whose status panel, percentage readout, four shortcut cards and looping
 * animation are driven by the battery broadcast rather than by scan results. initData paints a
 * neutral green state, and each onResume registers a receiver whose sticky battery intent flows
 * through updateBatteryState, which picks one status by priority and restyles every view from a
 * single accent color. lazyLoad binds CleanService once and may read a device identifier. The
 * binding is released in onDestroy, and the receiver is dropped in onPause. Card taps open feature
 * screens, and the tree image opens a web page only once an identifier exists.
 */
package com.callano.clean.fragment;

import android.Manifest;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.ServiceConnection;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.BatteryManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.os.PowerManager;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.core.view.ViewCompat;

import butterknife.BindView;
import butterknife.OnClick;

import cn.frank.androidlib.imageloader.CommonImageLoader;
import cn.frank.androidlib.mvp.baseView.fragment.AbsTemplateTitleBarFragment;
import cn.frank.androidlib.mvp.presenter.AbsBasePresenter;
import cn.frank.androidlib.mvp.view.IView;
import cn.frank.androidlib.utils.ToastUtil;

import com.airbnb.lottie.LottieAnimationView;
import com.airbnb.lottie.LottieDrawable;
import com.callano.clean.MyApplication;
import com.callano.clean.R;
import com.callano.clean.activity.clean.BatteryAssistantActivity;
import com.callano.clean.activity.clean.CleanBatteryInfoActivity;
import com.callano.clean.activity.clean.CleanVeryBattery;
import com.callano.clean.activity.clean.CleaningActivity;
import com.callano.clean.data.entity.FileModel;
import com.callano.clean.service.CleanService;
import com.callano.clean.web.activity.TreeActiveWebActivity;
import com.callano.clean.widget.TextViewWithoutPadding;

import java.util.concurrent.CopyOnWriteArrayList;

public class HomeFragment extends AbsTemplateTitleBarFragment implements CleanService.OnScanAllListener {
    /**
     * Lottie asset names, also stored in lvAnim's tag so updateBatteryState can tell which one is
     * loaded.
     */
    private static final String ANIM_HOME_GOOD = "home_gif_green.json";
    private static final String ANIM_HOME_WARN = "home_gif_yellow.json";
    @BindView(R.id.tvRubbishSize)
    TextViewWithoutPadding tvRubbishSize;
    @BindView(R.id.tvRubbishSizeUnit)
    TextViewWithoutPadding tvRubbishSizeUnit;
    @BindView(R.id.tvTip)
    TextView tvTip;
    @BindView(R.id.tvScanResult)
    TextView tvScanResult;
    @BindView(R.id.clValue)
    ConstraintLayout clValue;
    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.lvAnim)
    LottieAnimationView lvAnim;
    /**
     * Forwards only ACTION_BATTERY_CHANGED intents, so every battery update takes the same styling
     * path as the sticky intent read in onResume.
     */
    private final BroadcastReceiver batteryReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if(intent != null && Intent.ACTION_BATTERY_CHANGED.equals(intent.getAction())) {
                updateBatteryState(intent);
            }
        }
    };
    @BindView(R.id.clSpeed)
    ConstraintLayout clSpeed;
    @BindView(R.id.clBattery)
    ConstraintLayout clBattery;
    @BindView(R.id.clWechat)
    ConstraintLayout clWechat;
    @BindView(R.id.clCpu)
    ConstraintLayout clCpu;
    @BindView(R.id.flScan)
    View flScan;
    @BindView(R.id.fragment_home_iv_tree)
    ImageView ivTree;
    @BindView(R.id.flFanOrb)
    FrameLayout flFanOrb;
    @BindView(R.id.tv1)
    TextView tvSpeedTitle;
    @BindView(R.id.tv2)
    TextView tvSpeedSubtitle;
    @BindView(R.id.tv3)
    TextView tvBatteryTitle;
    @BindView(R.id.tv4)
    TextView tvBatterySubtitle;
    @BindView(R.id.tv5)
    TextView tvHealthTitle;
    @BindView(R.id.tv6)
    TextView tvHealthSubtitle;
    @BindView(R.id.tv7)
    TextView tvAssistantTitle;
    @BindView(R.id.tv8)
    TextView tvAssistantSubtitle;
    @BindView(R.id.lavFanAnim)
    LottieAnimationView lavFanAnim;
    /**
     * Stays empty until lazyLoad reads an identifier, and the tree click refuses to proceed while
     * it is empty.
     */
    private String deviceId = "";

    @Override
    protected AbsBasePresenter createPresenter() {
        return null;
    }

    @Override
    protected IView getIView() {
        return null;
    }

    @Override
    protected int getChildViewLayoutRes() {
        return R.layout.fragment_home;
    }

    private long totalSize = 0;

    @Override
    protected void initData(@Nullable Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        CommonImageLoader.getInstance().load(R.mipmap.icon_tree_in)
                .error(R.mipmap.icon_tree_in)
                .placeholder(R.mipmap.icon_tree_in)
                .into(ivTree);
        tvTitle.setText("今日设备状态");
        lvAnim.setAnimation(ANIM_HOME_GOOD);
        lvAnim.setRepeatCount(LottieDrawable.INFINITE);
        lvAnim.playAnimation();
        clValue.setVisibility(View.VISIBLE);
        tvTip.setVisibility(View.VISIBLE);
        tvScanResult.setVisibility(View.VISIBLE);
        updateStatusPanelStyle(Color.parseColor("#23B26D"), false);
        applyCardState(clSpeed, tvSpeedTitle, tvSpeedSubtitle, false, Color.parseColor("#2F6DFF"));
        applyCardState(clBattery, tvBatteryTitle, tvBatterySubtitle, false, Color.parseColor("#2F6DFF"));
        applyCardState(clWechat, tvHealthTitle, tvHealthSubtitle, false, Color.parseColor("#2F6DFF"));
        applyCardState(clCpu, tvAssistantTitle, tvAssistantSubtitle, false, Color.parseColor("#2F6DFF"));
        lavFanAnim.setImageAssetsFolder("home_fan/images/");
        lavFanAnim.setAnimation("home_fan/fan_cooler.json");
        lavFanAnim.setRepeatCount(LottieDrawable.INFINITE);
        lavFanAnim.playAnimation();
        // A zero-duration animation makes the orb fully opaque at once and cancels any fade still
        // running on it.
        flFanOrb.animate().alpha(1f).setDuration(0).start();
    }

    private long refreshTime = 0;
    @Override
    protected void lazyLoad() {
        super.lazyLoad();
        if (isInit && isVisible && !isLoad) {
            isLoad = true;
            // 启动并绑定清理服务
            Intent intent = new Intent(requireActivity(), CleanService.class);
            // BIND_AUTO_CREATE starts the service if needed, and the returned flag tells onDestroy
            // whether there is a binding to release.
            isBind = requireActivity().bindService(intent, connection, Context.BIND_AUTO_CREATE);
            if (TextUtils.isEmpty(deviceId)) {
                TelephonyManager telephonyManager = null;
                // telephonyManager is only obtained on API 23 and later and stays null below that.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    telephonyManager =
                            (TelephonyManager) MyApplication.getInstance().getApplicationContext().getSystemService(Context.TELEPHONY_SERVICE);
                }
                // The identifier is only read on API 28 and below, and only with READ_PHONE_STATE
                // granted; any exception leaves deviceId empty.
                if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.P) {
                    if (ContextCompat.checkSelfPermission(requireContext(), Manifest.permission.READ_PHONE_STATE) == PackageManager.PERMISSION_GRANTED) {
                        try {
                            deviceId = telephonyManager.getDeviceId();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }
            }
        }
    }

    @Override
    public void onScanSize(int scanTotal, long total, int type, String path) {
        System.currentTimeMillis();
    }

    @Override
    public void onResume() {
        super.onResume();
        if(lavFanAnim != null && !lavFanAnim.isAnimating()) lavFanAnim.playAnimation();
        if(flFanOrb != null) {
            flFanOrb.animate().alpha(0.82f).setDuration(1200)
                    .withEndAction(() -> {
                        // The end action can run after the view is gone, hence the second null
                        // check.
                        if(flFanOrb != null) flFanOrb.animate().alpha(1f).setDuration(1200).start();
                    }).start();
        }
        // ACTION_BATTERY_CHANGED is sticky, so registerReceiver returns the last battery intent
        // right away and the panel updates without waiting for the next broadcast.
        Intent batteryStatus = requireContext().registerReceiver(batteryReceiver, new IntentFilter(Intent.ACTION_BATTERY_CHANGED));
        if(batteryStatus != null) updateBatteryState(batteryStatus);
    }

    @Override
    public void onPause() {
        super.onPause();
        if(lavFanAnim != null) lavFanAnim.pauseAnimation();
        if(flFanOrb != null) flFanOrb.animate().cancel();
        // Unregistering a receiver that is not registered throws, so the exception is swallowed to
        // keep onPause from failing.
        try {
            requireContext().unregisterReceiver(batteryReceiver);
        } catch (Exception ignored) {
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions,
                                           int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }
    private Handler mHandler = new Handler(Looper.getMainLooper());
    // 清理服务
    private CleanService.CleanBinder cleanBinder = null;

    /**
     * Keeps the binder from the bound service; the scan listener is attached only if the fragment
     * is visible when the connection arrives.
     */
    private ServiceConnection connection = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            cleanBinder = (CleanService.CleanBinder) service;
            if (isVisible()) {
                // Posting to the main-looper handler runs the listener registration on the UI
                // thread.
                mHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        cleanBinder.setOnScanAllListener(HomeFragment.this);
                    }
                });
            }
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {

        }
    };


    @Override
    public void onScanFinish(CopyOnWriteArrayList<FileModel> sysRub,
                             CopyOnWriteArrayList<FileModel> sysCache,
                             CopyOnWriteArrayList<FileModel> sysApk,
                             CopyOnWriteArrayList<FileModel> sysLog,
                             CopyOnWriteArrayList<FileModel> sysTemp,
                             CopyOnWriteArrayList<FileModel> sysBigFile,
                             CopyOnWriteArrayList<FileModel> sysEmpty) {
        // Resumes the status animation if a scan finishes while it is stopped; the scan lists
        // themselves are not used.
        if (!lvAnim.isAnimating()) {
            lvAnim.playAnimation();
        }
    }


    /**
     * Turns one battery intent into a status label, tip, accent color, card highlights and
     * animation choice, then applies them all to the views.
     */
    private void updateBatteryState(@NonNull Intent batteryIntent) {
        int level = batteryIntent.getIntExtra(BatteryManager.EXTRA_LEVEL, 0);
        // The scale is clamped to at least 1 so a zero scale cannot divide by zero; the default of
        // 100 treats the level as a percentage.
        int scale = Math.max(batteryIntent.getIntExtra(BatteryManager.EXTRA_SCALE, 100), 1);
        int status = batteryIntent.getIntExtra(BatteryManager.EXTRA_STATUS, BatteryManager.BATTERY_STATUS_UNKNOWN);
        // For example, level 45 with scale 200 gives round(4500 / 200) = 23 percent.
        int batteryPct = Math.round(level * 100f / scale);
        // The extra is reported in tenths of a degree Celsius, so 385 becomes 38.5.
        float tempC = batteryIntent.getIntExtra(BatteryManager.EXTRA_TEMPERATURE, 0) / 10f;
        // A full battery counts as charging, so the charging branches also apply at 100 percent
        // while plugged in.
        boolean charging = status == BatteryManager.BATTERY_STATUS_CHARGING
                || status == BatteryManager.BATTERY_STATUS_FULL;
        boolean powerSaver = isPowerSaveMode();

        String statusText;
        String tipText;
        int accent;
        boolean warning = false;
        boolean speedHighlighted = false;
        boolean batteryHighlighted = false;
        boolean healthHighlighted = false;
        boolean assistantHighlighted = false;

        // Branches are checked in priority order and the first match wins. At 41°C with 10 percent
        // the heat branch wins, and charging at 38.5°C gives the charging-heat branch. Not
        // charging at 85 percent and 37.2°C gives the stable branch, because that test accepts
        // 37°C or more.
        if (tempC >= 40f) {
            statusText = "机身偏热";
            accent = Color.parseColor("#FF6B57");
            tipText = "温度偏高，建议先暂停高负载使用，并锁屏静置几分钟";
            warning = true;
            speedHighlighted = true;
        } else if (charging && tempC >= 38f) {
            statusText = "充电发热";
            accent = Color.parseColor("#FF9F43");
            tipText = "边充边用更容易升温，建议暂停游戏或视频，先稳定温度";
            warning = true;
            batteryHighlighted = true;
            speedHighlighted = true;
        } else if (batteryPct <= 20) {
            statusText = "电量偏低";
            accent = Color.parseColor("#FF9F43");
            // The low-battery tip changes depending on whether power save mode is already on.
            tipText = powerSaver ? "已开启省电模式，建议尽快补电，避免电量继续快速下降" : "建议尽快充电，或现在打开系统省电模式";
            warning = true;
            batteryHighlighted = true;
            assistantHighlighted = true;
        } else if (charging) {
            statusText = "正在充电";
            accent = Color.parseColor("#3D7CFF");
            tipText = "当前正在充电，减少高耗电操作，续航和温控会更稳定";
            batteryHighlighted = true;
        } else if (powerSaver) {
            statusText = "省电模式中";
            accent = Color.parseColor("#2D9CDB");
            tipText = "系统省电策略已启用，当前更适合轻量使用和待机";
            assistantHighlighted = true;
        } else if (batteryPct < 80 || tempC >= 37f) {
            statusText = "电量稳定";
            accent = Color.parseColor("#3D7CFF");
            tipText = "当前状态比较平稳，适当降低亮度和后台活动会更省电";
            assistantHighlighted = true;
        } else {
            statusText = "状态良好";
            accent = Color.parseColor("#23B26D");
            tipText = "当前电量充足、温度稳定，设备处于比较轻松的状态";
            healthHighlighted = true;
        }

        tvScanResult.setText(statusText);
        tvScanResult.setTextColor(accent);
        tvTip.setText(tipText);
        tvTip.setTextColor(adjustAlpha(accent, 0.82f));

        // The rubbish-size views are reused as a battery readout: the percentage and a percent
        // sign.
        clValue.setVisibility(View.VISIBLE);
        tvRubbishSize.setText(String.valueOf(batteryPct));
        tvRubbishSize.setTextColor(accent);
        tvRubbishSizeUnit.setText("%");
        tvRubbishSizeUnit.setTextColor(adjustAlpha(accent, 0.82f));
        updateStatusPanelStyle(accent, warning);

        applyCardState(clSpeed, tvSpeedTitle, tvSpeedSubtitle, speedHighlighted, accent);
        applyCardState(clBattery, tvBatteryTitle, tvBatterySubtitle, batteryHighlighted, accent);
        applyCardState(clWechat, tvHealthTitle, tvHealthSubtitle, healthHighlighted, accent);
        applyCardState(clCpu, tvAssistantTitle, tvAssistantSubtitle, assistantHighlighted, accent);

        // The tag holds the loaded asset name, so repeated battery broadcasts in the same state
        // only resume playback instead of reloading the file.
        String animationName = warning ? ANIM_HOME_WARN : ANIM_HOME_GOOD;
        Object currentAnim = lvAnim.getTag();
        if (currentAnim == null || !animationName.equals(currentAnim.toString())) {
            lvAnim.setAnimation(animationName);
            lvAnim.setRepeatCount(LottieDrawable.INFINITE);
            lvAnim.playAnimation();
            lvAnim.setTag(animationName);
        } else if (!lvAnim.isAnimating()) {
            lvAnim.playAnimation();
        }
    }

    /**
     * Reports false below API 21 or when the system service is unavailable.
     */
    private boolean isPowerSaveMode() {
        PowerManager powerManager = (PowerManager) requireContext().getSystemService(Context.POWER_SERVICE);
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP
                && powerManager != null
                && powerManager.isPowerSaveMode();
    }

    /**
     * Scales only the alpha channel and keeps RGB: an opaque accent at 0.82 gets alpha round(255 ×
     * 0.82) = 209.
     */
    private int adjustAlpha(int color, float ratio) {
        int alpha = Math.round(Color.alpha(color) * ratio);
        return Color.argb(alpha, Color.red(color), Color.green(color), Color.blue(color));
    }

    /**
     * Rebuilds the oval behind the scan area with a translucent fill and a 2 dp stroke. A warning
     * deepens both, for example fill alpha round(255 × 0.12) = 31 instead of 26 for an opaque
     * accent.
     */
    private void updateStatusPanelStyle(int accent, boolean warning) {
        GradientDrawable background = new GradientDrawable();
        background.setShape(GradientDrawable.OVAL);
        background.setColor(adjustAlpha(accent, warning ? 0.12f : 0.1f));
        background.setStroke(dpToPx(2), adjustAlpha(accent, warning ? 0.4f : 0.28f));
        flScan.setBackground(background);
    }

    /**
     * A highlighted card gets an accent-tinted fill and stroke, accent title text and 3 dp
     * elevation; other cards return to white with a fixed light border and no elevation.
     */
    private void applyCardState(@NonNull ConstraintLayout card, @NonNull TextView titleView,
                                @NonNull TextView subtitleView, boolean highlighted, int accent) {
        int cardFill = highlighted ? adjustAlpha(accent, 0.1f) : Color.WHITE;
        int stroke = highlighted ? adjustAlpha(accent, 0.28f) : Color.parseColor("#E7EEF8");
        GradientDrawable background = new GradientDrawable();
        background.setCornerRadius(dpToPx(10));
        background.setColor(cardFill);
        background.setStroke(dpToPx(1), stroke);
        card.setBackground(background);
        titleView.setTextColor(highlighted ? accent : Color.parseColor("#111111"));
        subtitleView.setTextColor(highlighted ? adjustAlpha(accent, 0.78f) : Color.parseColor("#BFC6D6"));
        ViewCompat.setElevation(card, highlighted ? dpToPx(3) : 0f);
        // Clearing the tint keeps any layout-defined background tint from recoloring the drawable
        // set above.
        ViewCompat.setBackgroundTintList(card, null);
    }

    /**
     * Converts dp to pixels with rounding: 10 dp at density 2.75 gives round(27.5) = 28 px.
     */
    private int dpToPx(int value) {
        return Math.round(value * requireContext().getResources().getDisplayMetrics().density);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // 解绑服务
        if (isBind) {
            requireActivity().unbindService(connection);
            isBind = false;
        }
    }

    private boolean isBind = false;
    private boolean isIntoTip(){
        return false;
    }

    @OnClick({R.id.clValue,R.id.clCpu, R.id.clWechat, R.id.clSpeed,
            R.id.clBattery,R.id.flScan,R.id.fragment_home_iv_tree})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.clCpu://AI省电
                BatteryAssistantActivity.startActivity(mContext);
                break;
            case R.id.clWechat://系统急救箱
                startActivity(new Intent(mContext, CleanBatteryInfoActivity.class));
                break;
            case R.id.clSpeed://一键加速
                Intent speedIntent = new Intent(requireActivity(), CleaningActivity.class);
                speedIntent.putExtra("TYPE", CleaningActivity.TYPE_CPU);
                startActivity(speedIntent);
                break;
            case R.id.clBattery://超强省电
                startActivity(new Intent(mContext, CleanVeryBattery.class));
                break;
            case R.id.fragment_home_iv_tree:
                // 养树
                if(TextUtils.isEmpty(deviceId)) {
                    ToastUtil.showMidleToast("暂时无法读取设备标识，请稍后再试");
                    return;
                }
                TreeActiveWebActivity.startActivity(
                        mContext,
                        "YOUR_APP_KEY",
                        "YOUR_PUBLIC_KEY",
                "",deviceId);
                break;
            default:
                break;
        }
    }
}
