/*
 * Shows a live battery-temperature line chart, CPU and RAM fill gauges and a running clock, and
 * routes to the CPU cooling screen or to the agreement and privacy pages. initData first takes one
 * reading off the main thread to build the chart and seed it. It then starts two main-thread
 * timers: the clock every 1000 ms and a fresh reading every 1500 ms. Each reading runs on the io
 * scheduler, and its result is applied on the main thread through lastBattery, yMax and xMin,
 * which setXData and addEntry read. Opening the cooler on Lollipop and later first requires
 * usage-access permission, which is requested through the system settings screen.
 */
package com.callano.clean.activity.cooler;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.app.AppOpsManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import cn.frank.androidlib.mvp.baseView.activity.AbsTemplateActivity;
import cn.frank.androidlib.mvp.presenter.AbsBasePresenter;
import cn.frank.androidlib.mvp.view.IView;
import cn.frank.androidlib.titlebar.helpImp.CommonTitleBarHelp;

import com.callano.clean.R;
import com.callano.clean.activity.X5Activity;
import com.callano.clean.data.entity.CpuRamInfo;
import com.callano.clean.utils.CalcUtils;
import com.callano.clean.utils.CpuBatteryUtils;
import com.callano.clean.utils.CpuRateUtils;
import com.callano.clean.widget.battery.CircularFillableLoaders;
import com.callano.clean.widget.dialog.OperateTipDialogView;
import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;
import com.github.mikephil.charting.utils.ColorTemplate;
import com.lxj.xpopup.XPopup;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.observers.DisposableObserver;
import io.reactivex.schedulers.Schedulers;

import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.concurrent.TimeUnit;

/**
 * @description:降温首页
 */
public class CoolerIndexActivity extends AbsTemplateActivity {
    @BindView(R.id.layout_cooler_index_linechart)
    LineChart batteryLineChartView;
    @BindView(R.id.layout_cooler_index_tv_time)
    TextView tvTime;
    @BindView(R.id.layout_cooler_index_tv_battery)
    TextView tvBattery;
    @BindView(R.id.layout_cooler_index_cpu_circularFillableLoaders)
    CircularFillableLoaders cvCpu;
    @BindView(R.id.layout_cooler_index_cpu_percent)
    TextView tvCpuPercent;
    @BindView(R.id.layout_cooler_index_ram_circularFillableLoaders)
    CircularFillableLoaders cvRam;
    @BindView(R.id.layout_cooler_index_ram_percent)
    TextView tvRAMPercent;
    @BindView(R.id.layout_cooler_index_tv_batteryX1)
    TextView tvBatteryX1;
    @BindView(R.id.layout_cooler_index_tv_batteryX2)
    TextView tvBatteryX2;
    @BindView(R.id.layout_cooler_index_tv_batteryX3)
    TextView tvBatteryX3;
    @BindView(R.id.layout_cooler_index_tv_batteryX4)
    TextView tvBatteryX4;
    @BindView(R.id.layout_cooler_index_tv_batteryX5)
    TextView tvBatteryX5;

    /**
     * Set only when the base class's title bar helper is a CommonTitleBarHelp; it stays null
     * otherwise.
     */
    private CommonTitleBarHelp mCommonTitleBarHelp;
    protected Typeface tfRegular;
    protected Typeface tfLight;
    /**
     * Latest temperature shown on screen. The first reading sets it, and each later reading
     * replaces it only with a positive value, so the labels, axis bounds and plotted point all
     * derive from this one value.
     */
    private float lastBattery = 0;
    public static final int MAX_COUNT = 8;
    /**
     * yMax and xMin are the upper and lower bounds of the left (temperature) axis, not of the x
     * axis. Both are recomputed from lastBattery before each addEntry call.
     */
    private int xMin = 0, yMax = 0;
    /**
     * Formats the temperature to one decimal place, e.g. 36.44 becomes "36.4".
     */
    private final DecimalFormat decimalFormat = new DecimalFormat("0.0");
    /**
     * SimpleDateFormat is not thread-safe, but it is used only inside callbacks observed on the
     * main thread.
     */
    private final SimpleDateFormat format = new SimpleDateFormat("HH:mm:ss");
    /**
     * Request code for the usage-access settings screen, matched again in onActivityResult.
     */
    private static final int MY_PERMISSIONS_REQUEST_PACKAGE_USAGE_STATS = 1101;

