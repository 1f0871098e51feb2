/*
 * Shows the tools screen and opens a battery info, battery or notification cleaning screen, or a
 * store page, depending on the tapped row. It registers on RxBus when its data is set up and
 * unregisters in onDestroy. A permission result with exactly one entry binds CleanService; when
 * the binder connects while the fragment is visible and write storage is granted, a recommended
 * scan starts through the handler. isIntoTip checks storage access for the running Android version
 * and prompts the user when access is missing.
 */
package com.callano.clean.fragment;

import android.Manifest;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.IBinder;
import android.provider.Settings;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.OnClick;

import cn.frank.androidlib.mvp.baseView.fragment.AbsTemplateTitleBarFragment;
import cn.frank.androidlib.mvp.presenter.AbsBasePresenter;
import cn.frank.androidlib.mvp.view.IView;
import cn.frank.androidlib.utils.ToastUtil;

import com.callano.clean.MyApplication;
import com.callano.clean.R;
import com.callano.clean.activity.clean.CleanBatteryInfoActivity;
import com.callano.clean.activity.clean.CleanNotifyActivity;
import com.callano.clean.activity.clean.CleanVeryBattery;
import com.callano.clean.service.CleanService;
import com.callano.clean.widget.dialog.PDialogView;
import com.hwangjr.rxbus.RxBus;
import com.lxj.xpopup.XPopup;

public class ToolsFragment extends AbsTemplateTitleBarFragment {
    @BindView(R.id.tvAction)
    TextView tvAction;

    @BindView(R.id.clWechatSport)
    ConstraintLayout clWechatSport;

    @BindView(R.id.vActionLine)
    View vActionLine;

