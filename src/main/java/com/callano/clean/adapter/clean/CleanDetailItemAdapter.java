/*
 * Shows scan results as a collapsible list in which FileTimeTypeModel entries are group headers
 * and FileModel entries are child rows. Binding a header records its position in maps under its
 * time type. Binding a child looks up its file type in maps and, if that position still holds a
 * header, shows or collapses the child according to that header's isExpand flag. Because maps is
 * filled only as headers are bound, a child bound before its header keeps its current visibility.
 * Collapsing works through zero-size layout params; no items are removed from the list.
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
import com.callano.clean.data.entity.BaseModel;
import com.callano.clean.data.entity.FileModel;
import com.callano.clean.data.entity.FileTimeTypeModel;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * desc      : 清理界面 --> 扫描数据展示
 */
public class CleanDetailItemAdapter extends BaseRecyclerViewAdapter<BaseModel> {

    /**
     * Maps a header's time type to the position where it was last bound. Children look it up by
     * their file type, so a header's time type must equal its children's file type for the lookup
     * to hit. Entries are never removed, so an old position stays until that header is bound
     * again.
     */
    private Map<Integer, Integer> maps;

    public CleanDetailItemAdapter(List<BaseModel> dataList) {
        super(dataList);
        maps = new HashMap<>();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        mContext = parent.getContext();
        // Here 0 is a child row and 1 is a header, matching getItemViewType.
        if (viewType == 0) {
            View view = LayoutInflater.from(mContext).inflate(R.layout.item_clean_detail_content, parent, false);
            return new MyMediaItemHolder(view);
        } else {
            View view = LayoutInflater.from(mContext).inflate(R.layout.item_clean_detail_header, parent, false);
            return new MyViewHolder(view);
        }
    }

    @Override
    public int getItemViewType(int position) {
        BaseModel baseModel = list.get(position);
        // Any entry that is not a FileTimeTypeModel, null included, is given type 0 and treated as
        // a child.
        if (baseModel instanceof FileTimeTypeModel) {
            return 1;
        } else {
            return 0;
        }

    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder viewHolder, final int position) {
        // The base binding runs before the null check, so it still runs for a null entry.
        super.onBindViewHolder(viewHolder, position);
        BaseModel baseModel = list.get(position);
        if (baseModel == null) return;

        if (getItemViewType(position) == 1) {
            MyViewHolder holder = (MyViewHolder) viewHolder;
            FileTimeTypeModel model = (FileTimeTypeModel) baseModel;
            // Recorded on every header bind, so the stored position is refreshed whenever the
            // header is rebound.
            maps.put(model.getTimeType(), position);

            // The label is "已选" followed by the header's total size formatted by AppSizeHelper.
            holder.tvSize.setText("已选" + AppSizeHelper.getInstance().size(model.getTotalSize()));
            holder.tvTitle.setText(model.getTitleName());
            if (model.isSelect()) {
                holder.ivSelect.setImageResource(R.mipmap.icon_clean_select);
            } else {
                holder.ivSelect.setImageResource(R.mipmap.icon_clean_unselect);
            }
            holder.ivIcon.setImageResource(model.getResId());

            // An expanded header rotates the arrow to 90° and hides the divider line; a collapsed
            // one rotates it to -90° and shows the line.
            if (model.isExpand()) {
                holder.ivPull.setRotation(90f);
                holder.line.setVisibility(View.GONE);
            } else {
                holder.ivPull.setRotation(-90f);
                holder.line.setVisibility(View.VISIBLE);
            }

        } else {
            MyMediaItemHolder holder = (MyMediaItemHolder) viewHolder;
            // Every non-header entry is cast to FileModel, so the list may hold only these two
            // model types.
            final FileModel model = (FileModel) baseModel;
            // Type 300 uses the model's own drawable, 301 and 303 share the apk icon and 302 gets
            // the unknown icon. Any other type sets no icon, so the recycled view keeps the one it
            // showed before.
            if (model.getFileType() == 300) {
                holder.ivIcon.setImageDrawable(model.getIcon());
            } else if (model.getFileType() == 303) {
                holder.ivIcon.setImageResource(R.mipmap.icon_clean_apk);
            } else if (model.getFileType() == 302) {
                holder.ivIcon.setImageResource(R.mipmap.icon_clean_unknown);
            } else if (model.getFileType() == 301) {
                holder.ivIcon.setImageResource(R.mipmap.icon_clean_apk);
            }
            holder.tvTitle.setText(model.getFileName());
            holder.tvDesc.setText("建议清理");
            holder.tvSize.setText(AppSizeHelper.getInstance().size(model.getTotalSpace()));
            if (model.isSelect()) {
                holder.ivSelect.setImageResource(R.mipmap.icon_clean_select);
            } else {
                holder.ivSelect.setImageResource(R.mipmap.icon_clean_unselect);
            }

            //根据所属头部的展开状态显示或隐藏子项
            if (maps.containsKey(model.getFileType()) && (list.get(maps.get(model.getFileType())) instanceof FileTimeTypeModel)) {
                // Collapsing sets GONE and shrinks the params to 0×0 so the row takes no space;
                // expanding sets VISIBLE with WRAP_CONTENT height and MATCH_PARENT width. The
                // params are written back in both cases so the new size takes effect.
                ViewGroup.LayoutParams layoutParams = holder.itemView.getLayoutParams();
                // The instanceof check above ensures this cast does not fail when a stored
                // position now holds a child.
                if (((FileTimeTypeModel) list.get(maps.get(model.getFileType()))).isExpand()) {
                    holder.itemView.setVisibility(View.VISIBLE);
                    layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
                    layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
                } else {
                    holder.itemView.setVisibility(View.GONE);
                    layoutParams.height = 0;
                    layoutParams.width = 0;
                }
                holder.itemView.setLayoutParams(layoutParams);
            }

        }
    }

    class MyMediaItemHolder extends RecyclerView.ViewHolder {
        TextView tvTitle, tvSize, tvDesc;
        ImageView ivSelect, ivIcon;

        public MyMediaItemHolder(View view) {
            super(view);
            tvTitle = view.findViewById(R.id.tvTitle);
            tvSize = view.findViewById(R.id.tvSize);
            tvDesc = view.findViewById(R.id.tvDesc);
            // The check mark is looked up under R.id.ivChildSelect in the child layout.
            ivSelect = view.findViewById(R.id.ivChildSelect);
            ivIcon = view.findViewById(R.id.ivIcon);
        }
    }

    /**
     * Holds the header row's views, including the arrow rotated by the expand state and the
     * divider line.
     */
    class MyViewHolder extends RecyclerView.ViewHolder {
        TextView tvSize, tvTitle;
        ImageView ivSelect, ivPull, ivIcon;
        View line;

        public MyViewHolder(View view) {
            super(view);
            tvSize = view.findViewById(R.id.tvSize);
            line = view.findViewById(R.id.line);
            tvTitle = view.findViewById(R.id.tvTitle);
            ivSelect = view.findViewById(R.id.ivSelect);
            ivPull = view.findViewById(R.id.ivPull);
            ivIcon = view.findViewById(R.id.ivIcon);
        }
    }

    private ChildVideoItem childVideoItem;

    /**
     * Callback that receives a child row's FileModel.
     */
    public interface ChildVideoItem {
        void onChildVideoItem(FileModel fileModel);
    }

    /**
     * Stores the callback and replaces any earlier one; passing null clears it.
     */
    public void setChildVideoItem(ChildVideoItem childVideoItem) {
        this.childVideoItem = childVideoItem;
    }

    @Override
    protected Animator[] getAnimators(View view) {
        return new Animator[0];
    }
}
