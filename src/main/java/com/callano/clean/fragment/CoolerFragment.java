/*
 * Shows a phone temperature panel with CPU and RAM usage bars, a clock and a rolling line chart of
 * temperature readings. Temperature comes from CpuBatteryUtils, falling back to an
 * ambient-temperature sensor listener and then a battery broadcast receiver; both are registered
 * in initData and released in onDestroy. On the first visible lazyLoad, and only once storage
 * permissions are granted, initCpuRamBatteryChart seeds the chart and drawCpuRamTemperature starts
 * two timers: one updates the clock and a badge every second, the other calls getDataFormThread
 * every 1.5 s. Readings are taken on an io thread and applied on the main thread, where
 * lastBattery, the cpuTemperatureInfos window and the axis bounds are the state that
 * drawTemperature renders.
 */
package com.callano.clean.fragment;

import android.Manifest;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.app.Activity;
import android.app.AppOpsManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.Resources;
import android.graphics.DashPathEffect;
import android.graphics.Typeface;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import cn.frank.androidlib.mvp.baseView.fragment.AbsTemplateTitleBarFragment;
import cn.frank.androidlib.mvp.presenter.AbsBasePresenter;
import cn.frank.androidlib.mvp.view.IView;
import cn.frank.androidlib.utils.ToastUtil;

import com.callano.clean.R;
import com.callano.clean.activity.cooler.CPUCoolerActivity;
import com.callano.clean.activity.cooler.GifCPUCoolerActivity;
import com.callano.clean.activity.cooler.GifCPUSpeedUpActivity;
import com.callano.clean.common.UserDataCacheManager;
import com.callano.clean.data.entity.CpuRamInfo;
import com.callano.clean.utils.CalcUtils;
import com.callano.clean.utils.CpuBatteryUtils;
import com.callano.clean.utils.CpuRateUtils;
import com.callano.clean.utils.QQUtils;
import com.callano.clean.widget.dialog.OperateTipDialogView;
import com.callano.clean.widget.pb.ZzHorizontalProgressBar;
import com.daivd.chart.component.axis.HorizontalAxis;
import com.daivd.chart.component.axis.VerticalAxis;
import com.daivd.chart.core.LineChart;
import com.daivd.chart.data.ChartData;
import com.daivd.chart.data.LineData;
import com.daivd.chart.data.ScaleData;
import com.daivd.chart.data.style.FontStyle;
import com.daivd.chart.data.style.LineStyle;
import com.daivd.chart.data.style.PointStyle;
import com.daivd.chart.entity.CpuTemperatureInfo;
import com.daivd.chart.provider.component.cross.DoubleDriCross;
import com.daivd.chart.provider.component.mark.BubbleMarkView;
import com.daivd.chart.provider.component.point.LegendPoint;
import com.daivd.chart.provider.component.point.Point;
import com.hwangjr.rxbus.RxBus;
import com.lxj.xpopup.XPopup;
import com.scwang.smartrefresh.layout.util.DensityUtil;
import com.tbruyelle.rxpermissions2.RxPermissions;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.observers.DisposableObserver;
import io.reactivex.schedulers.Schedulers;

import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;
import java.util.concurrent.TimeUnit;

public class CoolerFragment extends AbsTemplateTitleBarFragment {
    /**
     * initCpuRamBatteryChart seeds MAX_COUNT - 1 = 7 points, and each later update removes one
     * point and adds one, so the chart keeps showing 7 points.
     */
    public static final int MAX_COUNT = 8;//展示散点的个数
    /**
     * Request code passed to startActivityForResult for the usage-access settings screen and
     * matched again in onActivityResult.
     */
    private static final int MY_PERMISSIONS_REQUEST_PACKAGE_USAGE_STATS = 1101;

