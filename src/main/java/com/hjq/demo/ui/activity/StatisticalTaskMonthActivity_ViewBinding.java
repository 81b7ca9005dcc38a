/*
 * Binds StatisticalTaskMonthActivity's title bar, three amount text views and list to views found
 * under a root view, and clears them again on unbind. The one-argument constructor uses the
 * activity window's decor view as that root. unbind may run only once, and after it the activity's
 * view fields are null.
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

public final class StatisticalTaskMonthActivity_ViewBinding implements Unbinder {
    private StatisticalTaskMonthActivity target;

    @UiThread
    public StatisticalTaskMonthActivity_ViewBinding(StatisticalTaskMonthActivity activity) {
        // Delegates with the window's decor view, so the activity's content view must already be
        // set when this constructor runs.
        this(activity, activity.getWindow().getDecorView());
    }

    @UiThread
    public StatisticalTaskMonthActivity_ViewBinding(StatisticalTaskMonthActivity target,
            View source) {
        this.target = target;

        target.mTitleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'mTitleBar'", TitleBar.class);
        target.mTvAmount = Utils.findRequiredViewAsType(source, R.id.tv_statistical_task_month_amount, "field 'mTvAmount'", TextView.class);
        target.mTvLevel1Amount = Utils.findRequiredViewAsType(source, R.id.tv_statistical_task_month_level1_amount, "field 'mTvLevel1Amount'", TextView.class);
        target.mTvLevel2Amount = Utils.findRequiredViewAsType(source, R.id.tv_statistical_task_month_level2_amount, "field 'mTvLevel2Amount'", TextView.class);
        target.mRv = Utils.findRequiredViewAsType(source, R.id.rv_statistical_task_month, "field 'mRv'", RecyclerView.class);
    }

    @Override
    public void unbind() {
        StatisticalTaskMonthActivity target = this.target;
        // A second unbind call ends here, because the first one nulled target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mTitleBar = null;
        target.mTvAmount = null;
        target.mTvLevel1Amount = null;
        target.mTvLevel2Amount = null;
        target.mRv = null;
    }
}
