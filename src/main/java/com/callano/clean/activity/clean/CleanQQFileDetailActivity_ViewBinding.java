/*
 * Wires up the CleanQQFileDetailActivity views that carry @BindView and @OnClick. The constructor
 * finds each one by id under the source view, stores it in the activity's field and attaches a
 * debouncing listener that forwards to onClick. unbind undoes this and may run only once.
 */
package com.callano.clean.activity.clean;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.callano.clean.R;

public class CleanQQFileDetailActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; a second unbind finds it null and throws.
   */
  private CleanQQFileDetailActivity target;

  private View tvSortSizeView;
  private View tvSortTimeView;
  private View tvDeleteSelectFileView;
  private View ivBackView;
  private View tvSelectAllView;

  /**
   * Uses the window's decor view as the root for every lookup.
   */
  public CleanQQFileDetailActivity_ViewBinding(CleanQQFileDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public CleanQQFileDetailActivity_ViewBinding(final CleanQQFileDetailActivity target,
      View source) {
    this.target = target;

    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    View view;
    // findRequiredView throws when the id is absent, naming the field and method in its message.
    view = Utils.findRequiredView(source, R.id.tvSortSize, "field 'tvSortSize' and method 'onClick'");
    target.tvSortSize = Utils.castView(view, R.id.tvSortSize, "field 'tvSortSize'", TextView.class);
    tvSortSizeView = view;
    // The debouncing listener collapses rapid repeat clicks into one call to onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvSortTime, "field 'tvSortTime' and method 'onClick'");
    target.tvSortTime = Utils.castView(view, R.id.tvSortTime, "field 'tvSortTime'", TextView.class);
    tvSortTimeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvDeleteSelectFile, "field 'tvDeleteSelectFile' and method 'onClick'");
    target.tvDeleteSelectFile = Utils.castView(view, R.id.tvDeleteSelectFile, "field 'tvDeleteSelectFile'", TextView.class);
    tvDeleteSelectFileView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    target.rvFiles = Utils.findRequiredViewAsType(source, R.id.rvFiles, "field 'rvFiles'", RecyclerView.class);
    // ivBack and tvSelectAll only get listeners, because the activity keeps no field for them.
    view = Utils.findRequiredView(source, R.id.ivBack, "method 'onClick'");
    ivBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvSelectAll, "method 'onClick'");
    tvSelectAllView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    CleanQQFileDetailActivity target = this.target;
    // The target is cleared straight after this check, so the guard catches any repeat call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.tvSortSize = null;
    target.tvSortTime = null;
    target.tvDeleteSelectFile = null;
    target.rvFiles = null;

    // Removes each listener so the views no longer forward clicks to the activity.
    tvSortSizeView.setOnClickListener(null);
    tvSortSizeView = null;
    tvSortTimeView.setOnClickListener(null);
    tvSortTimeView = null;
    tvDeleteSelectFileView.setOnClickListener(null);
    tvDeleteSelectFileView = null;
    ivBackView.setOnClickListener(null);
    ivBackView = null;
    tvSelectAllView.setOnClickListener(null);
    tvSelectAllView = null;
  }
}
