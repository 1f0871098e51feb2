/*
 * Renders a flat list of BaseModel entries as a collapsible two-level list: ParentModel entries
 * become group headers and every other entry is treated as a ChildModel row. getItemViewType picks
 * the row kind, onCreateViewHolder picks the layout, with typeClean switching child rows to a
 * notification layout, and onBindViewHolder fills them. Children stay in the list; when their
 * parent is collapsed they are hidden and shrunk to zero size. The link from child to parent goes
 * through the maps field, which parents fill as they are bound and children read, so a child's
 * collapsed state is only applied after its parent has been bound at least once.
 */
package com.callano.clean.adapter.clean;

import android.animation.Animator;
import android.content.Context;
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
import com.callano.clean.data.entity.BaseModel;
import com.callano.clean.data.entity.ChildModel;
import com.callano.clean.data.entity.ParentModel;
import com.callano.clean.service.CleanService;

import java.io.File;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * @Description: 清理页面普通类型的adapter
 */
public class CleanNormalItemAdapter extends BaseRecyclerViewAdapter<BaseModel> {
    // 父级条目
    private static final int TYPE_PARENT = 1;
    // 子级条目
    private static final int TYPE_CHILD = 0;
    /**
     * Maps a parent's type to the position where that parent was last bound; for example, a parent
     * of type 7 bound at position 0 stores 7→0, and each child whose parent type is 7 then reads
     * list.get(0) to learn whether it is expanded. If two parents share a type, the later bind
     * overwrites the earlier position.
     */
    private Map<Integer, Integer> maps = new HashMap<>();
    // clean type 枚举
    private int typeClean = 0;

    public CleanNormalItemAdapter(List<BaseModel> list) {
        super(list);
    }

    /**
     * Stores the clean type that selects the notification layout and binding for child rows; the
     * other constructors leave it at 0.
     */
    public CleanNormalItemAdapter(List<BaseModel> list, int typeClean) {
        super(list);
        this.typeClean = typeClean;
    }

    public CleanNormalItemAdapter(List<BaseModel> list, Context context) {
        super(list, context);
    }

