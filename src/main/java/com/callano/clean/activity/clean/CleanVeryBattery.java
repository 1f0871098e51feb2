/*
 * Lets the user pick one of four battery modes, stores the choice as an int (0 to 3) under
 * "BATTERY_MODE" in SPUtils preferences, and shows it as the selected state of four image views.
 * initView reads the stored mode, with 0 as the default, and draws it. onClick saves the new mode
 * and redraws through the same updateModeUI, so the screen and the stored value always change
 * together. The "BATTERY_FIRST" flag is cleared on the first visit. The title bar from the base
 * template is hidden.
 */
package com.callano.clean.activity.clean;

import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.frank.androidlib.mvp.baseView.activity.AbsTemplateActivity;
import cn.frank.androidlib.mvp.presenter.AbsBasePresenter;
import cn.frank.androidlib.mvp.view.IView;
import cn.frank.androidlib.titlebar.helpImp.CommonTitleBarHelp;

import com.blankj.utilcode.util.SPUtils;
import com.callano.clean.R;

public class CleanVeryBattery extends AbsTemplateActivity {

    /**
     * The four mode views are injected by the generated CleanVeryBattery_ViewBinding. They are
     * null until it runs and again after its unbind.
     */
    @BindView(R.id.ivSmartBattery)
    ImageView ivSmartBattery;
    @BindView(R.id.ivHighBattery)
    ImageView ivHighBattery;
    @BindView(R.id.ivReduceBattery)
    ImageView ivReduceBattery;
    @BindView(R.id.ivCurrentBattery)
    ImageView ivCurrentBattery;

    private CommonTitleBarHelp mCommonTitleBarHelp;

    private final static int REQUEST_CODE_WRITE_SETTINGS = 1000;

    @Override
    protected int getChildContentLayoutRes() {
        return R.layout.activity_clean_very_battery;
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        // With nothing stored, the mode falls back to 0, so a first visit highlights the
        // current-battery option.
        int mode = SPUtils.getInstance().getInt("BATTERY_MODE", 0);
        updateModeUI(mode);
        // The flag starts true when absent and is written false here. Only the first initView ever
        // makes the write; later visits read false and skip it.
        if (SPUtils.getInstance().getBoolean("BATTERY_FIRST", true)) {
            SPUtils.getInstance().put("BATTERY_FIRST", false);
        }
    }

    /**
     * Marks exactly one of the four views as selected for modes 0 to 3. For example, mode 2
     * selects only ivHighBattery. There is no default case, so any other value leaves every view
     * in its previous state.
     */
    private void updateModeUI(int mode) {
        switch (mode) {
            case 0:
                ivCurrentBattery.setSelected(true);
                ivSmartBattery.setSelected(false);
                ivHighBattery.setSelected(false);
                ivReduceBattery.setSelected(false);
                break;
            case 1:
                ivCurrentBattery.setSelected(false);
                ivSmartBattery.setSelected(true);
                ivHighBattery.setSelected(false);
                ivReduceBattery.setSelected(false);
                break;
            case 2:
                ivCurrentBattery.setSelected(false);
                ivSmartBattery.setSelected(false);
                ivHighBattery.setSelected(true);
                ivReduceBattery.setSelected(false);
                break;
            case 3:
                ivCurrentBattery.setSelected(false);
                ivSmartBattery.setSelected(false);
                ivHighBattery.setSelected(false);
                ivReduceBattery.setSelected(true);
                break;
        }
    }

    @Override
    protected void initTitleBar() {
        super.initTitleBar();
        // The cast happens only when the template's helper is a CommonTitleBarHelp. Otherwise
        // mCommonTitleBarHelp stays null and the title bar is left as the template built it.
        if (mAbsTitleBarHelp instanceof CommonTitleBarHelp) {
            mCommonTitleBarHelp = (CommonTitleBarHelp) mAbsTitleBarHelp;
        }
        if (mCommonTitleBarHelp != null) {
            mCommonTitleBarHelp.hiddenTitleBar();
        }
    }

    @Override
    protected IView getIView() {
        return null;
    }

    @Override
    protected AbsBasePresenter createPresenter() {
        return null;
    }


    private void requestWriteSettings() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            boolean canWrite = Settings.System.canWrite(getApplicationContext());
            if (!canWrite) {
                Intent intent = new Intent(Settings.ACTION_MANAGE_WRITE_SETTINGS);
                intent.setData(Uri.parse("package:" + getPackageName()));
                startActivityForResult(intent, REQUEST_CODE_WRITE_SETTINGS);
            }
        }
    }


    /**
     * Each mode can be chosen from its image or from its row layout, so both ids fall into the
     * same case. The back button simply closes the screen.
     */
    @OnClick({R.id.ivCurrentBattery, R.id.ivSmartBattery, R.id.ivHighBattery, R.id.ivReduceBattery, R.id.ivBack, R.id.llCurrentBattery, R.id.llSmartBattery, R.id.llHighBattery, R.id.llReduceBattery})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ivBack:
                finish();
                break;
            case R.id.llCurrentBattery:
            case R.id.ivCurrentBattery:
                // The mode is stored before the redraw, so the next initView reads back the mode
                // the user last chose.
                SPUtils.getInstance().put("BATTERY_MODE", 0);
                updateModeUI(0);
                break;
            case R.id.llSmartBattery:
            case R.id.ivSmartBattery:
                SPUtils.getInstance().put("BATTERY_MODE", 1);
                updateModeUI(1);
                break;
            case R.id.llHighBattery:
            case R.id.ivHighBattery:
                SPUtils.getInstance().put("BATTERY_MODE", 2);
                updateModeUI(2);
                break;
            case R.id.llReduceBattery:
            case R.id.ivReduceBattery:
                SPUtils.getInstance().put("BATTERY_MODE", 3);
                updateModeUI(3);
                break;
        }
    }
}
