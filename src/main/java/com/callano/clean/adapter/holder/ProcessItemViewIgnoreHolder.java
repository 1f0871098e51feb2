/*
 * Holds the four views of an ignore-list row, filled by ButterKnife from the row's ids when the
 * holder is created.
 */
package com.callano.clean.adapter.holder;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.callano.clean.R;

public class ProcessItemViewIgnoreHolder extends RecyclerView.ViewHolder {

    @BindView(R.id.layout_ignore_item_icon)
    public ImageView mImageView;
    @BindView(R.id.layout_ignore_item_name)
    public TextView mTextView;
    @BindView(R.id.layout_ignore_item_memory)
    public TextView mTextView2;
    @BindView(R.id.layout_ignore_item_is_clean)
    public CheckBox mCheckBox;

    public ProcessItemViewIgnoreHolder(View itemView) {
        super(itemView);
        // Binding runs in the constructor, so the fields are filled before the adapter reads them.
        ButterKnife.bind(this, itemView);
    }
}
