/*
 * Shows a 60-second countdown with a title and description taken from the launching intent.
 * initView reads the extras, hides the ad container, records the current time as the last cooling
 * time and starts a timer. The timer updates the seconds label once a second and closes the screen
 * at zero. initData puts the title and description into their views. The back icon and the back
 * key both post "3" under "SHOW_NEW_REGITER_RED" on RxBus and close the screen. onDestroy cancels
 * the timer.
 */
package com.callano.clean.activity.cooler;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.frank.androidlib.mvp.baseView.activity.AbsTemplateActivity;
import cn.frank.androidlib.mvp.presenter.AbsBasePresenter;
import cn.frank.androidlib.mvp.view.IView;
import cn.frank.androidlib.titlebar.helpImp.CommonTitleBarHelp;
import cn.frank.androidlib.titlebar.options.TitleBarOptions;

import com.callano.clean.R;
import com.callano.clean.common.UserDataCacheManager;
import com.callano.clean.utils.FStatusBarUtil;
import com.hwangjr.rxbus.RxBus;

public class GifResultActivity extends AbsTemplateActivity {

    /*******************抽离titlebar**********************/
    private CommonTitleBarHelp mCommonTitleBarHelp;

    @BindView(R.id.activity_gif_result_tv_time)
    TextView tvTime;

    @BindView(R.id.activity_gif_result_tv_title)
    TextView tvTitle;
    @BindView(R.id.activity_gif_result_tv_des)
    TextView tvDes;

    @BindView(R.id.activity_gif_result_fl_ad)
    FrameLayout flAd;

    private CountDownTimer timer;


    /**
     * Read from the extras with no fallback for null or blank values.
     */
    private String title, des;

    /**
     * Passes title and description as the "title" and "des" extras that initView reads.
     */
    public static void startActivity(Context mContext, String title, String des) {
        Intent intent = new Intent(mContext, GifResultActivity.class);
        intent.putExtra("title", title);
        intent.putExtra("des", des);
        mContext.startActivity(intent);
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

        FStatusBarUtil.setTransparentForImageView(this, null);
        // Hidden here, and nothing in this class shows the container again.
        flAd.setVisibility(View.GONE);

        // 60,000 ms in total, with one tick every 1,000 ms.
        timer = new CountDownTimer(60 * 1000l, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                // unbind nulls tvTime, so a late tick must check it. millisUntilFinished / 1000
                // truncates, e.g. 59,990 ms shows 59.
                if (tvTime != null)
                    tvTime.setText(String.valueOf(millisUntilFinished / 1000));
            }

            @Override
            public void onFinish() {
                // The last tick need not show zero, so onFinish sets "0" before closing the
                // screen.
                if (tvTime != null) {
                    tvTime.setText("0");

                }
                finish();
            }
        };
        timer.start();

        // Stores this session's start time in the shared user cache.
        UserDataCacheManager.getInstance().setLastCoolerTime(System.currentTimeMillis());
    }

    @Override
    protected void initTitleBar() {
        // The bar is hidden only when the base-class helper is a CommonTitleBarHelp.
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

    @Override
    protected int getChildContentLayoutRes() {
        return R.layout.activity_gif_result;
    }

    /**
     * Only the back icon is bound. It posts the same RxBus event as onBackPressed and then closes.
     */
    @OnClick(R.id.activity_gif_result_iv_back)
    public void onClick(View v) {
        RxBus.get().post("SHOW_NEW_REGITER_RED", "3");
        finish();
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        RxBus.get().post("SHOW_NEW_REGITER_RED", "3");
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancelling the timer stops pending ticks and onFinish, which would otherwise call
        // finish() after destruction.
        RxBus.get().unregister(this);
        if (timer != null) {
            timer.cancel();
        }
    }
}
