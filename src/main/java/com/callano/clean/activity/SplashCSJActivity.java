/*
 * Runs the startup screen: it shows the logo and a ticking progress bar, and on the first launch
 * after install it holds everything behind a consent dialog. It then asks for the device status
 * when none is stored and tries to show a splash ad before opening MainTabActivity. Every route to
 * the main screen (ad dismissed, ad failed, timeout, cooldown skip) ends in goToMainActivity,
 * whose isJumpMain flag lets only the first caller through, so the ad callbacks, the timeout
 * Runnable and the delayed fallbacks may race. The Rx subscriptions, the timeout, the dialog and
 * the ad manager are released in onDestroy.
 */
package com.callano.clean.activity;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.util.Log;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import cn.frank.androidlib.mvp.baseView.activity.AbsTemplateActivity;
import cn.frank.androidlib.mvp.presenter.AbsBasePresenter;
import cn.frank.androidlib.mvp.view.IView;
import cn.frank.androidlib.titlebar.helpImp.CommonTitleBarHelp;

import com.callano.clean.MyApplication;
import com.callano.clean.R;
import com.callano.clean.common.SpManager;
import com.callano.clean.common.UserDataCacheManager;
import com.callano.clean.config.manager.AdSplashManager;
import com.callano.clean.net.ESRetrofitWrapper;
import com.callano.clean.net.resp.RedDeviceCheckResp;
import com.callano.clean.widget.dialog.PermissionRequestDialog;
import com.callano.clean.widget.pb.ZzHorizontalProgressBar;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.observers.DisposableObserver;
import io.reactivex.schedulers.Schedulers;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.concurrent.TimeUnit;

/**
 * 穿山甲开屏广告Activity
 */
public class SplashCSJActivity extends AbsTemplateActivity {

    private static final String TAG = "SplashActivity";
    /**
     * Deadline for the ad to load. onAdLoaded replaces it with SPLASH_RENDER_TIMEOUT_MS, so a
     * loaded ad gets 9 s to show instead of 4.5 s.
     */
    private static final long SPLASH_LOAD_TIMEOUT_MS = 4500L;
    private static final long SPLASH_RENDER_TIMEOUT_MS = 9000L;

    private CommonTitleBarHelp mCommonTitleBarHelp;
    @BindView(R.id.splash_container_csj)
    FrameLayout mSplashContainer;

    @BindView(R.id.activity_csj_splash_pb_step)
    ZzHorizontalProgressBar pbStep;
    @BindView(R.id.activity_csj_splash_tvFuli)
    TextView  tvFuli;
    @BindView(R.id.activity_csj_splash_tvTitle)
    TextView  tvTitle;
    @BindView(R.id.activity_csj_splash_tvDes)
    TextView  tvDes;
    @BindView(R.id.activity_csj_splash_ivLogo)
    ImageView  ivlogo;

    private PermissionRequestDialog dialog;
    /**
     * Each Rx subscription started here is added to this list so onDestroy can dispose it.
     */
    protected ArrayList<Disposable> mSubscriptions = new ArrayList<>();
    // 是否跳转到主页
    private boolean isJumpMain = false;
    /**
     * Reset in startSplashFlow, set by onAdLoaded, and read only for the failure and timeout log
     * lines.
     */
    private boolean splashAdLoaded = false;
    // 开屏广告管理器
    private AdSplashManager adSplashManager;
    /**
     * The pending timeout posted on mSplashContainer, or null when none is pending. At most one is
     * pending, because scheduling a new one cancels the old one first.
     */
    private Runnable splashTimeoutTask;
    /**
     * SpManager key for the last time an ad was shown, stored as a decimal string of epoch
     * milliseconds.
     */
    private static final String SP_LAST_SPLASH_SHOW_TIME="last_splash_show_time";

    /**
     * When the start is not cold, the ad is shown only if at least 60 s have passed since the last
     * recorded show.
     */
    private static final long SPLASH_COOLDOWN_TIME_MS = 60000L;

    @Override
    protected void initTitleBar() {
        // The title bar is hidden only when the base class supplies a CommonTitleBarHelp;
        // otherwise it is left as it is.
        if(mAbsTitleBarHelp instanceof CommonTitleBarHelp){
            mCommonTitleBarHelp = (CommonTitleBarHelp)mAbsTitleBarHelp;
        }
        if(mCommonTitleBarHelp!=null){
            mCommonTitleBarHelp.hiddenTitleBar();
        }
    }

    @Override
    protected void initView(Bundle savedInstanceState) {

    }


