/*
 * Lists the files handed over by startAct, lets the user mark them and sends the marked ones to
 * CleaningActivity together with the type code. The files travel through the static tempDatas,
 * which also backs the adapter directly, so marks are stored on those FileModel objects.
 * selectCount and selectSize are running totals that each tap changes instead of recomputing, and
 * updateDeleteBtn turns them into the button state and label. The type also picks the header
 * image; this screen stays open after delete.
 */
package com.callano.clean.activity.clean;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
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
import com.callano.clean.adapter.clean.CleanBigItemAdapter;
import com.callano.clean.cleanhelper.AppSizeHelper;
import com.callano.clean.data.entity.FileModel;

import java.util.ArrayList;
import java.util.List;

public class CleanReceiveFileActivity extends AbsTemplateActivity {

    /**
     * Carries the file list from startAct to initView. startAct refills it, and onDestroy clears
     * it once the screen is finishing, so a screen recreated after a configuration change keeps it.
     */
    private static List<FileModel> tempDatas = new ArrayList<>();
    @BindView(R.id.ivTop)
    ImageView ivTop;
    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.rvFiles)
    RecyclerView rvFiles;
    @BindView(R.id.tvDeleteSelectFile)
    TextView tvDeleteSelectFile;
    /**
     * Type code from the Intent; it chooses the header image and is passed on to CleaningActivity.
     */
    private int type;
    private String title;
    private CleanBigItemAdapter adapter;
    private CommonTitleBarHelp mCommonTitleBarHelp;

    /**
     * Running count and byte total of marked files; initView seeds them from files already marked
     * and each toggle adjusts them.
     */
    private int selectCount;
    private long selectSize;

    /**
     * Replaces the shared list with files, leaving it empty for null, and sends only type and
     * title in the Intent.
     */
    public static void startAct(int type,String title, Context context, ArrayList<FileModel> files) {

        Intent intent = new Intent(context, CleanReceiveFileActivity.class);
        intent.putExtra("TYPE", type);
        intent.putExtra("TITLE", title);
        tempDatas.clear();
        if (files != null) {
            tempDatas.addAll(files);
        }
        context.startActivity(intent);

    }


    @Override
    protected void initData() {

    }

    @Override
    protected int getChildContentLayoutRes() {
        return R.layout.activity_clean_receive_file;
    }

    /**
     * Hides the title bar only when the base class supplied a CommonTitleBarHelp; any other helper
     * is left as it is.
     */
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
        title = getIntent().getStringExtra("TITLE");
        tvTitle.setText(title);
        // A missing extra counts as 18; values other than 18 and 24 leave ivTop's image unchanged.
        type = getIntent().getIntExtra("TYPE", 18);

        switch (type) {
            case 18:
                ivTop.setImageResource(R.mipmap.icon_wechat_clean_top_bg);
                break;
            case 24:
                ivTop.setImageResource(R.mipmap.icon_clean_qq_top_bg);
                break;
        }


        // The adapter works on tempDatas itself, so delete reads the same objects the taps
        // changed.
        adapter = new CleanBigItemAdapter(tempDatas);
        rvFiles.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        rvFiles.setAdapter(adapter);
        adapter.setOnInViewClickListener(R.id.ivSelect, new BaseRecyclerViewAdapter.onInternalClickListener<FileModel>() {
            @Override
            public void OnClickListener(View parentV, View v, Integer position, FileModel model) {

                // Each tap moves the totals by one file. Example: marking files of 1 MB and 3 MB
                // gives 2 files and 4 MB; unmarking the 3 MB one then gives 1 file and 1 MB.
                model.setSelect(!model.isSelect());
                if (model.isSelect()) {
                    selectCount++;
                    selectSize+=model.getTotalSpace();
                }else {
                    selectCount--;
                    selectSize-=model.getTotalSpace();
                }
                adapter.notifyDataSetChanged();
                updateDeleteBtn(selectSize,selectCount);
            }

            @Override
            public void OnLongClickListener(View parentV, View v, Integer position, FileModel model) {

            }
        });

        // Counts the files that are already marked, e.g. before the screen was recreated; with none
        // the button starts disabled.
        for (FileModel model : tempDatas) {
            if (model.isSelect()) {
                selectCount++;
                selectSize += model.getTotalSpace();
            }
        }
        updateDeleteBtn(selectSize,selectCount);

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (isFinishing()) {
            tempDatas.clear();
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
     * Disabled with the plain label when nothing is marked or the marked files add up to zero
     * bytes; otherwise enabled, with the count and formatted size in the label.
     */
    private void updateDeleteBtn(long size,int count) {
        if (count == 0||size==0) {
            tvDeleteSelectFile.setBackgroundResource(R.mipmap.bg_notification_delete_unenable);
            tvDeleteSelectFile.setText("删除");
            tvDeleteSelectFile.setEnabled(false);
        }else {
            tvDeleteSelectFile.setEnabled(true);
            tvDeleteSelectFile.setBackgroundResource(R.mipmap.bg_notification_delete_enable);
            tvDeleteSelectFile.setText("删除"+count+"个文件"+"("+ AppSizeHelper.getInstance().size(size)+")");
        }
    }


    @OnClick({R.id.ivBack, R.id.tvDeleteSelectFile})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ivBack:
                this.finish();
                break;
            // Collects the marked files in list order and starts CleaningActivity; this screen is
            // not finished here.
            case R.id.tvDeleteSelectFile:
                ArrayList<FileModel> models = new ArrayList<>();
                for (FileModel model : tempDatas) {
                    if (model.isSelect()) {
                        models.add(model);
                    }
                }

               CleaningActivity.start(type,mContext,models);
                break;
        }
    }
}
