/*
 * Feeds a RecyclerView from one flat list that mixes time-group headers (FileTimeTypeModel) and
 * file rows (FileModel), and gives each kind its own layout and holder. Binding a header records
 * its adapter position in maps under its time type. Binding a file row looks up its group's header
 * there and shrinks the row to nothing when that header is not expanded. The map only fills as
 * headers bind, so a file row bound before its header keeps whatever visibility and size its
 * recycled view already had. A collapse or expand reaches a row only when that row is bound again.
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
import com.callano.clean.cleanhelper.FileHelper;
import com.callano.clean.data.entity.BaseModel;
import com.callano.clean.data.entity.FileModel;
import com.callano.clean.data.entity.FileTimeTypeModel;

import java.io.File;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * View type 1 is a header and 0 is a file row; onCreateViewHolder and onBindViewHolder both branch
 * on these same two values.
 */
public class CleanVideoDetailItemAdapter extends BaseRecyclerViewAdapter<BaseModel> {

    /**
     * Maps a group's time type to the adapter position of its header as last bound; the header
     * branch writes it and the file-row branch reads it.
     */
    private Map<Integer, Integer> maps = new HashMap<>();
    private ChildVideoItem childVideoItem;

    public CleanVideoDetailItemAdapter(List<BaseModel> list) {
        super(list);
    }

