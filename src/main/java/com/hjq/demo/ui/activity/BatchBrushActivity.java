/*
 * Builds a two-tab screen that batch-refreshes commission records: one tab is a
 * BatchBrushWzFragment (网赚) and the other a BatchBrushTxFragment (提现), paged by a ViewPager with a
 * MagicIndicator title strip above it. initView reads the launch Intent extras, chooses which
 * fragment gets filter values, wires the pager and indicator to each other, then selects the
 * starting tab. The order of titles in pageTitles must match the order fragments are added to
 * pagerAdapter, since both are indexed 0 and 1.
 */
package com.hjq.demo.ui.activity;

import android.content.Context;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.blankj.utilcode.util.NetworkUtils;
import com.blankj.utilcode.util.SizeUtils;
import com.hjq.bar.TitleBar;
import com.hjq.base.BaseFragmentAdapter;
import com.hjq.demo.R;
import com.hjq.demo.common.MyActivity;
import com.hjq.demo.common.TitleBarFragment;
import com.hjq.demo.ui.fragment.BatchBrushTxFragment;
import com.hjq.demo.ui.fragment.BatchBrushWzFragment;
import com.hjq.umeng.UmengAnalytics;

import java.util.ArrayList;
import java.util.List;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.ClipPagerTitleView;

/**
 * 佣金批量刷新
 */
public final class BatchBrushActivity extends MyActivity {
    @BindView(R.id.title_bar)
    TitleBar mTitleBar;
    @BindView(R.id.mi_batch_brush)
    MagicIndicator mMagicIndicator;
    @BindView(R.id.vp_batch_brush)
    ViewPager mViewPager;

    /**
     * Shared by initView, which fills it, and the navigator adapter, which reads it; index 0
     * labels the 网赚 fragment and index 1 the 提现 fragment.
     */
    private List<String> pageTitles = new ArrayList<>();
    private BaseFragmentAdapter<TitleBarFragment> pagerAdapter;
    private CommonNavigatorAdapter navigatorAdapter;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_batch_brush;
    }

    @Override
    protected void initView() {
        // The analytics event is sent before the network check, so it is recorded even when the
        // page then shows the network error.
        UmengAnalytics.onEvent(this, "80000");
        // When NetworkUtils.isConnected() is false the screen stops here: no title, no pages, and
        // pagerAdapter and navigatorAdapter stay null.
        if (!NetworkUtils.isConnected()) {
            showNetworkError();
            return;
        }
        //初始化标题栏
        mTitleBar.setTitle(getIntent().getStringExtra("title"));

        // Decides both which fragment receives the filter values and which tab is selected at the
        // end of initView.
        boolean isWithdraw = getIntent().getBooleanExtra("isWithdraw", false);

        //初始化Fragment
        pagerAdapter = new BaseFragmentAdapter<>(this);
        // Defaults to 0 when the extra is absent; the same channel id goes to both fragments.
        int channelId = getIntent().getIntExtra("id", 0);
        if (getIntent().getBooleanExtra("isFilter", false)) {
            // Missing year or month extras arrive as -1 and are passed through unchanged.
            int year = getIntent().getIntExtra("year", -1);
            int month = getIntent().getIntExtra("month", -1);

            // Only the tab matching isWithdraw gets true plus the filter values; the other tab
            // gets false and nulls. For example, with isFilter and isWithdraw both true, the 提现
            // fragment gets year, month and status, and the 网赚 fragment starts unfiltered.
            if (isWithdraw) {
                //提现下筛选 (网赚Fragment初始数据，年、月、佣金、本金为空)
                pagerAdapter.addFragment(BatchBrushWzFragment.newInstance(false, channelId, null, null, null, null));

                //提现下筛选 (已刷新的提现Fragment,年、月、许请类型需要初始化)
                pagerAdapter.addFragment(BatchBrushTxFragment.newInstance(true, channelId, year, month, getIntent().getIntExtra("status", -1)));
            } else {
                //网赚下筛选 (已刷新的网赚Fragment,年、月、佣金、本金需要初始化)
                pagerAdapter.addFragment(BatchBrushWzFragment.newInstance(true, channelId, year, month, getIntent().getIntExtra("commission", -1), getIntent().getIntExtra("principal", -1)));

                //网赚下筛选 (提现Fragment初始数据，年、月、请款状态上为空)
                pagerAdapter.addFragment(BatchBrushTxFragment.newInstance(false, channelId, null, null, null));
            }
        } else {
            //正常进入的 (正常进入的佣金筛选不需要Fragment判断数据)
            pagerAdapter.addFragment(BatchBrushWzFragment.newInstance(false, channelId, null, null, null, null));

            //正常进入的 (正常进入请款状态筛选不需要Fragment判断数据)
            pagerAdapter.addFragment(BatchBrushTxFragment.newInstance(false, channelId, null, null, null));
        }

        mViewPager.setAdapter(pagerAdapter);
        // With a limit equal to the page count (2 here), neither fragment is destroyed when the
        // user swipes away from it.
        mViewPager.setOffscreenPageLimit(pagerAdapter.getCount());

        //初始化指示器的title
        pageTitles.add("网赚记账");
        pageTitles.add("提现记账");

        CommonNavigator navigator = new CommonNavigator(this);
        //使item大小一致
        navigator.setAdjustMode(true);
        // Anonymous adapter that keeps a reference to pageTitles and mViewPager, so tab count and
        // clicks follow their current contents.
        navigatorAdapter = new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                return pageTitles == null ? 0 : pageTitles.size();
            }

            @Override
            public IPagerTitleView getTitleView(Context context, int index) {
                ClipPagerTitleView ClipView = new ClipPagerTitleView(context);
                ClipView.setText(pageTitles.get(index));
                // 13dp is converted to pixels with SizeUtils.dp2px before it is passed as the
                // title size.
                ClipView.setTextSize(SizeUtils.dp2px(13.0F));
                ClipView.setTextColor(getResources().getColor(R.color.color_C4C7CC));
                ClipView.setClipColor(getResources().getColor(R.color.textColorBlack));
                // A tap only moves the pager; the page-change listener below then updates the
                // indicator.
                ClipView.setOnClickListener(v -> selectPage(index, v));
                return ClipView;
            }

            private void selectPage(int index, View v) {
                mViewPager.setCurrentItem(index);
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                // Returning null means no indicator view is drawn, so the selected tab is shown
                // only by the clipped title colour.
                return null;
            }
        };
        navigator.setAdapter(navigatorAdapter);

        mMagicIndicator.setNavigator(navigator);
        // Forwards every pager scroll and selection callback to the MagicIndicator, which keeps
        // the title highlight in step with swipes and taps.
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

        // Opens on the 提现 tab (index 1) for withdrawals and on the 网赚 tab (index 0) otherwise.
        if (isWithdraw) {
            mViewPager.setCurrentItem(1);
        } else {
            mViewPager.setCurrentItem(0);
        }

    }

    @Override
    protected void initData() {

    }
}
