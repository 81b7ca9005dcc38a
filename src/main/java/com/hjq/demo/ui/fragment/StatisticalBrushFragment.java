/*
 * Shows commission, principal, withdrawal, task and red-envelope totals for the current cashbook,
 * for either a chosen month or a chosen year. A month/year toggle and two MagicIndicator strips
 * (the last 12 months and the last 5 years) write the shared state isMonthMode, selectedYear and
 * selectedMonth. After each change refreshAll sends two independent requests, and their callbacks
 * fill separate groups of TextViews. OnClick reads the same state to open the detail and batch
 * screens. Data is also reloaded when the page becomes visible, and when update events arrive
 * while it is visible.
 */
package com.hjq.demo.ui.fragment;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.SizeUtils;
import com.gyf.immersionbar.ImmersionBar;
import com.hjq.demo.R;
import com.hjq.demo.common.TitleBarFragment;
import com.hjq.demo.entity.StatisticalBrushSummaryData;
import com.hjq.demo.entity.StatisticalTaskSummaryData;
import com.hjq.demo.helper.MoneyFormatter;
import com.hjq.demo.model.api.StatisticalService;
import com.hjq.demo.model.callback.SingleApiObserver;
import com.hjq.demo.model.lifecycle.RxLifecycleUtils;
import com.hjq.demo.model.params.StatisticalParams;
import com.hjq.demo.other.UserPrefs;
import com.hjq.demo.other.event.DqbhTaskUpdateEvent;
import com.hjq.demo.other.event.RecordUpdateEvent;
import com.hjq.demo.other.event.RedEnvelopeUpdateEvent;
import com.hjq.demo.ui.activity.BatchBrushActivity;
import com.hjq.demo.ui.activity.HomeActivity;
import com.hjq.demo.ui.activity.RedEnvelopeActivity;
import com.hjq.demo.ui.activity.StatisticalCommissionMonthActivity;
import com.hjq.demo.ui.activity.StatisticalCommissionYearActivity;
import com.hjq.demo.ui.activity.StatisticalTaskMonthActivity;
import com.hjq.demo.ui.activity.StatisticalTaskYearActivity;
import com.hjq.demo.ui.activity.StatisticalWithdrawMonthActivity;
import com.hjq.demo.ui.activity.StatisticalWithdrawYearActivity;
import com.hjq.umeng.UmengAnalytics;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.List;

import net.lucode.hackware.magicindicator.FragmentContainerHelper;
import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.buildins.UIUtil;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.ClipPagerTitleView;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Fragment shown inside HomeActivity. Any change to the selection fields must be followed by
 * refreshAll, or the numbers on screen will no longer match the highlighted month or year.
 */
public final class StatisticalBrushFragment extends TitleBarFragment<HomeActivity> {

    /**
     * Factory that returns a new instance with no arguments. All selection state starts from the
     * current date, as set in the field initialisers below.
     */
    public static StatisticalBrushFragment createImmersionBar() {
        return new StatisticalBrushFragment();
    }

    /**
     * Loading overlay. loadCommissionSummary shows it and its callbacks hide it; loadTaskSummary
     * never touches it.
     */
    @BindView(R.id.ll_loading_view)
    LinearLayout mLlLoadingView;

    /**
     * Month strip. It is visible only in month mode, and the month/year toggle in OnClick swaps it
     * with mMiYear.
     */
    @BindView(R.id.mi_fragment_statistical_brush_month)
    MagicIndicator mMiMonth;
    @BindView(R.id.mi_fragment_statistical_brush_year)
    MagicIndicator mMiYear;

    /**
     * Month and year toggle buttons. OnClick swaps their backgrounds and text colours so that
     * exactly one looks active.
     */
    @BindView(R.id.tv_fragment_statistical_brush_month)
    TextView mTvMonth;

    @BindView(R.id.tv_fragment_statistical_brush_year)
    TextView mTvYear;

