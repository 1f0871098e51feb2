/*
 * Shows a bottom popup, built from layout_p_tips_dialog, with a single tappable area. Tapping it
 * dismisses the popup and then calls the optional FinishListener. onCreate turns off dragging and
 * outside-touch dismissal before binding the click through ButterKnife.
 */
package com.callano.clean.widget.dialog;

import android.content.Context;
import android.view.View;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.callano.clean.R;
import com.lxj.xpopup.core.BottomPopupView;

public class PDialogView extends BottomPopupView implements View.OnClickListener {

    private final Context mContext;

    private FinishListener finishListener;

    public PDialogView(Context context) {
        super(context);
        mContext = context;
    }

    @OnClick(R.id.layout_p_tips_dialog)
    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.layout_p_tips_dialog:
                dismiss();
                // With no listener set, the tap only dismisses the popup.
                if(finishListener!=null){
                    finishListener.onGet();
                }
                break;

        }
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        popupInfo.enableDrag = false;
        // Outside taps are ignored, so the popup stays until the bound area is tapped or other
        // code dismisses it.
        popupInfo.isDismissOnTouchOutside =false;
        ButterKnife.bind(this);
    }

    @Override
    protected void onDismiss() {
        super.onDismiss();
    }

    public void setOnClickFinishListener(FinishListener listener) {
        this.finishListener = listener;
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.layout_p_tips_dialog;
    }

    public interface FinishListener{
        void onGet();
    }
}
