/*
 * Bottom popup that hosts a caller-supplied ad view above cancel and commit buttons. onCreate
 * binds the views and places the ad in flAd, or hides flAd when there is none. onDismiss empties
 * flAd and disposes every tracked subscription. Cancel dismisses and reports onClose to the
 * optional FinishListener, while commit only dismisses.
 */
package com.callano.clean.widget.dialog;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.callano.clean.R;
import com.lxj.xpopup.core.BottomPopupView;

import io.reactivex.disposables.Disposable;

import java.util.ArrayList;

public class LogoutAdDialogView extends BottomPopupView implements
        View.OnClickListener {
    @BindView(R.id.layout_logout_ad_dialog_flAd)
    FrameLayout flAd;
    @BindView(R.id.layout_logout_ad_dialog_tv_cancel)
    TextView tvCancel;
    private final Context mContext;
    private final View adView;
    private FinishListener finishListener;
    /**
     * Subscriptions held here are disposed, and the list emptied, on each dismissal.
     */
    protected ArrayList<Disposable> mSubscriptions = new ArrayList<>();

    public LogoutAdDialogView(Context context, View adView) {
        super(context);
        this.mContext = context;
        this.adView = adView;
    }

    @Override
    @OnClick({R.id.layout_logout_ad_dialog_tv_cancel,
            R.id.layout_logout_ad_dialog_tv_commit})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.layout_logout_ad_dialog_tv_cancel:
                dismiss();
                // Unlike the commit branch, cancel notifies the listener; the null check makes the
                // listener optional.
                if (null != finishListener) finishListener.onClose();
                break;
            case R.id.layout_logout_ad_dialog_tv_commit:
                dismiss();
                break;
        }
    }


    @Override
    protected void onCreate() {
        super.onCreate();
        popupInfo.enableDrag = false;
        // With back press and outside touch off, the two buttons are the popup's own ways to
        // close.
        popupInfo.isDismissOnBackPressed = false;
        popupInfo.isDismissOnTouchOutside = false;
        ButterKnife.bind(this);
        if (adView != null) {
            // Old children are cleared first, and the ad is added only when it is detached,
            // because adding a view that already has a parent throws. onDismiss removing it again
            // lets the same adView be attached on a later showing.
            flAd.removeAllViews();
            if (adView.getParent() == null) {
                flAd.addView(adView);
            }
        } else {
            // With no ad, the container is collapsed with GONE so it takes no space.
            flAd.removeAllViews();
            flAd.setVisibility(View.GONE);
        }
    }

    @Override
    protected void onDismiss() {
        // flAd is null if binding never ran or was undone, hence the check.
        if (flAd != null) {
            flAd.removeAllViews();
        }
        // Only live subscriptions are disposed, skipping nulls and already-disposed ones. The list
        // is then cleared so a later dismissal does not revisit them.
        for (Disposable subscription : mSubscriptions) {
            if (subscription != null && !subscription.isDisposed()) {
                subscription.dispose();
            }
        }
        mSubscriptions.clear();
        super.onDismiss();
    }

    /**
     * 设置监听器
     */
    public void setFinishListener(FinishListener finishListener) {
        this.finishListener = finishListener;
    }

    public interface FinishListener {

        void onClose();
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.layout_logout_ad_dialog;
    }
}