    @Override
    protected void initData() {
        try {
            // Reads the optional COMMON_APP_ICON resource id from this activity's manifest
            // meta-data. A missing bundle throws and is swallowed, and a missing key gives 0; in
            // both cases the layout's own logo stays.
            ActivityInfo appInfo = this.getPackageManager().getActivityInfo(getComponentName(), PackageManager.GET_META_DATA);
            int resid = appInfo.metaData.getInt("COMMON_APP_ICON");
            if(resid!=0){
                ivlogo.setImageResource(resid);
            }
        } catch (Exception e) {
        }

        // The bar has 20 steps, and the interval emits 0, 1, 2 and so on once a second starting at
        // once, so it fills in about 20 s. Later values keep going to setProgress until the
        // subscription is disposed.
        pbStep.setMax(20);
        mSubscriptions.add(
                Observable.interval(0,1000,TimeUnit.MILLISECONDS)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribeWith(new DisposableObserver<Long>() {
                            @Override
                            public void onNext(Long rps) {
                                pbStep.setProgress(Integer.parseInt(String.valueOf(rps)));
                            }
                            @Override
                            public void onError(Throwable e) {
                            }
                            @Override
                            public void onComplete() {
                            }
                        }));

        loadServiceData();
    }

    private void loadServiceData(){
        MyApplication.getInstance().setChannelInfo(null);
        checkFirst();
    }

    private void checkFirst(){
        // On the first launch the flow stops here until the dialog is answered. Cancel closes this
        // screen, and submit records the install and then continues.
        if(UserDataCacheManager.getInstance().isFirst()){ //安装后首次启动
            if(dialog==null){
                // The dialog is built only once per activity, so a repeat call while it exists
                // shows nothing new.
                dialog = new PermissionRequestDialog(this, new PermissionRequestDialog.DialogCallback() {
                    @Override
                    public void onCancel() {
                        finish();

                    }

                    @Override
                    public void onSubmit() {
                        // The order matters: config is initialised and the install date (as a
                        // year-month-day string) and the first-launch flag are saved before
                        // startup continues, so later launches take the non-first path.
                        MyApplication.getInstance().initConfig();
                        SimpleDateFormat sdf = new SimpleDateFormat( "yyyy-MM-dd");
                        Date date = new Date();
                        UserDataCacheManager.getInstance().setInstallDate(sdf.format(date));
                        UserDataCacheManager.getInstance().setFirst();
                        continueStartup();
                    }
                });

                Window window = dialog.getWindow();
                if(window!=null){
                    WindowManager.LayoutParams wl = window.getAttributes();
                    wl.x = 0;
                    // Moves the dialog 200 px up from its default gravity position. This is
                    // skipped when the dialog has no window.
                    wl.y = -200;
                    window.setAttributes(wl);
                }
                dialog.show();
            }
            return;
        }
        continueStartup();
    }

    private void continueStartup() {
        tvFuli.setText("检测中...");
        tvDes.setText("一键降温、加速、省电");
        tvTitle.setText("手机降温加速器");
        // The request is made only while the status is 0. It then stores 1 when the device is red,
        // 2 when not, and 3 on error, so once set it is not asked again.
        if(UserDataCacheManager.getInstance().getRedDeviceStatus()==0){
            mSubscriptions.add(ESRetrofitWrapper.getInstance().isRedDevice(mContext).subscribe(new Consumer<RedDeviceCheckResp>() {
                @Override
                public void accept(RedDeviceCheckResp resp) throws Exception {
                    UserDataCacheManager.getInstance().setRedDeviceStatus(resp.isRed?1:2);
                }
            }, new Consumer<Throwable>() {
                @Override
                public void accept(Throwable throwable) throws Exception {
                    UserDataCacheManager.getInstance().setRedDeviceStatus(3);
                }
            }));
        }
        // The ad flow starts at once and does not wait for the device check result.
        startSplashFlow();
    }

    /**
     * 启动开屏广告流程
     */
    private void startSplashFlow() {
        // A cold start always tries the ad; otherwise the cooldown check decides.
        boolean isColdStart = MyApplication.getInstance().consumeColdSplashStart();
        Log.d(TAG, "startSplashFlow: isColdStart=" + isColdStart);
        if (!isColdStart && !shouldShowSplashAd()) {
            Log.d(TAG, "startSplashFlow skip: hot start cooldown active");
            // Skipping the ad still waits 1.2 s before opening the main screen.
            fallbackToMain(1200L);
            return;
        }

        splashAdLoaded = false;
        adSplashManager = new AdSplashManager(this, mSplashContainer, new AdSplashManager.SplashCallback() {
            @Override
            public void onAdLoaded() {
                splashAdLoaded = true;
                Log.d(TAG, "onAdLoaded: extend timeout for render");
                // Rescheduling cancels the 4.5 s load timeout, so after a load the user waits at
                // most 9 s for the ad to appear.
                scheduleSplashTimeout(SPLASH_RENDER_TIMEOUT_MS);
            }

            @Override
            public void onAdShow() {
                // The show time is recorded only when an ad actually appears, which starts the 60
                // s cooldown. The timeout is cancelled so the ad stays until it is dismissed.
                recordSplashShowTime();
                cancelSplashTimeout();
                Log.d(TAG, "onAdShow: splash displayed");
            }

            @Override
            public void onAdDismissed() {
                Log.d(TAG, "onAdDismissed");
                goToMainActivity();
            }

            @Override
            public void onAdFailed() {
                Log.d(TAG, "onAdFailed: splashAdLoaded=" + splashAdLoaded);
                // A failure opens the main screen after 0.8 s, and fallbackToMain also cancels any
                // pending timeout.
                fallbackToMain(800L);
            }
        });

        // The timeout is armed before loading, so a load that never calls back still reaches the
        // main screen after 4.5 s.
        scheduleSplashTimeout(SPLASH_LOAD_TIMEOUT_MS);
        adSplashManager.loadSplashAd();
    }

