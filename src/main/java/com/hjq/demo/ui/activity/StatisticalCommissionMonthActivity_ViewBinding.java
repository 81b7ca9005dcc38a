/*
 * Finds the month screen's title bar, three summary text views and list in a root view, and stores
 * them in the activity's fields. unbind nulls the same five fields. Each lookup throws if its id
 * is missing or the view has another type, so the layout must contain all five. No click listeners
 * are attached.
 */
package com.hjq.demo.ui.activity;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.hjq.bar.TitleBar;
import com.hjq.demo.R;

public final class StatisticalCommissionMonthActivity_ViewBinding implements Unbinder {
  private StatisticalCommissionMonthActivity target;

  @UiThread
  public StatisticalCommissionMonthActivity_ViewBinding(StatisticalCommissionMonthActivity target) {
    // The decor view is the search root, so the activity's content view must be set before this
    // runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public StatisticalCommissionMonthActivity_ViewBinding(StatisticalCommissionMonthActivity target,
      View source) {
    this.target = target;

    target.mTitleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'mTitleBar'", TitleBar.class);
    target.mTvAmount = Utils.findRequiredViewAsType(source, R.id.tv_statistical_commission_month_amount, "field 'mTvAmount'", TextView.class);
    target.mTvPlatformCount = Utils.findRequiredViewAsType(source, R.id.tv_statistical_commission_month_platform_count, "field 'mTvPlatformCount'", TextView.class);
    target.mTvOrderCount = Utils.findRequiredViewAsType(source, R.id.tv_statistical_commission_month_order_count, "field 'mTvOrderCount'", TextView.class);
    target.mRv = Utils.findRequiredViewAsType(source, R.id.rv_statistical_commission_month, "field 'mRv'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    StatisticalCommissionMonthActivity target = this.target;
    // A second unbind throws because the target was nulled by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitleBar = null;
    target.mTvAmount = null;
    target.mTvPlatformCount = null;
    target.mTvOrderCount = null;
    target.mRv = null;
  }
}
