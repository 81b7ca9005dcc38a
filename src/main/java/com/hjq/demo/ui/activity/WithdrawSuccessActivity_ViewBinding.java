/*
 * Binds the three text views of WithdrawSuccessActivity by id, from the window's decor view or
 * from a given root. Clicks on the finish view go to the activity's OnClick through a listener
 * that drops rapid repeat clicks. unbind clears the activity fields and the listener. A second
 * unbind throws IllegalStateException because target is already null.
 */
package com.hjq.demo.ui.activity;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.hjq.demo.R;

public final class WithdrawSuccessActivity_ViewBinding implements Unbinder {
    private WithdrawSuccessActivity target;
    
    private View finishView;
    
    @UiThread
    public WithdrawSuccessActivity_ViewBinding(WithdrawSuccessActivity activity) {
        this(activity, activity.getWindow().getDecorView());
    }
    
    @UiThread
    public WithdrawSuccessActivity_ViewBinding(final WithdrawSuccessActivity target, View source) {
        this.target = target;
        
        View view;
        // A missing or wrongly typed view makes these lookups throw, so the layout must contain
        // all three ids.
        target.mTvAccount = Utils.findRequiredViewAsType(source, R.id.tv_withdraw_success_account, "field 'mTvAccount'", TextView.class);
        target.mTvAmount = Utils.findRequiredViewAsType(source, R.id.tv_withdraw_success_amount, "field 'mTvAmount'", TextView.class);
        // The view is looked up once and kept in finishView, so unbind can detach the click
        // listener from that same view.
        view = Utils.findRequiredView(source, R.id.tv_withdraw_success_finish, "field 'mTvFinish' and method 'OnClick'");
        target.mTvFinish = Utils.castView(view, R.id.tv_withdraw_success_finish, "field 'mTvFinish'", TextView.class);
        finishView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.OnClick(v);
            }
        });
    }
    
    @Override
    public void unbind() {
        WithdrawSuccessActivity target = this.target;
        if (target == null)
            throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
        
        target.mTvAccount = null;
        target.mTvAmount = null;
        target.mTvFinish = null;
        
        finishView.setOnClickListener(null);
        finishView = null;
    }
}
