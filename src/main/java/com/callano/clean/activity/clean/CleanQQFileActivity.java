/*
 * Binds to CleanService, starts its QQ scan and shows the results as a two-group list of fixed
 * category rows, with a scanned total and a delete button that shows the selected size. Files go
 * from the binder's QQ list through doFiles, which rebuilds row sizes and file lists in mTypes
 * before the adapter redraws. doFiles runs when the service connects, on each resume, on scan
 * progress at most about once a second, and when the scan finishes. selectTotalSize and the first
 * header's size are shared by doFiles and the row and header toggles, and each change ends in
 * refreshBottomButton. mTypes must be filled in initView before doFiles works on it, since doFiles
 * reads rows by fixed index.
 */
package com.callano.clean.activity.clean;

import android.app.Dialog;
import android.app.Service;
import android.content.ComponentName;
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
 * 描述：QQ文件
 **/
public class CleanQQFileActivity extends AbsTemplateActivity implements CleanService.OnScanAllListener {
    /**
     * Set by CleanQQFileActivity_ViewBinding and nulled by its unbind; the delete button is also
     * wired to onClick there.
     */
    @BindView(R.id.tvDeleteSelectFile)
    TextView tvDeleteSelectFile;
    @BindView(R.id.tvScanPath)
    TextView tvScanPath;
    @BindView(R.id.tvVideoTotalSizeUnit)
    TextViewWithoutPadding tvVideoTotalSizeUnit;
    @BindView(R.id.tvVideoTotalSize)
    TextViewWithoutPadding tvVideoTotalSize;
    @BindView(R.id.rvQQs)
    RecyclerView rvQQs;

    private Handler mHandler = new Handler(Looper.getMainLooper());
    private CleanService.CleanBinder cleanBinder = null;

    private List<FileModel> qqFiles = new ArrayList<>();
    private long totalSize = 0;
    private long selectTotalSize = 0;

    private boolean isStartScan = true;

    private CommonTitleBarHelp mCommonTitleBarHelp;
    private List<BaseModel> mTypes = new ArrayList<>();


    private CleanNormalItemAdapter adapter = new CleanNormalItemAdapter(mTypes);


    private boolean isScanning = false;

    /**
     * Called only from refreshBottomButton, when nothing is selected.
     */
    private void disableDeleteBtn() {
        tvDeleteSelectFile.setClickable(false);
        tvDeleteSelectFile.setBackgroundResource(R.drawable.bg_disable_clean_normal);
    }

    private void enableDeleteBtn() {
        tvDeleteSelectFile.setClickable(true);
        tvDeleteSelectFile.setBackgroundResource(R.drawable.bg_clean_normal);
    }

