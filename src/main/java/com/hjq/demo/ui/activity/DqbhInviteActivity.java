/*
 * Shows the invite counts (total, today and this week) and two team pages under a tab strip.
 * initView builds the ViewPager with two DqbhInviteFragment pages and a MagicIndicator whose
 * titles come from tabTitles by the same index, so the two must stay in matching order. initData
 * fetches the summary once. The title bar's right button opens InviteActivity with the isDqbh
 * extra set.
 */
package com.hjq.demo.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.blankj.utilcode.util.SizeUtils;
import com.hjq.base.BaseFragmentAdapter;
import com.hjq.demo.R;
import com.hjq.demo.common.MyActivity;
import com.hjq.demo.common.TitleBarFragment;
import com.hjq.demo.entity.DqbhInviteSummaryData;
import com.hjq.demo.model.api.DqbhApi;
import com.hjq.demo.model.callback.SingleApiObserver;
import com.hjq.demo.model.lifecycle.RxLifecycleUtils;
import com.hjq.demo.ui.fragment.DqbhInviteFragment;

import java.util.Arrays;
import java.util.List;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.ClipPagerTitleView;

public final class DqbhInviteActivity extends MyActivity {
    @BindView(R.id.tv_join_doday)
    TextView mTvJoinToday;
    @BindView(R.id.tv_join_week)
    TextView mTvJoinWeek;
    @BindView(R.id.tv_team)
    TextView mTvTeam;
    @BindView(R.id.vp_dqbh_invite)
    ViewPager mViewPager;

    /**
     * Index 0 labels the fragment built with 2, and index 1 the one built with 3.
     */
    private static final String[] tabTitles = {"一级团队", "二级团队"};
    private List<String> titleList;
    private BaseFragmentAdapter<TitleBarFragment> pagerAdapter;
    @BindView(R.id.mi_dqbh_invite)
    MagicIndicator magicIndicator;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_dqbh_invite;
    }

    @Override
    protected void initView() {
        // Arrays.asList gives a fixed-size list backed by the array, and getCount reads its size.
        // Adding a tab therefore needs both a new title here and a new fragment below.
        titleList = Arrays.asList(tabTitles);
        pagerAdapter = new BaseFragmentAdapter<>(this);
        // The arguments 2 and 3 are passed as they stand, and the order of addFragment calls is
        // the page order.
        pagerAdapter.addFragment(DqbhInviteFragment.newInstance(2));
        pagerAdapter.addFragment(DqbhInviteFragment.newInstance(3));
        mViewPager.setAdapter(pagerAdapter);
        initIndicator();
    }

    @Override
    protected void initData() {
        DqbhApi.getInviteSummary().as(RxLifecycleUtils.bindUntilDestroy(this)).subscribe(new SingleApiObserver() {
            @Override
            public void onSuccess(Object result) {
                handleSummary((DqbhInviteSummaryData) result);
            }

            public void handleSummary(DqbhInviteSummaryData data) {
                // A null response leaves the three counts at their layout texts.
                if (data != null) {
                    mTvTeam.setText(data.getTotal());
                    mTvJoinToday.setText(data.getToday());
                    mTvJoinWeek.setText(data.getThisWeek());
                }
            }

            @Override
            public void onFailure(String errorMsg) {
            }
        });
    }

    @Override
    public void onRightClick(View v) {
        Intent intent = new Intent(this, InviteActivity.class);
        intent.putExtra("isDqbh", true);
        startActivity(intent);
    }

    private void initIndicator() {
        CommonNavigator navigator = new CommonNavigator(this);
        // 比例显示
        navigator.setAdjustMode(true);
        navigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                return titleList.size();
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int i) {
                ClipPagerTitleView clipPagerTitleView = new ClipPagerTitleView(context);
                clipPagerTitleView.setText(titleList.get(i));
                // The size is given in pixels converted from dp. For example, 14 dp on a screen
                // density of 3 gives 42.
                clipPagerTitleView.setTextSize(SizeUtils.dp2px(14.0F));
                // Unselected text is gray. The clip color paints the part of the title covered by
                // the selection as the pager scrolls.
                clipPagerTitleView.setTextColor(getResources().getColor(R.color.textColorGrayLittle));
                clipPagerTitleView.setClipColor(getResources().getColor(R.color.colorPrimary));
                // A tap only switches the pager. The indicator then follows through the page
                // listener added below.
                clipPagerTitleView.setOnClickListener(view -> selectPage(i, view));
                return clipPagerTitleView;
            }

            private void selectPage(int i, View view) {
                mViewPager.setCurrentItem(i);
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator indicator = new LinePagerIndicator(context);
                // MODE_EXACTLY draws the line at the fixed 45 dp width instead of the title's
                // width.
                indicator.setMode(LinePagerIndicator.MODE_EXACTLY);
                indicator.setLineWidth(SizeUtils.dp2px(45.0F));
                indicator.setColors(getResources().getColor(R.color.colorPrimary));
                return indicator;
            }
        });
        magicIndicator.setNavigator(navigator);
        // The navigator does not watch the pager itself, so each pager callback is forwarded to
        // magicIndicator to move the line and the clip colors.
        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                magicIndicator.onPageScrolled(position, positionOffset, positionOffsetPixels);
            }

            @Override
            public void onPageSelected(int position) {
                magicIndicator.onPageSelected(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {
                magicIndicator.onPageScrollStateChanged(state);
            }
        });
    }
}
