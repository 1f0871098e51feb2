/*
 * Runs a CPU cooling screen. A presenter fills a process list and reports the start and end of its
 * scan through the MemoryCleanView callbacks. When the scan ends, a temperature is taken from a
 * thermal reading, the ambient sensor or the battery broadcast, and shown with a status label and
 * a background colour. Tapping the cool button starts a one-time cooling stage: two animations, a
 * progress bar that runs from 0 to 100% over ten seconds, a feed ad and a presenter clean. When
 * the ten-second timer fires, the screen goes to CPUCoolerResultActivity, either directly or after
 * an interstitial, depending on MyApplication's isCanGame flag. Listeners, receiver, media player,
 * feed ad and progress chain are released in onDestroy.
 */
package com.callano.clean.activity.cooler;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.AssetFileDescriptor;
import android.content.res.Configuration;
import android.graphics.drawable.Animatable;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.KeyEvent;
import android.view.MenuItem;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.frank.androidlib.imageloader.CommonImageLoader;
import cn.frank.androidlib.mvp.baseView.activity.AbsTemplateActivity;
import cn.frank.androidlib.mvp.presenter.AbsBasePresenter;
import cn.frank.androidlib.mvp.view.IView;
import cn.frank.androidlib.titlebar.helpImp.CommonTitleBarHelp;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdConstant;
import com.bytedance.sdk.openadsdk.TTAdManager;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.TTFeedAd;
import com.bytedance.sdk.openadsdk.TTFullScreenVideoAd;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;
import com.bytedance.sdk.openadsdk.TTRewardVideoAd;
import com.callano.clean.MyApplication;
import com.callano.clean.R;
import com.callano.clean.adapter.ProcessListAdapter;
import com.callano.clean.common.UserDataCacheManager;
import com.callano.clean.config.manager.AdExperienceManager;
import com.callano.clean.config.manager.AdFeedManager;
import com.callano.clean.config.manager.AdInterstitialManager;
import com.callano.clean.config.manager.AdSlotConfig;
import com.callano.clean.mvp.presenter.MemoryCleanPresenter;
import com.callano.clean.mvp.views.MemoryCleanView;
import com.callano.clean.net.ESRetrofitWrapper;
import com.callano.clean.net.req.CommonRequest;
import com.callano.clean.net.req.IdiomRequest;
import com.callano.clean.net.req.RedPacketRequest;
import com.callano.clean.net.resp.RedPacketAwardResp;
import com.callano.clean.net.resp.RedPacketResp;
import com.callano.clean.net.resp.TodayVideoRedMaxNumberGradeResp;
import com.callano.clean.net.resp.UserInfoResp;
import com.callano.clean.net.resp.WithdrawalFirstGradeResp;
import com.callano.clean.utils.AdDisclosureHelper;
import com.callano.clean.utils.CpuBatteryUtils;
import com.callano.clean.utils.DisplayUtil;
import com.callano.clean.utils.FStatusBarUtil;
import com.callano.clean.widget.dialog.CoolerSelectDialog;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.controller.BaseControllerListener;
import com.facebook.drawee.interfaces.DraweeController;
import com.facebook.drawee.view.SimpleDraweeView;
import com.facebook.fresco.animation.drawable.AnimatedDrawable2;
import com.facebook.fresco.animation.drawable.AnimationListener;
import com.facebook.imagepipeline.image.ImageInfo;
import com.lxj.xpopup.XPopup;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function3;
import io.reactivex.schedulers.Schedulers;

import java.text.DecimalFormat;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import net.tsz.afinal.FinalDb;

public class CPUCoolerActivity extends AbsTemplateActivity implements MemoryCleanView {

    public static final int GROUP_ID = 100;
    public static final int BASE_ID = 0;
    /**
     * Length of the cooling stage before leaving the screen. The progress runnable paces itself to
     * match: 100 steps of 100 ms each take about 10 000 ms.
     */
    private static final long COOLING_STAGE_DURATION_MS = 10_000L;

    @BindView(R.id.act_cpu_cooler_ll_top)
    LinearLayout llTopContainer;
    @BindView(R.id.act_cpu_cooler_cb_allSelect)
    CheckBox cbAllSelect;
    @BindView(R.id.activity_cpu_cooler_ff_scan)
    LinearLayout ffScan;
    @BindView(R.id.act_cpu_cooler_tv_rv_content)
    RecyclerView recyclerView;
    @BindView(R.id.activity_cpu_cooler_ff_clearAnim)
    FrameLayout llClearAnim;
    @BindView(R.id.activity_cpu_cooler_iv_scan)
    ImageView ivScan;
    @BindView(R.id.act_cpu_cooler_iv_menu)
    ImageView ivMenu;
    @BindView(R.id.activity_cpu_cooler_iv_clearAnim)
    SimpleDraweeView ivClearAnim;
    @BindView(R.id.activity_cpu_cooler_iv_xueHua)
    SimpleDraweeView ivClearAnimXueHua;
    @BindView(R.id.activity_cpu_cooler_pb_progress)
    ProgressBar pbProgress;
    @BindView(R.id.activity_cpu_cooler_tv_progress)
    TextView tvProgress;
    @BindView(R.id.act_cpu_cooler_tv_batteryStatus)
    TextView tvCpuStatus;
    @BindView(R.id.act_cpu_cooler_tv_battery)
    TextView tvBattery;
    @BindView(R.id.activity_cpu_cooler_fl_ad)
    FrameLayout flAd;

    /**
     * Formats the chosen temperature with one decimal, so 36.47 is shown as 36.5.
     */
    private final DecimalFormat decimalFormat = new DecimalFormat("0.0");

