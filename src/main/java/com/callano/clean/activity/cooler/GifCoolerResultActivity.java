/*
 * Runs a 60-second cooling countdown screen. initView reads the title and description extras,
 * falling back to defaults when they are null or blank. It records the current time as the last
 * cooling time and starts a one-second CountDownTimer. Each tick refreshes the seconds label, the
 * progress bar, a percentage hint and a staged tip, and the screen closes itself when time runs
 * out. The back icon and the back key post "3" under "SHOW_NEW_REGITER_RED" on RxBus before
 * closing. The cool button asks for phone-state and storage permissions, then on API 21+ checks
 * usage-stats access through AppOpsManager, re-checking in onActivityResult, before it opens
 * CPUCoolerActivity and closes this screen.
 */
package com.callano.clean.activity.cooler;

import android.Manifest;
import android.app.Activity;
import android.app.AppOpsManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.provider.Settings;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import cn.frank.androidlib.mvp.baseView.activity.AbsTemplateActivity;
import cn.frank.androidlib.mvp.presenter.AbsBasePresenter;
import cn.frank.androidlib.mvp.view.IView;
import cn.frank.androidlib.titlebar.helpImp.CommonTitleBarHelp;
import cn.frank.androidlib.titlebar.options.TitleBarOptions;
import cn.frank.androidlib.utils.ToastUtil;

import com.callano.clean.R;
import com.callano.clean.common.UserDataCacheManager;
import com.callano.clean.utils.FStatusBarUtil;
import com.callano.clean.widget.dialog.OperateTipDialogView;
import com.hwangjr.rxbus.RxBus;
import com.lxj.xpopup.XPopup;
import com.tbruyelle.rxpermissions2.RxPermissions;

import io.reactivex.functions.Consumer;

public class GifCoolerResultActivity extends AbsTemplateActivity {
    /**
     * Countdown length in seconds; it also sets the progress bar maximum and the denominator of
     * the percentage in buildProgressHint.
     */
    private static final int COOL_DOWN_SECONDS = 60;
    /**
     * Request code for the usage-access settings screen; onActivityResult matches it to know the
     * user is coming back from there.
     */
    private static final int MY_PERMISSIONS_REQUEST_PACKAGE_USAGE_STATS = 1101;

    @BindView(R.id.activity_gif_result_tv_time)
    TextView tvTime;
    @BindView(R.id.activity_gif_result_tv_title)
    TextView tvTitle;
    @BindView(R.id.activity_gif_result_tv_des)
    TextView tvDes;
    @BindView(R.id.activity_gif_result_tv_progress_hint)
    TextView tvProgressHint;
    @BindView(R.id.activity_gif_result_tv_benefit)
    TextView tvBenefit;
    @BindView(R.id.activity_gif_result_pb_progress)
    ProgressBar pbProgress;
    @BindView(R.id.activity_gif_result_fl_ad)
    FrameLayout flAd;

    /**
     * Started at the end of initView and cancelled in onDestroy.
     */
    private CountDownTimer timer;
    private CommonTitleBarHelp mCommonTitleBarHelp;

    /**
     * Set in initView from the intent, with fallbacks for missing or blank values, and put into
     * the views by initData.
     */
    private String title;
    private String des;

