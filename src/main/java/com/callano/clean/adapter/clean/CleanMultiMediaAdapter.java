/*
 * Shows FileModel entries as image thumbnails with a selection marker, loading each picture from
 * its path through the shared image loader. Each row's marker is picked from the model's select
 * flag on every bind, so a recycled row shows the current entry's state.
 */
package com.callano.clean.adapter.clean;

import android.animation.Animator;
import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import cn.frank.androidlib.imageloader.CommonImageLoader;

import com.callano.clean.R;
import com.callano.clean.adapter.BaseRecyclerViewAdapter;
import com.callano.clean.data.entity.FileModel;

import java.util.List;

public class CleanMultiMediaAdapter extends BaseRecyclerViewAdapter<FileModel> {
    public CleanMultiMediaAdapter(List<FileModel> list) {
        super(list);
    }

    public CleanMultiMediaAdapter(List<FileModel> list, Context context) {
        super(list,context);
    }

    @Override
    protected Animator[] getAnimators(View view) {
        return new Animator[0];
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflates with mContext rather than the parent's context, so mContext must already be
        // non-null when the first row is created.
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_multi_media, parent,false);
        return new MediaViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        super.onBindViewHolder(holder, position);
        MediaViewHolder mediaViewHolder = (MediaViewHolder) holder;
        FileModel fileModel = list.get(position);
        Log.d("CleanMultiMediaAdapter", "onBindViewHolder: "+fileModel.getPath());
        // Loads the file at the model's path with a corner radius of 6, and shows the failure
        // image if loading fails.
        CommonImageLoader.getInstance().load(fileModel.getPath())
                .error(R.mipmap.icon_load_img_fail)
                .bitmapRadius(6.0F)
                .into(mediaViewHolder.ivImg);
        // Both branches set an image, so a recycled row never keeps the previous entry's marker.
        if (fileModel.isSelect()){
            mediaViewHolder.ivSelect.setImageResource(R.mipmap.icon_clean_select);
        } else {
            mediaViewHolder.ivSelect.setImageResource(R.mipmap.icon_clean_unselect);
        }

    }

    class MediaViewHolder extends RecyclerView.ViewHolder {
        ImageView ivImg;
        ImageView ivSelect;

        public MediaViewHolder(View itemView) {
            super(itemView);
            ivImg = itemView.findViewById(R.id.ivImg);
            ivSelect = itemView.findViewById(R.id.ivSelect);
        }
    }
}
