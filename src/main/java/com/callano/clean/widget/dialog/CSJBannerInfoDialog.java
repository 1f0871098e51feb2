/*
 * Two flags, shared by loadAd's callbacks and onDismiss, decide what happens to results that come
 * back late. onCreate locks the popup, binds views and calls loadAd, which checks the application
 * gate and sends the request. The load callback keeps the first ad, hooks click and dislike
 * handlers that dismiss and report onClose, and renders it; a successful render reports onReady
 * and puts the view in flBanner. isRetried caps the error path at a single extra request, and
 * isDismissed, set by onDismiss, makes late callbacks stop instead of retrying or keeping an ad.
 */
package com.callano.clean.widget.dialog;

import android.app.Activity;
import android.content.Context;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdDislike;
import com.bytedance.sdk.openadsdk.TTAdManager;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;
import com.callano.clean.MyApplication;
import com.callano.clean.R;
import com.callano.clean.config.manager.AdSlotConfig;
import com.lxj.xpopup.core.BottomPopupView;

import java.util.List;

/**
 * Works like BannerDialog but requests through loadNativeExpressAd, also sets an image size, and
 * uses its own layout. On the first load error it reports onReady and loads once more.
 */
public class CSJBannerInfoDialog extends BottomPopupView implements View.OnClickListener {
    @BindView(R.id.layout_banner_fl_banner)
    FrameLayout flBanner;
    private FinishListener finishListener;
    /**
     * Must be an Activity, since the dislike setup casts it once an ad loads.
     */
    private Context mContext;
    private TTAdManager ttAdManager;
    private TTAdNative mTTAdNative;
    /**
     * Holds the ad from the latest load; onDismiss destroys it and sets it back to null.
     */
    private TTNativeExpressAd mTTAd;
    private int checkpoint;
    /**
     * Set by the first load error and never reset, so over the popup's life at most one extra
     * request is made.
     */
    private boolean isRetried;
    /**
     * Set in onDismiss and never reset, so once the popup closes, later errors stop retrying and
     * ads that arrive late are destroyed.
     */
    private boolean isDismissed;

    public CSJBannerInfoDialog(Context context, int checkpoint) {
        super(context);
        this.mContext = context;
        this.checkpoint = checkpoint;
        ttAdManager = TTAdSdk.getAdManager();
        //创建TTAdNative对象,用于调用广告请求接口
        mTTAdNative = ttAdManager.createAdNative(mContext.getApplicationContext());
    }

