/*
 * Lists the videos found by CleanService under one expandable header, lets the user select some or
 * all of them, and passes the selected files to CleaningActivity. initData binds the service. On
 * connection the activity registers as the scan listener and runs doFiles on the main thread,
 * which rebuilds mTypes from the binder's video list. doFiles also runs again on resume and on
 * each video scan callback. Selection lives in the models' select flags, the parent's summed size
 * and the selectFiles counter, and refreshBottomButton turns that counter into the delete button's
 * label and state. onDestroy removes the listener and unbinds the service.
 */
package com.callano.clean.activity.clean;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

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
import com.callano.clean.data.entity.BaseModel;
import com.callano.clean.data.entity.ChildModel;
import com.callano.clean.data.entity.FileModel;
import com.callano.clean.data.entity.ParentModel;
import com.callano.clean.service.CleanService;
import com.callano.clean.utils.CSJAdUtils;
import com.callano.clean.utils.FStatusBarUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class CleanVideoFileActivity extends AbsTemplateActivity implements CleanService.OnScanAllListener {

    @BindView(R.id.rvVideos)
    RecyclerView rvVideos;
    @BindView(R.id.tvDeleteSelectFile)
    TextView tvDeleteSelectFile;


    /**
     * Handler on the main looper. The first doFiles after connecting is posted here so the list
     * and views are changed on the UI thread.
     */
    private Handler mHandler = new Handler(Looper.getMainLooper());
    private CleanService.CleanBinder cleanBinder = null;
    private CommonTitleBarHelp mCommonTitleBarHelp;
    /**
     * Holds one ParentModel header followed by one ChildModel per video. The adapter is built over
     * this same list, so every change to it is followed by notifyDataSetChanged.
     */
    private List<BaseModel> mTypes = new ArrayList<>();
    private CleanNormalItemAdapter adapter = new CleanNormalItemAdapter(mTypes);

    /**
     * Number of selected child rows. It drives the button label and the delete guard, and every
     * doFiles resets it to 0.
     */
    private long selectFiles = 0;

    private ServiceConnection connection = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            // The cast assumes CleanService returns a CleanBinder from onBind.
            cleanBinder = (CleanService.CleanBinder) service;
            cleanBinder.setOnScanAllListener(CleanVideoFileActivity.this);
            mHandler.post(new Runnable() {
                @Override
                public void run() {
                    doFiles();
                }
            });

        }

        @Override
        public void onServiceDisconnected(ComponentName name) {
            // After a disconnect, doFiles returns early until the service is bound again.
            cleanBinder = null;
        }
    };

    private void disableDeleteBtn() {
        tvDeleteSelectFile.setClickable(false);
        tvDeleteSelectFile.setBackgroundResource(R.mipmap.icon_clean_video_unenable);
    }

    private void enableDeleteBtn() {
        tvDeleteSelectFile.setClickable(true);
        tvDeleteSelectFile.setBackgroundResource(R.mipmap.icon_clean_video_enable);
    }

    /**
     * Rebuilds the whole list from the binder: a fresh header with type 1 and size 0, then one new
     * ChildModel per video. Because every row is a new object, any selection made before a rebuild
     * is dropped, and the counter and button are reset to match. With no binder yet, the list is
     * left untouched.
     */
    private void doFiles() {
        if (cleanBinder == null) {
            return;
        }
        mTypes.clear();
        // The header's type 1 pairs with setParentType(1) on each child. The two selection
        // listeners match rows by this value.
        mTypes.add(new ParentModel(1, "已扫描视频", 0L, true));
        List<FileModel> funcVideoFiles = cleanBinder.getTypeFuncVideoFiles();
        for (FileModel model : funcVideoFiles) {
            ChildModel mTypeModel = new ChildModel();
            mTypeModel.setParentType(1);
            mTypeModel.setName(model.getFileName());
            mTypeModel.setShowSelect(true);
            mTypeModel.setSize(model.getTotalSpace());
            mTypeModel.setType(502);
            mTypeModel.setPath(model.getPath());
            // Each child row wraps exactly one FileModel, which the delete step later collects
            // from getmFiles.
            mTypeModel.addFile(model);
            mTypes.add(mTypeModel);
        }
        adapter.notifyDataSetChanged();
        tvDeleteSelectFile.setText("删除");
        selectFiles = 0;
        disableDeleteBtn();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // On the first resume the binder is usually not connected yet, so this call returns at
        // once and the connection callback fills the list later.
        doFiles();
    }

    @Override
    protected void initData() {
        // BIND_AUTO_CREATE starts the service if needed. The binder arrives asynchronously in the
        // connection callback, not here.
        bindService(new Intent(this, CleanService.class), connection, Context.BIND_AUTO_CREATE);
    }

    @OnClick({R.id.ivBack, R.id.tvDeleteSelectFile})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ivBack:
                finish();
                break;
            case R.id.tvDeleteSelectFile: {
                // Nothing is selected, so nothing is sent. The button is also made unclickable in
                // that state.
                if (selectFiles <= 0) {
                    return;
                }
                ArrayList<FileModel> deleteFiles = new ArrayList<>();
                for (BaseModel baseModel : mTypes) {
                    // Only child rows count. For each selected row, all of its files are flagged
                    // selected before being added to the list handed to CleaningActivity.
                    if (baseModel instanceof ChildModel && baseModel.isSelect()) {
                        ChildModel childModel = (ChildModel) baseModel;
                        for (FileModel model : childModel.getmFiles()) {
                            model.setSelect(true);
                        }
                        deleteFiles.addAll(childModel.getmFiles());
                    }
                }
                // The activity finishes right after handing over the list, so the user does not
                // come back to this screen.
                CleaningActivity.start(5, this, deleteFiles);
                finish();
            }
            break;
            default:
                break;
        }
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

    @Override
    protected void initView(Bundle savedInstanceState) {
        FStatusBarUtil.setTransparentForImageView(CleanVideoFileActivity.this, null);
        // Adds an initial header so the list is not empty before the service delivers the first
        // scan result.
        mTypes.add(new ParentModel(1, "已扫描视频", 0L, true));
        rvVideos.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));
        rvVideos.setAdapter(adapter);
        adapter.notifyDataSetChanged();
        // The pull arrow toggles the header's expand flag. The adapter is redrawn for any row.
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
        // Header tick box: flips the header's selection and applies it to every child of the same
        // parent type. The size and count are then recomputed from scratch. Example: children of
        // 10 and 30 units, header ticked, gives size 40 and selectFiles 2; unticked, it gives 0
        // and 0.
        adapter.setOnInViewClickListener(R.id.ivParentRight, new BaseRecyclerViewAdapter.onInternalClickListener<BaseModel>() {
            @Override
            public void OnClickListener(View parentV, View v, Integer position, BaseModel values) {
                if (values instanceof ParentModel) {
                    values.setSelect(!values.isSelect());
                    ParentModel parentModel = (ParentModel) values;
                    parentModel.setSize(0);
                    selectFiles = 0;
                    for (BaseModel t : mTypes) {
                        if (t instanceof ChildModel && parentModel.getType() == ((ChildModel) t).getParentType()) {
                            t.setSelect(values.isSelect());
                            if (t.isSelect()) {
                                parentModel.setSize(parentModel.getSize() + ((ChildModel) t).getSize());
                                ++selectFiles;
                            }
                        }
                    }
                    refreshBottomButton();
                    adapter.notifyDataSetChanged();
                }
            }

            @Override
            public void OnLongClickListener(View parentV, View v, Integer position, BaseModel values) {

            }
        });
        // Child tick box: flips one child and adjusts the matching header incrementally, adding or
        // subtracting the child's size and changing the counter by one. Example: both children
        // ticked (size 40, count 2), untick the 10-unit one, gives size 30 and count 1, and the
        // header's tick is cleared. Ticking the last child again does not re-tick the header.
        adapter.setOnInViewClickListener(R.id.ivRight, new BaseRecyclerViewAdapter.onInternalClickListener<BaseModel>() {
            @Override
            public void OnClickListener(View parentV, View v, Integer position, BaseModel values) {
                if (values instanceof ChildModel) {
                    values.setSelect(!values.isSelect());
                    for (BaseModel t : mTypes) {
                        if (t instanceof ParentModel && ((ParentModel) t).getType() == ((ChildModel) values).getParentType()) {
                            ParentModel parentModel = (ParentModel) t;
                            if (values.isSelect()) {
                                parentModel.setSize(parentModel.getSize() + ((ChildModel) values).getSize());
                                ++selectFiles;
                            } else {
                                t.setSelect(false);
                                --selectFiles;
                                parentModel.setSize(parentModel.getSize() - ((ChildModel) values).getSize());
                            }

                        }
                    }
                }
                // Runs for any clicked row, so the button always reflects the current counter.
                refreshBottomButton();
                adapter.notifyDataSetChanged();
            }

            @Override
            public void OnLongClickListener(View parentV, View v, Integer position, BaseModel values) {

            }
        });
        // The delete button starts disabled until a selection is made.
        disableDeleteBtn();
        // The interstitial ad is loaded only when the application reports isCanGame as true.
        if (MyApplication.getInstance().isCanGame()) {
            CSJAdUtils.loadCSJInteractionAd(mContext);
        }
    }

    /**
     * Maps the counter to the button. For example, selectFiles 3 gives the label "删除3文件" and an
     * enabled button, while 0 restores "删除" and disables it.
     */
    private void refreshBottomButton() {
        if (selectFiles > 0) {
            enableDeleteBtn();
            tvDeleteSelectFile.setText("删除" + selectFiles + "文件");
        } else {
            tvDeleteSelectFile.setText("删除");
            disableDeleteBtn();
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

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The listener was registered only if the service connected, so removal is skipped when no
        // binder exists. unbindService is still called because bindService was called in initData.
        if (cleanBinder != null) {
            cleanBinder.removeOnScanAllListener(this);
        }
        unbindService(connection);
    }

    @Override
    protected int getChildContentLayoutRes() {
        return R.layout.activity_clean_video_file;
    }

    @Override
    public void onScanSize(int scanType, long size, final int count, String path) {
        // scan type 5 is the video file scan
        switch (scanType) {
            case CleanService.TYPE_VIDEO:
                doFiles();
                break;
        }
    }

    @Override
    public void onScanFinish(CopyOnWriteArrayList<FileModel> logFiles,
                             CopyOnWriteArrayList<FileModel> bigFiles,
                             CopyOnWriteArrayList<FileModel> audioFiles,
                             CopyOnWriteArrayList<FileModel> videoFiles,
                             CopyOnWriteArrayList<FileModel> downLoadFiles,
                             CopyOnWriteArrayList<FileModel> imgFiles,
                             CopyOnWriteArrayList<FileModel> apkFiles) {
        doFiles();
    }

}
