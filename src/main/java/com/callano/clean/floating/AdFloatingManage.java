/*
 * Implements the IFloatingView contract for a list of CustomerAdInfo and the FloatRootView move
 * callback. Every method body, including showOrUpdateFloatContent, is empty, so calls have no
 * effect and no state is kept.
 */
package com.callano.clean.floating;

import android.app.Activity;

import com.callano.clean.data.entity.CustomerAdInfo;
import com.callano.clean.floating.listener.IFloatingView;

import java.util.List;

/**
 * 广告 浮标管理
 */
public class AdFloatingManage implements IFloatingView<List<CustomerAdInfo>>, FloatRootView.FloatMoveListener {
    /**
     * The Activity argument is not stored.
     */
    public AdFloatingManage(Activity act) {
    }

    @Override
    public void add() {

    }

    @Override
    public void updateContent(List<CustomerAdInfo> floatData) {

    }

    @Override
    public void remove() {
    }

    @Override
    public void visibility() {
    }

    @Override
    public void onMove(FloatRootView floatRootView) {
    }

    public void showOrUpdateFloatContent() {

    }
}
