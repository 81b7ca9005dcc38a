/*
 * Connects ChartDetailPieBrushActivity's four annotated views and its title click to views found
 * under a root view, and undoes this on unbind. Clicks on the title row go through a debouncing
 * listener to the activity's OnClick. unbind is meant to run once after binding: it nulls the
 * fields and detaches the listener, and a second call throws IllegalStateException.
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

public final class ChartDetailPieBrushActivity_ViewBinding implements Unbinder {
    private ChartDetailPieBrushActivity target;
    private View titleView;

    @UiThread
    public ChartDetailPieBrushActivity_ViewBinding(ChartDetailPieBrushActivity activity) {
        // Uses the window's decor view as the root, so the lookups cover the whole activity
        // layout.
        this(activity, activity.getWindow().getDecorView());
    }

    @UiThread
    public ChartDetailPieBrushActivity_ViewBinding(final ChartDetailPieBrushActivity target, View view) {
        this.target = target;

        target.mTvTitle = Utils.findRequiredViewAsType(view, R.id.tv_title, "field 'mTvTitle'", TextView.class);
        target.mTvAmountType = Utils.findRequiredViewAsType(view, R.id.tv_chart_detail_pie_amount_type, "field 'mTvAmountType'", TextView.class);
        target.mTvAmount = Utils.findRequiredViewAsType(view, R.id.tv_chart_detail_pie_amount, "field 'mTvAmount'", TextView.class);
        target.mLlPie = Utils.findRequiredViewAsType(view, R.id.ll_chart_detail_pie, "field 'mLlPie'", LinearLayout.class);
        // Kept in a field so that unbind can remove the listener.
        titleView = Utils.findRequiredView(view, R.id.ll_title, "method 'OnClick'");
        titleView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.OnClick(v);
            }
        });
    }

    @Override
    public void unbind() {
        ChartDetailPieBrushActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mTvTitle = null;
        target.mTvAmountType = null;
        target.mTvAmount = null;
        target.mLlPie = null;
        titleView.setOnClickListener(null);
        titleView = null;
    }
}
