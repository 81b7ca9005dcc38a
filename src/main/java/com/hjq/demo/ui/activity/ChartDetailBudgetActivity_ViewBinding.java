/*
 * Binds the views of ChartDetailBudgetActivity's layout into its fields by id, and sends clicks on
 * the ll_title view to the activity's OnClick through ButterKnife's debouncing listener. The
 * constructor fills every field. unbind undoes this once: it nulls each field and removes the
 * click listener, so the activity's views are no longer held.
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
import com.hjq.demo.widget.CompletedView;

public final class ChartDetailBudgetActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which is how a second unbind call is caught and rejected.
   */
  private ChartDetailBudgetActivity target;

  /**
   * Kept only so unbind can remove the click listener installed on it.
   */
  private View titleView;

  @UiThread
  public ChartDetailBudgetActivity_ViewBinding(ChartDetailBudgetActivity target) {
    // Looks views up under the window's decor view, so the activity's content view must already be
    // set when this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ChartDetailBudgetActivity_ViewBinding(final ChartDetailBudgetActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws an exception naming the field when the id is missing or the view
    // has another type, so a layout mismatch fails here instead of as a null later.
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    target.mCvAll = Utils.findRequiredViewAsType(source, R.id.cv_all, "field 'mCvAll'", CompletedView.class);
    target.mTvBalanceAmount = Utils.findRequiredViewAsType(source, R.id.tv_all_balance_amount, "field 'mTvBalanceAmount'", TextView.class);
    target.mTvUseAmount = Utils.findRequiredViewAsType(source, R.id.tv_all_use_amount, "field 'mTvUseAmount'", TextView.class);
    target.mTvTotalAmount = Utils.findRequiredViewAsType(source, R.id.tv_all_total_amount, "field 'mTvTotalAmount'", TextView.class);
    target.mTvHeader = Utils.findRequiredViewAsType(source, R.id.tv_chart_detail_budget_header, "field 'mTvHeader'", TextView.class);
    target.mTvRvHeader = Utils.findRequiredViewAsType(source, R.id.tv_chart_detail_budget_rv_header, "field 'mTvRvHeader'", TextView.class);
    target.mViewBudgetLine = Utils.findRequiredView(source, R.id.view_chart_detail_budget, "field 'mViewBudgetLine'");
    target.mRv = Utils.findRequiredViewAsType(source, R.id.rv_budget, "field 'mRv'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.ll_title, "method 'OnClick'");
    titleView = view;
    // Clicks that follow each other too quickly are dropped before OnClick is reached.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    ChartDetailBudgetActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvTitle = null;
    target.mCvAll = null;
    target.mTvBalanceAmount = null;
    target.mTvUseAmount = null;
    target.mTvTotalAmount = null;
    target.mTvHeader = null;
    target.mTvRvHeader = null;
    target.mViewBudgetLine = null;
    target.mRv = null;

    // The listener is cleared before the reference is dropped; once titleView is null it could no
    // longer be reached.
    titleView.setOnClickListener(null);
    titleView = null;
  }
}
