/*
 * Builds a statistics screen for one cashbook or for several, with two families of charts: income,
 * expense and balance charts for normal books, and platform amount, count and account charts for
 * brush books. The intent extras and the results of the filter and time screens set a shared query
 * state: date type, label, custom range, selected book ids, and the all and only-brush flags. The
 * usual path is updateDateTitle, then updateChartVisibility, then loadReport. loadReport requests
 * one ReportEntity and passes it to the pager fragments and to the line charts drawn in place.
 * updateDateTitle must run before loadReport, because it is the only place that parses a custom
 * range into beginDate and endDate.
 */
package com.hjq.demo.ui.activity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.NetworkUtils;
import com.blankj.utilcode.util.TimeUtils;
import com.blankj.utilcode.util.SizeUtils;
import com.github.mikephil.charting.formatter.IFillFormatter;
import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.formatter.ValueFormatter;
import com.github.mikephil.charting.interfaces.dataprovider.LineDataProvider;
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;
import com.github.mikephil.charting.utils.Utils;
import com.hjq.base.BaseActivity;
import com.hjq.demo.R;
import com.hjq.demo.common.MyActivity;
import com.hjq.demo.entity.AccountBookItem;
import com.hjq.demo.entity.AccountBookList;
import com.hjq.demo.entity.ReportEntity;
import com.hjq.demo.enums.CashBookTypeEnum;
import com.hjq.demo.helper.CashbookDatabase;
import com.hjq.demo.helper.DateHelper;
import com.hjq.demo.helper.QuarterUtils;
import com.hjq.demo.model.api.CashbookApi;
import com.hjq.demo.model.api.ReportService;
import com.hjq.demo.model.callback.SingleApiObserver;
import com.hjq.demo.model.lifecycle.RxLifecycleUtils;
import com.hjq.demo.model.params.ReportParams;
import com.hjq.demo.other.UserPrefs;
import com.hjq.demo.other.event.RecordUpdateEvent;
import com.hjq.demo.ui.fragment.ChartAccountFragment;
import com.hjq.demo.ui.fragment.ChartBalanceFragment;
import com.hjq.demo.ui.fragment.ChartBrushFragment;
import com.hjq.demo.ui.fragment.ChartBudgetFragment;
import com.hjq.demo.ui.fragment.ChartFragment;
import com.hjq.demo.widget.YMarkerView;
import com.hjq.widget.view.SmartTextView;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.List;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.ClipPagerTitleView;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 记录详情的图表页面。
 */
public final class RecordDetailChartActivity extends MyActivity {

   /**
    * 已选中的账本
    */
   private ArrayList<Integer> cashbookIds = new ArrayList<>();
   /**
    * Every book the user can pick in the filter screen, each carrying a selected flag.
    * loadCashbooks appends to it, and a filter result replaces it whole. loadReport compares its
    * size with cashbookIds to tell whether all books are chosen.
    */
   private ArrayList<AccountBookItem> cashbookItems = new ArrayList<>();
   /**
    * 查询时间
    */
   private String dateType = "month";
   /**
    * The label shown for the date choice. For "custom" it must hold the range text "start - end"
    * that updateDateTitle splits into beginDate and endDate.
    */
   private String dateName = "本月";
   /**
    * Epoch milliseconds for the start of a custom range. Only updateDateTitle sets it, and only
    * for "custom". Any other date type leaves the last custom value in place, which is still
    * passed to the detail screens.
    */
   private long beginDate;
   /**
    * Epoch milliseconds for 23:59:59 of the last day in a custom range. It is set and kept alive
    * under the same rule as beginDate.
    */
   private long endDate;
   /**
    * 全部账本是否选中
    */
   private boolean allCashbookChecked;
   /**
    * 是否加载所有账本的报表数据
    */
   private boolean allCashbook;
   /**
    * 是否仅仅加载刷单类报表数据
    */
   private boolean onlyBrush;

   /**
    * Each MagicIndicator is wired to the ViewPager below it through a CommonNavigator and a
    * page-change listener set up in that pager's init method.
    */
   @BindView(R.id.mi_chart)
   MagicIndicator magicIndicator;

   @BindView(R.id.mi_chart2)
   MagicIndicator magicIndicator2;

   @BindView(R.id.vp_chart)
   ViewPager mViewPager;

   @BindView(R.id.vp_chart2)
   ViewPager mViewPager2;

   @BindView(R.id.vp_chart_situation)
   ViewPager mVpSituation;
   @BindView(R.id.mi_chart_situation)
   MagicIndicator miSituation;

   /**
    * The four line charts are drawn in place by the render methods rather than by fragments. Their
    * shared settings are applied again on every render, but the dataset style is set only on the
    * first one.
    */
   @BindView(R.id.line_chart_pay)
   LineChart mLinePayChart;
   @BindView(R.id.line_chart_income)
   LineChart mLineIncomeChart;
   @BindView(R.id.line_chart_balance)
   LineChart mLineBalanceChart;
   @BindView(R.id.line_chart_brush_income)
   LineChart mLineBrushIncomeChart;

   /**
    * Remark texts under the line charts, filled from the report's aggregate remarks while the
    * points are built.
    */
   @BindView(R.id.tv_line_chart_income)
   SmartTextView mTvLineIncomeChart;
   @BindView(R.id.tv_line_chart1)
   SmartTextView mTvLinePayChart;
   @BindView(R.id.tv_line_chart2)
   SmartTextView mTvLineBalanceChart;
   @BindView(R.id.tv_line_chart_brush_income)
   SmartTextView mTvLineBrushIncomeChart;

   @BindView(R.id.tv_record_chart_title)
   TextView mTvTitle;
   @BindView(R.id.iv_fragment_record_chart_filter)
   ImageView mIvFilter;

   /**
    * Container sections that updateChartVisibility shows or hides as whole blocks. The report
    * callbacks then switch the line-chart and account blocks again, based on what data came back.
    */
   @BindView(R.id.ll_chart_normal_pay)
   LinearLayout mLlNormalPay;
   @BindView(R.id.ll_chart_normal_income)
   LinearLayout mLlNormalIncome;
   @BindView(R.id.ll_chart_normal_situation)
   LinearLayout mLlNormalSituation;


   @BindView(R.id.ll_chart_normal_income_line)
   LinearLayout mLlLineNormalIncome;
   @BindView(R.id.ll_chart_normal_balance)
   LinearLayout mLlLineNormalBalance;
   @BindView(R.id.ll_chart_normal_pay_line)
   LinearLayout mLlLineNormalPay;

   @BindView(R.id.ll_chart_brush_number)
   LinearLayout mLlBrushNumber;
   @BindView(R.id.ll_chart_brush_amount)
   LinearLayout mLlBrushAmount;
   @BindView(R.id.ll_chart_brush_account)
   LinearLayout mLlBrushAccount;
   @BindView(R.id.ll_chart_brush_income_line)
   LinearLayout mLlBrushIncome;

   /**
    * Expense tab fragments, kept as fields so that requestNormalReport can call setReport on each
    * one directly, outside the adapter.
    */
   ChartFragment bigCategoryPayChart;
   ChartFragment smallCategoryPayChart;
   ChartFragment accountPayChart;
   ChartFragment memberPayChart;

   /**
    * Income tab fragments. Their newInstance arguments 5 to 7 continue on from the expense ones, 1
    * to 4.
    */
   ChartFragment categoryIncomeChart;
   ChartFragment accountIncomeChart;
   ChartFragment memberIncomeChart;

   /**
    * The two pages of the situation pager. The balance page is given the report, while the budget
    * page only gets lazyLoad after each normal report.
    */
   ChartBalanceFragment balanceFragment;
   ChartBudgetFragment budgetFragment;

   /**
    * Brush chart fragments built with codes 10 to 13. The amount pager holds 10 and 11, and the
    * number pager holds 13 and 12.
    */
   ChartBrushFragment brushIncomeAmountChart;
   ChartBrushFragment brushPayAmountChart;
   ChartBrushFragment brushPlatformNumChart;
   ChartBrushFragment brushTaskNumChart;

   @BindView(R.id.vp_chart_brush_amount)
   ViewPager mVpBrushAmount;
   @BindView(R.id.vp_chart_brush_number)
   ViewPager mVpBrushNumber;
   @BindView(R.id.vp_chart_brush_account)
   ViewPager mVpBrushAccount;
   @BindView(R.id.mi_chart_brush_amount)
   MagicIndicator miBrushAmount;
   @BindView(R.id.mi_chart_brush_number)
   MagicIndicator miBrushNumber;
   @BindView(R.id.mi_chart_brush_account)
   MagicIndicator miBrushAccount;

   /**
    * The five fixed adapters are made once in the init methods. brushAccountPagerAdapter is made
    * again on every brush report, because its pages depend on the report.
    */
   FragmentStatePagerAdapter payPagerAdapter;
   FragmentStatePagerAdapter incomePagerAdapter;
   FragmentStatePagerAdapter situationPagerAdapter;
   FragmentStatePagerAdapter brushAmountPagerAdapter;
   FragmentStatePagerAdapter brushNumberPagerAdapter;
   FragmentStatePagerAdapter brushAccountPagerAdapter;

   /**
    * Read once when the activity object is created. The lastMonth and lastYear titles are worked
    * out from these fields, not from the clock at the time of the update.
    */
   private int currentYear = Calendar.getInstance().get(Calendar.YEAR);
   /**
    * Calendar.MONTH counts from 0, so the +1 gives 1 to 12, which the lastMonth title code
    * expects.
    */
   private int currentMonth = Calendar.getInstance().get(Calendar.MONTH) + 1;


   //普通账本请求的报表类型
   private String[] normalReportTypes = new String[]{"smallCategoryIncome", "smallCategoryPay",
           "bigCategoryPay", "bigCategoryIncome", "memberIncome",
           "memberPay", "accountPay", "accountIncome", "monthPay", "monthIncome", "monthBalance",
           "incomeAndPay"};
   //刷单账本请求的报表类型
   private String[] brushReportTypes = new String[]{"platformPay", "platformIncome",
           "platformMonthIncome", "taskOrderNum", "platformOrderNum"};

   /**
    * Tab titles for each navigator, one entry per page. Each navigator's getCount reads its list's
    * size, so a title list and its fragment list must stay the same length.
    */
   private List<String> payTitles = new ArrayList<>();
   private List<String> incomeTitles = new ArrayList<>();
   private List<String> situationTitles = new ArrayList<>();
   private List<String> brushAmountTitles = new ArrayList<>();
   private List<String> brushNumberTitles = new ArrayList<>();
   private List<String> accountTitles = new ArrayList<>();

   /**
    * Account fragments rebuilt from the task order items of each brush report. The account adapter
    * reads this list directly, so it is cleared and refilled in place.
    */
   ArrayList<ChartAccountFragment> accountFragments = new ArrayList<>();

