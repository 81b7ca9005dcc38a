/*
 * Binds StatisticalWithdrawYearActivity's annotated view fields and its title-year click to views,
 * and releases them again in unbind. Each view is looked up by id with the findRequired helpers,
 * which fail when a view is missing or has another type. The click view is kept so that unbind can
 * detach its listener, and unbind may run only once.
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

/**
 *    desc   : 年度统计
 */
public final class StatisticalWithdrawYearActivity_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind; that null state is how a second unbind is detected.
     */
    private StatisticalWithdrawYearActivity target;
    private View titleYearView;

    @UiThread
    public StatisticalWithdrawYearActivity_ViewBinding(StatisticalWithdrawYearActivity target) {
        // With no explicit source, views are looked up in the activity window's decor view.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public StatisticalWithdrawYearActivity_ViewBinding(final StatisticalWithdrawYearActivity target, View source) {
        this.target = target;

        target.mTvTitleRight = Utils.findRequiredViewAsType(source, R.id.tv_statistical_withdraw_year_title_year, "field 'mTvTitleRight'", TextView.class);
        target.mTvAmount = Utils.findRequiredViewAsType(source, R.id.tv_statistical_withdraw_year_amount, "field 'mTvAmount'", TextView.class);
        target.mTvUnreceivedCount = Utils.findRequiredViewAsType(source, R.id.tv_statistical_withdraw_year_unreceived_count, "field 'mTvUnreceivedCount'", TextView.class);
        target.mTvUnreceivedAmount = Utils.findRequiredViewAsType(source, R.id.tv_statistical_withdraw_year_unreceived_amount, "field 'mTvUnreceivedAmount'", TextView.class);
        target.mRv = Utils.findRequiredViewAsType(source, R.id.rv_statistical_withdraw_year, "field 'mRv'", RecyclerView.class);

        View view = Utils.findRequiredView(source, R.id.ll_statistical_withdraw_year_title_year, "method 'OnClick'");
        titleYearView = view;
        // DebouncingOnClickListener ignores further clicks until the current one has been handled,
        // so a fast double tap opens only one year picker.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.OnClick(view);
            }
        });
    }

    @Override
    public void unbind() {
        StatisticalWithdrawYearActivity target = this.target;
        // A second call throws instead of silently clearing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mTvTitleRight = null;
        target.mTvAmount = null;
        target.mTvUnreceivedCount = null;
        target.mTvUnreceivedAmount = null;
        target.mRv = null;

        // Removing the listener drops its captured reference to the activity.
        titleYearView.setOnClickListener(null);
        titleYearView = null;
    }
}
