/*
 * Looks up CleanKSActivity's views by id, casts them into its fields, and routes clicks on the
 * delete button and back icon to its onClick. The two clickable views are kept so that unbind can
 * detach their listeners and clear every field again.
 */
package com.callano.clean.activity.clean;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.callano.clean.R;
import com.callano.clean.widget.TextViewWithoutPadding;

public class CleanKSActivity_ViewBinding implements Unbinder {
  private CleanKSActivity target;

  private View viewDeleteSelectFile;

  private View viewBack;

  public CleanKSActivity_ViewBinding(CleanKSActivity target) {
    // Uses the window's decor view as the root for all view lookups.
    this(target, target.getWindow().getDecorView());
  }

  public CleanKSActivity_ViewBinding(final CleanKSActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is absent, with a message naming the field and method.
    view = Utils.findRequiredView(source, R.id.tvDeleteSelectFile, "field 'tvDeleteSelectFile' and method 'onClick'");
    target.tvDeleteSelectFile = Utils.castView(view, R.id.tvDeleteSelectFile, "field 'tvDeleteSelectFile'", TextView.class);
    viewDeleteSelectFile = view;
    // DebouncingOnClickListener drops a click that follows another too quickly, so a fast double
    // tap reaches onClick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvVideoTotalSizeUnit = Utils.findRequiredViewAsType(source, R.id.tvVideoTotalSizeUnit, "field 'tvVideoTotalSizeUnit'", TextViewWithoutPadding.class);
    target.tvVideoTotalSize = Utils.findRequiredViewAsType(source, R.id.tvVideoTotalSize, "field 'tvVideoTotalSize'", TextViewWithoutPadding.class);
    target.rvDYs = Utils.findRequiredViewAsType(source, R.id.rvDYs, "field 'rvDYs'", RecyclerView.class);
    target.tvScanPath = Utils.findRequiredViewAsType(source, R.id.tvScanPath, "field 'tvScanPath'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ivBack, "method 'onClick'");
    viewBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    CleanKSActivity target = this.target;
    // A second unbind throws instead of silently clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvDeleteSelectFile = null;
    target.tvVideoTotalSizeUnit = null;
    target.tvVideoTotalSize = null;
    target.rvDYs = null;
    target.tvScanPath = null;

    // Listeners are removed so the views no longer hold the activity through these callbacks.
    viewDeleteSelectFile.setOnClickListener(null);
    viewDeleteSelectFile = null;
    viewBack.setOnClickListener(null);
    viewBack = null;
  }
}
