/*
 * Shows the large files found by a bound CleanService as a grouped, selectable list and hands the
 * chosen files to CleaningActivity for deletion. initData binds the service. Once it connects, and
 * again on each onResume, doFiles rebuilds mTypes as one header row plus one child row per file,
 * and the adapter renders that list. Click listeners on the expand, header-select and child-select
 * views flip flags in mTypes and keep selectFiles and the header's size in step.
 * refreshBottomButton turns that count into the delete button's text and state. Delete collects
 * the selected children's files, starts CleaningActivity with them and finishes.
 */
package com.callano.clean.activity.clean;

import android.content.ComponentName;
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

import com.callano.clean.MyApplication;
import com.callano.clean.R;
import com.callano.clean.adapter.BaseRecyclerViewAdapter;
import com.callano.clean.adapter.clean.CleanNormalItemAdapter;
import com.callano.clean.cleanhelper.FileHelper;
import com.callano.clean.data.entity.BaseModel;
import com.callano.clean.data.entity.ChildModel;
import com.callano.clean.data.entity.FileModel;
import com.callano.clean.data.entity.ParentModel;
import com.callano.clean.service.CleanService;
import com.callano.clean.utils.CSJAdUtils;
import com.callano.clean.utils.FStatusBarUtil;

import java.util.ArrayList;
import java.util.List;

public class CleanBigFileActivity extends AbsTemplateActivity {

    @BindView(R.id.rvFiles)
    RecyclerView rvFiles;
    @BindView(R.id.tvDeleteSelectFile)
    TextView tvDeleteSelectFile;

    private CleanNormalItemAdapter adapter;
    /**
     * Number of currently selected child rows. It drives the delete button and is reset to 0
     * whenever doFiles rebuilds the list.
     */
    private long selectFiles = 0;

    /**
     * 清理服务的Binder对象实现本地消息交流
     */
    private CleanService.CleanBinder cleanBinder = null;

    /**
     * 服务扫描出来的大文件数据
     */
    private List<FileModel> bigFiles = new ArrayList<>();

    /**
     * 类型数据
     */
    private List<BaseModel> mTypes = new ArrayList<>();

