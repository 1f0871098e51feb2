/*
 * Shows the user settings screen and its account actions. On init and again on every resume, it
 * reads the cached UserInfo from UserDataCacheManager and shows the nickname and avatar, falling
 * back to a bundled default head image. Row clicks arrive in onViewClicked through
 * UserSetActivity_ViewBinding, which also assigns civHeadImg and tvName. Logout and account
 * cancellation both ask for confirmation in an XPopup dialog first. Cancellation then calls the
 * server through ESRetrofitWrapper and logs out locally only if that succeeds. Other rows open the
 * about screen, join a QQ group or close the screen.
 */
package com.callano.clean.activity.user;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.frank.androidlib.imageloader.CommonImageLoader;
import cn.frank.androidlib.mvp.baseView.activity.AbsTemplateActivity;
import cn.frank.androidlib.mvp.presenter.AbsBasePresenter;
import cn.frank.androidlib.mvp.view.IView;
import cn.frank.androidlib.titlebar.helpImp.CommonTitleBarHelp;
import cn.frank.androidlib.utils.ToastUtil;
import cn.frank.androidlib.widget.CircleImageView;

import com.callano.clean.R;
import com.callano.clean.activity.AboutActivity;
import com.callano.clean.common.UserDataCacheManager;
import com.callano.clean.data.entity.UserInfo;
import com.callano.clean.net.ESRetrofitWrapper;
import com.callano.clean.utils.FStatusBarUtil;
import com.callano.clean.utils.QQUtils;
import com.callano.clean.widget.dialog.DoubleTipsDialogView;
import com.lxj.xpopup.XPopup;

import io.reactivex.functions.Consumer;

import java.util.List;

public class UserSetActivity extends AbsTemplateActivity {
    private static final int REQUEST_CODE_PHOTOCHOOSE = 23;
    /**
     * Bound fields are package-private rather than private because UserSetActivity_ViewBinding
     * assigns them directly.
     */
    @BindView(R.id.act_user_set_civ_headImg)
    CircleImageView civHeadImg;
    @BindView(R.id.act_user_set_tv_name)
    TextView tvName;
    private String filePath;
    private final Uri HeadPhotoUri = null;
    private String uploadPath;
    private String name;
    private boolean noticeFlg;
    private List<Uri> mSelected;
    private CommonTitleBarHelp mCommonTitleBarHelp;

    /**
     * The Intent carries no extras; the screen gets everything it shows from the user cache.
     */
    public static void startActivity(Context context) {
        context.startActivity(new Intent(context, UserSetActivity.class));
    }

    @Override
    protected int getChildContentLayoutRes() {
        return R.layout.act_user_set;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        FStatusBarUtil.setTransparentForImageView(this,null);
    }

