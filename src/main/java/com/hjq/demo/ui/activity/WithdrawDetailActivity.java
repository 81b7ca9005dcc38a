/*
 * Shows the withdraw detail layout; initView and initData do nothing, so no data is filled in.
 */
package com.hjq.demo.ui.activity;

import com.hjq.demo.R;
import com.hjq.demo.common.MyActivity;

public final class WithdrawDetailActivity extends MyActivity {
    @Override
    protected int getLayoutId() {
        return R.layout.activity_withdraw_detail;
    }

    @Override
    protected void initView() {

    }

    @Override
    protected void initData() {

    }
}
