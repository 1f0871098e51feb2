/*
 * Binds to CleanService, starts a KS scan and shows the found files as a two-section list of sized
 * rows with a delete button whose label and state follow the selected total. The service's file
 * list is re-read by doFiles on connection, on each KS progress callback, when the scan finishes
 * and on every resume. Each call rebuilds row sizes and file lists from scratch and then
 * re-derives the selected total from the rows' select marks. Deleting passes the files of the
 * selected rows under section 1 to CleaningActivity and closes this screen. While the scan is
 * running, back asks for confirmation before leaving.
 */
package com.callano.clean.activity.clean;

import android.app.Dialog;
import android.content.ComponentName;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.util.Log;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.frank.androidlib.mvp.baseView.activity.AbsTemplateActivity;
import cn.frank.androidlib.mvp.presenter.AbsBasePresenter;
import cn.frank.androidlib.mvp.view.IView;
import cn.frank.androidlib.titlebar.helpImp.CommonTitleBarHelp;

import com.callano.clean.MyApplication;
import com.callano.clean.R;
import com.callano.clean.adapter.BaseRecyclerViewAdapter;
import com.callano.clean.adapter.clean.CleanNormalItemAdapter;
import com.callano.clean.cleanhelper.AppSizeHelper;
import com.callano.clean.data.entity.BaseModel;
import com.callano.clean.data.entity.ChildModel;
import com.callano.clean.data.entity.FileModel;
import com.callano.clean.data.entity.ParentModel;
import com.callano.clean.service.CleanService;
import com.callano.clean.utils.CSJAdUtils;
import com.callano.clean.utils.FStatusBarUtil;
import com.callano.clean.widget.TextViewWithoutPadding;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * @Desc ：快手
 */
public class CleanKSActivity extends AbsTemplateActivity implements CleanService.OnScanAllListener{

    /**
     * The view fields are filled by CleanKSActivity_ViewBinding, which also routes clicks on this
     * button and on ivBack to onClick.
     */
    @BindView(R.id.tvDeleteSelectFile)
    TextView tvDeleteSelectFile;
    @BindView(R.id.tvVideoTotalSizeUnit)
    TextViewWithoutPadding tvVideoTotalSizeUnit;
    @BindView(R.id.tvVideoTotalSize)
    TextViewWithoutPadding tvVideoTotalSize;
    @BindView(R.id.rvDYs)
    RecyclerView rvDYs;
    @BindView(R.id.tvScanPath)
    TextView tvScanPath;


    /**
     * Main-thread handler, used to queue doFiles so that it runs after the connection callback has
     * returned.
     */
    private Handler mHandler = new Handler(Looper.getMainLooper());
    /**
     * Null until the service connects and again after it disconnects; doFiles returns at once
     * while it is null, so an onResume before connection changes nothing.
     */
    private CleanService.CleanBinder cleanBinder = null;
    private CommonTitleBarHelp mCommonTitleBarHelp;

    /**
     * Copy of the binder's KS list, replaced on every doFiles call.
     */
    private List<FileModel> ksFiles = new ArrayList<>();
    /**
     * Sum of getTotalSpace over all KS files, including file types that no row shows.
     */
    private long totalSize = 0;
    /**
     * Sum of the sizes of the selected child rows; a value above zero enables the delete button.
     */
    private long selectTotalSize = 0;
    /**
     * Stays true until onScanFinish; while it is true, both back paths show the stop-scan dialog
     * instead of leaving.
     */
    private boolean isStartScan = true;

    @Override
    protected AbsBasePresenter createPresenter() {
        return null;
    }

    @Override
    protected int getChildContentLayoutRes() {
        return R.layout.activity_clean_ksactivity;
    }

    @Override
    protected IView getIView() {
        return null;
    }

