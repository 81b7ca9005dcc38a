/*
 * Shows the user's orders in four tabbed pages, with a tab indicator, a dismissible hint banner
 * and a status filter popup. initIndicator and initPages build the tab titles and their fragments
 * in the same order, and ViewPagerHelper keeps the indicator and the pager in step. Tapping the
 * title opens the popup. A chosen filter is stored in selectedFilterIndex and statusType, and then
 * announced with an EventBus event. Closing the hint saves a flag so the banner stays hidden on
 * later visits.
 */
package com.hjq.demo.ui.activity;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.SizeUtils;
import com.hjq.base.BaseFragmentAdapter;
import com.hjq.demo.R;
import com.hjq.demo.common.AppActivity;
import com.hjq.demo.other.event.TaoBaoKeMineOrderFilterEvent;
import com.hjq.demo.ui.fragment.TaoBaoKeMineOrderFragment;
import com.hjq.demo.widget.popwindow.TaoBaoKeMineOrderFilterPopWindow;

import java.util.ArrayList;
import java.util.List;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.ViewPagerHelper;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.ClipPagerTitleView;

import org.greenrobot.eventbus.EventBus;

/**
 * 淘宝客-我的-订单
 */
public final class TaoBaoKeMineOrderActivity extends AppActivity implements View.OnClickListener {
    private TextView titleView;
    private LinearLayout hintLayout;
    private ImageView hintCloseView;
    private MagicIndicator magicIndicator;
    private ViewPager viewPager;

    private BaseFragmentAdapter<TaoBaoKeMineOrderFragment> pageAdapter;

    /**
     * Created on the first title tap and reused after that, so its listener and layout settings
     * are set only once.
     */
    private TaoBaoKeMineOrderFilterPopWindow filterPopWindow;
    /**
     * -1 until the user picks a filter from the popup.
     */
    private int selectedFilterIndex=-1;
    /**
     * null means no status filter; otherwise it holds "0" to "3", as mapped from the popup's type.
     */
    private String statusType;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_taobaoke_mine_order;
    }

    @Override
    protected void initView() {
        titleView=findViewById(R.id.tv_title);
        titleView.setOnClickListener(this);
        hintLayout=findViewById(R.id.ll_hint);
        hintCloseView=findViewById(R.id.iv_hint_close);

        // The banner shows unless the stored flag is false; the flag is written only when the hint
        // is closed.
        if (SPUtils.getInstance().getBoolean("isTaoBaoKeMineOrderHintShow", true)) {
            hintLayout.setVisibility(View.VISIBLE);
        } else {
            hintLayout.setVisibility(View.GONE);
        }
        hintCloseView.setOnClickListener(this);

        magicIndicator=findViewById(R.id.mi);
        viewPager=findViewById(R.id.vp);

        initIndicator();
        initPages();
    }

    @Override
    protected void initData() {

    }

    /**
     * Page order must match the titles in initIndicator, because a tab's index is used directly as
     * the pager position.
     */
    private void initPages() {
        pageAdapter=new BaseFragmentAdapter <> (this);
        pageAdapter.addFragment(TaoBaoKeMineOrderFragment.newInstance("all"));
        pageAdapter.addFragment(TaoBaoKeMineOrderFragment.newInstance("no_handle"));
        pageAdapter.addFragment(TaoBaoKeMineOrderFragment.newInstance("finish"));
        pageAdapter.addFragment(TaoBaoKeMineOrderFragment.newInstance("cancel"));
        viewPager.setAdapter(pageAdapter);
    }

    private void initIndicator() {
        final List<String> titles=new ArrayList<> ();
        titles.add("所有订单");
        titles.add("即将到账");
        titles.add("已到账");
        titles.add("已失效");
        CommonNavigator commonNavigator=new CommonNavigator(this);
        // Adjust mode spreads the four titles evenly across the indicator's width.
        commonNavigator.setAdjustMode(true);
        commonNavigator.setAdapter(new CommonNavigatorAdapter () {

            @Override
            public int getCount() {
                return titles.size();
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                ClipPagerTitleView clipPagerTitleView=new ClipPagerTitleView(context);
                clipPagerTitleView.setText(titles.get(index));
                clipPagerTitleView.setTextSize(SizeUtils.dp2px(14));
                clipPagerTitleView.setTextColor(getResources().getColor(R.color.textColorBlack));
                clipPagerTitleView.setClipColor(getResources().getColor(R.color.colorPrimary));
                // A tap only moves the pager; the indicator then follows through the binding made
                // in ViewPagerHelper.bind.
                clipPagerTitleView.setOnClickListener(view -> selectPage(index, view));
                return clipPagerTitleView;
            }

            private void selectPage(int index, View view) {
                viewPager.setCurrentItem(index);
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator indicator=new LinePagerIndicator(context);
                indicator.setMode(LinePagerIndicator.MODE_EXACTLY);
                indicator.setLineWidth(SizeUtils.dp2px(30));
                indicator.setColors(getResources().getColor(R.color.colorPrimary));
                return indicator;
            }
        });
        magicIndicator.setNavigator(commonNavigator);
        ViewPagerHelper.bind(magicIndicator, viewPager);
    }

    @Override
    public void onClick(View v) {
        if (v==titleView) {
            showFilterPopWindow();
        } else if (v==hintCloseView) {
            hintLayout.setVisibility(View.GONE);
            // Persists the dismissal so later visits start with the hint hidden.
            SPUtils.getInstance().put("isTaoBaoKeMineOrderHintShow", false);
        }
    }

    private void showFilterPopWindow() {
        // Only the first call builds the popup; later calls just show the existing one again,
        // anchored to the title.
        if (filterPopWindow==null) {
            filterPopWindow=new TaoBaoKeMineOrderFilterPopWindow(this, new TaoBaoKeMineOrderFilterPopWindow.OnFilterSelectedListener () {
                @Override
                public void onFilterSelected(int index, int mType, String title) {
                    selectedFilterIndex=index;
                    // Types -1 to 3 map to null or "0" to "3"; any other type leaves the previous
                    // statusType in place while the index and title still change.
                    switch (mType) {
                        case -1:
                            statusType=null;
                            break;
                        case 0:
                            statusType="0";
                            break;
                        case 1:
                            statusType="1";
                            break;
                        case 2:
                            statusType="2";
                            break;
                        case 3:
                            statusType="3";
                            break;
                    }
                    // 通知筛选条件发生变化
                    EventBus.getDefault().post(new TaoBaoKeMineOrderFilterEvent ());

                    titleView.setText(title);
                }
            });
            filterPopWindow.setAlignBackground(true).setPopupGravity(Gravity.TOP);
        }
        // Anchored to the title view, with its gravity set to the top when the popup was built.
        filterPopWindow.showPopupWindow(titleView);
    }

    public int getSelectedFilterIndex() {
        return selectedFilterIndex;
    }

    public String getStatusType() {
        return statusType;
    }
}