    @BindView(R.id.tv_fragment_statistical_brush_commission_all)
    TextView mTvCommissionAllAmount;                    //所有佣金
    @BindView(R.id.tv_fragment_statistical_brush_commission_no_back_amount)
    TextView mTvCommissionNoBackAmount;                 //未返佣金
    @BindView(R.id.tv_fragment_statistical_brush_commission_no_back_count)
    TextView mTvCommissionNoBackCount;                  //未返笔数
    @BindView(R.id.tv_fragment_statistical_brush_exception_count)
    TextView mTvExceptionCount;                         //异常笔数
    @BindView(R.id.tv_fragment_statistical_brush_commission_no_back_count_batch)
    TextView mTvCommissionBatch;                        //佣金返现批量刷单

    @BindView(R.id.tv_fragment_statistical_brush_principal_amount)
    TextView mTvPrincipalAllAmount;                     //本金总额
    @BindView(R.id.tv_fragment_statistical_brush_principal_no_back_amount)
    TextView mTvPrincipalNoBackAmount;                  //未返本金
    @BindView(R.id.tv_fragment_statistical_brush_principal_no_back_count)
    TextView mTvPrincipalNoBackCount;                   //未返笔数
    @BindView(R.id.tv_fragment_statistical_brush_principal_no_back_count_batch)
    TextView mTvPrincipalBatch;                         //本金返现批量刷单

    @BindView(R.id.tv_fragment_statistical_brush_withdraw_all)
    TextView mTvWithdrawAllAmount;                      //提现总额
    @BindView(R.id.tv_fragment_statistical_brush_withdraw_received_amount)
    TextView mTvWithdrawReceivedAmount;                 //已领提现
    @BindView(R.id.tv_fragment_statistical_brush_withdraw_unreceived_amount)
    TextView mTvWithdrawUnreceivedAmount;               //未领提现
    @BindView(R.id.tv_fragment_statistical_brush_withdraw_unreceived_count)
    TextView mTvWithdrawUnreceivedCount;                //未领笔数
    @BindView(R.id.tv_fragment_statistical_brush_withdraw_unreceived_count_batch)
    TextView mTvWithdrawBatch;                          //提现返现批量刷单

    @BindView(R.id.tv_fragment_statistical_brush_task_all)
    TextView mTvTaskAllAmount;                          //所有任务
    @BindView(R.id.tv_fragment_statistical_brush_task_self_amount)
    TextView mTvTaskSelfAmount;                         //本人刷单
    @BindView(R.id.tv_fragment_statistical_brush_task_level1_amount)
    TextView mTvTaskLevel1Amount;                       //一级代理
    @BindView(R.id.tv_fragment_statistical_brush_task_level2_amount)
    TextView mTvTaskLevel2Amount;                       //二级代理
    @BindView(R.id.tv_fragment_statistical_brush_red_envelope_all)
    TextView mTvRedEnvelopeAllAmount;                   //红包领取

    //当前年月
    private int currentYear = Calendar.getInstance().get(Calendar.YEAR);
    /**
     * Calendar.MONTH is zero-based, so 1 is added to get a month from 1 to 12.
     */
    private int currentMonth = Calendar.getInstance().get(Calendar.MONTH) + 1;
    //选择的年月
    private int selectedYear = currentYear;
    /**
     * The selection starts at the current year and month. This matches the initial indicator
     * positions below: the last month entry and the last year entry.
     */
    private int selectedMonth = currentMonth;
    /**
     * Index into yearList. yearList holds 5 years from oldest to newest, so index 4 is the current
     * year. It is updated only when a year title is clicked, so switching modes restores the last
     * picked year.
     */
    private int yearIndex = 4;                  //年份联动回顾到当前年份
    /**
     * Index into monthList. monthList holds 12 "yyyy-MM" entries from oldest to newest, so index
     * 11 is the current month. It keeps the last picked month across mode switches in the same
     * way.
     */
    private int monthIndex = 11;                //月份联动回顾到当前月份
    private List<String> monthList = new ArrayList<>();
    private List<String> yearList = new ArrayList<>();
    /**
     * Chooses between month and year queries and screens. The toggle buttons and the title clicks
     * both write it.
     */
    private boolean isMonthMode = true;

