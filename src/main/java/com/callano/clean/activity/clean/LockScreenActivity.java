/*
 * Shows a full-screen clock and battery panel above the keyguard, and swallows the back key so
 * that only tapping tvUnLock closes it. A Handler that reposts itself every second keeps the time
 * and date current, and a broadcast receiver updates the battery percentage. The static isShow
 * flag is set in initData and cleared on unlock and in onDestroy, so other code can tell whether
 * the screen is up. initData finishes at once when MyApplication.isCanGame() is false. onDestroy
 * stops the handler loop and unregisters the receiver that initView registered.
 */
package com.callano.clean.activity.clean;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.BatteryManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import butterknife.BindView;

import cn.frank.androidlib.mvp.baseView.activity.AbsTemplateActivity;
import cn.frank.androidlib.mvp.presenter.AbsBasePresenter;
import cn.frank.androidlib.mvp.view.IView;
import cn.frank.androidlib.titlebar.helpImp.CommonTitleBarHelp;

import com.callano.clean.MyApplication;
import com.callano.clean.R;
import com.callano.clean.utils.DateUtils;

import java.util.Date;

public class LockScreenActivity extends AbsTemplateActivity {

    @BindView(R.id.tvDate)
    TextView tvDate;

    @BindView(R.id.tvTime)
    TextView tvTime;

    @BindView(R.id.tvUnLock)
    TextView tvUnLock;

    @BindView(R.id.tvBatteryPercent)
    TextView tvBatteryPercent;

    @BindView(R.id.tvBatteryTime)
    TextView tvBatteryTime;

    /**
     * Static so it can be read without an instance; true from initData until an unlock tap or
     * onDestroy.
     */
    public static boolean isShow = false;

    private CommonTitleBarHelp mCommonTitleBarHelp;

    @Override
    protected void initData() {
        isShow = true;
        // Starts the clock loop: message 1 is drawn at once, and handleMessage then queues the
        // next one a second later.
        mHandler.sendEmptyMessage(1);
        // When this gate is false the activity finishes right away, and isShow stays true until
        // onDestroy resets it.
        if(!MyApplication.getInstance().isCanGame()){
            finish();
        }
    }

    @Override
    protected void initTitleBar() {
        super.initTitleBar();
        if (mAbsTitleBarHelp instanceof CommonTitleBarHelp) {
            mCommonTitleBarHelp = (CommonTitleBarHelp) mAbsTitleBarHelp;
        }
        if (mCommonTitleBarHelp != null) {
            mCommonTitleBarHelp.hiddenTitleBar();
        }

    }

    /**
     * The empty body swallows the back key, so the screen closes only through the unlock tap or a
     * finish() call.
     */
    @Override
    public void onBackPressed() {
    }

    @Override
    protected int getChildContentLayoutRes() {
        return R.layout.activity_lock_screen;
    }

    @Override
    protected void initView(Bundle bundle) {
        // Paired with unregisterReceiver in onDestroy; dropping either side leaves the
        // registrations out of step.
        registerBatteryReceiver();
        Log.d("LockScreenActivity","initView: ");
        Window window = this.getWindow();
        if(window!=null){
            // show above the keyguard and dismiss it
            window.addFlags(WindowManager.LayoutParams.FLAG_DISMISS_KEYGUARD |
                    WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED);
        }
        // isShow is cleared here as well as in onDestroy, so the flag drops as soon as the user
        // taps unlock.
        tvUnLock.setOnClickListener(v->{
            isShow = false;
            finish();
        });
    }


    private BroadcastReceiver mBatteryLevelReceiver = new BroadcastReceiver(){

        @Override
        public void onReceive(Context context, Intent intent) {
            // The level defaults to 0 when the extra is absent.
            int battery = intent.getIntExtra(BatteryManager.EXTRA_LEVEL, 0);
            // The power connect and disconnect actions pass the filter but are ignored here.
            // ACTION_BATTERY_CHANGED is sticky, so it is delivered as soon as the receiver
            // registers.
            if(Intent.ACTION_BATTERY_CHANGED.equals(intent.getAction())) {
                // percent = level / scale * 100; for example, level 45 with scale 100 gives 45. A
                // missing scale falls back to 0, and float division then yields Infinity or NaN
                // rather than throwing.
                float percents = battery*1f / intent.getIntExtra(BatteryManager.EXTRA_SCALE, 0) * 100;//获取当前电量百分比
                // The view may already be cleared by unbind when a broadcast arrives late.
                if(tvBatteryPercent != null){
                    tvBatteryPercent.setText((int)percents + "%");
                }
            }

        }

    };

    public void registerBatteryReceiver() {
        IntentFilter f = new IntentFilter();
        f.addAction(Intent.ACTION_BATTERY_CHANGED);
        f.addAction(Intent.ACTION_POWER_CONNECTED);
        f.addAction(Intent.ACTION_POWER_DISCONNECTED);
        registerReceiver(mBatteryLevelReceiver, f);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        isShow = false;
        // A null token removes every pending message, which ends the once-a-second loop that would
        // otherwise keep rescheduling itself.
        mHandler.removeCallbacksAndMessages(null);
        unregisterReceiver(mBatteryLevelReceiver);
    }

    @Override
    protected AbsBasePresenter createPresenter() {
        return null;
    }

    @Override
    protected IView getIView() {
        return null;
    }


    /**
     * Created during field initialisation with no Looper argument, so it runs on the thread that
     * builds the activity, the main thread.
     */
    private Handler mHandler = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if(msg.what == 1){
                tvTime.setText(DateUtils.getCurTodayTimeStr());
                tvDate.setText(DateUtils.getCurTodayDateStr() + " " + DateUtils.getWeekOfDate(new Date()));
            }
            // The repost sits outside the what == 1 check, so any message keeps the loop running
            // until onDestroy clears the queue.
            mHandler.sendEmptyMessageDelayed(1,1000);
        }
    };


}
