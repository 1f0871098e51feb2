/*
 * Holds an icon, a name and a checkbox for one row, all found in the item view through ButterKnife
 * in the constructor. Each setter checks its view for null first, so calling it after the bindings
 * are cleared does nothing instead of throwing.
 */
package com.callano.clean.adapter.holder;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.callano.clean.R;

public class ProcessItemViewHolder extends RecyclerView.ViewHolder {

    @BindView(R.id.item_cooler_cpu_iv_icon)
    ImageView mImageView;

    @BindView(R.id.item_cooler_cpu_tv_name)
    TextView   mTextView;

    @BindView(R.id.item_cooler_cpu_cb_clean)
    CheckBox   mCheckBox;

    public ProcessItemViewHolder(View itemView) {
        super(itemView);
        // Must run before any setter, because it assigns the three annotated fields from itemView.
        ButterKnife.bind(this, itemView);
    }

    public void setIcon(Drawable drawable) {
        if (mImageView != null) {
            mImageView.setImageDrawable(drawable);
        }
    }

    public void setName(String name) {
        if (mTextView != null) {
            mTextView.setText(name);
        }
    }

    public void setChecked(boolean ischecked) {
        if (mCheckBox != null) {
            mCheckBox.setChecked(ischecked);
        }
    }

    public void setCheckBoxVisible(boolean visible) {
        if (mCheckBox != null) {
            // INVISIBLE rather than GONE keeps the space the checkbox takes in the layout.
            mCheckBox.setVisibility(visible ? View.VISIBLE : View.INVISIBLE);
        }
    }
}
