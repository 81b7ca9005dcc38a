/*
 * Connects the normal statistics layout to StatisticalNormalFragment. The constructor finds each
 * id under source and assigns typed views, including two MPAndroidChart LineChart views, to the
 * fragment's fields. Month, year and the two go-detail views forward clicks to target.OnClick, and
 * are kept here so unbind can detach their listeners. unbind nulls everything it set and throws if
 * called twice.
 */
package com.hjq.demo.ui.fragment;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.github.mikephil.charting.charts.LineChart;
import com.hjq.demo.R;

import net.lucode.hackware.magicindicator.MagicIndicator;

public final class StatisticalNormalFragment_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; a second unbind detects that and throws IllegalStateException.
   */
  private StatisticalNormalFragment target;

  /**
   * Views holding a listener, kept only so unbind can remove it; the two detail views have no
   * field on the target.
   */
  private View viewMonth;

  private View viewYear;

  private View viewIncomeDetail;

  private View viewPayDetail;

  @UiThread
  public StatisticalNormalFragment_ViewBinding(final StatisticalNormalFragment target,
      View source) {
    this.target = target;

    View view;
    // Throws if the month view is missing from source; castView then throws if it is not a
    // TextView.
    view = Utils.findRequiredView(source, R.id.tv_fragment_statistical_normal_month, "field 'mTvMonth' and method 'OnClick'");
    target.mTvMonth = Utils.castView(view, R.id.tv_fragment_statistical_normal_month, "field 'mTvMonth'", TextView.class);
    viewMonth = view;
    // Debounced so a burst of taps reaches OnClick once, and it shares OnClick with the year and
    // detail views, so OnClick must branch on v's id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_fragment_statistical_normal_year, "field 'mTvYear' and method 'OnClick'");
    target.mTvYear = Utils.castView(view, R.id.tv_fragment_statistical_normal_year, "field 'mTvYear'", TextView.class);
    viewYear = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnClick(v);
      }
    });
    // Field-only bindings with a combined lookup and type check; they get no listener, so unbind
    // only nulls them.
    target.mMiMonth = Utils.findRequiredViewAsType(source, R.id.mi_fragment_statistical_normal_month, "field 'mMiMonth'", MagicIndicator.class);
    target.mMiYear = Utils.findRequiredViewAsType(source, R.id.mi_fragment_statistical_normal_year, "field 'mMiYear'", MagicIndicator.class);
    target.mTvIncomeAmount = Utils.findRequiredViewAsType(source, R.id.tv_statistical_income_amount, "field 'mTvIncomeAmount'", TextView.class);
    target.mTvPayAmount = Utils.findRequiredViewAsType(source, R.id.tv_statistical_pay_amount, "field 'mTvPayAmount'", TextView.class);
    // The chart views must be LineChart instances in the layout, or findRequiredViewAsType throws
    // with this field description.
    target.mLineIncomeChart = Utils.findRequiredViewAsType(source, R.id.line_fragment_statistical_normal_income, "field 'mLineIncomeChart'", LineChart.class);
    target.mLinePayChart = Utils.findRequiredViewAsType(source, R.id.line_fragment_statistical_normal_pay, "field 'mLinePayChart'", LineChart.class);
    target.mLlIncome = Utils.findRequiredViewAsType(source, R.id.ll_fragment_statistical_income, "field 'mLlIncome'", LinearLayout.class);
    target.mLlPay = Utils.findRequiredViewAsType(source, R.id.ll_fragment_statistical_pay, "field 'mLlPay'", LinearLayout.class);
    target.mLlIncomeAll = Utils.findRequiredViewAsType(source, R.id.ll_fragment_statistical_income_all, "field 'mLlIncomeAll'", LinearLayout.class);
    target.mLlPayAll = Utils.findRequiredViewAsType(source, R.id.ll_fragment_statistical_pay_all, "field 'mLlPayAll'", LinearLayout.class);
    // Same id as the loading view bound in StatisticalBrushFragment_ViewBinding.
    target.mLlLoadingView = Utils.findRequiredViewAsType(source, R.id.ll_loading_view, "field 'mLlLoadingView'", LinearLayout.class);
    // Click-only lookup: the description names the method alone because the target has no field
    // for this view.
    view = Utils.findRequiredView(source, R.id.tv_statistical_income_go_detail, "method 'OnClick'");
    viewIncomeDetail = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_statistical_pay_go_detail, "method 'OnClick'");
    viewPayDetail = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    // Clearing this.target before touching any view makes a repeated call fail fast at the null
    // check.
    StatisticalNormalFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvMonth = null;
    target.mTvYear = null;
    target.mMiMonth = null;
    target.mMiYear = null;
    target.mTvIncomeAmount = null;
    target.mTvPayAmount = null;
    target.mLineIncomeChart = null;
    target.mLinePayChart = null;
    target.mLlIncome = null;
    target.mLlPay = null;
    target.mLlIncomeAll = null;
    target.mLlPayAll = null;
    target.mLlLoadingView = null;

    // Listeners are removed before the references are dropped, because each captured target and
    // would otherwise keep the fragment reachable from the view.
    viewMonth.setOnClickListener(null);
    viewMonth = null;
    viewYear.setOnClickListener(null);
    viewYear = null;
    viewIncomeDetail.setOnClickListener(null);
    viewIncomeDetail = null;
    viewPayDetail.setOnClickListener(null);
    viewPayDetail = null;
  }
}
