/*
 * Bottom popup that shows a caller-supplied message with cancel and submit buttons. The message is
 * held from construction and written into tvContent in onCreate once the views are bound. Either
 * button dismisses the popup and then calls the matching SubmitListener method.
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

public class DoubleTipsDialogView extends BottomPopupView implements
        View.OnClickListener {

    private Context mContext;

    @BindView(R.id.layout_double_tip_dialog_cancel)
    TextView tvCancel;

    @BindView(R.id.layout_double_tip_dialog_commit)
    TextView tvSubmit;
    @BindView(R.id.layout_double_tip_dialog_content)
    TextView tvContent;


    private SubmitListener submitListener; //提交点击事件
    private String content;

    public DoubleTipsDialogView(Context context, String content) {
        super(context);
        this.mContext = context;
        this.content = content;
    }

    @Override
    @OnClick({R.id.layout_double_tip_dialog_commit, R.id.layout_double_tip_dialog_cancel})
    public void onClick(View view) {
        // A listener must be set with setOnClickSubmitListener before the buttons are tapped,
        // since both branches call it without a null check. dismiss runs first, then the callback.
        switch (view.getId()) {
            case R.id.layout_double_tip_dialog_commit://提交
                dismiss();
                submitListener.onClickSubmit();
                break;
            case R.id.layout_double_tip_dialog_cancel:
                dismiss();
                submitListener.onClickCancel();
                break;
        }
    }


    @Override
    protected void onCreate() {
        super.onCreate();
        // Only dragging is turned off; back press and outside touch keep the popup library's
        // defaults and close without calling the listener.
        popupInfo.enableDrag = false;
        ButterKnife.bind(this);
        // Must follow bind, because tvContent is null before it; a null content shows as empty
        // text.
        tvContent.setText(content);
    }

    /**
     * 设置最终监听器
     */
    public void setOnClickSubmitListener(SubmitListener submitListener) {
        this.submitListener = submitListener;
    }

    public interface SubmitListener {

        void onClickCancel();

        void onClickSubmit();

    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.layout_double_tips_dialog;
    }


}
