/*
 * Shows the account balance summary plus four period tabs. initView finds the views and builds an
 * indicator whose four titles (today, yesterday, this month, last month) are bound to a ViewPager.
 * The pager holds four TaoBaoKeBalanceFragment pages created with 1 to 4 in the same order, so tab
 * index i shows the page made with i + 1. initData then fills the four amount texts from a
 * serializable object passed in the "data" extra. The help icon opens a web page and the history
 * text opens the history screen.
 */
package com.hjq.demo.ui.activity;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.blankj.utilcode.util.SizeUtils;
import com.hjq.base.BaseFragmentAdapter;
import com.hjq.base.action.ClickAction;
import com.hjq.demo.R;
import com.hjq.demo.common.AppActivity;
import com.hjq.demo.common.AppActivityDelegate;
import com.hjq.demo.entity.TaoBaoKeBalanceInfo;
import com.hjq.demo.helper.MoneyFormatter;
import com.hjq.demo.ui.fragment.TaoBaoKeBalanceFragment;

import java.util.ArrayList;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.ViewPagerHelper;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.ClipPagerTitleView;

public final class TaoBaoKeBalanceActivity extends AppActivity implements ClickAction {
    private ImageView helpIcon;
    private TextView amountText;
    private TextView monthCheckAmount;
    private TextView lastMonthCheckAmount;
    private TextView toBeConfirmAmount;
    private MagicIndicator indicator;
    private ViewPager viewPager;
    /**
     * Holds the pages in the order they are added; that order has to match the titles list.
     */
    private BaseFragmentAdapter<AppActivityDelegate> adapter;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_taobaoke_balance;
    }

    @Override
    protected void initView() {
        helpIcon = findViewById(R.id.iv_wenhao);
        amountText = findViewById(R.id.tv_amount);
        monthCheckAmount = findViewById(R.id.tv_month_check_amount);
        lastMonthCheckAmount = findViewById(R.id.tv_last_month_check_amount);
        toBeConfirmAmount = findViewById(R.id.tv_to_be_confirm_amount);
        indicator = findViewById(R.id.mi);
        viewPager = findViewById(R.id.vp);

        // Only the help icon is wired here; the history click is wired after the pager is set up.
        setOnClickListener(this::onHelpClick, helpIcon);

        //初始化指示器
        //设置指示器标签名称
        final ArrayList<String> titles = new ArrayList<>();
        titles.add("今天");
        titles.add("昨天");
        titles.add("本月");
        titles.add("上月");

        //设置指示器
        CommonNavigator commonNavigator = new CommonNavigator(this);
        // Adjust mode spreads the four titles across the full indicator width instead of letting
        // them scroll.
        commonNavigator.setAdjustMode(true);
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                return titles == null ? 0 : titles.size();
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                ClipPagerTitleView clipPagerTitleView = new ClipPagerTitleView(context);
                // The navigator passes index values from 0 to getCount() - 1, so titles.get stays
                // within the four labels.
                clipPagerTitleView.setText(titles.get(index));
                // Unselected text is drawn black, and the clip color fills the title as the page
                // scrolls onto it.
                clipPagerTitleView.setTextColor(getResources().getColor(R.color.textColorBlack));
                clipPagerTitleView.setClipColor(getResources().getColor(R.color.colorPrimary));
                clipPagerTitleView.setOnClickListener(v -> onTitleClick(index, v));
                return clipPagerTitleView;
            }

            private void onTitleClick(int index, View v) {
                // Tapping a title changes the page; the ViewPagerHelper binding then moves the
                // indicator to match.
                viewPager.setCurrentItem(index);
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator indicator = new LinePagerIndicator(context);
                // MODE_EXACTLY draws the line at the fixed 30dp width set below rather than at the
                // title width; dp2px converts each dp value to pixels for this screen.
                indicator.setMode(LinePagerIndicator.MODE_EXACTLY);
                indicator.setLineWidth(SizeUtils.dp2px(30.0F));
                indicator.setYOffset(SizeUtils.dp2px(4.0F));
                indicator.setRoundRadius(SizeUtils.dp2px(1.0F));
                indicator.setColors(getResources().getColor(R.color.colorPrimary));
                return indicator;
            }
        });
        indicator.setNavigator(commonNavigator);
        // Forwards the ViewPager's scroll and selection events to the indicator so both stay in
        // step.
        ViewPagerHelper.bind(indicator, viewPager);

        //设置ViewPager适配器
        adapter = new BaseFragmentAdapter<>(this);
        // Pages are added in the same order as the titles. Adding, removing or reordering a tab
        // means changing both lists together.
        adapter.addFragment(TaoBaoKeBalanceFragment.newInstance(1));
        adapter.addFragment(TaoBaoKeBalanceFragment.newInstance(2));
        adapter.addFragment(TaoBaoKeBalanceFragment.newInstance(3));
        adapter.addFragment(TaoBaoKeBalanceFragment.newInstance(4));
        viewPager.setAdapter(adapter);

        setOnClickListener(this::onHistoryClick, R.id.tv_history);
    }

    @Override
    protected void initData() {
        // If the extra is missing, the four amount views keep whatever text the layout gives them.
        TaoBaoKeBalanceInfo info = (TaoBaoKeBalanceInfo) getIntent().getSerializableExtra("data");
        if (info != null) {
            amountText.setText(MoneyFormatter.format(info.getTotal()));
            lastMonthCheckAmount.setText(MoneyFormatter.format(info.getLastMonthDetermineIncome()));
            monthCheckAmount.setText(MoneyFormatter.format(info.getMonthDetermineIncome()));
            toBeConfirmAmount.setText(MoneyFormatter.format(info.getWaitDetermineIncome()));
        }
    }

    private void onHelpClick(View view) {
        // Opens the help article through H5Activity.
        H5Activity.start(this, "https://mp.weixin.qq.com/s/MQQlzBv57e4GPLjvigbbCw");
    }

    private void onHistoryClick(View view) {
        // Opens the history screen with no extras.
        startActivity(TaoBaoKeBalanceHistoryActivity.class);
    }
}
