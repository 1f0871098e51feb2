/*
 * Wires CleanBigFileActivity's views and click handlers from a root view and releases them again
 * in unbind. The constructor looks up required views by id, assigns them to the target's fields,
 * and sends clicks on the delete button and back icon to target.onClick through debouncing
 * listeners. unbind clears those fields and listeners and may run only once.
 */
package com.callano.clean.activity.clean;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.callano.clean.R;

public class CleanBigFileActivity_ViewBinding implements Unbinder {
  private CleanBigFileActivity target;

  private View tvDeleteSelectFileView;

  private View ivBackView;

  public CleanBigFileActivity_ViewBinding(CleanBigFileActivity target) {
    // Uses the activity window's decor view as the root for all lookups.
    this(target, target.getWindow().getDecorView());
  }

  public CleanBigFileActivity_ViewBinding(final CleanBigFileActivity target, View source) {
    this.target = target;

    View view;
    target.rvFiles = Utils.findRequiredViewAsType(source, R.id.rvFiles, "field 'rvFiles'", RecyclerView.class);
    // The description string names the field and method, so a missing view fails with a message
    // that says which one.
    view = Utils.findRequiredView(source, R.id.tvDeleteSelectFile, "field 'tvDeleteSelectFile' and method 'onClick'");
    target.tvDeleteSelectFile = Utils.castView(view, R.id.tvDeleteSelectFile, "field 'tvDeleteSelectFile'", TextView.class);
    tvDeleteSelectFileView = view;
    // ButterKnife's debouncing listener drops rapid repeated clicks, so a double tap does not
    // start deletion twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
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
    CleanBigFileActivity target = this.target;
    // A second unbind throws, because the target has already been cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvFiles = null;
    target.tvDeleteSelectFile = null;

    // Removing the listeners drops the anonymous classes' references to the activity.
    tvDeleteSelectFileView.setOnClickListener(null);
    tvDeleteSelectFileView = null;
    ivBackView.setOnClickListener(null);
    ivBackView = null;
  }
}
