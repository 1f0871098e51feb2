/*
 * Binds MineFragment's tip label and notify switch from its root view and routes taps on the
 * comment and about rows to the fragment's onClick through debouncing listeners. unbind clears
 * those fields and listeners once; a second call throws because target is already null.
 */
package com.callano.clean.fragment;

import android.view.View;
import android.widget.Switch;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.callano.clean.R;

public class MineFragment_ViewBinding implements Unbinder {
  private MineFragment target;

  private View viewLlComment;

  private View viewLlAbout;

  public MineFragment_ViewBinding(final MineFragment target, View source) {
    this.target = target;

    View view;
    target.tvTip = Utils.findRequiredViewAsType(source, R.id.tv2, "field 'tvTip'", TextView.class);
    target.aSwitch = Utils.findRequiredViewAsType(source, R.id.activity_setting_switch_notify, "field 'aSwitch'", Switch.class);
    // The two rows have no fragment field; they are kept here only so unbind can remove their
    // listeners.
    view = Utils.findRequiredView(source, R.id.llComment, "method 'onClick'");
    viewLlComment = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.llAbout, "method 'onClick'");
    viewLlAbout = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    MineFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTip = null;
    target.aSwitch = null;

    // Clearing the listeners drops the rows' references to the fragment.
    viewLlComment.setOnClickListener(null);
    viewLlComment = null;
    viewLlAbout.setOnClickListener(null);
    viewLlAbout = null;
  }
}
