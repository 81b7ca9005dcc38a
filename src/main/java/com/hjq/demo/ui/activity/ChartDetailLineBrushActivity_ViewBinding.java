/*
 * Connects ChartDetailLineBrushActivity to its layout. The constructor finds the title, chart and
 * list views in a source view and assigns them to the activity's fields. It routes title clicks to
 * OnClick through a debouncing listener, and unbind undoes all of this.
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

public final class ChartDetailLineBrushActivity_ViewBinding implements Unbinder {

    private ChartDetailLineBrushActivity target;
    private View titleView;

    @UiThread
    public ChartDetailLineBrushActivity_ViewBinding(ChartDetailLineBrushActivity target) {
        // Searches from the window's decor view.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ChartDetailLineBrushActivity_ViewBinding(final ChartDetailLineBrushActivity target, View source) {
        this.target = target;

        View view;
        // Throws with this description if the id is absent. The title view is kept so unbind can
        // remove its listener.
        view = Utils.findRequiredView(source, R.id.tv_record_chart_title, "field 'mTvTitle' and method 'OnClick'");
        target.mTvTitle = Utils.castView(view, R.id.tv_record_chart_title, "field 'mTvTitle'", TextView.class);
        titleView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.OnClick(p0);
            }
        });
        target.mLineChart = Utils.findRequiredViewAsType(source, R.id.line_chart, "field 'mLineChart'", LineChart.class);
        target.mRv = Utils.findRequiredViewAsType(source, R.id.rv_chart_detail_line, "field 'mRv'", RecyclerView.class);
    }

    @Override
    public void unbind() {
        ChartDetailLineBrushActivity target = this.target;
        // A second unbind throws because target is cleared on the first.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mTvTitle = null;
        target.mLineChart = null;
        target.mRv = null;

        // Removing the listener drops the reference to the activity held by the anonymous
        // listener.
        titleView.setOnClickListener(null);
        titleView = null;
    }
}
