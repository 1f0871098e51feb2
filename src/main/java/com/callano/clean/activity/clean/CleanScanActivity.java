/*
 * Shows a scanning screen with a looping Lottie animation while a bound CleanService scans
 * installed apps, short videos or large files, chosen by the "TYPE" intent extra. initData sets
 * the title and binds the service. When the connection arrives, the activity registers itself for
 * both scan callbacks and starts the matching scan. Progress callbacks write the current package
 * name or path into tvScanPath, and the finish callbacks open the matching result screen and close
 * this one. isStartScan stays true until a finish callback clears it, and while it is true, back
 * navigation asks for confirmation instead of leaving.
 */
package com.callano.clean.activity.clean;

import android.app.Dialog;
import android.content.ComponentName;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.ServiceConnection;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.IBinder;
import android.util.Log;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import butterknife.BindView;
import butterknife.OnClick;

import cn.frank.androidlib.mvp.baseView.activity.AbsTemplateActivity;
import cn.frank.androidlib.mvp.presenter.AbsBasePresenter;
import cn.frank.androidlib.mvp.view.IView;
import cn.frank.androidlib.titlebar.helpImp.CommonTitleBarHelp;

import com.airbnb.lottie.LottieAnimationView;
import com.airbnb.lottie.LottieDrawable;
import com.callano.clean.R;
import com.callano.clean.data.entity.AppModel;
import com.callano.clean.data.entity.FileModel;
import com.callano.clean.data.entity.WxModel;
import com.callano.clean.service.CleanService;
import com.callano.clean.utils.FStatusBarUtil;

import java.util.concurrent.CopyOnWriteArrayList;

public class CleanScanActivity extends AbsTemplateActivity implements CleanService.OnScanListener, CleanService.OnScanAllListener {


    /**
     * 标记跳转页面为APP
     */
    public static final int TYPE_SCAN_APP = 1;

    /**
     * 标记跳转页面为短视频
     */
    public static final int TYPE_SCAN_VIDEO = 2;

    /**
     * 标记跳转页面为大文件
     */
    public static final int TYPE_SCAN_BIGFILE = 3;

    /**
     * Set only in onServiceConnected and cleared in onServiceDisconnected. It is null before the
     * connection arrives, which onDestroy checks before detaching listeners.
     */
    private CleanService.CleanBinder cleanBinder;
    private CommonTitleBarHelp mCommonTitleBarHelp;

    @BindView(R.id.tvTitle)
    TextView tvTitle;

    @BindView(R.id.tvScanPath)
    TextView tvScanPath;

    @BindView(R.id.lvAnim)
    LottieAnimationView lvAnim;

    /**
     * Scan kind read from the "TYPE" extra, or -1 when the extra is absent. For -1 or any unlisted
     * value, no title is set and onServiceConnected starts no scan.
     */
    public int type;

    @Override
    protected void initData() {
        type = getIntent().getIntExtra("TYPE", -1);
        switch (type) {
            case TYPE_SCAN_APP:
                tvTitle.setText("APP 扫描");
                break;
            case TYPE_SCAN_VIDEO:
                tvTitle.setText("短视频扫描");
                break;
            case TYPE_SCAN_BIGFILE:
                tvTitle.setText("大文件扫描");
                break;
        }
        // The scan cannot start here, because the binder arrives later and asynchronously in
        // onServiceConnected. BIND_AUTO_CREATE creates the service if it is not already running.
        Intent intent = new Intent(CleanScanActivity.this, CleanService.class);
        bindService(intent, connection, Context.BIND_AUTO_CREATE);
    }

    @Override
    protected void initTitleBar() {
        super.initTitleBar();
        if (mAbsTitleBarHelp instanceof CommonTitleBarHelp) {
            mCommonTitleBarHelp = (CommonTitleBarHelp) mAbsTitleBarHelp;
        }
        if (mCommonTitleBarHelp != null) {
            mCommonTitleBarHelp.hiddenTitleBar();
        }
    }

