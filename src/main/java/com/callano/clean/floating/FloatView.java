/*
 * Floating ad view built on FloatRootView that inflates its own layout, shows one ad image and
 * reports taps on a close button. The owner sets a close listener and then feeds CustomerAdInfo
 * objects into updateContent to swap the image.
 */
package com.callano.clean.floating;

import android.content.Context;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;

import cn.frank.androidlib.imageloader.CommonImageLoader;

import com.callano.clean.R;
import com.callano.clean.data.entity.CustomerAdInfo;

public class FloatView extends FloatRootView {

    private final ImageView ivAd;

    //关闭按钮
    private final ImageView ivAdClose;

    /**
     * Optional; stays null until setClickCloseListener is called.
     */
    private ClickCloseListener clickCloseListener;


    public FloatView(Context context) {
        super(context);
        inflate(context, R.layout.ad_view_floating, this);
        ivAd = findViewById(R.id.ad_view_floating_ivImg);
        ivAdClose = findViewById(R.id.ad_view_floating_ivImg_close);
        ivAdClose.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Without a listener a close tap is ignored rather than throwing.
                if(clickCloseListener!=null){
                    clickCloseListener.onClickClose();
                }
            }
        });
    }

    public void setClickCloseListener(ClickCloseListener clickCloseListener) {
        this.clickCloseListener = clickCloseListener;
    }


    /**
     * data must be non-null because adImg is read directly; icon_ad_default is passed as both the
     * placeholder and the error image.
     */
    public void updateContent(CustomerAdInfo data) {
        CommonImageLoader.getInstance()
                .load(data.adImg)
                .error(R.mipmap.icon_ad_default)
                .placeholder(R.mipmap.icon_ad_default)
                .into(ivAd);
    }


    /**
     * Runs the parent's handling first so FloatRootView still processes the gesture.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        super.onTouchEvent(event);
        if(event!=null){
            event.getAction();
        }
        // Always returning true consumes every touch, so views underneath never receive it and
        // this view keeps getting the rest of the gesture.
        return true;
    }


    /**
     * Single callback fired from the close button's click handler.
     */
    public interface ClickCloseListener{
        void onClickClose();
    }
}
