/*
 * Rows of app process info showing icon, name, memory size and a checkbox reflecting the checked
 * flag, bound through the base adapter so registered child click listeners still apply.
 */
package com.callano.clean.adapter;

import android.animation.Animator;
import android.content.Context;
import android.text.format.Formatter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.callano.clean.R;
import com.callano.clean.adapter.holder.ProcessItemViewIgnoreHolder;
import com.callano.clean.data.entity.AppProcessInfo;

import java.util.List;

//忽略名单设置列表, 勾选 = 降温时忽略
public class IgnoreListAdapter extends BaseRecyclerViewAdapter<AppProcessInfo> {

    public IgnoreListAdapter(List<AppProcessInfo> list, Context context) {
        super(list, context);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ProcessItemViewIgnoreHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_ignore_item, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The super call attaches any child-view listeners registered with
        // setOnInViewClickListener.
        super.onBindViewHolder(holder, position);
        AppProcessInfo info = list.get(position);
        ProcessItemViewIgnoreHolder itemHolder = (ProcessItemViewIgnoreHolder) holder;
        itemHolder.mImageView.setImageDrawable(info.icon);
        itemHolder.mTextView.setText(info.appName);
        // Memory is shown in Formatter's short form using the adapter's context, which the only
        // constructor supplies.
        itemHolder.mTextView2.setText(Formatter.formatShortFileSize(mContext, info.memory));
        // The checkbox only shows the flag; this adapter sets no listener on it, so changes go
        // through a registered listener.
        itemHolder.mCheckBox.setChecked(info.checked);
    }

    @Override
    protected Animator[] getAnimators(View view) {
        return new Animator[0];
    }
}