    private MemoryCleanPresenter mMemoryCleanPresenter;
    private CommonTitleBarHelp mCommonTitleBarHelp;
    private DraweeController draweeControllerClear;
    private DraweeController draweeControllerXiaXue;
    private MediaPlayer addBaoMediaPlayer;

    private TTAdNative mTTAdNative = null;

    private TTAdManager ttAdManager;
    private TTFullScreenVideoAd mttFullVideoAd;
    private TTRewardVideoAd mttRewardVideoAd;
    /**
     * Replaced with a fresh one-count latch each time initCSJMotivationaAd runs, and counted down
     * once a reward ad has loaded. isLoadCSJ is reset and set in the same two places.
     */
    private CountDownLatch countDownLatchCSJ = null;
    private final CountDownLatch countDownLatchKS = null;
    private boolean isLoadCSJ = false;
    private final boolean isLoadKS = false;

    /**
     * Same pairing as the reward latch, but for the full-screen ad loaded by initCSJFullAd.
     */
    private CountDownLatch countDownLatchCSJF = null;
    private boolean isLoadCSJF = false;
    /**
     * Sent as the checkpoint field of the user-info request. It is a constant zero.
     */
    private final int checkPoint = 0;

    /**
     * Set by the reward ad's verification callback and read when that ad closes, to decide whether
     * an award is requested.
     */
    private boolean isCanReward = false;
    /**
     * Filled from the daily limit response in getUserAndVideoInfo.
     */
    private int todayVideoRedMaxNumber = 0;

    private MenuItem mMenuItem;

    private WithdrawalFirstGradeResp withdrawalFirstGradeResp;
    private RedPacketResp redPacketResp;

    // 穿山甲插屏广告
    private TTFullScreenVideoAd ttFullScreenVideoAd;

    // 穿山甲信息流广告
    private View adView;
    /**
     * Kept so that a new feed load, and onDestroy, can destroy the previous manager before
     * replacing or dropping it.
     */
    private AdFeedManager adFeedManager;

    /**
     * Bound to the main looper, so the progress runnable always touches the views on the UI
     * thread.
     */
    private final Handler progressHandler = new Handler(Looper.getMainLooper());
    /**
     * Each run adds one percent and reposts itself 100 ms later until 100 is reached. Starting
     * from 0, that is 100 runs, or about ten seconds.
     */
    private final Runnable progressRunnable = new Runnable() {
        @Override
        public void run() {
            // Returns without reposting if the bar reference has been cleared, which ends the
            // chain.
            if (pbProgress == null) {
                return;
            }
            int current = pbProgress.getProgress();
            // Capped at 100, so a bar already at 100 stays there and the chain stops at the check
            // below.
            int target = Math.min(100, current + 1);
            pbProgress.setProgress(target);
            if (tvProgress != null) {
                tvProgress.setText(target + "%");
            }
            if (target < 100) {
                progressHandler.postDelayed(this, 100L);
            }
        }
    };

    private SensorManager sm;
    /**
     * Ambient reading rounded to one decimal. It stays 0 until the sensor first reports, and
     * onScanCompleted treats anything below 1 as no reading.
     */
    private float lastSensorTemp = 0f;
    /**
     * Battery temperature in degrees. It also stays 0 until the first broadcast arrives.
     */
    private float lastBatteryReceiveTemp = 0f;
    /**
     * Checked in onDestroy so the sensor listener is unregistered only after registration did not
     * throw.
     */
    private boolean isRegisterSensor = false;

    private final SensorEventListener mTempSensorListener = new SensorEventListener() {

        @Override
        public void onSensorChanged(SensorEvent event) {
            float temp = event.values[0];
            // Rounds to one decimal: 36.47 becomes 364.7, rounds to 365, and ends as 36.5.
            double a = Math.round(temp * 10.0) / 10.0;
            lastSensorTemp = (float) a;
            Log.i("onSensorChanged", "onSensorChanged:" + lastSensorTemp);
        }

        @Override
        public void onAccuracyChanged(Sensor sensor, int status) {

        }
    };

