/*
 * Fills the three view fields of a ProcessItemViewHolder from its item view by id, and clears them
 * again in unbind. The constructor fails with an exception naming the field if a required view is
 * missing or has the wrong type.
 */
package com.callano.clean.adapter.holder;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.callano.clean.R;

public class ProcessItemViewHolder_ViewBinding implements Unbinder {
  private ProcessItemViewHolder target;

  public ProcessItemViewHolder_ViewBinding(ProcessItemViewHolder target, View source) {
    this.target = target;

    target.mImageView = Utils.findRequiredViewAsType(source, R.id.item_cooler_cpu_iv_icon, "field 'mImageView'", ImageView.class);
    target.mTextView = Utils.findRequiredViewAsType(source, R.id.item_cooler_cpu_tv_name, "field 'mTextView'", TextView.class);
    target.mCheckBox = Utils.findRequiredViewAsType(source, R.id.item_cooler_cpu_cb_clean, "field 'mCheckBox'", CheckBox.class);
  }

  @Override
  public void unbind() {
    ProcessItemViewHolder target = this.target;
    // A second unbind reaches this check with target already null and throws; target is set to
    // null before the fields are cleared so that the check works.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mImageView = null;
    target.mTextView = null;
    target.mCheckBox = null;
  }
}
