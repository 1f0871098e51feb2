/*
 * Shows the scan results for one file category as a two-group list and lets the user pick rows of
 * the first group to clean. initData binds to CleanService. The connection callback registers this
 * activity as the scan listener and starts the WX scan. onResume, each TYPE_WX progress callback
 * and onScanFinish all rebuild the rows through doWxFiles. doWxFiles reads the binder's file list
 * and sorts each file into a fixed position of mTypes by its file type. The select handlers keep
 * selectTotalSize and the first parent's size in step, and refreshBottomButton turns that total
 * into the clean button's label and clickability. Pressing the button hands the files of the
 * selected first-group rows to CleaningActivity. Leaving while isStartScan is still true asks for
 * confirmation first.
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

public class CleanWxFileActivity extends AbsTemplateActivity implements CleanService.OnScanAllListener {

    @BindView(R.id.rvItems)
    RecyclerView rvItems;
    @BindView(R.id.tvVideoTotalSizeUnit)
    TextViewWithoutPadding tvVideoTotalSizeUnit;
    @BindView(R.id.tvVideoTotalSize)
    TextViewWithoutPadding tvVideoTotalSize;

    @BindView(R.id.tvDeleteSelectFile)
    TextView tvDeleteSelectFile;

    @BindView(R.id.tvScanPath)
    TextView tvScanPath;

    private CommonTitleBarHelp mCommonTitleBarHelp;

    private Handler mHandler = new Handler(Looper.getMainLooper());
    /**
     * Null until onServiceConnected and again after onServiceDisconnected; doWxFiles returns at
     * once while it is null.
     */
    private CleanService.CleanBinder cleanBinder = null;
    private CleanNormalItemAdapter adapter;
    /**
     * Flat list of parent and child rows in a fixed order built by initView. doWxFiles and the
     * clChild handler read children by index, so inserting or reordering rows shifts every bucket.
     */
    private List<BaseModel> mTypes = new ArrayList<>();


    /**
     * Refilled from the binder on every doWxFiles call, so it holds only the latest snapshot.
     */
    private List<FileModel> wxFiles = new ArrayList<>();
    /**
     * Sum of getTotalSpace over every scanned file, including unmatched types and folder entries;
     * shown as the header total.
     */
    private long totalSize = 0;

    private boolean isSnsCache;
    private boolean isOtherCache;
    private boolean isAdCache;
    private long selectCacheSize = 0;

    @Override
    protected void onResume() {
        super.onResume();
        doWxFiles();
    }

    @Override
    protected void initTitleBar() {
        super.initTitleBar();
        // Only a CommonTitleBarHelp can hide the bar; with any other helper the template's title
        // bar stays visible.
        if (mAbsTitleBarHelp instanceof CommonTitleBarHelp) {
            mCommonTitleBarHelp = (CommonTitleBarHelp) mAbsTitleBarHelp;
        }
        if (mCommonTitleBarHelp != null) {
            mCommonTitleBarHelp.hiddenTitleBar();
        }
    }

    @Override
    protected void initData() {
        // BIND_AUTO_CREATE creates the service if needed. The scan itself starts from the
        // connection callback, not here.
        Intent intent = new Intent(this, CleanService.class);
        bindService(intent, connection, Context.BIND_AUTO_CREATE);
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        FStatusBarUtil.setTransparentForImageView(this, null);
        rvItems.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        // Index layout: group 1 parent at 0 with children at 1 to 3, group 2 parent at 4 with
        // children at 5 to 8. Each child's first argument is the group type its parent carries,
        // which the select handlers match on.
        mTypes.add(new ParentModel(1, "推荐清理", 0, true));
        mTypes.add(new ChildModel(1, 15, 0, "缓存文件", R.mipmap.icon_clean_cache_file, true));
        mTypes.add(new ChildModel(1, 21, 0, "应用缓存", R.mipmap.icon_clean_cache_app, true));
        mTypes.add(new ChildModel(1, 22, 0, "冗余文件", R.mipmap.icon_rongyu_file, true));
        mTypes.add(new ParentModel(2, "专项清理", 0, false));
        mTypes.add(new ChildModel(2, 500, 0, "应用文件夹", R.mipmap.icon_clean_dir));
        mTypes.add(new ChildModel(2, 17, 0, "微信下载的文件", R.mipmap.icon_donwload_file));
        mTypes.add(new ChildModel(2, 11, 0, "图片", R.mipmap.icon_clean_img));
        mTypes.add(new ChildModel(2, 16, 0, "视频", R.mipmap.icon_clean_video));
        adapter = new CleanNormalItemAdapter(mTypes, this);
        rvItems.setAdapter(adapter);
        // A pull arrow click flips a parent's expand flag, and any click on it rebinds every row
        // through notifyDataSetChanged.
        adapter.setOnInViewClickListener(R.id.ivPull, new BaseRecyclerViewAdapter.onInternalClickListener<BaseModel>() {
            @Override
            public void OnClickListener(View view, View view1, Integer integer, BaseModel baseModel) {
                if (baseModel instanceof ParentModel) {
                    ParentModel parentModel = (ParentModel) baseModel;
                    parentModel.setExpand(!parentModel.isExpand());
                }
                adapter.notifyDataSetChanged();
            }

            @Override
            public void OnLongClickListener(View view, View view1, Integer integer, BaseModel baseModel) {

            }
        });
        adapter.setOnInViewClickListener(R.id.ivRight, new BaseRecyclerViewAdapter.onInternalClickListener<BaseModel>() {
            @Override
            public void OnClickListener(View view, View view1, Integer integer, BaseModel baseModel) {
                // A parent's size tracks the selected bytes of its children. Deselecting any child
                // also clears the parent's own flag. Rows without a select box only show an arrow.
                if (!baseModel.isShowSelect()) return;
                baseModel.setSelect(!baseModel.isSelect());
                for (BaseModel model : mTypes) {
                    if (model instanceof ParentModel) {
                        ParentModel parentModel = (ParentModel) model;
                        // Every parent row in mTypes is checked, and only the one whose type
                        // equals the child's parent type is updated.
                        if (parentModel.getType() == ((ChildModel) baseModel).getParentType()) {

                            // Example: parent size 0 and a 300-byte child gets selected, so parent
                            // and selectTotalSize both become 300. Deselecting it takes both back
                            // to 0 and clears the parent's flag.
                            if (baseModel.isSelect()) {
                                parentModel.setSize(parentModel.getSize() + ((ChildModel) baseModel).getSize());
                                selectTotalSize += ((ChildModel) baseModel).getSize();
                            } else {
                                model.setSelect(false);
                                selectTotalSize -= ((ChildModel) baseModel).getSize();
                                parentModel.setSize(parentModel.getSize() - ((ChildModel) baseModel).getSize());
                            }
                        }
                    }
                }
                adapter.notifyDataSetChanged();
                refreshBottomButton();
            }

            @Override
            public void OnLongClickListener(View view, View view1, Integer integer, BaseModel baseModel) {

            }
        });
        // Select-all for group 1 only. Parent size and the total are reset to 0, the parent flag
        // is flipped, and every group-1 child takes the new flag. When selecting, their sizes are
        // summed; for children of 100, 200 and 0 bytes this gives 300 for both. A group-2 parent
        // click only refreshes the button.
        adapter.setOnInViewClickListener(R.id.ivParentRight, new BaseRecyclerViewAdapter.onInternalClickListener<BaseModel>() {
            @Override
            public void OnClickListener(View view, View view1, Integer integer, BaseModel baseModel) {
                if (baseModel instanceof ParentModel) {
                    ParentModel parentModel = (ParentModel) baseModel;
                    if (parentModel.getType() == 1) {
                        parentModel.setSize(0);
                        baseModel.setSelect(!baseModel.isSelect());
                        selectTotalSize = 0;
                        for (BaseModel tmp : mTypes) {
                            if (tmp instanceof ChildModel) {
                                if (((ChildModel) tmp).getParentType() == 1) {
                                    if (baseModel.isSelect()) {
                                        parentModel.setSize(parentModel.getSize() + ((ChildModel) tmp).getSize());
                                        selectTotalSize += ((ChildModel) tmp).getSize();
                                    }
                                    tmp.setSelect(baseModel.isSelect());
                                }
                            }

                        }
                    }
                    adapter.notifyDataSetChanged();
                }
                refreshBottomButton();
            }

            @Override
            public void OnLongClickListener(View view, View view1, Integer integer, BaseModel baseModel) {

            }
        });

        // Taps on group-2 children open a detail screen chosen by the child's type code, each
        // passing 18 as the first argument; group-1 child taps do nothing.
        adapter.setOnInViewClickListener(R.id.clChild, new BaseRecyclerViewAdapter.onInternalClickListener<BaseModel>() {
            @Override
            public void OnClickListener(View view, View view1, Integer position, BaseModel baseModel) {

                if (baseModel instanceof ChildModel) {
                    ChildModel childModel = (ChildModel) baseModel;
                    if (childModel.getParentType() != 1) {
                        switch (childModel.getType()) {
                            case 16:
                                // the image entry sits right before the video entry
                                CleanMultiMediaActivity.startAct(18, 1, mContext, ((ChildModel) mTypes.get(position - 1)).getmFiles(), childModel.getmFiles());
                                break;
                            case 11:
                                // position is used as an index into mTypes, so the video row must
                                // stay directly after the image row to supply the second list.
                                CleanMultiMediaActivity.startAct(18, 0, mContext, childModel.getmFiles(), ((ChildModel) mTypes.get(position + 1)).getmFiles());
                                break;
                            case 500:
                                // The folder row hands its entries to the file manager under the
                                // "TYPE" and "PATHS" extras.
                                Intent intent = new Intent(mContext, CleanFileManagerActivity.class);
                                intent.putExtra("TYPE", 18);
                                intent.putExtra("PATHS", childModel.getmFiles());
                                startActivity(intent);

                                break;
                            case 17:
                                CleanReceiveFileActivity.startAct(18, "微信接收文件", CleanWxFileActivity.this.mContext, childModel.getmFiles());
                                break;
                        }
                    }
                }

            }

            @Override
            public void OnLongClickListener(View view, View view1, Integer integer, BaseModel baseModel) {

            }
        });


        // Before any scan the total is 0, so the button starts disabled.
        refreshBottomButton();

        if (MyApplication.getInstance().isCanGame()) {
            CSJAdUtils.loadCSJInteractionAd(mContext);
        }
    }


    @OnClick({R.id.ivBack, R.id.tvDeleteSelectFile})
    public void onClick(View view) {
        // The back icon follows the same rule as onBackPressed.
        switch (view.getId()) {
            case R.id.ivBack:
                if (isStartScan) {
                    showAlertDialog();
                } else {
                    finish();
                }
                break;
            case R.id.tvDeleteSelectFile:
                // Nothing is selected, so no cleaning screen opens.
                if (selectTotalSize <= 0) {
                    return;
                }
                // Only selected group-1 rows contribute. Each of their files is flagged selected,
                // and the combined list goes to CleaningActivity before this screen closes.
                ArrayList<FileModel> selectList = new ArrayList<>();
                for (BaseModel model : mTypes) {
                    if (model instanceof ChildModel) {
                        if (((ChildModel) model).getParentType() == 1) {
                            if (model.isSelect()) {
                                for (FileModel f : ((ChildModel) model).getmFiles()) {
                                    f.setSelect(true);
                                }
                                selectList.addAll(((ChildModel) model).getmFiles());
                            }
                        }
                    }
                }
                CleaningActivity.start(18, this, selectList);
                finish();
                break;
        }
    }

    /**
     * Label and clickability both follow selectTotalSize; AppSizeHelper.size formats the byte
     * count shown in the label.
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

    /**
     * Clickable is turned off together with the disabled background so the look matches the state.
     */
    private void disableDeleteBtn() {
        tvDeleteSelectFile.setClickable(false);
        tvDeleteSelectFile.setBackgroundResource(R.drawable.bg_disable_clean_normal);
    }

    private void enableDeleteBtn() {
        tvDeleteSelectFile.setClickable(true);
        tvDeleteSelectFile.setBackgroundResource(R.drawable.bg_clean_normal);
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
        return R.layout.activity_clean_wx_file;
    }

    @Override
    protected void onDestroy() {
        // The listener is removed first so the service stops calling into this activity.
        // unbindService runs in every case because initData always binds.
        super.onDestroy();
        if (cleanBinder != null) {
            cleanBinder.removeOnScanAllListener(this);
        }
        unbindService(connection);
    }

    @Override
    public void onScanSize(int type, long size, int count, String scanDir) {
        if (type == CleanService.TYPE_WX) {
            tvScanPath.setText(scanDir);
            doWxFiles();
        }
    }


    /**
     * The listener is set before startScanWx so callbacks from the scan have a target from the
     * start.
     */
    private ServiceConnection connection = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            cleanBinder = (CleanService.CleanBinder) service;
            cleanBinder.setOnScanAllListener(CleanWxFileActivity.this);
            cleanBinder.startScanWx();

        }

        @Override
        public void onServiceDisconnected(ComponentName name) {
            cleanBinder = null;

        }
    };


    /**
     * Buckets by file type: 13, 14 and 15 go to index 1, 21 to 2, 22 to 3, 500 to 5, 17 to 6, 10,
     * 11, 12 and 20 to 7, and 16 and 19 to 8. Example: files of type 13 (100 B), 21 (50 B) and 500
     * (4096 B) give totalSize 4246, row 1 size 100, row 2 size 50 and row 5 count 1.
     */
    private void doWxFiles() {
        if (cleanBinder == null) {
            return;
        }
        // Parent sizes are zeroed too. Selection flags are left as they are, and the selected
        // total is summed again from them at the end.
        totalSize = 0;
        wxFiles.clear();

        for (BaseModel model : mTypes) {
            if (model instanceof ParentModel) {
                ((ParentModel) model).setSize(0);
            } else {
                if (model instanceof ChildModel) {
                    ((ChildModel) model).setSize(0);
                    ((ChildModel) model).getmFiles().clear();
                }
            }
        }

        // The binder's list is copied into wxFiles so iteration below works on this call's
        // snapshot.
        wxFiles.addAll(cleanBinder.getWxFiles());
        for (FileModel fileModel : wxFiles) {
            totalSize += fileModel.getTotalSpace();

            if (fileModel.getFileType() == 13) {
                ((ChildModel) mTypes.get(1)).setSize(((ChildModel) mTypes.get(1)).getSize() + fileModel.getTotalSpace());
                ((ChildModel) mTypes.get(1)).addFile(fileModel);

            } else if (fileModel.getFileType() == 14) {
                ((ChildModel) mTypes.get(1)).setSize(((ChildModel) mTypes.get(1)).getSize() + fileModel.getTotalSpace());
                ((ChildModel) mTypes.get(1)).addFile(fileModel);

            } else if (fileModel.getFileType() == 15) {
                ((ChildModel) mTypes.get(1)).setSize(((ChildModel) mTypes.get(1)).getSize() + fileModel.getTotalSpace());
                ((ChildModel) mTypes.get(1)).addFile(fileModel);

            } else if (fileModel.getFileType() == 11) {
                ((ChildModel) mTypes.get(7)).setSize(((ChildModel) mTypes.get(7)).getSize() + fileModel.getTotalSpace());
                ((ChildModel) mTypes.get(7)).addFile(fileModel);

            } else if (fileModel.getFileType() == 12) {
                ((ChildModel) mTypes.get(7)).setSize(((ChildModel) mTypes.get(7)).getSize() + fileModel.getTotalSpace());
                ((ChildModel) mTypes.get(7)).addFile(fileModel);

            } else if (fileModel.getFileType() == 19) {
                ((ChildModel) mTypes.get(8)).setSize(((ChildModel) mTypes.get(8)).getSize() + fileModel.getTotalSpace());
                ((ChildModel) mTypes.get(8)).addFile(fileModel);

            } else if (fileModel.getFileType() == 10) {
                ((ChildModel) mTypes.get(7)).setSize(((ChildModel) mTypes.get(7)).getSize() + fileModel.getTotalSpace());
                ((ChildModel) mTypes.get(7)).addFile(fileModel);

            } else if (fileModel.getFileType() == 17) {
                ((ChildModel) mTypes.get(6)).setSize(((ChildModel) mTypes.get(6)).getSize() + fileModel.getTotalSpace());
                ((ChildModel) mTypes.get(6)).addFile(fileModel);

            } else if (fileModel.getFileType() == 500) {
                // folders are counted, not measured in bytes
                ((ChildModel) mTypes.get(5)).setSize(((ChildModel) mTypes.get(5)).getSize() + 1);
                ((ChildModel) mTypes.get(5)).addFile(fileModel);

            } else if (fileModel.getFileType() == 16) {
                ((ChildModel) mTypes.get(8)).setSize(((ChildModel) mTypes.get(8)).getSize() + fileModel.getTotalSpace());
                ((ChildModel) mTypes.get(8)).addFile(fileModel);

            } else if (fileModel.getFileType() == 20) {

                ((ChildModel) mTypes.get(7)).setSize(((ChildModel) mTypes.get(7)).getSize() + fileModel.getTotalSpace());
                ((ChildModel) mTypes.get(7)).addFile(fileModel);


            } else if (fileModel.getFileType() == 21) {
                ((ChildModel) mTypes.get(2)).setSize(((ChildModel) mTypes.get(2)).getSize() + fileModel.getTotalSpace());
                ((ChildModel) mTypes.get(2)).addFile(fileModel);
            } else if (fileModel.getFileType() == 22) {
                ((ChildModel) mTypes.get(3)).setSize(((ChildModel) mTypes.get(3)).getSize() + fileModel.getTotalSpace());
                ((ChildModel) mTypes.get(3)).addFile(fileModel);
            } else {
                // Unmatched types land in no row but were already added to totalSize above.
                Log.d("CleanWxFileActivity", "Type: " + fileModel.getFileType());
            }
        }

        // sizes returns the number at index 0 and the unit at index 1, shown in separate views.
        String[] sizesInfo = AppSizeHelper.getInstance().sizes(totalSize);
        tvVideoTotalSize.setText(sizesInfo[0]);
        tvVideoTotalSizeUnit.setText(sizesInfo[1]);
        adapter.notifyDataSetChanged();
        // Summed over every selected child in either group, then stored as the first parent's
        // size; the group-2 parent keeps 0.
        selectTotalSize = 0;
        for (BaseModel model : mTypes) {
            if (model instanceof ChildModel && model.isSelect()) {
                selectTotalSize += ((ChildModel) model).getSize();
            }
        }
        ((ParentModel) mTypes.get(0)).setSize(selectTotalSize);
        refreshBottomButton();
    }


    @Override
    public void onBackPressed() {
        // isStartScan stays true from creation until onScanFinish, so back needs confirmation
        // during the scan.
        if (isStartScan) {
            showAlertDialog();
        } else {
            super.onBackPressed();
        }
    }


    /**
     * The positive button cancels the dialog and finishes the activity. The negative button has no
     * listener and only closes the dialog.
     */
    private void showAlertDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("");
        builder.setMessage("正在进行扫描，您确定要停止扫描设备吗？");
        builder.setNegativeButton("取消", null);
        builder.setPositiveButton("停止", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int i) {
                dialog.cancel();
                finish();
            }
        });
        // Not shown once the activity is finishing, since its window is going away.
        if (!isFinishing()) {
            Dialog d = builder.create();
            d.show();
            Window window = d.getWindow(); // 得到对话框
            Display display = getWindowManager().getDefaultDisplay(); // 获取屏幕宽、高度
            WindowManager.LayoutParams p = window.getAttributes(); // 获取对话框当前的参数值
            // Set after show so the window attributes exist. For example, a 1080 px wide display
            // gives a dialog 864 px wide.
            p.width = (int) (display.getWidth() * 0.8); // 宽度设置为屏幕的宽度80%
            p.gravity = Gravity.CENTER;
            window.setAttributes(p); // 设置生效
        }
    }

    /**
     * Bytes currently selected. The toggle handlers adjust it step by step, and doWxFiles
     * recomputes it from the selection flags.
     */
    private long selectTotalSize = 0;
    private boolean isStartScan = true;

    @Override
    public void onScanFinish(CopyOnWriteArrayList<FileModel> logFiles, CopyOnWriteArrayList<FileModel> bigFiles, CopyOnWriteArrayList<FileModel> audioFiles, CopyOnWriteArrayList<FileModel> videoFiles, CopyOnWriteArrayList<FileModel> downLoadFiles, CopyOnWriteArrayList<FileModel> imgFiles, CopyOnWriteArrayList<FileModel> apkFiles) {
        doWxFiles();
        tvScanPath.setText("");
        isStartScan = false;

    }
}
