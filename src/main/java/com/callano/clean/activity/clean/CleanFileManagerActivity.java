/*
 * Browses a folder tree that starts from a list of FileModel entries passed in the launching
 * Intent, with a title and header chosen by an integer type extra. Tapping an entry lists that
 * path's children into the list the adapter shows and adds a breadcrumb to a horizontal path bar;
 * the first tap also inserts a root crumb with an empty path. Tapping a breadcrumb reloads that
 * level, restoring the starting entries for the root, and removes every crumb after it. Both click
 * handlers change files, oldFiles and pathItems in place and then notify their adapters.
 */
package com.callano.clean.activity.clean;

import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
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
import com.callano.clean.adapter.clean.CleanFileManagerAdapter;
import com.callano.clean.adapter.clean.CleanPathAdapter;
import com.callano.clean.data.entity.FileModel;
import com.callano.clean.data.entity.PathItem;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class CleanFileManagerActivity extends AbsTemplateActivity {
    @BindView(R.id.ivTop)
    ImageView ivTop;
    @BindView(R.id.rvFiles)
    RecyclerView rvFiles;
    @BindView(R.id.rvPath)
    RecyclerView rvPath;
    @BindView(R.id.tvTitle)
    TextView tvTitle;
    private CommonTitleBarHelp mCommonTitleBarHelp;
    private CleanFileManagerAdapter adapter;

    /**
     * Backing list of the file adapter, taken from the PATHS extra. It is cleared and refilled in
     * place on every navigation.
     */
    private List<FileModel> files;
    /**
     * Breadcrumb trail: index 0 is the root with an empty path, and each later crumb is one level
     * deeper.
     */
    private List<PathItem> pathItems;
    private CleanPathAdapter pathAdapter;

    /**
     * A separate ArrayList of the starting entries, so clearing files does not empty it; it is
     * used to restore the root level.
     */
    private List<FileModel> oldFiles;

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
        return R.layout.activity_clean_file_manager;
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initTitleBar() {
        super.initTitleBar();
        if (mAbsTitleBarHelp instanceof CommonTitleBarHelp) {
            mCommonTitleBarHelp = ((CommonTitleBarHelp) mAbsTitleBarHelp);
        }
        if (mCommonTitleBarHelp != null) {
            mCommonTitleBarHelp.hiddenTitleBar();
        }
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        // A missing TYPE gives -1, which matches no case below and leaves the layout's default
        // title and header.
        int type = getIntent().getIntExtra("TYPE", -1);
        // PATHS must hold a serialized List<FileModel>. If it is absent, files is null and the
        // addAll below throws NullPointerException.
        files = (List<FileModel>) getIntent().getSerializableExtra("PATHS");
        oldFiles = new ArrayList<>();
        oldFiles.addAll((List<FileModel>) getIntent().getSerializableExtra("PATHS"));
        adapter = new CleanFileManagerAdapter(files);
        rvFiles.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        rvFiles.setAdapter(adapter);
        pathItems = new ArrayList<>();
        pathAdapter = new CleanPathAdapter(pathItems);
        rvPath.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        rvPath.setAdapter(pathAdapter);
        // Scan types: 18 WeChat, 24 QQ, 35 Kuaishou, 25 Douyin
        switch (type) {
            case 18:
                tvTitle.setText("微信");
                ivTop.setBackgroundColor(Color.parseColor("#00C800"));
                break;
            case 24:
                tvTitle.setText("QQ");
                ivTop.setImageResource(R.mipmap.icon_clean_qq_top_bg);
                break;
            case 35:
                tvTitle.setText("快手");
                ivTop.setImageResource(R.mipmap.icon_clean_normal_top_bg);
                break;
            case 25:
                tvTitle.setText("抖音");
                ivTop.setImageResource(R.mipmap.icon_clean_normal_top_bg);
                break;
        }
        adapter.setOnInViewClickListener(R.id.clRoot, new BaseRecyclerViewAdapter.onInternalClickListener<FileModel>() {
            @Override
            public void OnClickListener(View view, View v, Integer position, FileModel values) {
                PathItem item = new PathItem();
                // The root crumb is added on the first tap. Its empty path is what the breadcrumb
                // handler reads as a request to show the starting entries.
                if (pathItems.isEmpty()) {
                    item.setName("");
                    item.setPath("");
                    pathItems.add(item);
                }
                PathItem childItem = new PathItem();
                childItem.setName(values.getFileName());
                childItem.setPath(values.getPath());
                pathItems.add(childItem);
                pathAdapter.notifyDataSetChanged();
                // listFiles returns null for a path that is not a directory or cannot be read,
                // which leaves the list empty while the crumb is still added. New entries carry
                // only a name, a path, and the last-modified time stored as createTime.
                files.clear();
                File file = new File(values.getPath());
                File[] childFiles = file.listFiles();
                if (childFiles != null) {
                    for (File childFile : childFiles) {
                        FileModel fileModel = new FileModel();
                        fileModel.setFileName(childFile.getName());
                        fileModel.setPath(childFile.getPath());
                        fileModel.setCreateTime(childFile.lastModified());
                        files.add(fileModel);
                    }
                }
                adapter.notifyDataSetChanged();
            }

            @Override
            public void OnLongClickListener(View view, View v, Integer position, FileModel values) {

            }
        });

        pathAdapter.setOnInViewClickListener(R.id.tvPath, new BaseRecyclerViewAdapter.onInternalClickListener<PathItem>() {
            @Override
            public void OnClickListener(View view, View v, Integer position, PathItem values) {
                // indexOf finds the first crumb equal to the tapped one; every crumb after it is
                // removed below.
                int indexOf = pathItems.indexOf(values);
                files.clear();
                if (TextUtils.isEmpty(values.getPath())) {
                    files.addAll(oldFiles);
                } else {
                    File file = new File(values.getPath());
                    File[] childFiles = file.listFiles();
                    if (childFiles != null) {
                        for (File childFile : childFiles) {
                            FileModel fileModel = new FileModel();
                            fileModel.setFileName(childFile.getName());
                            fileModel.setPath(childFile.getPath());
                            fileModel.setCreateTime(childFile.lastModified());
                            files.add(fileModel);
                        }
                    }
                }
                adapter.notifyDataSetChanged();
                // For example, with crumbs [root, A, B, C] and a tap on A at index 1, 4 - 1 - 1 =
                // 2 removals pop C and then B. Tapping the last crumb removes nothing but reloads
                // its listing.
                int removeDataCount = pathItems.size() - 1 - indexOf;
                for (int i = 0; i < removeDataCount; i++) {
                    pathItems.remove(pathItems.size() - 1);
                }
                pathAdapter.notifyDataSetChanged();
            }

            @Override
            public void OnLongClickListener(View view, View v, Integer position, PathItem values) {

            }
        });
    }

    @OnClick({R.id.ivBack})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ivBack:
                finish();
                break;
        }
    }
}
