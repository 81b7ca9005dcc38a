/*
 * Connects StatisticalNormalMonthActivity's annotated fields to the views in its layout, and later
 * releases them. Each lookup throws if the id is absent or the view has a different type, and the
 * field name is given in the message. unbind clears the target reference first and then every
 * field, so a second call throws IllegalStateException.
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

public final class StatisticalNormalMonthActivity_ViewBinding implements Unbinder {
  private StatisticalNormalMonthActivity target;

  @UiThread
  public StatisticalNormalMonthActivity_ViewBinding(StatisticalNormalMonthActivity target) {
    // Searches from the window's decor view, so the activity's content view must already be set
    // before this constructor runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public StatisticalNormalMonthActivity_ViewBinding(StatisticalNormalMonthActivity target,
      View source) {
    this.target = target;

    target.mTitleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'mTitleBar'", TitleBar.class);
    target.mTvAmount = Utils.findRequiredViewAsType(source, R.id.tv_statistical_normal_month_amount, "field 'mTvAmount'", TextView.class);
    target.mTvPayAmount = Utils.findRequiredViewAsType(source, R.id.tv_statistical_normal_month_pay, "field 'mTvPayAmount'", TextView.class);
    target.mTvIncomeAmount = Utils.findRequiredViewAsType(source, R.id.tv_statistical_normal_month_income, "field 'mTvIncomeAmount'", TextView.class);
    target.mRv = Utils.findRequiredViewAsType(source, R.id.rv_statistical_normal_month, "field 'mRv'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    StatisticalNormalMonthActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitleBar = null;
    target.mTvAmount = null;
    target.mTvPayAmount = null;
    target.mTvIncomeAmount = null;
    target.mRv = null;
  }
}