    @Override
    protected void initTitleBar() {
        super.initTitleBar();
        // The shared title bar is hidden because this layout has its own back icon, ivBack.
        if (mAbsTitleBarHelp instanceof CommonTitleBarHelp) {
            mCommonTitleBarHelp = (CommonTitleBarHelp) mAbsTitleBarHelp;
        }
        if (mCommonTitleBarHelp != null){
            mCommonTitleBarHelp.hiddenTitleBar();
        }
    }

    @Override
    protected void initData() {
        Intent intent = new Intent(this, CleanService.class);
        // BIND_AUTO_CREATE creates the service if it is not running; the binding is released in
        // onDestroy.
        bindService(intent, connection, Context.BIND_AUTO_CREATE);
    }

    private ServiceConnection connection = new ServiceConnection() {

        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            cleanBinder = (CleanService.CleanBinder) service;
            // The listener is registered before the scan starts, so callbacks raised once scanning
            // begins reach this activity.
            cleanBinder.setOnScanAllListener(CleanKSActivity.this);
            cleanBinder.startScanKS();
            List<FileModel> douyinFiles = cleanBinder.getDouyinFiles();
            for (FileModel douyinFile : douyinFiles) {
                douyinFile.getTotalSpace();
            }
            // Shows whatever the binder already holds without waiting for the first progress
            // callback.
            mHandler.post(new Runnable() {
                @Override
                public void run() {
                    doFiles();
                }
            });
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {
            cleanBinder = null;
        }
    };

