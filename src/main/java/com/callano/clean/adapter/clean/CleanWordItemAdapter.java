/*
 * Shows a list of FileModel entries as rows built from the item_big_file layout. Each row shows
 * the file's name, formatted size and date, a type icon picked from its path, and a selected or
 * unselected mark. onCreateViewHolder inflates a row and caches its views in
 * CleanBitItemViewHolder, and onBindViewHolder fills those cached views from the entry at that
 * position in the inherited list. Selection is only read here, from FileModel.isSelect, so a
 * change must be made on the model and the row rebound before it shows.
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

public class CleanWordItemAdapter extends BaseRecyclerViewAdapter<FileModel> {
    public CleanWordItemAdapter(List<FileModel> list) {
        super(list);
    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Keeps the parent's context in the inherited mContext field before inflating; every
        // viewType gets the same layout.
        mContext =parent.getContext();
        LayoutInflater mInflater = LayoutInflater.from(mContext);
        // attachToRoot is false because RecyclerView adds the row itself; passing parent still
        // lets the layout params resolve against it.
        View view = mInflater.inflate(R.layout.item_big_file, parent, false);
        return new CleanBitItemViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        super.onBindViewHolder(holder, position);
        CleanBitItemViewHolder itemHolder = (CleanBitItemViewHolder) holder;

        FileModel fileModel = list.get(position);
        // A null entry leaves the row unbound, so a recycled holder keeps the texts and icons of
        // the entry it showed before.
        if (fileModel == null) return;

        itemHolder.tvFileName.setText(fileModel.getFileName());
        // The size comes from getTotalSpace and is turned into display text by AppSizeHelper; the
        // date comes from getCreateTime through DateUtils.
        itemHolder.tvFileSize.setText((AppSizeHelper .getInstance().size(fileModel.getTotalSpace())));
        itemHolder.tvTime.setText((DateUtils.getMessageDateStr(fileModel.getCreateTime())));

            // The checks run in this order and the first match wins, so a path that passes more
            // than one test gets the earlier icon, and a path that passes none gets the unknown
            // icon.
            if (FileHelper.isZipFile(fileModel.getPath())) {
                itemHolder.ivFileType.setImageResource(R.mipmap.icon_clean_zip);
            } else if (FileHelper.isApkFile(fileModel.getPath())) {
                itemHolder.ivFileType.setImageResource(R.mipmap.icon_clean_apk);
            } else if (FileHelper.isDocFile(fileModel.getPath())) {
                itemHolder.ivFileType.setImageResource(R.mipmap.icon_clean_doc);
            } else if (FileHelper.isVideoFile(fileModel.getPath())) {
                itemHolder.ivFileType.setImageResource(R.mipmap.icon_clean_video);
            } else if (FileHelper.isImageFile(fileModel.getPath())) {
                itemHolder.ivFileType.setImageResource(R.mipmap.icon_clean_image);
            } else if (FileHelper.isPDFFile(fileModel.getPath())) {
                itemHolder.ivFileType.setImageResource(R.mipmap.icon_clean_pdf);
            } else if (FileHelper.isVoiceFile(fileModel.getPath())) {
                itemHolder.ivFileType.setImageResource(R.mipmap.icon_clean_music);
            } else if (FileHelper.isLogFile(fileModel.getPath())) {
                itemHolder.ivFileType.setImageResource(R.mipmap.icon_clean_txt);
            } else if (FileHelper.isExcelFile(fileModel.getPath())) {
                itemHolder.ivFileType.setImageResource(R.mipmap.icon_clean_excel);
            }else {
                itemHolder.ivFileType.setImageResource(R.mipmap.icon_clean_unknown);
            }

            // Both branches set an image so that a recycled row never keeps the previous entry's
            // mark.
            if (fileModel.isSelect() == true) {
                itemHolder.ivSelect.setImageResource(R.mipmap.icon_clean_select);
            } else {
                itemHolder.ivSelect.setImageResource(R.mipmap.icon_clean_unselect);
            }

       // Each bind sets a new listener on the row, replacing the one from its previous binding.
       itemHolder.itemView.setOnClickListener(new View.OnClickListener(){
           @Override
           public void onClick(View view) {

           }
       });

    }
    @Override
    protected Animator[] getAnimators(View view) {
        // Returns an empty array, so this adapter supplies no Animator for its rows.
        return new Animator[0];
    }


    /**
     * Looks up the five views once per inflated row, so binding only has to set their content.
     */
    class CleanBitItemViewHolder extends RecyclerView.ViewHolder {
        public ImageView ivSelect;
        public ImageView ivFileType;
        public TextView tvFileName;
        public TextView tvFileSize;
        public TextView tvTime;
        public CleanBitItemViewHolder(View itemView) {
            super(itemView);
            ivFileType =  itemView.findViewById(R.id.ivFileType);
            ivSelect =  itemView.findViewById(R.id.ivSelect);
            tvFileName =  itemView.findViewById(R.id.tvFileName);
            tvTime =  itemView.findViewById(R.id.tvTime);
            tvFileSize =  itemView.findViewById(R.id.tvFileSize);
        }
    }

}
