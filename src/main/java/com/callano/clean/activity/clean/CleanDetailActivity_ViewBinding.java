/*
 * Connects CleanDetailActivity to its layout. The constructor looks up each required view under
 * the given root, stores it in the activity's fields, and attaches debounced click listeners that
 * pass delete and back taps to the activity's OnClick. unbind undoes this by clearing the fields
 * and listeners; it works once, and a second call throws.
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

public class CleanDetailActivity_ViewBinding implements Unbinder {
  private CleanDetailActivity target;

  private View tvDeleteSelectFileView;
  private View ivBackView;

  public CleanDetailActivity_ViewBinding(CleanDetailActivity target) {
    // The one-argument form searches the whole window decor view.
    this(target, target.getWindow().getDecorView());
  }

  public CleanDetailActivity_ViewBinding(final CleanDetailActivity target, View source) {
    this.target = target;

    View view;
    target.rvCleanItems = Utils.findRequiredViewAsType(source, R.id.rvCleanItems, "field 'rvCleanItems'", RecyclerView.class);
    target.tvVideoTotalSizeUnit = Utils.findRequiredViewAsType(source, R.id.tvVideoTotalSizeUnit, "field 'tvVideoTotalSizeUnit'", TextViewWithoutPadding.class);
    target.tvVideoTotalSize = Utils.findRequiredViewAsType(source, R.id.tvVideoTotalSize, "field 'tvVideoTotalSize'", TextViewWithoutPadding.class);
    // The delete view is both a bound field and a click source, so it is looked up once and then
    // cast to TextView.
    view = Utils.findRequiredView(source, R.id.tvDeleteSelectFile, "field 'tvDeleteSelectFile' and method 'OnClick'");
    target.tvDeleteSelectFile = Utils.castView(view, R.id.tvDeleteSelectFile, "field 'tvDeleteSelectFile'", TextView.class);
    tvDeleteSelectFileView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    // The back button has no field. Its view is kept only so that unbind can detach its listener.
    view = Utils.findRequiredView(source, R.id.ivBack, "method 'OnClick'");
    ivBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    CleanDetailActivity target = this.target;
    // target also serves as the bound flag: null means unbind has already run.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvCleanItems = null;
    target.tvVideoTotalSizeUnit = null;
    target.tvVideoTotalSize = null;
    target.tvDeleteSelectFile = null;

    tvDeleteSelectFileView.setOnClickListener(null);
    tvDeleteSelectFileView = null;
    ivBackView.setOnClickListener(null);
    ivBackView = null;
  }
}
