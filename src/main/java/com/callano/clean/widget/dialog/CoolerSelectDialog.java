/*
 * Bottom popup menu with refresh, ignore and three sort actions, plus a sort row that expands the
 * llSort submenu and a mark area. Taps reach onClick through the binding made in onCreate. Action
 * rows call the matching FinishListener method and then dismiss, the sort row only reveals llSort,
 * and the mark area only dismisses.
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

public class CoolerSelectDialog extends BottomPopupView implements
        View.OnClickListener {

    @BindView(R.id.layout_cooler_select_ll_sort)
    LinearLayout llSort;

    private FinishListener finishListener; //提交点击事件

    public CoolerSelectDialog(Context context) {
        super(context);
    }

    @Override
    @OnClick({R.id.layout_cooler_select_tv_sort_app,
            R.id.layout_cooler_select_tv_sort_memory,
            R.id.layout_cooler_select_tv_ignore,
            R.id.layout_cooler_select_tv_refresh,
            R.id.layout_cooler_select_tv_sort_select,
            R.id.layout_cooler_select_ll_mark,
            R.id.layout_cooler_select_tv_sort})
    public void onClick(View view) {
        // Each action runs only when a listener is set. The listener is called before dismiss, so
        // it sees the popup still showing.
        switch (view.getId()) {
            case R.id.layout_cooler_select_tv_refresh://刷新
                if (null != finishListener) {
                    finishListener.onClickRefresh();
                    dismiss();
                }
                break;
            // Expands the sort options in place instead of closing. For example, tapping sort and
            // then sort-by-memory makes two onClick calls: the first shows llSort, and the second
            // calls onClickSortMemory and dismisses. Without a listener the submenu never opens.
            case R.id.layout_cooler_select_tv_sort:
                if (null != finishListener) {
                    llSort.setVisibility(View.VISIBLE);
                }
                break;
            case R.id.layout_cooler_select_tv_sort_app:
                if (null != finishListener) {
                    finishListener.onClickSortApp();
                    dismiss();
                }
                break;
            case R.id.layout_cooler_select_tv_sort_memory:
                if (null != finishListener) {
                    finishListener.onClickSortMemory();
                    dismiss();
                }
                break;
            case R.id.layout_cooler_select_tv_ignore:
                if (null != finishListener) {
                    finishListener.onClickIgnore();
                    dismiss();
                }
                break;
            case R.id.layout_cooler_select_tv_sort_select:
                if (null != finishListener) {
                    finishListener.onClickSortSelect();
                    dismiss();
                }
                break;
            // The mark area needs no listener and always dismisses.
            case R.id.layout_cooler_select_ll_mark:
                dismiss();
                break;
        }
    }


    @Override
    protected void onCreate() {
        super.onCreate();
        // Back press and outside touch close the popup; drag and keyboard lift are disabled.
        popupInfo.enableDrag = false;
        popupInfo.isMoveUpToKeyboard = false;
        popupInfo.isDismissOnBackPressed = true;
        popupInfo.isDismissOnTouchOutside = true;
        // llSort is null until this binding runs, and the sort branch of onClick depends on it.
        ButterKnife.bind(this);
    }

    /**
     * 设置最终监听器
     */
    public void setOnClickFinishListener(FinishListener finishListener) {
        this.finishListener = finishListener;
    }

    /**
     * One callback per action row; the sort row and mark area have none.
     */
    public interface FinishListener {

        void onClickRefresh();

        void onClickSortApp();

        void onClickSortMemory();

        void onClickSortSelect();

        void onClickIgnore();

    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.layout_cooler_select_dialog;
    }


}
