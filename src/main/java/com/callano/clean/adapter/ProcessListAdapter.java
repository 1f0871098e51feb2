/*
 * Rows of running apps with icon, name and a checkbox whose clicks write straight back into the
 * model's checked flag, so the list itself holds the user's choices.
 */
package com.callano.clean.adapter;

import android.animation.Animator;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;

import androidx.recyclerview.widget.RecyclerView;

import com.callano.clean.R;
import com.callano.clean.adapter.holder.ProcessItemViewHolder;
import com.callano.clean.data.entity.AppProcessInfo;

import java.util.List;

//降温页的运行应用列表, 勾选的应用会被清理
public class ProcessListAdapter extends BaseRecyclerViewAdapter<AppProcessInfo> {

    public ProcessListAdapter(List<AppProcessInfo> list, Context context) {
        super(list, context);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ProcessItemViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_cooler_cpu, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Attaches listeners registered on the base class before this row's own checkbox handler.
        super.onBindViewHolder(holder, position);
        final AppProcessInfo info = list.get(position);
        ProcessItemViewHolder itemHolder = (ProcessItemViewHolder) holder;
        itemHolder.setIcon(info.icon);
        itemHolder.setName(info.appName);
        itemHolder.setChecked(info.checked);
        // The listener is replaced on each bind so it writes into the model now shown in this row;
        // isChecked read after the click gives the box's new state.
        holder.itemView.findViewById(R.id.item_cooler_cpu_cb_clean).setOnClickListener(v -> info.checked = ((CheckBox) v).isChecked());
    }

    @Override
    protected Animator[] getAnimators(View view) {
        return new Animator[0];
    }
}
