/*
 * Shows the activity_privacy layout, with no view setup and no data loading of its own.
 */
package com.hjq.demo.ui.activity;

import com.hjq.demo.R;
import com.hjq.demo.common.MyActivity;

public final class PrivacyActivity extends MyActivity {
    @Override
    protected int getLayoutId() {
        return R.layout.activity_privacy;
    }

    @Override
    protected void initView() {

    }

    @Override
    protected void initData() {

    }
}
