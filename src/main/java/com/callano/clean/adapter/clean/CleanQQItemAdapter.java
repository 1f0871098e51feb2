/*
 * Shows FunctionType entries as a sectioned list: an entry of type -1 is a header, and every other
 * entry is a content row. A header shows its name with the selected size against the total size,
 * both formatted by AppSizeHelper. A content row shows an icon, a title, a description and a
 * select marker. It then switches between a spinning scanning state and a finished state that
 * shows the size or, for types of 100 and above, a prompt to pick items. The view type from
 * getItemViewType decides both the layout that is inflated and the holder cast in
 * onBindViewHolder.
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

public class CleanQQItemAdapter extends BaseRecyclerViewAdapter<FunctionType> {
    public CleanQQItemAdapter(List<FunctionType> list) {
        super(list);
    }

    @Override
    protected Animator[] getAnimators(View view) {
        return new Animator[0];
    }

    @Override
    public int getItemViewType(int position) {
        // Type -1 marks a header and maps to view type 0; all other types map to 1.
        if ((list.get(position)).getType() == -1) {
            return 0;
        }
        return 1;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        mContext = parent.getContext();
        if (viewType == 0) {
            // The layouts follow getItemViewType: view type 0 gets the header layout, anything
            // else the content layout.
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
            HeaderViewHolder mHeaderViewHolder = (HeaderViewHolder) holder;
            mHeaderViewHolder.tvTitle.setText(functionType.getName());
            // The header shows the selected size after 已选 and the total after /共, each formatted
            // by AppSizeHelper.
            mHeaderViewHolder.tvSelectSize.setText("已选" + AppSizeHelper.getInstance().size(functionType.getSelectSize()));
            mHeaderViewHolder.tvTotalSize.setText("/共" + AppSizeHelper.getInstance().size(functionType.getSize()));
        } else {
            ContentViewHolder mContentViewHolder = (ContentViewHolder) holder;
            mContentViewHolder.tvTitle.setText(functionType.getName());
            // The description set here may be overwritten below, either by the scanning text or by
            // the total size.
            mContentViewHolder.tvDesc.setText(functionType.getDesc());
            if (functionType.isSelect()) {
                mContentViewHolder.ivSelect.setImageResource(R.mipmap.icon_clean_select);
            } else {
                mContentViewHolder.ivSelect.setImageResource(R.mipmap.icon_clean_unselect);
            }
            mContentViewHolder.ivIcon.setImageResource(functionType.getResId());
            if (functionType.isScanning()) {
                mContentViewHolder.tvDesc.setText("扫描中...");
                mContentViewHolder.tvSize.setVisibility(View.GONE);
                mContentViewHolder.ivLoading.setVisibility(View.VISIBLE);
                // While scanning, the loading icon spins about its own centre from 0 to 359
                // degrees every 2000 ms, repeating forever; stopping just short of 360 avoids
                // showing the same angle twice at each loop.
                Animation at = new RotateAnimation(0, 359, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
                at.setInterpolator(new LinearInterpolator());//不停顿
                at.setDuration(2000);
                at.setRepeatCount(Animation.INFINITE);
                mContentViewHolder.ivLoading.startAnimation(at);
            } else {
                // Once scanning is over, the size is shown again and the loading icon is hidden.
                mContentViewHolder.tvSize.setVisibility(View.VISIBLE);
                mContentViewHolder.ivLoading.setVisibility(View.GONE);
                // Types below 100 show their own description and formatted size. Types of 100 and
                // above move the total into the description as "共" plus the size, and put the
                // "点击选择>" prompt where the size would be.
                if (functionType.getType() < 100) {
                    mContentViewHolder.tvDesc.setText(functionType.getDesc());
                    mContentViewHolder.tvSize.setText(AppSizeHelper.getInstance().size(functionType.getSize()));
                } else {
                    mContentViewHolder.tvSize.setText("点击选择>");
                    mContentViewHolder.tvDesc.setText("共" + AppSizeHelper.getInstance().size(functionType.getSize()));
                }

            }

        }
    }

    class ContentViewHolder extends RecyclerView.ViewHolder {
        private ImageView ivIcon;
        private ImageView ivLoading;
        private ImageView ivSelect;
        private TextView tvTitle;
        private TextView tvDesc;
        private TextView tvSize;

        public ContentViewHolder(View itemView) {
            super(itemView);
            ivIcon = itemView.findViewById(R.id.ivIcon);
            ivLoading = itemView.findViewById(R.id.ivLoading);
            ivSelect = itemView.findViewById(R.id.ivSelect);
            tvTitle = itemView.findViewById(R.id.tvTitle);
            tvDesc = itemView.findViewById(R.id.tvDesc);
            tvSize = itemView.findViewById(R.id.tvSize);
        }
    }

    class HeaderViewHolder extends RecyclerView.ViewHolder {
        TextView tvTitle, tvTotalSize, tvSelectSize;

        public HeaderViewHolder(View itemView) {
            super(itemView);
            tvTitle = itemView.findViewById(R.id.tvTitle);
            tvTotalSize = itemView.findViewById(R.id.tvTotalSize);
            tvSelectSize = itemView.findViewById(R.id.tvSelectSize);
        }
    }
}