    @BindView(R.id.frag_cooler_ll_topContainer)
    LinearLayout llTopContainer;
    @BindView(R.id.frag_cooler_tv_cooler)
    TextView tvCooler;
    @BindView(R.id.fragment_cooler_tv_cpuPb)
    TextView tvCpuPercent;
    @BindView(R.id.fragment_cooler_tv_ramPb)
    TextView tvRAMPercent;
    @BindView(R.id.frag_cooler_iv_cooler)
    ImageView ivCooler;
    @BindView(R.id.fragment_cooler_chart_battery)
    LineChart chartBattery;
    @BindView(R.id.fragment_cooler_tv_battery)
    TextView tvBattery;
    @BindView(R.id.fragment_cooler_tv_batteryStatus)
    TextView tvBatteryStatus;
    @BindView(R.id.fragment_cooler_pb_cpu)
    ZzHorizontalProgressBar pbCpu;
    @BindView(R.id.fragment_cooler_pb_ram)
    ZzHorizontalProgressBar pbRam;
    @BindView(R.id.fragment_cooler_tv_batteryX1)
    TextView tvBatteryX1;
    @BindView(R.id.fragment_cooler_tv_batteryX2)
    TextView tvBatteryX2;
    @BindView(R.id.fragment_cooler_tv_batteryX3)
    TextView tvBatteryX3;
    @BindView(R.id.fragment_cooler_tv_batteryX4)
    TextView tvBatteryX4;
    @BindView(R.id.fragment_cooler_tv_batteryX5)
    TextView tvBatteryX5;
    @BindView(R.id.fragment_cooler_tv_time)
    TextView tvTime;
    @BindView(R.id.fragment_cooler_fl_banner)
    FrameLayout flBanner;
    @BindView(R.id.activity_main_fl_fullVedio)
    FrameLayout flFullVedio;
    @BindView(R.id.activity_main_v_fullVedioPoint)
    TextView vfullVedioPoint;

    /**
     * Temperature in degrees Celsius after the fallback and adjustment steps; it drives the big
     * number, the axis labels in setXData, the hot or normal styling and the newest chart point.
     */
    private float lastBattery = 0;
    /**
     * Last ambient sensor reading rounded to one decimal; it stays 0 until the first sensor event
     * and is the first fallback when CpuBatteryUtils reports under 1.
     */
    private float lastSensorTemp = 0;
    /**
     * Last battery temperature from the broadcast, in degrees Celsius; it is the second fallback
     * when both the util and the sensor give under 1.
     */
    private float lastBatteryReceiveTemp = 0;
    /**
     * Formats with one decimal, so a temperature of 41.53 is shown as "41.5".
     */
    private final DecimalFormat decimalFormat = new DecimalFormat("0.0");
    private final SimpleDateFormat format = new SimpleDateFormat("HH:mm:ss");
    protected Typeface tfRegular;
    protected Typeface tfLight;
    /**
     * Sliding window of chart points, changed only on the main thread by the subscribers and read
     * by drawTemperature.
     */
    private final ArrayList<CpuTemperatureInfo> cpuTemperatureInfos = new ArrayList();
    /**
     * Y-axis bounds; they only ever widen, and a minimum of 0 counts as not yet set.
     */
    private int lineMaxValue = 0;
    private int lineMinValue = 0;
    private SensorManager sm;
    /**
     * Becomes true once registerListener returns without throwing; onDestroy unregisters the
     * sensor listener only when it is set.
     */
    private boolean isRegisterSensor = false;

    @Override
    protected void initData(Bundle savedInstanceState) {
        // Everything set up here is paired with teardown in onDestroy: the RxBus registration, the
        // sensor listener and the battery receiver.
        super.initData(savedInstanceState);
        RxBus.get().register(this);
        tfRegular = Typeface.createFromAsset(mContext.getAssets(), "OpenSans-Regular.ttf");
        tfLight = Typeface.createFromAsset(mContext.getAssets(), "OpenSans-Light.ttf");
        //检测温度传感器
        sm = (SensorManager) getActivity().getSystemService(Context.SENSOR_SERVICE);
        // getDefaultSensor returns null on devices without an ambient temperature sensor; the try
        // block only catches exceptions from registering.
        Sensor sensor = sm.getDefaultSensor(Sensor.TYPE_AMBIENT_TEMPERATURE);
        try {
            sm.registerListener(mTempSensorListener, sensor, SensorManager.SENSOR_DELAY_NORMAL);
            isRegisterSensor = true;
        }catch (Exception e){
            // Any failure here is only logged, so the sensor fallback simply stays at 0 while the
            // battery receiver is still registered below.
            e.printStackTrace();
        }
        //监听电池温度
        getActivity().registerReceiver(mBatInfoReceiver, new IntentFilter(Intent.ACTION_BATTERY_CHANGED));
    }

