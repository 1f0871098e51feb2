/*
 * Shows a chain of PathItem names as a path, each name followed by "/", with the last one in white
 * and the earlier ones in grey. Rows are created from the parent's context, so no context needs to
 * be passed to the adapter.
 */
package com.callano.clean.adapter.clean;

import android.animation.Animator;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.callano.clean.R;
import com.callano.clean.adapter.BaseRecyclerViewAdapter;
import com.callano.clean.data.entity.PathItem;

import java.util.List;

public class CleanPathAdapter extends BaseRecyclerViewAdapter<PathItem> {
    public CleanPathAdapter(List<PathItem> list) {
        super(list);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        super.onBindViewHolder(holder, position);
        PathHolder pathHolder = (PathHolder) holder;
        pathHolder.tvPath.setText(list.get(position).getName() + "/");
        // Only the final entry is highlighted; for example, with items a, b and c the rows read
        // "a/", "b/" and "c/", and only "c/" is white.
        if (position == list.size() - 1) {
            pathHolder.tvPath.setTextColor(Color.WHITE);
        } else {
            pathHolder.tvPath.setTextColor(Color.parseColor("#d2d2d2"));
        }
    }

    @Override
    protected Animator[] getAnimators(View view) {
        // Returns an empty array, so the base adapter gets no animators for these rows.
        return new Animator[0];
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new PathHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_path,parent,false));
    }

    public class PathHolder extends RecyclerView.ViewHolder {
        public TextView tvPath;
        public PathHolder(View itemView) {
            super(itemView);
            tvPath = itemView.findViewById(R.id.tvPath);
        }
    }
}