    @Override
    protected void initView() {
        ImmersionBar.with(this)
                .statusBarView(findViewById(R.id.top_view))
                .init();
        // Arrays.asList gives a fixed-size list backed by the array. It is only read afterwards,
        // by index.
        monthList = Arrays.asList(getRecentMonths());
        int cursor = Calendar.getInstance().get(Calendar.YEAR);
        // Builds five years, oldest first. For current year Y this gives Y-4, Y-3, Y-2, Y-1, Y, so
        // index 4 is Y, which matches yearIndex.
        for (int i = 4; i >= 0; i--) {
            yearList.add(String.valueOf(cursor - i));
        }
        // The lists must be filled before setupIndicator runs. That method selects monthIndex and
        // yearIndex right away, so both indexes must exist in their lists.
        setupIndicator(mMiMonth, true, monthList);
        setupIndicator(mMiYear, false, yearList);

        // The three batch buttons start in the selected state. Nothing in this class clears that
        // state.
        mTvCommissionBatch.setSelected(true);
        mTvPrincipalBatch.setSelected(true);
        mTvWithdrawBatch.setSelected(true);
    }

    @Override
    protected void initData() {
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_statistical_brush;
    }

    /**
     * 获取最近12个月的年月(yyyy-MM)
     */
    public String[] getRecentMonths() {
        //获取当前月份
        //把日期往后增加一个月,整个月份默认为前一个月,循环时去掉
        String[] recent = new String[12];
        // The day is set to 1 before the month is changed. Otherwise a day such as the 31st would
        // spill into the next month when moved into a shorter month, and the sequence would skip
        // or repeat a month.
        Calendar monthCalendar = Calendar.getInstance();
        monthCalendar.set(Calendar.DAY_OF_MONTH, 1);
        // Moves forward one month first, because the loop steps back one month before each write.
        // The first value written is therefore the current month.
        monthCalendar.set(Calendar.MONTH, monthCalendar.get(Calendar.MONTH) + 1);
        for (int i = 0; i < 12; i++) {
            // Calendar is lenient by default, so setting the month to -1 rolls over to December of
            // the previous year. Example: in March of year Y, index 11 gets "Y-03", index 10 gets
            // "Y-02", and so on down to "(Y-1)-04" at index 0.
            monthCalendar.set(Calendar.MONTH, monthCalendar.get(Calendar.MONTH) - 1);
            // Writes from the end of the array backwards, so the array is oldest first and its
            // last entry is the current month.
            recent[11 - i] = monthCalendar.get(Calendar.YEAR) + "-" + formatMonth(monthCalendar.get(Calendar.MONTH) + 1);
        }
        return recent;
    }

    /**
     * 将1-12月,格式化成01-12月格式
     */
    public String formatMonth(int month) {
        // Pads single digits to two: 3 becomes "03", while 12 stays "12". The "yyyy-MM" entries
        // and the detail-screen month extras depend on this.
        if (month < 10) {
            return "0" + month;
        }
        return String.valueOf(month);
    }

    /**
     * 请求佣金与任务统计数据
     */
    private void refreshAll() {
        // Sends two separate requests that can finish in either order. Each callback writes only
        // its own views, so the order does not matter.
        loadCommissionSummary();
        loadTaskSummary();
    }

