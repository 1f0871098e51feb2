/*
 * Shows the junk files reported by CleanService in four categories and lets the user choose which
 * ones go on to deletion. On creation the activity binds to the service. Once connected, it takes
 * every file from the binder, marks each one selected, and builds one flat list that the shared
 * adapter renders: a header row per category, followed by that category's files. Tapping a
 * header's select control flips every file of that type, and tapping a file's control flips only
 * that file; each change updates the header sums and then the delete button through updateSize.
 * The delete button sends the selected files to CleaningActivity and closes this screen.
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
import cn.frank.androidlib.titlebar.helpImp.CommonTitleBarHelp;

import com.callano.clean.R;
import com.callano.clean.adapter.BaseRecyclerViewAdapter;
import com.callano.clean.adapter.clean.CleanDetailItemAdapter;
import com.callano.clean.cleanhelper.AppSizeHelper;
import com.callano.clean.data.entity.BaseModel;
import com.callano.clean.data.entity.FileModel;
import com.callano.clean.data.entity.FileTimeTypeModel;
import com.callano.clean.service.CleanService;
import com.callano.clean.utils.FStatusBarUtil;
import com.callano.clean.widget.TextViewWithoutPadding;

import java.util.ArrayList;
import java.util.List;

public class CleanDetailActivity extends AbsTemplateActivity {
    @BindView(R.id.rvCleanItems)
    RecyclerView rvCleanItems;
    @BindView(R.id.tvVideoTotalSizeUnit)
    TextViewWithoutPadding tvVideoTotalSizeUnit;
    @BindView(R.id.tvVideoTotalSize)
    TextViewWithoutPadding tvVideoTotalSize;
    @BindView(R.id.tvDeleteSelectFile)
    TextView tvDeleteSelectFile;
    /**
     * Flat list that backs the adapter: each FileTimeTypeModel header is followed by the FileModel
     * entries of its type. The adapter is built on this same instance, so the list is only ever
     * changed in place and then followed by notifyDataSetChanged.
     */
    private List<BaseModel> fileModels = new ArrayList<>();

    /**
     * Set when the service connects and cleared on disconnect. It is read only inside the posted
     * Runnable, right after it is set.
     */
    private CleanService.CleanBinder cleanBinder = null;

    /**
     * Sum of getTotalSpace over every file returned by the binder, shown in the large size label.
     * It is only ever added to and never reset, so it starts from zero only in a new activity
     * instance.
     */
    private long totalSize;
    private CommonTitleBarHelp mCommonTitleBarHelp;

    private long cleanSize = 0L;
    /**
     * Main-thread handler: the category build and all the view updates are queued on the UI thread
     * and run after onServiceConnected returns.
     */
    private Handler mHandler = new Handler(Looper.getMainLooper());

    private CleanDetailItemAdapter adapter = new CleanDetailItemAdapter(fileModels);

    private ServiceConnection connection = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            // This cast requires the service to return a CleanService.CleanBinder from onBind; any
            // other binder throws ClassCastException here.
            cleanBinder = (CleanService.CleanBinder) service;
            mHandler.post(new Runnable() {
                @Override
                public void run() {
                    List<FileModel> cacheFiles = new ArrayList<>();
                    List<FileModel> uninstallFiles = new ArrayList<>();
                    List<FileModel> adFiles = new ArrayList<>();
                    List<FileModel> installPackageFiles = new ArrayList<>();
                    long allCacheSize = 0;
                    long allUninstallSize = 0;
                    long allAdSize = 0;
                    long allInstallPackageSize = 0;
                    // Files are sorted by getFileType into four buckets, each with its own running
                    // sum. A file whose type is outside the four codes still adds to totalSize but
                    // falls into no bucket and gets no row.
                    List<FileModel> files = cleanBinder.getAllFiles();
                    // File types: 300 cache, 301 uninstall leftovers, 302 ads, 303 install packages
                    for (FileModel fileModel : files) {
                        totalSize += fileModel.getTotalSpace();
                        // Every file starts selected, so the first button label covers the full
                        // total.
                        fileModel.setSelect(true);
                        switch (fileModel.getFileType()) {
                            case 300:
                                cacheFiles.add(fileModel);
                                allCacheSize += fileModel.getTotalSpace();
                                break;
                            case 301:
                                uninstallFiles.add(fileModel);
                                allUninstallSize += fileModel.getTotalSpace();
                                break;
                            case 302:
                                adFiles.add(fileModel);
                                allAdSize += fileModel.getTotalSpace();
                                break;
                            case 303:
                                installPackageFiles.add(fileModel);
                                allInstallPackageSize += fileModel.getTotalSpace();
                                break;
                        }
                    }
                    // Headers are added in a fixed order, each directly before its own files. Each
                    // header starts with the sum of all files of its type, which matches the
                    // all-selected start; for example, cache files of 10 and 20 bytes give a cache
                    // header total of 30.
                    fileModels.add(new FileTimeTypeModel("缓存垃圾", 300, true, allCacheSize, R.mipmap.icon_cache, true));
                    fileModels.addAll(cacheFiles);
                    fileModels.add(new FileTimeTypeModel("卸载残留", 301, true, allUninstallSize, R.mipmap.icon_uninstall_log, true));
                    fileModels.addAll(uninstallFiles);
                    fileModels.add(new FileTimeTypeModel("广告垃圾", 302, true, allAdSize, R.mipmap.icon_ad_cache, true));
                    fileModels.addAll(adFiles);
                    fileModels.add(new FileTimeTypeModel("安装包", 303, true, allInstallPackageSize, R.mipmap.icon_install_package, true));
                    fileModels.addAll(installPackageFiles);

                    // The adapter must be notified after the in-place rebuild. sizes() splits
                    // totalSize into the two strings shown in the size label and the unit label.
                    adapter.notifyDataSetChanged();
                    String[] sizes = AppSizeHelper.getInstance().sizes(totalSize);
                    tvVideoTotalSize.setText(sizes[0]);
                    tvVideoTotalSizeUnit.setText(sizes[1]);
                    // updateSize enables the delete button, which initView left disabled, as soon
                    // as the selected files add up to more than zero bytes.
                    updateSize();
                }
            });
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {
            // Only the binder reference is dropped; the list already built stays on screen.
            cleanBinder = null;
        }
    };

    @Override
    protected IView getIView() {
        return null;
    }

    @Override
    protected AbsBasePresenter createPresenter() {
        return null;
    }

    @Override
    protected int getChildContentLayoutRes() {
        return R.layout.activity_clean_detail;
    }

    @Override
    protected void initData() {
        // BIND_AUTO_CREATE creates the service if it is not running. The list stays empty until
        // onServiceConnected runs, and the binding is released in onDestroy.
        Intent startService = new Intent(this, CleanService.class);
        bindService(startService, connection, BIND_AUTO_CREATE);
    }

    @Override
    protected void initTitleBar() {
        super.initTitleBar();
        // Only a CommonTitleBarHelp can be hidden here; with any other helper the title bar is
        // left as it is.
        if (mAbsTitleBarHelp instanceof CommonTitleBarHelp) {
            mCommonTitleBarHelp = ((CommonTitleBarHelp) mAbsTitleBarHelp);
        }
        if (mCommonTitleBarHelp != null) {
            mCommonTitleBarHelp.hiddenTitleBar();
        }
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        FStatusBarUtil.setTransparentForImageView(this, null);
        rvCleanItems.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        rvCleanItems.setAdapter(adapter);
        // Tapping a header's pull arrow flips its expand flag and redraws the whole list. A tap on
        // a row that is not a header changes no data but still redraws.
        adapter.setOnInViewClickListener(R.id.ivPull, new BaseRecyclerViewAdapter.onInternalClickListener<BaseModel>() {
            @Override
            public void OnClickListener(View view, View v, Integer position, BaseModel values) {
                if (values instanceof FileTimeTypeModel) {
                    FileTimeTypeModel header = (FileTimeTypeModel) values;
                    header.setExpand(!header.isExpand());
                }
                adapter.notifyDataSetChanged();
            }

            @Override
            public void OnLongClickListener(View view, View v, Integer position, BaseModel values) {

            }
        });

        adapter.setOnInViewClickListener(R.id.ivSelect, new BaseRecyclerViewAdapter.onInternalClickListener<BaseModel>() {
            @Override
            public void OnClickListener(View view, View v, Integer position, BaseModel values) {
                // Header select flips the header, sets every file of the matching type to the new
                // state, and rebuilds the header sum from zero. The sum therefore ends as the full
                // type total when selected and as zero when cleared; for example, files of 5 and 7
                // bytes give 12 when toggled on and 0 when toggled off.
                if (values instanceof FileTimeTypeModel) {
                    FileTimeTypeModel header = (FileTimeTypeModel) values;
                    header.setSelect(!header.isSelect());
                    header.setTotalSize(0);
                    for (BaseModel model : fileModels) {
                        if (model instanceof FileModel) {
                            FileModel file = (FileModel) model;
                            // Headers and files are matched by getTimeType equal to getFileType;
                            // this works because each header was built with its category code.
                            if (file.getFileType() == header.getTimeType()) {
                                file.setSelect(header.isSelect());
                                if (file.isSelect()) {
                                    header.setTotalSize(header.getTotalSize() + file.getTotalSpace());
                                }
                            }
                        }
                    }
                    adapter.notifyDataSetChanged();
                    updateSize();
                }
            }

            @Override
            public void OnLongClickListener(View view, View v, Integer position, BaseModel values) {

            }
        });

        adapter.setOnInViewClickListener(R.id.ivChildSelect, new BaseRecyclerViewAdapter.onInternalClickListener<BaseModel>() {
            @Override
            public void OnClickListener(View view, View v, Integer position, BaseModel values) {
                if (values instanceof FileModel) {
                    // File select flips the file, then finds the first header of the same type and
                    // adjusts its sum by this file's size instead of recounting. It breaks out of
                    // the loop once that header is found.
                    values.setSelect(!values.isSelect());
                    for (BaseModel model : fileModels) {
                        if (model instanceof FileTimeTypeModel) {
                            FileTimeTypeModel timeTypeModel = (FileTimeTypeModel) model;
                            if (timeTypeModel.getTimeType() == ((FileModel) values).getFileType()) {
                                if (values.isSelect()) {
                                    timeTypeModel.setTotalSize(timeTypeModel.getTotalSize() + ((FileModel) values).getTotalSpace());
                                } else {
                                    // Subtraction is floored at zero, so a header sum never goes
                                    // negative; for example, a header at 12 minus a deselected
                                    // 5-byte file gives 7.
                                    timeTypeModel.setTotalSize(timeTypeModel.getTotalSize() - ((FileModel) values).getTotalSpace());
                                    if (timeTypeModel.getTotalSize() <= 0) {
                                        timeTypeModel.setTotalSize(0);
                                    }
                                }
                                break;
                            }
                        }

                    }
                }
                // The redraw and the button update happen even when the tapped row is not a file.
                adapter.notifyDataSetChanged();
                updateSize();
            }

            @Override
            public void OnLongClickListener(View view, View v, Integer position, BaseModel values) {

            }
        });
        // The button starts disabled because the list stays empty until the service connects.
        disableDeleteBtn();
    }

    /**
     * Recounts the selection directly from the file rows and ignores the header sums. For example,
     * selected files of 1024 and 2048 bytes give select = 3072, which enables the button and adds
     * the formatted size to the label. A total of zero selected bytes disables the button, even
     * when the selected files themselves are empty.
     */
    private void updateSize() {
        long select = 0L;
        for (BaseModel model : fileModels) {
            if (model instanceof FileModel) {
                if (model.isSelect()) {
                    select += ((FileModel) model).getTotalSpace();
                }
            }
        }
        if (select == 0) {
            tvDeleteSelectFile.setText("放心清理");
            disableDeleteBtn();
        } else {
            enableDeleteBtn();
            tvDeleteSelectFile.setText("放心清理(已选" + AppSizeHelper.getInstance().size(select) + ")");
        }
    }

    private void disableDeleteBtn() {
        tvDeleteSelectFile.setClickable(false);
        // The background is changed together with the clickable state, so the button looks
        // disabled whenever it ignores taps.
        tvDeleteSelectFile.setBackgroundResource(R.drawable.bg_disable_clean_normal);
    }

    private void enableDeleteBtn() {
        tvDeleteSelectFile.setClickable(true);
        tvDeleteSelectFile.setBackgroundResource(R.drawable.bg_clean_normal);
    }

    @OnClick({R.id.ivBack, R.id.tvDeleteSelectFile})
    public void OnClick(View view) {
        switch (view.getId()) {
            case R.id.ivBack:
                finish();
                break;
            case R.id.tvDeleteSelectFile:
                // Only FileModel rows that are still selected are collected; header rows are
                // skipped whatever their own select flag says.
                ArrayList<FileModel> willDeleteFiles = new ArrayList<>();
                for (BaseModel model : fileModels) {
                    if (model instanceof FileModel) {
                        if (model.isSelect()) {
                            willDeleteFiles.add((FileModel) model);
                        }
                    }
                }
                // Passes the selection to CleaningActivity and finishes this screen, so going back
                // does not return to the old list.
                CleaningActivity.start(33, this, willDeleteFiles);
                finish();
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the binding made in initData. unbindService throws IllegalArgumentException for
        // a connection that was never bound, so this depends on initData having run.
        unbindService(connection);
    }
}
