/*
 * Binds `ChartDetailPieActivity`'s annotated views to their ids and sends taps on the title layout
 * to its `OnClick` method. `unbind` clears those fields and the listener and keeps the activity
 * reference cleared, so a second call throws.
 */
package com.hjq.demo.ui.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.hjq.demo.R;

public final class ChartDetailPieActivity_ViewBinding implements Unbinder {
    private ChartDetailPieActivity target;

    private View titleLayout;

    @UiThread
    public ChartDetailPieActivity_ViewBinding(com.hjq.demo.ui.activity.ChartDetailPieActivity target) {
        // Searches the activity's whole window, starting from its decor view.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ChartDetailPieActivity_ViewBinding(ChartDetailPieActivity target, View source) {
        this.target = target;

        target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
        target.mTvAmountType = Utils.findRequiredViewAsType(source, R.id.tv_chart_detail_pie_amount_type, "field 'mTvAmountType'", TextView.class);
        target.mTvAmount = Utils.findRequiredViewAsType(source, R.id.tv_chart_detail_pie_amount, "field 'mTvAmount'", TextView.class);
        target.mLlPie = Utils.findRequiredViewAsType(source, R.id.ll_chart_detail_pie, "field 'mLlPie'", LinearLayout.class);

        View view;
        // The title layout is kept in a field so that `unbind` can remove its listener.
        view = Utils.findRequiredView(source,R.id.ll_title, "method 'OnClick'");
        titleLayout = view;
        // The debouncing listener drops a second tap that arrives while the first is still being
        // handled.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.OnClick(p0);
            }
        });
    }

    @Override
    public void unbind() {
        ChartDetailPieActivity target = this.target;
        // A null target means `unbind` has already run.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mTvTitle = null;
        target.mTvAmountType = null;
        target.mTvAmount = null;
        target.mLlPie = null;

        titleLayout.setOnClickListener(null);
        titleLayout = null;
    }
}