    /**
     * Returns at once until the service has connected. Otherwise it zeroes every row, then re-adds
     * each file from the binder to the row chosen by its file type; totalSize takes the space of
     * every file, including types that match no case and so reach no row.
     */
    private void doFiles() {
        if (cleanBinder == null) {
            return;
        }
        totalSize = 0;
        qqFiles.clear();

        // Zeroing first keeps repeated calls from counting a file twice, because each call re-adds
        // the binder's whole list.
        for (BaseModel mType : mTypes) {
            if (mType instanceof ParentModel)
                ((ParentModel) mType).setSize(0);
            else if (mType instanceof ChildModel) {
                ((ChildModel) mType).setSize(0);
                ((ChildModel) mType).getmFiles().clear();
            }
        }

        qqFiles.addAll(cleanBinder.getQQFiles());

        // sort each file into its category row by file type
        for (FileModel qqFile : qqFiles) {
            totalSize += qqFile.getTotalSpace();
            // Case to row index, following the order built in initView: 110 to 1, 107 to 2, 108 to
            // 3, 109 to 4, 500 to 6, 105 and 106 to 7, 100 to 8, 102 to 9. Rows 0 and 5 are
            // headers and get no files. A 4096-byte file of type 108 adds 4096 to row 3 and to
            // totalSize.
            switch (qqFile.getFileType()) {
                case 100:
                    ((ChildModel) mTypes.get(8)).setSize(((ChildModel) mTypes.get(8)).getSize() + qqFile.getTotalSpace());
                    ((ChildModel) mTypes.get(8)).addFile(qqFile);
                    break;
                case 102:
                    ((ChildModel) mTypes.get(9)).setSize(((ChildModel) mTypes.get(9)).getSize() + qqFile.getTotalSpace());
                    ((ChildModel) mTypes.get(9)).addFile(qqFile);
                    break;
                case 105:
                case 106:
                    ((ChildModel) mTypes.get(7)).setSize(((ChildModel) mTypes.get(7)).getSize() + qqFile.getTotalSpace());
                    ((ChildModel) mTypes.get(7)).addFile(qqFile);
                    break;
                case 500:
                    // directories are counted, not sized
                    ((ChildModel) mTypes.get(6)).setSize(((ChildModel) mTypes.get(6)).getSize() + 1);
                    ((ChildModel) mTypes.get(6)).addFile(qqFile);
                    break;
                case 107:
                    ((ChildModel) mTypes.get(2)).setSize(((ChildModel) mTypes.get(2)).getSize() + qqFile.getTotalSpace());
                    ((ChildModel) mTypes.get(2)).addFile(qqFile);
                    break;
                case 108:
                    ((ChildModel) mTypes.get(3)).setSize(((ChildModel) mTypes.get(3)).getSize() + qqFile.getTotalSpace());
                    ((ChildModel) mTypes.get(3)).addFile(qqFile);
                    break;
                case 109:
                    ((ChildModel) mTypes.get(4)).setSize(((ChildModel) mTypes.get(4)).getSize() + qqFile.getTotalSpace());
                    ((ChildModel) mTypes.get(4)).addFile(qqFile);
                    break;
                case 110:
                    ((ChildModel) mTypes.get(1)).setSize(((ChildModel) mTypes.get(1)).getSize() + qqFile.getTotalSpace());
                    ((ChildModel) mTypes.get(1)).addFile(qqFile);
                    break;
            }
        }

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

    @Override
    protected void onResume() {
        super.onResume();
        // Each resume rebuilds the rows from the binder's current list; before the service
        // connects this changes nothing.
        doFiles();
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
    protected int getChildContentLayoutRes() {
        return R.layout.activity_clean_q_q_file;
    }

    /**
     * On connect it keeps the binder, registers this activity for scan callbacks and starts the QQ
     * scan; on disconnect the binder is dropped, so doFiles stops reading it.
     */
    private ServiceConnection connection = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {

            cleanBinder = (CleanService.CleanBinder) service;
            cleanBinder.setOnScanAllListener(CleanQQFileActivity.this);
            cleanBinder.startScanQQ();
            // The first rebuild and the header text update are queued on the main looper, so they
            // run after this callback returns.
            mHandler.post(new Runnable() {
                @Override
                public void run() {
                    doFiles();
                    String[] sizes = AppSizeHelper.getInstance().sizes(totalSize);
                    tvVideoTotalSize.setText(sizes[0]);
                    tvVideoTotalSizeUnit.setText(sizes[1]);
                }
            });

        }

        @Override
        public void onServiceDisconnected(ComponentName name) {
            cleanBinder = null;
        }
    };

    @Override
    protected void initData() {
        // BIND_AUTO_CREATE creates the service if it is not running; the connection is released in
        // onDestroy.
        Intent mainService = new Intent(this, CleanService.class);
        bindService(mainService, connection, Service.BIND_AUTO_CREATE);
    }

    @Override
    protected void initTitleBar() {
        super.initTitleBar();
        // The title bar is hidden only when the base class supplied a CommonTitleBarHelp.
        if (mAbsTitleBarHelp instanceof CommonTitleBarHelp) {
            this.mCommonTitleBarHelp = (CommonTitleBarHelp) mAbsTitleBarHelp;
        }
        if (mCommonTitleBarHelp != null)
            mCommonTitleBarHelp.hiddenTitleBar();
    }

    @Override
    protected void initView(Bundle bundle) {
        FStatusBarUtil.setTransparentForImageView(this, null);

        // Row order is relied on by doFiles and the row-body handler, which address rows by index:
        // 0 and 5 are the headers of groups 1 and 2, rows 1 to 4 belong to group 1 and rows 6 to 9
        // to group 2. Inserting or reordering rows changes which row each file type lands in.
        mTypes.add(new ParentModel(1, "推荐清理", 0, true));
        mTypes.add(new ChildModel(1, 110, 0, "缓存文件", R.mipmap.icon_clean_cache_file, true));
        mTypes.add(new ChildModel(1, 107, 0, "应用缓存", R.mipmap.icon_clean_cache_app, true));
        mTypes.add(new ChildModel(1, 108, 0, "冗余文件", R.mipmap.icon_rongyu_file, true));
        mTypes.add(new ChildModel(1, 109, 0, "聊天图片缩略图", R.mipmap.icon_chat_thump_img, true));

        mTypes.add(new ParentModel(2, "专项清理", 0, false));
        mTypes.add(new ChildModel(2, 500, 0, "应用文件夹", R.mipmap.icon_clean_dir));
        mTypes.add(new ChildModel(2, 107, 0, "QQ接受的文件", R.mipmap.icon_donwload_file, false));
        mTypes.add(new ChildModel(2, 100, 0, "QQ接受的图片", R.mipmap.icon_clean_img, false));
        mTypes.add(new ChildModel(2, 102, 0, "QQ接受的视频", R.mipmap.icon_clean_video, false));

        rvQQs.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));
        rvQQs.setAdapter(adapter);
        adapter.notifyDataSetChanged();

