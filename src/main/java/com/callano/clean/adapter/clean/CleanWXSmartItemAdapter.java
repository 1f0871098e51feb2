/*
 * Binds FunctionType entries into one row layout that shows icon, name, total size and a status
 * label. getItemViewType still gives type -1 entries view type 0. onCreateViewHolder ignores
 * viewType, so both kinds get the same layout and holder and bind the same way.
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
import com.callano.clean.data.entity.FunctionType;

import java.util.List;

public class CleanWXSmartItemAdapter extends BaseRecyclerViewAdapter<FunctionType> {

    public CleanWXSmartItemAdapter(List<FunctionType> list) {
        super(list);
    }

    @Override
    public int getItemViewType(int position) {
        // Type -1 maps to 0 and everything else to 1; since both use one layout, the split only
        // keeps their recycled holders in separate pools.
        if (list.get(position).getType() == -1) {
            return 0;
        }
        return 1;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        mContext = parent.getContext();
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_clean_content_wx_smart, parent, false);
        return new ContentViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        super.onBindViewHolder(holder, position);
        FunctionType functionType = list.get(position);
        if (functionType == null) {
            return;
        }
        ContentViewHolder viewHolder = (ContentViewHolder) holder;
        viewHolder.ivIcon.setImageResource(functionType.getResId());
        viewHolder.tvTitle.setText(functionType.getName());
        // Shows "共" (in all) followed by the formatted total size.
        viewHolder.tvDesc.setText("共" + AppSizeHelper.getInstance().size(functionType.getSize()));
        // The status label reads "扫描中" (scanning) while scanning, otherwise "去清理" (go clean).
        if (functionType.isScanning()) {
            viewHolder.tvDoing.setText("扫描中");

        } else {
            viewHolder.tvDoing.setText("去清理");
        }
    }

    @Override
    protected Animator[] getAnimators(View view) {
        return new Animator[0];
    }

    class ContentViewHolder extends RecyclerView.ViewHolder {

        private TextView tvTitle, tvDesc, tvDoing;
        private ImageView ivIcon;

        public ContentViewHolder(View view) {
            super(view);
            ivIcon = view.findViewById(R.id.ivIcon);

            tvTitle = view.findViewById(R.id.tvTitle);
            tvDesc = view.findViewById(R.id.tvDesc);
            tvDoing = view.findViewById(R.id.tvDoing);


        }
    }
}