    @OnClick({R.id.ivBack})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ivBack:
                // While a scan is still running, the back icon asks before leaving, matching
                // onBackPressed.
                if (isStartScan){
                    showAlertDialog();
                }else {
                    this.finish();
                }
                break;
        }
    }

    @Override
    protected int getChildContentLayoutRes() {
        return R.layout.activity_clean_scan;
    }

    @Override
    protected IView getIView() {
        return null;
    }

    @Override
    protected AbsBasePresenter createPresenter() {
        return null;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {

        FStatusBarUtil.setTransparentForImageView(CleanScanActivity.this, null);

        // Loads the animation from the app's assets and loops it until a finish callback cancels
        // it.
        lvAnim.setAnimation("home_gif_yellow.json");
        lvAnim.setRepeatCount(LottieDrawable.INFINITE);
        lvAnim.playAnimation();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // cleanBinder is null if the service never connected or has disconnected, and then nothing
        // is detached. Both listeners set in onServiceConnected are cleared before unbinding,
        // except the scan callback once CleanAppActivity has taken it over. The binding made in
        // initData is released either way.
        if (cleanBinder != null) {
            cleanBinder.removeOnScanAllListener(this);
            if (type != TYPE_SCAN_APP || isStartScan) cleanBinder.setCleanCallback(null);
        }
        unbindService(connection);
    }


    @Override
    public void onAppInstall() {
    }

    @Override
    public void onAppUnInstall() {

    }

    /**
     * Only the app scan leads to CleanAppActivity. Video and big-file scans ignore this callback,
     * and the app list passed in is not used here.
     */
    @Override
    public void onScanAppFinish(CopyOnWriteArrayList<AppModel> appsAll) {
        if (type == TYPE_SCAN_APP) {
            startActivity(new Intent(this,CleanAppActivity.class));
            lvAnim.cancelAnimation();
            this.finish();
            // finish() does not destroy the activity immediately, so this flag is already false
            // when onDestroy runs. onDestroy then leaves the scan callback registered for
            // CleanAppActivity.
            isStartScan = false;
        }
    }

    @Override
    public void onBackPressed() {
        if (isStartScan){
            showAlertDialog();
        }else {
            super.onBackPressed();
        }
    }

    /**
     * Confirms stopping the scan. "取消" only dismisses the dialog. "停止" closes the screen, and
     * onDestroy then detaches the listeners and unbinds.
     */
    private void showAlertDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("");
        builder.setMessage("正在进行扫描,您确定要停止扫描设备吗?");
        builder.setNegativeButton("取消", null);

        builder.setPositiveButton("停止", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                dialogInterface.cancel();
                CleanScanActivity.this.finish();
            }
        });
        // Nothing is shown once the activity is finishing, since there is no live screen to attach
        // the dialog to.
        if (!CleanScanActivity.this.isFinishing()) {
            Dialog dialog = builder.create();
            dialog.show();
            Window dialogWindow = dialog.getWindow();
            Display display = this.getWindowManager().getDefaultDisplay();
            WindowManager.LayoutParams p = dialogWindow.getAttributes();
            // The width is 95% of the display, truncated. For example, a 1080 px wide display
            // gives a 1026 px wide dialog.
            p.width = (int) (display.getWidth() * 0.95);
            p.gravity = Gravity.CENTER;
            dialogWindow.setAttributes(p);
        }

    }

    private ServiceConnection connection = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName componentName, IBinder iBinder) {
            // The cast relies on the service returning its own CleanBinder within the same
            // process.
            cleanBinder = (CleanService.CleanBinder) iBinder;
            // Both listeners are registered before the scan starts, so no early progress or finish
            // callback is missed.
            cleanBinder.setCleanCallback(CleanScanActivity.this);
            cleanBinder.setOnScanAllListener(CleanScanActivity.this);
            switch (type) {
                case TYPE_SCAN_APP:
                    cleanBinder.startScanInstallApps();
                    break;
                case TYPE_SCAN_VIDEO:
                    cleanBinder.startScanVideo();
                    break;
                case TYPE_SCAN_BIGFILE:
                    cleanBinder.startScanBigFiles();
                    break;
            }
        }

        @Override
        public void onServiceDisconnected(ComponentName componentName) {
            // Called when the service connection is lost, not when unbindService is called. The
            // null then keeps onDestroy from touching a stale binder.
            cleanBinder = null;
        }

    };
    /**
     * Starts as true, so the back confirmation is active from the moment the screen opens.
     */
    private boolean isStartScan = true;


    @Override
    public void onScanAPP(String packageName, Drawable apk) {
        // Reports each app as the scan reaches it. Only the package name is shown, and the icon is
        // ignored.
        Log.d("CleanScan", "onScanAPP: " + packageName);
        tvScanPath.setText(packageName);
    }

    @Override
    public void onScanSize(int type, long size, int count, String path) {
        tvScanPath.setText(path);
    }

    @Override
    public void onScanWxFile(WxModel model) {

    }

    @Override
    public void onScanFinish(CopyOnWriteArrayList<FileModel> logFiles, CopyOnWriteArrayList<FileModel> bigFiles, CopyOnWriteArrayList<FileModel> audioFiles, CopyOnWriteArrayList<FileModel> videoFiles, CopyOnWriteArrayList<FileModel> downLoadFiles, CopyOnWriteArrayList<FileModel> imgFiles, CopyOnWriteArrayList<FileModel> apkFiles) {
        if (type == TYPE_SCAN_BIGFILE) {
            startActivity(new Intent(this, CleanBigFileActivity.class));
        }else if (type == TYPE_SCAN_VIDEO){
            startActivity(new Intent(this, CleanVideoFileActivity.class));
        }
        lvAnim.cancelAnimation();
        isStartScan = false;
        CleanScanActivity.this.finish();
    }


    @Override
    public void onScanFileSize(long size) {

    }

    @Override
    public void onScanRecommendFileSize(long size) {

    }

    @Override
    public void onScanFinish() {

    }


}
