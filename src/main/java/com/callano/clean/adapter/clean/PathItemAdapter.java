/*
 * Adapter for PathItem lists that leaves view creation and binding wholly to
 * BaseRecyclerViewAdapter; both overrides just call the superclass.
 */
package com.callano.clean.adapter.clean;

import android.animation.Animator;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.callano.clean.adapter.BaseRecyclerViewAdapter;
import com.callano.clean.data.entity.PathItem;

import java.util.List;

public class PathItemAdapter extends BaseRecyclerViewAdapter<PathItem> {
    public PathItemAdapter(List<PathItem> list) {
        super(list);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return super.onCreateViewHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        super.onBindViewHolder(holder, position);
    }

    @Override
    protected Animator[] getAnimators(View view) {
        // Returns an empty array, so this adapter supplies no Animator for its rows.
        return new Animator[0];
    }
}
