/*
 * Shows recently scanned media files as rows, each with a rounded thumbnail, the file size and a
 * selection mark. The thumbnail is loaded through CommonImageLoader from the file at the model's
 * path with a corner radius of 15, and the selection mark follows FileModel.isSelect on every
 * bind.
 */
package com.callano.clean.adapter.clean;

import android.animation.Animator;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import cn.frank.androidlib.imageloader.CommonImageLoader;

import com.callano.clean.R;
import com.callano.clean.adapter.BaseRecyclerViewAdapter;
import com.callano.clean.cleanhelper.AppSizeHelper;
import com.callano.clean.data.entity.FileModel;

import java.io.File;
import java.util.List;

/**
 * desc      : 清理扫描界面 --> 最近扫描数据展示
 */
public class CleanMediaItemAdapter extends BaseRecyclerViewAdapter<FileModel> {

    public CleanMediaItemAdapter(List<FileModel> dataList) {
        super(dataList);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        mContext = parent.getContext();
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_clean_media, parent, false);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder viewHolder, int position) {
        // The base binding runs before the null check, so it still runs for a null entry.
        super.onBindViewHolder(viewHolder, position);

        FileModel model = list.get(position);
        if (model == null) return;
        MyViewHolder holder = (MyViewHolder) viewHolder;

        holder.tvFileSize.setText(AppSizeHelper.getInstance().size(model.getTotalSpace()));
        // Both branches set an image, so a recycled row never keeps the previous item's mark.
        if (model.isSelect()) {
            holder.ivSelect.setImageResource(R.mipmap.icon_clean_select);
        } else {
            holder.ivSelect.setImageResource(R.mipmap.icon_clean_unselect);
        }
        // The thumbnail is read from the file on disk at bind time, not from a drawable held in
        // the model.
        CommonImageLoader.getInstance()
                .load(new File(model.getPath()))
                .bitmapRadius(15.0F)
                .into(holder.ivImg);

    }

    @Override
    protected Animator[] getAnimators(View view) {
        return new Animator[0];
    }

    /**
     * Caches the size label, the selection mark and the thumbnail view for one row.
     */
    public class MyViewHolder extends RecyclerView.ViewHolder {
        TextView tvFileSize;
        ImageView ivSelect, ivImg;

        public MyViewHolder(View view) {
            super(view);
            tvFileSize = view.findViewById(R.id.tvFileSize);
            ivSelect = view.findViewById(R.id.ivSelect);
            ivImg = view.findViewById(R.id.ivImg);
        }
    }
}
