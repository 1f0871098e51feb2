/*
 * Shows a 60-second cool-down countdown and closes itself when it ends. A CountDownTimer ticks
 * once a second. Each tick updates the number, the progress bar and three texts, and two of those
 * texts are chosen by bands of remaining seconds. onFinish writes the final texts and calls
 * finish(). The back and done buttons close the screen early, and onDestroy cancels the timer so
 * no further ticks run.
 */
package com.callano.clean.activity.cooler;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.View;
import android.widget.FrameLayout;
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
import com.hwangjr.rxbus.RxBus;

public class CPUCoolerResultActivity extends AbsTemplateActivity {

    /**
     * Sets the timer length, the progress bar maximum and the divisor of the percentage.
     */
    private static final int COOL_DOWN_SECONDS = 60;

    @BindView(R.id.layout_cpu_cooler_result_tv_time)
    TextView tvTime;

    @BindView(R.id.layout_cpu_cooler_result_pb)
    ProgressBar pbCoolDown;

    @BindView(R.id.layout_cpu_cooler_result_tv_hint)
    TextView tvHint;

    @BindView(R.id.layout_cpu_cooler_result_tv_progress_hint)
    TextView tvProgressHint;

    @BindView(R.id.layout_cpu_cooler_result_tv_benefit)
    TextView tvBenefit;

    @BindView(R.id.activit_cpu_cooler_result_fl_ad)
    FrameLayout flAd;

    private CommonTitleBarHelp mCommonTitleBarHelp;

    private CountDownTimer timer;

    public static void startActivity(Context context) {
        Intent intent = new Intent(context, CPUCoolerResultActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected void initData() {

    }

    @Override
    protected int getChildContentLayoutRes() {
        return R.layout.activity_cpu_cooler_result;
    }

    @Override
    protected void initView(Bundle bundle) {
        FStatusBarUtil.setTransparentForImageView(this, null);

        flAd.setVisibility(View.GONE);
        // Draws the starting state (0 progress, 60 shown) before the first tick arrives.
        pbCoolDown.setMax(COOL_DOWN_SECONDS);
        pbCoolDown.setProgress(0);
        tvTime.setText(String.valueOf(COOL_DOWN_SECONDS));
        tvHint.setText(buildHintText(COOL_DOWN_SECONDS));
        tvProgressHint.setText(buildProgressHint(COOL_DOWN_SECONDS));
        tvBenefit.setText(buildBenefitText(COOL_DOWN_SECONDS));

        // Runs for 60 000 ms with 1 000 ms ticks; the first onTick fires close to the start.
        timer = new CountDownTimer(COOL_DOWN_SECONDS * 1000L, 1000L) {
            @Override
            public void onTick(long millisUntilFinished) {
                // Integer division floors the value, so 45 700 ms left shows 45.
                long seconds = millisUntilFinished / 1000L;
                tvTime.setText(String.valueOf(seconds));
                // Progress is the elapsed seconds; for example, 45 remaining gives 15 of 60.
                pbCoolDown.setProgress(COOL_DOWN_SECONDS - (int) seconds);
                tvHint.setText(buildHintText(seconds));
                tvProgressHint.setText(buildProgressHint(seconds));
                tvBenefit.setText(buildBenefitText(seconds));
            }

            @Override
            public void onFinish() {
                tvTime.setText("0");
                pbCoolDown.setProgress(COOL_DOWN_SECONDS);
                tvHint.setText("本轮自然散热已完成");
                tvProgressHint.setText("冷却进度 100%");
                tvBenefit.setText("本轮等待已完成，正在为你返回");
                finish();
            }
        };
        timer.start();
    }

    /**
     * Unlike LockScreenActivity, this does not call super.initTitleBar(); it only hides the bar
     * when the helper is a CommonTitleBarHelp.
     */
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
    public TitleBarOptions getTitleBarOptions() {
        return null;
    }

    /**
     * Both ids arrive here, and every click simply finishes, so v is not inspected.
     */
    @OnClick({R.id.activity_cpu_cooler_result_iv_back, R.id.activity_cpu_cooler_result_tv_done})
    public void onClick(View v) {
        finish();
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
    protected void onDestroy() {
        super.onDestroy();
        RxBus.get().unregister(this);
        // Cancelling stops later ticks from touching released views and stops onFinish from
        // calling finish() again.
        if (timer != null) {
            timer.cancel();
        }
    }

    /**
     * Bands: above 40 gives the first text, 21 to 40 the second, and 20 or below the third. For
     * example, 41, 40 and 20 each land in a different band.
     */
    private String buildHintText(long remainingSeconds) {
        if (remainingSeconds > 40) {
            return "建议先锁屏静置，减少持续发热";
        }
        if (remainingSeconds > 20) {
            return "尽量暂停充电、游戏或视频播放";
        }
        return "继续放在通风处，等待自然散热";
    }

    private String buildProgressHint(long remainingSeconds) {
        // (60 − r) × 100 / 60, truncated; r = 45 gives 25, and r = 59 gives 1.
        int progress = (int) ((COOL_DOWN_SECONDS - remainingSeconds) * 100f / COOL_DOWN_SECONDS);
        // The clamp keeps the value within 0–100 even if remaining is above 60 or negative.
        progress = Math.max(0, Math.min(100, progress));
        return "冷却进度 " + progress + "%";
    }

    /**
     * Uses the same 40 and 20 second cut-offs as buildHintText, so both texts change together.
     */
    private String buildBenefitText(long remainingSeconds) {
        if (remainingSeconds > 40) {
            return "先让高负载完全停下来，温度会开始回落";
        }
        if (remainingSeconds > 20) {
            return "继续等待这一段，机身发热感会更缓和";
        }
        return "快完成了，再等一会儿就能达到更明显的降温体感";
    }
}
