/*
 * Shows a bottom popup with a title and description given by the caller, and closes it from either
 * the close icon or the OK button. onCreate locks the popup against drag, back press and outside
 * taps, binds the views and sets the text. onClick dismisses the popup and reports onClose to the
 * optional FinishListener.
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

public class CoinRuleDialogView extends BottomPopupView implements View.OnClickListener {
    @BindView(R.id.layout_rule_dialog_tv_title)
    TextView tvTitle;
    @BindView(R.id.layout_rule_dialog_tv_des)
    TextView tvDes;
    private Context mContext;
    private FinishListener finishListener;
    private String title, content;

    /**
     * Title and content are passed straight to setText, so a null string shows as empty text.
     */
    public CoinRuleDialogView(Context context, String mTitle, String mContent) {
        super(context);
        this.mContext = context;
        title = mTitle;
        content = mContent;
    }

    @OnClick({R.id.layout_rule_dialog_iv_close, R.id.layout_rule_dialog_tv_ok})
    @Override
    public void onClick(View view) {
        // The close icon and OK share one branch, so both end the same way: dismiss first, then
        // onClose.
        switch (view.getId()) {
            case R.id.layout_rule_dialog_iv_close:
            case R.id.layout_rule_dialog_tv_ok:
                dismiss();
                if (finishListener != null) {
                    finishListener.onClose();
                }
                break;
        }
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        // With drag, back press and outside taps disabled, onClick is the only path in this class
        // that closes the popup, so each close made here reports onClose.
        popupInfo.enableDrag = false;
        popupInfo.isDismissOnBackPressed = false;
        popupInfo.isDismissOnTouchOutside = false;
        ButterKnife.bind(this);
        tvTitle.setText(title);
        tvDes.setText(content);
    }

    @Override
    protected void onDismiss() {
        super.onDismiss();
    }

    public void setOnClickFinishListener(FinishListener finishListener) {
        this.finishListener = finishListener;
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.layout_coin_rule_dialog;
    }

    /**
     * Optional; onClick null-checks it, so the popup still closes when no listener is set.
     */
    public interface FinishListener {
        void onClose();
    }
}
