/*
 * Shows system messages on page 0 and private messages on page 1 of a ViewPager, with two text
 * tabs above it. A tab tap only moves the pager. The page-change listener then recolours the tabs
 * through selectTab, so swipes and taps end in the same highlight.
 */
package com.hjq.demo.ui.activity;

import android.view.View;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.hjq.base.BaseFragmentAdapter;
import com.hjq.demo.R;
import com.hjq.demo.common.MyActivity;
import com.hjq.demo.common.TitleBarFragment;
import com.hjq.demo.ui.fragment.MessagePrivateFragment;
import com.hjq.demo.ui.fragment.MessageSystemFragment;

/**
 * 消息中心：系统消息与个人消息两页
 */
public final class MessageCenterActivity extends MyActivity {

    @BindView(R.id.tv_message_center_system)
    TextView mTvSystem;
    @BindView(R.id.tv_message_center_private)
    TextView mTvPrivate;
    @BindView(R.id.vp_message_center)
    ViewPager mViewPager;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_message_center;
    }

    @Override
    protected void initView() {
        BaseFragmentAdapter<TitleBarFragment> pagerAdapter = new BaseFragmentAdapter<>(this);
        pagerAdapter.addFragment(MessageSystemFragment.createImmersionBar());
        pagerAdapter.addFragment(MessagePrivateFragment.createImmersionBar());
        mViewPager.setAdapter(pagerAdapter);
        mViewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                selectTab(position);
            }
        });
        // The listener reports only later page changes, so the starting page's highlight is set
        // here by hand.
        selectTab(0);
    }

    @Override
    protected void initData() {
    }

    @OnClick({R.id.tv_message_center_system, R.id.tv_message_center_private})
    public void OnClick(View view) {
        // Any id other than the system tab is taken as the private tab, page 1.
        mViewPager.setCurrentItem(view.getId() == R.id.tv_message_center_system ? 0 : 1);
    }

    private void selectTab(int position) {
        // For position 0 or 1 exactly one tab turns primary-coloured; any other position leaves
        // both tabs black.
        mTvSystem.setTextColor(getResources().getColor(position == 0 ? R.color.colorPrimary : R.color.textColorBlack));
        mTvPrivate.setTextColor(getResources().getColor(position == 1 ? R.color.colorPrimary : R.color.textColorBlack));
    }
}
