/*
 * Bottom popup with cancel and submit buttons whose message text comes from its layout, since
 * nothing here writes tvContent. Views are bound in onCreate. Either button dismisses the popup
 * and then reports the choice to the SubmitListener, which has to be set before any tap because
 * onClick calls it without a null check.
 */
package com.callano.clean.widget.dialog;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.callano.clean.R;
import com.lxj.xpopup.core.BottomPopupView;

public class HighPraiseDialogView extends BottomPopupView implements
        View.OnClickListener {

    private Context mContext;

    @BindView(R.id.layout_high_praise_tip_dialog_cancel)
    TextView tvCancel;

    @BindView(R.id.layout_high_praise_tip_dialog_commit)
    TextView tvSubmit;
    @BindView(R.id.layout_high_praise_tip_dialog_content)
    TextView tvContent;


    private SubmitListener submitListener; //提交点击事件
    private String content;

    public HighPraiseDialogView(Context context) {
        super(context);
        this.mContext = context;
    }

    @Override
    @OnClick({R.id.layout_high_praise_tip_dialog_commit, R.id.layout_high_praise_tip_dialog_cancel})
    public void onClick(View view) {
        // Commit maps to onClickSubmit and cancel to onClickCancel; both dismiss before calling
        // back.
        switch (view.getId()) {
            case R.id.layout_high_praise_tip_dialog_commit://提交
                dismiss();
                submitListener.onClickSubmit();
                break;
            case R.id.layout_high_praise_tip_dialog_cancel:
                dismiss();
                submitListener.onClickCancel();
                break;
        }
    }


    @Override
    protected void onCreate() {
        super.onCreate();
        // Only drag-to-close is disabled; closing by back press or outside tap bypasses the
        // listener entirely.
        popupInfo.enableDrag = false;
        ButterKnife.bind(this);
    }

    /**
     * 设置最终监听器
     */
    public void setOnClickSubmitListener(SubmitListener submitListener) {
        this.submitListener = submitListener;
    }

    /**
     * One method fires per button tap; closing any other way fires neither.
     */
    public interface SubmitListener {

        void onClickCancel();

        void onClickSubmit();

    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.layout_high_praise_tips_dialog;
    }


}
