/*
 * Supplies a CopyActivity-hosted fragment that only inflates R.layout.fragment_copy; its view and
 * data setup hooks do nothing.
 */
package com.hjq.demo.ui.fragment;

import com.hjq.demo.R;
import com.hjq.demo.common.TitleBarFragment;
import com.hjq.demo.ui.activity.CopyActivity;

public final class CopyFragment extends TitleBarFragment<CopyActivity> {

    /**
     * Returns a new instance with no arguments bundle; nothing else is configured here.
     */
    public static CopyFragment createImmersionBar() {
        return new CopyFragment();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_copy;
    }

    @Override
    protected void initView() {

    }

    @Override
    protected void initData() {

    }
}
