/*
 * Drives a list of FunctionType entries that holds two kinds of row. An entry whose type is -1
 * becomes a header showing its title and its selected and total sizes; every other entry becomes a
 * content row with an icon, title, description, size and check mark. getItemViewType picks the
 * kind, onCreateViewHolder inflates the matching layout, and onBindViewHolder casts the holder
 * back to it, so all three must agree that 0 means header and 1 means content. A content entry
 * that is scanning shows a spinning loading image in place of its size.
 */
package com.callano.clean.adapter.clean;

import android.animation.Animator;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.callano.clean.R;
import com.callano.clean.adapter.BaseRecyclerViewAdapter;
import com.callano.clean.cleanhelper.AppSizeHelper;
import com.callano.clean.data.entity.FunctionType;

import java.util.List;

/**
 * desc    : 清理界面 --> 抖音微信专清
 */
public class CleanDYItemAdapter extends BaseRecyclerViewAdapter<FunctionType> {

    public CleanDYItemAdapter(List<FunctionType> dataList) {
        super(dataList);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        mContext = parent.getContext();
        // View type 0 is the header code returned by getItemViewType; any other value gets a
        // content row.
        if (viewType == 0) {
            View view = LayoutInflater.from(mContext).inflate(R.layout.item_clean_header, parent, false);
            return new HeaderViewHolder(view);
        } else {
            View view = LayoutInflater.from(mContext).inflate(R.layout.item_clean_content, parent, false);
            return new ContentViewHolder(view);
        }
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder viewHolder, int position) {
        // The base binding runs before the null check, so it still runs for a null entry.
        super.onBindViewHolder(viewHolder, position);
        FunctionType functionType = list.get(position);
        if (functionType == null) return;

        // The view type is computed again from the entry; the cast below holds only if the entry's
        // type has not changed since this holder was created for its position.
        if (getItemViewType(position) == 0) {

            HeaderViewHolder holder = (HeaderViewHolder) viewHolder;
            holder.tvTitle.setText(functionType.getName());

            // Both header sizes go through AppSizeHelper, giving "已选" plus the selected size and
            // "/共" plus the total size.
            holder.tvSelectSize.setText("已选" + AppSizeHelper.getInstance().size(functionType.getSelectSize()));
            holder.tvTotalSize.setText("/共" + AppSizeHelper.getInstance().size(functionType.getSize()));

        } else {
            ContentViewHolder holder = (ContentViewHolder) viewHolder;
            holder.tvTitle.setText(functionType.getName());
            // The description set here is overwritten in both branches below, by the scanning text
            // or by the type-dependent text.
            holder.tvDesc.setText(functionType.getDesc());
            if (functionType.isSelect()) {
                holder.ivSelect.setImageResource(R.mipmap.icon_clean_select);
            } else {
                holder.ivSelect.setImageResource(R.mipmap.icon_clean_unselect);
            }
            // getResId is passed as a drawable resource id, so it must name a valid drawable.
            holder.ivIcon.setImageResource(functionType.getResId());

            if (functionType.isScanning()) {
                holder.tvDesc.setText("扫描中...");
                holder.tvSize.setVisibility(View.GONE);
                holder.ivLoading.setVisibility(View.VISIBLE);
                // Rotates about the view's own centre (0.5, 0.5 relative to itself) from 0 to 359
                // degrees.
                RotateAnimation animation = new RotateAnimation(
                        0f,
                        359f,
                        Animation.RELATIVE_TO_SELF,
                        0.5f,
                        Animation.RELATIVE_TO_SELF,
                        0.5f);
                // Linear timing, 2000 ms per turn and infinite repeats give a steady spin of one
                // turn every two seconds that lasts until the animation is replaced or cleared.
                animation.setInterpolator(new LinearInterpolator());
                animation.setDuration(2000);
                animation.setRepeatCount(Animation.INFINITE);
                // A new animation object is started on every bind of a scanning row.
                holder.ivLoading.startAnimation(animation);
            } else {
                holder.tvSize.setVisibility(View.VISIBLE);
                holder.ivLoading.setVisibility(View.GONE);

                // Types below 100 show their own description and put the formatted size in the
                // size column. Types of 100 and above show the "点击选择>" prompt there and move the
                // size into the description; for example, type 100 reads "共" followed by the
                // formatted size.
                if (functionType.getType() < 100) {
                    holder.tvDesc.setText(functionType.getDesc());
                    holder.tvSize.setText(AppSizeHelper.getInstance().size(functionType.getSize()));
                } else {
                    holder.tvSize.setText("点击选择>");
                    holder.tvDesc.setText("共" + AppSizeHelper.getInstance().size(functionType.getSize()));
                }

            }
        }
    }

    @Override
    public int getItemViewType(int position) {
        // Type -1 marks a header. The entry is read without a null check, so the list must hold no
        // null at any position.
        if (list.get(position).getType() == -1) {
            return 0;
        }
        return 1;
    }

    /**
     * Holds the header row's title view and its two size labels.
     */
    class HeaderViewHolder extends RecyclerView.ViewHolder {
        TextView tvTitle, tvTotalSize, tvSelectSize;

        public HeaderViewHolder(View view) {
            super(view);
            tvTitle = view.findViewById(R.id.tvTitle);
            tvTotalSize = view.findViewById(R.id.tvTotalSize);
            tvSelectSize = view.findViewById(R.id.tvSelectSize);
        }
    }

    /**
     * Holds the content row's views, including the loading image that spins while scanning.
     */
    class ContentViewHolder extends RecyclerView.ViewHolder {
        private ImageView ivIcon, ivLoading;
        private ImageView ivSelect;
        private TextView tvTitle, tvDesc, tvSize;

        public ContentViewHolder(View view) {
            super(view);
            ivIcon = view.findViewById(R.id.ivIcon);
            ivLoading = view.findViewById(R.id.ivLoading);
            ivSelect = view.findViewById(R.id.ivSelect);
            tvTitle = view.findViewById(R.id.tvTitle);
            tvDesc = view.findViewById(R.id.tvDesc);
            tvSize = view.findViewById(R.id.tvSize);
        }
    }

    @Override
    protected Animator[] getAnimators(View view) {
        return new Animator[0];
    }
}