        // Only headers flip their expanded state, but a click on any row redraws the list.
        adapter.setOnInViewClickListener(R.id.ivPull, new BaseRecyclerViewAdapter.onInternalClickListener<BaseModel>() {
            @Override
            public void OnClickListener(View parentV, View v, Integer position, BaseModel values) {
                if (values instanceof ParentModel) {
                    ParentModel parentModel = (ParentModel) values;
                    parentModel.setExpand(!parentModel.isExpand());
                }
                adapter.notifyDataSetChanged();
            }

            @Override
            public void OnLongClickListener(View parentV, View v, Integer position, BaseModel values) {

            }
        });

        // Ignored on rows that show no selector. Selecting a row adds its size to its group header
        // and to selectTotalSize; deselecting subtracts it and also clears the header's mark. A
        // 300-byte row under a header showing 1000 moves the header to 1300 and the total up by
        // 300, and unchecking restores both.
        adapter.setOnInViewClickListener(R.id.ivRight, new BaseRecyclerViewAdapter.onInternalClickListener<BaseModel>() {
            @Override
            public void OnClickListener(View parentV, View v, Integer position, BaseModel model) {
                if (!model.isShowSelect()) return;
                model.setSelect(!model.isSelect());
                for (BaseModel mType : mTypes) {
                    if (mType instanceof ParentModel) {
                        ParentModel parentModel = (ParentModel) mType;
                        if (parentModel.getType() == ((ChildModel) model).getParentType()) {
                            if (model.isSelect()) {
                                parentModel.setSize(parentModel.getSize() + ((ChildModel) model).getSize());
                                selectTotalSize += ((ChildModel) model).getSize();
                            } else {
                                mType.setSelect(false);
                                selectTotalSize -= ((ChildModel) model).getSize();
                                parentModel.setSize(parentModel.getSize() - ((ChildModel) model).getSize());
                            }

                        }
                    }
                }
                adapter.notifyDataSetChanged();
                refreshBottomButton();
            }

            @Override
            public void OnLongClickListener(View parentV, View v, Integer position, BaseModel values) {

            }
        });
        // Only group 1's header changes selection: it flips its mark, copies it to every group-1
        // row and rebuilds its own size and selectTotalSize from those rows alone, so the total
        // counts group-1 rows only until doFiles sums all selected rows again. Other headers only
        // redraw and refresh the button.
        adapter.setOnInViewClickListener(R.id.ivParentRight, new BaseRecyclerViewAdapter.onInternalClickListener<BaseModel>() {
            @Override
            public void OnClickListener(View parentV, View v, Integer position, BaseModel model) {
                if (model instanceof ParentModel) {
                    ParentModel parentModel = (ParentModel) model;
                    if (parentModel.getType() == 1) {
                        parentModel.setSize(0);
                        model.setSelect(!model.isSelect());
                        selectTotalSize = 0;
                        for (BaseModel mType : mTypes) {
                            if (mType instanceof ChildModel) {
                                if (((ChildModel) mType).getParentType() == 1) {
                                    if (model.isSelect()) {
                                        parentModel.setSize(parentModel.getSize() + ((ChildModel) mType).getSize());
                                        selectTotalSize += ((ChildModel) mType).getSize();
                                    }
                                    mType.setSelect(model.isSelect());
                                }
                            }
                        }
                    }
                    adapter.notifyDataSetChanged();
                }
                refreshBottomButton();

            }

            @Override
            public void OnLongClickListener(View parentV, View v, Integer position, BaseModel values) {

            }
        });

