/*
 * Shows the files handed over by startAct in two views and lets the user pick some for deletion.
 * The files arrive through the static tempData and are copied into qqFiles and sortFiles in
 * initView. doData then groups them in fileModels under one FileTimeTypeModel header per time type
 * 1 to 4, while sortModels holds the same objects in their natural order. Both lists hold the same
 * FileModel instances, so a mark set in one view shows in the other. isSortSize records which
 * adapter is on screen and steers span sizes, the size total and which list delete reads; delete
 * passes the marked files to CleaningActivity and closes this screen.
 */
package com.callano.clean.activity.clean;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.frank.androidlib.mvp.baseView.activity.AbsTemplateActivity;
import cn.frank.androidlib.mvp.presenter.AbsBasePresenter;
import cn.frank.androidlib.mvp.view.IView;

import com.callano.clean.R;
import com.callano.clean.adapter.BaseRecyclerViewAdapter;
import com.callano.clean.adapter.clean.CleanVideoDetailItemAdapter;
import com.callano.clean.adapter.clean.SpaceItemDecoration;
import com.callano.clean.cleanhelper.AppSizeHelper;
import com.callano.clean.data.entity.BaseModel;
import com.callano.clean.data.entity.FileModel;
import com.callano.clean.data.entity.FileTimeTypeModel;
import com.callano.clean.service.CleanService;
import com.callano.clean.utils.DisplayUtil;
import com.callano.clean.utils.FStatusBarUtil;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class CleanQQFileDetailActivity extends AbsTemplateActivity {


    /**
     * Carries the file list from startAct to initView instead of putting it in the Intent.
     * startAct refills it and onDestroy clears it once the screen is finishing, so only the most
     * recently started screen's files are held, and a screen recreated after a configuration
     * change keeps them.
     */
    private static List<FileModel> tempData = new ArrayList<>();
    @BindView(R.id.tvTitle)
    TextView tvTitle;
    /**
     * Files in the order startAct gave them; doData reads this list to build the grouped view.
     */
    private List<FileModel> qqFiles = new ArrayList<>();
    @BindView(R.id.tvSortSize)
    TextView tvSortSize;
    @BindView(R.id.tvSortTime)
    TextView tvSortTime;
    @BindView(R.id.tvDeleteSelectFile)
    TextView tvDeleteSelectFile;
    @BindView(R.id.rvFiles)
    RecyclerView rvFiles;
    private String title;

    /**
     * Grouped list behind adapter: each non-empty time type adds a header followed by its files,
     * so positions mix FileTimeTypeModel and FileModel entries.
     */
    private List<BaseModel> fileModels = new ArrayList<>();
    /**
     * Flat list behind sortadapter, filled from sortFiles after sorting; it holds no headers.
     */
    private List<BaseModel> sortModels = new ArrayList<>();
    private List<FileModel> sortFiles = new ArrayList<>();

    private CleanService.CleanBinder cleanBinder = null;
    private long cleanSize = 0;

    private Handler mHandler = new Handler(Looper.getMainLooper());
    CleanVideoDetailItemAdapter adapter = new CleanVideoDetailItemAdapter(fileModels);
    CleanVideoDetailItemAdapter sortadapter = new CleanVideoDetailItemAdapter(sortModels);
    /**
     * Three columns; the span lookup set in initView lets a header take the full row.
     */
    GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 3);


    /**
     * Keeps the CleanService binder while bound and drops it when the connection is lost.
     */
    private ServiceConnection connection = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName componentName, IBinder iBinder) {
            cleanBinder = (CleanService.CleanBinder) iBinder;
            mHandler.post(new Runnable() {
                @Override
                public void run() {

                }
            });
        }

        @Override
        public void onServiceDisconnected(ComponentName componentName) {
            cleanBinder = null;
        }
    };
    /**
     * True while sortadapter is shown; the span lookup, updateSize and the delete and select-all
     * actions read it to pick a list.
     */
    private boolean isSortSize = false;

    /**
     * Refills the shared tempData before starting the screen, so a second start replaces the first
     * list rather than adding to it, and a null files argument leaves it empty. Only the type
     * string travels in the Intent, and initView reads it back as the title.
     */
    public static void startAct(String type, Context context, ArrayList<FileModel> files) {
        Intent intent = new Intent(context, CleanQQFileDetailActivity.class);
        intent.putExtra("TYPE", type);

        tempData.clear();
        if (files != null) {
            tempData.addAll(files);
        }
        context.startActivity(intent);
    }

    /**
     * Makes the button unclickable and gives it the disabled background; updateSize calls this
     * when the marked files add no size.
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
    protected int getChildContentLayoutRes() {
        return R.layout.activity_clean_q_q_file_detail;
    }


    @Override
    protected void initData() {
        // Binds CleanService, creating it if needed; onDestroy unbinds the same connection.
        Intent intent = new Intent(this, CleanService.class);
        bindService(intent, connection, BIND_AUTO_CREATE);
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        mAbsTitleBarHelp.hiddenTitleBar();
        FStatusBarUtil.setTransparentForImageView(this, null);
        title = getIntent().getStringExtra("TYPE");
        // Copies tempData before doData runs, because doData builds the grouped list from qqFiles.
        qqFiles.addAll(tempData);
        sortFiles.addAll(tempData);
        // Uses FileModel's natural ordering; sortModels receives the result as it stands.
        Collections.sort(sortFiles);
        sortModels.addAll(sortFiles);
        tvTitle.setText(title);

        doData();
        // In the sorted view every cell spans one column, giving three files a row, and the lookup
        // returns before indexing fileModels, whose positions would not match sortadapter's. In
        // the grouped view a header spans all three columns, so it fills its own row.
        gridLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {

                if (isSortSize) {
                    return 1;
                }
                if (fileModels.get(position) instanceof FileTimeTypeModel) {
                    Log.d("QQFILE", "getSpanSize: 3333");
                    return 3;
                } else {
                    return 1;
                }
            }
        });
        rvFiles.addItemDecoration(new SpaceItemDecoration(DisplayUtil.dip2px(this, 5)));
        rvFiles.setLayoutManager(gridLayoutManager);
        rvFiles.setAdapter(adapter);

        // Flips a header's expanded flag, then redraws the whole list; a tap on a file row only
        // redraws.
        adapter.setOnInViewClickListener(R.id.ivPull, new BaseRecyclerViewAdapter.onInternalClickListener<BaseModel>() {
            @Override
            public void OnClickListener(View parentV, View v, Integer position, BaseModel baseModel) {
                if (baseModel instanceof FileTimeTypeModel) {
                    FileTimeTypeModel fileTimeTypeModel = ((FileTimeTypeModel) baseModel);
                    fileTimeTypeModel.setExpand(!fileTimeTypeModel.isExpand());

                }
                adapter.notifyDataSetChanged();
            }

            @Override
            public void OnLongClickListener(View parentV, View v, Integer position, BaseModel baseModel) {

            }
        });
        // Tapping a header's mark flips it and copies the new state to every file of the same time
        // type, rebuilding the header total from the marked files only. Example: a group of 2 MB
        // and 3 MB files ends with a total of 5 MB when marked and 0 when cleared.
        adapter.setOnInViewClickListener(R.id.ivSelect, new BaseRecyclerViewAdapter.onInternalClickListener<BaseModel>() {
            @Override
            public void OnClickListener(View parentV, View v, Integer position, BaseModel baseModel) {
                if (baseModel instanceof FileTimeTypeModel) {
                    FileTimeTypeModel fileTimeTypeModel = ((FileTimeTypeModel) baseModel);

                    fileTimeTypeModel.setSelect(!fileTimeTypeModel.isSelect());
                    fileTimeTypeModel.setTotalSize(0);
                    for (BaseModel model : fileModels) {
                        if (model instanceof FileModel) {
                            FileModel fileModel = ((FileModel) model);
                            if (fileModel.getTimeType() == fileTimeTypeModel.getTimeType()) {
                                fileModel.setSelect(fileTimeTypeModel.isSelect());
                                if (fileModel.isSelect()) {
                                    fileTimeTypeModel.setTotalSize(fileTimeTypeModel.getTotalSize() + fileModel.getTotalSpace());
                                }
                            }
                        }
                    }
                    adapter.notifyDataSetChanged();
                    updateSize();
                }
            }

            @Override
            public void OnLongClickListener(View parentV, View v, Integer position, BaseModel baseModel) {

            }
        });

        // The adapter reports a change to a single file item here, so the delete label follows it.
        adapter.setChildVideoItem(new CleanVideoDetailItemAdapter.ChildVideoItem() {
            @Override
            public void onChildVideoItem(FileModel fileModel) {
                updateSize();
            }
        });
        // Only FileModel entries are toggled; the item is then passed to adapter.update and the
        // total is recomputed.
        adapter.setOnInViewClickListener(R.id.ivSelectImg, new BaseRecyclerViewAdapter.onInternalClickListener<BaseModel>() {
            @Override
            public void OnClickListener(View parentV, View v, Integer position, BaseModel baseModel) {
                if (baseModel instanceof FileModel) {
                    baseModel.setSelect(!baseModel.isSelect());
                }
                adapter.update(baseModel);
                updateSize();
            }

            @Override
            public void OnLongClickListener(View parentV, View v, Integer position, BaseModel baseModel) {

            }
        });
        // Same toggle for the sorted view; the flag lives on the shared FileModel, so the grouped
        // view sees it too.
        sortadapter.setOnInViewClickListener(R.id.ivSelectImg, new BaseRecyclerViewAdapter.onInternalClickListener<BaseModel>() {
            @Override
            public void OnClickListener(View parentV, View v, Integer position, BaseModel baseModel) {
                if (baseModel instanceof FileModel) {
                    baseModel.setSelect(!baseModel.isSelect());
                }
                sortadapter.update(baseModel);
                updateSize();
            }

            @Override
            public void OnLongClickListener(View parentV, View v, Integer position, BaseModel baseModel) {

            }
        });
        // Files already marked, e.g. before the screen was recreated, count from the start.
        updateSize();
    }

    /**
     * Recomputes the marked size from scratch over the list now shown, skipping headers, instead
     * of keeping a running total. Example: marked files of 1 MB and 4 MB give 5 MB, which enables
     * the button and appears in the label through AppSizeHelper; with nothing marked, or only
     * zero-size files, the plain label returns and the button is disabled.
     */
    private void updateSize() {
        long size = 0;
        if (isSortSize) {
            for (BaseModel baseModel : sortModels) {
                if (baseModel instanceof FileModel) {
                    if (baseModel.isSelect()) {
                        size += ((FileModel) baseModel).getTotalSpace();
                    }
                }
            }

        } else {
            for (BaseModel baseModel : fileModels) {
                if (baseModel instanceof FileModel) {
                    if (baseModel.isSelect()) {
                        size += ((FileModel) baseModel).getTotalSpace();
                    }
                }
            }
        }

        if (size == 0) {
            tvDeleteSelectFile.setText("删除");
            disableDeleteBtn();
        } else {
            enableDeleteBtn();
            tvDeleteSelectFile.setText("删除(已选" + AppSizeHelper.getInstance().size(size) + ")");
        }
    }

    /**
     * Builds fileModels by scanning qqFiles once per time type, 1 to 4 in that order. Each
     * non-empty group adds an unselected header built with its summed getTotalSpace and file
     * count, then its files in their original order. Example: types [2, 1, 2] give header 1, the
     * type-1 file, header 2, then both type-2 files. A type with no files adds nothing, and other
     * type values get no entries.
     */
    private void doData() {
        List<FileModel> fileModels1 = new ArrayList<>();

        for (FileModel model : qqFiles) {
            if (model.getTimeType() == 1) {
                fileModels1.add(model);
            }
        }

        if (!fileModels1.isEmpty()) {
            long size = 0;

            for (FileModel model : fileModels1) {
                size += model.getTotalSpace();
            }
            fileModels.add(new FileTimeTypeModel(1, false, size, fileModels1.size()));
            fileModels.addAll(fileModels1);
        }
        List<FileModel> fileModels2 = new ArrayList<>();
        for (FileModel model : qqFiles) {
            if (model.getTimeType() == 2) {
                fileModels2.add(model);
            }
        }
        if (!fileModels2.isEmpty()) {
            long size = 0;

            for (FileModel model : fileModels2) {
                size = size + model.getTotalSpace();
            }
            fileModels.add(new FileTimeTypeModel(2, false, size, fileModels2.size()));
            fileModels.addAll(fileModels2);
        }
        List<FileModel> fileModels3 = new ArrayList<>();
        for (FileModel model : qqFiles) {
            if (model.getTimeType() == 3) {
                fileModels3.add(model);
            }
        }
        if (!fileModels3.isEmpty()) {
            long size = 0;

            for (FileModel model : fileModels3) {
                size += model.getTotalSpace();
            }
            fileModels.add(new FileTimeTypeModel(3, false, size, fileModels3.size()));
            fileModels.addAll(fileModels3);
        }
        List<FileModel> fileModels4 = new ArrayList<>();
        for (FileModel model : qqFiles) {
            if (model.getTimeType() == 4) {
                fileModels4.add(model);
            }
        }
        if (!fileModels4.isEmpty()) {
            long size = 0;

            for (FileModel model : fileModels4) {
                size += model.getTotalSpace();
            }
            fileModels.add(new FileTimeTypeModel(4, false, size, fileModels4.size()));
            fileModels.addAll(fileModels4);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (isFinishing()) {
            tempData.clear();
        }

        // Pairs with the bindService call in initData.
        unbindService(connection);

    }

    /**
     * Clicks arrive through the debouncing listeners set up by the ViewBinding class.
     */
    @OnClick({R.id.ivBack, R.id.tvSortSize, R.id.tvSortTime, R.id.tvSelectAll, R.id.tvDeleteSelectFile})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ivBack:
                this.finish();
                break;
            case R.id.tvSortSize://按大小排序
                isSortSize = true;
                tvSortSize.setTextColor(Color.parseColor("#ff2c2e30"));
                tvSortTime.setTextColor(Color.parseColor("#ff9b9b9b"));
                rvFiles.setAdapter(sortadapter);
                break;
            case R.id.tvSortTime://默认排序
                isSortSize = false;
                tvSortTime.setTextColor(Color.parseColor("#ff2c2e30"));
                tvSortSize.setTextColor(Color.parseColor("#ff9b9b9b"));
                rvFiles.setAdapter(adapter);
                break;
            // Collects the marked files from whichever list is shown, headers excluded, hands them
            // to CleaningActivity and closes this screen.
            case R.id.tvDeleteSelectFile://删除选中
                ArrayList<FileModel> checkFiles = new ArrayList<>();
                if (isSortSize) {
                    for (BaseModel baseModel : sortModels) {
                        if (baseModel instanceof FileModel && baseModel.isSelect()) {
                            checkFiles.add(((FileModel) baseModel));
                        }
                    }
                } else {
                    for (BaseModel baseModel : fileModels) {
                        if (baseModel instanceof FileModel && baseModel.isSelect()) {
                            checkFiles.add(((FileModel) baseModel));
                        }
                    }
                }

                CleaningActivity.start(24, this, checkFiles);
                finish();
                break;
            // Flips isSelectAll, so the first tap marks everything and the next clears it. Marks
            // are set on every fileModels entry, headers included, and since sortModels holds the
            // same FileModel objects the sorted view follows; only the adapter on screen is
            // redrawn.
            case R.id.tvSelectAll:
                isSelectAll = !isSelectAll;
                Log.d("QQ", "onClick: tvSelectAll");
                for (BaseModel baseModel : fileModels) {
                    baseModel.setSelect(isSelectAll);
                }
                if (isSortSize) {
                    sortadapter.notifyDataSetChanged();
                    updateSize();
                } else {
                    adapter.notifyDataSetChanged();
                    updateSize();
                }

                break;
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

    /**
     * State of the select-all toggle; it starts false and is flipped before use.
     */
    private boolean isSelectAll = false;
}
