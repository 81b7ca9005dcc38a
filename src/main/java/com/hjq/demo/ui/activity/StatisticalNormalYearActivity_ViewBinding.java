/*
 * Binds StatisticalNormalYearActivity's annotated fields to the views in its layout, and routes
 * clicks on the header year area to its OnClick method. The year area is kept in titleYearView so
 * that unbind can detach its listener; otherwise the view would keep holding the listener and,
 * through it, the activity. Lookups throw if an id is missing or a view has the wrong type.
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

public final class StatisticalNormalYearActivity_ViewBinding implements Unbinder {
  private StatisticalNormalYearActivity target;

  /**
   * Kept only so that unbind can remove the click listener.
   */
  private View titleYearView;

  @UiThread
  public StatisticalNormalYearActivity_ViewBinding(StatisticalNormalYearActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public StatisticalNormalYearActivity_ViewBinding(final StatisticalNormalYearActivity target,
      View source) {
    this.target = target;

    target.mTvTitleRight = Utils.findRequiredViewAsType(source, R.id.tv_statistical_normal_year_title_year, "field 'mTvTitleRight'", TextView.class);
    target.mTvAmount = Utils.findRequiredViewAsType(source, R.id.tv_statistical_normal_year_amount, "field 'mTvAmount'", TextView.class);
    target.mTvIncomeAmount = Utils.findRequiredViewAsType(source, R.id.tv_statistical_normal_year_income, "field 'mTvIncomeAmount'", TextView.class);
    target.mTvPayAmount = Utils.findRequiredViewAsType(source, R.id.tv_statistical_normal_year_pay, "field 'mTvPayAmount'", TextView.class);
    target.mRv = Utils.findRequiredViewAsType(source, R.id.rv_statistical_normal_year, "field 'mRv'", RecyclerView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.ll_statistical_normal_year_title_year, "method 'OnClick'");
    titleYearView = view;
    // DebouncingOnClickListener ignores clicks that arrive in quick succession, so repeated taps
    // do not open several pickers.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    StatisticalNormalYearActivity target = this.target;
    // Calling unbind a second time throws, because target has already been cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvTitleRight = null;
    target.mTvAmount = null;
    target.mTvIncomeAmount = null;
    target.mTvPayAmount = null;
    target.mRv = null;

    titleYearView.setOnClickListener(null);
    titleYearView = null;
  }
}
