/*
 * Binds ChartDetailLineActivity's title, chart and list fields to views found under a root view
 * and routes title clicks to its OnClick. unbind clears those fields and the listener, and may run
 * only once.
 */
package com.hjq.demo.ui.activity;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.github.mikephil.charting.charts.LineChart;
import com.hjq.demo.R;

public final class ChartDetailLineActivity_ViewBinding implements Unbinder {
  private ChartDetailLineActivity target;

  private View titleView;

  @UiThread
  public ChartDetailLineActivity_ViewBinding(ChartDetailLineActivity target) {
    // Uses the window's decor view as root, so ids are looked up across the activity's whole view
    // tree.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ChartDetailLineActivity_ViewBinding(final ChartDetailLineActivity target, View source) {
    this.target = target;

    View view;
    // Throws with this description if the id is missing from the layout.
    view = Utils.findRequiredView(source, R.id.tv_record_chart_title, "field 'mTvTitle' and method 'OnClick'");
    target.mTvTitle = Utils.castView(view, R.id.tv_record_chart_title, "field 'mTvTitle'", TextView.class);
    // Kept so unbind can detach the click listener.
    titleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnClick(v);
      }
    });
    target.mLineChart = Utils.findRequiredViewAsType(source, R.id.line_chart, "field 'mLineChart'", LineChart.class);
    target.mRv = Utils.findRequiredViewAsType(source, R.id.rv_chart_detail_line, "field 'mRv'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    ChartDetailLineActivity target = this.target;
    // A second call fails because the target was cleared by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvTitle = null;
    target.mLineChart = null;
    target.mRv = null;

    titleView.setOnClickListener(null);
    titleView = null;
  }
}
