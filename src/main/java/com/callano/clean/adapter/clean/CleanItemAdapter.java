/*
 * Renders the main screen's list of cleaning functions. Each FunctionType row gets its icon loaded
 * through CommonImageLoader, plus its name, its description and a size label. The size label
 * depends on the entry's type: for CleanService.TYPE_SPEED the size value is shown as a
 * percentage, and every other type shows it formatted by AppSizeHelper.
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
import com.callano.clean.data.entity.FunctionType;
import com.callano.clean.service.CleanService;

import java.util.List;

/**
 * desc        : 清理主界面 --> 清理项适配器
 */
public class CleanItemAdapter extends BaseRecyclerViewAdapter<FunctionType> {

    public CleanItemAdapter(List<FunctionType> dataList) {
        super(dataList);
    }

    /**
     * Passes a context to the base class as well as the list.
     */
    public CleanItemAdapter(List<FunctionType> dataList, Context context) {
        super(dataList, context);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The context is taken from the parent each time a row is inflated.
        mContext = parent.getContext();
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_clean_item, parent, false);
        return new CleanItemViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder viewHolder, int position) {
        // The base binding runs before the null check, so it still runs for a null entry.
        super.onBindViewHolder(viewHolder, position);
        CleanItemViewHolder holder = (CleanItemViewHolder) viewHolder;
        FunctionType functionType = list.get(position);
        if (functionType == null) return;
        // The drawable resource id is loaded through the image loader rather than set directly on
        // the view.
        CommonImageLoader.getInstance().load(functionType.getResId()).into(holder.ivIcon);
        holder.tvTitle.setText(functionType.getName());
        holder.tvDesc.setText(functionType.getDesc());
        // For TYPE_SPEED the size value is shown as-is with a percent sign; a size of 45 gives
        // "占用45%". Every other type shows the AppSizeHelper text.
        if (functionType.getType() == CleanService.TYPE_SPEED) {
            holder.tvSize.setText("占用" + functionType.getSize() + "%");
        } else {
            holder.tvSize.setText(AppSizeHelper.getInstance().size(functionType.getSize()));
        }

    }

    @Override
    protected Animator[] getAnimators(View view) {
        return new Animator[0];
    }

    /**
     * Caches the row's icon and its three text views.
     */
    class CleanItemViewHolder extends RecyclerView.ViewHolder {
        private ImageView ivIcon;
        private TextView tvTitle, tvDesc, tvSize;

        public CleanItemViewHolder(View view) {
            super(view);
            ivIcon = view.findViewById(R.id.ivIcon);
            tvTitle = view.findViewById(R.id.tvTitle);
            tvDesc = view.findViewById(R.id.tvDesc);
            tvSize = view.findViewById(R.id.tvSize);
        }
    }
}
