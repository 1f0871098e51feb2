/*
 * Shows a fixed about screen. After the layout and its views are bound, initData fills the title,
 * version and description with hard-coded strings. initTitleBar sets up the inherited title bar
 * helper with a back action that finishes the activity. onClick handles taps on the back icon and
 * the two policy links, either finishing or opening X5Activity on a bundled asset page. There is
 * no presenter or view contract: both factory methods return null.
 */
package com.callano.clean.activity;

import android.app.DownloadManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.frank.androidlib.mvp.baseView.activity.AbsTemplateActivity;
import cn.frank.androidlib.mvp.presenter.AbsBasePresenter;
import cn.frank.androidlib.mvp.view.IView;
import cn.frank.androidlib.titlebar.helpImp.CommonTitleBarHelp;

import com.callano.clean.R;
import com.callano.clean.utils.FStatusBarUtil;

public class AboutActivity extends AbsTemplateActivity {


    @BindView(R.id.act_about_tv_version)
    TextView tvVersion;
    @BindView(R.id.act_about_tv_title)
    TextView tvTitle;
    @BindView(R.id.act_about_tv_content)
    TextView tvContent;

    private CommonTitleBarHelp mCommonTitleBarHelp;

    private DownloadManager manager;


    /**
     * Launches with a plain explicit intent that carries no extras.
     */
    public static void startActivity(Context context) {
        Intent intent=new Intent(context,AboutActivity.class);
        context.startActivity(intent);
    }


    @Override
    protected void initData() {
        tvTitle.setText("手机降温加速器");

        // The version is a literal, so it does not follow the versionName in the build
        // configuration and has to be edited here.
        tvVersion.setText("v3.7");



        tvContent.setText("手机一键真降温，超强省电神器！\n" +
                "一手机降温一\n【电池省电】一键智能省电，智能监测手机温度，电量，电压，健康状态动态监测\n" +
                "【CPU降温】一键真降温，不再为手机发烫烦恼，手机的降温管家\n" );

    }

    @Override
    protected int getChildContentLayoutRes() {
        return R.layout.act_user_about;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        FStatusBarUtil.setTransparentForImageView(this, null);
    }

    @Override
    protected void initTitleBar() {
        // The cast happens only when the base class supplied a CommonTitleBarHelp; for any other
        // helper the field stays null and the block below is skipped.
        if (mAbsTitleBarHelp instanceof CommonTitleBarHelp)
            mCommonTitleBarHelp = (CommonTitleBarHelp) mAbsTitleBarHelp;

        if (mCommonTitleBarHelp != null) {
            mCommonTitleBarHelp.hiddenTitleBar();
            mCommonTitleBarHelp.setTitle("关于我们");
            mCommonTitleBarHelp.setLeftImageVisibility(View.VISIBLE);
            mCommonTitleBarHelp.setOnLeftClickListener(new CommonTitleBarHelp.LeftClickListener() {
                @Override
                public void onLeftClick(View view) {
                    AboutActivity.this.finish();
                }
            });
        }
    }


    @Override
    protected IView getIView() {
        return null;
    }

    @Override
    protected AbsBasePresenter createPresenter() {
        return null;
    }

    /**
     * One handler serves three views and picks its action by view id; an id not listed falls to
     * default and does nothing.
     */
    @OnClick({R.id.act_cpu_about_iv_back, R.id.act_about_tv_yinsi, R.id.act_about_tv_xieyi})
    public void onClick(View view) {
        switch (view.getId()) {

            case R.id.act_cpu_about_iv_back: {
                finish();
            }
            break;


            case R.id.act_about_tv_yinsi: {
                X5Activity.startAct(mContext, "隐私策略","file:///android_asset/privacy.html");
            }
            break;

            case R.id.act_about_tv_xieyi: {
                X5Activity.startAct(mContext, "用户协议","file:///android_asset/userAgreement.html");
            }
            break;


            default:
                break;
        }
    }
}
