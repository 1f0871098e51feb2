/*
 * Shows a bottom popup that echoes an account, an amount and a name for the user to confirm, then
 * reports the user's choice. The constructor stores the three strings, and onCreate binds the
 * views and copies the strings into the text views. onClick then dismisses the popup and calls the
 * matching SubmitListener method.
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

public class CheckWithdrawalDialogView extends BottomPopupView implements View.OnClickListener {
    @BindView(R.id.layout_check_withdrawal_tv_money)
    TextView tvMoney;
    @BindView(R.id.layout_check_withdrawal_tv_account)
    TextView tvAccount;
    @BindView(R.id.layout_check_withdrawal_tv_name)
    TextView tvName;
    private Context mContext;
    private SubmitListener submitListener;
    private String money, account, name;

    /**
     * The parameters arrive as account, money, name, which is not the order of the fields; each
     * string is shown as given, with no formatting.
     */
    public CheckWithdrawalDialogView(Context context, String mAccount, String mMoney, String mName) {
        super(context);
        this.mContext = context;
        account = mAccount;
        money = mMoney;
        name = mName;
    }

    @OnClick({R.id.layout_check_withdrawal_cancel, R.id.layout_check_withdrawal_commit})
    @Override
    public void onClick(View view) {
        // Either button dismisses before the listener runs; the listener is used here without a
        // null check, so setOnClickSubmitListener has to be called before the user can tap.
        switch (view.getId()) {
            case R.id.layout_check_withdrawal_cancel:
                dismiss();
                submitListener.onClickCancel();
                break;
            case R.id.layout_check_withdrawal_commit:
                dismiss();
                submitListener.onClickSubmit();
                break;
        }
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        // Back press and outside taps are not changed here, unlike the other dialogs in this
        // package, so if they are enabled the popup can close with neither listener method called.
        popupInfo.isMoveUpToKeyboard = false;
        popupInfo.enableDrag = false;
        ButterKnife.bind(this);
        // The texts are set after binding, because the fields are null until ButterKnife.bind
        // returns.
        tvAccount.setText(account);
        tvMoney.setText(money);
        tvName.setText(name);
    }

    public void setOnClickSubmitListener(SubmitListener submitListener) {
        this.submitListener = submitListener;
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.layout_check_withdrawal_dialog;
    }

    /**
     * Each method runs after the popup has already been dismissed.
     */
    public interface SubmitListener {
        void onClickCancel();

        void onClickSubmit();
    }
}
