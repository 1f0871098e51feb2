/*
 * Shows a list of FunctionType entries as simple rows, each with an icon, a title and a second
 * text line, using one row layout and one view holder type. Rows are created from the parent's
 * context and filled by position from the list held by the base adapter.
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

import com.callano.clean.R;
import com.callano.clean.adapter.BaseRecyclerViewAdapter;
import com.callano.clean.data.entity.FunctionType;

import java.util.List;

public class CleanMoreItemAdapter extends BaseRecyclerViewAdapter<FunctionType> {
    public CleanMoreItemAdapter(List<FunctionType> list) {
        super(list);
    }

    public CleanMoreItemAdapter(List<FunctionType> list, Context context) {
        super(list,context);
    }

    @Override
    protected Animator[] getAnimators(View view) {
        // Returns an empty array, so the base adapter gets no animators for these rows.
        return new Animator[0];
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Takes the context from the RecyclerView each time a row is created, so the one-argument
        // constructor works without a context being passed in.
        mContext = parent.getContext();
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_cleantypes, parent,false);

        return new CleanItemViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        super.onBindViewHolder(holder, position);
        CleanMoreItemAdapter.CleanItemViewHolder cleanHolder = (CleanMoreItemAdapter.CleanItemViewHolder) holder;
        FunctionType functionType = list.get(position);
        // A null entry returns before any view is set, so a recycled holder keeps whatever entry
        // it showed before.
        if (functionType == null){
            return;
        }

        cleanHolder.ivIcon.setImageResource(functionType.getResId());
        cleanHolder.tvTitle.setText(functionType.getName());
        // The third line shows the entry's action text, placed in the view held as tvSize.
        cleanHolder.tvSize.setText(functionType.getAction());
    }

    class CleanItemViewHolder extends RecyclerView.ViewHolder {
        private ImageView ivIcon;
        private TextView tvTitle;
        private TextView tvSize;

        public CleanItemViewHolder(View itemView) {
            super(itemView);
            ivIcon = itemView.findViewById(R.id.ivImg);
            tvTitle = itemView.findViewById(R.id.tvName);
            tvSize = itemView.findViewById(R.id.tvSize);
        }
    }
}
