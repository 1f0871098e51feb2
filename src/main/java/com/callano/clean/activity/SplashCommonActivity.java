/*
 * In onCreate it sets the layout and then either finishes at once, when isFinish detects a
 * launcher start into a task it does not root, or opens MainTabActivity and finishes. It also
 * holds a runtime permission request for phone state, location and storage, which sends the user
 * to settings when any permission is refused. A further path waits on a latch for a full-screen
 * video ad, shows it, and on the first launch shows a consent dialog that leads to LoginActivity.
 * Rx subscriptions listed in mSubscriptions are disposed in onDestroy.
 */
package com.callano.clean.activity;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Toast;

import com.bytedance.sdk.openadsdk.TTAdManager;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTFullScreenVideoAd;
import com.callano.clean.R;
import com.callano.clean.common.UserDataCacheManager;
import com.callano.clean.widget.dialog.PermissionRequestDialog;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CountDownLatch;

public class SplashCommonActivity extends Activity {
    private TTAdManager ttAdManager;//穿山甲广告管理类
    private TTAdNative mTTAdNative;
    //全屏视频数据
    private TTFullScreenVideoAd mttFullVideoAdRed = null;
    /**
     * When non-null, showCSJFAdRed waits on this latch on an io thread before showing the video. A
     * null latch means no wait.
     */
    private CountDownLatch countDownLatchCSJFRed = null;
    /**
     * When true, showCSJFAdRed shows the stored ad at once instead of waiting on the latch.
     */
    private boolean isLoadCSJFRed = false;
    private PermissionRequestDialog dialog;
    protected ArrayList<Disposable> mSubscriptions = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);
        // When isFinish returns true it has already called finish(), so onCreate only returns.
        if (isFinish()) {
            return;
        }
        MainTabActivity.startAct(this, 0);
        finish();
    }

    /**
     * 动态申请必要的权限
     */
    private void checkAndRequestPermission() {
        // Collects only the permissions not yet granted. For example, if just storage read and
        // write are missing, the request carries those two entries.
        List<String> lackedPermission = new ArrayList<String>();
        // 手机信息
        if (!(checkSelfPermission(Manifest.permission.READ_PHONE_STATE) == PackageManager.PERMISSION_GRANTED)) {
            lackedPermission.add(Manifest.permission.READ_PHONE_STATE);
        }

        // 定位精确位置
        if (!(checkSelfPermission(Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED)) {
            lackedPermission.add(Manifest.permission.ACCESS_FINE_LOCATION);
        }

        // 存储读写
        if (!(checkSelfPermission(Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED)) {
            lackedPermission.add(Manifest.permission.READ_EXTERNAL_STORAGE);
        }
        if (!(checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED)) {
            lackedPermission.add(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        }

        if (lackedPermission.size() != 0) {
            // 请求所缺少的权限
            String[] requestPermissions = new String[lackedPermission.size()];
            lackedPermission.toArray(requestPermissions);
            // 1024 is the code that onRequestPermissionsResult checks. Nothing is requested when
            // the list is empty.
            requestPermissions(requestPermissions, 1024);
        }
    }

    /**
     * An empty result array counts as all granted, since no entry in it is PERMISSION_DENIED.
     */
    private boolean hasAllPermissionsGranted(int[] grantResults) {
        for (int grantResult : grantResults) {
            if (grantResult == PackageManager.PERMISSION_DENIED) {
                return false;
            }
        }
        return true;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions,
                                           int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Any other request code, or any denied permission, opens this app's details page in
        // system settings and closes the screen. A full grant falls through with no action.
        if (requestCode != 1024 || !hasAllPermissionsGranted(grantResults)) {
            //必须的权限没有全部同意
            Toast.makeText(this, "应用缺少必要的权限！请点击\"权限\"，打开所需要的权限。", Toast.LENGTH_LONG).show();
            Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
            intent.setData(Uri.parse("package:" + getPackageName()));
            startActivity(intent);
            finish();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mttFullVideoAdRed != null) {
            mttFullVideoAdRed = null;
        }

        if (mTTAdNative != null) {
            mTTAdNative = null;
        }

        // Drops the ad references and then disposes each tracked subscription that is still live.
        if (mSubscriptions != null) {
            for (Disposable d : mSubscriptions) {
                if (d != null && !d.isDisposed()) {
                    d.dispose();
                }
            }
            mSubscriptions.clear();
        }
    }

    private void showCSJFAdRed() {
        // If the ad is already loaded, it shows at once and then the first-launch dialog, both
        // only when the ad exists. Otherwise it waits on the latch on an io thread, then on the
        // main thread shows the ad if present and the dialog in either case.
        if (isLoadCSJFRed) {
            if (mttFullVideoAdRed != null) {
                mttFullVideoAdRed.showFullScreenVideoAd(SplashCommonActivity.this);
                showFirstDialog();
            }
        } else {
            Observable.create(new ObservableOnSubscribe<String>() {
                @Override
                public void subscribe(ObservableEmitter<String> emitter) throws Exception {
                    try {
                        if (countDownLatchCSJFRed != null) {
                            // await blocks until the latch reaches zero. An interrupt is printed
                            // and the emission still goes ahead.
                            countDownLatchCSJFRed.await();
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                    emitter.onNext("");
                    emitter.onComplete();

                }
            }).observeOn(AndroidSchedulers.mainThread())
                    .subscribeOn(Schedulers.io())
                    .subscribe(new Consumer<String>() {
                        @Override
                        public void accept(String s) throws Exception {
                            if (mttFullVideoAdRed != null) {
                                mttFullVideoAdRed.showFullScreenVideoAd(SplashCommonActivity.this);
                            }
                            showFirstDialog();
                        }
                    });
        }

    }

    private void showFirstDialog() {
        // Runs only on the first launch. Any existing dialog is dismissed and replaced, so
        // repeated calls leave one dialog open.
        if (UserDataCacheManager.getInstance().isFirst()) {
            if (dialog != null) {
                dialog.dismiss();
                dialog = null;
            }
            if (dialog == null) {
                dialog = new PermissionRequestDialog(this, new PermissionRequestDialog.DialogCallback() {
                    @Override
                    public void onCancel() {
                        finish();
                    }

                    @Override
                    public void onSubmit() {
                        // Accepting goes to LoginActivity and closes this screen; cancelling only
                        // closes it.
                        Intent intent = new Intent(SplashCommonActivity.this, LoginActivity.class);
                        startActivity(intent);
                        finish();
                    }
                });

                // Moves the dialog 200 px up from its default position before showing it.
                Window window = dialog.getWindow();
                WindowManager.LayoutParams wl = window.getAttributes();
                wl.x = 0;
                wl.y = -200;
                window.setAttributes(wl);
                dialog.show();
            }
        }

    }

    public boolean isFinish() {
        if (!this.isTaskRoot()) {
            Intent intent = getIntent();
            if (intent.hasCategory(Intent.CATEGORY_LAUNCHER)) {
                String action = getIntent().getAction();
                // The null check keeps a launcher intent with no action from counting as
                // ACTION_MAIN.
                if (action != null && action.equals(Intent.ACTION_MAIN)) {
                    finish();
                    return true;
                }
            }
        }
        return false;
    }

    private void goToMainActivity() {
    }

}
