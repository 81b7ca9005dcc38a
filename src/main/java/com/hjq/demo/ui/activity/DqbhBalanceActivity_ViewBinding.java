/*
 * Connects the balance activity's seven view fields and its three clickable views, the eye icon,
 * the date text and the wallet button. All three clicks route to the single OnClick, which
 * switches on the view id. unbind clears the fields and listeners and may run only once. Each
 * lookup is required, so a layout missing any id throws during binding.
 */
package com.hjq.demo.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.hjq.demo.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public final class DqbhBalanceActivity_ViewBinding implements Unbinder {
    private DqbhBalanceActivity target;
    private View showView;
    private View dateView;
    private View walletView;

    @UiThread
    public DqbhBalanceActivity_ViewBinding(DqbhBalanceActivity activity) {
        this(activity, activity.getWindow().getDecorView());
    }

    @UiThread
    public DqbhBalanceActivity_ViewBinding(
            DqbhBalanceActivity target, View source) {
        this.target = target;
        // This view is both a field and a click target. It is therefore found once as a plain View
        // and then cast, and the description names both uses for the error message if the id is
        // missing.
        View view = Utils.findRequiredView(source, R.id.iv_dqbh_balance_show, "field 'mIvBalanceShow' and method 'OnClick'");
        target.mIvBalanceShow = Utils.castView(view, R.id.iv_dqbh_balance_show, "field 'mIvBalanceShow'", ImageView.class);

        // Kept so unbind can remove this view's listener later.
        this.showView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.OnClick(v);
            }
        });
        target.mTvBalance = Utils.findRequiredViewAsType(source, R.id.tv_dqbh_balance_amount, "field 'mTvBalance'", TextView.class);

        target.mTvIncomeToday = Utils.findRequiredViewAsType(source, R.id.tv_dqbh_balance_income_today, "field 'mTvIncomeToday'", TextView.class);
        // The local view variable is reused for each click target. The eye icon is already held in
        // showView, so overwriting the variable loses nothing.
        view = Utils.findRequiredView(source, R.id.tv_dqbh_balance_date, "field 'mTvDate' and method 'OnClick'");

        target.mTvDate = Utils.castView(view, R.id.tv_dqbh_balance_date, "field 'mTvDate'", TextView.class);

        this.dateView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.OnClick(v);
            }
        });
        target.mTvDateTitle = Utils.findRequiredViewAsType(source, R.id.tv_dqbh_balance_date_title, "field 'mTvDateTitle'", TextView.class);

        target.smartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.srl, "field 'smartRefreshLayout'", SmartRefreshLayout.class);

        target.mRv = Utils.findRequiredViewAsType(source, R.id.rv_balance, "field 'mRv'", RecyclerView.class);

        // The wallet button has no field on the activity and is bound only as a click target.
        view = Utils.findRequiredView(source, R.id.tv_dqbh_balance_wallet, "method 'OnClick'");
        this.walletView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.OnClick(v);
            }
        });
    }

    @Override
    public void unbind() {
        DqbhBalanceActivity target = this.target;
        // A second unbind throws, because the first one cleared target.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        } else {
            this.target = null;
            target.mIvBalanceShow = null;
            target.mTvBalance = null;
            target.mTvIncomeToday = null;
            target.mTvDate = null;
            target.mTvDateTitle = null;
            // After this, smartRefreshLayout on the activity is null, which is the case the null
            // checks in the income callbacks handle.
            target.smartRefreshLayout = null;
            target.mRv = null;
            // Listeners are removed before the references are dropped, so none of the three views
            // can call back into the activity after unbind.
            this.showView.setOnClickListener(null);
            this.showView = null;
            this.dateView.setOnClickListener(null);
            this.dateView = null;
            this.walletView.setOnClickListener(null);
            this.walletView = null;
        }
    }
}