    /**
     * Only the close icon acts; a mask tap reaches this method and is ignored.
     */
    @OnClick({R.id.layout_banner_iv_close, R.id.layout_banner_ll_mask})
    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.layout_banner_iv_close) {
            dismiss();
            if (finishListener != null) {
                finishListener.onClose();
            }
        }
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        // Back press, outside taps and dragging do not close the popup; within this class it
        // closes through the close icon, an ad click, the dislike menu or the gate in loadAd.
        popupInfo.enableDrag = false;
        popupInfo.isMoveUpToKeyboard = false;
        popupInfo.isDismissOnBackPressed = false;
        popupInfo.isDismissOnTouchOutside = false;
        // Views are bound before loadAd so flBanner is set when a callback clears or fills it.
        ButterKnife.bind(this);
        loadAd();
    }

    private void loadAd() {
        // The gate runs on every load, the retry included, so if it has turned false by the second
        // request the popup closes instead; neither listener method is called then.
        if (MyApplication.getInstance() == null || !MyApplication.getInstance().isCanGame()) {
            dismiss();
            return;
        }
        // One ad, an accepted express size of 300 by 250 and an image size of 640 by 320; the slot
        // id is the same banner id BannerDialog uses.
        AdSlot adSlot = new AdSlot.Builder()
                .setCodeId(AdSlotConfig.getBannerId())
                .setSupportDeepLink(true)
                .setAdCount(1)
                .setExpressViewAcceptedSize(300f, 250f)
                .setImageAcceptedSize(640, 320)

                .build();
        mTTAdNative.loadNativeExpressAd(adSlot, new TTAdNative.NativeExpressAdListener() {
            @Override
            public void onError(int code, String message) {
                // onReady is sent on error too, so a caller waiting on it is released even though
                // no ad shows. Only the first error of an open popup does this and loads once more.
                Log.i("mTTAdNative", "onError:" + code + message);
                // Example: a first error while the popup is open clears flBanner, sets isRetried,
                // sends onReady and calls loadAd. If that retry then renders, onReady is sent a
                // second time. A second error clears flBanner again and stops at this return.
                flBanner.removeAllViews();
                if (isRetried || isDismissed) {
                    return;
                }
                isRetried = true;
                if (finishListener != null) {
                    finishListener.onReady();
                }
                // The retry builds a new slot and a new listener; it cannot loop because isRetried
                // is already true when this callback runs again.
                loadAd();
            }

            @Override
            public void onNativeExpressAdLoad(List<TTNativeExpressAd> ads) {
                // An empty result neither retries nor reports anything, which leaves the popup
                // open and empty.
                if (ads == null || ads.size() == 0) {
                    return;
                }
                // An ad that arrives after the popup closed is destroyed, not shown.
                if (isDismissed) {
                    ads.get(0).destroy();
                    return;
                }
                // Only the first ad is kept, which matches the count of one in the slot.
                mTTAd = ads.get(0);
                mTTAd.setExpressInteractionListener(new TTNativeExpressAd.ExpressAdInteractionListener() {

                    @Override
                    public void onAdClicked(View view, int type) {
                        dismiss();
                        if (finishListener != null) {
                            finishListener.onClose();
                        }
                    }

                    @Override
                    public void onAdShow(View view, int type) {
                    }

                    @Override
                    public void onRenderFail(View view, String msg, int code) {
                        Log.e("ExpressView", "render fail:" + msg);
                    }

                    @Override
                    public void onRenderSuccess(View view, float width, float height) {
                        // onReady is sent before the view is attached to flBanner.
                        if (finishListener != null) {
                            finishListener.onReady();
                        }
                        // Clearing first keeps at most one ad view in the container.
                        flBanner.removeAllViews();
                        flBanner.addView(view);
                    }
                });
                //dislike设置
                mTTAd.setDislikeCallback((Activity) mContext, new TTAdDislike.DislikeInteractionCallback() {
                    @Override
                    public void onSelected(int position, String value, boolean enforce) {
                        dismiss();
                        if (finishListener != null) {
                            finishListener.onClose();
                        }
                    }

                    @Override
                    public void onCancel() {
                        dismiss();
                        if (finishListener != null) {
                            finishListener.onClose();
                        }
                    }

                    @Override
                    public void onShow() {

                    }
                });
                // The view arrives only through onRenderSuccess; onRenderFail just logs, and
                // unlike a load error it does not trigger the retry.
                mTTAd.render();
            }
        });
    }


    @Override
    protected void onDismiss() {
        super.onDismiss();
        // Marking the popup dismissed makes any pending load callback skip the retry and destroy
        // the ad it receives, while the lines below release the ad already held.
        isDismissed = true;
        if (mTTAd != null) {
            mTTAd.destroy();
            mTTAd = null;
        }
    }

    public void setOnClickFinishListener(FinishListener finishListener) {
        this.finishListener = finishListener;
    }

    @Override
    protected int getImplLayoutId() {
        // This layout must hold the ids looked up in CSJBannerInfoDialog_ViewBinding, or binding
        // throws when the popup is created.
        return R.layout.layout_csj_banner_dialog;
    }

    /**
     * onReady can come after a first load error as well as after a rendered ad; onClose follows
     * the close icon, an ad click or the dislike menu.
     */
    public interface FinishListener {
        void onClose();

        void onReady();
    }
}