    /**
     * Passes title and description as the "title" and "des" extras that initView reads back.
     */
    public static void startActivity(Context context, String title, String des) {
        Intent intent = new Intent(context, GifCoolerResultActivity.class);
        intent.putExtra("title", title);
        intent.putExtra("des", des);
        context.startActivity(intent);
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
    protected void initData() {
        tvTitle.setText(title);
        tvDes.setText(des);
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        title = getIntent().getStringExtra("title");
        des = getIntent().getStringExtra("des");
        // trim() makes a whitespace-only extra count as missing, the same as null.
        if (title == null || title.trim().isEmpty()) {
            title = "自然散热";
        }
        if (des == null || des.trim().isEmpty()) {
            // The fallback is the countdown text for the full 60 seconds.
            des = buildCountdownText(COOL_DOWN_SECONDS);
        }
        FStatusBarUtil.setTransparentForImageView(this, null);
        // Hidden here, and nothing in this class shows the container again.
        flAd.setVisibility(View.GONE);
        // Every view is pre-filled with the 60-seconds-left state so the screen is complete before
        // the first tick arrives.
        tvTime.setText(String.valueOf(COOL_DOWN_SECONDS));
        tvDes.setText(buildCountdownText(COOL_DOWN_SECONDS));
        pbProgress.setMax(COOL_DOWN_SECONDS);
        pbProgress.setProgress(0);
        tvProgressHint.setText(buildProgressHint(COOL_DOWN_SECONDS));
        tvBenefit.setText(buildBenefitText(COOL_DOWN_SECONDS));
        // 60 * 1000L gives 60,000 ms in total, with one tick every 1,000 ms.
        timer = new CountDownTimer(COOL_DOWN_SECONDS * 1000L, 1000L) {
            @Override
            public void onTick(long millisUntilFinished) {
                // Integer division truncates, so 59,990 ms left shows as 59.
                long secondsRemaining = millisUntilFinished / 1000L;
                // unbind sets the bound views to null, so a tick that arrives after teardown must
                // check each one.
                if (tvTime != null) {
                    tvTime.setText(String.valueOf(secondsRemaining));
                }
                if (tvDes != null) {
                    tvDes.setText(buildCountdownText(secondsRemaining));
                }
                if (pbProgress != null) {
                    // Progress counts elapsed seconds, e.g. 45 left gives 60 - 45 = 15 of 60.
                    pbProgress.setProgress((int) (COOL_DOWN_SECONDS - secondsRemaining));
                }
                if (tvProgressHint != null) {
                    tvProgressHint.setText(buildProgressHint(secondsRemaining));
                }
                if (tvBenefit != null) {
                    tvBenefit.setText(buildBenefitText(secondsRemaining));
                }
            }

            @Override
            public void onFinish() {
                // The last tick need not land on zero, so onFinish forces the completed state
                // before closing the screen.
                if (tvTime != null) {
                    tvTime.setText("0");
                }
                if (pbProgress != null) {
                    pbProgress.setProgress(COOL_DOWN_SECONDS);
                }
                if (tvProgressHint != null) {
                    tvProgressHint.setText("冷却进度 100%");
                }
                if (tvBenefit != null) {
                    tvBenefit.setText("本轮散热等待已完成，正在为你返回");
                }
                if (tvDes != null) {
                    tvDes.setText("本轮自然散热引导已完成，即将返回上一页");
                }
                finish();
            }
        };
        timer.start();
        // Stores the start time of this cooling session in the shared user cache.
        UserDataCacheManager.getInstance().setLastCoolerTime(System.currentTimeMillis());
    }

    @Override
    protected void initTitleBar() {
        // The base-class helper is used only when it is a CommonTitleBarHelp, and the bar is then
        // hidden because the layout has its own back icon.
        if (this.mAbsTitleBarHelp instanceof CommonTitleBarHelp) {
            mCommonTitleBarHelp = (CommonTitleBarHelp) this.mAbsTitleBarHelp;
        }
        if (this.mCommonTitleBarHelp != null) {
            this.mCommonTitleBarHelp.hiddenTitleBar();
        }
    }

    @Override
    public TitleBarOptions getTitleBarOptions() {
        return null;
    }

    @Override
    protected int getChildContentLayoutRes() {
        return R.layout.activity_gif_cooler_result;
    }

    /**
     * The back icon and the cool button both come here through the debounced listeners set up in
     * the binding class.
     */
    @OnClick({R.id.activity_gif_result_iv_back, R.id.activity_gif_result_tv_cooler})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.activity_gif_result_iv_back:
                // Posts the same RxBus event as onBackPressed before closing.
                RxBus.get().post("SHOW_NEW_REGITER_RED", "3");
                finish();
                break;
            case R.id.activity_gif_result_tv_cooler:
                toCooler();
                break;
        }
    }

    private void toCooler() {
        // The cast requires mContext to be an Activity for RxPermissions to attach to.
        RxPermissions rxPermissions = new RxPermissions((Activity) mContext);
        rxPermissions.setLogging(true);
        // For several permissions the request emits a single Boolean that is true only when all
        // three are granted. On false, a toast is shown and this app's details page in system
        // settings is opened.
        rxPermissions.request(Manifest.permission.READ_PHONE_STATE, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE)
                .subscribe(new Consumer<Boolean>() {
                    @Override
                    public void accept(Boolean aBoolean) throws Exception {
                        if(aBoolean){
                            doCooler();
                        }else{
                            ToastUtil.showMidleToast("请先开启存储相关权限");
                            Intent localIntent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                            localIntent.setData(Uri.parse("package:" + mContext.getPackageName()));
                            startActivity(localIntent);
                        }
                    }
                });
    }

    private void doCooler(){
        // The usage-access check runs only on API 21+, and older devices go straight to
        // CPUCoolerActivity.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            boolean flag = hasPermission();
            if (!flag) {
                // Confirming opens the usage-access settings for a result, and cancelling does
                // nothing, so the screen and its countdown stay as they are.
                OperateTipDialogView view = new OperateTipDialogView(mContext, "温馨提示","请先开启使用情况访问权限");
                view.setOnClickSubmitListener(new OperateTipDialogView.SubmitListener() {
                    @Override
                    public void onClickSubmit() {
                        startActivityForResult(new Intent(Settings.ACTION_USAGE_ACCESS_SETTINGS),MY_PERMISSIONS_REQUEST_PACKAGE_USAGE_STATS);
                    }

                    @Override
                    public void onClickCancel() {

                    }
                });
                new XPopup.Builder(getContext()).asCustom(view).show();
            }else{
                // finish() removes this screen after the cooler screen starts.
                CPUCoolerActivity.startAct(mContext);
                finish();
            }
        } else {
            CPUCoolerActivity.startAct(mContext);
            finish();
        }
    }

    @Override
    public void onActivityResult(final int requestCode, final int resultCode, final Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // resultCode is not used; the grant is read again from AppOpsManager, showing a toast if
        // it is still missing and otherwise going on to the cooler screen.
        if (requestCode == MY_PERMISSIONS_REQUEST_PACKAGE_USAGE_STATS) {
            if (!hasPermission()) {
                Toast.makeText(mContext, "请先授权查看使用记录", Toast.LENGTH_SHORT).show();
            } else {
                CPUCoolerActivity.startAct(mContext);
                finish();
            }
        }
    }

    // Checks whether usage access has been granted to this app
    private boolean hasPermission() {
        AppOpsManager appOps = (AppOpsManager) mContext.getSystemService(Context.APP_OPS_SERVICE);
        int mode = 0;
        // From API 21 on, the AppOps check replaces the starting 0 (MODE_ALLOWED).
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // checkOpNoThrow returns a mode instead of throwing, and any mode other than
            // MODE_ALLOWED, including MODE_DEFAULT, counts as not granted.
            mode = appOps.checkOpNoThrow(AppOpsManager.OPSTR_GET_USAGE_STATS,
                    android.os.Process.myUid(), mContext.getPackageName());
        }
        return mode == AppOpsManager.MODE_ALLOWED;
    }

    private String buildCountdownText(long remainingSeconds) {
        return remainingSeconds + " 秒后可达到更明显的降温体感，请耐心等待";
    }

    private String buildProgressHint(long remainingSeconds) {
        long passedSeconds = COOL_DOWN_SECONDS - remainingSeconds;
        // Elapsed share in whole percent, e.g. 15 left gives 45 * 100 / 60 = 75. min caps the
        // result at 100.
        long progress = Math.min(100L, passedSeconds * 100L / COOL_DOWN_SECONDS);
        return "冷却进度 " + progress + "%";
    }

    private String buildBenefitText(long remainingSeconds) {
        // Three stages by seconds left: 60 to 41 shows the first tip, 40 to 21 the second, and 20
        // or fewer the last.
        if (remainingSeconds > 40L) {
            return "建议暂时停止游戏、视频和充电，帮助机身更快散热";
        }
        if (remainingSeconds > 20L) {
            return "当前正在持续降温，保持息屏或轻度使用效果更明显";
        }
        return "已经接近完成，再等待一会儿会获得更好的降温体感";
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Same RxBus post as the back icon.
        RxBus.get().post("SHOW_NEW_REGITER_RED", "3");
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancelling the timer stops pending ticks and onFinish, which would otherwise call
        // finish() on a destroyed activity.
        RxBus.get().unregister(this);
        if (timer != null) {
            timer.cancel();
        }
    }
}
