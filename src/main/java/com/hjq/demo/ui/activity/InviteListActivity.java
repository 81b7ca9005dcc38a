/*
 * Lists invited users in two tabs, activated and not activated, each a page showing an
 * InviteFragment, with a tab strip kept in step with the pager. initView builds the pages, the tab
 * titles and the strip, then opens the tab chosen by the "active" extra. initData fetches the
 * invite counts, shows the total and rewrites both titles to include their counts, then refreshes
 * the strip. The right title-bar action opens the search screen.
 */
package com.hjq.demo.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.blankj.utilcode.util.NetworkUtils;
import com.blankj.utilcode.util.SizeUtils;
import com.hjq.base.BaseFragmentAdapter;
import com.hjq.demo.R;
import com.hjq.demo.common.MyActivity;
import com.hjq.demo.common.TitleBarFragment;
import com.hjq.demo.entity.InviteInfoCount;
import com.hjq.demo.model.api.UserApi;
import com.hjq.demo.model.callback.SingleApiObserver;
import com.hjq.demo.model.lifecycle.RxLifecycleUtils;
import com.hjq.demo.ui.fragment.InviteFragment;
import com.hjq.umeng.UmengAnalytics;

import java.util.ArrayList;
import java.util.List;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.ClipPagerTitleView;

/**
 * @describe: 用户管理界面
 */
public final class InviteListActivity extends MyActivity {

    @BindView(R.id.tv_invite_count)
    TextView mTvCount;
    @BindView(R.id.mi_invite)
    MagicIndicator mMagicIndicator;
    @BindView(R.id.vp_invite)
    ViewPager mViewPager;

    /**
     * Holds the two InviteFragment pages, built with arguments 1 and 3; page 0 pairs with the
     * first title and page 1 with the second.
     */
    private BaseFragmentAdapter<TitleBarFragment> fragmentAdapter;
    /**
     * Shared by the strip adapter and the count callback; its order must match the page order,
     * since a tab's index is used directly as the pager item.
     */
    private List<String> titles = new ArrayList<>();
    private CommonNavigatorAdapter titleAdapter;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_invite_list;
    }

    @Override
    protected void initView() {
        fragmentAdapter = new BaseFragmentAdapter<>(this);
        fragmentAdapter.addFragment(InviteFragment.newInstance(1));
        fragmentAdapter.addFragment(InviteFragment.newInstance(3));
        mViewPager.setAdapter(fragmentAdapter);
        // The limit equals the page count, 2, so neither page is torn down while the other is
        // shown.
        mViewPager.setOffscreenPageLimit(fragmentAdapter.getCount());

        titles.add("已激活用户");
        titles.add("未激活用户");

        CommonNavigator commonNavigator = new CommonNavigator(this);
        // Adjust mode spreads the tabs across the strip's width.
        commonNavigator.setAdjustMode(true);
        titleAdapter = new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                return titles ==  null ? 0 : titles.size();
            }

            @Override
            public IPagerTitleView getTitleView(Context context, int index) {
                ClipPagerTitleView titleView = new ClipPagerTitleView(context);
                // The title text is read when the view is built, so later changes to titles show
                // only after notifyDataSetChanged rebuilds the views.
                titleView.setText(titles.get(index));
                titleView.setTextColor(getResources().getColor(R.color.color_C4C7CC));
                titleView.setClipColor(getResources().getColor(R.color.textColorBlack));
                titleView.setOnClickListener(v -> selectPage(index, v));
                return titleView;
            }

            private void selectPage(int index, View v) {
                mViewPager.setCurrentItem(index);
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator indicator = new LinePagerIndicator(context);
                indicator.setMode(LinePagerIndicator.MODE_EXACTLY);
                indicator.setLineWidth(SizeUtils.dp2px(20.0F));
                indicator.setYOffset(SizeUtils.dp2px(4.0F));
                indicator.setRoundRadius(SizeUtils.dp2px(1.0F));
                indicator.setColors(getResources().getColor(R.color.colorPrimary));
                return indicator;
            }
        };
        commonNavigator.setAdapter(titleAdapter);
        mMagicIndicator.setNavigator(commonNavigator);

        // Forwarding each pager event keeps the strip's line and highlight in step with swipes as
        // well as taps.
        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                mMagicIndicator.onPageScrolled(position, positionOffset, positionOffsetPixels);
            }

            @Override
            public void onPageSelected(int position) {
                mMagicIndicator.onPageSelected(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {
                mMagicIndicator.onPageScrollStateChanged(state);
            }
        });

        // A missing extra counts as true, so page 0, the activated users, opens by default, and
        // false opens page 1.
        mViewPager.setCurrentItem(getIntent().getBooleanExtra("active", true) ? 0 : 1);
    }

    @Override
    protected void initData() {
        // Offline, the titles keep their initial text without counts and the total stays unset.
        if (!NetworkUtils.isConnected()) {
            showNoNetwork();
            return;
        }

        UserApi.getInviteCount().as(RxLifecycleUtils.bindUntilDestroy(this)).subscribe(new SingleApiObserver<InviteInfoCount>() {
            @Override
            public void onSuccess(InviteInfoCount data) {
                if (data != null) {
                    // The titles are cleared and refilled in page order; for example, counts of 5
                    // active and 2 inactive give titles ending in "(5)" and "(2)", and
                    // notifyDataSetChanged then rebuilds the strip.
                    titles.clear();
                    mTvCount.setText(String.valueOf(data.getTotal()));
                    titles.add("已激活用户(" + data.getActive() + ")");
                    titles.add("未激活用户(" + data.getInactive() + ")");
                    titleAdapter.notifyDataSetChanged();
                }
            }

            @Override
            public void onFailure(String message) {

            }
        });
    }

    @Override
    public void onRightClick(View v) {
        // Opens the search screen without any extras.
        startActivity(InviteListSearchActivity.class);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        UmengAnalytics.onActivityResult(this, requestCode, resultCode, data);
    }
}