    @OnClick({R.id.frag_cooler_ll_cooler, R.id.frag_cooler_iv_kefu, R.id.frag_cooler_ll_jiasu, R.id.activity_main_fl_fullVedio})
    public void onClick(View v) {
        // Each listed view has its own action; the full-video case clears the badge that the
        // one-second timer keeps setting back to 1.
        switch (v.getId()) {
            case R.id.frag_cooler_ll_cooler:
                GifCPUCoolerActivity.startAct(mContext);
                break;
            case R.id.frag_cooler_ll_jiasu:
                GifCPUSpeedUpActivity.startAct(mContext);
                break;
            case R.id.frag_cooler_iv_kefu:
                QQUtils.joinQQGroup(mContext, "YOUR_QQ_GROUP_KEY");
                break;
            case R.id.activity_main_fl_fullVedio:
                // Marks the full-video entry, resets the stored count to 0 and redraws the badge
                // text from the cache, so the view and the cache agree.
                UserDataCacheManager.getInstance().setFullVedioRed();
                UserDataCacheManager.getInstance().setWxVedioNumber(0);
                vfullVedioPoint.setText(UserDataCacheManager.getInstance().getWxVedioNumberStr());
                break;
        }
    }

    private void doCooler() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            if (!hasPermission()) {
                OperateTipDialogView operateTipDialogView = new OperateTipDialogView(mContext, "温馨提示", "请先开启使用情况访问权限");
                operateTipDialogView.setOnClickSubmitListener(new OperateTipDialogView.SubmitListener() {
                    @Override
                    public void onClickSubmit() {
                        startActivityForResult(new Intent(Settings.ACTION_USAGE_ACCESS_SETTINGS), MY_PERMISSIONS_REQUEST_PACKAGE_USAGE_STATS);
                    }

                    @Override
                    public void onClickCancel() {

                    }
                });
                new XPopup.Builder(getContext()).asCustom(operateTipDialogView).show();
            } else {
                CPUCoolerActivity.startAct(mContext);
            }
        } else {
            CPUCoolerActivity.startAct(mContext);
        }
    }


    @Override
    protected void lazyLoad() {
        // The body runs only when the view is built and visible; the banner and full-video frames
        // are hidden on every such call, but isLoad lets the animation and data pipeline start
        // once.
        if (isInit && isVisible) {
            flBanner.setVisibility(View.GONE);
            flFullVedio.setVisibility(View.GONE);

            if (isLoad) {
                return;
            }
            isLoad = true;

            // The badge is filled from the cached count before any timer runs, so a count stored
            // earlier shows at once.
            vfullVedioPoint.setText(UserDataCacheManager.getInstance().getWxVedioNumberStr());

            AnimatorSet set = new AnimatorSet();
            //设置主页面红色气泡的缩放动画
            ObjectAnimator objectAnimator1 = ObjectAnimator.ofFloat(vfullVedioPoint, "scaleX", 1.0f, 1.1f, 1.0f);
            ObjectAnimator objectAnimator2 = ObjectAnimator.ofFloat(vfullVedioPoint, "scaleY", 1.0f, 1.1f, 1.0f);
            objectAnimator1.setRepeatCount(ValueAnimator.INFINITE);
            objectAnimator2.setRepeatCount(ValueAnimator.INFINITE);
            // The set duration applies to both animators, and because each repeats forever the set
            // never ends on its own.
            set.setDuration(500);
            set.play(objectAnimator1).with(objectAnimator2);
            set.start();
            // The data pipeline starts only after the permission request below is granted.
            checkTempCpu();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Hidden again on every resume, so the frames stay gone even when lazyLoad has already
        // returned early.
        flBanner.setVisibility(View.GONE);
        flFullVedio.setVisibility(View.GONE);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Other request codes pass only to the superclass; on this code the usage-access check is
        // repeated after the user returns from settings.
        if (requestCode == MY_PERMISSIONS_REQUEST_PACKAGE_USAGE_STATS) {
            if (!hasPermission()) {
                Toast.makeText(mContext, "请先授权查看使用记录", Toast.LENGTH_SHORT).show();
            } else {
                CPUCoolerActivity.startAct(mContext);
            }
        }
    }

    private boolean hasPermission() {
        AppOpsManager appOps = (AppOpsManager) mContext.getSystemService(Context.APP_OPS_SERVICE);
        // mode starts at 0, which is AppOpsManager.MODE_ALLOWED, so on API 21 exactly, where the
        // branch below is skipped, this method returns true without asking AppOpsManager.
        int mode = 0;
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.LOLLIPOP) {
            // checkOpNoThrow returns a mode instead of throwing; only MODE_ALLOWED counts as
            // granted, so denied, ignored or default modes all give false.
            mode = appOps.checkOpNoThrow(AppOpsManager.OPSTR_GET_USAGE_STATS,
                    android.os.Process.myUid(), mContext.getPackageName());
        }
        return mode == AppOpsManager.MODE_ALLOWED;
    }

    @Override
    protected int getChildViewLayoutRes() {
        return R.layout.frag_cooler;
    }

    @Override
    protected AbsBasePresenter createPresenter() {
        // No presenter or view interface is used; the data flow lives in this fragment's Rx
        // chains.
        return null;
    }

    @Override
    protected IView getIView() {
        return null;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        RxBus.get().unregister(this);
        // unregisterReceiver throws when the receiver is not registered, so teardown is wrapped in
        // try; getActivity() can be null once the fragment is detached.
        try {
            if (mTempSensorListener != null && sm != null&&isRegisterSensor) {
                sm.unregisterListener(mTempSensorListener);
            }
            if (mBatInfoReceiver != null && getActivity() != null) {
                getActivity().unregisterReceiver(mBatInfoReceiver);
            }
        }catch (Exception e){
            e.printStackTrace();
        }

    }


    @Override
    public void onPause() {
        super.onPause();
    }

    private void initCpuRamBatteryChart() {
        // One-shot reading that fills the panel before the 1.5 s timer's readings arrive; the map
        // runs on an io thread and the result is applied on the main thread.
        Observable.just(1L).map(new Function<Long, CpuRamInfo>() {
            @Override
            public CpuRamInfo apply(Long v) throws Exception {
                CpuRamInfo info = new CpuRamInfo();
                info.batteryTemp = CpuBatteryUtils.getThermalInfo();
                info.cpuRate = (int) CpuRateUtils.getCPURate();
                info.ramRate = (int) CpuBatteryUtils.getPercent(mContext);
                return info;
            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<CpuRamInfo>() {
            @Override
            public void accept(CpuRamInfo info) throws Exception {
                // Views become null once unbound, so a reading that arrives after the view is gone
                // is dropped.
                if (tvBattery == null) {
                    return;
                }
                lastBattery = info.batteryTemp;
                // Fallback chain: util reading, then sensor, then battery broadcast; each step is
                // used only while the value is still under 1.
                if (lastBattery < 1.0f) {
                    lastBattery = lastSensorTemp;
                }
                if (lastBattery < 1.0f) {
                    lastBattery = lastBatteryReceiveTemp;
                }
                // Example: a reading of 31.5 with the last cooling stored over 30 minutes ago
                // gives 41.5, and within 30 minutes gives 21.5; any value under 10, such as 0 when
                // no source has reported, is replaced by 45 first, giving 55 or 35.
                long lastTime = System.currentTimeMillis() - UserDataCacheManager.getInstance().getLastCoolerTime();
                if (lastTime > 30 * 60 * 1000) {
                    lastBattery = (lastBattery < 10 ? 45.0f : lastBattery) + 10.0f;
                } else {
                    lastBattery = (lastBattery < 10 ? 45.0f : lastBattery) - 10.0f;
                }
                setXData();
                tvBattery.setText(decimalFormat.format(lastBattery));
                tvTime.setText(format.format(new Date(System.currentTimeMillis())));
                // CPU and RAM show a fixed 50 percent until the first timer reading replaces them.
                pbCpu.setProgress(50);
                tvCpuPercent.setText("50%");
                pbRam.setProgress(50);
                tvRAMPercent.setText("50%");
                // The window is reset and seeded with 7 points at 30 degrees, so the chart has a
                // full width from the start.
                cpuTemperatureInfos.clear();
                for (int i = 0; i < MAX_COUNT-1; i++) {
                    cpuTemperatureInfos.add(new CpuTemperatureInfo(30));
                }
                drawTemperature();
            }
        });
    }

    public void setXData() {
        // Axis labels step by 2 around the rounded temperature; for 41.5, Math.round gives 42 and
        // the labels read 48, 46, 44, 42 and 40.
        tvBatteryX1.setText(String.valueOf(Math.round(lastBattery) + 6));
        tvBatteryX2.setText(String.valueOf(Math.round(lastBattery) + 4));
        tvBatteryX3.setText(String.valueOf(Math.round(lastBattery) + 2));
        tvBatteryX4.setText(String.valueOf(Math.round(lastBattery)));
        tvBatteryX5.setText(String.valueOf(Math.round(lastBattery) - 2));
    }

    public void drawCpuRamTemperature() {
        // Both timers are added to mSubscriptions and emit on the main thread; interval with an
        // initial delay of 0 fires its first tick at once with value 0.
        mSubscriptions.add(Observable.interval(0, 1000, TimeUnit.MILLISECONDS).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribeWith(new DisposableObserver<Long>() {
            @Override
            public void onNext(Long v) {
                if (tvTime != null) {
                    tvTime.setText(format.format(new Date(System.currentTimeMillis())));
                }
                // The badge is set to 1 on ticks 0, 3, 6, 7, 9, 12, 14 and so on, whenever the
                // tick count is a multiple of 3 or of 7.
                if ((v % 3 == 0 || v % 7 == 0) && vfullVedioPoint != null) {
                    UserDataCacheManager.getInstance().setWxVedioNumber(1);
                    vfullVedioPoint.setText(UserDataCacheManager.getInstance().getWxVedioNumberStr());
                }
            }

            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onComplete() {

            }
        }));

        // Every 1.5 s a fresh reading is requested; tick 0 fires at once, so the live reading
        // follows close behind the one-shot seed.
        mSubscriptions.add(Observable.interval(0, 1500, TimeUnit.MILLISECONDS).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribeWith(new DisposableObserver<Long>() {
            @Override
            public void onNext(Long value) {
                getDataFormThread(value);
            }

            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onComplete() {

            }

        }));

    }

    private void checkTempCpu() {
        // The cast needs mContext to be an Activity, since RxPermissions is built from an
        // Activity.
        RxPermissions rxPermission = new RxPermissions((Activity) mContext);
        rxPermission.setLogging(true);
        // RxPermissions emits a single Boolean for this request, true only when every listed
        // permission is granted; on false nothing starts and the panel stays empty.
        rxPermission.request(Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE)
                .subscribe(new Consumer<Boolean>() {
                    @Override
                    public void accept(Boolean granted) throws Exception {
                        if (granted) {
                            initCpuRamBatteryChart();
                            drawCpuRamTemperature();
                        }
                    }
                });
    }

    private void toCooler() {
        RxPermissions rxPermission = new RxPermissions((Activity) mContext);
        rxPermission.setLogging(true);
        rxPermission.request(Manifest.permission.READ_PHONE_STATE, Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE)
                .subscribe(new Consumer<Boolean>() {
                    @Override
                    public void accept(Boolean granted) throws Exception {
                        if (granted) {
                            doCooler();
                        } else {
                            ToastUtil.showMidleToast("请先开启存储相关权限");
                            Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                            intent.setData(Uri.parse("package:" + mContext.getPackageName()));
                            startActivity(intent);
                        }
                    }
                });
    }


    private void getDataFormThread(Long v) {
        // Returns early when the fragment has lost its context or views, so ticks that arrive
        // after teardown do no work.
        if (mContext == null || tvBattery == null) {
            return;
        }
            // Each tick adds another subscription to mSubscriptions, and each runs its own
            // sampling on an io thread.
            mSubscriptions.add(Observable.just(v).map(new Function<Long, CpuRamInfo>() {
                @Override
                public CpuRamInfo apply(Long v) throws Exception {
                    float cooler = 0;
                    CpuRamInfo info = new CpuRamInfo();
                    // Ten samples are sorted and the middle six kept; for example 30, 31, 32, 33,
                    // 33, 34, 34, 35, 36, 50 keeps 32 through 35, summing 201, and averages to
                    // 33.5, so one high sample such as 50 has no effect.
                    float temps[] = new float[10];
                    for (int j = 0; j < 10; j++) {
                        temps[j] = CpuBatteryUtils.getThermalInfo();
                    }
                    Arrays.sort(temps);
                    // 去掉两个最低值和两个最高值后取平均
                    for (int j = 0; j < 10; j++) {
                        if (j != 0 && j != 1 && j != 8 && j != 9) {
                            cooler = cooler + temps[j];
                        }
                    }
                    info.batteryTemp = cooler / 6.0f;
                    info.cpuRate = (int) CpuRateUtils.getCPURate();
                    info.ramRate = (int) CpuBatteryUtils.getPercent(mContext);
                    return info;
                }
            }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<CpuRamInfo>() {
                @Override
                public void accept(CpuRamInfo info) throws Exception {
                    // ivCooler being null means the views were unbound, and every view touched
                    // below is skipped.
                    if (ivCooler == null) {
                        return;
                    }
                    // Same fallback order and the same 30-minute plus or minus 10 rule as the
                    // one-shot reading, so the first live value lines up with the seeded value.
                    float currentTemp = info.batteryTemp;
                    if (currentTemp < 1.0f) {
                        currentTemp = lastSensorTemp;
                    }
                    if (currentTemp < 1.0f) {
                        currentTemp = lastBatteryReceiveTemp;
                    }
                    long lastTime = System.currentTimeMillis() - UserDataCacheManager.getInstance().getLastCoolerTime();
                    if (lastTime > 30 * 60 * 1000) {
                        currentTemp = (currentTemp < 10 ? 45.0f : currentTemp) + 10.0f;
                    } else {
                        currentTemp = (currentTemp < 10 ? 45.0f : currentTemp) - 10.0f;
                    }
                    setXData();
                    // Adds 0.1 when the random number is odd and subtracts 0.1 when it is even, so
                    // the shown value moves by a tenth between ticks.
                    int random = CalcUtils.getRandom();
                    boolean isOdd = CalcUtils.isOdd(random);
                    if (isOdd) {
                        currentTemp = currentTemp + 0.1f;
                    } else {
                        currentTemp = currentTemp - 0.1f;
                    }
                    // Only a positive result replaces lastBattery; otherwise the previous value
                    // stays on screen and in the chart.
                    if(currentTemp>0){
                        lastBattery = currentTemp;
                    }

                    tvBattery.setText(decimalFormat.format(lastBattery));
                    int cpuRate = info.cpuRate;
                    pbCpu.setProgress(cpuRate);
                    tvCpuPercent.setText(cpuRate + "%");

                    //获取内存使用情况
                    int ramRate = info.ramRate;
                    pbRam.setProgress(ramRate);
                    tvRAMPercent.setText(ramRate + "%");
                    // 37 degrees is the cutoff: below it the header is blue with the normal text
                    // and icon, and at or above it the header is orange-red with the hot text and
                    // icon.
                    if (lastBattery < 37f) {
                        llTopContainer.setBackgroundResource(R.color.color_4C8EFC);
                        tvBatteryStatus.setText("当前手机温度正常");
                        ivCooler.setImageResource(R.mipmap.icon_cooler_cooler);
                        tvCooler.setTextColor(getResources().getColor(R.color.color_333333));
                    } else {
                        llTopContainer.setBackgroundResource(R.color.color_FF451D);
                        tvBatteryStatus.setText("当前手机温度过高，请及时降温");
                        ivCooler.setImageResource(R.mipmap.icon_cooler_hot);
                        tvCooler.setTextColor(getResources().getColor(R.color.color_FF451D));
                    }
                    // Removes the oldest point before adding the newest, so the window keeps its
                    // size of 7.
                    if (!cpuTemperatureInfos.isEmpty()) {
                        cpuTemperatureInfos.remove(0);
                    }
                    cpuTemperatureInfos.add(new CpuTemperatureInfo(lastBattery));
                    drawTemperature();
                }
            }));

    }

    /*********************刷新温度*************************/
    private void drawTemperature() {
        // The chart view is null once unbound, so redrawing after teardown is skipped.
        if (chartBattery == null) {
            return;
        }
        chartBattery.setLineModel(1);
        FontStyle.setDefaultTextSpSize(mContext, 10);
        Resources res = getResources();
        List<String> labels = new ArrayList();
        List<LineData> lineDatas = new ArrayList();
        ArrayList<Double> values = new ArrayList<>();
        //确定Y轴的最大，最小值
        if (lastBattery > lineMaxValue) {
            lineMaxValue = (int) (lastBattery + 2);
        }
        if (lineMinValue == 0 || lastBattery < lineMinValue) {
            lineMinValue = (int) (lastBattery - 2);
        }
        // One empty label per point, so the x axis has a slot for each reading but shows no text.
        for (CpuTemperatureInfo cpuTemperatureInfo : cpuTemperatureInfos) {
            values.add(Double.valueOf(cpuTemperatureInfo.temperature));
            labels.add("");
        }
        LineData lineData = new LineData("Humidity", "°C", getResources().getColor(R.color.color_FFFFFF), values);
        lineData.setCpuTemperatureInfos(cpuTemperatureInfos);
        lineDatas.add(lineData);
        ScaleData scaleData = new ScaleData();
        scaleData.totalScale = 6;
        ChartData<LineData> chartData = new ChartData("Area Chart", labels, lineDatas);
        chartData.setScaleData(scaleData);

        //设置温度Y轴属性
        VerticalAxis leftAxis = chartBattery.getLeftVerticalAxis();
        leftAxis.setAxisDirection(3);
        leftAxis.setDrawGrid(true);  //绘制网格信息
        leftAxis.setMinValue((double) lineMinValue);
        leftAxis.setMaxValue((double) lineMaxValue);
        leftAxis.setShowAxisLine(false);  //隐藏轴线
        FontStyle scaleStyle = new FontStyle(mContext, 8, R.color.common_color_80FFFFFF);
        scaleStyle.setPadding(DensityUtil.dp2px(8));
        leftAxis.setScaleStyle(scaleStyle);  //设置刻度样式
        HorizontalAxis horizontalAxis = chartBattery.getHorizontalAxis();
        horizontalAxis.setAxisDirection(2);
        horizontalAxis.setDrawGrid(false);
        horizontalAxis.setShowAxisLine(false);
        horizontalAxis.setShowFullValue(true);
        horizontalAxis.setScaleStyle(new FontStyle(mContext, 8, R.color.common_color_80FFFFFF));
        leftAxis.getAxisStyle().setWidth(mContext, 2);

        // DashPathEffect alternates on and off lengths, here 1 on, 2 off, 2 on, 2 off, starting at
        // offset 1, which draws the dotted grid lines.
        DashPathEffect effect = new DashPathEffect(new float[]{1.0F, 2.0F, 2.0F, 2.0F}, 1.0F);
        LineStyle gridStyle = leftAxis.getGridStyle();  //虚线形式
        gridStyle.setWidth(mContext, 1).setColor(res.getColor(R.color.color_0FFFFFFF)).setEffect(effect);
        DoubleDriCross cross = new DoubleDriCross();
        LineStyle crossStyle = cross.getCrossStyle();
        crossStyle.setWidth(mContext, 3);
        crossStyle.setColor(res.getColor(R.color.color_0FFFFFFF));
        // The crosshair is set up but turned off just below, while the bubble mark view stays on.
        chartBattery.getProvider().setCross(cross);
        chartBattery.setZoom(false);
        chartBattery.getProvider().setOpenCross(false);
        chartBattery.getProvider().setOpenMark(true);
        chartBattery.getProvider().setMarkView(new BubbleMarkView(mContext));
        chartBattery.setShowChartName(false);
        chartBattery.getProvider().setAreaAlpha(150);
        //隐藏图例
        chartBattery.getLegend().setDisplay(false);
        LegendPoint legendPoint = (LegendPoint) chartBattery.getLegend().getPoint();
        PointStyle pointStyle = legendPoint.getPointStyle();
        pointStyle.setShape(0);
        Point point = new Point();
        point.getPointStyle().setShape(3);
        PointStyle.setDefaultPointSize(DensityUtil.dp2px(5));
        point.setContext(mContext);
        chartBattery.getProvider().setPoint(point);
        chartBattery.getProvider().setDrawLine(true);
        chartBattery.getLegend().setPercent(0.5F);
        chartBattery.getProvider().setArea(false);
        // The data is set after all styling so the chart is drawn with these settings; clicks and
        // enabled state are turned off after that.
        chartBattery.setChartData(chartData);
        chartBattery.setClickable(false);
        chartBattery.setEnabled(false);
    }

    private final SensorEventListener mTempSensorListener = new SensorEventListener() {
        public void onSensorChanged(SensorEvent event) {
            // Rounds to one decimal, for example 23.456 becomes 234.56, then 235, then 23.5.
            lastSensorTemp = (float) (Math.round(event.values[0] * 10.0) / 10.0);
        }

        @Override
        public void onAccuracyChanged(Sensor sensor, int accuracy) {

        }
    };

    private final BroadcastReceiver mBatInfoReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            if (Intent.ACTION_BATTERY_CHANGED.equals(action)) {
                // The battery extra is in tenths of a degree; 315 becomes 3150, stays 3150 after
                // rounding, then divides to 31.5 degrees, and a missing extra gives 0, which fails
                // the under-1 checks.
                lastBatteryReceiveTemp = (float) (Math.round(intent.getIntExtra("temperature", 0) * 10.0) / 10.0 / 10.0);
            }
        }
    };

}