    /**
     * Builds an explicit intent for this screen and starts it from the given context.
     */
    public static void startAct(Context context, String requestTag) {
        Intent intent = new Intent(context, CoolerIndexActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected void initView(Bundle savedInstanceState) {

    }

    /**
     * The typefaces must be loaded before initCpuRamBatteryChart, because its callback applies
     * tfLight to the legend and axes. drawCpuRamBattery starts the periodic timers after the
     * one-off setup has been scheduled.
     */
    @Override
    protected void initData() {
        tfRegular = Typeface.createFromAsset(getAssets(), "OpenSans-Regular.ttf");
        tfLight = Typeface.createFromAsset(getAssets(), "OpenSans-Light.ttf");
        initCpuRamBatteryChart();
        drawCpuRamBattery();
    }


    private void initCpuRamBatteryChart() {
        // One-off reading: the sensor and proc reads run on Schedulers.io(), and all chart and
        // view setup happens in the main-thread consumer. This subscription is not added to
        // mSubscriptions.
        Observable.just(1L)
                .map(new Function<Long, CpuRamInfo>() {
                    @Override
                    public CpuRamInfo apply(Long aLong) throws Exception {
                        CpuRamInfo info = new CpuRamInfo();
                        float batteryTemp = CpuBatteryUtils.getThermalInfo();
                        int cpuRate = (int) CpuRateUtils.getCPURate();
                        int ramRate = (int) CpuBatteryUtils.getPercent(mContext);
                        info.batteryTemp = batteryTemp;
                        info.cpuRate = cpuRate;
                        info.ramRate = ramRate;
                        return info;
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<CpuRamInfo>() {
                    @Override
                    public void accept(CpuRamInfo cpuRamInfo) throws Exception {
                        //battery
                        lastBattery = cpuRamInfo.batteryTemp;
                        // The axis spans from one degree below to three degrees above the rounded
                        // reading, e.g. 36.4 rounds to 36, giving yMax 39 and xMin 35.
                        yMax = Math.round(lastBattery) + 3;
                        xMin = Math.round(lastBattery) - 1;
                        tvBattery.setText(decimalFormat.format(lastBattery)+"°C");
                        tvTime.setText(format.format(new Date(System.currentTimeMillis())));
                        batteryLineChartView.getDescription().setEnabled(false);
                        batteryLineChartView.setTouchEnabled(false);
                        batteryLineChartView.setDragEnabled(false);
                        batteryLineChartView.setScaleEnabled(false);
                        batteryLineChartView.setDrawGridBackground(false);
                        batteryLineChartView.setPinchZoom(true);
                        batteryLineChartView.setBackgroundColor(Color.TRANSPARENT);

                        // add empty data
                        LineData data = new LineData();
                        data.setValueTextColor(Color.WHITE);

                        // An empty LineData must be attached first, because addEntry does nothing
                        // while the chart's data is null.
                        batteryLineChartView.setData(data);
                        Legend l = batteryLineChartView.getLegend();
                        l.setForm(Legend.LegendForm.LINE);
                        l.setTypeface(tfLight);
                        l.setTextColor(Color.WHITE);
                        l.setEnabled(false);
                        XAxis xAxis = batteryLineChartView.getXAxis();
                        xAxis.setTypeface(tfLight);
                        xAxis.setTextColor(Color.TRANSPARENT);
                        xAxis.setDrawGridLines(true);
                        xAxis.setLabelCount(7,true);//这样x轴就会显示7个刻度
                        xAxis.setAxisLineColor(Color.parseColor("#6DB3FF"));
                        xAxis.setGridColor(Color.parseColor("#409BFF"));//x轴虚线
                        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);//X轴显示在下方
                        xAxis.setAvoidFirstLastClipping(true); //防止第一个和最后一个x轴的数值超过span差数之外显示
                        xAxis.setAxisMaxLabels(5);
                        xAxis.setEnabled(true);
                        YAxis y;
                        y = batteryLineChartView.getAxisLeft();
                        y.setTypeface(tfLight);
                        y.setTextColor(Color.TRANSPARENT);
                        y.setGridColor(Color.parseColor("#409BFF"));//y轴虚线
                        // These 0–100 bounds last only until the first addEntry below, which
                        // replaces them with xMin and yMax.
                        y.setAxisMaximum(100);
                        y.setAxisMinimum(0);
                        y.setLabelCount(8, true);//这样y轴就会显示8个刻度
                        y.setAxisLineColor(Color.parseColor("#6DB3FF"));//y轴实线
                        y.setDrawGridLines(true);
                        YAxis yAxis = batteryLineChartView.getAxisRight();
                        yAxis.setEnabled(false);
                        // Six identical points at x 0 to 5 draw a flat line at the first reading,
                        // so the chart is not empty before periodic data arrives.
                        addEntry(lastBattery);
                        addEntry(lastBattery);
                        addEntry(lastBattery);
                        addEntry(lastBattery);
                        addEntry(lastBattery);
                        addEntry(lastBattery);
                        setXData();
                        //cpu
                        cvCpu.setProgress(50);
                        tvCpuPercent.setText("50%");
                        //ram
                        cvRam.setProgress(50);
                        tvRAMPercent.setText("50%");
                    }
                });
    }

    /**
     * Writes five axis labels counting down from the rounded temperature plus 3 to minus 1,
     * matching yMax and xMin. For a temperature of 36.4 they read 39, 38, 37, 36, 35.
     */
    public void setXData() {
        tvBatteryX1.setText(String.valueOf(Math.round(lastBattery) + 3));
        tvBatteryX2.setText(String.valueOf(Math.round(lastBattery) + 2));
        tvBatteryX3.setText(String.valueOf(Math.round(lastBattery) + 1));
        tvBatteryX4.setText(String.valueOf(Math.round(lastBattery)));
        tvBatteryX5.setText(String.valueOf(Math.round(lastBattery)-1));
    }

    /**
     * Appends one temperature point to data set 0 and scrolls the chart to it. The x value is the
     * set's current entry count, so points get x = 0, 1, 2 … in order of arrival.
     */
    private void addEntry(float temp) {
        LineData data = batteryLineChartView.getData();

        if (data != null) {

            ILineDataSet set = data.getDataSetByIndex(0);

            // The data set is created lazily on the first point and then reused, so every later
            // entry goes into the same set.
            if (set == null) {
                set = createSet();
                data.addDataSet(set);
            }
            // With six seeded points the set holds 6 entries, so the first periodic point lands at
            // x = 6.
            data.addEntry(new Entry(set.getEntryCount(), temp), 0);
            data.notifyDataChanged();
            // let the chart know it's data has changed
            batteryLineChartView.notifyDataSetChanged();
            // limit the number of visible entries
            batteryLineChartView.setVisibleXRangeMaximum(7);
            // move to the latest entry
            batteryLineChartView.moveViewToAnimated(data.getEntryCount(), temp, YAxis.AxisDependency.LEFT, 800);
            // Reapplies the current yMax and xMin each time, so the axis follows the latest
            // temperature rather than the setup's 0–100 range.
            YAxis y = batteryLineChartView.getAxisLeft();
            y.setAxisMaximum(yMax);
            y.setAxisMinimum(xMin);
        }
    }

    /**
     * Style for the single temperature line: a filled area under the line, with per-point value
     * labels turned off.
     */
    private LineDataSet createSet() {
        LineDataSet set = new LineDataSet(null, "Dynamic Data");
        set.setAxisDependency(YAxis.AxisDependency.LEFT);
        set.setColor(Color.parseColor("#FFEF9C"));
        set.setCircleColor(Color.parseColor("#FFEF9C"));
        set.setLineWidth(2f);
        set.setCircleRadius(4f);
        set.setFillAlpha(50);
        set.setDrawFilled(true);
        set.setFillColor(ColorTemplate.getHoloBlue());
        set.setHighLightColor(Color.rgb(244, 117, 117));
        set.setValueTextColor(Color.WHITE);
        set.setValueTextSize(9f);
        set.setDrawValues(false);//关掉其条目上的值
        return set;
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    protected void initTitleBar() {
        // Hides the title bar only when the helper is a CommonTitleBarHelp; any other helper type
        // is left as it is.
        if (mAbsTitleBarHelp instanceof CommonTitleBarHelp) {
            mCommonTitleBarHelp = (CommonTitleBarHelp) mAbsTitleBarHelp;
        }
        if (mCommonTitleBarHelp != null) {
            mCommonTitleBarHelp.hiddenTitleBar();
        }
    }

    /**
     * Both timers start immediately (initial delay 0). Their disposables go into mSubscriptions,
     * so they stay alive until the base class disposes of that container.
     */
    public void drawCpuRamBattery() {
        //时间每1000毫秒刷新一次
        mSubscriptions.add(Observable.interval(0, 1000, TimeUnit.MILLISECONDS)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new DisposableObserver<Long>() {
                    @SuppressLint("SetTextI18n")
                    @Override
                    public void onNext(Long aLong) {
                        tvTime.setText(format.format(new Date(System.currentTimeMillis())));
                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onComplete() {

                    }
                }));
        //数据每1500毫秒刷新一次
        mSubscriptions.add(Observable.interval(0, 1500, TimeUnit.MILLISECONDS)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new DisposableObserver<Long>() {
                    @Override
                    public void onNext(Long aLong) {
                        // onNext is observed on the main thread, so each tick starts a separate
                        // read from there, and that read hops to io.
                        getDataFormThread(aLong);
                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onComplete() {

                    }
                }));
    }

    /**
     * One refresh: reads temperature, CPU and RAM on io, then on the main thread adjusts the
     * temperature, updates the labels, adds a chart point and sets both gauges.
     */
    private void getDataFormThread(Long aLong) {
        // A finished read takes itself out of mSubscriptions, so the list does not grow each tick.
        final Disposable[] read = new Disposable[1];
        // getDataFormThread runs on the main thread, and the consumer is delivered through the
        // main thread as well. The consumer therefore cannot run before read[0] is assigned and
        // added below, so its remove call sees the right disposable.
        read[0] = Observable.just(aLong)
                .map(new Function<Long, CpuRamInfo>() {
                    @Override
                    public CpuRamInfo apply(Long aLong) throws Exception {
                        CpuRamInfo info = new CpuRamInfo();
                        float batteryTemp = CpuBatteryUtils.getThermalInfo();
                        int cpuRate = (int) CpuRateUtils.getCPURate();
                        int ramRate = (int) CpuBatteryUtils.getPercent(mContext);
                        info.batteryTemp = batteryTemp;
                        info.cpuRate = cpuRate;
                        info.ramRate = ramRate;
                        return info;
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<CpuRamInfo>() {
                    @SuppressLint("SetTextI18n")
                    @Override
                    public void accept(CpuRamInfo cpuRamInfo) throws Exception {
                        mSubscriptions.remove(read[0]);
                        float batteryTemp = cpuRamInfo.batteryTemp;
                        float newTemp;
                        // Shifts the reading by 0.1°C, upward when CalcUtils.isOdd reports the
                        // random value as odd and downward otherwise; a reading of 36.40 becomes
                        // 36.50 or 36.30.
                        if (CalcUtils.isOdd(CalcUtils.getRandom())) {
                            newTemp = batteryTemp + 0.1f;
                        } else {
                            newTemp = batteryTemp - 0.1f;
                        }
                        // A non-positive result is dropped and the previous lastBattery kept: a
                        // raw 0.0 moved down to −0.1 is rejected, while 0.0 moved up to 0.1 is
                        // accepted.
                        if (newTemp > 0) {
                            lastBattery = newTemp;
                        }
                        // yMax and xMin follow lastBattery, like the labels and the plotted point.
                        yMax = Math.round(lastBattery) + 3;
                        xMin = Math.round(lastBattery) - 1;
                        tvBattery.setText(decimalFormat.format(lastBattery)+"°C");
                        setXData();
                        addEntry(lastBattery);
                        int cpuRate = cpuRamInfo.cpuRate;
                        // The gauge is set to the inverse of the rate, while the text shows the
                        // rate itself: a CPU rate of 30 sets progress 70 and shows "30%". The
                        // rates were truncated by the int cast, so 37.9 becomes 37.
                        cvCpu.setProgress(100 - cpuRate);//CPU
                        cvCpu.setColor(Color.parseColor("#274BC5"));
                        tvCpuPercent.setText(cpuRate + "%");
                        int ramRate = cpuRamInfo.ramRate;
                        cvRam.setProgress(100 - ramRate);//RAM
                        cvRam.setColor(Color.parseColor("#274BC5"));
                        tvRAMPercent.setText(ramRate + "%");
                    }
                });
        mSubscriptions.add(read[0]);
    }

    /**
     * Dispatches on the clicked view's id. The cooler entry may be gated by usage-access
     * permission; the agreement and privacy entries open bundled HTML pages in X5Activity.
     */
    @OnClick({R.id.layout_cooler_index_rl_cooler,R.id.layout_cooler_index_rl_xieyi,R.id.layout_cooler_index_rl_yinsi,R.id.layout_cooler_index_tv_kefu})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.layout_cooler_index_rl_cooler://CPU降温
                // Usage access is checked only on Lollipop and later; older systems go straight to
                // the cooler.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {//5.0以上系统适配
                    boolean havePermission = hasPermission();
                    if (!havePermission){
                        OperateTipDialogView dialogView = new OperateTipDialogView(mContext, "温馨提示", "为了确保降温功能正常使用，您需要为应用开启查看其他应用使用权限");
                        dialogView.setOnClickSubmitListener(new OperateTipDialogView.SubmitListener() {
                            @Override
                            public void onClickSubmit() {
                                // Opens the system usage-access settings for a result;
                                // onActivityResult rechecks the permission when the user returns.
                                startActivityForResult(new Intent(Settings.ACTION_USAGE_ACCESS_SETTINGS),MY_PERMISSIONS_REQUEST_PACKAGE_USAGE_STATS);
                            }
                            @Override
                            public void onClickCancel() {
                            }
                        });
                        new XPopup.Builder(getContext())
                                .asCustom(dialogView)
                                .show();
                    }else {
                        CPUCoolerActivity.startAct(mContext);
                    }
                }else{
                    CPUCoolerActivity.startAct(mContext);
                }
                break;
            case R.id.layout_cooler_index_rl_xieyi://用户协议
                X5Activity.startAct(mContext, "用户协议", "file:///android_asset/userAgreement.html");
                break;
            case R.id.layout_cooler_index_rl_yinsi://隐私条款
                X5Activity.startAct(mContext, "隐私策略", "file:///android_asset/privacy.html");
                break;
        }
    }
    /**
     * After the usage-access screen closes, the permission is checked again instead of trusting
     * resultCode. The cooler opens only if access is now granted; otherwise a toast asks for it.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == MY_PERMISSIONS_REQUEST_PACKAGE_USAGE_STATS) {
            boolean havePermission = hasPermission();
            if (!havePermission) {
                Toast.makeText(this, "请先授权查看其他应用使用记录！", Toast.LENGTH_SHORT).show();
            }else {
                CPUCoolerActivity.startAct(mContext);
            }
        }
    }
    //是否已授予查看其他应用使用情况的权限
    private boolean hasPermission() {
        // Reads this app's current mode for the usage-stats operation. Any mode other than
        // MODE_ALLOWED, including MODE_DEFAULT, counts as not granted.
        AppOpsManager appOps = (AppOpsManager)getSystemService(Context.APP_OPS_SERVICE);
        // mode starts at 0, which equals AppOpsManager.MODE_ALLOWED; from LOLLIPOP on, the AppOps
        // check replaces it.
        int mode = 0;

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            mode = appOps.checkOpNoThrow(AppOpsManager.OPSTR_GET_USAGE_STATS, android.os.Process.myUid(),
                getPackageName());
        }
        return mode == AppOpsManager.MODE_ALLOWED;
    }
    /**
     * Pressing back asks for confirmation before leaving; only the positive button finishes the
     * activity.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // The dialog is not cancelable, so touching outside it or pressing back again does not
            // dismiss it; a button must be chosen.
            new AlertDialog.Builder(this)
                    .setMessage("是否确认退出?")
                    .setCancelable(false)
                    .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            finish();
                        }
                    })
                    .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.cancel();
                        }
                    }).show();
        }
        // Back is consumed here; every other key goes on to the default handling.
        return keyCode == KeyEvent.KEYCODE_BACK || super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onResume() {
        super.onResume();
        reportAppStart();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    private void reportAppStart() {
    }

    /**
     * No view interface or presenter is supplied to the base class; the screen updates its views
     * directly.
     */
    @Override
    protected IView getIView() {
        return null;
    }

    @Override
    protected AbsBasePresenter createPresenter() {
        return null;
    }

    @Override
    protected int getChildContentLayoutRes() {
        // This layout must contain every view id bound by @BindView and @OnClick above.
        return R.layout.activity_cooler_index;
    }

}
