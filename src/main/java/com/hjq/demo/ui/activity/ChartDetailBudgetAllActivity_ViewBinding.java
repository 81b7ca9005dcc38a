/*
 * Binds ChartDetailBudgetAllActivity's title text and budget list into its fields, and sends
 * debounced clicks on ll_title to its OnClick. unbind reverses this once, nulling both fields and
 * removing the listener.
 */
package com.hjq.demo.ui.activity;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.hjq.demo.R;

public final class ChartDetailBudgetAllActivity_ViewBinding implements Unbinder {
  private ChartDetailBudgetAllActivity target;

  private View titleView;

  @UiThread
  public ChartDetailBudgetAllActivity_ViewBinding(ChartDetailBudgetAllActivity target) {
    // Uses the window's decor view as the lookup root, so the activity's layout must be set before
    // binding.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ChartDetailBudgetAllActivity_ViewBinding(final ChartDetailBudgetAllActivity target,
      View source) {
    this.target = target;

    View view;
    // A missing id or a view of the wrong type throws an exception that names the field, so layout
    // mismatches fail at bind time.
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    target.mRv = Utils.findRequiredViewAsType(source, R.id.rv_budget_all, "field 'mRv'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.ll_title, "method 'OnClick'");
    titleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    ChartDetailBudgetAllActivity target = this.target;
    // A second unbind finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvTitle = null;
    target.mRv = null;

    // Detaching the listener stops later clicks from reaching an activity whose fields are
    // cleared.
    titleView.setOnClickListener(null);
    titleView = null;
  }
}