    @Override
    protected void initTitleBar() {
        // The cast happens only when the template's helper is a CommonTitleBarHelp; otherwise the
        // field stays null and the title-bar setup is skipped.
        if(mAbsTitleBarHelp instanceof CommonTitleBarHelp){
            mCommonTitleBarHelp = (CommonTitleBarHelp)mAbsTitleBarHelp;
        }
        if(mCommonTitleBarHelp!=null){
            // The template title bar is hidden, so the layout's own back image, handled in
            // onViewClicked, is the visible way back.
            mCommonTitleBarHelp.hiddenTitleBar();
            mCommonTitleBarHelp.setTitle("基础设置");
            mCommonTitleBarHelp.setLeftImageVisibility(View.VISIBLE);
            mCommonTitleBarHelp.setOnLeftClickListener(new CommonTitleBarHelp.LeftClickListener() {
                @Override
                public void onLeftClick(View view) {
                    finish();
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

    @Override
    public void initData() {
        loadUserInfo();
    }

    private void loadUserInfo() {
        // Loading is only a read of the local cache, so no network request is made to fill the
        // screen.
        showUserInfo();
    }


    private void showUserInfo() {
        UserInfo userInfo = UserDataCacheManager.getInstance().getUserInfo();
        // With no cached user, for example after logout, the method returns before touching the
        // views, leaving them as the layout defines.
        if (userInfo == null) return;
        name = userInfo.nickname;
        filePath = userInfo.avatar;
        // A null or empty avatar path sets the default image directly. Otherwise the loader shows
        // the default while loading and again on error, so a bad URL also ends on the default.
        if (!TextUtils.isEmpty(filePath)) {
            CommonImageLoader.getInstance()
                    .load(filePath)
                    .error(R.mipmap.icon_defaut_head)
                    .placeholder(R.mipmap.icon_defaut_head)
                    .into(civHeadImg);
        }else{
            civHeadImg.setImageResource(R.mipmap.icon_defaut_head);
        }

        // A null nickname shows as empty text, since TextView treats null text as an empty string.
        tvName.setText(name);

    }

    @Override
    protected void onResume() {
        // Re-reading on resume picks up nickname or avatar changes made while this screen was
        // paused. On first start, initData and onResume both fill the views from the same cache.
        super.onResume();
        showUserInfo();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    private void logout(){
        DoubleTipsDialogView dialogView = new DoubleTipsDialogView(mContext, "您确定退出登录？");
        // Submit logs out through UserDataCacheManager with mContext; cancel runs no code.
        dialogView.setOnClickSubmitListener(new DoubleTipsDialogView.SubmitListener() {
            @Override
            public void onClickSubmit() {
                UserDataCacheManager.getInstance().logout(mContext);
            }

            @Override
            public void onClickCancel() {

            }
        });
        new XPopup.Builder(getContext())
                .asCustom(dialogView)
                .show();
    }

    private void cancellation(){
        DoubleTipsDialogView dialogView = new DoubleTipsDialogView(mContext, "您确定要注销？");
        dialogView.setOnClickSubmitListener(new DoubleTipsDialogView.SubmitListener() {
            @Override
            public void onClickSubmit() {
                // The loading dialog is shown before the request and hidden in both callbacks, so
                // it stays up until the server answers or fails.
                showLoadDialog();
                // The local logout happens only in the success callback, so a failed cancellation
                // leaves the user logged in and shows the error message in a toast instead. The
                // subscription is kept in the template's mSubscriptions.
                mSubscriptions.add(ESRetrofitWrapper.getInstance().cancellation()
                        .subscribe(new Consumer<Object>() {
                            @Override
                            public void accept(Object object) throws Exception {
                                hideLoadDialog();
                                UserDataCacheManager.getInstance().logout(mContext);
                            }
                        }, new Consumer<Throwable>() {
                            @Override
                            public void accept(Throwable throwable) throws Exception {
                                hideLoadDialog();
                                ToastUtil.showMidleToast(throwable.getMessage());
                            }
                        }));

            }

            @Override
            public void onClickCancel() {

            }
        });
        new XPopup.Builder(getContext())
                .asCustom(dialogView)
                .show();
    }

    @OnClick({R.id.act_user_set_ll_headImg,R.id.act_user_set_ll_name,R.id.act_user_set_iv_back,
            R.id.act_user_set_tv_logout,R.id.act_user_set_ll_cancellation,R.id.act_user_set_ll_officeKeFu,
            R.id.act_user_set_ll_about})
    public void onViewClicked(View view) {
        // Back closes the screen and about opens AboutActivity. The customer-service row hands a
        // fixed group key to QQUtils.joinQQGroup. The cancellation and logout rows each open their
        // confirmation dialog before anything changes.
        switch (view.getId()) {
            case R.id.act_user_set_iv_back:
                finish();
                break;
            case R.id.act_user_set_ll_about:
                AboutActivity.startActivity(mContext);
                break;
            case R.id.act_user_set_ll_officeKeFu:
                QQUtils.joinQQGroup(mContext,"SNuPVJWrt04b8MXLymceE6wnSIb4_zFc");
                break;
            case R.id.act_user_set_ll_cancellation:
                cancellation();
                break;
            case R.id.act_user_set_tv_logout:
                logout();
                break;
            default:
                break;
        }
    }
}
