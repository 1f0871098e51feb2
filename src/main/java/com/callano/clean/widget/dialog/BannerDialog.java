/*
 * Shows a bottom popup that loads one banner ad from the ad SDK and places the rendered ad view in
 * flBanner. The constructor gets an ad loader from the SDK manager. onCreate locks the popup
 * against drag, back press and outside taps, binds the views, and starts the request if the
 * application instance allows it. The load callback keeps the first ad, hooks click and dislike
 * handlers that dismiss and report onClose, then calls render; only a successful render reports
 * onReady and swaps the view in. onDismiss destroys the held ad so it goes away with the popup.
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

public class BannerDialog extends BottomPopupView implements View.OnClickListener {
    @BindView(R.id.layout_banner_fl_banner)
    FrameLayout flBanner;
    /**
     * Optional, and every use is null-checked, so with no listener the popup still dismisses
     * itself but nobody hears onClose or onReady.
     */
    private FinishListener finishListener;
    /**
     * Must be an Activity: the dislike setup casts it, so another Context type fails with
     * ClassCastException once an ad loads.
     */
    private Context mContext;
    private TTAdManager ttAdManager;
    private TTAdNative mTTAdNative;
    /**
     * Holds the ad from the latest successful load so onDismiss can destroy it; it is null before
     * a load and after dismissal.
     */
    private TTNativeExpressAd mTTAd;
    private int checkpoint;

    public BannerDialog(Context context, int checkpoint) {
        super(context);
        this.mContext = context;
        this.checkpoint = checkpoint;
        ttAdManager = TTAdSdk.getAdManager();
        //创建TTAdNative对象,用于调用广告请求接口
        mTTAdNative = ttAdManager.createAdNative(mContext.getApplicationContext());
    }

    /**
     * Both the close icon and the mask are routed here, but only the close id acts, so a tap on
     * the mask is consumed and does nothing. Closing dismisses first, then reports onClose.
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
        // With these flags, the close icon, an ad click and the dislike menu are the only ways
        // this class closes a popup that got past the gate below.
        popupInfo.enableDrag = false;
        popupInfo.isMoveUpToKeyboard = false;
        popupInfo.isDismissOnBackPressed = false;
        popupInfo.isDismissOnTouchOutside = false;
        // Binding comes before the load so flBanner is set by the time any ad callback clears or
        // fills it.
        ButterKnife.bind(this);
        // When the application instance is missing or isCanGame is false, the popup closes at once
        // with no ad request and without calling onClose or onReady.
        if (MyApplication.getInstance() == null || !MyApplication.getInstance().isCanGame()) {
            dismiss();
            return;
        }
        // Asks for exactly one template ad with an accepted express view size of 300 by 250; the
        // slot id comes from AdSlotConfig.
        AdSlot adSlot = new AdSlot.Builder()
                .setCodeId(AdSlotConfig.getBannerId())
                .setSupportDeepLink(true)
                .setAdCount(1)
                .setExpressViewAcceptedSize(300f, 250f)//期望模板广告view的size

                .build();
        mTTAdNative.loadBannerExpressAd(adSlot, new TTAdNative.NativeExpressAdListener() {
            @Override
            public void onError(int code, String message) {
                Log.i("mTTAdNative", "onError:" + message);
                // A load error only clears the container and calls no listener method, so a caller
                // waiting for onReady or onClose gets neither.
                flBanner.removeAllViews();
            }

            @Override
            public void onNativeExpressAdLoad(List<TTNativeExpressAd> ads) {
                // A null or empty result is dropped the same way, which leaves the popup open with
                // an empty container.
                if (ads == null || ads.size() == 0) {
                    return;
                }
                // Only the first ad is used, which matches the count of one asked for in the slot.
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
                        // onReady fires before the view is attached, so a listener reacting to it
                        // runs while flBanner still holds its old children.
                        if (finishListener != null) {
                            finishListener.onReady();
                        }
                        // Clearing first keeps a single ad view in the container even if render
                        // succeeds more than once.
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
                // The rendered view reaches this popup only through onRenderSuccess; a render
                // failure is just logged and the container stays empty.
                mTTAd.render();
            }
        });


    }

    @Override
    protected void onDismiss() {
        super.onDismiss();
        // The field is cleared after destroy so a second dismiss does not destroy the same ad
        // again.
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
        // This layout must contain the ids looked up in BannerDialog_ViewBinding, or binding
        // throws when the popup is created.
        return R.layout.layout_banner_dialog;
    }

    /**
     * onClose follows the close icon, an ad click or the dislike menu; onReady follows a
     * successfully rendered ad.
     */
    public interface FinishListener {
        void onClose();

        void onReady();
    }
}
