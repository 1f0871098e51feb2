/*
 * Shows a list of large files, one RecyclerView row per FileModel, with the file name, a size
 * formatted by AppSizeHelper, a date string from DateUtils, an icon chosen from the file path, and
 * a selected or unselected check mark. The adapter reads models from the list held by
 * BaseRecyclerViewAdapter and never changes that list or the models. Selection lives in each
 * FileModel's isSelect flag, so whoever toggles it must notify the adapter before the check mark
 * redraws.
 */
package com.callano.clean.adapter.clean;

import android.animation.Animator;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.callano.clean.R;
import com.callano.clean.adapter.BaseRecyclerViewAdapter;
import com.callano.clean.cleanhelper.AppSizeHelper;
import com.callano.clean.cleanhelper.FileHelper;
import com.callano.clean.data.entity.FileModel;
import com.callano.clean.utils.DateUtils;

import java.util.List;

/**
 * desc      : 清理主界面 --> 大文件清理
 */
public class CleanBigItemAdapter extends BaseRecyclerViewAdapter<FileModel> {

    /**
     * Hands the list to the base adapter, whose list field onBindViewHolder reads by position.
     */
    public CleanBigItemAdapter(List<FileModel> dataList) {
        super(dataList);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The context is taken from the parent each time a holder is created, so inflation always
        // uses the RecyclerView's own context.
        mContext = parent.getContext();
        // attachToRoot is false because RecyclerView adds the row itself; the parent is still
        // passed so the layout's root params are resolved against it.
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_big_file, parent, false);
        return new CleanBitItemViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder viewHolder, int position) {
        // The base class binding runs before the null check below, so it still runs for a null
        // entry.
        super.onBindViewHolder(viewHolder, position);
        CleanBitItemViewHolder holder = (CleanBitItemViewHolder) viewHolder;
        final FileModel fileModel = list.get(position);
        // A null entry returns early, leaving the recycled row showing whatever it last held.
        if (fileModel == null) return;

        holder.tvFileName.setText(fileModel.getFileName());
        // The size view is made visible on every bind, whatever the layout's default visibility
        // is.
        holder.tvFileSize.setVisibility(View.VISIBLE);
        holder.tvFileSize.setText(AppSizeHelper.getInstance().size(fileModel.getTotalSpace()));
        holder.tvTime.setText(DateUtils.getMessageDateStr(fileModel.getCreateTime()));

        // The checks run top to bottom and the first match wins, so a path accepted by two helpers
        // gets the earlier icon; for example, a path that both isZipFile and isApkFile accept
        // shows the zip icon. A path matching none of the nine checks falls through to the unknown
        // icon.
        if (FileHelper.isZipFile(fileModel.getPath())) {
            holder.ivFileType.setImageResource(R.mipmap.icon_clean_zip);
        } else if (FileHelper.isApkFile(fileModel.getPath())) {
            holder.ivFileType.setImageResource(R.mipmap.icon_clean_apk);
        } else if (FileHelper.isDocFile(fileModel.getPath())) {
            holder.ivFileType.setImageResource(R.mipmap.icon_clean_doc);
        } else if (FileHelper.isVideoFile(fileModel.getPath())) {
            holder.ivFileType.setImageResource(R.mipmap.icon_clean_video);
        } else if (FileHelper.isImageFile(fileModel.getPath())) {
            holder.ivFileType.setImageResource(R.mipmap.icon_clean_image);
        } else if (FileHelper.isPDFFile(fileModel.getPath())) {
            holder.ivFileType.setImageResource(R.mipmap.icon_clean_pdf);
        } else if (FileHelper.isVoiceFile(fileModel.getPath())) {
            holder.ivFileType.setImageResource(R.mipmap.icon_clean_music);
        } else if (FileHelper.isLogFile(fileModel.getPath())) {
            holder.ivFileType.setImageResource(R.mipmap.icon_clean_txt);
        } else if (FileHelper.isExcelFile(fileModel.getPath())) {
            holder.ivFileType.setImageResource(R.mipmap.icon_clean_excel);
        } else {
            holder.ivFileType.setImageResource(R.mipmap.icon_clean_unknown);
        }

        // Both branches set an image, so a recycled row never keeps the previous item's check
        // mark.
        if (fileModel.isSelect()) {
            holder.ivSelect.setImageResource(R.mipmap.icon_clean_select);
        } else {
            holder.ivSelect.setImageResource(R.mipmap.icon_clean_unselect);
        }

        // A new listener is installed on every bind and captures this row's FileModel, so a click
        // always refers to the item currently shown in that row.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (FileHelper.isDocFile(fileModel.getPath())) {
                    if (FileHelper.isPPTFile(fileModel.getPath())) {

                    } else {

                    }
                } else if (FileHelper.isVideoFile(fileModel.getPath())) {
                } else if (FileHelper.isImageFile(fileModel.getPath())) {
                } else if (FileHelper.isPDFFile(fileModel.getPath())) {
                } else if (FileHelper.isExcelFile(fileModel.getPath())) {
                } else if (FileHelper.isEpubFile(fileModel.getPath())) {

                } else if (FileHelper.isTxtFile(fileModel.getPath())) {

                }
            }
        });
    }

    @Override
    protected Animator[] getAnimators(View view) {
        // Returns an empty array, so these rows supply no animators.
        return new Animator[0];
    }


    /**
     * Caches the five child views once per inflated row, so binding does not search the view tree
     * again.
     */
    class CleanBitItemViewHolder extends RecyclerView.ViewHolder {
        public ImageView ivFileType, ivSelect;
        public TextView tvFileName, tvTime, tvFileSize;

        public CleanBitItemViewHolder(View view) {
            super(view);
            ivFileType = view.findViewById(R.id.ivFileType);
            ivSelect = view.findViewById(R.id.ivSelect);
            tvFileName = view.findViewById(R.id.tvFileName);
            tvTime = view.findViewById(R.id.tvTime);
            tvFileSize = view.findViewById(R.id.tvFileSize);
        }
    }
}
