/*
 * Lists files grouped by age, with headers (FileTimeTypeModel) and file rows (FileModel) in one
 * flat list, in the same way as the video detail adapter. File rows here use item_big_file and
 * show name, size and creation date, with an icon chosen by a chain of file-type checks on the
 * path. Headers record their positions in maps under their time type. Expanding or collapsing a
 * header changes only its arrow and divider here, because the file-row branch does not touch row
 * visibility or size.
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
import com.callano.clean.data.entity.BaseModel;
import com.callano.clean.data.entity.FileModel;
import com.callano.clean.data.entity.FileTimeTypeModel;
import com.callano.clean.utils.DateUtils;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CleanWordDetailItemAdapter extends BaseRecyclerViewAdapter<BaseModel> {

    /**
     * Maps a time type to the adapter position of its header as last bound.
     */
    private Map<Integer, Integer> maps = new HashMap<>();
    private ChildVideoItem childVideoItem;

    public CleanWordDetailItemAdapter(List<BaseModel> list) {
        super(list);
    }

    @Override
    public int getItemViewType(int position) {
        // Any element that is not a FileTimeTypeModel is treated as a file row and later cast to
        // FileModel.
        if (list.get(position) instanceof FileTimeTypeModel) {
            return 1;
        }
        return 0;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        mContext = parent.getContext();
        if (viewType == 0) {
            // File rows use item_big_file, while headers share item_clean_video_detail_file with
            // the video detail adapter.
            View view = LayoutInflater.from(mContext).inflate(R.layout.item_big_file, parent, false);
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
        // A null element binds nothing, leaving the recycled holder's old content.
        if (baseModel == null) {
            return;
        }
        if (getItemViewType(position) == 1) {
            MyViewHolder viewHolder = (MyViewHolder) holder;
            FileTimeTypeModel fileTimeTypeModel = (FileTimeTypeModel) baseModel;
            // A later header with the same time type overwrites this entry.
            maps.put(fileTimeTypeModel.getTimeType(), position);
            // Formatted total size, then "共N个文件" (N files in all), with N from getFileSize.
            viewHolder.tvDesc.setText(AppSizeHelper.getInstance().size(fileTimeTypeModel.getTotalSize()) + " 共" + fileTimeTypeModel.getFileSize() + "个文件");
            // Titles for the week, month and year buckets and for older files; an unknown time
            // type leaves the previous title.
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
            // Expanded: arrow at 90 degrees and divider hidden. Collapsed: arrow at -90 and
            // divider shown.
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
            mediaHolder.tvFileName.setText(fileModel.getFileName());
            // Size and date are joined by six spaces; the date is DateUtils.getMessageDateStr
            // applied to the creation time.
            mediaHolder.tvTime.setText(AppSizeHelper.getInstance().size(fileModel.getTotalSpace()) + "      " + DateUtils.getMessageDateStr(fileModel.getCreateTime()));
            // The checks run in this order and the first match picks the icon, so a path matching
            // several checks gets the earliest one's icon. Log files get the txt icon, and a path
            // matching none gets the unknown icon.
            if (FileHelper.isZipFile(fileModel.getPath())) {
                mediaHolder.ivFileType.setImageResource(R.mipmap.icon_clean_zip);
            } else if (FileHelper.isApkFile(fileModel.getPath())) {
                mediaHolder.ivFileType.setImageResource(R.mipmap.icon_clean_apk);
            } else if (FileHelper.isDocFile(fileModel.getPath())) {
                mediaHolder.ivFileType.setImageResource(R.mipmap.icon_clean_doc);
            } else if (FileHelper.isVideoFile(fileModel.getPath())) {
                mediaHolder.ivFileType.setImageResource(R.mipmap.icon_clean_video);
            } else if (FileHelper.isImageFile(fileModel.getPath())) {
                mediaHolder.ivFileType.setImageResource(R.mipmap.icon_clean_image);
            } else if (FileHelper.isPDFFile(fileModel.getPath())) {
                mediaHolder.ivFileType.setImageResource(R.mipmap.icon_clean_pdf);
            } else if (FileHelper.isVoiceFile(fileModel.getPath())) {
                mediaHolder.ivFileType.setImageResource(R.mipmap.icon_clean_music);
            } else if (FileHelper.isLogFile(fileModel.getPath())) {
                mediaHolder.ivFileType.setImageResource(R.mipmap.icon_clean_txt);
            } else if (FileHelper.isExcelFile(fileModel.getPath())) {
                mediaHolder.ivFileType.setImageResource(R.mipmap.icon_clean_excel);
            } else {
                mediaHolder.ivFileType.setImageResource(R.mipmap.icon_clean_unknown);
            }
            // Select state is read through the BaseModel reference.
            if (baseModel.isSelect()) {
                mediaHolder.ivSelect.setImageResource(R.mipmap.icon_clean_select);
            } else {
                mediaHolder.ivSelect.setImageResource(R.mipmap.icon_clean_unselect);
            }
            holder.itemView.setOnClickListener(new View.OnClickListener() {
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
        return new Animator[0];
    }

    public void setChildVideoItem(ChildVideoItem childVideoItem) {
        this.childVideoItem = childVideoItem;
    }

    public interface ChildVideoItem {
        void onChildVideoItem(FileModel fileModel);

    }

    /**
     * Header holder: title, summary, select icon, expand arrow and divider line.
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
     * File-row holder from item_big_file: type icon, select icon, name and the combined size and
     * date text.
     */
    class MyMediaItemHolder extends RecyclerView.ViewHolder {
        public ImageView ivFileType, ivSelect;
        public TextView tvFileName, tvTime;

        public MyMediaItemHolder(View view) {
            super(view);
            ivFileType = view.findViewById(R.id.ivFileType);
            ivSelect = view.findViewById(R.id.ivSelect);
            tvFileName = view.findViewById(R.id.tvFileName);
            tvTime = view.findViewById(R.id.tvTime);
        }
    }
}
