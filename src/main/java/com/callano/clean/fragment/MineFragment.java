/*
 * Shows the settings screen: it binds a notify switch and a tip label, keeps the switch in step
 * with the cached notify preference, and starts or stops BatteryService as the switch changes.
 * Taps on two rows open the about and feedback screens. There is no presenter or view interface,
 * so both factory methods return null.
 */
package com.callano.clean.fragment;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.Switch;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.OnClick;

import cn.frank.androidlib.mvp.baseView.fragment.AbsTemplateTitleBarFragment;
import cn.frank.androidlib.mvp.presenter.AbsBasePresenter;
import cn.frank.androidlib.mvp.view.IView;

import com.callano.clean.MyApplication;
import com.callano.clean.R;
import com.callano.clean.activity.AboutActivity;
import com.callano.clean.activity.user.FeedbackActivity;
import com.callano.clean.common.UserDataCacheManager;
import com.callano.clean.service.BatteryService;

public class MineFragment extends AbsTemplateTitleBarFragment {
    @BindView(R.id.activity_setting_switch_notify)
    Switch aSwitch;
    @BindView(R.id.tv2)
    TextView tvTip;


    @Override
    protected int getChildViewLayoutRes() {
        return R.layout.frag_mine;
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
    protected void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        tvTip.setText("手机降温加速器");
        // The switch is set from the cache before the listener is attached, so this first
        // setChecked does not start or stop the service.
        aSwitch.setChecked(UserDataCacheManager.getInstance().getNotify());
        aSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
                UserDataCacheManager.getInstance().setNotify(isChecked);
                // Reading the value back makes the switch show what the cache actually holds; when
                // it equals isChecked, setChecked changes nothing and the listener is not called
                // again.
                aSwitch.setChecked(UserDataCacheManager.getInstance().getNotify());
                Intent intent = new Intent(mContext, BatteryService.class);
                if (isChecked) {
                    // From Android O on, a service started here must run in the foreground, so it
                    // goes through startForegroundService; older versions use a plain start from
                    // the application context.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                        ContextCompat.startForegroundService(mContext, intent);
                    } else {
                        MyApplication.getInstance().startService(intent);
                    }
                } else {
                    mContext.stopService(intent);
                }
            }
        });
    }

    @Override
    protected void lazyLoad() {
        // isInit, isVisible and isLoad come from the base class; this fragment only marks itself
        // loaded the first time it is both initialised and visible, with no other work.
        if (!isInit || !isVisible) {
            return;
        }
        if (isLoad) {
            return;
        }
        isLoad = true;
    }


    @OnClick({R.id.llComment, R.id.llAbout})
    public void onClick(View view) {
        // Ids other than the two rows fall through with no action.
        switch (view.getId()) {
            case R.id.llAbout:
                startActivity(new Intent(requireContext(), AboutActivity.class));
                break;
            case R.id.llComment:
                startActivity(new Intent(requireContext(), FeedbackActivity.class));
                break;
        }
    }

}