   @Override
   protected int getLayoutId() {
      return R.layout.activity_record_detail_chart;
   }

   @Override
   protected void initView() {
      // The "isAllCashbook" extra chooses between reporting on the current book from UserPrefs and
      // reporting over the whole book set, with the filter icon shown.
      allCashbook = getIntent().getBooleanExtra("isAllCashbook", false);
      onlyBrush = getIntent().getBooleanExtra("isOnlyBrush", false);
      // A missing or empty "date" extra falls back to "month", so dateType is never null at
      // startup.
      dateType = TextUtils.isEmpty(getIntent().getStringExtra("date")) ? "month" :
                 getIntent().getStringExtra("date");
      if (!allCashbook) {
         // Only single-book mode reads the label from the intent. All-book mode keeps the "本月"
         // default unless a date type has its own title.
         dateName = getIntent().getStringExtra("dateName");
      }
      // The title must be set before any report request, since this call also turns a custom
      // dateName into beginDate and endDate.
      updateDateTitle(dateType, dateName);

      // All five fixed pagers are built here, before any data arrives. Later reports only call
      // setReport on fragments that already exist.
      initExpensePager();

      initIncomePager();

      initSituationPager();

      initBrushAmountPager();

      initBrushNumberPager();

      // Starts filling cashbookItems for the filter screen. The first report request does not wait
      // for this list.
      loadCashbooks();

   }

   /**
    * Books come from CashbookApi when NetworkUtils.isConnected() is true and from CashbookDatabase
    * otherwise. Every book is marked selected, so the first request treats all books as chosen.
    * Items are appended, not replaced, and a failed request leaves the list unchanged.
    */
   private void loadCashbooks() {
      // Online, the list comes from the server asynchronously. Offline, it is read from the local
      // database before this method returns.
      if (NetworkUtils.isConnected()) {
         // bindUntilDestroy ties the subscription to this activity, so the callback is dropped
         // once the activity is destroyed.
         CashbookApi.getCashbookList().as(RxLifecycleUtils.bindUntilDestroy(this)).subscribe(
           new SingleApiObserver<AccountBookList>() {
              @Override
              public void onSuccess(AccountBookList data) {
                 bindAccountBooks(data);
              }

              // A failed book request leaves cashbookItems as it was, so the filter screen may
              // open with fewer books or none.
              @Override
              public void onFailure(String msg) {

              }

              // Marks each server book as selected before appending it, matching the offline path.
              public void bindAccountBooks(AccountBookList cashbook) {
                 for (AccountBookItem item : cashbook.getAppersList()) {
                    item.setSelect(true);
                 }
                 cashbookItems.addAll(cashbook.getAppersList());
              }
           });
         return;
      }
      // The offline path gives the same result as the online one: every stored book is appended
      // with its selected flag set to true.
      List<AccountBookItem> cashbookList = CashbookDatabase.listCashbooks();
      for (AccountBookItem item : cashbookList) {
         item.setSelect(true);
      }
      cashbookItems.addAll(cashbookList);
   }

   /**
    * Read-only access to the current query state. The values change after each filter or time
    * result, so they should be read again rather than cached.
    */
   public String getDateType() {
      return dateType;
   }


   public long getBeginDate() {
      return beginDate;
   }

   public long getEndDate() {
      return endDate;
   }

   public String getDateName() {
      return dateName;
   }

   public ArrayList<Integer> getCashbookIds() {
      return cashbookIds;
   }

   public boolean isAllCashbook() {
      return allCashbook;
   }

