/*
 * Runs a WeChat-authorised login. The login button requires the agreement checkbox, then requests
 * READ_PHONE_STATE, then checks for the WeChat app and the manifest channel before sending an
 * authorisation request through the application's WeChat API. The reply is not returned to this
 * class directly; it arrives as an RxBus event tagged WX_CALLBACK, which is why the activity
 * registers on the bus in initView and unregisters in onDestroy. On success the reply's code is
 * exchanged with the server for login data. That data is cached, MainTabActivity is opened, and
 * this screen finishes.
 */
package com.callano.clean.activity;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.frank.androidlib.mvp.baseView.activity.AbsTemplateActivity;
import cn.frank.androidlib.mvp.presenter.AbsBasePresenter;
import cn.frank.androidlib.mvp.view.IView;
import cn.frank.androidlib.titlebar.helpImp.CommonTitleBarHelp;
import cn.frank.androidlib.titlebar.options.TitleBarOptions;
import cn.frank.androidlib.utils.ToastUtil;

import com.callano.clean.MyApplication;
import com.callano.clean.R;
import com.callano.clean.common.UserDataCacheManager;
import com.callano.clean.data.entity.LoginDataInfo;
import com.callano.clean.net.ESRetrofitUtil;
import com.callano.clean.net.ESRetrofitWrapper;
import com.callano.clean.net.req.CommonLoginRequest;
import com.callano.clean.utils.DividerUtil;
import com.callano.clean.utils.FStatusBarUtil;
import com.callano.clean.widget.recy.DividerDecoration;
import com.hwangjr.rxbus.RxBus;
import com.hwangjr.rxbus.annotation.Subscribe;
import com.hwangjr.rxbus.annotation.Tag;
import com.hwangjr.rxbus.thread.EventThread;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

public class LoginActivity extends AbsTemplateActivity {

    private CommonTitleBarHelp mCommonTitleBarHelp;

    @BindView(R.id.act_login_ll_rcLucky)
    LinearLayout llLucky;
    @BindView(R.id.act_login_ll_newTips)
    LinearLayout llNewTips;

    private Disposable mDisposable;

    @BindView(R.id.act_login_cb_agree)
    CheckBox checkBox;
    @BindView(R.id.act_login_rcLucky)
    RecyclerView recyclerView;
    @BindView(R.id.act_login_tv_noLetters)
    TextView tvNoLetters;
    /**
     * Empty until initData reads the manifest; wxSignIn refuses to proceed while it is still
     * empty.
     */
    private String channelNumber="";


    /**
     * 启动方法
     */
    public static void startAct(final Context mContext) {
        Intent intent = new Intent(mContext, LoginActivity.class);
        mContext.startActivity(intent);
    }

    @Override
    public TitleBarOptions getTitleBarOptions() {
        return null;
    }