    @Override
    public int getItemViewType(int position) {
        // Any element that is not a FileTimeTypeModel gets type 0, and the bind step then casts it
        // to FileModel, so the list must hold only these two kinds.
        if (list.get(position) instanceof FileTimeTypeModel) {
            return 1;
        }
        return 0;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Keeps the parent's context in mContext, which the inflater calls below use.
        mContext = parent.getContext();
        if (viewType == 0) {
            View view = LayoutInflater.from(mContext).inflate(R.layout.item_clean_media, parent, false);
            return new MyMediaItemHolder(view);
        } else {
            View view = LayoutInflater.from(mContext).inflate(R.layout.item_clean_video_detail_file, parent, false);
            return new MyViewHolder(view);
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        super.onBindViewHolder(holder, position);
        BaseModel baseModel = list.get(position);
        // A null element binds nothing, so a recycled holder keeps the previous row's content.
        if (baseModel == null) {
            return;
        }
        if (getItemViewType(position) == 1) {
            MyViewHolder viewHolder = (MyViewHolder) holder;
            FileTimeTypeModel fileTimeTypeModel = (FileTimeTypeModel) baseModel;
            // Records this header's position so that later file rows with the same time type can
            // find it; a second header with the same time type overwrites the entry.
            maps.put(fileTimeTypeModel.getTimeType(), position);
            // Shows the formatted total size, then "共N个文件" (N files in all), with N taken from
            // getFileSize, e.g. " 共12个文件" for twelve files.
            viewHolder.tvDesc.setText(AppSizeHelper.getInstance().size(fileTimeTypeModel.getTotalSize()) + " 共" + fileTimeTypeModel.getFileSize() + "个文件");
            // The four time-bucket constants get the titles within a week, within a month, within
            // a year and earlier; any other value leaves the title from the holder's previous
            // bind.
            switch (fileTimeTypeModel.getTimeType()) {
                case FileModel.TYPE_TIME_WEEK:
                    viewHolder.tvTitle.setText("一周以内");
                    break;
                case FileModel.TYPE_TIME_MONTH:
                    viewHolder.tvTitle.setText("一个月以内");
                    break;
                case FileModel.TYPE_TIME_YEAR:
                    viewHolder.tvTitle.setText("一年以内");
                    break;
                case FileModel.TYPE_TIME_MORE:
                    viewHolder.tvTitle.setText("更早");
                    break;
            }
            if (fileTimeTypeModel.isSelect()) {
                viewHolder.ivSelect.setImageResource(R.mipmap.icon_clean_select);
            } else {
                viewHolder.ivSelect.setImageResource(R.mipmap.icon_clean_unselect);
            }
            // An expanded header turns its arrow to 90 degrees and hides the divider line; a
            // collapsed one turns it to -90 and shows the line.
            if (fileTimeTypeModel.isExpand()) {
                viewHolder.ivPull.setRotation(90);
                viewHolder.line.setVisibility(View.GONE);
            } else {
                viewHolder.ivPull.setRotation(-90);
                viewHolder.line.setVisibility(View.VISIBLE);
            }

        } else {
            MyMediaItemHolder mediaHolder = (MyMediaItemHolder) holder;
            FileModel fileModel = (FileModel) baseModel;
            mediaHolder.tvFileSize.setText(AppSizeHelper.getInstance().size(fileModel.getTotalSpace()));
            if (fileModel.isSelect()) {
                mediaHolder.ivSelect.setImageResource(R.mipmap.icon_clean_select);
            } else {
                mediaHolder.ivSelect.setImageResource(R.mipmap.icon_clean_unselect);
            }
            // Loads the file at the model's path as a thumbnail, showing a placeholder while it
            // loads and a failure icon on error, with a corner radius of 5.
            CommonImageLoader.getInstance().load(new File(fileModel.getPath()))
                    .placeholder(R.mipmap.image_loading_img)
                    .error(R.mipmap.icon_load_img_fail)
                    .bitmapRadius(5)
                    .into(mediaHolder.ivImg);
            // Finds the row's group header through maps. For example, a row whose time type is
            // TYPE_TIME_MONTH reads the month header's position. If that header is collapsed, the
            // row becomes GONE with 0x0 layout params so it takes no space; if it is expanded, the
            // row gets WRAP_CONTENT height and MATCH_PARENT width again.
            if (maps.containsKey(fileModel.getTimeType())) {
                // When the stored position no longer points at a header, the row's visibility and
                // size are left as they were.
                if (list.get(maps.get(fileModel.getTimeType())) instanceof FileTimeTypeModel) {
                    ViewGroup.LayoutParams llp = mediaHolder.itemView.getLayoutParams();
                    if (((FileTimeTypeModel) (list.get(maps.get(fileModel.getTimeType())))).isExpand()) {
                        mediaHolder.itemView.setVisibility(View.VISIBLE);
                        llp.height = ViewGroup.LayoutParams.WRAP_CONTENT;
                        llp.width = ViewGroup.LayoutParams.MATCH_PARENT;
                    } else {
                        mediaHolder.itemView.setVisibility(View.GONE);
                        llp.height = 0;
                        llp.width = 0;
                    }
                    // Passing the params back through setLayoutParams makes the view apply the new
                    // size and request a layout.
                    mediaHolder.itemView.setLayoutParams(llp);

                }
            }
            mediaHolder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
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
    }

    @Override
    protected Animator[] getAnimators(View view) {
        // An empty array, so no animators are supplied for any item view.
        return new Animator[0];
    }

    public void setChildVideoItem(ChildVideoItem childVideoItem) {
        this.childVideoItem = childVideoItem;
    }

    public interface ChildVideoItem {
        void onChildVideoItem(FileModel fileModel);
    }

    /**
     * Header holder over item_clean_video_detail_file: title, summary, select icon, expand arrow
     * and divider line.
     */
    class MyViewHolder extends RecyclerView.ViewHolder {

        TextView tvDesc, tvTitle;
        ImageView ivSelect, ivPull;
        View line;

        public MyViewHolder(View view) {
            super(view);
            this.tvDesc = view.findViewById(R.id.tvDesc);
            this.line = view.findViewById(R.id.line);
            this.tvTitle = view.findViewById(R.id.tvTitle);
            ivSelect = view.findViewById(R.id.ivSelect);
            ivPull = view.findViewById(R.id.ivPull);
        }
    }

    /**
     * File-row holder; its select icon is the view with id ivSelectImg.
     */
    class MyMediaItemHolder extends RecyclerView.ViewHolder {
        TextView tvFileSize;
        ImageView ivSelect, ivImg;

        public MyMediaItemHolder(View view) {
            super(view);
            tvFileSize = view.findViewById(R.id.tvFileSize);
            ivSelect = view.findViewById(R.id.ivSelectImg);
            ivImg = view.findViewById(R.id.ivImg);
        }
    }
}
