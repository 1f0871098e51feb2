/*
 * Binds CleanFileManagerActivity's header image, title and two lists from the given root view, and
 * sends debounced back-button taps to the activity's onClick. unbind clears those fields and the
 * listener, and throws if it is called a second time.
 */
package com.callano.clean.activity.clean;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.callano.clean.R;

public class CleanFileManagerActivity_ViewBinding implements Unbinder {
  private CleanFileManagerActivity target;

  private View ivBackView;

  public CleanFileManagerActivity_ViewBinding(CleanFileManagerActivity target) {
    // Without an explicit root view, the window's decor view is searched.
    this(target, target.getWindow().getDecorView());
  }

  public CleanFileManagerActivity_ViewBinding(final CleanFileManagerActivity target, View source) {
    this.target = target;

    View view;
    target.ivTop = Utils.findRequiredViewAsType(source, R.id.ivTop, "field 'ivTop'", ImageView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    target.rvFiles = Utils.findRequiredViewAsType(source, R.id.rvFiles, "field 'rvFiles'", RecyclerView.class);
    target.rvPath = Utils.findRequiredViewAsType(source, R.id.rvPath, "field 'rvPath'", RecyclerView.class);
    // Only the back button is kept as a view reference, because its listener has to be detached in
    // unbind.
    view = Utils.findRequiredView(source, R.id.ivBack, "method 'onClick'");
    ivBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    CleanFileManagerActivity target = this.target;
    // A null target means the bindings were already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivTop = null;
    target.tvTitle = null;
    target.rvFiles = null;
    target.rvPath = null;

    ivBackView.setOnClickListener(null);
    ivBackView = null;
  }
}
