/*
 * Menu screen with no setup of its own; its two entries open SettingCategoryNormalActivity and
 * SettingCategoryBrushActivity.
 */
package com.hjq.demo.ui.activity;

import android.view.View;

import butterknife.OnClick;

import com.hjq.demo.R;
import com.hjq.demo.common.MyActivity;

public final class SettingCategoryActivity extends MyActivity {

    @Override
    protected void initView() {

    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_setting_category;
    }

    @Override
    protected void initData() {

    }

    @OnClick({R.id.sb_setting_category_normal, R.id.sb_setting_category_brush})
    public void OnClick(View v) {
        // Any other view id is ignored.
        switch (v.getId()) {
            case R.id.sb_setting_category_normal:
                startActivity(SettingCategoryNormalActivity.class);
                break;
            case R.id.sb_setting_category_brush:
                startActivity(SettingCategoryBrushActivity.class);
                break;
            default:
                break;
        }
    }
}
