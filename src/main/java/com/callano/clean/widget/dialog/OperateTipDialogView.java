/*
 * Shows a bottom popup, built from layout_operate_tips_dialog, with a title, a message and two
 * buttons, cancel and commit. The caller passes the two texts to the constructor and registers a
 * SubmitListener. onCreate binds the views through ButterKnife and fills in the texts. Either
 * button first dismisses the popup and then tells the listener which one was tapped.
 */
package com.callano.clean.widget.dialog;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.callano.clean.R;
import com.lxj.xpopup.core.BottomPopupView;

public class OperateTipDialogView extends BottomPopupView implements View.OnClickListener {

    @BindView(R.id.layout_operate_tip_dialog_cancel)
    TextView tvCancel;
    @BindView(R.id.layout_operate_tip_dialog_commit)
    TextView tvSubmit;

    @BindView(R.id.layout_operate_tip_dialog_content)
    TextView tvContent;
    @BindView(R.id.layout_operate_tip_dialog_title)
    TextView tvTitle;

    private String title;

    private String content;

    private Context mContext;
    private SubmitListener submitListener;

    /**
     * Only stores the texts, because the views do not exist yet; they are applied later in
     * onCreate.
     */
    public OperateTipDialogView(Context context,String title,String content) {
        super(context);
        mContext = context;
        this.title=title;
        this.content=content;
    }

    @OnClick({R.id.layout_operate_tip_dialog_cancel,R.id.layout_operate_tip_dialog_commit})
    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.layout_operate_tip_dialog_commit:
                dismiss();
                submitListener.onClickSubmit();
                break;
            case R.id.layout_operate_tip_dialog_cancel:
                dismiss();
                submitListener.onClickCancel();
                break;
        }
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        // Dragging is turned off so the sheet cannot be swiped away; binding comes after
        // super.onCreate because the text fields below need the bound views.
        popupInfo.enableDrag = false;
        ButterKnife.bind(this);
        // A null or empty title or content keeps whatever text the layout itself provides.
        if(!TextUtils.isEmpty(title)){
            tvTitle.setText(title);
        }
        if(!TextUtils.isEmpty(content)){
            tvContent.setText(content);
        }
    }

    public void setOnClickSubmitListener(SubmitListener listener) {
        this.submitListener = listener;
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.layout_operate_tips_dialog;
    }

    public interface SubmitListener {
        void onClickSubmit();
        void onClickCancel();
    }
}
