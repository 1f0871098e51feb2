/*
 * Shows two media lists in a three-column grid and lets the user pick files from both before
 * handing them on for deletion. The caller passes the lists through startAct, which copies them
 * into static holding lists; initView then copies those into per-instance lists, so the intent
 * carries only the type and the starting tab. Both adapters share one select listener, and each
 * toggle recomputes the bottom button from the selections of both lists, so files picked in one
 * tab stay picked after switching tabs.
 */
package com.callano.clean.activity.clean;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.frank.androidlib.mvp.baseView.activity.AbsTemplateActivity;
import cn.frank.androidlib.mvp.presenter.AbsBasePresenter;
import cn.frank.androidlib.mvp.view.IView;

import com.callano.clean.R;
import com.callano.clean.adapter.BaseRecyclerViewAdapter;
import com.callano.clean.adapter.clean.CleanMultiMediaAdapter;
import com.callano.clean.cleanhelper.AppSizeHelper;
import com.callano.clean.data.entity.FileModel;
import com.callano.clean.utils.FStatusBarUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * Image and video tabs of a chat app's media as a grid; the selected files of both tabs go to
 * CleaningActivity with the caller's type.
 */
public class CleanMultiMediaActivity extends AbsTemplateActivity implements View.OnClickListener {

    /**
     * Static holding lists that carry the files from startAct to the new instance; each startAct
     * call overwrites them, so a second call before initView reads them replaces the first call's
     * files.
     */
    private static List<FileModel> tempImages = new ArrayList<>();
    private static List<FileModel> tempVideos = new ArrayList<>();
    private List<FileModel> images = new ArrayList<>();
    private List<FileModel> videos = new ArrayList<>();
    private CleanMultiMediaAdapter imageAdapter;
    private CleanMultiMediaAdapter videoAdapter;
    private RecyclerView rvFiles;
    private TextView tvImages, tvVideos, tvDeleteSelectFile;
    private int type;

    public static void startAct(int type, int tab, Context context, ArrayList<FileModel> images, ArrayList<FileModel> videos) {
        Intent intent = new Intent(context, CleanMultiMediaActivity.class);
        intent.putExtra("TYPE", type);
        intent.putExtra("TAB", tab);
        // Both holding lists are cleared first so a null argument leaves its list empty rather
        // than holding a previous caller's files.
        tempImages.clear();
        tempVideos.clear();
        if (images != null) {
            tempImages.addAll(images);
        }
        if (videos != null) {
            tempVideos.addAll(videos);
        }
        context.startActivity(intent);
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        mAbsTitleBarHelp.hiddenTitleBar();
        FStatusBarUtil.setTransparentForImageView(this, null);
        // 18 is the type used when the intent has no TYPE extra; it is passed unchanged to
        // CleaningActivity.
        type = getIntent().getIntExtra("TYPE", 18);
        // Copying rather than referencing the static lists keeps this instance's data from
        // changing if startAct runs again.
        images.addAll(tempImages);
        videos.addAll(tempVideos);
        rvFiles = findViewById(R.id.rvFiles);
        tvImages = findViewById(R.id.tvImages);
        tvVideos = findViewById(R.id.tvVideos);
        tvDeleteSelectFile = findViewById(R.id.tvDeleteSelectFile);
        findViewById(R.id.ivBack).setOnClickListener(this);
        tvImages.setOnClickListener(this);
        tvVideos.setOnClickListener(this);
        tvDeleteSelectFile.setOnClickListener(this);
        imageAdapter = new CleanMultiMediaAdapter(images, this);
        videoAdapter = new CleanMultiMediaAdapter(videos, this);
        BaseRecyclerViewAdapter.onInternalClickListener<FileModel> onSelect = new BaseRecyclerViewAdapter.onInternalClickListener<FileModel>() {
            @Override
            public void OnClickListener(View parentV, View v, Integer position, FileModel model) {
                // The model object is the one held in the adapter's list, so flipping its flag
                // here is what getSelectFiles later reads.
                model.setSelect(!model.isSelect());
                // rvFiles.getAdapter() is whichever tab is showing, which is the adapter that
                // delivered the click.
                rvFiles.getAdapter().notifyItemChanged(position);
                refreshBottomButton();
            }

            @Override
            public void OnLongClickListener(View parentV, View v, Integer position, FileModel model) {

            }
        };
        imageAdapter.setOnInViewClickListener(R.id.ivSelect, onSelect);
        videoAdapter.setOnInViewClickListener(R.id.ivSelect, onSelect);
        rvFiles.setLayoutManager(new GridLayoutManager(this, 3));
        // A TAB of 0 shows images and any other value shows videos, since showTab only tests for
        // 0; only 1 also highlights the videos label.
        showTab(getIntent().getIntExtra("TAB", 0));
        refreshBottomButton();
    }

    private void showTab(int tab) {
        rvFiles.setAdapter(tab == 0 ? imageAdapter : videoAdapter);
        tvImages.setTextColor(Color.parseColor(tab == 0 ? "#ff2c2e30" : "#ff9b9b9b"));
        tvVideos.setTextColor(Color.parseColor(tab == 1 ? "#ff2c2e30" : "#ff9b9b9b"));
    }

    /**
     * Images come first, then videos, each in list order; this is the order passed to
     * CleaningActivity.
     */
    private ArrayList<FileModel> getSelectFiles() {
        ArrayList<FileModel> selectFiles = new ArrayList<>();
        for (FileModel model : images) {
            if (model.isSelect()) selectFiles.add(model);
        }
        for (FileModel model : videos) {
            if (model.isSelect()) selectFiles.add(model);
        }
        return selectFiles;
    }

    private void refreshBottomButton() {
        long size = 0;
        ArrayList<FileModel> selectFiles = getSelectFiles();
        for (FileModel model : selectFiles) {
            // Sizes are summed from getTotalSpace of each selected file, e.g. two files of 1536
            // and 512 bytes give 2048, shown by AppSizeHelper as "2KB".
            size += model.getTotalSpace();
        }
        // With nothing selected the button is disabled and shows the bare label; otherwise it
        // shows the count and formatted size.
        tvDeleteSelectFile.setEnabled(!selectFiles.isEmpty());
        tvDeleteSelectFile.setBackgroundResource(selectFiles.isEmpty() ? R.drawable.bg_disable_clean_normal : R.drawable.bg_clean_normal);
        tvDeleteSelectFile.setText(selectFiles.isEmpty() ? "删除" : "删除" + selectFiles.size() + "个文件(" + AppSizeHelper.getInstance().size(size) + ")");
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ivBack:
                finish();
                break;
            case R.id.tvImages:
                showTab(0);
                break;
            case R.id.tvVideos:
                showTab(1);
                break;
            case R.id.tvDeleteSelectFile:
                // Finishing after the hand-off removes this screen from the back stack, so back
                // navigation from CleaningActivity does not return here.
                CleaningActivity.start(type, this, getSelectFiles());
                finish();
                break;
        }
    }

    @Override
    protected void initData() {

    }

    @Override
    protected int getChildContentLayoutRes() {
        return R.layout.activity_clean_multi_media;
    }

    @Override
    protected IView getIView() {
        return null;
    }

    @Override
    protected AbsBasePresenter createPresenter() {
        return null;
    }
}