        // Group-1 rows open nothing. Group-2 rows open a detail screen for their category with the
        // row's files, passing 24 as the first argument or the TYPE extra; the 500 row sends its
        // files as the PATHS extra.
        adapter.setOnInViewClickListener(R.id.clChild, new BaseRecyclerViewAdapter.onInternalClickListener<BaseModel>() {
            @Override
            public void OnClickListener(View parentV, View v, Integer position, BaseModel model) {
                if (model instanceof ChildModel) {
                    if (((ChildModel) model).getParentType() == 1) {
                        return;
                    }
                    switch (((ChildModel) model).getType()) {
                        // Images and videos open one media screen together, with position read as
                        // an mTypes index: the image row (8) pairs with the row after it and the
                        // video row (9) with the row before it, so the two must stay adjacent in
                        // that order.
                        case 100:
                            CleanMultiMediaActivity.startAct(24, 0, mContext,
                                    ((ChildModel) model).getmFiles(), ((ChildModel) mTypes.get(position + 1)).getmFiles());
                            break;
                        case 102:
                            CleanMultiMediaActivity.startAct(24, 1, mContext,
                                    ((ChildModel) mTypes.get(position - 1)).getmFiles(), ((ChildModel) model).getmFiles());
                            break;
                        case 107:
                            CleanReceiveFileActivity.startAct(24, "QQ 接收文件",
                                    mContext,
                                    ((ChildModel) model).getmFiles());
                            break;
                        case 500: {
                            Intent intent = new Intent(mContext, CleanFileManagerActivity.class);
                            intent.putExtra("TYPE", 24);
                            intent.putExtra("PATHS", ((ChildModel) model).getmFiles());
                            startActivity(intent);
                            break;
                        }
                    }
                }
            }

            @Override
            public void OnLongClickListener(View parentV, View v, Integer position, BaseModel values) {

            }
        });

