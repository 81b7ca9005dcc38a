/*
 * Connects RedEnvelopeBalanceActivity to its layout. Each annotated field is filled by looking up
 * its id under a root view, and the three clickable views get debounced listeners that forward to
 * the activity's OnClick. The views that carry listeners are kept so unbind can detach them.
 * unbind then clears every field it set and drops the target, so it may run only once.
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

public final class RedEnvelopeBalanceActivity_ViewBinding implements Unbinder {

    private RedEnvelopeBalanceActivity target;

    private View viewBalanceShow;
    private View viewDate;
    private View viewWallet;

    @UiThread
    public RedEnvelopeBalanceActivity_ViewBinding(RedEnvelopeBalanceActivity target) {
        // Uses the activity's decor view as the search root, so every id must be somewhere in its
        // window.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public RedEnvelopeBalanceActivity_ViewBinding(final RedEnvelopeBalanceActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredView fails when the id is absent, and the description string names the field
        // and method for that error. The same view is then cast, stored as the field, and kept as
        // a click source.
        view = Utils.findRequiredView(source, R.id.iv_red_envelope_balance_show, "field 'mIvBalanceShow' and method 'OnClick'");
        target.mIvBalanceShow = Utils.castView(view, R.id.iv_red_envelope_balance_show, "field 'mIvBalanceShow'", ImageView.class);
        viewBalanceShow = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.OnClick(v);
            }
        });
        // Views without click handling are found and typed in one step and need no saved
        // reference.
        target.mTvBalance = Utils.findRequiredViewAsType(source, R.id.tv_red_envelope_balance_amount, "field 'mTvBalance'", TextView.class);
        target.mTvIncomeToday = Utils.findRequiredViewAsType(source, R.id.tv_red_envelope_balance_income_today, "field 'mTvIncomeToday'", TextView.class);
        view = Utils.findRequiredView(source, R.id.tv_red_envelope_balance_date, "field 'mTvDate' and method 'OnClick'");
        target.mTvDate = Utils.castView(view, R.id.tv_red_envelope_balance_date, "field 'mTvDate'", TextView.class);
        viewDate = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.OnClick(v);
            }
        });
        target.mTvDateTitle = Utils.findRequiredViewAsType(source, R.id.tv_red_envelope_balance_date_title, "field 'mTvDateTitle'", TextView.class);
        target.smartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.srl, "field 'smartRefreshLayout'", SmartRefreshLayout.class);
        target.mRv = Utils.findRequiredViewAsType(source, R.id.rv_balance, "field 'mRv'", RecyclerView.class);
        // The wallet label is only a click source; the activity has no field for it.
        view = Utils.findRequiredView(source, R.id.tv_red_envelope_balance_wallet, "method 'OnClick'");
        viewWallet = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.OnClick(v);
            }
        });
    }

    @Override
    public void unbind() {
        RedEnvelopeBalanceActivity target = this.target;
        // A second call throws, because target has already been cleared by the first.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.mIvBalanceShow = null;
        target.mTvBalance = null;
        target.mTvIncomeToday = null;
        target.mTvDate = null;
        target.mTvDateTitle = null;
        target.smartRefreshLayout = null;
        target.mRv = null;

        // Each listener captures the activity directly, so it is removed here. Otherwise a click
        // after unbind would still call OnClick.
        viewBalanceShow.setOnClickListener(null);
        viewBalanceShow = null;
        viewDate.setOnClickListener(null);
        viewDate = null;
        viewWallet.setOnClickListener(null);
        viewWallet = null;
    }
}
