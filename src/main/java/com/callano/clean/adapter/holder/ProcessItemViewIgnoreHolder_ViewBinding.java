/*
 * Assigns the four view fields of a ProcessItemViewIgnoreHolder (an icon, two text views and a
 * checkbox) from the layout_ignore_item ids in the given source view, and sets them back to null
 * in unbind.
 */
package com.callano.clean.adapter.holder;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.callano.clean.R;

public class ProcessItemViewIgnoreHolder_ViewBinding implements Unbinder {
  private ProcessItemViewIgnoreHolder target;

  public ProcessItemViewIgnoreHolder_ViewBinding(ProcessItemViewIgnoreHolder target,
      View source) {
    this.target = target;

    target.mImageView = Utils.findRequiredViewAsType(source, R.id.layout_ignore_item_icon, "field 'mImageView'", ImageView.class);
    target.mTextView = Utils.findRequiredViewAsType(source, R.id.layout_ignore_item_name, "field 'mTextView'", TextView.class);
    // mTextView2 is bound to the layout_ignore_item_memory view, separate from the name text held
    // in mTextView.
    target.mTextView2 = Utils.findRequiredViewAsType(source, R.id.layout_ignore_item_memory, "field 'mTextView2'", TextView.class);
    target.mCheckBox = Utils.findRequiredViewAsType(source, R.id.layout_ignore_item_is_clean, "field 'mCheckBox'", CheckBox.class);
  }

  @Override
  public void unbind() {
    ProcessItemViewIgnoreHolder target = this.target;
    // Calling unbind twice throws here, because the first call sets target to null before clearing
    // the fields; after that call all four holder fields are null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mImageView = null;
    target.mTextView = null;
    target.mTextView2 = null;
    target.mCheckBox = null;
  }
}