    private boolean isUserVisible;

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        // The flag is stored even when the page is hidden, so the event handlers below can skip
        // refreshes while it is off screen.
        isUserVisible = isVisibleToUser;
        if (isVisibleToUser) {
            // Logs an analytics event every time the page becomes visible, then reloads with the
            // current selection.
            UmengAnalytics.onEvent(getAttachActivity(), "10014");
            refreshAll();
        }
    }

    /**
     * 加载佣金数据
     */
    private void loadCommissionSummary() {
        // The loading view is shown before the request. It is hidden on success, even when the
        // data is null, and on failure.
        if (mLlLoadingView != null)
            mLlLoadingView.setVisibility(View.VISIBLE);
        StatisticalParams params = new StatisticalParams();
        ArrayList<Integer> cashbookIds = new ArrayList<>();
        // Only the currently selected cashbook is queried; the id list always has exactly one
        // element.
        int id = UserPrefs.getInstance().getCurrentCashbook().getId();
        cashbookIds.add(id);
        params.setCashbookIdList(cashbookIds);
        if (isMonthMode) {
            params.setDateType("month");
            // Builds sumDate as "yyyyMM" in month mode, padding the month to two digits. For year
            // Y and month 3 this gives "Y03"; for month 11 it gives "Y11". In year mode it is just
            // the year.
            if (selectedMonth < 10) {
                params.setSumDate(selectedYear + "0" + selectedMonth);
            } else {
                params.setSumDate(selectedYear + "" + selectedMonth);
            }
        } else {
            params.setDateType("year");
            params.setSumDate(String.valueOf(selectedYear));
        }
        // The subscription is tied to the host activity's lifecycle, not to this fragment's views.
        // That is why every view is checked for null before it is written.
        StatisticalService.getBrushSummary(params)
                .as(RxLifecycleUtils.bindUntilDestroy(getAttachActivity()))
                .subscribe(new SingleApiObserver() {
                    @Override
                    public void onSuccess(Object o) {
                        // The payload is cast directly to StatisticalBrushSummaryData, so the
                        // service must deliver that type for this call.
                        showSummary((StatisticalBrushSummaryData) o);
                    }

                    public void showSummary(StatisticalBrushSummaryData summaryData) {
                        // A null payload leaves the previous figures on screen but still hides the
                        // loading view below.
                        if (summaryData != null) {
                            if (mTvCommissionAllAmount != null) {
                                // The commission and principal values come from the commission
                                // summary object, and the withdrawal values come from the withdraw
                                // summary object. Both must be present whenever summaryData is
                                // non-null.
                                mTvCommissionAllAmount.setText(MoneyFormatter.format(summaryData.getCommissionSummaryVo().getCommission()));
                            }
                            if (mTvCommissionNoBackAmount != null) {
                                mTvCommissionNoBackAmount.setText(MoneyFormatter.format(summaryData.getCommissionSummaryVo().getNotReceiveCommission()));
                            }
                            if (mTvCommissionNoBackCount != null) {
                                mTvCommissionNoBackCount.setText(summaryData.getCommissionSummaryVo().getNotReceiveCommissionCount());
                            }
                            if (mTvExceptionCount != null) {
                                mTvExceptionCount.setText(summaryData.getCommissionSummaryVo().getExceptionTaskCount());
                            }

                            if (mTvPrincipalAllAmount != null) {
                                mTvPrincipalAllAmount.setText(MoneyFormatter.format(summaryData.getCommissionSummaryVo().getCost()));
                            }
                            if (mTvPrincipalNoBackAmount != null) {
                                mTvPrincipalNoBackAmount.setText(MoneyFormatter.format(summaryData.getCommissionSummaryVo().getNotReceiveCost()));
                            }
                            if (mTvPrincipalNoBackCount != null) {
                                mTvPrincipalNoBackCount.setText(summaryData.getCommissionSummaryVo().getNotReceiveCostCount());
                            }

                            if (mTvWithdrawAllAmount != null) {
                                mTvWithdrawAllAmount.setText(MoneyFormatter.format(summaryData.getWithdrawSummaryVo().getWithdrawIncome()));
                            }
                            if (mTvWithdrawReceivedAmount != null) {
                                mTvWithdrawReceivedAmount.setText(MoneyFormatter.format(summaryData.getWithdrawSummaryVo().getAlreadyGet()));
                            }
                            if (mTvWithdrawUnreceivedAmount != null) {
                                mTvWithdrawUnreceivedAmount.setText(MoneyFormatter.format(summaryData.getWithdrawSummaryVo().getNoGet()));
                            }
                            if (mTvWithdrawUnreceivedCount != null) {
                                mTvWithdrawUnreceivedCount.setText(summaryData.getWithdrawSummaryVo().getNotGetCount());
                            }
                        }
                        // The loading view is hidden outside the null check, so it clears even
                        // when there is no data.
                        if (mLlLoadingView != null)
                            mLlLoadingView.setVisibility(View.GONE);
                    }

                    @Override
                    public void onFailure(String message) {
                        // On failure only the loading view is hidden; the figures from the
                        // previous load stay as they were.
                        if (mLlLoadingView != null)
                            mLlLoadingView.setVisibility(View.GONE);
                    }
                });
    }

    /**
     * 任务数据
     */
    private void loadTaskSummary() {
        // Unlike the commission request, this one sends no cashbook id list.
        StatisticalParams params = new StatisticalParams();
        // Uses the same period encoding as loadCommissionSummary: "yyyyMM" in month mode, "yyyy"
        // in year mode.
        if (isMonthMode) {
            params.setDateType("month");
            if (selectedMonth < 10) {
                params.setSumDate(selectedYear + "0" + selectedMonth);
            } else {
                params.setSumDate(selectedYear + "" + selectedMonth);
            }
        } else {
            params.setDateType("year");
            params.setSumDate(String.valueOf(selectedYear));
        }
        StatisticalService.getTaskSummary(params)
                .as(RxLifecycleUtils.bindUntilDestroy(getAttachActivity()))
                .subscribe(new SingleApiObserver() {
                    @Override
                    public void onSuccess(Object o) {
                        showTaskSummary((StatisticalTaskSummaryData) o);
                    }

                    public void showTaskSummary(StatisticalTaskSummaryData summaryData) {
                        if (summaryData != null) {
                            // All five task and red-envelope figures go through MoneyFormatter,
                            // including the total task value.
                            if (mTvTaskAllAmount != null) {
                                mTvTaskAllAmount.setText(MoneyFormatter.format(summaryData.getTotalTask()));
                            }
                            if (mTvTaskSelfAmount != null) {
                                mTvTaskSelfAmount.setText(MoneyFormatter.format(summaryData.getSelfIncome()));
                            }
                            if (mTvTaskLevel1Amount != null) {
                                mTvTaskLevel1Amount.setText(MoneyFormatter.format(summaryData.getPrimaryIncome()));
                            }
                            if (mTvTaskLevel2Amount != null) {
                                mTvTaskLevel2Amount.setText(MoneyFormatter.format(summaryData.getSecondaryIncome()));
                            }
                            if (mTvRedEnvelopeAllAmount != null) {
                                mTvRedEnvelopeAllAmount.setText(MoneyFormatter.format(summaryData.getTotalRedPacket()));
                            }
                        }
                    }

                    // Failures are ignored here, so the task figures from the previous load stay
                    // on screen.
                    @Override
                    public void onFailure(String message) {
                    }
                });
    }

    /**
     * 公用的初始化MagicIndicator的方法
     */
    private void setupIndicator(MagicIndicator magicIndicator,
                                final boolean isMonth,
                                final List<String> titles) {
        // FragmentContainerHelper moves the indicator line without a ViewPager. Each click calls
        // handlePageSelected directly, with false to turn off the smooth-scroll animation.
        final FragmentContainerHelper helper = new FragmentContainerHelper(magicIndicator);
        final CommonNavigator commonNavigator = new CommonNavigator(getAttachActivity());
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                // A null title list yields an empty strip instead of an exception.
                return titles == null ? 0 : titles.size();
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                ClipPagerTitleView clipPagerTitleView = new ClipPagerTitleView(context);
                if (isMonth) {
                    // Month titles show the raw "yyyy-MM" entry with 月 appended; year titles show
                    // the year with 年 appended.
                    clipPagerTitleView.setText(titles.get(index) + "月");
                } else {
                    clipPagerTitleView.setText(titles.get(index) + "年");
                }
                // The normal colour and the clip colour are the same, so the selected title is not
                // recoloured; only the indicator line marks the selection.
                clipPagerTitleView.setTextColor(getResources().getColor(R.color.textColorGrayLittle));
                clipPagerTitleView.setClipColor(getResources().getColor(R.color.textColorGrayLittle));
                clipPagerTitleView.setTextSize(SizeUtils.sp2px(13));
                clipPagerTitleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Moves the indicator to the clicked title before any state changes, so
                        // the highlight matches the value about to be loaded.
                        helper.handlePageSelected(index, false);
                        // A click on either strip also sets the mode. In practice only the visible
                        // strip can be clicked, and it already matches the mode.
                        isMonthMode = isMonth;
                        if (isMonth) {
                            monthIndex = index;
                            //计算选中的年月
                            String selectedDate = titles.get(index);
                            // Splits "yyyy-MM" on the dash: "Y-03" gives year Y and month 3, since
                            // parseInt drops the leading zero.
                            selectedMonth = Integer.parseInt(selectedDate.split("-")[1]);
                            selectedYear = Integer.parseInt(selectedDate.split("-")[0]);
                        } else {
                            // Only the index and the year change; selectedMonth keeps its last
                            // month-mode value, which is not used by year queries.
                            yearIndex = index;
                            //计算选中的年
                            selectedYear = Integer.parseInt(titles.get(index));
                        }
                        // Every title click reloads, even a click on the title that is already
                        // selected.
                        refreshAll();
                    }
                });
                return clipPagerTitleView;

            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                // The indicator is drawn as a line in the primary colour, under the title chosen
                // through the helper.
                LinePagerIndicator indicator = new LinePagerIndicator(context);
                indicator.setColors(getResources().getColor(R.color.colorPrimary));
                return indicator;
            }

        });
        // The navigator must be set before getTitleContainer is called, because the title
        // container is created when the navigator is attached.
        magicIndicator.setNavigator(commonNavigator);
        //添加scrollview分割线
        LinearLayout titleContainer = commonNavigator.getTitleContainer();
        titleContainer.setShowDividers(LinearLayout.SHOW_DIVIDER_MIDDLE);
        // The divider is a ColorDrawable with no colour set, so it is transparent. Its only effect
        // is a 15dp gap between titles, supplied through getIntrinsicWidth.
        titleContainer.setDividerDrawable(new ColorDrawable() {
            @Override
            public int getIntrinsicWidth() {
                return UIUtil.dip2px(getAttachActivity(), 15);
            }
        });
        // Restores the stored selection when the strip is built: the current month or year by
        // default, since monthIndex is 11 and yearIndex is 4.
        if (isMonth) {
            helper.handlePageSelected(monthIndex, false);
        } else {
            helper.handlePageSelected(yearIndex, false);
        }
    }

    @OnClick({R.id.tv_fragment_statistical_brush_month, R.id.tv_fragment_statistical_brush_year,
            2131298935, R.id.tv_fragment_statistical_brush_task_all_go_detail,
            R.id.tv_fragment_statistical_brush_withdraw_all_go_detail, R.id.tv_fragment_statistical_brush_red_envelope_all_go_detail,
            2131298939, 2131298942,
            R.id.tv_fragment_statistical_brush_principal_no_back_count_batch,
            R.id.tv_fragment_statistical_brush_withdraw_unreceived_count_batch})
    public void OnClick(View view) {
        // Shared handler for the mode toggles, detail links and batch buttons. Every branch reads
        // the same selection state that the indicators write.
        switch (view.getId()) {
            case R.id.tv_fragment_statistical_brush_month: {
                // Pressing the already active toggle does nothing: no restyle and no reload.
                if (isMonthMode) return;
                mTvMonth.setBackground(getResources().getDrawable(R.drawable.bg_rectangle_primary_radius8_left_fill_solid));
                mTvMonth.setTextColor(getResources().getColor(R.color.white));
                mTvYear.setBackground(getResources().getDrawable(R.drawable.bg_rectangle_white_radius8_right_fill_solid));
                mTvYear.setTextColor(getResources().getColor(R.color.colorPrimary));
                mMiMonth.setVisibility(View.VISIBLE);
                mMiYear.setVisibility(View.GONE);
                // The batch buttons are shown only in month mode. As a result, the batch extras
                // below always carry a month the user actually picked.
                mTvCommissionBatch.setVisibility(View.VISIBLE);
                mTvPrincipalBatch.setVisibility(View.VISIBLE);
                mTvWithdrawBatch.setVisibility(View.VISIBLE);

                isMonthMode = true;
                //计算选中的年月
                String selectedDate = monthList.get(monthIndex);
                selectedMonth = Integer.parseInt(selectedDate.split("-")[1]);
                selectedYear = Integer.parseInt(selectedDate.split("-")[0]);
                refreshAll();
                break;
            }
            case R.id.tv_fragment_statistical_brush_year:
                if (!isMonthMode) return;
                mTvMonth.setBackground(getResources().getDrawable(R.drawable.bg_rectangle_white_radius8_left_fill_solid));
                mTvMonth.setTextColor(getResources().getColor(R.color.colorPrimary));
                mTvYear.setBackground(getResources().getDrawable(R.drawable.bg_rectangle_primary_radius8_right_fill_solid));
                mTvYear.setTextColor(getResources().getColor(R.color.white));
                mMiMonth.setVisibility(View.GONE);
                mMiYear.setVisibility(View.VISIBLE);
                mTvCommissionBatch.setVisibility(View.GONE);
                mTvPrincipalBatch.setVisibility(View.GONE);
                mTvWithdrawBatch.setVisibility(View.GONE);

                isMonthMode = false;
                //计算选中的年
                selectedYear = Integer.parseInt(yearList.get(yearIndex));
                refreshAll();
                break;
            case R.id.tv_fragment_statistical_brush_commission_all_go_detail:
                if (isMonthMode) {
                    Intent intentCommissionMonth = new Intent(getAttachActivity(), StatisticalCommissionMonthActivity.class);
                    // The detail screens receive year and month as strings taken from the list
                    // entry. The month keeps its zero padding, for example "03".
                    String selectedDate = monthList.get(monthIndex);
                    intentCommissionMonth.putExtra("year", selectedDate.split("-")[0]);
                    intentCommissionMonth.putExtra("month", selectedDate.split("-")[1]);
                    startActivity(intentCommissionMonth);
                } else {
                    Intent intentCommissionYear = new Intent(getAttachActivity(), StatisticalCommissionYearActivity.class);
                    // In year mode only the "year" extra is sent, using the highlighted entry from
                    // yearList.
                    intentCommissionYear.putExtra("year", yearList.get(yearIndex));
                    startActivity(intentCommissionYear);
                }
                break;
            case R.id.tv_fragment_statistical_brush_task_all_go_detail:
                if (isMonthMode) {
                    Intent intentTaskCountMonth = new Intent(getAttachActivity(), StatisticalTaskMonthActivity.class);
                    String selectedDate = monthList.get(monthIndex);
                    intentTaskCountMonth.putExtra("year", selectedDate.split("-")[0]);
                    intentTaskCountMonth.putExtra("month", selectedDate.split("-")[1]);
                    startActivity(intentTaskCountMonth);
                } else {
                    Intent intentTaskCountYear = new Intent(getAttachActivity(), StatisticalTaskYearActivity.class);
                    intentTaskCountYear.putExtra("year", yearList.get(yearIndex));
                    startActivity(intentTaskCountYear);
                }
                break;
            case R.id.tv_fragment_statistical_brush_withdraw_all_go_detail:
                if (isMonthMode) {
                    Intent intentWithdrawMonth = new Intent(getAttachActivity(), StatisticalWithdrawMonthActivity.class);
                    String selectedDate = monthList.get(monthIndex);
                    intentWithdrawMonth.putExtra("year", selectedDate.split("-")[0]);
                    intentWithdrawMonth.putExtra("month", selectedDate.split("-")[1]);
                    startActivity(intentWithdrawMonth);
                } else {
                    Intent intentWithdrawYear = new Intent(getAttachActivity(), StatisticalWithdrawYearActivity.class);
                    intentWithdrawYear.putExtra("year", yearList.get(yearIndex));
                    startActivity(intentWithdrawYear);
                }
                break;
            case R.id.tv_fragment_statistical_brush_red_envelope_all_go_detail:
                // The red-envelope screen opens without any period, so it does not depend on the
                // selection.
                openActivity(RedEnvelopeActivity.class);
                break;
            case R.id.tv_fragment_statistical_brush_commission_no_back_count_batch:
                // The batch screens receive ints taken from selectedYear and selectedMonth instead
                // of the strings used for the detail screens. The cashbook name and id are read
                // again at the moment of the click.
                Intent intentBatchCommission = new Intent(getAttachActivity(), BatchBrushActivity.class);
                intentBatchCommission.putExtra("isWithdraw", false);
                intentBatchCommission.putExtra("isFilter", true);
                intentBatchCommission.putExtra("title", UserPrefs.getInstance().getCurrentCashbook().getName());
                intentBatchCommission.putExtra("id", UserPrefs.getInstance().getCurrentCashbook().getId());
                intentBatchCommission.putExtra("year", selectedYear);
                intentBatchCommission.putExtra("month", selectedMonth);
                // The three batch intents share their other extras and differ only in isWithdraw
                // and one extra key. This one passes "commission", the principal one passes
                // "principal", and the withdraw one passes "status" with 1.
                intentBatchCommission.putExtra("commission", 0);
                startActivity(intentBatchCommission);
                break;
            case R.id.tv_fragment_statistical_brush_principal_no_back_count_batch:
                Intent intentBatchPrincipal = new Intent(getAttachActivity(), BatchBrushActivity.class);
                intentBatchPrincipal.putExtra("isWithdraw", false);
                intentBatchPrincipal.putExtra("isFilter", true);
                intentBatchPrincipal.putExtra("title", UserPrefs.getInstance().getCurrentCashbook().getName());
                intentBatchPrincipal.putExtra("id", UserPrefs.getInstance().getCurrentCashbook().getId());
                intentBatchPrincipal.putExtra("year", selectedYear);
                intentBatchPrincipal.putExtra("month", selectedMonth);
                intentBatchPrincipal.putExtra("principal", 0);
                startActivity(intentBatchPrincipal);
                break;
            case R.id.tv_fragment_statistical_brush_withdraw_unreceived_count_batch:
                Intent intentBatchWithdraw = new Intent(getAttachActivity(), BatchBrushActivity.class);
                // This is the only batch intent that sets isWithdraw to true.
                intentBatchWithdraw.putExtra("isWithdraw", true);
                intentBatchWithdraw.putExtra("isFilter", true);
                intentBatchWithdraw.putExtra("title", UserPrefs.getInstance().getCurrentCashbook().getName());
                intentBatchWithdraw.putExtra("id", UserPrefs.getInstance().getCurrentCashbook().getId());
                intentBatchWithdraw.putExtra("year", selectedYear);
                intentBatchWithdraw.putExtra("month", selectedMonth);
                intentBatchWithdraw.putExtra("status", 1);
                startActivity(intentBatchWithdraw);
                break;
            default:
                break;
        }
    }

    /**
     * Runs on the main thread because it touches views through refreshAll. It reloads only while
     * the page is visible; a hidden page reloads when setUserVisibleHint next reports it visible.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRecordUpdateEvent(RecordUpdateEvent event) {
        if (isUserVisible) {
            refreshAll();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRedEnvelopeUpdateEvent(RedEnvelopeUpdateEvent event) {
        if (isUserVisible) {
            refreshAll();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onDqbhTaskUpdateEvent(DqbhTaskUpdateEvent event) {
        if (isUserVisible) {
            refreshAll();
        }
    }
}
