/*
 * Binds StatisticalTaskYearActivity's year label, three amount views and list from a root view,
 * and wires the header year layout to the activity's OnClick. The clickable layout is kept in
 * titleYearView so that unbind can detach its listener. The one-argument constructor uses the
 * window's decor view as the root, and unbind may run only once.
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

public final class StatisticalTaskYearActivity_ViewBinding implements Unbinder {
    private StatisticalTaskYearActivity target;

    /**
     * Held only so that unbind can remove the click listener.
     */
    private View titleYearView;

    @UiThread
    public StatisticalTaskYearActivity_ViewBinding(StatisticalTaskYearActivity activity) {
        this(activity, activity.getWindow().getDecorView());
    }

    @UiThread
    public StatisticalTaskYearActivity_ViewBinding(final StatisticalTaskYearActivity target,
            View source) {
        this.target = target;

        target.mTvTitleRight = Utils.findRequiredViewAsType(source, R.id.tv_statistical_task_year_title_year, "field 'mTvTitleRight'", TextView.class);
        target.mTvAmount = Utils.findRequiredViewAsType(source, R.id.tv_statistical_task_year_amount, "field 'mTvAmount'", TextView.class);
        target.mTvLevel1Amount = Utils.findRequiredViewAsType(source, R.id.tv_statistical_task_year_level1_amount, "field 'mTvLevel1Amount'", TextView.class);
        target.mTvLevel2Amount = Utils.findRequiredViewAsType(source, R.id.tv_statistical_task_year_level2_amount, "field 'mTvLevel2Amount'", TextView.class);
        target.mRv = Utils.findRequiredViewAsType(source, R.id.rv_statistical_task_year, "field 'mRv'", RecyclerView.class);

        View view;
        view = Utils.findRequiredView(source, R.id.ll_statistical_task_year_title_year, "method 'OnClick'");
        titleYearView = view;
        // The debouncing listener drops taps that arrive too close together, so a quick double tap
        // opens one picker rather than two.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.OnClick(view);
            }
        });
    }

    @Override
    public void unbind() {
        StatisticalTaskYearActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mTvTitleRight = null;
        target.mTvAmount = null;
        target.mTvLevel1Amount = null;
        target.mTvLevel2Amount = null;
        target.mRv = null;

        // The listener is removed before the reference is dropped, so the view no longer calls
        // into the released activity.
        titleYearView.setOnClickListener(null);
        titleYearView = null;
    }
}