    private boolean shouldShowSplashAd() {

        // A missing value reads as "0", so the first check passes. Example: last show at 100000 ms
        // and now at 150000 ms gives 50000 < 60000, so the ad is skipped.
        long lastShowTime = Long.parseLong(SpManager.getInstance().get(SP_LAST_SPLASH_SHOW_TIME,"0"));
       return System.currentTimeMillis() - lastShowTime >= SPLASH_COOLDOWN_TIME_MS;
    }

    private void recordSplashShowTime() {
        SpManager.getInstance().put(SP_LAST_SPLASH_SHOW_TIME,String.valueOf(System.currentTimeMillis()));
    }

    private void fallbackToMain(long delayMs) {
        cancelSplashTimeout();
        Log.d(TAG, "fallbackToMain: delayMs=" + delayMs);
        // The timer's single emission opens the main screen. Its disposable is tracked, so leaving
        // the activity first cancels it.
        mSubscriptions.add(Observable.timer(delayMs, TimeUnit.MILLISECONDS)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new DisposableObserver<Long>() {
                    @Override
                    public void onNext(Long aLong) {
                        goToMainActivity();
                    }

                    @Override
                    public void onError(Throwable e) {
                    }

                    @Override
                    public void onComplete() {
                    }
                }));
    }

    private void scheduleSplashTimeout(long timeoutMs) {
        cancelSplashTimeout();
        // timeoutMs is captured only for the log line. When the task fires it opens the main
        // screen, where isJumpMain blocks a second jump.
        splashTimeoutTask = new Runnable() {
            @Override
            public void run() {
                Log.d(TAG, "splash timeout reached: splashAdLoaded=" + splashAdLoaded + ", timeoutMs=" + timeoutMs);
                goToMainActivity();
            }
        };
        // The same Runnable instance must be passed to removeCallbacks to cancel it, which is why
        // it is kept in the field.
        mSplashContainer.postDelayed(splashTimeoutTask, timeoutMs);
    }

    private void cancelSplashTimeout() {
        if (splashTimeoutTask != null) {
            mSplashContainer.removeCallbacks(splashTimeoutTask);
            splashTimeoutTask = null;
        }
    }
    /**
     * 跳转到主页面
     */
    private void goToMainActivity() {
        // isFinish may itself finish the activity. isJumpMain turns every call after the first
        // jump into a no-op.
        if (isFinish() || isJumpMain) {
            return;
        }
        Log.d(TAG, "goToMainActivity");
        isJumpMain = true;
        MainTabActivity.startAct(SplashCSJActivity.this, 0);
        finish();
    }

    public boolean isFinish() {
        // When started from the launcher with ACTION_MAIN but not as the root of its task, it
        // finishes itself and returns true. Any other start returns false.
        if (!isTaskRoot()) {
            if (getIntent().hasCategory(Intent.CATEGORY_LAUNCHER)) {
                String action = getIntent().getAction();
                if (Intent.ACTION_MAIN.equals(action)) {
                    finish();
                    return true;
                }
            }
        }
        return false;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (dialog != null) {
            dialog.dismiss();
            dialog = null;
        }
        cancelSplashTimeout();
        // 清理开屏广告资源
        if (adSplashManager != null) {
            adSplashManager.destroy();
            adSplashManager = null;
        }
        // Disposing each tracked subscription stops the progress ticker, any pending fallback
        // timer and an unfinished device check.
        for(Disposable sp:mSubscriptions){
            if(sp!=null&&!sp.isDisposed()){
                sp.dispose();
            }
        }
        mSubscriptions.clear();
    }

    @Override
    protected AbsBasePresenter createPresenter() {
        // This screen uses no presenter or view interface, so both factory methods return null.
        return null;
    }

    @Override
    protected int getChildContentLayoutRes() {
        return R.layout.activity_csj_splash;
    }

    @Override
    protected IView getIView() {
        return null;
    }
}
