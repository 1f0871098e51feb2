/*
 * Shows a bottom share sheet, built from layout_share_bottom_dialog, with a wxFriend option, a
 * wxmonent option and a cancel button. The two options are reported to a FinishListener as
 * onClickFriend and onClickCircle. onCreate turns off dragging, keyboard lift, back-key dismissal
 * and outside-touch dismissal, then binds the three clicks through ButterKnife.
 */
package com.callano.clean.widget.dialog;

import android.content.Context;
import android.view.View;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.callano.clean.R;
import com.lxj.xpopup.core.BottomPopupView;

public class ShareSelectDialog extends BottomPopupView implements View.OnClickListener {

    private FinishListener finishListener;

    public ShareSelectDialog(Context context) {
        super(context);
    }

    @OnClick({R.id.layout_share_dialog_ll_wxFriend,R.id.layout_share_dialog_ll_wxmonent,R.id.layout_share_dialog_tv_cancel})
    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.layout_share_dialog_ll_wxFriend:
                // Without a listener, the two share taps do nothing, not even dismiss; with one,
                // the listener runs before dismiss.
                if(finishListener!=null){
                    finishListener.onClickFriend();
                    dismiss();
                }
                break;
            case R.id.layout_share_dialog_ll_wxmonent:
                if(finishListener!=null){
                    finishListener.onClickCircle();
                    dismiss();
                }
                break;

            // Cancel dismisses the sheet whether or not a listener is set.
            case R.id.layout_share_dialog_tv_cancel:
                dismiss();
                break;
        }
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        popupInfo.enableDrag = false;
        popupInfo.isMoveUpToKeyboard = false;
        // The back key and outside taps are ignored, so the sheet's own buttons are its way to
        // close.
        popupInfo.isDismissOnBackPressed = false;
        popupInfo.isDismissOnTouchOutside = false;
        ButterKnife.bind(this);
    }

    public void setOnClickFinishListener(FinishListener listener) {
        this.finishListener = listener;
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.layout_share_bottom_dialog;
    }

    public interface FinishListener{
        void onClickFriend();
        void onClickCircle();
    }
}
