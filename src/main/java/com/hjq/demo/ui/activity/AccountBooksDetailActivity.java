/*
 * Supplies the account book detail layout, with no view setup or data loading of its own.
 */
package com.hjq.demo.ui.activity;

import com.hjq.demo.R;
import com.hjq.demo.common.MyActivity;

/**
 *    desc   : 账本详情
 */
public final class AccountBooksDetailActivity extends MyActivity {
    @Override
    protected int getLayoutId() {
        return R.layout.activity_account_books_detail;
    }

    @Override
    protected void initView() {

    }

    @Override
    protected void initData() {
    }
}