    @OnClick({R.id.tvDeleteSelectFile, R.id.ivBack})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ivBack:
                if (isStartScan) {
                    showAlertDialog();
                } else {
                    finish();
                }
                break;
            case R.id.tvDeleteSelectFile:
                // Guards the case where nothing is selected; the button is also made unclickable
                // in that state.
                if (selectTotalSize <= 0){
                    return;
                }
                ArrayList<FileModel> files = new ArrayList<>();
                // Only selected child rows under section 1 contribute, and each of their files is
                // marked selected. For example, if the cache-files row (3 files) is selected and
                // the app-cache row (2 files) is not, 3 files are passed on.
                for (BaseModel mType : mTypes) {
                    if (mType instanceof ChildModel) {
                        if (((ChildModel) mType).getParentType() == 1 && mType.isSelect()) {
                            List<FileModel> mFiles = ((ChildModel) mType).getmFiles();
                            for (FileModel mFile : mFiles) {
                                mFile.setSelect(true);
                                files.add(mFile);
                            }
                        }
                    }
                }
                Log.d("VideoFileAct", "onClick: " + files.size());
                // The 35 passed here is the same code that the folder row sends as the TYPE extra.
                // The screen finishes once the files have been handed off.
                CleaningActivity.start(35, CleanKSActivity.this, files);
                finish();
                break;
            default:
                break;
        }
    }

    /**
     * Fixed row layout: index 0 is parent 1; indexes 1–3 are children 300, 307 and 308; index 4 is
     * parent 2; index 5 is child 500. doFiles reaches rows by these indexes, so inserting or
     * reordering rows breaks it. The adapter holds this same list, so every change needs
     * notifyDataSetChanged.
     */
    private List<BaseModel> mTypes = new ArrayList<>();
    private CleanNormalItemAdapter adapter = new CleanNormalItemAdapter(mTypes);

    @Override
    protected void initView(Bundle savedInstanceState) {
        FStatusBarUtil.setTransparentForImageView(this, null);

        mTypes.add(new ParentModel(1, "推荐清理", 0, true));
        mTypes.add(new ChildModel(1, 300, 0, "缓存文件", R.mipmap.icon_clean_cache_file, true));
        mTypes.add(new ChildModel(1, 307, 0, "应用缓存", R.mipmap.icon_clean_cache_app, true));
        mTypes.add(new ChildModel(1, 308, 0, "冗余文件", R.mipmap.icon_rongyu_file, true));

        mTypes.add(new ParentModel(2, "专项清理", 0, false));
        mTypes.add(new ChildModel(2, 500, 0, "应用文件夹", R.mipmap.icon_clean_dir));

        rvDYs.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        rvDYs.setAdapter(adapter);
        adapter.notifyDataSetChanged();

        // Toggles expansion for parent rows only; on any other row the click just redraws.
        adapter.setOnInViewClickListener(R.id.ivPull, new BaseRecyclerViewAdapter.onInternalClickListener<BaseModel>() {
            @Override
            public void OnClickListener(View parentV, View v, Integer otherObj, BaseModel itemModel) {
                if (itemModel instanceof ParentModel) {
                    ((ParentModel) itemModel).setExpand(!((ParentModel) itemModel).isExpand());
                }
                adapter.notifyDataSetChanged();
            }

            @Override
            public void OnLongClickListener(View parentV, View v, Integer otherObj, BaseModel itemModel) {

            }
        });

        adapter.setOnInViewClickListener(R.id.ivRight, new BaseRecyclerViewAdapter.onInternalClickListener<BaseModel>() {
            @Override
            public void OnClickListener(View parentV, View v, Integer otherObj, BaseModel itemModel) {
                // itemModel is cast to ChildModel below, so this listener relies on ivRight
                // appearing only on child rows. Rows without a select box only show an arrow.
                if (!itemModel.isShowSelect()) return;
                // Toggling a child adds its size to, or subtracts it from, both its parent's size
                // and selectTotalSize. For example, selecting a 2048-byte row adds 2048 to each,
                // and deselecting it takes 2048 off again.
                itemModel.setSelect(!itemModel.isSelect());
                for (BaseModel type : mTypes) {
                    if (type instanceof ParentModel){
                        if (((ParentModel) type).getType() == ((ChildModel) itemModel).getParentType()){
                            if (itemModel.isSelect()) {
                                ((ParentModel) type).setSize(((ParentModel) type).getSize() + ((ChildModel) itemModel).getSize());
                                selectTotalSize += ((ChildModel) itemModel).getSize();
                            }else {
                                // Deselecting any child also clears the parent's select mark.
                                type.setSelect(false);
                                selectTotalSize -= ((ChildModel) itemModel).getSize();
                                ((ParentModel) type).setSize(((ParentModel) type).getSize() - ((ChildModel) itemModel).getSize());
                            }
                        }
                    }
                }
                adapter.notifyDataSetChanged();
                refreshBottomButton();
            }

            @Override
            public void OnLongClickListener(View parentV, View v, Integer otherObj, BaseModel itemModel) {

            }
        });
        // The select-all box on parent 1 zeroes the parent size and selectTotalSize, flips the
        // parent's mark, and then gives every section-1 child the same mark. When the mark is now
        // set, it sums their sizes into both values. For example, children of 100, 200 and 300
        // give 600; clearing the mark leaves 0.
        adapter.setOnInViewClickListener(R.id.ivParentRight, new BaseRecyclerViewAdapter.onInternalClickListener<BaseModel>() {
            @Override
            public void OnClickListener(View parentV, View v, Integer otherObj, BaseModel itemModel) {
                if (itemModel instanceof ParentModel){
                    if (((ParentModel) itemModel).getType() == 1){
                        ((ParentModel) itemModel).setSize(0);
                        itemModel.setSelect(!itemModel.isSelect());
                        selectTotalSize = 0;
                        for (BaseModel mType : mTypes) {
                            if (mType instanceof ChildModel){
                                if (((ChildModel) mType).getParentType() == 1){
                                    if (itemModel.isSelect()) {
                                        ((ParentModel) itemModel).setSize(((ParentModel) itemModel).getSize() + ((ChildModel) mType).getSize());
                                        selectTotalSize += ((ChildModel) mType).getSize();
                                    }
                                    mType.setSelect(itemModel.isSelect());
                                }
                            }

                        }
                    }
                    adapter.notifyDataSetChanged();
                }
                refreshBottomButton();
            }

            @Override
            public void OnLongClickListener(View parentV, View v, Integer otherObj, BaseModel itemModel) {

            }
        });
        // Opening a row only does something for the folder row (type 500, outside section 1): it
        // opens the file manager with that row's files as PATHS.
        adapter.setOnInViewClickListener(R.id.clChild, new BaseRecyclerViewAdapter.onInternalClickListener<BaseModel>() {
            @Override
            public void OnClickListener(View parentV, View v, Integer otherObj, BaseModel itemModel) {
                if (itemModel instanceof ChildModel){
                    if (((ChildModel) itemModel).getParentType()!=1 && ((ChildModel) itemModel).getType() == 500){
                        Intent intent = new Intent(mContext, CleanFileManagerActivity.class);
                        intent.putExtra("TYPE", 35);
                        intent.putExtra("PATHS", ((ChildModel) itemModel).getmFiles());
                        startActivity(intent);
                    }
                }
            }

            @Override
            public void OnLongClickListener(View parentV, View v, Integer otherObj, BaseModel itemModel) {

            }
        });

        // selectTotalSize starts at zero, so the button starts disabled with the plain label.
        refreshBottomButton();
        if (MyApplication.getInstance().isCanGame()) {
            CSJAdUtils.loadCSJInteractionAd(mContext);
        }
    }


    /**
     * All sizes and file lists are cleared first, so repeated calls (each progress callback and
     * each resume) never count a file twice.
     */
    private void doFiles() {
        if (cleanBinder == null){
            return;
        }

        ksFiles.clear();
        ksFiles.addAll(cleanBinder.getKSFiles());
        for (BaseModel mType : mTypes) {
            if (mType instanceof ParentModel){
                ((ParentModel) mType).setSize(0);
            }else if (mType instanceof ChildModel){
                ((ChildModel) mType).setSize(0);
                ((ChildModel) mType).getmFiles().clear();
            }
        }
        // Every file counts toward the header total, but only types 300, 307, 308 and 500 are
        // placed in a row; any other type is in the total and in no row.
        long totalKsFile = 0;
        // Example: a 1000-byte type-300 file, a 500-byte type-307 file and one type-500 folder
        // give rows of 1000, 500 and 1 item. The header total is 1500 plus the folder's
        // getTotalSpace.
        for (FileModel ksFile : ksFiles) {
            totalKsFile += ksFile.getTotalSpace();
            switch (ksFile.getFileType()){
                case 300:
                    ((ChildModel)mTypes.get(1)).setSize(((ChildModel)mTypes.get(1)).getSize() + ksFile.getTotalSpace());
                    ((ChildModel)mTypes.get(1)).addFile(ksFile);
                    break;
                case 307:
                    ((ChildModel)mTypes.get(2)).setSize(((ChildModel)mTypes.get(2)).getSize() + ksFile.getTotalSpace());
                    ((ChildModel)mTypes.get(2)).addFile(ksFile);
                    break;
                case 308:
                    ((ChildModel)mTypes.get(3)).setSize(((ChildModel)mTypes.get(3)).getSize() + ksFile.getTotalSpace());
                    ((ChildModel)mTypes.get(3)).addFile(ksFile);
                    break;
                case 500:
                    // the folder entry counts items rather than bytes
                    ((ChildModel)mTypes.get(5)).setSize(((ChildModel)mTypes.get(5)).getSize() + 1);
                    ((ChildModel)mTypes.get(5)).addFile(ksFile);
                    break;
            }
        }

        totalSize = totalKsFile;
        // The size helper returns the number at index 0 and its unit at index 1, which go to
        // separate views.
        String[] sizes = AppSizeHelper.getInstance().sizes(totalSize);
        tvVideoTotalSize.setText(sizes[0]);
        tvVideoTotalSizeUnit.setText(sizes[1]);

        adapter.notifyDataSetChanged();

        // Rows keep their select marks, so the selected total and the header size are summed
        // again from the new row sizes.
        selectTotalSize = 0;
        for (BaseModel mType : mTypes) {
            if (mType instanceof ChildModel && mType.isSelect()) {
                selectTotalSize += ((ChildModel) mType).getSize();
            }
        }
        ((ParentModel) mTypes.get(0)).setSize(selectTotalSize);
        refreshBottomButton();
    }

    /**
     * Unclickable with the disabled background; onClick also checks selectTotalSize, so both
     * guards apply.
     */
    private void disableDeleteBtn(){
        tvDeleteSelectFile.setClickable(false);
        tvDeleteSelectFile.setBackgroundResource(R.drawable.bg_disable_clean_normal);
    }

    private void enableDeleteBtn(){
        tvDeleteSelectFile.setClickable(true);
        tvDeleteSelectFile.setBackgroundResource(R.drawable.bg_clean_normal);
    }

    private void refreshBottomButton(){
        // An enabled button shows the selected total formatted by AppSizeHelper in its label.
        if (selectTotalSize > 0){
            enableDeleteBtn();
            tvDeleteSelectFile.setText("立即清理（" + AppSizeHelper.getInstance().size(selectTotalSize) + "）");
        }else {
            tvDeleteSelectFile.setText("立即清理");
            disableDeleteBtn();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The listener is removed while the binder is still held; after a disconnect cleanBinder
        // is null and this step is skipped.
        if (cleanBinder != null){
            cleanBinder.removeOnScanAllListener(CleanKSActivity.this);
        }
        unbindService(connection);
    }

    @Override
    public void onScanSize(int scanType, long size, int count, String path) {
        // Progress for other scan types from the shared service is ignored; KS progress refreshes
        // the rows and shows the path being scanned.
        if (scanType == CleanService.TYPE_KS) {
            doFiles();
            tvScanPath.setText(path);
        }
    }

    @Override
    public void onScanFinish(CopyOnWriteArrayList<FileModel> logFiles, CopyOnWriteArrayList<FileModel> bigFiles, CopyOnWriteArrayList<FileModel> audioFiles, CopyOnWriteArrayList<FileModel> videoFiles, CopyOnWriteArrayList<FileModel> downLoadFiles, CopyOnWriteArrayList<FileModel> imgFiles, CopyOnWriteArrayList<FileModel> apkFiles) {
        // The lists passed in are not used; rows are rebuilt from the binder's KS list. Clearing
        // the path and the flag lets back leave without the dialog.
        doFiles();
        tvScanPath.setText("");
        isStartScan = false;
    }

    @Override
    public void onBackPressed() {
        if (isStartScan) {
            showAlertDialog();
        } else {
            super.onBackPressed();
        }

    }

    /**
     * Cancel only dismisses the dialog; Stop cancels it and finishes the activity, leaving the
     * scan callbacks to onDestroy.
     */
    private void showAlertDialog() {
        AlertDialog.Builder alertBuilder = new AlertDialog.Builder(this);
        alertBuilder.setTitle("");
        alertBuilder.setMessage("正在进行扫描，您确定要停止扫描设备吗？");
        alertBuilder.setNegativeButton("取消", null);
        alertBuilder.setPositiveButton("停止", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.cancel();
                finish();
            }
        });

        // Showing a dialog for an activity that is finishing can fail with a bad window token, so
        // it is skipped then.
        if (!isFinishing()) {
            Dialog dialog = alertBuilder.create();
            dialog.show();
            Window window = dialog.getWindow();

            Display display = getWindowManager().getDefaultDisplay();
            WindowManager.LayoutParams lp = window.getAttributes();
            // The dialog is widened to 95% of the display width, e.g. 1026 px on a 1080 px
            // display, and centred.
            lp.width = (int) (display.getWidth() * 0.95);
            lp.gravity = Gravity.CENTER;
            window.setAttributes(lp);

        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Refreshes the rows after returning from the file manager; before the service connects,
        // this call returns early.
        doFiles();
    }
}
