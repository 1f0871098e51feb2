/*
 * Routes clicks on layout_p_tips_dialog inside a PDialogView to the dialog's onClick, with
 * debouncing, and removes that listener on unbind. No fields of the dialog are set; only the
 * clickable view is kept, for unbind.
 */
package com.callano.clean.widget.dialog;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.callano.clean.R;

public class PDialogView_ViewBinding implements Unbinder {
  private PDialogView target;

  private View mTipsView;

  public PDialogView_ViewBinding(PDialogView target) {
    this(target, target);
  }

  public PDialogView_ViewBinding(final PDialogView target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.layout_p_tips_dialog, "method 'onClick'");
    mTipsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // A second unbind throws, because target has already been set to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    mTipsView.setOnClickListener(null);
    mTipsView = null;
  }
}
