/*
 * Shows the results of a file scan run by CleanService as a two-group list of size rows, lets the
 * user pick rows, and hands the picked files to CleaningActivity. initView builds the fixed row
 * list mTypes, initData binds the service, and the connection starts the scan. After that,
 * onResume, onScanSize and onScanFinish all call doFiles, which regroups the binder's whole file
 * list into the rows by file type. The adapter's click handlers keep selectTotalSize and the first
 * header's size in step with the row marks, and refreshBottomButton shows that total on the delete
 * button. While isStartScan is true, leaving the screen asks for confirmation first.
 */
package com.callano.clean.activity.clean;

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
 * The activity is registered with the binder as scan listener on connect and removed in onDestroy,
 * so scan progress and the final result are delivered to it.
 */
public class CleanDYFileActivity extends AbsTemplateActivity implements CleanService.OnScanAllListener {
    /**
     * Set only when the base class's title bar helper is a CommonTitleBarHelp, and used only to
     * hide the bar.
     */
    private CommonTitleBarHelp mCommonTitleBarHelp;

    @BindView(R.id.tvDeleteSelectFile)
    TextView tvDeleteSelectFile;

    /**
     * This screen uses no presenter or view interface; all state lives in the activity's own
     * fields.
     */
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
        return R.layout.activity_clean_d_y_file;
    }

    @BindView(R.id.tvVideoTotalSizeUnit)
    TextViewWithoutPadding tvVideoTotalSizeUnit;
    @BindView(R.id.tvVideoTotalSize)
    TextViewWithoutPadding tvVideoTotalSize;
    @BindView(R.id.rvDYs)
    RecyclerView rvDYs;
    @BindView(R.id.tvScanPath)
    TextView tvScanPath;

    /**
     * Main-looper handler, used to post the first doFiles call after the service connects.
     */
    private Handler mHandler = new Handler(Looper.getMainLooper());
    /**
     * Null until onServiceConnected and again after onServiceDisconnected; doFiles does nothing
     * while it is null, so an early onResume leaves the rows as they are.
     */
    private CleanService.CleanBinder cleanBinder = null;
    /**
     * Copy of the binder's scan result, cleared and refilled by each doFiles call.
     */
    private List<FileModel> dyFiles = new ArrayList<>();
    /**
     * Sum of getTotalSpace over every scanned file shown in the header, including files whose type
     * matches no row.
     */
    private long totalSize = 0L;
    /**
     * Summed size of the selected child rows; it decides the delete button's text and whether the
     * button is clickable.
     */
    private long selectTotalSize = 0L;
    /**
     * True from creation until onScanFinish; while true, both back paths show the stop dialog
     * instead of leaving.
     */
    private boolean isStartScan = true;

    /**
     * Flat row list in the fixed order built by initView; doFiles reaches rows by index, so that
     * order must not change.
     */
    private List<BaseModel> mTypes = new ArrayList<>();
    private CleanNormalItemAdapter adapter = new CleanNormalItemAdapter(mTypes);

    @Override
    protected void initData() {

        // Binding creates the service if needed; the scan itself is started only in
        // onServiceConnected.
        bindService(new Intent(this, CleanService.class), connection, BIND_AUTO_CREATE);
    }

    /**
     * Rebuilds every row from the binder's current list: zero all sizes, regroup by type, then
     * recompute the header and selection totals. It starts from zero each time instead of adding
     * increments, so it can run on every progress callback without double counting.
     */
    private void doFiles() {
        if (cleanBinder != null) {
            dyFiles.clear();
            dyFiles.addAll(cleanBinder.getDouyinFiles());
            // Sizes and child file lists are reset first, so files from an earlier call are not
            // counted or listed twice.
            for (BaseModel baseModel : mTypes) {
                if (baseModel instanceof ParentModel) {
                    ParentModel model = (ParentModel) baseModel;
                    model.setSize(0);
                } else if (baseModel instanceof ChildModel) {
                    ChildModel model = (ChildModel) baseModel;
                    model.setSize(0);
                    model.getmFiles().clear();
                }
            }
            long total = 0;
            //分组
            for (FileModel model : dyFiles) {
                total += model.getTotalSpace();
                // Each type code goes to the row built with the same code in initView: 99 to index
                // 1, 207 to 2, 208 to 3, 500 to 5. For example, a 300-byte file of type 207 adds
                // 300 to row 2 and joins its file list. Any other type counts only toward the
                // total.
                switch (model.getFileType()) {
                    case 208:
                        ((ChildModel) mTypes.get(3)).setSize(((ChildModel) mTypes.get(3)).getSize() + model.getTotalSpace());
                        ((ChildModel) mTypes.get(3)).addFile(model);
                        break;
                    case 500:
                        // the folder entry counts folders, not bytes
                        ((ChildModel) mTypes.get(5)).setSize(((ChildModel) mTypes.get(5)).getSize() + 1);
                        ((ChildModel) mTypes.get(5)).addFile(model);
                        break;
                    case 99:
                        ((ChildModel) mTypes.get(1)).setSize(((ChildModel) mTypes.get(1)).getSize() + model.getTotalSpace());
                        ((ChildModel) mTypes.get(1)).addFile(model);
                        break;
                    case 207:
                        ((ChildModel) mTypes.get(2)).setSize(((ChildModel) mTypes.get(2)).getSize() + model.getTotalSpace());
                        ((ChildModel) mTypes.get(2)).addFile(model);
                        break;
                }
            }

            totalSize = total;
            // sizes returns the number and the unit as separate strings for the two header views.
            String[] sizes = AppSizeHelper.getInstance().sizes(totalSize);
            tvVideoTotalSize.setText(sizes[0]);
            tvVideoTotalSizeUnit.setText(sizes[1]);
            adapter.notifyDataSetChanged();
            // Rows keep their select marks, so the selected total and the header size are summed
            // again from the new row sizes.
            selectTotalSize = 0L;
            for (BaseModel baseModel : mTypes) {
                if (baseModel instanceof ChildModel && baseModel.isSelect()) {
                    selectTotalSize += ((ChildModel) baseModel).getSize();
                }
            }
            ((ParentModel) mTypes.get(0)).setSize(selectTotalSize);
            // Called last so the button reflects the recomputed selectTotalSize.
            refreshBottomButton();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Refreshes on return, for example from the file manager opened by the folder row; before
        // the service connects, this call has no effect.
        doFiles();
    }

    private ServiceConnection connection = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName componentName, IBinder iBinder) {
            cleanBinder = (CleanService.CleanBinder) iBinder;
            // The listener is set before startScanDY, so progress callbacks from the new scan
            // reach this activity.
            cleanBinder.setOnScanAllListener(CleanDYFileActivity.this);
            cleanBinder.startScanDY();
            List<FileModel> files = cleanBinder.getDouyinFiles();
            for (FileModel model : files) {
                model.getTotalSpace();
            }
            // Posted instead of called directly, so the first regrouping runs after this callback
            // returns on the main looper.
            mHandler.post(new Runnable() {
                @Override
                public void run() {
                    doFiles();
                }
            });

        }

        @Override
        public void onServiceDisconnected(ComponentName componentName) {
            // Dropping the binder makes doFiles a no-op until a new connection is made.
            if (cleanBinder != null) {
                cleanBinder = null;
            }
        }
    };

    @Override
    protected void initTitleBar() {
        super.initTitleBar();
        // Only a CommonTitleBarHelp can be hidden here; with any other helper the base title bar
        // stays visible.
        if (mAbsTitleBarHelp instanceof CommonTitleBarHelp) {
            mCommonTitleBarHelp = (CommonTitleBarHelp) mAbsTitleBarHelp;
        }
        if (mCommonTitleBarHelp != null) {
            mCommonTitleBarHelp.hiddenTitleBar();
        }
    }

    private void disableDeleteBtn() {
        tvDeleteSelectFile.setClickable(false);
        tvDeleteSelectFile.setBackgroundResource(R.drawable.bg_disable_clean_normal);
    }

    private void enableDeleteBtn() {
        tvDeleteSelectFile.setClickable(true);
        tvDeleteSelectFile.setBackgroundResource(R.drawable.bg_clean_normal);
    }

    /**
     * Above zero, the button becomes clickable and shows the formatted selected size; at zero or
     * below it shows the plain label and is disabled.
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

    @Override
    protected void initView(Bundle savedInstanceState) {
        FStatusBarUtil.setTransparentForImageView(CleanDYFileActivity.this, null);

        // The order of these rows fixes the indices doFiles writes to: a header at 0, children 99,
        // 207 and 208 at 1 to 3, a second header at 4, and child 500 at 5.
        mTypes.add(new ParentModel(1, "推荐清理", 0, true));
        mTypes.add(new ChildModel(1, 99, 0, "缓存文件", R.mipmap.icon_clean_cache_file, true));
        mTypes.add(new ChildModel(1, 207, 0, "应用缓存", R.mipmap.icon_clean_cache_app, true));
        mTypes.add(new ChildModel(1, 208, 0, "冗余文件", R.mipmap.icon_rongyu_file, true));

        mTypes.add(new ParentModel(2, "专项清理", 0, false));
        mTypes.add(new ChildModel(2, 500, 0, "应用文件夹", R.mipmap.icon_clean_dir));

        rvDYs.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));
        rvDYs.setAdapter(adapter);
        adapter.notifyDataSetChanged();

        // Expand arrow: only parent rows toggle their expand flag, but the adapter is refreshed
        // for any row.
        adapter.setOnInViewClickListener(R.id.ivPull, new BaseRecyclerViewAdapter.onInternalClickListener<BaseModel>() {
            @Override
            public void OnClickListener(View view, View v, Integer position, BaseModel model) {
                if (model instanceof ParentModel) {
                    ParentModel parentModel = (ParentModel) model;
                    parentModel.setExpand(!parentModel.isExpand());
                }
                adapter.notifyDataSetChanged();
            }

            @Override
            public void OnLongClickListener(View view, View v, Integer position, BaseModel model) {

            }
        });

        adapter.setOnInViewClickListener(R.id.ivRight, new BaseRecyclerViewAdapter.onInternalClickListener<BaseModel>() {
            @Override
            public void OnClickListener(View view, View v, Integer position, BaseModel model) {
                // ivRight is treated as a child-row control: model is cast to ChildModel for every
                // parent. Selecting adds the child's size to its parent and to selectTotalSize.
                // For example, a 120-byte child adds 120 to both. Deselecting subtracts it and
                // clears the parent's selected flag. Rows without a select box only show an arrow.
                if (!model.isShowSelect()) return;
                model.setSelect(!model.isSelect());
                for (BaseModel baseModel : mTypes) {
                    if (baseModel instanceof ParentModel) {
                        ParentModel parentModel = (ParentModel) baseModel;
                        ChildModel childModel = (ChildModel) model;
                        if (parentModel.getType() == childModel.getParentType()) {

                            if (model.isSelect()) {

                                parentModel.setSize(parentModel.getSize() + childModel.getSize());
                                selectTotalSize += childModel.getSize();
                            } else {
                                baseModel.setSelect(false);
                                selectTotalSize -= childModel.getSize();
                                parentModel.setSize(parentModel.getSize() - childModel.getSize());
                            }
                        }
                    }
                }
                adapter.notifyDataSetChanged();
                refreshBottomButton();
            }

            @Override
            public void OnLongClickListener(View view, View v, Integer position, BaseModel model) {

            }
        });

        // Select-all box on headers, where only the header of type 1 reacts. Its size and
        // selectTotalSize are rebuilt from zero, so children of 100, 200 and 300 bytes give 600
        // when selected and 0 when cleared. Every child of group 1 then takes the header's new
        // mark.
        adapter.setOnInViewClickListener(R.id.ivParentRight, new BaseRecyclerViewAdapter.onInternalClickListener<BaseModel>() {
            @Override
            public void OnClickListener(View view, View v, Integer position, BaseModel model) {
                if (model instanceof ParentModel) {
                    ParentModel p = (ParentModel) model;
                    if (p.getType() == 1) {
                        p.setSize(0);
                        model.setSelect(!model.isSelect());
                        selectTotalSize = 0L;
                        for (BaseModel baseModel : mTypes) {
                            if (baseModel instanceof ChildModel) {
                                ChildModel childModel = (ChildModel) baseModel;
                                if (childModel.getParentType() != 1) {
                                    continue;
                                }
                                if (model.isSelect()) {
                                    p.setSize(p.getSize() + childModel.getSize());
                                    selectTotalSize += childModel.getSize();
                                }
                                baseModel.setSelect(model.isSelect());
                            }
                        }
                    }
                    adapter.notifyDataSetChanged();
                }
                // Runs for any row so the button always matches the current selectTotalSize.
                refreshBottomButton();
            }

            @Override
            public void OnLongClickListener(View view, View v, Integer position, BaseModel model) {

            }
        });

        // Row tap: rows of group 1 ignore it, the folder row of type 500 opens the file manager
        // with its collected files, and other rows do nothing.
        adapter.setOnInViewClickListener(R.id.clChild, new BaseRecyclerViewAdapter.onInternalClickListener<BaseModel>() {
            @Override
            public void OnClickListener(View view, View v, Integer position, BaseModel model) {
                if (model instanceof ChildModel) {
                    ChildModel childModel = (ChildModel) model;
                    if (childModel.getParentType() == 1) {
                        return;
                    }
                    switch (childModel.getType()) {
                        case 500:
                            Intent intent = new Intent(mContext, CleanFileManagerActivity.class);
                            intent.putExtra("TYPE", 25);
                            // Passes the row's file list as filled by the last doFiles run.
                            intent.putExtra("PATHS", childModel.getmFiles());
                            startActivity(intent);
                            break;
                    }

                }
            }

            @Override
            public void OnLongClickListener(View view, View v, Integer position, BaseModel model) {

            }
        });
        refreshBottomButton();
        // The interstitial ad is loaded only when the application's flag allows it.
        if (MyApplication.getInstance().isCanGame()) {
            CSJAdUtils.loadCSJInteractionAd(mContext);
        }
    }

    /**
     * Back asks before leaving while a scan runs; the delete button gathers the files of the
     * selected group 1 rows and moves on to the cleaning screen.
     */
    @OnClick({R.id.ivBack, R.id.tvDeleteSelectFile})
    public void onClick(View view) {
        switch (view.getId()) {
            default:
                break;
            case R.id.ivBack: {
                if (isStartScan) {
                    showAlertDialog();
                } else {
                    finish();
                }
            }
            break;
            case R.id.tvDeleteSelectFile: {
                // Nothing is handed over when no row is selected.
                if (selectTotalSize <= 0) {
                    return;
                }
                ArrayList<FileModel> selectFiles = new ArrayList<>();
                for (BaseModel baseModel : mTypes) {
                    if (baseModel instanceof ChildModel) {
                        ChildModel childModel = (ChildModel) baseModel;
                        if (childModel.getParentType() == 1) {
                            if (baseModel.isSelect()) {
                                for (FileModel m : childModel.getmFiles()) {
                                    // Each file is flagged as selected before it is handed over.
                                    // Only group 1 rows are gathered, so the folder row never
                                    // feeds this list.
                                    m.setSelect(true);
                                    selectFiles.add(m);
                                }
                            }
                        }
                    }
                }
                Log.d("VideoFileAct", "onClick: " + selectFiles.size());
                CleaningActivity.start(25, this, selectFiles);
                // The screen closes after handing over, and onDestroy then releases the service
                // binding.
                finish();
            }
            break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Detaches this activity as scan listener before the binding is dropped.
        if (cleanBinder != null) {
            cleanBinder.removeOnScanAllListener(CleanDYFileActivity.this);
        }
        unbindService(connection);
    }

    @Override
    public void onScanSize(int type, long size, int count, String path) {
        // Only callbacks for this scan's type regroup the rows and show the path being scanned;
        // other scan types are ignored.
        if (type == CleanService.TYPE_DOUYIN) {
            doFiles();
            tvScanPath.setText(path);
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
     * Cancel only closes the dialog, while Stop closes it and finishes the activity. The dialog is
     * shown only if the activity is not already finishing, and it is then widened to 80% of the
     * screen width, for example 864 px on a 1080 px screen.
     */
    private void showAlertDialog() {
        AlertDialog.Builder alertDialog = new AlertDialog.Builder(this);
        alertDialog.setTitle("");
        alertDialog.setMessage("正在进行扫描，您确定要停止扫描设备吗？");
        alertDialog.setNegativeButton("取消", null);
        alertDialog.setPositiveButton("停止", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                dialogInterface.cancel();
                finish();
            }
        });
        if (!isFinishing()) {
            AlertDialog dialog = alertDialog.create();
            dialog.show();
            // The window attributes are changed after show, once the dialog's window has been
            // created.
            Window window = dialog.getWindow();
            Display d = getWindowManager().getDefaultDisplay(); // 获取屏幕宽、高
            WindowManager.LayoutParams p = window.getAttributes(); // 获取对话框当前的参数值
            p.width = (int) (d.getWidth() * 0.8);
            p.gravity = Gravity.CENTER;
            window.setAttributes(p);
        }
    }

    /**
     * The passed lists are not read; the final rows come from the binder through doFiles. Clearing
     * isStartScan lets back and ivBack leave without the dialog.
     */
    @Override
    public void onScanFinish(CopyOnWriteArrayList<FileModel> logFiles, CopyOnWriteArrayList<FileModel> bigFiles, CopyOnWriteArrayList<FileModel> audioFiles, CopyOnWriteArrayList<FileModel> videoFiles, CopyOnWriteArrayList<FileModel> downLoadFiles, CopyOnWriteArrayList<FileModel> imgFiles, CopyOnWriteArrayList<FileModel> apkFiles) {
        tvScanPath.setText("");
        doFiles();
        isStartScan = false;
    }
}