   /**
    * Sets up the two-page situation pager with the balance and budget fragments, plus its
    * indicator. It runs once from initView.
    */
   private void initSituationPager() {
      situationTitles.add("结余概况");
      situationTitles.add("当月预算");
      List<Fragment> fragments = new ArrayList<>();
      // Both fragments are created here and also kept in fields, so that the report callback can
      // reach them whatever page is showing.
      balanceFragment = ChartBalanceFragment.createImmersionBar();
      budgetFragment = ChartBudgetFragment.createImmersionBar();
      fragments.add(balanceFragment);
      fragments.add(budgetFragment);
      situationPagerAdapter = new FragmentStatePagerAdapter(
        getSupportFragmentManager()) {
         @NonNull
         @Override
         public Fragment getItem(int i) {
            return fragments.get(i);
         }

         @Override
         public int getCount() {
            return fragments.size();
         }

         @NonNull
         @Override
         public Object instantiateItem(@NonNull ViewGroup container, int position) {
            return super.instantiateItem(container, position);
         }

         // Returning POSITION_NONE makes the adapter destroy and rebuild every page whenever
         // notifyDataSetChanged is called, instead of keeping existing fragments.
         @Override
         public int getItemPosition(Object object) {   //废弃之前的老的Fragment，加载所有新的Fragment
            return POSITION_NONE;
         }

      };
      mVpSituation.setAdapter(situationPagerAdapter);
      // The limit equals the page count, so every page stays attached and no fragment is torn down
      // when the user swipes away from it.
      mVpSituation.setOffscreenPageLimit(fragments.size());

      CommonNavigator commonNavigator = new CommonNavigator(this);
      // Adjust mode spreads the two titles evenly over the indicator's width.
      commonNavigator.setAdjustMode(true);
      commonNavigator.setAdapter(new CommonNavigatorAdapter() {
         @Override
         public int getCount() {
            return situationTitles == null ? 0 : situationTitles.size();
         }

         @Override
         public IPagerTitleView getTitleView(final Context context, final int index) {
            ClipPagerTitleView simplePagerTitleView = new ClipPagerTitleView(context);
            simplePagerTitleView.setText(situationTitles.get(index));
            // The dp value is converted to pixels before it is passed as the text size.
            simplePagerTitleView.setTextSize(SizeUtils.dp2px(13f));
            simplePagerTitleView.setTextColor(getResources().getColor(R.color.color_C4C7CC));
            simplePagerTitleView.setClipColor(getResources().getColor(R.color.textColorBlack));
            // A title tap moves the pager. The listener added below carries pager movement back to
            // the indicator, so the two stay in step in both directions.
            simplePagerTitleView.setOnClickListener(view -> selectPage(index, view));
            return simplePagerTitleView;
         }

         private void selectPage(int index, View view) {
            mVpSituation.setCurrentItem(index);
         }

         @Override
         public IPagerIndicator getIndicator(Context context) {
            LinePagerIndicator indicator = new LinePagerIndicator(context);
            indicator.setMode(LinePagerIndicator.MODE_EXACTLY);
            indicator.setLineWidth(SizeUtils.dp2px(20f));
            indicator.setYOffset(SizeUtils.dp2px(4f));
            indicator.setRoundRadius(SizeUtils.dp2px(1f));
            indicator.setColors(getResources().getColor(R.color.colorPrimary));
            return indicator;
         }
      });

      miSituation.setNavigator(commonNavigator);
      // Forwards all three pager callbacks so the indicator's line tracks both finished and
      // partial swipes.
      mVpSituation.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
         @Override
         public void onPageScrolled(int i, float v, int i1) {
            miSituation.onPageScrolled(i, v, i1);
         }

         @Override
         public void onPageSelected(int i) {
            miSituation.onPageSelected(i);
         }

         @Override
         public void onPageScrollStateChanged(int i) {
            miSituation.onPageScrollStateChanged(i);
         }
      });
   }

   /**
    * Sets up the three-page income pager and its indicator. The title order must match the
    * fragment order: category, account, member.
    */
   private void initIncomePager() {
      incomeTitles.add("类别收入");
      incomeTitles.add("账户收入");
      incomeTitles.add("成员收入");
      // The codes 5, 6 and 7 sent to newInstance are the only thing that tells the three income
      // fragments apart.
      categoryIncomeChart = ChartFragment.newInstance(5);
      accountIncomeChart = ChartFragment.newInstance(6);
      memberIncomeChart = ChartFragment.newInstance(7);
      List<Fragment> fragments = new ArrayList<>();
      fragments.add(categoryIncomeChart);
      fragments.add(accountIncomeChart);
      fragments.add(memberIncomeChart);
      incomePagerAdapter = new FragmentStatePagerAdapter(
        getSupportFragmentManager()) {
         @NonNull
         @Override
         public Fragment getItem(int i) {
            return fragments.get(i);
         }

         @Override
         public int getCount() {
            return fragments.size();
         }

         @NonNull
         @Override
         public Object instantiateItem(@NonNull ViewGroup container, int position) {
            return super.instantiateItem(container, position);
         }

         @Override
         public int getItemPosition(Object object) {   //废弃之前的老的Fragment，加载所有新的Fragment
            return POSITION_NONE;
         }

      };
      mViewPager2.setAdapter(incomePagerAdapter);
      mViewPager2.setOffscreenPageLimit(fragments.size());

      CommonNavigator commonNavigator = new CommonNavigator(this);
      commonNavigator.setAdjustMode(true);
      commonNavigator.setAdapter(new CommonNavigatorAdapter() {
         @Override
         public int getCount() {
            return incomeTitles == null ? 0 : incomeTitles.size();
         }

         @Override
         public IPagerTitleView getTitleView(final Context context, final int index) {
            ClipPagerTitleView simplePagerTitleView = new ClipPagerTitleView(context);
            simplePagerTitleView.setText(incomeTitles.get(index));
            simplePagerTitleView.setTextSize(SizeUtils.dp2px(13f));
            simplePagerTitleView.setTextColor(getResources().getColor(R.color.color_C4C7CC));
            simplePagerTitleView.setClipColor(getResources().getColor(R.color.textColorBlack));
            simplePagerTitleView.setOnClickListener(view -> selectPage(index, view));
            return simplePagerTitleView;
         }

         private void selectPage(int index, View view) {
            mViewPager2.setCurrentItem(index);
         }

         @Override
         public IPagerIndicator getIndicator(Context context) {
            LinePagerIndicator indicator = new LinePagerIndicator(context);
            indicator.setMode(LinePagerIndicator.MODE_EXACTLY);
            indicator.setLineWidth(SizeUtils.dp2px(20f));
            indicator.setYOffset(SizeUtils.dp2px(4f));
            indicator.setRoundRadius(SizeUtils.dp2px(1f));
            indicator.setColors(getResources().getColor(R.color.colorPrimary));
            return indicator;
         }
      });

      magicIndicator2.setNavigator(commonNavigator);
      mViewPager2.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
         @Override
         public void onPageScrolled(int i, float v, int i1) {
            magicIndicator2.onPageScrolled(i, v, i1);
         }

         @Override
         public void onPageSelected(int i) {
            magicIndicator2.onPageSelected(i);
         }

         @Override
         public void onPageScrollStateChanged(int i) {
            magicIndicator2.onPageScrollStateChanged(i);
         }
      });
   }

   /**
    * Sets up the four-page expense pager and its indicator. Titles and fragments are added in the
    * same order: big category, small category, account, member.
    */
   private void initExpensePager() {
      payTitles.add("大类支出");
      payTitles.add("小类支出");
      payTitles.add("账户支出");
      payTitles.add("成员支出");
      List<Fragment> fragments = new ArrayList<>();
      // The codes 1 to 4 sent to newInstance are the only thing that tells the four expense
      // fragments apart.
      bigCategoryPayChart = ChartFragment.newInstance(1);
      smallCategoryPayChart = ChartFragment.newInstance(2);
      accountPayChart = ChartFragment.newInstance(3);
      memberPayChart = ChartFragment.newInstance(4);
      fragments.add(bigCategoryPayChart);
      fragments.add(smallCategoryPayChart);
      fragments.add(accountPayChart);
      fragments.add(memberPayChart);
      payPagerAdapter = new FragmentStatePagerAdapter(
        getSupportFragmentManager()) {
         @NonNull
         @Override
         public Fragment getItem(int i) {
            return fragments.get(i);
         }

         @Override
         public int getCount() {
            return fragments.size();
         }

         @NonNull
         @Override
         public Object instantiateItem(@NonNull ViewGroup container, int position) {
            return super.instantiateItem(container, position);
         }

         @Override
         public int getItemPosition(Object object) {   //废弃之前的老的Fragment，加载所有新的Fragment
            return POSITION_NONE;
         }

      };
      mViewPager.setAdapter(payPagerAdapter);
      mViewPager.setOffscreenPageLimit(fragments.size());

      CommonNavigator commonNavigator = new CommonNavigator(this);
      commonNavigator.setAdjustMode(true);
      commonNavigator.setAdapter(new CommonNavigatorAdapter() {
         @Override
         public int getCount() {
            return payTitles == null ? 0 : payTitles.size();
         }

         @Override
         public IPagerTitleView getTitleView(final Context context, final int index) {
            ClipPagerTitleView simplePagerTitleView = new ClipPagerTitleView(context);
            simplePagerTitleView.setText(payTitles.get(index));
            simplePagerTitleView.setTextSize(SizeUtils.dp2px(13f));
            simplePagerTitleView.setTextColor(getResources().getColor(R.color.color_C4C7CC));
            simplePagerTitleView.setClipColor(getResources().getColor(R.color.textColorBlack));
            simplePagerTitleView.setOnClickListener(view -> selectPage(index, view));
            return simplePagerTitleView;
         }

         private void selectPage(int index, View view) {
            mViewPager.setCurrentItem(index);
         }

         @Override
         public IPagerIndicator getIndicator(Context context) {
            LinePagerIndicator indicator = new LinePagerIndicator(context);
            indicator.setMode(LinePagerIndicator.MODE_EXACTLY);
            indicator.setLineWidth(SizeUtils.dp2px(20f));
            indicator.setYOffset(SizeUtils.dp2px(4f));
            indicator.setRoundRadius(SizeUtils.dp2px(1f));
            indicator.setColors(getResources().getColor(R.color.colorPrimary));
            return indicator;
         }
      });

      magicIndicator.setNavigator(commonNavigator);
      mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
         @Override
         public void onPageScrolled(int i, float v, int i1) {
            magicIndicator.onPageScrolled(i, v, i1);
         }

         @Override
         public void onPageSelected(int i) {
            magicIndicator.onPageSelected(i);
         }

         @Override
         public void onPageScrollStateChanged(int i) {
            magicIndicator.onPageScrollStateChanged(i);
         }
      });
   }

   /**
    * Rebuilds the brush account pager from scratch for each brush report, with one tab per task
    * type in getTaskOrderNum().getItemVos(). The caller has already checked that getTaskOrderNum()
    * is non-null and that its total count is not zero.
    */
   private void bindAccountReport(ReportEntity reportEntity) {
      //构建刷单账号amount的图表
      accountTitles.clear();
      accountFragments.clear();
      // The order of the items sets the tab order. For example, two items give two tabs, each
      // titled with its task type name followed by "账号", and each with its own fragment built from
      // that item's task type code.
      for (ReportEntity.taskOrderNum.ItemVosBean item : reportEntity.getTaskOrderNum().getItemVos()) {
         accountTitles.add(item.getTaskTypeName() + "账号");
         ChartAccountFragment f = ChartAccountFragment.newInstance(
           item.getTaskTypeCode());
         accountFragments.add(f);
      }
      // A new adapter is made each time because the number of pages changes from one report to the
      // next.
      brushAccountPagerAdapter = new FragmentStatePagerAdapter(
        getSupportFragmentManager()) {
         @NonNull
         @Override
         public Fragment getItem(int i) {
            return accountFragments.get(i);
         }

         @Override
         public int getCount() {
            return accountFragments.size();
         }

         @NonNull
         @Override
         public Object instantiateItem(@NonNull ViewGroup container, int position) {
            return super.instantiateItem(container, position);
         }

         @Override
         public int getItemPosition(Object object) {   //废弃之前的老的Fragment，加载所有新的Fragment
            return POSITION_NONE;
         }

      };
      mVpBrushAccount.setAdapter(brushAccountPagerAdapter);
      // The limit follows the current number of accounts, so every account page stays attached.
      mVpBrushAccount.setOffscreenPageLimit(accountFragments.size());

      CommonNavigator commonNavigator = new CommonNavigator(this);
      // Adjust mode is not turned on here, unlike the fixed pagers, since the number of titles
      // depends on the report.
      commonNavigator.setAdapter(new CommonNavigatorAdapter() {
         @Override
         public int getCount() {
            return accountTitles == null ? 0 : accountTitles.size();
         }

         @Override
         public IPagerTitleView getTitleView(final Context context, final int index) {
            ClipPagerTitleView simplePagerTitleView = new ClipPagerTitleView(context);
            simplePagerTitleView.setText(accountTitles.get(index));
            simplePagerTitleView.setTextSize(SizeUtils.dp2px(13f));
            simplePagerTitleView.setTextColor(getResources().getColor(R.color.color_C4C7CC));
            simplePagerTitleView.setClipColor(getResources().getColor(R.color.textColorBlack));
            simplePagerTitleView.setOnClickListener(view -> selectPage(index, view));
            return simplePagerTitleView;
         }

         private void selectPage(int index, View view) {
            mVpBrushAccount.setCurrentItem(index);
         }

         @Override
         public IPagerIndicator getIndicator(Context context) {
            LinePagerIndicator indicator = new LinePagerIndicator(context);
            indicator.setMode(LinePagerIndicator.MODE_EXACTLY);
            indicator.setLineWidth(SizeUtils.dp2px(20f));
            indicator.setYOffset(SizeUtils.dp2px(4f));
            indicator.setRoundRadius(SizeUtils.dp2px(1f));
            indicator.setColors(getResources().getColor(R.color.colorPrimary));
            return indicator;
         }
      });

      miBrushAccount.setNavigator(commonNavigator);
      // Clears earlier listeners first. Without this, each brush report would add another
      // forwarding listener, and every swipe would be forwarded several times.
      mVpBrushAccount.clearOnPageChangeListeners();
      mVpBrushAccount.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
         @Override
         public void onPageScrolled(int i, float v, int i1) {
            miBrushAccount.onPageScrolled(i, v, i1);
         }

         @Override
         public void onPageSelected(int i) {
            miBrushAccount.onPageSelected(i);
         }

         @Override
         public void onPageScrollStateChanged(int i) {
            miBrushAccount.onPageScrollStateChanged(i);
         }
      });
      // Each fragment is given the whole report, so the fragment decides which part belongs to its
      // task type code.
      for (ChartAccountFragment f : accountFragments) {
         f.setReport(reportEntity);
      }
   }

   /**
    * Sets up the platform-count and task-count pager. Its fragments are kept in fields so that the
    * brush report can be pushed to them.
    */
   private void initBrushNumberPager() {
      brushNumberTitles.add("平台数量");
      brushNumberTitles.add("任务数量");
      List<Fragment> fragments = new ArrayList<>();
      // The platform page is code 13 and the task page is code 12, so the pager order is the
      // reverse of the code order.
      brushPlatformNumChart = ChartBrushFragment.newInstance(13);
      brushTaskNumChart = ChartBrushFragment.newInstance(12);
      fragments.add(brushPlatformNumChart);
      fragments.add(brushTaskNumChart);
      brushNumberPagerAdapter = new FragmentStatePagerAdapter(
        getSupportFragmentManager()) {
         @NonNull
         @Override
         public Fragment getItem(int i) {
            return fragments.get(i);
         }

         @Override
         public int getCount() {
            return fragments.size();
         }

         @NonNull
         @Override
         public Object instantiateItem(@NonNull ViewGroup container, int position) {
            return super.instantiateItem(container, position);
         }

         @Override
         public int getItemPosition(Object object) {   //废弃之前的老的Fragment，加载所有新的Fragment
            return POSITION_NONE;
         }

      };
      mVpBrushNumber.setAdapter(brushNumberPagerAdapter);
      mVpBrushNumber.setOffscreenPageLimit(fragments.size());

      CommonNavigator commonNavigator = new CommonNavigator(this);
      commonNavigator.setAdjustMode(true);
      commonNavigator.setAdapter(new CommonNavigatorAdapter() {
         @Override
         public int getCount() {
            return brushNumberTitles == null ? 0 : brushNumberTitles.size();
         }

         @Override
         public IPagerTitleView getTitleView(final Context context, final int index) {
            ClipPagerTitleView simplePagerTitleView = new ClipPagerTitleView(context);
            simplePagerTitleView.setText(brushNumberTitles.get(index));
            simplePagerTitleView.setTextColor(getResources().getColor(R.color.color_C4C7CC));
            simplePagerTitleView.setClipColor(getResources().getColor(R.color.textColorBlack));
            // Uses sp2px at 14, not dp2px at 13 as in the normal pagers, so these titles follow
            // the user's font scale.
            simplePagerTitleView.setTextSize(SizeUtils.sp2px(14f));
            simplePagerTitleView.setOnClickListener(view -> selectPage(index, view));
            return simplePagerTitleView;
         }

         private void selectPage(int index, View view) {
            mVpBrushNumber.setCurrentItem(index);
         }

         @Override
         public IPagerIndicator getIndicator(Context context) {
            LinePagerIndicator indicator = new LinePagerIndicator(context);
            indicator.setMode(LinePagerIndicator.MODE_EXACTLY);
            indicator.setLineWidth(SizeUtils.dp2px(20f));
            indicator.setYOffset(SizeUtils.dp2px(4f));
            indicator.setRoundRadius(SizeUtils.dp2px(1f));
            indicator.setColors(getResources().getColor(R.color.colorPrimary));
            return indicator;
         }
      });

      miBrushNumber.setNavigator(commonNavigator);
      mVpBrushNumber.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
         @Override
         public void onPageScrolled(int i, float v, int i1) {
            miBrushNumber.onPageScrolled(i, v, i1);
         }

         @Override
         public void onPageSelected(int i) {
            miBrushNumber.onPageSelected(i);
         }

         @Override
         public void onPageScrollStateChanged(int i) {
            miBrushNumber.onPageScrollStateChanged(i);
         }
      });
   }

   /**
    * Sets up the brush amount pager with the principal-expense page first and the
    * commission-income page second, matching the titles.
    */
   private void initBrushAmountPager() {
      brushAmountTitles.add("本金支出");
      brushAmountTitles.add("佣金收入");
      List<Fragment> fragments = new ArrayList<>();
      // Codes 10 and 11 tell the pay and income amount fragments apart.
      brushPayAmountChart = ChartBrushFragment.newInstance(10);
      brushIncomeAmountChart = ChartBrushFragment.newInstance(11);
      fragments.add(brushPayAmountChart);
      fragments.add(brushIncomeAmountChart);
      brushAmountPagerAdapter = new FragmentStatePagerAdapter(
        getSupportFragmentManager()) {
         @NonNull
         @Override
         public Fragment getItem(int i) {
            return fragments.get(i);
         }

         @Override
         public int getCount() {
            return fragments.size();
         }

         @NonNull
         @Override
         public Object instantiateItem(@NonNull ViewGroup container, int position) {
            return super.instantiateItem(container, position);
         }

         @Override
         public int getItemPosition(Object object) {   //废弃之前的老的Fragment，加载所有新的Fragment
            return POSITION_NONE;
         }

      };
      mVpBrushAmount.setAdapter(brushAmountPagerAdapter);
      mVpBrushAmount.setOffscreenPageLimit(fragments.size());

      CommonNavigator commonNavigator = new CommonNavigator(this);
      commonNavigator.setAdjustMode(true);
      commonNavigator.setAdapter(new CommonNavigatorAdapter() {
         @Override
         public int getCount() {
            return brushAmountTitles == null ? 0 : brushAmountTitles.size();
         }

         @Override
         public IPagerTitleView getTitleView(final Context context, final int index) {
            ClipPagerTitleView simplePagerTitleView = new ClipPagerTitleView(context);
            simplePagerTitleView.setText(brushAmountTitles.get(index));
            simplePagerTitleView.setTextColor(getResources().getColor(R.color.color_C4C7CC));
            simplePagerTitleView.setClipColor(getResources().getColor(R.color.textColorBlack));
            simplePagerTitleView.setTextSize(SizeUtils.sp2px(14f));
            simplePagerTitleView.setOnClickListener(view -> selectPage(index, view));
            return simplePagerTitleView;
         }

         private void selectPage(int index, View view) {
            mVpBrushAmount.setCurrentItem(index);
         }

         @Override
         public IPagerIndicator getIndicator(Context context) {
            LinePagerIndicator indicator = new LinePagerIndicator(context);
            indicator.setMode(LinePagerIndicator.MODE_EXACTLY);
            indicator.setLineWidth(SizeUtils.dp2px(20f));
            indicator.setYOffset(SizeUtils.dp2px(4f));
            indicator.setRoundRadius(SizeUtils.dp2px(1f));
            indicator.setColors(getResources().getColor(R.color.colorPrimary));
            return indicator;
         }
      });

      miBrushAmount.setNavigator(commonNavigator);
      mVpBrushAmount.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
         @Override
         public void onPageScrolled(int i, float v, int i1) {
            miBrushAmount.onPageScrolled(i, v, i1);
         }

         @Override
         public void onPageSelected(int i) {
            miBrushAmount.onPageSelected(i);
         }

         @Override
         public void onPageScrollStateChanged(int i) {
            miBrushAmount.onPageScrollStateChanged(i);
         }
      });
   }

   /**
    * Re-entered after a time change and after a record update event. Each call resets section
    * visibility and then requests a new report.
    */
   @Override
   protected void initData() {
      updateChartVisibility();

      loadReport();
   }

   /**
    * Picks which family of sections to show. In single-book mode the current book's type decides,
    * and in all-book mode the onlyBrush flag decides. Either way, exactly one family is visible
    * and the other is hidden.
    */
   private void updateChartVisibility() {
      if (!allCashbook) {
         //查询单个账本
         mIvFilter.setVisibility(View.GONE);
         // The current book from UserPrefs decides here. Any type id other than the normal one is
         // treated as a brush book.
         if (UserPrefs.getInstance().getCurrentCashbook().getTypeId()
               == CashBookTypeEnum.TYPE_ACCOUNT_BOOK_NORMAL.getId()) {
            //普通账本
            mLlBrushAccount.setVisibility(View.GONE);
            mLlBrushNumber.setVisibility(View.GONE);
            mLlBrushIncome.setVisibility(View.GONE);
            mLlBrushAmount.setVisibility(View.GONE);

            mLlNormalPay.setVisibility(View.VISIBLE);
            mLlNormalIncome.setVisibility(View.VISIBLE);
            mLlLineNormalIncome.setVisibility(View.VISIBLE);
            mLlNormalSituation.setVisibility(View.VISIBLE);
            mLlLineNormalBalance.setVisibility(View.VISIBLE);
            mLlLineNormalPay.setVisibility(View.VISIBLE);
         } else {
            mLlBrushAccount.setVisibility(View.VISIBLE);
            mLlBrushNumber.setVisibility(View.VISIBLE);
            mLlBrushIncome.setVisibility(View.VISIBLE);
            mLlBrushAmount.setVisibility(View.VISIBLE);

            mLlNormalPay.setVisibility(View.GONE);
            mLlNormalIncome.setVisibility(View.GONE);
            mLlLineNormalIncome.setVisibility(View.GONE);
            mLlNormalSituation.setVisibility(View.GONE);
            mLlLineNormalBalance.setVisibility(View.GONE);
            mLlLineNormalPay.setVisibility(View.GONE);
         }
      } else {
         // The filter icon is only offered in all-book mode. That is the only way cashbookIds and
         // onlyBrush get changed.
         mIvFilter.setVisibility(View.VISIBLE);
         // onlyBrush comes from the intent at first and is later recomputed from each filter
         // result.
         if (!onlyBrush) {
            mLlBrushAccount.setVisibility(View.GONE);
            mLlBrushNumber.setVisibility(View.GONE);
            mLlBrushIncome.setVisibility(View.GONE);
            mLlBrushAmount.setVisibility(View.GONE);

            mLlNormalPay.setVisibility(View.VISIBLE);
            mLlNormalIncome.setVisibility(View.VISIBLE);
            mLlLineNormalIncome.setVisibility(View.VISIBLE);
            mLlNormalSituation.setVisibility(View.VISIBLE);
            mLlLineNormalBalance.setVisibility(View.VISIBLE);
            mLlLineNormalPay.setVisibility(View.VISIBLE);
         } else {
            mLlBrushAccount.setVisibility(View.VISIBLE);
            mLlBrushNumber.setVisibility(View.VISIBLE);
            mLlBrushIncome.setVisibility(View.VISIBLE);
            mLlBrushAmount.setVisibility(View.VISIBLE);

            mLlNormalPay.setVisibility(View.GONE);
            mLlNormalIncome.setVisibility(View.GONE);
            mLlLineNormalIncome.setVisibility(View.GONE);
            mLlNormalSituation.setVisibility(View.GONE);
            mLlLineNormalBalance.setVisibility(View.GONE);
            mLlLineNormalPay.setVisibility(View.GONE);
         }
      }
   }

   /**
    * When NetworkUtils.isConnected() is false, the error state is shown and no request is made.
    */
   private void loadReport() {
      // A request needs the network, so offline this method shows the error state and stops.
      if (!NetworkUtils.isConnected()) {
         showError();
         return;
      }
      // 获取参数
      ReportParams params = new ReportParams();
      if (allCashbook) {
         // No id list is sent when nothing is selected or when every book is selected. For
         // example, with 3 books, picking 2 sends both ids, while picking 0 or 3 sends no list.
         if (!(cashbookIds.size() == 0 || cashbookIds.size() == cashbookItems.size())) {
            //如果用户没有选择，则不用传该值。
            params.setCashbookIdList(cashbookIds);
         }
      } else {
         //请求当前账本的报表数据
         ArrayList<Integer> currentCashbook = new ArrayList<>();
         // Single-book mode always sends a one-element list holding the current book's id,
         // whatever cashbookIds holds.
         currentCashbook.add(UserPrefs.getInstance().getCurrentCashbook().getId());
         params.setCashbookIdList(currentCashbook);
      }
      // Every request carries the date type, so the server works out the range for all types
      // except custom.
      params.setDateType(dateType);
      // Only "custom" sends explicit bounds. These must have been parsed by updateDateTitle before
      // this point.
      if (dateType.equals("custom")) {
         params.setBeginDate(beginDate);
         params.setEndDate(endDate);
      }
      // Which request to send follows the same rule as updateChartVisibility, so the data that
      // comes back fits the sections shown.
      if (allCashbook) {
         params.setIsAll(1);
         //全部账本
         if (!onlyBrush) {
            requestNormalReport(params);
         } else {
            requestBrushReport(params);
         }
      } else {
         // Uses the same type test as updateChartVisibility for a single book.
         if (UserPrefs.getInstance().getCurrentCashbook().getTypeId()
               == CashBookTypeEnum.TYPE_ACCOUNT_BOOK_NORMAL.getId()) {
            requestNormalReport(params);
         } else {
            requestBrushReport(params);
         }
      }

   }

   /**
    * Requests the brush report types from ReportService.getReportDetail, a different endpoint from
    * the normal report, and fills the brush fragments and charts from the result.
    */
   private void requestBrushReport(ReportParams params) {
      // Replaces any type list already set on these params with the five brush report types.
      params.setReportTypeList(Arrays.asList(brushReportTypes));
      // Failure shows the error state, and a null result shows the empty state.
      ReportService.getReportDetail(params).as(RxLifecycleUtils.bindUntilDestroy(this))
                   .subscribe(new SingleApiObserver<ReportEntity>() {
                      @Override
                      public void onSuccess(ReportEntity data) {
                         onReportLoaded(data);
                      }

                      @Override
                      public void onFailure(String msg) {
                         showError();
                      }

                      public void onReportLoaded(ReportEntity reportEntity) {
                         // A null body counts as no data, not as an error.
                         if (reportEntity == null) {
                            showEmpty();
                            return;
                         }
                         // The empty state is shown only when all four sections are present and
                         // empty. If any one of them is null, the test fails and the fragments
                         // still get the report.
                         if (reportEntity.getTaskOrderNum() != null
                               && reportEntity.getTaskOrderNum().getItemVos().isEmpty()
                               && reportEntity.getPlatformOrderNum() != null
                               && reportEntity.getPlatformOrderNum().getItemVos().isEmpty()
                               && reportEntity.getPlatformPay() != null
                               && reportEntity.getPlatformPay().getPayItemList().isEmpty()
                               && reportEntity.getPlatformIncome() != null
                               && reportEntity.getPlatformIncome().getIncomeItemList().isEmpty()) {
                            showEmpty();
                            return;
                         }
                         // All four brush fragments get the same report. Each one is told apart
                         // only by its newInstance code.
                         brushPayAmountChart.setReport(reportEntity);
                         brushIncomeAmountChart.setReport(reportEntity);
                         brushPlatformNumChart.setReport(reportEntity);
                         brushTaskNumChart.setReport(reportEntity);

                         //构建当月佣金收入的图表
                         if (reportEntity.getMonthAggregate() == null
                               || reportEntity.getMonthAggregate().getItemVos() == null
                               || reportEntity.getMonthAggregate().getItemVos().isEmpty()) {
                            // The commission line chart is hidden when the month aggregate or its
                            // items are missing or empty. This overrides the visibility set
                            // earlier by updateChartVisibility.
                            mLlBrushIncome.setVisibility(View.GONE);
                         } else {
                            mLlBrushIncome.setVisibility(View.VISIBLE);
                            renderBrushIncomeChart(reportEntity);
                         }

                         //构建刷单账号amount的图表
                         if (reportEntity.getTaskOrderNum() == null || reportEntity.getTaskOrderNum()
                                                                                   .getTotalNum() == 0) {
                            mLlBrushAccount.setVisibility(View.GONE);
                         } else {
                            // The account section appears only when getTotalNum() is non-zero, and
                            // only then is the account pager rebuilt.
                            mLlBrushAccount.setVisibility(View.VISIBLE);
                            bindAccountReport(reportEntity);
                         }
                         // The loaded state is shown only after every section has been filled or
                         // hidden.
                         showComplete();
                      }
                   });
   }

   /**
    * Requests the normal report types from ReportService.getReport and fills the expense, income
    * and situation fragments plus the three monthly line charts.
    */
   private void requestNormalReport(ReportParams params) {
      // Replaces any type list already set on these params with the twelve normal report types.
      params.setReportTypeList(Arrays.asList(normalReportTypes));
      // The normal and brush requests share one ReportParams layout and differ only in the type
      // list and the endpoint.
      ReportService.getReport(params).as(RxLifecycleUtils.bindUntilDestroy(this))
                   .subscribe(new SingleApiObserver<ReportEntity>() {
                      @Override
                      public void onSuccess(ReportEntity data) {
                         onReportLoaded(data);
                      }

                      @Override
                      public void onFailure(String msg) {
                         showError();
                      }

                      public void onReportLoaded(ReportEntity reportEntity) {
                         if (reportEntity == null) {
                            showEmpty();
                            return;
                         }
                         // The empty state is shown only when all eight pay and income sections
                         // are present and empty. If any of them is null, the report still goes to
                         // the charts.
                         if (reportEntity.getSmallCategoryPay() != null
                               && reportEntity.getSmallCategoryPay().getPayItemList().isEmpty()
                               && reportEntity.getCategoryIncome() != null
                               && reportEntity.getCategoryIncome().getIncomeItemList().isEmpty()
                               && reportEntity.getBigCategoryIncome() != null
                               && reportEntity.getBigCategoryIncome().getIncomeItemList().isEmpty()
                               && reportEntity.getBigCategoryPay() != null
                               && reportEntity.getBigCategoryPay().getPayItemList().isEmpty()
                               && reportEntity.getMemberIncome() != null
                               && reportEntity.getMemberIncome().getIncomeItemList().isEmpty()
                               && reportEntity.getMemberPay() != null
                               && reportEntity.getMemberPay().getPayItemList().isEmpty()
                               && reportEntity.getAccountIncome() != null
                               && reportEntity.getAccountIncome().getIncomeItemList().isEmpty()
                               && reportEntity.getAccountPay() != null
                               && reportEntity.getAccountPay().getPayItemList().isEmpty()) {
                            showEmpty();
                            return;
                         }
                         //构建支出和收入图表
                         bigCategoryPayChart.setReport(reportEntity);
                         smallCategoryPayChart.setReport(reportEntity);
                         accountPayChart.setReport(reportEntity);
                         memberPayChart.setReport(reportEntity);

                         // The income fragments get the same report object as the expense
                         // fragments. Each fragment's newInstance code decides which section it
                         // reads.
                         categoryIncomeChart.setReport(reportEntity);
                         accountIncomeChart.setReport(reportEntity);
                         memberIncomeChart.setReport(reportEntity);

                         //构建月度收支和结余的折线图
                         if (reportEntity.getMonthAggregate() == null) {
                            // With no month aggregate, all three line sections are hidden and the
                            // render methods are not called, since each of them reads the
                            // aggregate's item list.
                            mLlLineNormalPay.setVisibility(View.GONE);
                            mLlLineNormalIncome.setVisibility(View.GONE);
                            mLlLineNormalBalance.setVisibility(View.GONE);
                         } else {
                            mLlLineNormalPay.setVisibility(View.VISIBLE);
                            mLlLineNormalIncome.setVisibility(View.VISIBLE);
                            mLlLineNormalBalance.setVisibility(View.VISIBLE);
                            // Pay, income and balance are drawn from the same month items, so they
                            // share x positions and month labels.
                            renderPayChart(reportEntity);
                            renderIncomeChart(reportEntity);
                            renderBalanceChart(reportEntity);
                         }
                         // The balance page gets the report, while the budget page is only asked
                         // to load through lazyLoad.
                         balanceFragment.setReport(reportEntity);
                         budgetFragment.lazyLoad();
                         showComplete();
                      }
                   });
   }

   /**
    * A single handler covers every clickable chart and title in the layout. Both a chart and its
    * container lead to the same detail screen.
    */
   @OnClick({R.id.line_chart_pay, R.id.line_chart_income,
             R.id.line_chart_balance, R.id.ll_record_chart_title,
             R.id.iv_fragment_record_chart_filter, R.id.line_chart_brush_income,
             R.id.ll_chart_normal_pay_line, R.id.ll_chart_normal_income_line,
             R.id.ll_chart_normal_balance, R.id.ll_chart_balance,
             R.id.ll_chart_brush_income_line,
             R.id.tv_chart_income_line_by_date})
   public void OnClick(View view) {
      // Each detail case passes the current query state under the same extra keys. "first" and
      // "second" carry beginDate and endDate even when the date type is not custom.
      switch (view.getId()) {
         case R.id.line_chart_pay:
         case R.id.ll_chart_normal_pay_line:
            // Opens the line detail screen for the "monthPay" type, which is the same type string
            // the pay chart's marker uses.
            Intent payIntent = new Intent(this, ChartDetailLineActivity.class);
            payIntent.putExtra("type", "monthPay");
            payIntent.putExtra("name", dateName);
            payIntent.putExtra("dateType", dateType);
            payIntent.putExtra("first", beginDate);
            payIntent.putExtra("second", endDate);
            // Passes cashbookIds as is. It may be empty, which here means no selection was made.
            payIntent.putExtra("cashbook", cashbookIds);
            payIntent.putExtra("isAllCashbook", allCashbook);
            startActivity(payIntent);
            break;
         case R.id.line_chart_income:
         case R.id.ll_chart_normal_income_line:
            Intent inIntent = new Intent(this, ChartDetailLineActivity.class);
            inIntent.putExtra("type", "monthIncome");
            inIntent.putExtra("name", dateName);
            inIntent.putExtra("dateType", dateType);
            inIntent.putExtra("first", beginDate);
            inIntent.putExtra("second", endDate);
            inIntent.putExtra("cashbook", cashbookIds);
            inIntent.putExtra("isAllCashbook", allCashbook);
            startActivity(inIntent);
            break;
         case R.id.line_chart_brush_income:
         case R.id.ll_chart_brush_income_line:
            // The brush commission line opens a separate brush detail screen with the
            // "platformMonthIncome" type.
            Intent brushIncomeIntent = new Intent(this, ChartDetailLineBrushActivity.class);
            brushIncomeIntent.putExtra("type", "platformMonthIncome");
            brushIncomeIntent.putExtra("name", dateName);
            brushIncomeIntent.putExtra("dateType", dateType);
            brushIncomeIntent.putExtra("first", beginDate);
            brushIncomeIntent.putExtra("second", endDate);
            brushIncomeIntent.putExtra("cashbook", cashbookIds);
            brushIncomeIntent.putExtra("isAllCashbook", allCashbook);
            startActivity(brushIncomeIntent);
            break;
         case R.id.line_chart_balance:
         case R.id.ll_chart_normal_balance:
         // The balance chart and both balance containers all open the "monthBalance" line detail.
         case R.id.ll_chart_balance:
            Intent balanceIntent = new Intent(this, ChartDetailLineActivity.class);
            balanceIntent.putExtra("type", "monthBalance");
            balanceIntent.putExtra("name", dateName);
            balanceIntent.putExtra("dateType", dateType);
            balanceIntent.putExtra("first", beginDate);
            balanceIntent.putExtra("second", endDate);
            balanceIntent.putExtra("cashbook", cashbookIds);
            balanceIntent.putExtra("isAllCashbook", allCashbook);
            startActivity(balanceIntent);
            break;
         case R.id.iv_fragment_record_chart_filter:
            // Sends the current filter state to the filter screen, and applies whatever comes back
            // as the new query.
            Intent intent = new Intent(this, FilterAllReportActivity.class);
            intent.putExtra("isAllCashbookCheck", allCashbookChecked);
            intent.putExtra("cashbook", cashbookIds);
            // Sends the full book list with the selected flags, so the filter screen can show
            // which books are chosen.
            intent.putExtra("cashbookName", cashbookItems);
            intent.putExtra("date", dateType);
            intent.putExtra("dateName", dateName);
            // The callback runs only when result data is present. A null intent leaves every field
            // unchanged.
            startActivityForResult(intent, new BaseActivity.ActivityCallback() {
               @Override
               public void onActivityResult(int resultCode, @Nullable Intent data) {
                  if (data != null) {
                     allCashbookChecked = data.getBooleanExtra("isAllCashbookCheck", false);
                     // Replaces the selected ids and the book list with the filter's own lists,
                     // which loadReport later compares by size.
                     cashbookIds = data.getIntegerArrayListExtra("cashbook");
                     cashbookItems = data.getParcelableArrayListExtra("cashbookName");
                     dateType = data.getStringExtra("date");
                     dateName = data.getStringExtra("dateName");
                     // onlyBrush starts out true and becomes false as soon as any selected book is
                     // a normal book. For example, selecting one normal book and one brush book
                     // gives false, which leads to the normal report. Selecting only brush books,
                     // or none at all, keeps it true.
                     onlyBrush = true;
                     for (AccountBookItem item : cashbookItems) {
                        if (item.isSelect() && item.getTypeId()
                              == CashBookTypeEnum.TYPE_ACCOUNT_BOOK_NORMAL.getId()) {
                           onlyBrush = false;
                           break;
                        }
                     }
                     // The title comes first so a custom range is parsed. Then visibility is
                     // updated, and then the report is loaded with the new bounds.
                     updateDateTitle(dateType, dateName);
                     updateChartVisibility();
                     loadReport();
                  }
               }
            });
            break;

         case R.id.ll_record_chart_title:
            // Opens the time filter with the current type and the title text on screen. It returns
            // a new type and label.
            Intent timeIntent = new Intent(this, FilterTimeActivity.class);
            timeIntent.putExtra("value", dateType);
            // Passes the visible title, not dateName, so the time screen shows what the user sees,
            // such as a resolved date range.
            timeIntent.putExtra("name", mTvTitle.getText().toString());
            startActivityForResult(timeIntent, new BaseActivity.ActivityCallback() {
               @Override
               public void onActivityResult(int resultCode, @Nullable Intent data) {
                  if (data != null) {
                     // The book selection and onlyBrush are not touched here; only the date fields
                     // change.
                     dateType = data.getStringExtra("value");
                     dateName = data.getStringExtra("name");
                     updateDateTitle(dateType, dateName);
                     // initData resets visibility and reloads the report. The title was updated
                     // just before, so custom bounds are already in place.
                     initData();
                  }
               }
            });
            break;
         case R.id.tv_chart_income_line_by_date:
            // The by-day brush chart gets only the book scope. No date extras are passed.
            Intent chartByDateIntent = new Intent(this, ChartDetailLineByDayBrushActivity.class);
            chartByDateIntent.putExtra("cashbook", cashbookIds);
            chartByDateIntent.putExtra("isAllCashbook", allCashbook);
            startActivity(chartByDateIntent);
            break;
         default:
            break;
      }
   }

   /**
    * Sets the title text from the date type. For "custom" it also sets beginDate and endDate,
    * which loadReport then reads. Date types this method does not recognise leave the title
    * unchanged.
    */
   private void updateDateTitle(String dateType, String dateName) {
      // Both strings use the device's current time and default time zone. They serve as the
      // single-day title and as the end of the recent-day ranges.
      String today = TimeUtils.getNowString(new SimpleDateFormat("yyyy/MM/dd"));
      String thisYear = TimeUtils.getNowString(new SimpleDateFormat("yyyy"));

      // A null type and "all" both show "全部" and return early, so the custom range is left
      // untouched.
      if (null == dateType || "all".equals(dateType)) {
         mTvTitle.setText("全部");
         return;
      }

      if ("today".equals(dateType)) {
         mTvTitle.setText(today);
      } else if ("yesterday".equals(dateType)) {
         // Shows the day 24 hours (86,400,000 ms) before TimeUtils.getNowMills().
         mTvTitle.setText(TimeUtils.millis2String(TimeUtils.getNowMills() - 86400000L, "yyyy/MM/dd"));
      } else if ("lastThree".equals(dateType)) {
         // DateHelper.getDateOffset(-2) plus today covers three calendar days including today. The
         // offsets -6 and -29 below give seven and thirty days in the same way.
         String lastThreeDay = DateHelper.getDateOffset(-2) + "-" + today;
         mTvTitle.setText(lastThreeDay);
      } else if ("lastSeven".equals(dateType)) {
         String lastSevenDay = DateHelper.getDateOffset(-6) + "-" + today;
         mTvTitle.setText(lastSevenDay);
      } else if ("lastThirty".equals(dateType)) {
         String thirtyDay = DateHelper.getDateOffset(-29) + "-" + today;
         mTvTitle.setText(thirtyDay);
      } else if ("week".equals(dateType)) {
         // Both week ends are built from the same getNowDate call pattern and formatted as
         // yyyy/MM/dd, then joined with "-".
         String thisWeekStart = TimeUtils.date2String(
           DateHelper.getWeekStart(TimeUtils.getNowDate()), "yyyy/MM/dd");
         String thisWeekEnd = TimeUtils.date2String(
           DateHelper.getWeekEnd(TimeUtils.getNowDate()), "yyyy/MM/dd");
         String thisWeek = thisWeekStart + "-" + thisWeekEnd;
         mTvTitle.setText(thisWeek);
      } else if ("lastWeek".equals(dateType)) {
         String lastWeekStart = TimeUtils.date2String(
           DateHelper.getLastWeekStart(TimeUtils.getNowDate()), "yyyy/MM/dd");
         String lastWeekEnd = TimeUtils.date2String(
           DateHelper.getLastWeekEnd(TimeUtils.getNowDate()), "yyyy/MM/dd");
         String lastWeek = lastWeekStart + "-" + lastWeekEnd;
         mTvTitle.setText(lastWeek);
      } else if ("month".equals(dateType)) {
         mTvTitle.setText("本月");
      } else if ("lastMonth".equals(dateType)) {
         // Steps back one month with a wrap into the previous year. With year Y and currentMonth
         // 1, month becomes 0 and the title is (Y-1)/12. With currentMonth 5 it is Y/04, the zero
         // padding added for months below 10.
         int month = currentMonth - 1;
         if (month == 0) {
            mTvTitle.setText((currentYear - 1) + "/12");
         } else if (month < 10) {
            mTvTitle.setText(currentYear + "/0" + month);
         } else {
            mTvTitle.setText(currentYear + "/" + month);
         }
      } else if ("quarter".equals(dateType)) {
         // Quarter titles use yyyy/MM, so the range shows the first and last month of the quarter,
         // not single days.
         String quarterStart = TimeUtils.date2String(
           QuarterUtils.getQuarterStart(TimeUtils.getNowDate()), "yyyy/MM");
         String quarterEnd = TimeUtils.date2String(
           QuarterUtils.getQuarterEnd(TimeUtils.getNowDate()), "yyyy/MM");
         String quarterRange = quarterStart + "-" + quarterEnd;
         mTvTitle.setText(quarterRange);
      } else if ("lastQuarter".equals(dateType)) {
         String lastQuarterStart = TimeUtils.date2String(
           QuarterUtils.getLastQuarterStart(TimeUtils.getNowDate()), "yyyy/MM");
         String lastQuarterEnd = TimeUtils.date2String(
           QuarterUtils.getLastQuarterEnd(TimeUtils.getNowDate()), "yyyy/MM");
         String quarterRange = lastQuarterStart + "-" + lastQuarterEnd;
         mTvTitle.setText(quarterRange);
      } else if ("year".equals(dateType)) {
         mTvTitle.setText(thisYear);
      } else if ("lastYear".equals(dateType)) {
         // Built from the currentYear field, so it shows the year before the one captured when the
         // activity was created.
         mTvTitle.setText("" + (currentYear - 1));
      } else if ("custom".equals(dateType)) {
         // The custom label is shown as it came in and then parsed. It must contain "-", since
         // index 1 of the split is read.
         mTvTitle.setText(dateName);
         // Splits on every "-". The first two pieces, trimmed, must each be a yyyy/MM/dd date for
         // string2Millis to parse.
         String start = dateName.split("-")[0].trim();
         String end = dateName.split("-")[1].trim();
         // Begin is set to 00:00:00 and end to 23:59:59, so the range covers both end days in
         // full.
         beginDate = TimeUtils.string2Millis(start + " 00:00:00", "yyyy/MM/dd HH:mm:ss");
         endDate = TimeUtils.string2Millis(end + " 23:59:59", "yyyy/MM/dd HH:mm:ss");
      }
   }

   /**
    * Draws the monthly pay line, one point per month item with x set to the item's index, and the
    * month as the label. If the chart already has a dataset, only its values are replaced.
    */
   private void renderPayChart(ReportEntity reportEntity) {
      List<Entry> values = new ArrayList<>();
      final List<String> labels = new ArrayList<>();
      // If the report or its aggregate is null, values stays empty and the remark text is not
      // updated. The chart is still configured.
      if (null != reportEntity && null != reportEntity.getMonthAggregate()) {
         // Each pay string goes through Float.parseFloat, so a non-numeric value throws
         // NumberFormatException and a null value throws NullPointerException.
         for (int i = 0; i < reportEntity.getMonthAggregate().getItemVos().size(); i++) {
            ReportEntity.MonthAggregateBean.ItemVosBean itemBean = reportEntity.getMonthAggregate()
                                                                               .getItemVos()
                                                                               .get(i);
            // Every entry carries an icon, but setDrawIcons(false) on the dataset keeps it from
            // being drawn.
            values.add(new Entry(i, Float.parseFloat(
              itemBean.getPay()), getResources().getDrawable(R.mipmap.ic_launcher)));
            labels.add(String.valueOf(itemBean.getMonth()));
         }
         // The remark under the chart comes from the aggregate's pay remark.
         mTvLinePayChart.setText(reportEntity.getMonthAggregate().getPayRemark());
      }

      // no description text
      mLinePayChart.setBackgroundColor(Color.WHITE);
      // Adds 20 units on the left and right so the first and last points and labels are not
      // clipped at the edges.
      mLinePayChart.setExtraOffsets(20, 0, 20, 0);
      mLinePayChart.getDescription().setEnabled(false);

      // enable touch gestures
      mLinePayChart.setTouchEnabled(true);

      // disable scaling and dragging
      mLinePayChart.setDrawGridBackground(false);
      mLinePayChart.setDragEnabled(false);
      mLinePayChart.setScaleEnabled(false);
      mLinePayChart.setPinchZoom(false);

      //设置图例是否显示
      mLinePayChart.getLegend().setEnabled(false);

      /**
       * 设置点击时高亮点的水平，垂直线 设置是否允许点击时在图表中显示高亮线及颜色
       */
      mLinePayChart.setHighlightPerTapEnabled(false);
      /**
       * 设置拖动时是否显示拖动的线
       */
      mLinePayChart.setHighlightPerDragEnabled(false);

      //设置动画的时间
      mLinePayChart.animateX(2000);

      // The marker is built with the "monthPay" type, the same string the detail screen is given,
      // and is bound to this chart so it can place itself.
      YMarkerView mv = new YMarkerView(this, "monthPay");
      mv.setChartView(mLinePayChart);
      mLinePayChart.setMarker(mv); // Set the marker to the chart

      XAxis xAxis = mLinePayChart.getXAxis();
      //设置x轴数据显示在底部
      xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
      xAxis.setDrawGridLines(false);
      xAxis.setDrawAxisLine(false);
      // A granularity of 1 keeps axis steps at whole indices, which is all the label formatter can
      // map.
      xAxis.setGranularity(1f);
      // With more than six months, exactly six evenly spaced labels are forced. These can fall on
      // fractional x values, which the formatter cuts down to an index.
      if (reportEntity.getMonthAggregate() != null && reportEntity.getMonthAggregate()
                                                                  .getItemVos()
                                                                  .size() > 6) {
         xAxis.setLabelCount(6, true);
      }
      xAxis.setTextColor(Color.rgb(147, 150, 153));

      // Maps an axis value to its month label through the labels list this call builds, so each
      // render has its own labels.
      xAxis.setValueFormatter(new ValueFormatter() {
         @Override
         public String getFormattedValue(float value) {
            // The range check keeps list access safe. For example, with 5 labels, 3.7 maps to
            // labels.get(3), while 5.0 or -0.5 give an empty label.
            if (value < labels.size() && value >= 0) {
               return labels.get((int) value);
            }
            return "";
         }
      });

      YAxis leftAxis = mLinePayChart.getAxisLeft();
      leftAxis.setDrawGridLines(false);
      //不显示左侧y轴
      leftAxis.setEnabled(false);

      YAxis rightAxis = mLinePayChart.getAxisRight();
      //不显示y轴
      rightAxis.setEnabled(false);

      // 设置数据
      if (mLinePayChart.getData() != null && mLinePayChart.getData()
                                                          .getDataSetCount() > 0) {
         // On later renders the existing dataset is reused. Its values are swapped and both the
         // dataset and the chart are notified, so the colours, fill and mode from the first render
         // stay in effect.
         LineDataSet set1 = (LineDataSet) mLinePayChart.getData()
                                                       .getDataSetByIndex(0);
         set1.setValues(values);
         set1.notifyDataSetChanged();
         mLinePayChart.getData()
                      .notifyDataChanged();
         mLinePayChart.notifyDataSetChanged();
      } else {
         // The first render creates the dataset with its full style. These settings are not
         // applied again later.
         LineDataSet set1 = new LineDataSet(values, "DataSet 1");
         set1.setDrawIcons(false);
         set1.setDrawCircleHole(false);
         set1.setCircleColor(Color.rgb(255, 105, 50));
         set1.setColor(Color.rgb(255, 105, 50));
         set1.setLineWidth(1f);
         //设置线宽
         set1.setCircleRadius(3f);
         set1.setMode(LineDataSet.Mode.HORIZONTAL_BEZIER);
         set1.setDrawCircles(true);
         set1.setDrawValues(false);
         set1.setDrawFilled(true);
         // Colour 0 makes highlight lines invisible, so the highlight below only places the
         // marker.
         set1.setHighLightColor(0);

         // The fill runs down to the left axis minimum. The axis is hidden but still measured, so
         // the shaded area always reaches the bottom of the plot.
         set1.setFillFormatter(new IFillFormatter() {
            @Override
            public float getFillLinePosition(ILineDataSet dataSet, LineDataProvider dataProvider) {
               return mLinePayChart.getAxisLeft()
                                   .getAxisMinimum();
            }
         });

         // set the filled area
         if (Utils.getSDKInt() >= 18) {
            // drawables only supported on api level 18 and above
            Drawable drawable = ContextCompat.getDrawable(this,
              R.drawable.fade_red);
            // The fade drawable is what gives the area under the line its colour. The black fill
            // applies only on the other branch.
            set1.setFillDrawable(drawable);
         } else {
            set1.setFillColor(Color.BLACK);
         }
         List<ILineDataSet> dataSets = new ArrayList<>();
         dataSets.add(set1); // add the datasets
         // create a data object with the datasets
         LineData data = new LineData(
           dataSets);
         // set data
         mLinePayChart.setData(data);
      }
      // Highlights the last point, at data set 0, so the marker opens on the most recent month
      // when the chart appears.
      mLinePayChart.highlightValue(values.size() - 1, 0);
      mLinePayChart.invalidate();
   }

   /**
    * Draws the monthly income line in the same way as renderPayChart, with income values, the
    * income remark, a green style and the "monthIncome" marker.
    */
   private void renderIncomeChart(ReportEntity reportEntity) {
      List<Entry> values = new ArrayList<>();
      final List<String> labels = new ArrayList<>();
      if (null != reportEntity && null != reportEntity.getMonthAggregate()) {
         for (int i = 0; i < reportEntity.getMonthAggregate().getItemVos().size(); i++) {
            ReportEntity.MonthAggregateBean.ItemVosBean itemBean = reportEntity.getMonthAggregate()
                                                                               .getItemVos()
                                                                               .get(i);
            // Parses each item's income string. A non-numeric value throws, as in the pay chart.
            values.add(new Entry(i, Float.parseFloat(
              itemBean.getIncome()), getResources().getDrawable(R.mipmap.ic_launcher)));
            labels.add(String.valueOf(itemBean.getMonth()));
         }
         mTvLineIncomeChart.setText(reportEntity.getMonthAggregate().getIncomeRemark());
      }

      // no description text
      mLineIncomeChart.setBackgroundColor(Color.WHITE);
      mLineIncomeChart.setExtraOffsets(20, 0, 20, 0);
      mLineIncomeChart.getDescription().setEnabled(false);

      // enable touch gestures
      mLineIncomeChart.setTouchEnabled(true);

      // disable scaling and dragging
      mLineIncomeChart.setDrawGridBackground(false);
      mLineIncomeChart.setDragEnabled(false);
      mLineIncomeChart.setScaleEnabled(false);
      mLineIncomeChart.setPinchZoom(false);

      //设置图例是否显示
      mLineIncomeChart.getLegend().setEnabled(false);

      /**
       * 设置点击时高亮点的水平，垂直线 设置是否允许点击时在图表中显示高亮线及颜色
       */
      mLineIncomeChart.setHighlightPerTapEnabled(false);
      /**
       * 设置拖动时是否显示拖动的线
       */
      mLineIncomeChart.setHighlightPerDragEnabled(false);

      //设置动画的时间
      mLineIncomeChart.animateX(2000);

      // The marker type "monthIncome" is the same one the income detail screen receives.
      YMarkerView mv = new YMarkerView(this, "monthIncome");
      mv.setChartView(mLineIncomeChart);
      mLineIncomeChart.setMarker(mv); // Set the marker to the chart

      XAxis xAxis = mLineIncomeChart.getXAxis();
      //设置x轴数据显示在底部
      xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
      xAxis.setDrawGridLines(false);
      xAxis.setDrawAxisLine(false);
      xAxis.setGranularity(1f);
      if (reportEntity.getMonthAggregate() != null && reportEntity.getMonthAggregate()
                                                                  .getItemVos()
                                                                  .size() > 6) {
         xAxis.setLabelCount(6, true);
      }
      xAxis.setTextColor(Color.rgb(147, 150, 153));

      xAxis.setValueFormatter(new ValueFormatter() {
         @Override
         public String getFormattedValue(float value) {
            if (value < labels.size() && value >= 0) {
               return labels.get((int) value);
            }
            return "";
         }
      });

      YAxis leftAxis = mLineIncomeChart.getAxisLeft();
      leftAxis.setDrawGridLines(false);
      //不显示左侧y轴
      leftAxis.setEnabled(false);

      YAxis rightAxis = mLineIncomeChart.getAxisRight();
      //不显示y轴
      rightAxis.setEnabled(false);

      // 设置数据
      if (mLineIncomeChart.getData() != null && mLineIncomeChart.getData()
                                                                .getDataSetCount() > 0) {
         LineDataSet set1 = (LineDataSet) mLineIncomeChart.getData()
                                                          .getDataSetByIndex(0);
         set1.setValues(values);
         set1.notifyDataSetChanged();
         mLineIncomeChart.getData()
                         .notifyDataChanged();
         mLineIncomeChart.notifyDataSetChanged();
      } else {
         // The green circle, line and fill are set only when the dataset is first created. Later
         // renders keep them.
         LineDataSet set1 = new LineDataSet(values, "DataSet 1");
         set1.setDrawIcons(false);
         set1.setDrawCircleHole(false);
         set1.setCircleColor(Color.rgb(75, 215, 36));
         set1.setColor(Color.rgb(75, 215, 36));
         set1.setLineWidth(1f);
         //设置线宽
         set1.setCircleRadius(3f);
         set1.setMode(LineDataSet.Mode.HORIZONTAL_BEZIER);
         set1.setDrawCircles(true);
         set1.setDrawValues(false);
         set1.setDrawFilled(true);
         set1.setHighLightColor(0);

         set1.setFillFormatter(new IFillFormatter() {
            @Override
            public float getFillLinePosition(ILineDataSet dataSet, LineDataProvider dataProvider) {
               return mLineIncomeChart.getAxisLeft()
                                      .getAxisMinimum();
            }
         });

         // set the filled area
         if (Utils.getSDKInt() >= 18) {
            // drawables only supported on api level 18 and above
            Drawable drawable = ContextCompat.getDrawable(this,
              R.drawable.fade_green);
            set1.setFillDrawable(drawable);
         } else {
            set1.setFillColor(Color.BLACK);
         }
         List<ILineDataSet> dataSets = new ArrayList<>();
         dataSets.add(set1); // add the datasets
         // create a data object with the datasets
         LineData data = new LineData(
           dataSets);
         // set data
         mLineIncomeChart.setData(data);
      }
      mLineIncomeChart.highlightValue(values.size() - 1, 0);
      mLineIncomeChart.invalidate();
   }

   /**
    * Draws the monthly balance line from the same items, with an orange style and the
    * "monthBalance" marker. Its remark comes from a separate balance aggregate.
    */
   private void renderBalanceChart(ReportEntity reportEntity) {
      List<Entry> values = new ArrayList<>();

      final List<String> labels = new ArrayList<>();
      if (null != reportEntity && null != reportEntity.getMonthAggregate()) {
         for (int i = 0; i < reportEntity.getMonthAggregate().getItemVos().size(); i++) {
            ReportEntity.MonthAggregateBean.ItemVosBean itemBean = reportEntity.getMonthAggregate()
                                                                               .getItemVos()
                                                                               .get(i);
            values.add(new Entry(i, Float.parseFloat(
              itemBean.getBalance()), getResources().getDrawable(R.mipmap.ic_launcher)));
            labels.add(String.valueOf(itemBean.getMonth()));
         }
         // The remark is read from getBalanceAggregate, not from the month aggregate. If that
         // aggregate is null, the text keeps its previous value.
         if (reportEntity.getBalanceAggregate() != null) {
            mTvLineBalanceChart.setText(reportEntity.getBalanceAggregate().getRemark());
         }
      }

      // no description text
      mLineBalanceChart.setBackgroundColor(Color.WHITE);
      mLineBalanceChart.setExtraOffsets(20, 0, 20, 0);
      mLineBalanceChart.getDescription().setEnabled(false);

      // enable touch gestures
      mLineBalanceChart.setTouchEnabled(true);

      // disable scaling and dragging
      mLineBalanceChart.setDrawGridBackground(false);
      mLineBalanceChart.setDragEnabled(false);
      mLineBalanceChart.setScaleEnabled(false);
      mLineBalanceChart.setPinchZoom(false);

      //设置图例是否显示
      mLineBalanceChart.getLegend().setEnabled(false);

      /**
       * 设置点击时高亮点的水平，垂直线 设置是否允许点击时在图表中显示高亮线及颜色
       */
      mLineBalanceChart.setHighlightPerTapEnabled(false);
      /**
       * 设置拖动时是否显示拖动的线
       */
      mLineBalanceChart.setHighlightPerDragEnabled(false);

      //设置动画的时间
      mLineBalanceChart.animateX(2000);

      // The marker type "monthBalance" matches the extra sent to the balance detail screen.
      YMarkerView mv = new YMarkerView(this, "monthBalance");
      mv.setChartView(mLineBalanceChart);
      mLineBalanceChart.setMarker(mv); // Set the marker to the chart

      XAxis xAxis = mLineBalanceChart.getXAxis();
      //设置x轴数据显示在底部
      xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
      xAxis.setDrawGridLines(false);
      xAxis.setDrawAxisLine(false);
      xAxis.setGranularity(1f);
      if (reportEntity.getMonthAggregate() != null && reportEntity.getMonthAggregate()
                                                                  .getItemVos()
                                                                  .size() > 6) {
         xAxis.setLabelCount(6, true);
      }
      xAxis.setTextColor(Color.rgb(147, 150, 153));

      xAxis.setValueFormatter(new ValueFormatter() {
         @Override
         public String getFormattedValue(float value) {
            if (value < labels.size() && value >= 0) {
               return labels.get((int) value);
            }
            return "";
         }
      });

      YAxis leftAxis = mLineBalanceChart.getAxisLeft();
      leftAxis.setDrawGridLines(false);
      //不显示左侧y轴
      leftAxis.setEnabled(false);

      YAxis rightAxis = mLineBalanceChart.getAxisRight();
      //不显示y轴
      rightAxis.setEnabled(false);

      // 设置数据
      if (mLineBalanceChart.getData() != null && mLineBalanceChart.getData()
                                                                  .getDataSetCount() > 0) {
         LineDataSet set1 = (LineDataSet) mLineBalanceChart.getData()
                                                           .getDataSetByIndex(0);
         set1.setValues(values);
         set1.notifyDataSetChanged();
         mLineBalanceChart.getData()
                          .notifyDataChanged();
         mLineBalanceChart.notifyDataSetChanged();
      } else {
         LineDataSet set1 = new LineDataSet(values, "DataSet 1");
         set1.setDrawIcons(false);
         set1.setDrawCircleHole(false);
         set1.setCircleColor(Color.rgb(255, 174, 59));
         set1.setColor(Color.rgb(255, 174, 59));
         set1.setLineWidth(1f);
         //设置线宽
         set1.setCircleRadius(3f);
         set1.setMode(LineDataSet.Mode.HORIZONTAL_BEZIER);
         set1.setDrawCircles(true);
         set1.setDrawValues(false);
         set1.setDrawFilled(true);

         set1.setHighLightColor(0);

         set1.setFillFormatter(new IFillFormatter() {
            @Override
            public float getFillLinePosition(ILineDataSet dataSet, LineDataProvider dataProvider) {
               return mLineBalanceChart.getAxisLeft()
                                       .getAxisMinimum();
            }
         });

         // set the filled area
         if (Utils.getSDKInt() >= 18) {
            // drawables only supported on api level 18 and above
            Drawable drawable = ContextCompat.getDrawable(this,
              R.drawable.fade_orange);
            set1.setFillDrawable(drawable);
         } else {
            set1.setFillColor(Color.BLACK);
         }
         List<ILineDataSet> dataSets = new ArrayList<>();
         dataSets.add(set1); // add the datasets
         // create a data object with the datasets
         LineData data = new LineData(
           dataSets);
         // set data
         mLineBalanceChart.setData(data);
      }
      mLineBalanceChart.highlightValue(values.size() - 1, 0);
      mLineBalanceChart.invalidate();
   }

   /**
    * Draws the brush commission line from the month items' income values. It is only called after
    * the brush callback has checked that these items exist and are not empty.
    */
   private void renderBrushIncomeChart(ReportEntity reportEntity) {
      List<Entry> values = new ArrayList<>();
      final List<String> labels = new ArrayList<>();
      // Unlike the normal charts, this also checks getItemVos() for null before the loop.
      if (null != reportEntity && null != reportEntity.getMonthAggregate() && reportEntity.getMonthAggregate()
                                                                                           .getItemVos() != null) {
         for (int i = 0; i < reportEntity.getMonthAggregate().getItemVos().size(); i++) {
            ReportEntity.MonthAggregateBean.ItemVosBean itemBean = reportEntity.getMonthAggregate()
                                                                               .getItemVos()
                                                                               .get(i);
            values.add(new Entry(i, Float.parseFloat(
              itemBean.getIncome()), getResources().getDrawable(R.mipmap.ic_launcher)));
            labels.add(String.valueOf(itemBean.getMonth()));
         }
         mTvLineBrushIncomeChart.setText(reportEntity.getMonthAggregate().getIncomeRemark());
      }

      // no description text
      mLineBrushIncomeChart.setBackgroundColor(Color.WHITE);
      // The bottom offset of 10 is the one difference in padding from the normal charts, which use
      // 0.
      mLineBrushIncomeChart.setExtraOffsets(20, 0, 20, 10);
      mLineBrushIncomeChart.getDescription().setEnabled(false);

      // enable touch gestures
      mLineBrushIncomeChart.setTouchEnabled(true);

      // disable scaling and dragging
      mLineBrushIncomeChart.setDrawGridBackground(false);
      mLineBrushIncomeChart.setDragEnabled(false);
      mLineBrushIncomeChart.setScaleEnabled(false);
      mLineBrushIncomeChart.setPinchZoom(false);

      //设置图例是否显示
      mLineBrushIncomeChart.getLegend().setEnabled(false);

      /**
       * 设置点击时高亮点的水平，垂直线 设置是否允许点击时在图表中显示高亮线及颜色
       */
      mLineBrushIncomeChart.setHighlightPerTapEnabled(false);
      /**
       * 设置拖动时是否显示拖动的线
       */
      mLineBrushIncomeChart.setHighlightPerDragEnabled(false);

      //设置动画的时间
      mLineBrushIncomeChart.animateX(2000);

      // The marker type "platformMonthIncome" matches the extra sent to the brush line detail
      // screen.
      YMarkerView mv = new YMarkerView(this, "platformMonthIncome");
      mv.setChartView(mLineBrushIncomeChart);
      mLineBrushIncomeChart.setMarker(mv); // Set the marker to the chart

      XAxis xAxis = mLineBrushIncomeChart.getXAxis();
      //设置x轴数据显示在底部
      xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
      xAxis.setDrawGridLines(false);
      xAxis.setDrawAxisLine(false);
      xAxis.setGranularity(1f);
      if (reportEntity.getMonthAggregate() != null && reportEntity.getMonthAggregate()
                                                                  .getItemVos()
                                                                  .size() > 6) {
         xAxis.setLabelCount(6, true);
      }
      xAxis.setTextColor(Color.rgb(147, 150, 153));

      xAxis.setValueFormatter(new ValueFormatter() {
         @Override
         public String getFormattedValue(float value) {
            if (value < labels.size() && value >= 0) {
               return labels.get((int) value);
            }
            return "";
         }
      });

      YAxis leftAxis = mLineBrushIncomeChart.getAxisLeft();
      leftAxis.setDrawGridLines(false);
      //不显示左侧y轴
      leftAxis.setEnabled(false);

      YAxis rightAxis = mLineBrushIncomeChart.getAxisRight();
      //不显示y轴
      rightAxis.setEnabled(false);

      // 设置数据
      if (mLineBrushIncomeChart.getData() != null && mLineBrushIncomeChart.getData()
                                                                          .getDataSetCount() > 0) {
         LineDataSet set1 = (LineDataSet) mLineBrushIncomeChart.getData()
                                                               .getDataSetByIndex(0);
         set1.setValues(values);
         set1.notifyDataSetChanged();
         mLineBrushIncomeChart.getData()
                              .notifyDataChanged();
         mLineBrushIncomeChart.notifyDataSetChanged();
      } else {
         LineDataSet set1 = new LineDataSet(values, "DataSet 1");
         set1.setDrawIcons(false);
         set1.setDrawCircleHole(false);
         // Uses the same red-orange colour and fade_red fill as the pay chart.
         set1.setCircleColor(Color.rgb(255, 105, 50));
         set1.setColor(Color.rgb(255, 105, 50));
         set1.setLineWidth(1f);
         //设置线宽
         set1.setCircleRadius(3f);
         set1.setMode(LineDataSet.Mode.HORIZONTAL_BEZIER);
         set1.setDrawCircles(true);
         set1.setDrawValues(false);
         set1.setDrawFilled(true);
         set1.setHighLightColor(0);

         set1.setFillFormatter(new IFillFormatter() {
            @Override
            public float getFillLinePosition(ILineDataSet dataSet, LineDataProvider dataProvider) {
               return mLineBrushIncomeChart.getAxisLeft()
                                           .getAxisMinimum();
            }
         });

         // set the filled area
         if (Utils.getSDKInt() >= 18) {
            // drawables only supported on api level 18 and above
            Drawable drawable = ContextCompat.getDrawable(this,
              R.drawable.fade_red);
            set1.setFillDrawable(drawable);
         } else {
            set1.setFillColor(Color.BLACK);
         }
         List<ILineDataSet> dataSets = new ArrayList<>();
         dataSets.add(set1); // add the datasets
         // create a data object with the datasets
         LineData data = new LineData(
           dataSets);
         // set data
         mLineBrushIncomeChart.setData(data);
      }
      mLineBrushIncomeChart.highlightValue(values.size() - 1, 0);
      mLineBrushIncomeChart.invalidate();
   }

   /**
    * Any record update event, delivered on the main thread, reruns initData, which resets
    * visibility and requests the report again with the current query.
    */
   @Subscribe(threadMode = ThreadMode.MAIN)
   public void onRecordUpdateEvent(RecordUpdateEvent event) {
      initData();
   }

   /**
    * The body is empty and super is not called, so nothing is written to outState. This includes
    * the view and fragment state the framework would otherwise store there. The lint check for the
    * missing super call is suppressed on purpose.
    */
   @SuppressLint("MissingSuperCall")
   @Override
   protected void onSaveInstanceState(@NonNull Bundle outState) {

   }
}