    /**
     * Main-looper handler, used to run doFiles as its own UI-thread message after the connection
     * callback returns.
     */
    private Handler mHandler = new Handler(Looper.getMainLooper());
    /**
     * 服务通信
     */
    private ServiceConnection connection = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            // Until this assignment cleanBinder is null, so any earlier doFiles call does nothing.
            // The first fill of real data is the one posted here.
            cleanBinder = (CleanService.CleanBinder) service;
            mHandler.post(new Runnable() {
                @Override
                public void run() {
                    doFiles();
                }
            });
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {
            // With the binder cleared, later doFiles calls (for example from onResume) leave the
            // list as it is until the service reconnects.
            cleanBinder = null;
        }
    };

    /**
     * Rebuilds the whole list from the service's current big-file results rather than merging
     * them. All earlier rows and selections are discarded, and the count and button are reset to
     * match.
     */
    private void doFiles() {
        if (cleanBinder != null) {
            bigFiles.clear();
            bigFiles.addAll(cleanBinder.getTypeFuncBigFiles());
            mTypes.clear();
            // The header has type 1, and every child gets parentType 1. The select handlers link
            // children to their header by that equality, so the two values must stay equal.
            mTypes.add(new ParentModel(1, "已扫描大文件", 0, true));
            for (FileModel fileModel : bigFiles) {
                ChildModel cm = new ChildModel();
                cm.setParentType(1);
                cm.setName(fileModel.getFileName());
                cm.setShowSelect(true);
                // The row size comes from the file's getTotalSpace, and the header's selected size
                // is summed from these values.
                cm.setSize(fileModel.getTotalSpace());
                cm.setType(501);
                cm.setPath(fileModel.getPath());
                // The child keeps its FileModel, so the delete action can later collect the real
                // files through getmFiles.
                cm.addFile(fileModel);
                // The first check that matches picks the icon, in this order. For example, a path
                // that passes both the zip and apk checks gets the zip icon, and a path that
                // passes none gets the unknown icon.
                if (FileHelper.isZipFile(fileModel.getPath())) {
                    cm.setIcon(R.mipmap.icon_clean_zip);
                } else if (FileHelper.isApkFile(fileModel.getPath())) {
                    cm.setIcon(R.mipmap.icon_clean_apk);
                } else if (FileHelper.isDocFile(fileModel.getPath())) {
                    cm.setIcon(R.mipmap.icon_clean_doc);
                } else if (FileHelper.isVideoFile(fileModel.getPath())) {
                    cm.setIcon(R.mipmap.icon_clean_video);
                } else if (FileHelper.isImageFile(fileModel.getPath())) {
                    cm.setIcon(R.mipmap.icon_clean_image);
                } else if (FileHelper.isPDFFile(fileModel.getPath())) {
                    cm.setIcon(R.mipmap.icon_clean_pdf);
                } else if (FileHelper.isVoiceFile(fileModel.getPath())) {
                    cm.setIcon(R.mipmap.icon_clean_music);
                } else if (FileHelper.isLogFile(fileModel.getPath())) {
                    cm.setIcon(R.mipmap.icon_clean_txt);
                } else if (FileHelper.isExcelFile(fileModel.getPath())) {
                    cm.setIcon(R.mipmap.icon_clean_excel);
                } else {
                    cm.setIcon(R.mipmap.icon_clean_unknown);
                }
                mTypes.add(cm);
            }

            // Every row was replaced, so the whole adapter is refreshed instead of single
            // positions.
            adapter.notifyDataSetChanged();
            tvDeleteSelectFile.setText("删除");
            selectFiles = 0;
            disableDeleteBtn();
        }
    }

    private void disableDeleteBtn() {
        tvDeleteSelectFile.setClickable(false);
        tvDeleteSelectFile.setBackgroundResource(R.drawable.bg_disable_clean_normal_red);
    }

    private void enableDeleteBtn() {
        tvDeleteSelectFile.setClickable(true);
        tvDeleteSelectFile.setBackgroundResource(R.drawable.bg_clean_normal_red);
    }


    @Override
    protected void onResume() {
        super.onResume();
        // doFiles does nothing while cleanBinder is null. Once the service is bound, each return
        // to this screen reloads the list from the service and clears the current selection.
        doFiles();
    }

    @Override
    protected void initData() {
        Intent intent = new Intent(this, CleanService.class);
        // BIND_AUTO_CREATE starts the service if it is not already running. This binding is
        // released in onDestroy.
        bindService(intent, connection, BIND_AUTO_CREATE);
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        mAbsTitleBarHelp.hiddenTitleBar();
        // A placeholder header lets the list show something before scan data arrives. doFiles
        // clears it and adds a new one.
        mTypes.add(new ParentModel(1, "已扫描大文件", 0, true));
        adapter = new CleanNormalItemAdapter(mTypes);
        FStatusBarUtil.setTransparentForImageView(this, null);
        rvFiles.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        rvFiles.setAdapter(adapter);
        // Toggles whether a header is expanded. Non-header items only trigger a full refresh.
        adapter.setOnInViewClickListener(R.id.ivPull, new BaseRecyclerViewAdapter.onInternalClickListener<BaseModel>() {
            @Override
            public void OnClickListener(View parentV, View v, Integer position, BaseModel values) {
                if (values instanceof ParentModel) {
                    ((ParentModel) values).setExpand(!((ParentModel) values).isExpand());
                }
                adapter.notifyDataSetChanged();
            }

            @Override
            public void OnLongClickListener(View parentV, View v, Integer position, BaseModel values) {

            }
        });

        // Toggles the header and recomputes its size and selectFiles from scratch over its
        // children. Example: children of 10, 20 and 30 MB give a size of 60 and a count of 3 when
        // selected, and 0 and 0 when deselected. selectFiles is reset here although only this
        // header's children are counted, which covers all rows because there is a single header.
        adapter.setOnInViewClickListener(R.id.ivParentRight, new BaseRecyclerViewAdapter.onInternalClickListener<BaseModel>() {
            @Override
            public void OnClickListener(View parentV, View v, Integer position, BaseModel values) {

                if (values instanceof ParentModel) {
                    values.setSelect(!values.isSelect());
                    ((ParentModel) values).setSize(0);
                    selectFiles = 0;
                    for (BaseModel t : mTypes) {
                        if (t instanceof ChildModel) {
                            if (((ParentModel) values).getType() == ((ChildModel) t).getParentType()) {
                                t.setSelect(values.isSelect());
                                if (t.isSelect()) {
                                    ((ParentModel) values).setSize(((ParentModel) values).getSize() + ((ChildModel) t).getSize());
                                    selectFiles += 1;
                                }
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
        // Toggles one child and moves its header's size and selectFiles by that child only.
        // Example: at 60 MB with 3 selected, deselecting a 20 MB child gives 40 and 2 and also
        // clears the header's selected flag. Selecting children never sets that flag again.
        adapter.setOnInViewClickListener(R.id.ivRight, new BaseRecyclerViewAdapter.onInternalClickListener<BaseModel>() {
            @Override
            public void OnClickListener(View parentV, View v, Integer position, BaseModel values) {

                if (values instanceof ChildModel) {
                    values.setSelect(!values.isSelect());
                    for (BaseModel t : mTypes) {
                        if (t instanceof ParentModel) {
                            if (((ParentModel) t).getType() == ((ChildModel) values).getParentType()) {
                                if (values.isSelect()) {
                                    ((ParentModel) t).setSize(((ParentModel) t).getSize() + ((ChildModel) values).getSize());
                                    selectFiles += 1;
                                } else {
                                    t.setSelect(false);
                                    selectFiles -= 1;
                                    ((ParentModel) t).setSize(((ParentModel) t).getSize() - ((ChildModel) values).getSize());
                                }
                            }
                        }
                    }
                }
                // Runs even when the clicked item is not a ChildModel. In that case it only
                // re-applies the current state.
                refreshBottomButton();
                adapter.notifyDataSetChanged();
            }

            @Override
            public void OnLongClickListener(View parentV, View v, Integer position, BaseModel values) {

            }
        });
        // Starts disabled to match the initial count of 0.
        disableDeleteBtn();

        // The interstitial ad is only loaded when the application reports isCanGame.
        if (MyApplication.getInstance().isCanGame()) {
            CSJAdUtils.loadCSJInteractionAd(mContext);
        }
    }

    /**
     * Example: selectFiles 2 makes the button clickable with text "删除2文件". At 0 it shows "删除" and
     * is disabled.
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

    @OnClick({R.id.ivBack, R.id.tvDeleteSelectFile})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ivBack:
                finish();
                break;
            case R.id.tvDeleteSelectFile:
                // This guard makes a click with nothing selected do nothing, in addition to the
                // button being set unclickable.
                if (selectFiles <= 0) return;
                ArrayList<FileModel> files = new ArrayList<>();
                // Each selected child's files are marked selected before being handed over, so the
                // receiving screen gets them already chosen.
                for (BaseModel v : mTypes) {
                    if (v instanceof ChildModel) {
                        if (v.isSelect()) {
                            for (FileModel f : ((ChildModel) v).getmFiles()) {
                                f.setSelect(true);
                            }
                            files.addAll(((ChildModel) v).getmFiles());
                        }
                    }
                }
                // Finishing right after the start keeps this screen off the back stack, so
                // returning does not show the old selection.
                CleaningActivity.start(21, this, files);
                finish();
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the bindService call in initData.
        unbindService(connection);
    }

    @Override
    protected AbsBasePresenter createPresenter() {
        // No presenter is used; the base template receives null here and from getIView.
        return null;
    }

    @Override
    protected IView getIView() {
        return null;
    }

    @Override
    protected int getChildContentLayoutRes() {
        return R.layout.activity_clean_big_file;
    }
}
