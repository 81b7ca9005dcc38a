/*
 * Finds the year screen's title year text, three summary texts and list in a root view, and stores
 * them in the activity's fields. It also forwards clicks on the title year container to the
 * activity's OnClick, which opens the year picker. unbind nulls the fields, removes that listener
 * and marks the binding as cleared.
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

public final class StatisticalCommissionYearActivity_ViewBinding implements Unbinder {
  private StatisticalCommissionYearActivity target;

  private View viewTitleYear;

  @UiThread
  public StatisticalCommissionYearActivity_ViewBinding(StatisticalCommissionYearActivity target) {
    // The decor view is the search root, so the content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public StatisticalCommissionYearActivity_ViewBinding(final StatisticalCommissionYearActivity target,
      View source) {
    this.target = target;

    View view;
    target.mTvTitleRight = Utils.findRequiredViewAsType(source, R.id.tv_statistical_commission_year_title_year, "field 'mTvTitleRight'", TextView.class);
    target.mTvAmount = Utils.findRequiredViewAsType(source, R.id.tv_statistical_commission_year_amount, "field 'mTvAmount'", TextView.class);
    target.mTvPlatformCount = Utils.findRequiredViewAsType(source, R.id.tv_statistical_commission_year_platform_count, "field 'mTvPlatformCount'", TextView.class);
    target.mTvOrderCount = Utils.findRequiredViewAsType(source, R.id.tv_statistical_commission_year_order_count, "field 'mTvOrderCount'", TextView.class);
    target.mRv = Utils.findRequiredViewAsType(source, R.id.rv_statistical_commission_year, "field 'mRv'", RecyclerView.class);
    // Only a click handler is bound for this container; no activity field holds it. The view is
    // kept in viewTitleYear solely so unbind can detach the listener.
    view = Utils.findRequiredView(source, R.id.ll_statistical_commission_year_title_year, "method 'OnClick'");
    viewTitleYear = view;
    // The debouncing listener ignores clicks that arrive before it re-enables itself on the main
    // thread, so a quick double tap does not open two pickers.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    StatisticalCommissionYearActivity target = this.target;
    // The target is nulled by the first unbind, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvTitleRight = null;
    target.mTvAmount = null;
    target.mTvPlatformCount = null;
    target.mTvOrderCount = null;
    target.mRv = null;

    // Removing the listener drops its captured reference to the activity.
    viewTitleYear.setOnClickListener(null);
    viewTitleYear = null;
  }
}
