/*
 * Lists entries for the file manager screen. Each row shows the name, the full path, and a line
 * made of the number of entries directly inside that path followed by the model's creation time
 * formatted by DateUtils. The count is read from the file system on every bind, so it reflects the
 * directory as it is when the row is drawn.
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
import com.callano.clean.data.entity.FileModel;
import com.callano.clean.utils.DateUtils;

import java.io.File;
import java.util.Date;
import java.util.List;

/**
 * desc        : 文件管理
 */
public class CleanFileManagerAdapter extends BaseRecyclerViewAdapter<FileModel> {

    public CleanFileManagerAdapter(List<FileModel> dataList) {
        super(dataList);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        mContext = parent.getContext();
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_filemanager, parent, false);
        return new FileManagerHolder(view);
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder viewHolder, int position) {
        super.onBindViewHolder(viewHolder, position);
        // There is no null check here, so every entry in the list must be non-null.
        final FileModel model = list.get(position);
        FileManagerHolder holder = (FileManagerHolder) viewHolder;

        holder.tvName.setText(model.getFileName());
        holder.tvPath.setText(model.getPath());

        File file = new File(model.getPath());
        // listFiles returns null when the path is not a directory or cannot be read, and the else
        // branch shows that as 0 items. This disk read happens inside binding, on the thread
        // RecyclerView binds on.
        File[] files = file.listFiles();
        StringBuilder builder = null;

        if (files != null) {
            // A directory holding 12 entries shows "12项 " followed by the formatted creation time.
            builder = new StringBuilder(((files.length) + "项 ") + DateUtils.format(new Date(model.getCreateTime())));
        } else {
            builder = new StringBuilder("0项 " + DateUtils.format(new Date(model.getCreateTime())));
        }

        holder.tvTime.setText(builder.toString());

    }

    @Override
    protected Animator[] getAnimators(View view) {
        return new Animator[0];
    }

    /**
     * Caches the row's name, path and time labels and its icon view.
     */
    class FileManagerHolder extends RecyclerView.ViewHolder {
        TextView tvName, tvPath, tvTime;
        ImageView ivIcon;

        public FileManagerHolder(View view) {
            super(view);
            tvName = view.findViewById(R.id.tvName);
            tvPath = view.findViewById(R.id.tvPath);
            tvTime = view.findViewById(R.id.tvTime);
            ivIcon = view.findViewById(R.id.ivIcon);
        }
    }
}