    private final BroadcastReceiver mBatInfoReceiver = new BroadcastReceiver() {

        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();

            if (Intent.ACTION_BATTERY_CHANGED.equals(action)) {
                // The battery broadcast reports temperature in tenths of a degree Celsius, and 0
                // is used when the extra is absent.
                int tempe = intent.getIntExtra("temperature", 0);
                // tempe is an int, so the rounding leaves it unchanged. The division then converts
                // tenths to degrees, for example 352 becomes 35.2.
                double a = Math.round(tempe * 10.0) / 10.0;
                lastBatteryReceiveTemp = (float) (a / 10.0);
                Log.i("onSensorChanged", "onReceive:" + lastBatteryReceiveTemp);
            }
        }
    };


    /**
     * Convenience launcher. It passes no extras, so the screen starts with no prior state.
     */
    public static void startAct(Context context) {
        Intent intent = new Intent(context, CPUCoolerActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected void initData() {
        sm = (SensorManager) mContext.getSystemService(SENSOR_SERVICE);
        // getDefaultSensor returns null on devices without an ambient temperature sensor. In that
        // case lastSensorTemp never leaves 0, and the battery value is used instead.
        Sensor tempSensor = sm.getDefaultSensor(Sensor.TYPE_AMBIENT_TEMPERATURE);
        try {
            sm.registerListener(mTempSensorListener, tempSensor, SensorManager.SENSOR_DELAY_NORMAL);
            isRegisterSensor = true;
        } catch (Exception e) {
            e.printStackTrace();
        }

        // ACTION_BATTERY_CHANGED is a sticky broadcast, so the receiver gets the current battery
        // state right after registering. This gives lastBatteryReceiveTemp a value well before a
        // scan can finish.
        mContext.registerReceiver(mBatInfoReceiver, new IntentFilter(Intent.ACTION_BATTERY_CHANGED));
        // Starts the short sound clip as soon as the screen initializes.
        initAddBaoMedia();
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        FStatusBarUtil.setTransparentForImageView(this, null);

        // The presenter is created and attached here rather than through createPresenter, which
        // returns null. attachView must come before initViews so the presenter can call back into
        // this view.
        mMemoryCleanPresenter = new MemoryCleanPresenter(mContext, FinalDb.create(mContext));
        mMemoryCleanPresenter.attachView(this);
        mMemoryCleanPresenter.initViews();

        CommonImageLoader.getInstance()
                .load(R.mipmap.cpu_scan)
                .error(R.mipmap.cpu_scan)
                .placeholder(R.mipmap.cpu_scan)
                .into(ivScan);

        // The select-all box passes its new state straight to the presenter, which owns the
        // selection of list items.
        cbAllSelect.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                mMemoryCleanPresenter.doAllSelect(isChecked);
            }
        });

        ttAdManager = TTAdSdk.getAdManager();

        // Uses the application context so the ad loader does not hold on to this activity.
        mTTAdNative = ttAdManager.createAdNative(getApplicationContext());

        // Shows 0% before any cooling starts. startCoolingProgress resets both views again on each
        // run.
        pbProgress.setProgress(0);
        tvProgress.setText("0%");
    }

    /**
     * Builds the player only once. The clip starts from the prepared callback, because
     * prepareAsync returns before the data is ready. Any failure is printed and leaves the screen
     * silent.
     */
    private void initAddBaoMedia() {
        try {
            if (addBaoMediaPlayer == null) {
                addBaoMediaPlayer = new MediaPlayer();
                addBaoMediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
                // The asset is closed also when setting the source or preparing throws.
                try (AssetFileDescriptor afd = mContext.getAssets().openFd("bao_add.mp3")) {
                    addBaoMediaPlayer.setDataSource(afd.getFileDescriptor(), afd.getStartOffset(), afd.getLength());
                    // start is called when asynchronous preparation completes, not here.
                    addBaoMediaPlayer.setOnPreparedListener(MediaPlayer::start);
                    addBaoMediaPlayer.prepareAsync();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Fires three requests together. Observable.zip waits for one result from each before calling
     * the combiner, and an error from any of them goes to the error consumer, which does nothing.
     */
    private void getUserAndVideoInfo() {
        IdiomRequest mCommonRequest = new IdiomRequest();
        // The user-info request carries the constant checkpoint of 0.
        mCommonRequest.checkpoint = checkPoint;

        CommonRequest request = new CommonRequest();
        request.empty = "";
        MyApplication.getInstance().setChannelInfo(null);

        mSubscriptions.add(Observable.zip(
                ESRetrofitWrapper.getInstance().getUserInfoN(mCommonRequest),
                ESRetrofitWrapper.getInstance().getWithdrawFirstGrade(request),
                ESRetrofitWrapper.getInstance().getTodayVideoRedMaxNumber(request),
                new Function3<UserInfoResp, WithdrawalFirstGradeResp, TodayVideoRedMaxNumberGradeResp, UserInfoResp>() {

                    @Override
                    public UserInfoResp apply(UserInfoResp userInfoResp, WithdrawalFirstGradeResp withdrawalFirstGradeResp, TodayVideoRedMaxNumberGradeResp todayVideoRedMaxNumberGradeResp) throws Exception {
                        // The combiner stores the withdrawal grade and the daily video limit as
                        // side effects, and passes only the user info downstream.
                        CPUCoolerActivity.this.withdrawalFirstGradeResp = withdrawalFirstGradeResp;
                        todayVideoRedMaxNumber = todayVideoRedMaxNumberGradeResp.number;
                        return userInfoResp;
                    }
                }).subscribe(new Consumer<UserInfoResp>() {
            @Override
            public void accept(UserInfoResp userInfoResp) throws Exception {
                // Only the user info is cached. The other two responses are already held in fields
                // by this point.
                resetData(userInfoResp);
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {
            }
        }));


    }


    /**
     * Caches the info part of the response through the shared user data cache.
     */
    private void resetData(UserInfoResp userInfoResp) {
        UserDataCacheManager.getInstance().saveUserInfo(userInfoResp.info);
    }

    @Override
    protected void initTitleBar() {
        // Hides the title bar only when the base class uses a CommonTitleBarHelp. Any other helper
        // leaves it visible.
        if (mAbsTitleBarHelp instanceof CommonTitleBarHelp) {
            mCommonTitleBarHelp = (CommonTitleBarHelp) mAbsTitleBarHelp;
        }
        if (mCommonTitleBarHelp != null) {
            mCommonTitleBarHelp.hiddenTitleBar();
        }
    }

    /**
     * Loads one express feed ad and renders it. A successful render stores its view in adView.
     * Exceptions thrown while building or requesting are printed and ignored.
     */
    private void initCSJAD() {
        try {
            ttAdManager = TTAdSdk.getAdManager();

            mTTAdNative = TTAdSdk.getAdManager().createAdNative(mContext);
            AdSlot adSlot = new AdSlot.Builder()
                    .setCodeId(AdSlotConfig.getFeedId())
                    .setAdCount(1) // 请求广告数量为1到3条
                    .build();

            TTAdNative mTTAdNative = TTAdSdk.getAdManager().createAdNative(mContext);
            final TTNativeExpressAd[] mTTAd = {null};
            mTTAdNative.loadNativeExpressAd(adSlot, new TTAdNative.NativeExpressAdListener() {
                @Override
                public void onError(int code, String message) {
                    Log.i("========", "Code" + code + "  " + "msg" + message);
                }

                @Override
                public void onNativeExpressAdLoad(List<TTNativeExpressAd> ads) {
                    // An empty or null result leaves adView unchanged.
                    if (ads == null || ads.size() == 0) {
                        return;
                    }
                    mTTAd[0] = ads.get(0);
                    mTTAd[0].setExpressInteractionListener(new TTNativeExpressAd.ExpressAdInteractionListener() {
                        @Override
                        public void onAdClicked(View view, int type) {
                        }

                        @Override
                        public void onAdShow(View view, int type) {
                        }

                        @Override
                        public void onRenderFail(View view, String msg, int code) {
                        }

                        @Override
                        public void onRenderSuccess(View view, float width, float height) {
                            // adView is only set here, after the SDK reports a successful render.
                            adView = view;
                        }
                    });
                    //调用render方法后会触发：onRenderSuccess 和 onRenderFail 两个回调，根据结果来确定广告渲染是否成功
                    mTTAd[0].render();
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    /**
     * 加载穿山甲 全屏视频广告（插屏）
     */
    private synchronized void initCSJFullAd() {
        // The synchronized method replaces the latch and clears the loaded flag before each new
        // request, so any waiter sees a fresh state for this attempt.
        countDownLatchCSJF = null;
        countDownLatchCSJF = new CountDownLatch(1);
        isLoadCSJF = false;
        String TT_ID = AdSlotConfig.getInterstitialId();
        AdSlot adSlot = new AdSlot.Builder()
                .setCodeId(TT_ID)
                .setSupportDeepLink(true)
                .setAdCount(1)
                .setExpressViewAcceptedSize(500, 500)
                .setOrientation(TTAdConstant.HORIZONTAL)
                .build();

        // Loads a horizontal full-screen video ad on the interstitial slot. The ad is stored but
        // not shown here.
        mTTAdNative.loadFullScreenVideoAd(adSlot, new TTAdNative.FullScreenVideoAdListener() {
            @Override
            public void onError(int code, String message) {
                // Each error starts a new load straight away by calling the method again.
                initCSJFullAd();
            }

            @Override
            public void onFullScreenVideoAdLoad(TTFullScreenVideoAd ad) {
                // The new ad replaces any previous one.
                if (mttFullVideoAd != null) {
                    mttFullVideoAd = null;
                }
                mttFullVideoAd = ad;
                mttFullVideoAd.setFullScreenVideoAdInteractionListener(new TTFullScreenVideoAd.FullScreenVideoAdInteractionListener() {

                    @Override
                    public void onAdShow() {
                    }

                    @Override
                    public void onAdVideoBarClick() {
                    }

                    @Override
                    public void onAdClose() {
                        // Preloads the next ad before leaving, then hops to the main thread to
                        // open the result screen and finish this one.
                        initCSJFullAd();
                        // Emits a single empty string on an io thread. observeOn moves the
                        // consumer onto the main thread, where starting an activity and finishing
                        // are allowed.
                        Observable.create(new ObservableOnSubscribe<String>() {
                            @Override
                            public void subscribe(ObservableEmitter<String> emitter) throws Exception {
                                emitter.onNext("");
                                emitter.onComplete();
                            }
                        }).observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.io()).subscribe(new Consumer<String>() {
                            @Override
                            public void accept(String str) throws Exception {
                                CPUCoolerResultActivity.startActivity(mContext);
                                finish();
                            }
                        });
                    }

                    @Override
                    public void onVideoComplete() {
                    }

                    @Override
                    public void onSkippedVideo() {
                    }
                });
                // The loaded flag is set before the latch is released, so a thread woken by
                // countDown sees it as true.
                isLoadCSJF = true;
                if (countDownLatchCSJF != null) {
                    countDownLatchCSJF.countDown();
                }
            }

            @Override
            public void onFullScreenVideoCached() {
            }

            @Override
            public void onFullScreenVideoCached(TTFullScreenVideoAd ad) {
            }
        });
    }

    private void showCSJChaPing() {
        // When isCanGame is false, no interstitial is requested and the result screen opens at
        // once.
        if (!MyApplication.getInstance().isCanGame()) {
            CPUCoolerResultActivity.startActivity(mContext);
            finish();
            return;
        }
        // Shown, closed and failed callbacks are handled separately. Close and failure both lead
        // to the result screen, so this screen is left whichever way the ad ends.
        AdInterstitialManager adInterstitialManager = new AdInterstitialManager(this, new AdInterstitialManager.Callback() {
            @Override
            public void onAdShown() {
                // Records the display with AdExperienceManager. That is the only effect of the
                // shown callback here.
                AdExperienceManager.markInterstitialShown(CPUCoolerActivity.this);
            }
            @Override
            public void onAdClosed() {
                CPUCoolerResultActivity.startActivity(mContext);
                finish();
            }
            @Override
            public void onAdFailed() {
                CPUCoolerResultActivity.startActivity(mContext);
                finish();
            }
        });
        // Loading and showing are left to AdInterstitialManager. This method only reacts to its
        // callbacks.
        adInterstitialManager.loadAdWithCallback();
    }


    /**
     * Unlike initCSJFullAd, this requests a vertical ad and shows it as soon as it loads. A load
     * error goes straight to the result screen.
     */
    private void loadInteractionAd() {
        AdSlot adSlot = new AdSlot.Builder()
                .setCodeId(AdSlotConfig.getInterstitialId())
                .setExpressViewAcceptedSize(500, 500)
                .setSupportDeepLink(true)
                .setOrientation(TTAdConstant.VERTICAL)
                .build();
        mTTAdNative.loadFullScreenVideoAd(adSlot, new TTAdNative.FullScreenVideoAdListener() {
            @Override
            public void onError(int i, String s) {
                CPUCoolerResultActivity.startActivity(mContext);
                finish();
            }

            @Override
            public void onFullScreenVideoAdLoad(TTFullScreenVideoAd ad) {
                if (ttFullScreenVideoAd != null) {
                    ttFullScreenVideoAd = null;
                }
                ttFullScreenVideoAd = ad;
                ttFullScreenVideoAd.setFullScreenVideoAdInteractionListener(new TTFullScreenVideoAd.FullScreenVideoAdInteractionListener() {
                    @Override
                    public void onAdShow() {
                    }

                    @Override
                    public void onAdVideoBarClick() {
                    }

                    @Override
                    public void onAdClose() {
                        Observable.create(new ObservableOnSubscribe<String>() {
                            @Override
                            public void subscribe(ObservableEmitter<String> emitter) throws Exception {
                                emitter.onNext("");
                                emitter.onComplete();
                            }
                        }).observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.io()).subscribe(new Consumer<String>() {
                            @Override
                            public void accept(String str) throws Exception {
                                CPUCoolerResultActivity.startActivity(mContext);
                                finish();
                            }
                        });
                    }

                    @Override
                    public void onVideoComplete() {
                    }

                    @Override
                    public void onSkippedVideo() {
                    }
                });
                // Shows the ad on top of this activity. mContext is cast to Activity, so it must
                // refer to this screen.
                ttFullScreenVideoAd
                        .showFullScreenVideoAd((Activity) mContext, TTAdConstant.RitScenes.GAME_GIFT_BONUS, null);
                // The reference is dropped right after showing. The interaction listener set above
                // still handles the close.
                ttFullScreenVideoAd = null;
            }

            @Override
            public void onFullScreenVideoCached() {
            }

            @Override
            public void onFullScreenVideoCached(TTFullScreenVideoAd ttFullScreenVideoAd) {
            }
        });

    }

    @OnClick({R.id.act_cpu_cooler_iv_back, R.id.act_cpu_cooler_iv_menu, R.id.act_cpu_cooler_tv_coolerBtn})
    public void onClick(View view) {
        // The back button only finishes. The menu opens the sort and refresh dialog, and the cool
        // button starts the cooling stage.
        switch (view.getId()) {
            case R.id.act_cpu_cooler_iv_back:
                finish();
                break;
            case R.id.act_cpu_cooler_iv_menu:
                doCoolerMenu();
                break;
            case R.id.act_cpu_cooler_tv_coolerBtn:
                cleanMemory();
                break;
            default:
                break;
        }
    }

    /**
     * 加载穿山甲 视频激励广告
     */
    private synchronized void initCSJMotivationaAd() {
        // Resets the latch and loaded flag just as initCSJFullAd does, but for a horizontal reward
        // video on the interstitial slot, with an empty user id and media extra.
        countDownLatchCSJ = null;
        countDownLatchCSJ = new CountDownLatch(1);
        isLoadCSJ = false;
        String TT_ID = AdSlotConfig.getInterstitialId();
        AdSlot adSlot = new AdSlot.Builder()
                .setCodeId(TT_ID)
                .setSupportDeepLink(true)
                .setAdCount(1)
                .setExpressViewAcceptedSize(500, 500)
                .setUserID("")//用户id,必传参数
                .setOrientation(TTAdConstant.HORIZONTAL)//必填参数，期望视频的播放方向：TTAdConstant.HORIZONTAL 或 TTAdConstant.VERTICAL
                .setMediaExtra("")//可选参数
                .build();
        //请求广告，对请求回调的广告作渲染处理
        mTTAdNative.loadRewardVideoAd(adSlot, new TTAdNative.RewardVideoAdListener() {
            @Override
            public void onError(int code, String message) {
                Log.i("mTTAdNative", "onError:" + code + message);
                // A load error retries at once by calling the method again.
                initCSJMotivationaAd();
            }

            //视频广告加载后，视频资源缓存到本地的回调，在此回调后，播放本地视频，流畅不阻塞。
            @Override
            public void onRewardVideoCached() {
            }

            @Override
            public void onRewardVideoCached(TTRewardVideoAd ttRewardVideoAd) {
            }


            //视频广告素材加载到,如title,视频url等,此时视频还没有开始缓存
            @Override
            public void onRewardVideoAdLoad(TTRewardVideoAd ad) {
                if (mttRewardVideoAd != null) {
                    mttRewardVideoAd = null;
                }
                mttRewardVideoAd = ad;
                // The new reward ad replaces any previous one. Its listener is the only code that
                // sets isCanReward.
                mttRewardVideoAd.setRewardAdInteractionListener(new TTRewardVideoAd.RewardAdInteractionListener() {

                    @Override
                    public void onAdShow() {

                    }

                    @Override
                    public void onAdVideoBarClick() {

                    }

                    @Override
                    public void onAdClose() {
                        // Closing the video always leads to showGetRedResultDialog, which decides
                        // from isCanReward whether an award is requested.
                        showGetRedResultDialog();

                    }

                    //视频播放完成回调
                    @Override
                    public void onVideoComplete() {
                    }

                    @Override
                    public void onVideoError() {
                        // A playback error starts loading a new reward ad.
                        initCSJMotivationaAd();
                    }

                    //视频播放完成后，奖励验证回调，rewardVerify：是否有效，rewardAmount：奖励梳理，rewardName：奖励名称
                    @Override
                    public void onRewardVerify(boolean rewardVerify, int rewardAmount, String rewardName, int errorCode, String errorMsg) {
                        // The flag stays true once set. Nothing in the shown code resets it to
                        // false.
                        isCanReward = true;
                    }

                    @Override
                    public void onSkippedVideo() {
                    }

                    @Override
                    public void onRewardArrived(boolean isRewardValid, int rewardType, Bundle extraInfo) {
                    }
                });
                // Flag first, then the latch, in the same order as the full-screen loader.
                isLoadCSJ = true;
                if (countDownLatchCSJ != null) {
                    countDownLatchCSJ.countDown();
                }
            }

        });

    }

    /**
     * 加载腾讯 视频激励广告
     */
    private synchronized void initTCMotivationaAd() {

    }


    /**
     * 获取红包结果
     */
    private synchronized void showGetRedResultDialog() {
        // Without a verified reward, no award is requested and the result screen opens at once.
        if (!isCanReward) {
            CPUCoolerResultActivity.startActivity(mContext);
            finish();
            return;
        }
        // The loading dialog stays up until the award request either succeeds or fails.
        showLoadDialog();

        RedPacketRequest request = new RedPacketRequest();
        // The request always uses step 0. task_version is sent only when a red packet response is
        // held; otherwise the request keeps its default.
        request.step = 0;
        if (redPacketResp != null) {
            request.task_version = redPacketResp.task_version;
        }


        mSubscriptions.add(ESRetrofitWrapper.getInstance().getRedPacketAward(request).subscribe(new Consumer<RedPacketAwardResp>() {
            @Override
            public void accept(RedPacketAwardResp awardResp) throws Exception {
                hideLoadDialog();
                // Clears the held red packet response, so a later request goes out without a
                // task_version.
                redPacketResp = null;
                float value = 0;
                if (withdrawalFirstGradeResp != null) {
                    value = withdrawalFirstGradeResp.money;
                }
                // After a successful award, the interstitial flow decides how to reach the result
                // screen.
                showCSJChaPing();
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {
                // On failure only the loading dialog is hidden. No navigation happens and the user
                // stays on this screen.
                hideLoadDialog();
            }
        }));
    }

    /**
     * The three sort options and refresh are passed to the presenter. The ignore option opens the
     * ignore settings screen. XPopup shows the dialog.
     */
    private void doCoolerMenu() {
        final CoolerSelectDialog coolerSelectDialog = new CoolerSelectDialog(mContext);
        coolerSelectDialog.setOnClickFinishListener(new CoolerSelectDialog.FinishListener() {
            @Override
            public void onClickSortApp() {
                mMemoryCleanPresenter.doSortApp();
            }

            @Override
            public void onClickSortMemory() {
                mMemoryCleanPresenter.doSortMemory();
            }

            @Override
            public void onClickSortSelect() {
                mMemoryCleanPresenter.doSortSelect();
            }

            @Override
            public void onClickRefresh() {
                // Refresh hides the menu and returns the header to the cool colour before the
                // presenter rescans. onScanCompleted later brings the menu back and recolours the
                // header.
                ivMenu.setVisibility(View.GONE);
                llTopContainer.setBackgroundResource(R.color.color_4C8EFC);
                mMemoryCleanPresenter.doReFresh();

            }

            @Override
            public void onClickIgnore() {
                mContext.startActivity(new Intent(mContext, IgnoreSettingActivity.class));
            }
        });
        new XPopup.Builder(getContext())
                .asCustom(coolerSelectDialog)
                .show();
    }

    /**
     * Called through MemoryCleanView with the presenter's adapter. The list is vertical and not
     * reversed. setHasFixedSize tells RecyclerView that item changes do not resize the list
     * itself.
     */
    @Override
    public void initViews(ProcessListAdapter processListAdapter, Context context, ItemTouchHelper itemTouchHelper) {
        recyclerView.setLayoutManager(new LinearLayoutManager(context, RecyclerView.VERTICAL, false));
        recyclerView.setHasFixedSize(true);
        recyclerView.setAdapter(processListAdapter);
    }

    @Override
    public void onScanStarted(Context context) {
        // The scan overlay covers the list, and the menu is hidden so no sort or refresh runs
        // during a scan.
        ffScan.setVisibility(View.VISIBLE);
        ivMenu.setVisibility(View.GONE);
    }

    /**
     * Progress updates are received but change nothing on screen.
     */
    @Override
    public void onScanProgressUpdated(Context context, int progress, int total, long status, String curItem) {
    }

    @Override
    public void onScanCompleted() {
        // The overlay stays visible for another two seconds after completion. Then the temperature
        // is chosen and shown.
        ffScan.postDelayed(new Runnable() {
            @Override
            public void run() {
                // The null check skips all updates if the view reference has been cleared within
                // those two seconds.
                if (ffScan != null) {
                    ffScan.setVisibility(View.GONE);
                    ivMenu.setVisibility(View.VISIBLE);
                    // Fallback chain: the thermal reading first, then the ambient sensor, then the
                    // battery. Each step is used only when the previous value is below 1. For
                    // example, a thermal value of 0, a sensor value of 0 and a battery value of
                    // 35.2 show 35.2.
                    float temperature = CpuBatteryUtils.getThermalInfo();
                    if (temperature < 1) {
                        temperature = lastSensorTemp;
                    }

                    if (temperature < 1) {
                        temperature = lastBatteryReceiveTemp;
                    }
                    // If every source is still 0, the label shows 0.0.
                    tvBattery.setText("" + decimalFormat.format(temperature));
                    // The first label is chosen only above 37 degrees. At exactly 37.0 the second
                    // label is shown.
                    tvCpuStatus.setText(temperature > 37
                            ? "CPU\u6fde\u64af\u665b\u7039\u866b\u6f4f\u9350\ue1be\u5f6f"
                            : "CPU\u6fde\u64af\u665b\u7039\u51b2\ue762\u951d\u546f\u57d7");

                    // Below 37 the header uses color_4C8EFC. At 37 and above it uses color_FF451D,
                    // so exactly 37.0 is red.
                    if (temperature < 37) {
                        llTopContainer.setBackgroundResource(R.color.color_4C8EFC);

                    } else {
                        llTopContainer.setBackgroundResource(R.color.color_FF451D);
                    }
                }
            }
        }, 2000);
    }

    @Override
    public void updateTitle(Context context, long residual) {

    }

    @Override
    public void updateBadge(int count) {

    }

    @Override
    public void startRefresh() {

    }

    @Override
    public void stopRefresh() {

    }

    /**
     * The view never reports a refresh in progress, and the other refresh and title callbacks here
     * do nothing.
     */
    @Override
    public boolean isRefreshing() {
        return false;
    }

    /**
     * Inflates the process detail layout and fills it from the array. A non-empty array must hold
     * at least two entries: memory at index 0 and unit at index 1. A null or empty array returns
     * the layout unfilled.
     */
    @Override
    public RelativeLayout setDialogValues(String[] values) {
        RelativeLayout dialogView = (RelativeLayout) getLayoutInflater().inflate(R.layout.dialog_process_detail, null);

        if (values != null && values.length != 0) {
            TextView tvMemory = dialogView.findViewById(R.id.memory);
            TextView tvUnit = dialogView.findViewById(R.id.unit);
            tvMemory.setText(values[0]);
            tvUnit.setText(values[1]);
        }

        return dialogView;
    }

    @Override
    public void showSnackBar(String text) {

    }

    @Override
    public void enableSwipeRefreshLayout(boolean enable) {

    }

    @Override
    protected int getChildContentLayoutRes() {
        return R.layout.activity_cpu_cooler;
    }

    /**
     * Runs the cooling stage: progress bar, feed ad, two one-shot animations, the presenter clean,
     * and a ten-second timer that leaves the screen.
     */
    public void cleanMemory() {
        // A tap while the cooling stage is already running would arm a second exit timer.
        if (llClearAnim.getVisibility() == View.VISIBLE) {
            return;
        }
        // This visibility doubles as the running flag checked just above. Nothing in the shown
        // code hides it again, so the stage runs once per screen.
        llClearAnim.setVisibility(View.VISIBLE);

        // Start cooling progress: 0 -> 100 within 10s independent of scan callbacks
        startCoolingProgress();
        // 显示信息流广告
        loadFeedAd();

        // Loads the animated image from app resources through Fresco's res scheme, using the
        // package name and resource id.
        Uri uri = Uri.parse("res://" + mContext.getPackageName() + "/" + R.mipmap.gif_cooler_clear);
        // Autoplay is off, so playback starts from onFinalImageSet once the image is set. The
        // listener below stops it at the first repeat, which plays the animation once.
        draweeControllerClear = Fresco.newDraweeControllerBuilder()
                .setAutoPlayAnimations(false)
                .setUri(uri)
                .setControllerListener(new BaseControllerListener<ImageInfo>() {
                    @Override
                    public void onFinalImageSet(String id, ImageInfo imageInfo, final Animatable animatable) {
                        super.onFinalImageSet(id, imageInfo, animatable);
                        // The isRunning check keeps a second final-image callback from restarting
                        // a running animation.
                        if (animatable != null && !animatable.isRunning()) {
                            animatable.start();
                            ((AnimatedDrawable2) animatable).setAnimationListener(new AnimationListener() {
                                @Override
                                public void onAnimationStart(AnimatedDrawable2 a) {
                                }

                                @Override
                                public void onAnimationStop(AnimatedDrawable2 a) {
                                }

                                @Override
                                public void onAnimationReset(AnimatedDrawable2 drawable) {
                                    Log.i("onAnimationRepeat", "onAnimationReset");
                                }

                                @Override
                                public void onAnimationRepeat(AnimatedDrawable2 animatedDrawable2) {
                                    // Stopping on the first repeat leaves the animation on its
                                    // last frame instead of looping.
                                    animatable.stop();
                                }

                                @Override
                                public void onAnimationFrame(AnimatedDrawable2 drawable, int a) {
                                }
                            });
                        }
                    }
                })
                .build();
        ivClearAnim.setController(draweeControllerClear);

        // The snow animation uses the same start-once and stop-on-repeat setup as the clear
        // animation above.
        Uri uriXueHua = Uri.parse("res://" + mContext.getPackageName() + "/" + R.mipmap.gif_cooler_snow);
        draweeControllerXiaXue = Fresco.newDraweeControllerBuilder()
                .setAutoPlayAnimations(false)
                .setUri(uriXueHua)
                .setControllerListener(new BaseControllerListener<ImageInfo>() {
                    @Override
                    public void onFinalImageSet(String id, ImageInfo imageInfo, final Animatable animatable) {
                        super.onFinalImageSet(id, imageInfo, animatable);
                        if (animatable != null && !animatable.isRunning()) {
                            animatable.start();
                            ((AnimatedDrawable2) animatable).setAnimationListener(new AnimationListener() {
                                @Override
                                public void onAnimationStart(AnimatedDrawable2 a) {
                                }

                                @Override
                                public void onAnimationStop(AnimatedDrawable2 a) {
                                }

                                @Override
                                public void onAnimationReset(AnimatedDrawable2 drawable) {
                                    Log.i("onAnimationRepeat", "onAnimationReset");
                                }

                                @Override
                                public void onAnimationRepeat(AnimatedDrawable2 animatedDrawable2) {
                                    animatable.stop();
                                }

                                @Override
                                public void onAnimationFrame(AnimatedDrawable2 drawable, int a) {
                                }
                            });
                        }
                    }
                })
                .build();
        ivClearAnimXueHua.setController(draweeControllerXiaXue);
        // The presenter does the actual cleaning. The progress bar and timer here do not wait for
        // it.
        mMemoryCleanPresenter.cleanMemory();

        // The timer and the progress chain both last COOLING_STAGE_DURATION_MS, so the bar reaches
        // 100% at about the moment the timer fires.
        if (MyApplication.getInstance().isCanGame()) {
            Observable.timer(COOLING_STAGE_DURATION_MS, TimeUnit.MILLISECONDS).observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<Long>() {
                @Override
                public void onSubscribe(Disposable d) {
                    // Adding the timer's disposable to mSubscriptions lets the base activity's
                    // subscription handling cancel it.
                    mSubscriptions.add(d);
                }

                @Override
                public void onNext(Long finished) {
                    // With isCanGame true, the interstitial flow runs, and its close or failure
                    // opens the result screen.
                    showCSJChaPing();
                }

                @Override
                public void onError(Throwable e) {
                }

                @Override
                public void onComplete() {
                }
            });
        } else {
            Observable.timer(COOLING_STAGE_DURATION_MS, TimeUnit.MILLISECONDS).observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<Long>() {
                @Override
                public void onSubscribe(Disposable d) {
                    mSubscriptions.add(d);
                }

                @Override
                public void onNext(Long finished) {
                    // With isCanGame false, the result screen opens directly after the ten
                    // seconds.
                    CPUCoolerResultActivity.startActivity(mContext);
                    finish();
                }

                @Override
                public void onError(Throwable e) {
                }

                @Override
                public void onComplete() {
                }
            });
        }
    }

    /**
     * 加载信息流广告
     */
    private void loadFeedAd() {
        // Returns early if the ad container is not bound, so nothing below touches a null view.
        if (flAd == null) {
            return;
        }

        // 清理旧的广告管理器
        if (adFeedManager != null) {
            // Destroys the previous manager before creating another one, so at most one feed load
            // is alive.
            adFeedManager.destroy();
            adFeedManager = null;
        }

        // The container is cleared and hidden before the isCanGame check. When ads are not
        // allowed, it stays hidden.
        flAd.removeAllViews();
        flAd.setVisibility(View.GONE);

        if (MyApplication.getInstance() == null || !MyApplication.getInstance().isCanGame()) {
            return;
        }

        // The three callbacks decide the container's state: a loaded ad fills and shows it, and a
        // failure or close empties and hides it.
        adFeedManager = new AdFeedManager(this, new AdFeedManager.Callback() {
            @Override
            public void onAdLoaded(TTFeedAd ttFeedAd, View adView) {
                // The wrapper gets a minimum height of 170 dp converted to pixels for this
                // screen's density.
                int minHeight = DisplayUtil.dip2px(CPUCoolerActivity.this, 170);
                FrameLayout adContainer = AdDisclosureHelper.createFeedContainer(
                        CPUCoolerActivity.this, 
                        adView, 
                        minHeight,
                        v -> {
                            flAd.removeAllViews();
                            flAd.setVisibility(View.GONE);
                        }
                );

                flAd.removeAllViews();
                flAd.addView(adContainer);
                flAd.setVisibility(View.VISIBLE);
                // Records the display with AdExperienceManager only after the ad is actually in
                // the container.
                AdExperienceManager.markFeedShown(CPUCoolerActivity.this);
            }

            @Override
            public void onAdFailed() {
                flAd.removeAllViews();
                flAd.setVisibility(View.GONE);
            }

            @Override
            public void onAdClosed() {
                flAd.removeAllViews();
                flAd.setVisibility(View.GONE);
            }
        });
        
        adFeedManager.loadAdWithCallback(1, 320, 170, 0);
    }

    /**
     * The bar and label are reset to 0 before the first post, so each run starts from zero no
     * matter where an earlier chain stopped.
     */
    private void startCoolingProgress() {
        // Removing any pending run first keeps a single chain alive. Two chains would climb 2% per
        // 100 ms, reaching 100% in about 5 s instead of 10 s.
        stopCoolingProgress();
        if (pbProgress != null) {
            pbProgress.setProgress(0);
        }
        if (tvProgress != null) {
            tvProgress.setText("0%");
        }
        // post runs the first step on the main looper with no delay. Later steps repost themselves
        // every 100 ms.
        progressHandler.post(progressRunnable);
    }

    /**
     * Removes any pending step, which ends the self-posting chain until it is started again.
     */
    private void stopCoolingProgress() {
        progressHandler.removeCallbacks(progressRunnable);
    }

    /**
     * Returns null because the presenter is created and attached by hand in initView.
     */
    @Override
    protected AbsBasePresenter createPresenter() {
        return null;
    }

    @Override
    protected IView getIView() {
        return null;
    }

    @Override
    public void onConfigurationChanged(Configuration configuration) {
        super.onConfigurationChanged(configuration);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops the progress chain so no step runs against this screen after it is destroyed.
        stopCoolingProgress();
        // 销毁信息流广告
        if (adFeedManager != null) {
            adFeedManager.destroy();
            adFeedManager = null;
        }
        // The player is stopped and released, then set to null so the release is not repeated.
        if (addBaoMediaPlayer != null) {
            addBaoMediaPlayer.stop();
            addBaoMediaPlayer.release();
            addBaoMediaPlayer = null;
        }
        // unregisterReceiver throws if the receiver is not registered. The catch keeps that, or a
        // sensor failure, from breaking onDestroy.
        try {
            // The sensor listener is removed only when initData registered it without an
            // exception.
            if (mTempSensorListener != null && sm != null && isRegisterSensor) {
                sm.unregisterListener(mTempSensorListener);
            }

            if (mBatInfoReceiver != null) {
                mContext.unregisterReceiver(mBatInfoReceiver);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
