/*
 * Shows a feedback-confirmation screen built on AbsTemplateActivity, which calls the overridden
 * hooks for layout, view setup, title bar, data, view interface and presenter. Its only behavior
 * is closing itself. The close can come from the template title bar's left button, or from the
 * layout's own back image and submit button, whose clicks reach onClicked through
 * FeedbackResultActivity_ViewBinding.
 */
package com.callano.clean.activity.user;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import butterknife.OnClick;

import cn.frank.androidlib.mvp.baseView.activity.AbsTemplateActivity;
import cn.frank.androidlib.mvp.presenter.AbsBasePresenter;
import cn.frank.androidlib.mvp.view.IView;
import cn.frank.androidlib.titlebar.helpImp.CommonTitleBarHelp;

import com.callano.clean.R;
import com.callano.clean.utils.FStatusBarUtil;

public class FeedbackResultActivity extends AbsTemplateActivity {

    private CommonTitleBarHelp mCommonTitleBarHelp;

    /**
     * The Intent carries no extras, so the screen needs no input from its caller.
     */
    public static void startActivity(Context context){
        context.startActivity(new Intent(context,FeedbackResultActivity.class));
    }

    @Override
    protected int getChildContentLayoutRes() {
        return R.layout.act_feedback_result;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        FStatusBarUtil.setTransparentForImageView(this,null);
    }

    @Override
    protected void initTitleBar() {
        // The cast happens only when the template's helper is a CommonTitleBarHelp; otherwise the
        // field stays null and all title-bar setup below is skipped.
        if(mAbsTitleBarHelp instanceof CommonTitleBarHelp){
            mCommonTitleBarHelp = (CommonTitleBarHelp)mAbsTitleBarHelp;
        }
        if(mCommonTitleBarHelp!=null){
            // The template title bar is hidden here, so the visible back control is the layout's
            // own back image handled in onClicked.
            mCommonTitleBarHelp.hiddenTitleBar();
            mCommonTitleBarHelp.setTitle("意见反馈");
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
    protected void initData() {

    }

    @Override
    protected IView getIView() {
        return null;
    }

    @Override
    protected AbsBasePresenter createPresenter() {
        return null;
    }

    @OnClick({R.id.act_feedback_result_iv_back, R.id.act_feedback_result_btn_submit})
    public void onClicked(View view) {
        // Both bound views act the same way: each finishes the activity and returns to the screen
        // that launched it.
        switch (view.getId()) {
            case R.id.act_feedback_result_iv_back:
                finish();
                break;
            case R.id.act_feedback_result_btn_submit:
                finish();
                break;
            default:
                break;
        }

    }
}
