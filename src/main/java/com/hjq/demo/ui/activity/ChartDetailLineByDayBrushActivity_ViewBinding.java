/*
 * Connects ChartDetailLineByDayBrushActivity's view fields to views found by id in its layout, and
 * routes title taps to its OnClick method. The constructor must run after the layout is set, since
 * every lookup is required and a missing view throws. unbind clears the fields and the title
 * listener, and may be called only once.
 */
package com.hjq.demo.ui.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.github.mikephil.charting.charts.LineChart;
import com.hjq.demo.R;

public final class ChartDetailLineByDayBrushActivity_ViewBinding implements Unbinder {
  private ChartDetailLineByDayBrushActivity target;

  private View titleClickView;

  @UiThread
  public ChartDetailLineByDayBrushActivity_ViewBinding(ChartDetailLineByDayBrushActivity target) {
    // Without a given root, views are looked up in the activity's whole window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ChartDetailLineByDayBrushActivity_ViewBinding(final ChartDetailLineByDayBrushActivity target,
      View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.tv_record_chart_title, "field 'mTvTitle' and method 'OnClick'");
    target.mTvTitle = Utils.castView(view, R.id.tv_record_chart_title, "field 'mTvTitle'", TextView.class);
    titleClickView = view;
    // Title clicks go through a debouncing listener, so a rapid second tap is ignored.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnClick(v);
      }
    });
    target.mLineChart = Utils.findRequiredViewAsType(source, R.id.line_chart, "field 'mLineChart'", LineChart.class);
    target.mLlItem = Utils.findRequiredViewAsType(source, R.id.ll_chart_detail_line_by_day, "field 'mLlItem'", LinearLayout.class);
    target.mTvTotalIncome = Utils.findRequiredViewAsType(source, R.id.tv_item_chart_detail_line_by_day_total_income, "field 'mTvTotalIncome'", TextView.class);
    target.mTvDayIncome = Utils.findRequiredViewAsType(source, R.id.tv_item_chart_detail_line_by_day_day_income, "field 'mTvDayIncome'", TextView.class);
  }

  @Override
  public void unbind() {
    ChartDetailLineByDayBrushActivity target = this.target;
    // A second unbind throws, because target has already been cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;
    target.mTvTitle = null;
    target.mLineChart = null;
    target.mLlItem = null;
    target.mTvTotalIncome = null;
    target.mTvDayIncome = null;

    // The title view is kept only so that its listener can be removed here.
    titleClickView.setOnClickListener(null);
    titleClickView = null;
  }
}