        refreshBottomButton();
        if (MyApplication.getInstance().isCanGame()) {
            CSJAdUtils.loadCSJInteractionAd(mContext);
        }
    }


    /**
     * The button follows selectTotalSize alone: above zero it is enabled and its label carries the
     * formatted size, otherwise it shows the plain label and is disabled.
     */
    private void refreshBottomButton() {
        if (selectTotalSize > 0) {
            enableDeleteBtn();
            tvDeleteSelectFile.setText("立即清理（" + AppSizeHelper.getInstance().size(selectTotalSize) + "）");
        } else {
            tvDeleteSelectFile.setText("立即清理");
            disableDeleteBtn();
        }
    }

    @OnClick({R.id.ivBack, R.id.tvDeleteSelectFile})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ivBack:
                // While isStartScan is true, which lasts until onScanFinish, leaving asks for
                // confirmation first; onBackPressed follows the same rule.
                if (isStartScan) {
                    showAlertDialog();
                } else {
                    finish();
                }
                break;
            case R.id.tvDeleteSelectFile:
                if (selectTotalSize <= 0) {
                    return;
                }
                // Gathers every file of every selected row, marks each one selected and hands the
                // list to CleaningActivity; unselected rows add nothing even when they hold files.
                ArrayList<FileModel> files = new ArrayList<>();
                for (BaseModel mType : mTypes) {
                    if (mType instanceof ChildModel) {
                        if (mType.isSelect()) {
                            List<FileModel> mFiles = ((ChildModel) mType).getmFiles();
                            for (FileModel mFile : mFiles) {
                                mFile.setSelect(true);
                                files.add(mFile);
                            }

                        }
                    }
                }
                Log.d("VideoFileAct", "onClick: " + files.size());
                CleaningActivity.start(24, this, files);
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The binder is null if the service never connected, so the listener is removed only when
        // there is one, while the connection is unbound in either case.
        if (cleanBinder != null) {
            cleanBinder.removeOnScanAllListener(this);
        }
        unbindService(connection);
    }

    /**
     * Time of the last refresh let through by onScanSize; starting at 0 lets the first progress
     * event through.
     */
    private long refreshTime = 0l;

    /**
     * Progress from other scan types is ignored. After a refresh at 1000 ms, events at 1500 and
     * 2000 ms are skipped and the first one after 2000 ms refreshes rows, totals and the shown
     * scan path.
     */
    @Override
    public void onScanSize(int type, long size, int count, String path) {
        if (type == CleanService.TYPE_QQ) {
            if (System.currentTimeMillis() - refreshTime > 1000l) {
                refreshTime = System.currentTimeMillis();
                doFiles();
                String[] sizes = AppSizeHelper.getInstance().sizes(totalSize);
                tvVideoTotalSize.setText(sizes[0]);
                tvVideoTotalSizeUnit.setText(sizes[1]);
                tvScanPath.setText(path);
            }
        }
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
     * The cancel button only closes the dialog, and the stop button closes it and finishes the
     * activity. The dialog is shown only while the activity is not finishing, and after it is
     * shown its window is set to 80% of the display width and centred.
     */
    private void showAlertDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("");
        builder.setMessage("正在进行扫描，您确定要停止扫描设备吗？");
        builder.setNegativeButton("取消", null);
        builder.setPositiveButton("停止", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.cancel();
                finish();
            }
        });
        if (!isFinishing()) {
            Dialog dialog = builder.create();
            dialog.show();
            Window window = dialog.getWindow();
            Display defaultDisplay = getWindowManager().getDefaultDisplay();
            WindowManager.LayoutParams params = window.getAttributes();
            params.width = (int) (defaultDisplay.getWidth() * 0.8);
            params.gravity = Gravity.CENTER;
            window.setAttributes(params);
        }
    }

    /**
     * The scan's category lists are not used; rows are rebuilt from the binder's QQ list as in
     * progress updates, and the scan path is cleared. Clearing isStartScan lets back and the back
     * icon leave without the dialog.
     */
    @Override
    public void onScanFinish(CopyOnWriteArrayList<FileModel> logFiles, CopyOnWriteArrayList<FileModel> bigFiles, CopyOnWriteArrayList<FileModel> audioFiles, CopyOnWriteArrayList<FileModel> videoFiles, CopyOnWriteArrayList<FileModel> downLoadFiles, CopyOnWriteArrayList<FileModel> imgFiles, CopyOnWriteArrayList<FileModel> apkFiles) {

        doFiles();
        String[] sizes = AppSizeHelper.getInstance().sizes(totalSize);
        tvVideoTotalSize.setText(sizes[0]);
        tvVideoTotalSizeUnit.setText(sizes[1]);
        tvScanPath.setText("");
        Log.d("ScanQQ", "onScanFinish: ");
        isStartScan = false;
    }

}
