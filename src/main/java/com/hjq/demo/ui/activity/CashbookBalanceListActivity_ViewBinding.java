/*
 * Binds the views of CashbookBalanceListActivity's layout into that activity's fields and sends
 * clicks on the title's right-hand text to the activity's OnClick. unbind later clears those
 * fields and that listener. The constructor looks up each view by id in the given source view. A
 * missing id, or a view of the wrong class, makes the Utils lookup throw an exception that names
 * the field. unbind may run only once after construction, because a second call finds target
 * already cleared and throws.
 */
package com.hjq.demo.ui.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.hjq.bar.TitleBar;
import com.hjq.demo.R;

public final class CashbookBalanceListActivity_ViewBinding implements Unbinder {
    /**
     * Held so unbind can null the activity's fields. unbind sets it to null, which also marks the
     * bindings as cleared.
     */
    private CashbookBalanceListActivity target;

    /**
     * Kept only so unbind can remove the click listener from this view.
     */
    private View titleRightView;

    @UiThread
    public CashbookBalanceListActivity_ViewBinding(CashbookBalanceListActivity target) {
        // Uses the window's decor view as the root, so every id is searched across the whole
        // activity window.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public CashbookBalanceListActivity_ViewBinding(final CashbookBalanceListActivity target, View source) {
        this.target = target;

        target.mTitleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'mTitleBar'", TitleBar.class);
        // Found as a plain View first because it is both stored in a field and given a listener.
        // The description string goes into the exception message if the id is absent.
        View view = Utils.findRequiredView(source, R.id.tv_cashbook_balance_list_title_right, "field 'mTvTitleRight' and method 'OnClick'");
        target.mTvTitleRight = Utils.castView(view, R.id.tv_cashbook_balance_list_title_right, "field 'mTvTitleRight'", TextView.class);
        titleRightView = view;
        // The debouncing listener ignores further clicks that arrive in quick succession, so a
        // burst of taps reaches OnClick once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.OnClick(v);
            }
        });
        target.mTvResultTitle = Utils.findRequiredViewAsType(source, R.id.tv_cashbook_balance_list_result_title, "field 'mTvResultTitle'", TextView.class);
        target.mTvResult = Utils.findRequiredViewAsType(source, R.id.tv_cashbook_balance_list_result, "field 'mTvResult'", TextView.class);
        target.mTvFirstAmountTitle = Utils.findRequiredViewAsType(source, R.id.tv_cashbook_balance_list_first_amount_title, "field 'mTvFirstAmountTitle'", TextView.class);
        target.mTvFirstAmount = Utils.findRequiredViewAsType(source, R.id.tv_cashbook_balance_list_first_amount, "field 'mTvFirstAmount'", TextView.class);
        target.mTvSecondAmountTitle = Utils.findRequiredViewAsType(source, R.id.tv_cashbook_balance_list_second_amount_title, "field 'mTvSecondAmountTitle'", TextView.class);
        target.mTvSecondAmount = Utils.findRequiredViewAsType(source, R.id.tv_cashbook_balance_list_second_amount, "field 'mTvSecondAmount'", TextView.class);
        target.mLlWzHeader = Utils.findRequiredViewAsType(source, R.id.ll_cashbook_balance_list_wz_header, "field 'mLlWzHeader'", LinearLayout.class);
        target.mLlNormalHeader = Utils.findRequiredViewAsType(source, R.id.ll_cashbook_balance_list_normal_header, "field 'mLlNormalHeader'", LinearLayout.class);
        target.mRv = Utils.findRequiredViewAsType(source, R.id.rv_cashbook_balance_list, "field 'mRv'", RecyclerView.class);
    }

    @Override
    public void unbind() {
        CashbookBalanceListActivity target = this.target;
        // A second unbind fails loudly rather than doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mTitleBar = null;
        target.mTvTitleRight = null;
        target.mTvResultTitle = null;
        target.mTvResult = null;
        target.mTvFirstAmountTitle = null;
        target.mTvFirstAmount = null;
        target.mTvSecondAmountTitle = null;
        target.mTvSecondAmount = null;
        target.mLlWzHeader = null;
        target.mLlNormalHeader = null;
        target.mRv = null;

        // Removing the listener drops the anonymous class's reference to the activity.
        titleRightView.setOnClickListener(null);
        titleRightView = null;
    }
}
