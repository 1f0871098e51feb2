/* Stand-in for XPopup (com.lxj.xpopup), which no registry serves: only what this app calls. */
package com.lxj.xpopup.core;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.FrameLayout;

/**
 * A popup at the bottom of the screen: show() inflates getImplLayoutId() into this view, calls
 * onCreate, and shows it in a bottom-aligned dialog; every way it closes ends in onDismiss.
 */
public abstract class BottomPopupView extends FrameLayout {

    /** The switches a popup sets in onCreate. */
    public static class PopupInfo {
        public boolean enableDrag = true;
        public boolean isMoveUpToKeyboard = true;
        public boolean isDismissOnBackPressed = true;
        public boolean isDismissOnTouchOutside = true;
    }

    protected PopupInfo popupInfo = new PopupInfo();
    private Dialog mDialog;

    public BottomPopupView(Context context) {
        super(context);
    }

    protected abstract int getImplLayoutId();

    protected void onCreate() {
    }

    protected void onDismiss() {
    }

    public void show() {
        if (mDialog != null) {
            return;
        }
        LayoutInflater.from(getContext()).inflate(getImplLayoutId(), this, true);
        onCreate();
        mDialog = new Dialog(getContext());
        mDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        mDialog.setContentView(this);
        mDialog.setCancelable(popupInfo.isDismissOnBackPressed);
        mDialog.setCanceledOnTouchOutside(popupInfo.isDismissOnTouchOutside);
        mDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                BottomPopupView.this.onDismiss();
            }
        });
        Window window = mDialog.getWindow();
        window.setBackgroundDrawable(new ColorDrawable(0));
        window.setGravity(Gravity.BOTTOM);
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        mDialog.show();
    }

    public void dismiss() {
        if (mDialog != null) {
            mDialog.dismiss();
        }
    }
}