    /**
     * Created with the looper of the thread that builds the fragment; it posts the scan start out
     * of the service callback.
     */
    private final Handler mHandler = new Handler();
    /**
     * Stays null until onServiceConnected; onServiceDisconnected leaves it set, and onDestroy
     * checks it with isBind before unbinding.
     */
    private CleanService.CleanBinder cleanBinder = null;
    /**
     * Holds what bindService returned, so true means the bind was accepted, not that the service
     * has connected.
     */
    private boolean isBind = false;
    private final ServiceConnection connection = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName componentName, IBinder iBinder) {
            cleanBinder = (CleanService.CleanBinder) iBinder;
            // When the fragment is not visible the binder is still stored, but no scan starts.
            if (isVisible()) {
                // The permission is checked again when the posted task runs, after the callback
                // has returned.
                mHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (ContextCompat.checkSelfPermission(requireContext(), Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
                            cleanBinder.startScanRecommend();
                        }
                    }
                });

            }
        }

        @Override
        public void onServiceDisconnected(ComponentName componentName) {

        }
    };

    @Override
    protected int getChildViewLayoutRes() {
        return R.layout.frag_tools;
    }

    @Override
    protected AbsBasePresenter createPresenter() {
        return null;
    }

    @Override
    protected IView getIView() {
        return null;
    }


    @Override
    protected void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        RxBus.get().register(this);
    }

    @Override
    protected void lazyLoad() {
        if (!isInit || !isVisible) {
            return;
        }
        // The three views show only when isDiffVersion is true; this runs on every visible pass,
        // before the isLoad check, so visibility is refreshed each time while isLoad is set only
        // once.
        tvAction.setVisibility(MyApplication.getInstance().isDiffVersion() ? View.VISIBLE : View.GONE);
        clWechatSport.setVisibility(MyApplication.getInstance().isDiffVersion() ? View.VISIBLE : View.GONE);
        vActionLine.setVisibility(MyApplication.getInstance().isDiffVersion() ? View.VISIBLE : View.GONE);
        if (isLoad) {
            return;
        }
        isLoad = true;
    }


    // Checks the storage permissions and asks the user for them when they are missing.
    private boolean isIntoTip() {
        // Returns false only when it shows the permission dialog; with access already present,
        // below Android M, or after sending the user to the all-files access settings on Android R
        // and later, it returns true.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            if (!Environment.isExternalStorageManager()) {
                Intent intent = new Intent(Settings.ACTION_MANAGE_APP_ALL_FILES_ACCESS_PERMISSION);
                Uri uri = Uri.parse("package:" + requireContext().getPackageName());
                intent.setData(uri);
                startActivityForResult(intent, 1111);
                return true;
            } else {
                // The dialog appears only when read and write storage are both not granted; one
                // granted permission is enough to return true.
                if ((ContextCompat.checkSelfPermission(requireContext(), Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) && (ContextCompat.checkSelfPermission(requireContext(), Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED)) {
                    PDialogView view = new PDialogView(mContext);
                    view.setOnClickFinishListener(new PDialogView.FinishListener() {
                        @Override
                        public void onGet() {
                            // When the user confirms the dialog, a still-denied read permission
                            // leads to a toast and the app's details settings; otherwise read
                            // permission is requested at runtime.
                            if ((ContextCompat.checkSelfPermission(requireContext(), Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_DENIED)) {
                                ToastUtil.showMidleToast("请先开启手机存储权限后重启应用");
                                Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                                Uri uri = Uri.parse("package:" + requireActivity().getPackageName());
                                intent.setData(uri);
                                startActivity(intent);
                            } else {
                                requestPermissions(new String[]{android.Manifest.permission.READ_EXTERNAL_STORAGE}, 100);
                            }
                        }
                    });
                    new XPopup.Builder(getContext()).asCustom(view).show();
                    return false;
                }
                return true;
            }
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if ((ContextCompat.checkSelfPermission(requireContext(), Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) && (ContextCompat.checkSelfPermission(requireContext(), Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED)) {
                PDialogView view = new PDialogView(mContext);
                view.setOnClickFinishListener(new PDialogView.FinishListener() {
                    @Override
                    public void onGet() {
                        // Below Android R the settings redirect happens if either storage
                        // permission is still denied when the dialog is confirmed.
                        if ((ContextCompat.checkSelfPermission(requireContext(), Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_DENIED) || (ContextCompat.checkSelfPermission(requireContext(), Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_DENIED)) {
                            ToastUtil.showMidleToast("请先开启手机存储权限后重启应用");
                            Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                            Uri uri = Uri.parse("package:" + requireActivity().getPackageName());
                            intent.setData(uri);
                            startActivity(intent);
                        } else {
                            requestPermissions(new String[]{Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE}, 100);
                        }
                    }
                });
                new XPopup.Builder(getContext()).asCustom(view).show();
                return false;
            } else {
                return true;
            }
        } else {
            return true;
        }
    }


    @OnClick({R.id.tvAction, R.id.vActionLine, R.id.clBatteryInfo, R.id.clToolsHeader, R.id.ivWechatSport,
            R.id.clToolsList, R.id.clToolsBattery, R.id.clCleanNotifaction, R.id.clToolsClean, R.id.clWechatSport,
            R.id.clVeryBattery})
    public void onClick(View view) {
        // Only four of the annotated ids have a case; taps on the others reach this method and do
        // nothing.
        switch (view.getId()) {
            case R.id.clBatteryInfo:
                startActivity(new Intent(mContext, CleanBatteryInfoActivity.class));
                break;
            case R.id.clVeryBattery:
                startActivity(new Intent(mContext, CleanVeryBattery.class));
                break;
            case R.id.clCleanNotifaction:
                startActivity(new Intent(mContext, CleanNotifyActivity.class));
                break;
            case R.id.clWechatSport:
                // A market URI asks an installed store app to open the listing for the fixed
                // package id; if no app handles it, startActivity throws
                // ActivityNotFoundException.
                Intent intent = new Intent(Intent.ACTION_VIEW,
                        Uri.parse("market://details?id=" + "com.callano.sport"));
                startActivity(intent);
                break;
        }
    }


    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Binding happens whenever exactly one result entry arrives, whatever the request code or
        // granted value; BIND_AUTO_CREATE creates CleanService if it is not running.
        if (grantResults.length == 1) {
            Intent intent = new Intent(requireActivity(), CleanService.class);
            isBind = requireActivity().bindService(intent, connection, Context.BIND_AUTO_CREATE);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Balances the register call in initData.
        RxBus.get().unregister(this);
        // Unbinding runs only when bindService succeeded and onServiceConnected has delivered a
        // binder.
        if (isBind && cleanBinder != null) {
            requireActivity().unbindService(connection);
            isBind = false;
        }
    }
}
