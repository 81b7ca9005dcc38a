/*
 * Binds StatisticalWithdrawMonthActivity's title bar, platform and asset tabs, list header, three
 * summary views and list from a root view. Each tab is both a field and a click target: it is
 * found once, cast into its field and given a debounced listener that calls the activity's single
 * OnClick, which tells the tabs apart by view id. The tab views are kept so that unbind can remove
 * their listeners. The one-argument constructor uses the window decor view as the root, and unbind
 * may run only once.
 */
package com.hjq.demo.ui.activity;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.hjq.bar.TitleBar;
import com.hjq.demo.R;

public final class StatisticalWithdrawMonthActivity_ViewBinding implements Unbinder {
    private StatisticalWithdrawMonthActivity target;

    /**
     * Kept only so that unbind can detach the tab click listeners.
     */
    private View platformView;
    private View assetView;

    @UiThread
    public StatisticalWithdrawMonthActivity_ViewBinding(StatisticalWithdrawMonthActivity activity) {
        this(activity, activity.getWindow().getDecorView());
    }

    @UiThread
    public StatisticalWithdrawMonthActivity_ViewBinding(final StatisticalWithdrawMonthActivity target,
            View source) {
        this.target = target;

        target.mTitleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'mTitleBar'", TitleBar.class);

        View view;
        view = Utils.findRequiredView(source, R.id.tv_statistical_withdraw_month_platform, "field 'mTvPlatform' and method 'OnClick'");
        // The cast reuses the view already found, so a view of the wrong type fails here with the
        // field name in the message.
        target.mTvPlatform = Utils.castView(view, R.id.tv_statistical_withdraw_month_platform, "field 'mTvPlatform'", TextView.class);
        platformView = view;
        // Debounced, so a rapid double tap on a tab reaches OnClick once, and OnClick itself
        // ignores taps on the tab already selected.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.OnClick(view);
            }
        });

        view = Utils.findRequiredView(source, R.id.tv_statistical_withdraw_month_asset, "field 'mTvAsset' and method 'OnClick'");
        target.mTvAsset = Utils.castView(view, R.id.tv_statistical_withdraw_month_asset, "field 'mTvAsset'", TextView.class);
        assetView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.OnClick(view);
            }
        });

        target.mTvListTitle = Utils.findRequiredViewAsType(source, R.id.tv_statistical_withdraw_month_list_title, "field 'mTvListTitle'", TextView.class);
        target.mTvAmount = Utils.findRequiredViewAsType(source, R.id.tv_statistical_withdraw_month_amount, "field 'mTvAmount'", TextView.class);
        target.mTvUnreceivedCount = Utils.findRequiredViewAsType(source, R.id.tv_statistical_withdraw_month_unreceived_count, "field 'mTvUnreceivedCount'", TextView.class);
        target.mTvUnreceivedAmount = Utils.findRequiredViewAsType(source, R.id.tv_statistical_withdraw_month_unreceived_amount, "field 'mTvUnreceivedAmount'", TextView.class);
        target.mRv = Utils.findRequiredViewAsType(source, R.id.rv_statistical_withdraw_month, "field 'mRv'", RecyclerView.class);
    }

    @Override
    public void unbind() {
        StatisticalWithdrawMonthActivity target = this.target;
        // Nulling target first makes any later unbind call fail here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mTitleBar = null;
        target.mTvPlatform = null;
        target.mTvAsset = null;
        target.mTvListTitle = null;
        target.mTvAmount = null;
        target.mTvUnreceivedCount = null;
        target.mTvUnreceivedAmount = null;
        target.mRv = null;

        // The listeners are cleared before the references are dropped, so the tabs no longer call
        // into the released activity.
        platformView.setOnClickListener(null);
        platformView = null;
        assetView.setOnClickListener(null);
        assetView = null;
    }
}
