/*
 * Shows a list of FunctionType entries as section headers or function rows. An entry of type -1 is
 * a header, showing its name with the selected size and total size. Every other entry is a content
 * row with icon, name, select state, and then either a spinning loader while scanning or a size
 * summary. The form of the summary depends on whether the entry's type is above 203.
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

public class CleanVideoItemAdapter extends BaseRecyclerViewAdapter<FunctionType> {

    public CleanVideoItemAdapter(List<FunctionType> list) {
        super(list);
    }

    @Override
    public int getItemViewType(int position) {
        // Type -1 marks a header (view type 0); any other type is a content row (view type 1).
        if (list.get(position).getType() == -1) {
            return 0;
        }
        return 1;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        mContext = parent.getContext();
        if (viewType == 0) {
            View view = LayoutInflater.from(mContext).inflate(R.layout.item_clean_header, parent, false);
            return new HeaderViewHolder(view);
        } else {
            View view = LayoutInflater.from(mContext).inflate(R.layout.item_clean_content, parent, false);
            return new ContentViewHolder(view);
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        super.onBindViewHolder(holder, position);
        FunctionType functionType = list.get(position);
        if (functionType == null) {
            return;
        }
        if (getItemViewType(position) == 0) {
            HeaderViewHolder headerViewHolder = (HeaderViewHolder) holder;
            headerViewHolder.tvTitle.setText(functionType.getName());
            // The header reads as "已选" (selected) plus the formatted selected size, followed by
            // "/共" (of, in all) plus the formatted total size.
            headerViewHolder.tvSelectSize.setText("已选" + AppSizeHelper.getInstance().size(functionType.getSelectSize()));
            headerViewHolder.tvTotalSize.setText("/共" + AppSizeHelper.getInstance().size(functionType.getSize()));
        } else {
            ContentViewHolder viewHolder = (ContentViewHolder) holder;
            viewHolder.tvTitle.setText(functionType.getName());
            viewHolder.tvDesc.setText(functionType.getDesc());
            if (functionType.isSelect()) {
                viewHolder.ivSelect.setImageResource(R.mipmap.icon_clean_select);
            } else {
                viewHolder.ivSelect.setImageResource(R.mipmap.icon_clean_unselect);

            }
            viewHolder.ivIcon.setImageResource(functionType.getResId());

            // While scanning, the description becomes "扫描中..." (scanning), the size text is hidden
            // and the loading icon is shown spinning.
            if (functionType.isScanning()) {
                viewHolder.tvDesc.setText("扫描中...");
                viewHolder.tvSize.setVisibility(View.GONE);
                viewHolder.ivLoading.setVisibility(View.VISIBLE);
                // Rotates from 0 to 359 degrees around the view's centre, at linear speed, 2000 ms
                // per turn, repeating without end. A new animation is started on every bind of a
                // scanning row.
                Animation rotateAnimation = new RotateAnimation(0, 359, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
                rotateAnimation.setInterpolator(new LinearInterpolator());
                rotateAnimation.setDuration(2000);
                rotateAnimation.setRepeatCount(Animation.INFINITE);
                viewHolder.ivLoading.startAnimation(rotateAnimation);
            } else {
                viewHolder.tvSize.setVisibility(View.VISIBLE);
                viewHolder.ivLoading.setVisibility(View.GONE);
                // Types above 203 show their description with the formatted size on the right.
                // Types 203 and below show "点击选择>" (tap to choose) on the right and put "共" plus
                // the total size in the description. For example, type 204 takes the first branch
                // and type 203 the second.
                if (functionType.getType() > 203) {
                    viewHolder.tvDesc.setText(functionType.getDesc());
                    viewHolder.tvSize.setText(AppSizeHelper.getInstance().size(functionType.getSize()));
                } else {
                    viewHolder.tvSize.setText("点击选择>");
                    viewHolder.tvDesc.setText("共" + AppSizeHelper.getInstance().size(functionType.getSize()));
                }
            }
        }
    }

    @Override
    protected Animator[] getAnimators(View view) {
        return new Animator[0];
    }

    /**
     * Header holder: title, total size and selected size texts.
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
     * Content-row holder over item_clean_content: icon, loading spinner, select icon, and title,
     * description and size texts.
     */
    class ContentViewHolder extends RecyclerView.ViewHolder {

        private TextView tvTitle, tvDesc, tvSize;
        private ImageView ivIcon, ivLoading, ivSelect;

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
}
