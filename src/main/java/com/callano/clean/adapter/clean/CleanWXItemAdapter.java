/*
 * Inflates item_clean_content_wx for every position and wraps it in a holder that finds the title,
 * description, icon, loading and right-arrow views. Binding hands straight to the base class, and
 * nothing in this class copies list data into those views.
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
import com.callano.clean.data.entity.BaseModel;

import java.util.List;

public class CleanWXItemAdapter extends BaseRecyclerViewAdapter<BaseModel> {

    public CleanWXItemAdapter(List<BaseModel> list) {
        super(list);
    }

    @Override
    public int getItemViewType(int position) {
        // Every position reports view type 1, so onCreateViewHolder can ignore viewType and one
        // holder kind serves all rows.
        return 1;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        mContext = parent.getContext();
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_clean_content_wx, parent, false);
        return new ContentViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        super.onBindViewHolder(holder, position);
    }

    @Override
    protected Animator[] getAnimators(View view) {
        return new Animator[0];
    }

    class ContentViewHolder extends RecyclerView.ViewHolder {

        private TextView tvTitle, tvDesc;
        private ImageView ivIcon, ivLoading, ivRight;

        public ContentViewHolder(View view) {
            super(view);
            ivLoading = view.findViewById(R.id.ivLoading);
            ivIcon = view.findViewById(R.id.ivIcon);
            tvTitle = view.findViewById(R.id.tvTitle);

            tvDesc = view.findViewById(R.id.tvDesc);

            // The right-side image is the view with id ivParentRight.
            ivRight = view.findViewById(R.id.ivParentRight);


        }
    }
}
