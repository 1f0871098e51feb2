/*
 * Bottom popup menu offering two sort choices plus a mark area. onCreate binds the views, after
 * which taps on the three ids reach onClick. A sort choice is forwarded to the FinishListener and
 * then dismisses the popup, while the mark area only dismisses it.
 */
package com.callano.clean.widget.dialog;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.callano.clean.R;
import com.lxj.xpopup.core.BottomPopupView;

public class CoolerIgnoreMenuDialog extends BottomPopupView implements
        View.OnClickListener {

    @BindView(R.id.layout_cooler_ignore_menu_ll_mark)
    LinearLayout llMark;
    private FinishListener finishListener; //提交点击事件

    public CoolerIgnoreMenuDialog(Context context) {
        super(context);
    }

    @Override
    @OnClick({R.id.layout_cooler_ignore_menu_tv_sort_app,
            R.id.layout_cooler_ignore_menu_tv_sort_select,
            R.id.layout_cooler_ignore_menu_ll_mark})
    public void onClick(View view) {
        // With no listener set, the two sort rows do nothing at all, not even dismiss; only the
        // mark area still closes the popup.
        switch (view.getId()) {
            case R.id.layout_cooler_ignore_menu_tv_sort_app://排序
                if (null != finishListener) {
                    finishListener.onClickSortApp();
                    dismiss();
                }
                break;
            case R.id.layout_cooler_ignore_menu_tv_sort_select:
                if (null != finishListener) {
                    finishListener.onClickSortSelect();
                    dismiss();
                }
                break;
            case R.id.layout_cooler_ignore_menu_ll_mark:
                dismiss();
                break;
        }
    }


    @Override
    protected void onCreate() {
        super.onCreate();
        // Drag-to-close and lifting for the keyboard are off, so the popup closes by back press,
        // by outside touch, or through the dismiss calls in onClick.
        popupInfo.enableDrag = false;
        popupInfo.isMoveUpToKeyboard = false;
        popupInfo.isDismissOnBackPressed = true;
        popupInfo.isDismissOnTouchOutside = true;
        // llMark stays null until this binding runs, so nothing may read it earlier in onCreate.
        ButterKnife.bind(this);
    }

    /**
     * 设置最终监听器
     */
    public void setOnClickFinishListener(FinishListener finishListener) {
        this.finishListener = finishListener;
    }

    /**
     * Callbacks for the two sort rows. Each fires before the popup is dismissed, so the popup is
     * still showing when the listener runs.
     */
    public interface FinishListener {

        void onClickSortApp();

        void onClickSortSelect();

    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.layout_cooler_ignore_menu_dialog;
    }
}