    @Override
    protected void initData() {
        // The channel is the manifest's CHANNEL meta-data.
        try {
            // If the application has no meta-data bundle, metaData is null and the resulting
            // exception is swallowed, leaving channelNumber empty. The user then gets the
            // initialisation-failure toast on login instead of a crash.
            channelNumber = getPackageManager().getApplicationInfo(getPackageName(), PackageManager.GET_META_DATA).metaData.getString("CHANNEL");
        } catch (Exception e) {
        }
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        FStatusBarUtil.setTransparentForImageView(this, null);
        // Registration makes onWxCallBack reachable. It must stay paired with the unregister in
        // onDestroy, or the bus would keep delivering events to a destroyed activity.
        RxBus.get().register(this);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false);
        recyclerView.setLayoutManager(linearLayoutManager);
        DividerDecoration linnerDivider = DividerUtil.linnerDivider(mContext, R.dimen.dp_0, R.color.transparent);
        recyclerView.addItemDecoration(linnerDivider);
    }


    @Override
    protected void initTitleBar() {
        if (mAbsTitleBarHelp instanceof CommonTitleBarHelp)
            mCommonTitleBarHelp = (CommonTitleBarHelp) mAbsTitleBarHelp;

        if (mCommonTitleBarHelp != null) {
            mCommonTitleBarHelp.hiddenTitleBar();
        }
    }

    @Override
    protected int getChildContentLayoutRes() {
        return R.layout.activity_login;
    }


    @Override
    protected IView getIView() {
        return null;
    }

    @Override
    protected AbsBasePresenter createPresenter() {
        return null;
    }


    @OnClick({R.id.act_login_ll_btnLogin, R.id.act_login_tvXieYi, R.id.act_login_tvYinSi, R.id.act_login_llXieYi})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.act_login_ll_btnLogin:
                // The agreement box gates login. Returning here skips signIn entirely, so no
                // permission prompt appears until the user has agreed.
                if (!checkBox.isChecked()) {
                    ToastUtil.showMidleToast("请先阅读并同意协议！");
                    return;
                }
                signIn();
                break;

            case R.id.act_login_tvXieYi:

                X5Activity.startAct(mContext, "用户协议", "file:///android_asset/userAgreement.html");
                break;

            case R.id.act_login_tvYinSi:
                X5Activity.startAct(mContext, "隐私策略", "file:///android_asset/privacy.html");
                break;

            case R.id.act_login_llXieYi:
                // Tapping the whole agreement row flips the checkbox, so the user need not hit the
                // small box itself.
                checkBox.setChecked(!checkBox.isChecked());
                break;
            default:

                break;
        }
    }

    private void signIn() {
        // RxPermissions is built from an Activity, so mContext has to be one here.
        RxPermissions rxPermissions = new RxPermissions((Activity) mContext);
        rxPermissions.setLogging(true);
        // Emits true only when the permission is granted. A denial shows a toast and stops,
        // leaving the user on this screen to try again.
        rxPermissions.request(Manifest.permission.READ_PHONE_STATE).subscribe(new Consumer<Boolean>() {
            @Override
            public void accept(Boolean aBoolean) throws Exception {
                if (aBoolean) {
                    wxSignIn();
                } else {
                    ToastUtil.showMidleToast("为了更精准的为您展示有效内容，您需要先开启获取手机信息相关权限!");
                }
            }
        });
    }

    private void wxSignIn() {
        // Both early exits run before the loading dialog is shown, so they have nothing to clean
        // up.
        if (!MyApplication.getInstance().getWXApi().isWXAppInstalled()) {
            ToastUtil.showMidleToast("请安装微信后重试！");
            return;
        }
        if (TextUtils.isEmpty(channelNumber)){
            ToastUtil.showMidleToast("初始化失败，请退出重试");
            return;
        }
        showLoadDialog();
        final SendAuth.Req req = new SendAuth.Req();
        // snsapi_userinfo asks for a code that the server can exchange for the user's profile. The
        // state value is echoed back in the reply but is not checked in onWxCallBack.
        req.scope = "snsapi_userinfo";
        req.state = "wechat_sdk_demo_test";
        // false means the request never reached WeChat, so no WX_CALLBACK event will arrive to
        // close the dialog; it is hidden here instead.
        boolean sent = MyApplication.getInstance().getWXApi().sendReq(req);
        if (!sent)
            hideLoadDialog();
    }


    @Override
    protected void onPause() {
        super.onPause();

    }

    @Override
    protected void onResume() {
        super.onResume();
        reportAppStart();

    }


    /**
     * Receives the WeChat reply posted under the WX_CALLBACK tag. It is delivered on the main
     * thread, so the dialog and toasts can be touched directly.
     */
    @Subscribe(
            tags = {
                    @Tag("WX_CALLBACK")
            }, thread = EventThread.MAIN_THREAD
    )
    public void onWxCallBack(BaseResp resp) {
        if (resp == null)
            return;
        switch (resp.errCode) {
            case BaseResp.ErrCode.ERR_OK:
                // On success the reply is treated as a SendAuth.Resp, matching the SendAuth.Req
                // sent in wxSignIn. Its code is what the server exchanges for the login data.
                String code = ((SendAuth.Resp) resp).code;
                CommonLoginRequest commonLoginRequest = new CommonLoginRequest();
                commonLoginRequest.code = code;
                commonLoginRequest.channelNumber=channelNumber;
                commonLoginRequest.appName="cooler";
                // The subscription is added to the inherited mSubscriptions, so it is tracked with
                // the activity's other work.
                mSubscriptions.add(ESRetrofitWrapper.getInstance().doAppCommonLogin(commonLoginRequest).subscribe(new Consumer<LoginDataInfo>() {
                    @Override
                    public void accept(LoginDataInfo loginInfoEntity) throws Exception {
                        onLoginSuccess(loginInfoEntity);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        // Server-reported errors keep their own code and message. Any other
                        // throwable, such as a network failure, is passed on with code -1 and its
                        // message.
                        if (throwable instanceof ESRetrofitUtil.APIException) {
                            onLoginFail(((ESRetrofitUtil.APIException) throwable).code, ((ESRetrofitUtil.APIException) throwable).message);
                        } else {
                            onLoginFail("-1", throwable.getMessage());
                        }
                    }
                }));
                break;
            case BaseResp.ErrCode.ERR_USER_CANCEL:
                hideLoadDialog();
                ToastUtil.showMidleToast("登录被取消！");
                break;
            case BaseResp.ErrCode.ERR_AUTH_DENIED:
                hideLoadDialog();
                ToastUtil.showMidleToast("登录被拒绝！");
                break;
            // Any other error code just closes the dialog without a message.
            default:
                hideLoadDialog();
                break;
        }
    }


    /**
     * errorCode is not used; only the message reaches the user.
     */
    private void onLoginFail(String errorCode, final String errorString) {
        hideLoadDialog();
        ToastUtil.show(errorString);
    }

    private void onLoginSuccess(LoginDataInfo entity) {
        hideLoadDialog();
        // The login info and checkpoint are cached before MainTabActivity is started.
        UserDataCacheManager.getInstance().saveLoginInfo(entity);
        UserDataCacheManager.getInstance().setCheckpoint(entity.info.videoRedNumber);
        // Position 4 has no tab of its own. MainTabActivity.showTab sends it to its default
        // branch, which opens the first tab.
        MainTabActivity.startAct(mContext,4);
        // Finishing removes the login screen, so it is not left beneath the main screen.
        finish();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onDestroy() {
        RxBus.get().unregister(this);
        super.onDestroy();

        if (mDisposable != null && mDisposable.isDisposed()) {
            mDisposable.dispose();
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    private void reportAppStart() {
    }


}