    @Override
    protected Animator[] getAnimators(View view) {
        return new Animator[0];
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        mContext = parent.getContext();
        // Parent rows share one layout; child rows get the notification layout only when typeClean
        // equals CleanService.TYPE_NOTIFICATION, and onBindViewHolder casts the holder by the same
        // test, so the two must stay in step.
        if (viewType == TYPE_PARENT) {
            View view = LayoutInflater.from(mContext).inflate(R.layout.item_parent, parent, false);
            return new ParentViewHolder(view);
        } else {
            if (typeClean == CleanService.TYPE_NOTIFICATION) {
                View view = LayoutInflater.from(mContext).inflate(R.layout.item_notification, parent, false);
                return new NotificationChildViewHolder(view);
            } else {
                View view = LayoutInflater.from(mContext).inflate(R.layout.item_child, parent, false);
                return new ChildViewHolder(view);
            }
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        super.onBindViewHolder(holder, position);
        int type = getItemViewType(position);
        switch (type) {
            case TYPE_PARENT: {
                ParentViewHolder parentHolder = (ParentViewHolder) holder;
                ParentModel parentModel = (ParentModel) list.get(position);
                parentHolder.tvName.setText(parentModel.getName());
                // Records this parent's position so its children can find it; this runs on every
                // bind, so the stored position is refreshed each time the parent is shown.
                maps.put(parentModel.getType(), position);
                // The size text and check icon appear only when the parent allows selection;
                // otherwise both are GONE.
                if (parentModel.isShowSelect()) {
                    parentHolder.ivRight.setVisibility(View.VISIBLE);
                    parentHolder.tvSize.setVisibility(View.VISIBLE);
                    parentHolder.tvSize.setText(AppSizeHelper.getInstance().size(parentModel.getSize()));

                    if (parentModel.isSelect()) {
                        parentHolder.ivRight.setImageResource(R.mipmap.icon_clean_new_checked);
                    } else {
                        parentHolder.ivRight.setImageResource(R.mipmap.icon_clean_new_check);
                    }
                } else {
                    parentHolder.tvSize.setVisibility(View.GONE);
                    parentHolder.ivRight.setVisibility(View.GONE);
                }
                // The pull icon points up for an expanded group and down for a collapsed one.
                if (parentModel.isExpand()) {
                    parentHolder.ivPull.setImageResource(R.mipmap.icon_pull_up);
                } else {
                    parentHolder.ivPull.setImageResource(R.mipmap.icon_pull_down);
                }
                // For notifications the size is hidden with INVISIBLE, overriding the VISIBLE set
                // above while keeping its space in the layout.
                if (typeClean == CleanService.TYPE_NOTIFICATION) {
                    parentHolder.tvSize.setVisibility(View.INVISIBLE);
                }
                break;
            }
            case TYPE_CHILD: {
                // Any entry that is not a ParentModel is cast to ChildModel, so the list must hold
                // only these two kinds.
                ChildModel childModel = (ChildModel) list.get(position);
                if (typeClean == CleanService.TYPE_NOTIFICATION) {
                    NotificationChildViewHolder viewHolder = (NotificationChildViewHolder) holder;
                    viewHolder.tvName.setText(childModel.getName());

                    // Only type 503 children have a content line; others clear it, since a recycled
                    // row may still show an earlier child's.
                    if (childModel.getType() == 503) {
                        viewHolder.tvContent.setText(childModel.getPath());
                    } else {
                        viewHolder.tvContent.setText("");
                    }
                    // A selectable child shows a checked or unchecked box; one that is not
                    // selectable shows an arrow instead.
                    if (childModel.isShowSelect()) {
                        if (childModel.isSelect()) {
                            viewHolder.ivRight.setImageResource(R.mipmap.icon_clean_new_checked);
                        } else {
                            viewHolder.ivRight.setImageResource(R.mipmap.icon_clean_new_check);
                        }
                    } else {
                        viewHolder.ivRight.setImageResource(R.mipmap.icon_clean_right_arrow);
                    }
                    // The entry at the stored position is checked with instanceof before the cast,
                    // since it may no longer be a parent after the list changes; if the parent has
                    // not been bound yet, the child keeps its current visibility and size.
                    if (maps.containsKey(childModel.getParentType())) {
                        if (list.get(maps.get(childModel.getParentType())) instanceof ParentModel) {
                            ViewGroup.LayoutParams layoutParams = viewHolder.itemView.getLayoutParams();
                            ParentModel pModel = (ParentModel) list.get(maps.get(childModel.getParentType()));
                            if (pModel.isExpand()) {
                                viewHolder.itemView.setVisibility(View.VISIBLE);
                                layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
                                layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
                            } else {
                                // A collapsed child is made GONE and given zero width and height,
                                // so it takes no space in the list while staying in the data.
                                viewHolder.itemView.setVisibility(View.GONE);
                                layoutParams.height = 0;
                                layoutParams.width = 0;
                            }
                            // Setting the params back on the view is what applies the new size to
                            // the row.
                            viewHolder.itemView.setLayoutParams(layoutParams);
                        }
                    }

                } else {
                  ChildViewHolder viewHolder = (ChildViewHolder) holder;
                    // The child named "应用文件夹" shows its size value as a plain number with the 项
                    // suffix instead of a formatted byte size; for example, a size of 12 reads
                    // "12项".
                    if (("应用文件夹".equals(childModel.getName()))) {
                        viewHolder.tvSize.setText(childModel.getSize() + "项");
                    } else {
                        viewHolder.tvSize.setText(AppSizeHelper.getInstance().size(childModel.getSize()));
                    }
                    viewHolder.tvName.setText(childModel.getName());
                    // Icons are chosen in order: a drawable carried by the model, then for type
                    // 502 an image loaded from the child's file path, otherwise the model's icon
                    // resource id.
                    if (childModel.getIconDrawable() != null) {//获取应用的icon的drawable
                        viewHolder.ivIcon.setImageDrawable(childModel.getIconDrawable());
                    } else {
                        if (childModel.getType() == 502) {
                            // The loader shows a placeholder while loading and the failure image
                            // on error, with a corner radius of 5.
                            CommonImageLoader.getInstance().load(new File(childModel.getPath()))
                                    .placeholder(R.mipmap.image_loading_img)
                                    .error(R.mipmap.icon_load_img_fail)
                                    .bitmapRadius(5.0F)
                                    .into(viewHolder.ivIcon);
                        } else {
                            viewHolder.ivIcon.setImageResource(childModel.getIcon());
                        }
                    }

                    if (childModel.isShowSelect()) {
                        if (childModel.isSelect()) {
                            viewHolder.ivRight.setImageResource(R.mipmap.icon_clean_new_checked);
                        } else {
                            viewHolder.ivRight.setImageResource(R.mipmap.icon_clean_new_check);
                        }
                    } else {
                        viewHolder.ivRight.setImageResource(R.mipmap.icon_clean_right_arrow);
                    }
                    // Same collapse rule as the notification branch: visibility and size follow
                    // the parent found through maps.
                    if (maps.containsKey(childModel.getParentType())) {
                        if (list.get(maps.get(childModel.getParentType())) instanceof ParentModel) {
                            ViewGroup.LayoutParams layoutParams = viewHolder.itemView.getLayoutParams();
                            ParentModel pModel = (ParentModel) list.get(maps.get(childModel.getParentType()));
                            if (pModel.isExpand()) {
                                viewHolder.itemView.setVisibility(View.VISIBLE);
                                layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
                                layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
                            } else {
                                viewHolder.itemView.setVisibility(View.GONE);
                                layoutParams.height = 0;
                                layoutParams.width = 0;
                            }
                            viewHolder.itemView.setLayoutParams(layoutParams);
                        }
                    }
                }
                break;
            }
        }
    }

    @Override
    public int getItemViewType(int position) {
        // Only a ParentModel is a group header; every other entry, including a null one, is
        // reported as a child row.
        if (list.get(position) instanceof ParentModel) {
            return TYPE_PARENT;
        }
        return TYPE_CHILD;
    }

    class ParentViewHolder extends RecyclerView.ViewHolder {
        private ImageView ivPull;
        private TextView tvName;
        private TextView tvSize;
        private ImageView ivRight;

        public ParentViewHolder(View itemView) {
            super(itemView);
            ivPull = itemView.findViewById(R.id.ivPull);
            tvName = itemView.findViewById(R.id.tvName);
            tvSize = itemView.findViewById(R.id.tvSize);
            // The check icon is looked up under ivParentRight, not ivRight as in the child
            // layouts.
            ivRight = itemView.findViewById(R.id.ivParentRight);
        }
    }

    class ChildViewHolder extends RecyclerView.ViewHolder {
        private ImageView ivIcon;
        private TextView tvSize;
        private TextView tvName;
        private ImageView ivRight;

        public ChildViewHolder(View itemView) {
            super(itemView);
            ivIcon = itemView.findViewById(R.id.ivIcon);
            tvSize = itemView.findViewById(R.id.tvSize);
            tvName = itemView.findViewById(R.id.tvName);
            ivRight = itemView.findViewById(R.id.ivRight);
        }
    }

    /**
     * 通知专用child
     */
    class NotificationChildViewHolder extends RecyclerView.ViewHolder {
        private TextView tvContent;
        private TextView tvName;
        private ImageView ivRight;

        public NotificationChildViewHolder(View itemView) {
            super(itemView);
            tvContent = itemView.findViewById(R.id.tvContent);
            tvName = itemView.findViewById(R.id.tvName);
            ivRight = itemView.findViewById(R.id.ivRight);
        }
    }
}
