/*
 * A screen that only supplies its layout resource; initLayout and loadData do nothing, so it shows
 * the layout as inflated.
 */
package com.hjq.demo.ui.activity;

import com.hjq.demo.R;
import com.hjq.demo.common.MyActivity;

public final class TaoBaoKeShortCutDetailActivity extends MyActivity {
    @Override
    protected int getLayoutResId() {
        return R.layout.activity_taobaoke_short_cut_detail;
    }

    @Override
    protected void initLayout() {

    }

    @Override
    protected void loadData() {

    }
}
