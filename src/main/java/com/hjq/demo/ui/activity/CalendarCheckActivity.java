/*
 * Shows the current cash book's reconciliation records in one of two modes: a calendar with a
 * grouped list for the selected day, or a paged month list grouped as platform, then day, then
 * record. initView must run before initData, because initData calls refreshViewMode, which loads
 * into adapters that initView creates. The same filter fields feed both request builders:
 * principal and commission status, and platform and account. The month list pages by sending back
 * every platform code it has already received. isLoadingMore chooses whether a response replaces
 * the list or is appended to it. Event-bus handlers reload the day list, or patch single platforms
 * inside the month list.
 */
package com.hjq.demo.ui.activity;

import android.content.Intent;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.NetworkUtils;
import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.ScreenUtils;
import com.blankj.utilcode.util.TimeUtils;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.github.clans.fab.FloatingActionMenu;
import com.haibin.calendarview.CalendarView;
import com.hjq.demo.R;
import com.hjq.demo.common.MyActivity;
import com.hjq.demo.common.MyApplication;
import com.hjq.demo.entity.CalendarCheckDayData;
import com.hjq.demo.entity.CalendarCheckMonthData;
import com.hjq.demo.entity.CategoryItem;
import com.hjq.demo.entity.CategoryUsedItem;
import com.hjq.demo.entity.PlatformAccountItem;
import com.hjq.demo.entity.WzCheckPlatformSummary;
import com.hjq.demo.enums.CashBookTypeEnum;
import com.hjq.demo.helper.DecimalUtils;
import com.hjq.demo.helper.DateHelper;
import com.hjq.demo.helper.ShareHelper;
import com.hjq.demo.model.api.CalendarApi;
import com.hjq.demo.model.api.CashBookRecordService;
import com.hjq.demo.model.api.CategoryApi;
import com.hjq.demo.model.callback.SingleApiObserver;
import com.hjq.demo.model.lifecycle.RxLifecycleUtils;
import com.hjq.demo.model.params.CalendarCheckParams;
import com.hjq.demo.other.UserPrefs;
import com.hjq.demo.other.event.CalendarWzUpdateEvent;
import com.hjq.demo.other.event.RecordUpdateEvent;
import com.hjq.demo.ui.adapter.CalendarWzDayCheckAdapter;
import com.hjq.demo.ui.adapter.CalendarWzMonthCheckAdapter;
import com.hjq.demo.ui.dialog.ShareLinkDialog;
import com.hjq.demo.widget.popwindow.BrushPlatformFilterPopWindow;
import com.hjq.demo.widget.popwindow.MonthChangePopWindow;
import com.hjq.umeng.Platform;
import com.hjq.umeng.UmengAnalytics;
import com.hjq.umeng.UmengShare;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import razerdp.basepopup.BasePopupWindow;

/**
 * 日历对账菜单
 */
public final class CalendarCheckActivity extends MyActivity implements CalendarView.OnCalendarSelectListener {

    /**
     * Closed without animation before either floating button opens the platform list screen.
     */
    @BindView(R.id.float_menu)
    FloatingActionMenu mFloatMenu;
    @BindView(R.id.calendarView)
    CalendarView mCalendarView;
    @BindView(R.id.ll_hint)
    LinearLayout mLlHint;
    @BindView(R.id.iv_calendar_switch)
    ImageView mIvSwitch;
    /**
     * Day container. It is shown or hidden against mLlMonth in refreshViewMode, so only one of the
     * two modes is visible at a time.
     */
    @BindView(R.id.fl_calendar_day)
    FrameLayout mFlDay;
    @BindView(R.id.ll_month)
    LinearLayout mLlMonth;

    @BindView(R.id.rl_calendar_title_date)
    RelativeLayout mLlTitleDate;
    @BindView(R.id.tv_calendar_title)
    TextView mTvTitle;
    @BindView(R.id.rv_calendar_day)
    RecyclerView mRvDay;
    @BindView(R.id.rv_calendar_month)
    RecyclerView mRvMonth;
    /**
     * The four day-view filter icons mirror the four month-view icons. Every filter click updates
     * all of them, so both modes show the same filter state.
     */
    @BindView(R.id.iv_calendar_check_day_principal_back)
    ImageView mIvDayPrincipalBack;
    @BindView(R.id.iv_calendar_check_day_principal_unback)
    ImageView mIvDayPrincipalUnBack;
    @BindView(R.id.iv_calendar_check_day_commission_back)
    ImageView mIvDayCommissionBack;
    @BindView(R.id.iv_calendar_check_day_commission_unback)
    ImageView mIvDayCommissionUnBack;
    @BindView(R.id.iv_calendar_check_month_principal_back)
    ImageView mIvMonthPrincipalBack;
    @BindView(R.id.iv_calendar_check_month_principal_unback)
    ImageView mIvMonthPrincipalUnBack;
    @BindView(R.id.iv_calendar_check_month_commission_back)
    ImageView mIvMonthCommissionBack;
    @BindView(R.id.iv_calendar_check_month_commission_unback)
    ImageView mIvMonthCommissionUnBack;
    /**
     * Wraps the month list. Its load-more callback drives paging, and setNoMoreData stops it once
     * the server reports the end.
     */
    @BindView(R.id.srl_month)
    SmartRefreshLayout mSrlMonth;

    /**
     * Platform filter row. Its selection only reaches requests in month mode, because
     * buildMonthParams ignores platform filters while isDayView is true.
     */
    @BindView(R.id.ll_month_filter_platform)
    FrameLayout mFlFilterPlatform;
    @BindView(R.id.tv_month_filter_platform)
    TextView mTvFilterPlatform;
    @BindView(R.id.iv_month_filter_platform_reset)
    ImageView mTvFilterPlatformReset;

    /**
     * Anchor view under which the platform filter popup is shown.
     */
    @BindView(R.id.view)
    View mView;

    // 月份管理相关变量
    private int currentYear = Calendar.getInstance().get(Calendar.YEAR);
    /**
     * Calendar.MONTH is zero-based, so one is added to get a 1-based month: January gives 0 + 1 =
     * 1.
     */
    private int currentMonth = Calendar.getInstance().get(Calendar.MONTH) + 1;
    /**
     * Year and 1-based month that both modes request. The month picker and calendar selection
     * update them.
     */
    private int selectedYear = Calendar.getInstance().get(Calendar.YEAR);
    private int selectedMonth = Calendar.getInstance().get(Calendar.MONTH) + 1;

    /**
     * Starting mode comes from saved preferences, and toggleDayView writes every change back.
     */
    private boolean isDayView = UserPrefs.getInstance().isWzDayCalendarCheckMode();

    /**
     * A value of -1 means the parameter is left off the request, so records of both states are
     * returned.
     */
    private int commissionFilter = -1; // 过滤条件：是否结算佣金 0：未结算 1：已结算 -1：全部
    private int principalFilter = -1; // 过滤条件：是否返还本金 0：未返还 1：已返还 -1：全部

    // 数据集合
    private ArrayList<MultiItemEntity> dayItems = new ArrayList<>();
    /**
     * Flat mixed list for the month adapter: each platform summary, then for each of its days a
     * day summary followed by that day's records.
     */
    private ArrayList<MultiItemEntity> monthItems = new ArrayList<>();
    // 适配器
    private CalendarWzDayCheckAdapter dayAdapter;
    private CalendarWzMonthCheckAdapter monthAdapter;

    /**
     * Set from each month response. While it is 0 the load-more callback fetches the next page. If
     * a response has no summary, the previous value stays.
     */
    private int monthIsEnd; // 月度列表是否结束（1：是 0：否）
    /**
     * Paging cursor for the month list. It holds every platform code already loaded and is sent as
     * lastPlatformCode. Each reload from the first page clears it beforehand.
     */
    private ArrayList<String> platformCodes = new ArrayList<>(); // 月度列表请求条件：平台数组
    /**
     * The day whose records the day list requests, formatted as four-digit year, two-digit month
     * and two-digit day.
     */
    private String beginDate = TimeUtils.getNowString(new SimpleDateFormat("yyyyMMdd")); // 日列表请求条件：记录起始日期 格式:yyyyMMdd 初始值为当天的日期
    /**
     * True only while a load-more page is pending. It makes fillMonthData append instead of
     * replace and prevents the scroll back to the top. Every first-page reload sets it to false.
     */
    private boolean isLoadingMore; //是否处于加载更多状态
    /**
     * Platform-level summaries currently in the month list, in display order. The event handlers
     * rebuild monthItems from this list.
     */
    private ArrayList<CalendarCheckMonthData.TaskRecordPlatformSummaryBean.TaskRecordPlatformDetailSummariesBean> platformSummaries = new ArrayList<>(); // 所有平台统计信息

    /**
     * Set when the user picks the "all" entry in the platform filter. buildMonthParams then sends
     * no platform codes.
     */
    private boolean isAllPlatform; // 是否选择了全部平台
    private ArrayList<String> selectedPlatformCodes = new ArrayList<>(); // 请求参数：选中的平台
    /**
     * Filled by initData and handed to the filter popup. The filter methods set the selection flag
     * on each item.
     */
    private ArrayList<CategoryItem> platformItems = new ArrayList<>(); // 当前账本已使用的平台种类（筛选菜单）

    /**
     * Account filter for month requests. onPlatformFilterSelected adds at most one id.
     */
    private ArrayList<Long> platformAccountIds = new ArrayList<>();
    /**
     * Cached only while the popup is open. The dismiss listener nulls it, so the next open builds
     * a new popup.
     */
    private BrushPlatformFilterPopWindow platformFilterPopWindow;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_calendar_check;
    }

    @Override
    protected void initView() {
        // 日历说明
        if (SPUtils.getInstance().getBoolean("isCalendarHintShow", true)) {
            mLlHint.setVisibility(View.VISIBLE);
        } else {
            mLlHint.setVisibility(View.GONE);
        }
        //月份
        if (selectedMonth < 10) {
            mTvTitle.setText(selectedYear + "-0" + selectedMonth);
        }else{
            mTvTitle.setText(selectedYear + "-" + selectedMonth);
        }

        mRvDay.setLayoutManager(new LinearLayoutManager(this));
        mRvMonth.setLayoutManager(new LinearLayoutManager(this));
        // Keeps section header rows pinned at the top of the month list while it scrolls.
        mRvMonth.addItemDecoration(new com.oushangfeng.pinnedsectionitemdecoration.PinnedHeaderItemDecoration.Builder(0).create());
        ((SimpleItemAnimator) mRvMonth.getItemAnimator()).setSupportsChangeAnimations(false);

        dayAdapter = new CalendarWzDayCheckAdapter(this,dayItems);
        monthAdapter = new CalendarWzMonthCheckAdapter(this,monthItems);

        // Each adapter gets its own inflated empty view, shown when its item list is empty.
        dayAdapter.setEmptyView(LayoutInflater.from(this).inflate(R.layout.view_empty, null, false));
        monthAdapter.setEmptyView(LayoutInflater.from(this).inflate(R.layout.view_empty, null, false));

        mRvDay.setAdapter(dayAdapter);
        mRvMonth.setAdapter(monthAdapter);

        // 滑动加载更多
        mSrlMonth.setEnableAutoLoadMore(true);
        mSrlMonth.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // Once the server reports the end (monthIsEnd 1), setNoMoreData has already
                // stopped this callback.
                if (monthIsEnd == 0) {
                    isLoadingMore = true;
                    loadMonthData();
                }
            }
        });

        mCalendarView.setOnCalendarSelectListener(this);
    }

    /**
     * Starts the platform-list request and the first data load together. The data load does not
     * wait for the platform list, which only feeds the filter popup.
     */
    @Override
    protected void initData() {
        // 平台列表信息
        CategoryApi.getCategoryUsed(UserPrefs.getInstance().getCurrentCashbook().getTypeCode(),UserPrefs.getInstance().getCurrentCashbook().getTypeId(),null,"other")
                .as(RxLifecycleUtils.bindUntilDestroy(this))
                .subscribe(new SingleApiObserver() {
                    @Override
                    public void onSuccess(Object platformResponse) {
                        updatePlatformItems((CategoryUsedItem) platformResponse);
                    }

                    // Only brush-type cash books get platform entries. The agreement flag chooses
                    // between the withdraw list and the other list, and every other book type
                    // leaves the filter list empty.
                    private void updatePlatformItems(CategoryUsedItem platformResponse) {
                        platformItems.clear();
                        if (UserPrefs.getInstance().getCurrentCashbook().getTypeCode().equals(CashBookTypeEnum.TYPE_ACCOUNT_BOOK_BRUSH.getCode())){
                            if (!MyApplication.isAgreementAccepted()) {
                                platformItems.addAll(platformResponse.getWithdraw());
                            }else {
                                platformItems.addAll(platformResponse.getOther());
                            }
                        }
                    }

                    @Override
                    public void onFailure(String message) {

                    }
                });
        refreshViewMode();
    }

    /**
     * Requests records for the single day in beginDate, and the whole selected month's range so
     * the server can return every day that has records for the calendar dots. Only the day mode
     * and event handlers call it.
     */
    private void loadDayData() {
        // When offline, no request is sent and the error state is shown instead.
        if (!NetworkUtils.isConnected()) {
            showError();
            return;
        }
        // The month range comes from selectedYear and selectedMonth, so beginDate should fall
        // inside that month.
        long beginTimestamp = DateHelper.getMonthBeginTime(selectedYear, selectedMonth);
        long endTimestamp = DateHelper.getMonthEndTime(selectedYear, selectedMonth);

        CalendarCheckParams params = new CalendarCheckParams();
        ArrayList<Integer> cashbookIds = new ArrayList<>();
        cashbookIds.add(UserPrefs.getInstance().getCurrentCashbook().getId());
        params.setCashbookIds(cashbookIds);
        params.setDateType("custom");
        params.setEventDateBegin(beginTimestamp);
        params.setEventDateEnd(endTimestamp);
        // wholeMonth is 0 here and 1 in buildMonthParams, which sets day requests apart from month
        // requests on the same endpoint.
        params.setWholeMonth(0);
        params.setBeginDate(beginDate);
        // Page size is fixed at 100, and the day list asks for no further pages.
        params.setPageSize(100);

        // Status filters are added only when one is chosen; -1 leaves them off.
        if (principalFilter != -1) {
            params.setIsClearPrincipal(principalFilter);
        }
        if (commissionFilter != -1) {
            params.setIsClearCommission(commissionFilter);
        }
        CalendarApi.getCalendarCheckDay(params)
                .as(RxLifecycleUtils.bindUntilDestroy(this))
                .subscribe(new SingleApiObserver() {
                    @Override
                    public void onSuccess(Object dayResponse) {
                        handleDayData((CalendarCheckDayData) dayResponse);
                    }

                    // A null response changes nothing: the dots, the list and the loading state
                    // all stay as they were.
                    private void handleDayData(CalendarCheckDayData dayResponse) {
                        if (dayResponse != null) {
                            // Dots are set first from the list of day strings, then the day list
                            // is rebuilt.
                            setSchemeDates(dayResponse.getDays()); // 日历打点
                            // Cleared before filling so the list holds only this response's day.
                            dayItems.clear(); // 日列表明细
                            fillDayData(dayResponse);
                            dayAdapter.notifyDataSetChanged();
                            showComplete();
                        }
                    }

                    @Override
                    public void onFailure(String message) {
                        showComplete();
                    }
                });
    }

    /**
     * Loads one page of the month list. The paging cursor and isLoadingMore decide whether it is
     * the first page or a later one.
     */
    private void loadMonthData() {
        if (!NetworkUtils.isConnected()) {
            // finishLoadMore also runs on the offline path, so the load-more footer does not stay
            // in its loading state.
            mSrlMonth.finishLoadMore();
            showError();
            return;
        }
        CalendarApi.getCalendarCheckMonth(buildMonthParams())
                .as(RxLifecycleUtils.bindUntilDestroy(this))
                .subscribe(new SingleApiObserver() {
                    @Override
                    public void onSuccess(Object monthResponse) {
                        handleMonthData((CalendarCheckMonthData) monthResponse);
                    }

                    // A null response leaves the list, the footer and the loading state untouched.
                    private void handleMonthData(CalendarCheckMonthData monthResponse) {
                        if (monthResponse != null) {
                            if (monthResponse.getTaskRecordPlatformSummary() != null) {
                                monthIsEnd = monthResponse.getTaskRecordPlatformSummary().getIsEnd();
                            }
                            fillMonthData(monthResponse);
                            // Marks the footer as having no more data when the server reports the
                            // end, and re-enables loading when a later first-page reload is not at
                            // the end.
                            if (monthIsEnd==1){
                                mSrlMonth.setNoMoreData(true);
                            } else {
                                mSrlMonth.setNoMoreData(false);
                            }
                            monthAdapter.notifyDataSetChanged();
                            // A first-page load jumps back to the top. Appended pages keep the
                            // current scroll position.
                            if (!isLoadingMore) {
                                mRvMonth.scrollToPosition(0);
                            }
                            mSrlMonth.finishLoadMore();
                            showComplete();
                        }
                    }

                    @Override
                    public void onFailure(String message) {
                        mSrlMonth.finishLoadMore();
                        showComplete();
                    }
                });
    }

    /**
     * Builds the month request from the selected month, the status filters, the paging cursor and,
     * in month mode only, the platform and account filters. The event handlers reuse it and then
     * override the cursor and the platform codes.
     */
    private CalendarCheckParams buildMonthParams() {
        long beginTimestamp = DateHelper.getMonthBeginTime(selectedYear, selectedMonth);
        long endTimestamp = DateHelper.getMonthEndTime(selectedYear, selectedMonth);

        CalendarCheckParams params = new CalendarCheckParams();
        ArrayList<Integer> cashbookIds = new ArrayList<>();
        cashbookIds.add(UserPrefs.getInstance().getCurrentCashbook().getId());
        params.setCashbookIds(cashbookIds);
        params.setDateType("custom");
        params.setEventDateBegin(beginTimestamp);
        params.setEventDateEnd(endTimestamp);
        params.setWholeMonth(1);
        params.setPageSize(100);
        // Sends the codes already loaded so the server continues after them; an empty list asks
        // for the first page.
        params.setLastPlatformCode(platformCodes);

        if (principalFilter != -1) {
            params.setIsClearPrincipal(principalFilter);
        }
        if (commissionFilter != -1) {
            params.setIsClearCommission(commissionFilter);
        }

        if (!isDayView){
            // An empty selection or the "all" choice sends no platform codes, so every platform is
            // returned.
            if (selectedPlatformCodes.size() != 0 && !isAllPlatform) {
                params.setPlatformCodes(selectedPlatformCodes);
            }
            if (platformAccountIds.size() != 0) {
                params.setPlatformAccountIdList(platformAccountIds);
            }
        }
        return params;
    }

    /**
     * Flattens a month response into monthItems in three levels. For example, one platform with
     * two days of three records each adds 1 + 2 × (1 + 3) = 9 items. Each platform code is also
     * added to the paging cursor.
     */
    private void fillMonthData(CalendarCheckMonthData monthResponse) {
        // A first-page response replaces the summaries, the cursor and the list. A load-more
        // response is appended after them.
        if (!isLoadingMore) {
            platformSummaries.clear();
            platformCodes.clear();
            monthItems.clear();
        }
        if (monthResponse.getTaskRecordPlatformSummary() != null) {
            platformSummaries.addAll(monthResponse.getTaskRecordPlatformSummary().getTaskRecordPlatformDetailSummaries());
            for (CalendarCheckMonthData.TaskRecordPlatformSummaryBean.TaskRecordPlatformDetailSummariesBean platformSummary : monthResponse.getTaskRecordPlatformSummary().getTaskRecordPlatformDetailSummaries()) {
                platformCodes.add(platformSummary.getPlatformCode());
                monthItems.add(platformSummary); // 月列表平台信息
                for (CalendarCheckMonthData.TaskRecordPlatformSummaryBean.TaskRecordPlatformDetailSummariesBean.TaskRecordDaySummariesBean daySummary : platformSummary.getTaskRecordDaySummaries()) {
                    monthItems.add(daySummary); // 月列表时间信息
                    monthItems.addAll(daySummary.getTaskRecordListVos());
                }
            }
        }
    }

    /**
     * Builds the day list. The day summary comes first, then for each platform name a computed
     * platform summary followed by that platform's records. For example, two records for one
     * platform with principals 10 and 5.5 and commissions 2 and 1 give a count of 2, a principal
     * of 15.5 and a commission of 3. If the day has no records, nothing is added and the empty
     * view shows.
     */
    private void fillDayData(CalendarCheckDayData dayResponse) {
        if (dayResponse.getTaskRecordDaySummary() != null) {
            CalendarCheckDayData.TaskRecordDaySummaryBean temp = dayResponse.getTaskRecordDaySummary();
            if (temp.getTaskRecordListVos() != null && !temp.getTaskRecordListVos().isEmpty()) {
                dayItems.add(temp);
                // A LinkedHashMap keeps the platform groups in the order their first record
                // appears in the response.
                LinkedHashMap<String, List<CalendarCheckDayData.TaskRecordDaySummaryBean.TaskRecordListVosBean>> treeMap = new LinkedHashMap<>();
                for (CalendarCheckDayData.TaskRecordDaySummaryBean.TaskRecordListVosBean platformItem : temp.getTaskRecordListVos()) {
                    String key = platformItem.getPlatformName();
                    if (treeMap.containsKey(key)){
                        treeMap.get(key).add(platformItem);
                    }else {
                        List<CalendarCheckDayData.TaskRecordDaySummaryBean.TaskRecordListVosBean> list = new ArrayList<>();
                        list.add(platformItem);
                        treeMap.put(key,list);
                    }
                }
                for (Map.Entry<String, List<CalendarCheckDayData.TaskRecordDaySummaryBean.TaskRecordListVosBean>> item : treeMap.entrySet()) {
                    // Totals start at the string "0". Each record's principal and commission are
                    // added through DecimalUtils.add4 as strings.
                    String principalSummary = "0";
                    String commissionSummary = "0";
                    WzCheckPlatformSummary platformSummary = new WzCheckPlatformSummary();
                    platformSummary.setName(item.getKey());
                    platformSummary.setCount(item.getValue().size());
                    int exceptionCountSummary = 0;
                    for (CalendarCheckDayData.TaskRecordDaySummaryBean.TaskRecordListVosBean etem : item.getValue()) {
                        // Set on every pass, so the group takes the image code of its last record.
                        platformSummary.setImgCode(etem.getImgCode());
                        principalSummary = DecimalUtils.add4(String.valueOf(etem.getPrincipal()),principalSummary);
                        commissionSummary = DecimalUtils.add4(String.valueOf(etem.getCommission()),commissionSummary);
                        // Only records whose isDoubt equals 1 count as exceptions.
                        if (etem.getIsDoubt()==1) {
                            exceptionCountSummary += 1;
                        }
                    }
                    platformSummary.setExceptionCount(exceptionCountSummary);
                    platformSummary.setPrincipal(principalSummary);
                    platformSummary.setCommission(commissionSummary);
                    dayItems.add(platformSummary);
                    dayItems.addAll(item.getValue());
                }
            }
        }
    }

    /**
     * Turns each yyyyMMdd day string into a calendar marker. Characters 0–4 are the year, 4–6 the
     * month and 6–8 the day. A null list becomes an empty map, which clears all markers. A string
     * shorter than eight characters throws StringIndexOutOfBoundsException, and non-digits throw
     * NumberFormatException.
     */
    private void setSchemeDates(List<String> days) {
        List<String> tempDays = days == null ? new ArrayList<>() : days;
        Map<String, com.haibin.calendarview.Calendar> buildMap = new HashMap<>();
        for (String dayString : tempDays) {
            // Two equal calendar objects are built from the same string: one's toString is the map
            // key and the other is the stored marker.
            buildMap.put(createCalendar(Integer.parseInt(dayString.substring(0, 4)), Integer.parseInt(dayString.substring(4, 6)), Integer.parseInt(dayString.substring(6, 8))).toString(),
                    createCalendar(Integer.parseInt(dayString.substring(0,4)), Integer.parseInt(dayString.substring(4,6)),Integer.parseInt(dayString.substring(6,8))));
        }
        mCalendarView.setSchemeDate(buildMap);
    }

    /**
     * Sets only year, month and day. The month is 1-based, as parsed from the day string.
     */
    private com.haibin.calendarview.Calendar createCalendar(int year, int month, int day) {
        com.haibin.calendarview.Calendar calendar = new com.haibin.calendarview.Calendar();
        calendar.setYear(year);
        calendar.setMonth(month);
        calendar.setDay(day);
        return calendar;
    }

    @OnClick({R.id.tv_calendar_title,
            R.id.iv_calendar_batch,
            R.id.ll_calendar_check_day_commission_back,
            R.id.ll_calendar_check_day_commission_unback,
            R.id.ll_calendar_check_day_principal_back,
            R.id.ll_calendar_check_day_principal_unback,
            R.id.ll_calendar_check_month_commission_back,
            R.id.ll_calendar_check_month_commission_unback,
            R.id.ll_calendar_check_month_principal_back,
            R.id.ll_calendar_check_month_principal_unback,
            R.id.ll_month_filter_platform,
            R.id.iv_month_filter_platform_reset,
            R.id.iv_hint_close,
            R.id.iv_calendar_switch,
            R.id.iv_calendar_share,
            R.id.float_wz,
            R.id.float_tx})
    public void OnClick(View view){
        // Both modes' filter buttons share these cases. Clicking the choice that is already active
        // clears it to -1. Any other click selects it and unchecks its opposite. The active mode
        // is then reloaded, and month mode restarts from the first page.
        switch (view.getId()) {
            case R.id.iv_calendar_switch:
                UmengAnalytics.onEvent(CalendarCheckActivity.this,"50000");
                toggleDayView();
                break;
            case R.id.tv_calendar_title:
                // 显示月份选择器
                showMonthPicker();
                break;
            case R.id.ll_calendar_check_day_principal_back:
            case R.id.ll_calendar_check_month_principal_back:
                // 本金返还：是
                if (principalFilter == 1) {
                    mIvDayPrincipalBack.setImageResource(R.drawable.icon_xz2);
                    mIvDayPrincipalUnBack.setImageResource(R.drawable.icon_xz2);
                    mIvMonthPrincipalBack.setImageResource(R.drawable.icon_xz2);
                    mIvMonthPrincipalUnBack.setImageResource(R.drawable.icon_xz2);
                    principalFilter = -1;
                }else {
                    mIvDayPrincipalBack.setImageResource(R.drawable.gouxuan_dz);
                    mIvDayPrincipalUnBack.setImageResource(R.drawable.icon_xz2);
                    mIvMonthPrincipalBack.setImageResource(R.drawable.gouxuan_dz);
                    mIvMonthPrincipalUnBack.setImageResource(R.drawable.icon_xz2);
                    principalFilter = 1;
                }
                if (isDayView) {
                    loadDayData();
                }else {
                    // Clearing the cursor and the load-more flag makes the month request start
                    // over and replace the list.
                    isLoadingMore = false;
                    platformCodes.clear();
                    loadMonthData();
                }
                break;
            case R.id.ll_calendar_check_day_principal_unback:
            case R.id.ll_calendar_check_month_principal_unback:
                // 本金返还：否
                if (principalFilter == 0) {
                    mIvDayPrincipalBack.setImageResource(R.drawable.icon_xz2);
                    mIvDayPrincipalUnBack.setImageResource(R.drawable.icon_xz2);
                    mIvMonthPrincipalBack.setImageResource(R.drawable.icon_xz2);
                    mIvMonthPrincipalUnBack.setImageResource(R.drawable.icon_xz2);
                    principalFilter = -1;
                }else {
                    mIvDayPrincipalBack.setImageResource(R.drawable.icon_xz2);
                    mIvDayPrincipalUnBack.setImageResource(R.drawable.gouxuan_dz);
                    mIvMonthPrincipalBack.setImageResource(R.drawable.icon_xz2);
                    mIvMonthPrincipalUnBack.setImageResource(R.drawable.gouxuan_dz);
                    principalFilter = 0;
                }
                if (isDayView) {
                    loadDayData();
                }else {
                    isLoadingMore = false;
                    platformCodes.clear();
                    loadMonthData();
                }
                break;
            case R.id.ll_calendar_check_day_commission_back:
            case R.id.ll_calendar_check_month_commission_back:
                // 佣金：可返
                if (commissionFilter == 1) {
                    mIvDayCommissionBack.setImageResource(R.drawable.icon_xz2);
                    mIvDayCommissionUnBack.setImageResource(R.drawable.icon_xz2);
                    mIvMonthCommissionBack.setImageResource(R.drawable.icon_xz2);
                    mIvMonthCommissionUnBack.setImageResource(R.drawable.icon_xz2);
                    commissionFilter = -1;
                }else {
                    mIvDayCommissionBack.setImageResource(R.drawable.gouxuan_dz);
                    mIvDayCommissionUnBack.setImageResource(R.drawable.icon_xz2);
                    mIvMonthCommissionBack.setImageResource(R.drawable.gouxuan_dz);
                    mIvMonthCommissionUnBack.setImageResource(R.drawable.icon_xz2);
                    commissionFilter = 1;
                }
                if (isDayView) {
                    loadDayData();
                }else {
                    isLoadingMore = false;
                    platformCodes.clear();
                    loadMonthData();
                }
                break;
            case R.id.ll_calendar_check_day_commission_unback:
            case R.id.ll_calendar_check_month_commission_unback:
                // 佣金：不可返
                if (commissionFilter == 0) {
                    mIvDayCommissionBack.setImageResource(R.drawable.icon_xz2);
                    mIvDayCommissionUnBack.setImageResource(R.drawable.icon_xz2);
                    mIvMonthCommissionBack.setImageResource(R.drawable.icon_xz2);
                    mIvMonthCommissionUnBack.setImageResource(R.drawable.icon_xz2);
                    commissionFilter = -1;
                }else {
                    mIvDayCommissionBack.setImageResource(R.drawable.icon_xz2);
                    mIvDayCommissionUnBack.setImageResource(R.drawable.gouxuan_dz);
                    mIvMonthCommissionBack.setImageResource(R.drawable.icon_xz2);
                    mIvMonthCommissionUnBack.setImageResource(R.drawable.gouxuan_dz);
                    commissionFilter = 0;
                }
                if (isDayView) {
                    loadDayData();
                }else {
                    isLoadingMore = false;
                    platformCodes.clear();
                    loadMonthData();
                }
                break;
            case R.id.iv_calendar_batch:
                // 日历批量刷单
                UmengAnalytics.onEvent(CalendarCheckActivity.this,"50002");
                Intent intent = new Intent(CalendarCheckActivity.this, BatchBrushActivity.class);
                intent.putExtra("title", UserPrefs.getInstance().getCurrentCashbook().getName());
                intent.putExtra("id", UserPrefs.getInstance().getCurrentCashbook().getId());
                startActivity(intent);
                break;
            case R.id.iv_calendar_share:
                UmengAnalytics.onEvent(CalendarCheckActivity.this,"50001");
                share();
                break;
            case R.id.iv_hint_close:
                // Hides the hint and saves false, so initView keeps it hidden from then on.
                mLlHint.setVisibility(View.GONE);
                SPUtils.getInstance().put("isCalendarHintShow", false);
                break;
            case R.id.ll_month_filter_platform:
                //  平台筛选
                showPlatformFilter(platformItems, this::onPlatformFilterSelected);
                break;
            case R.id.iv_month_filter_platform_reset:
                // Clears platform and account filters and all selection flags, then reloads the
                // month list from the first page. isAllPlatform is left unchanged.
                selectedPlatformCodes.clear();
                for (CategoryItem item : platformItems) {
                    item.setSelect(false);
                }
                platformAccountIds.clear();
                mTvFilterPlatform.setText("");
                mTvFilterPlatformReset.setVisibility(View.GONE);
                isLoadingMore = false;
                platformCodes.clear();
                loadMonthData();
                break;
            case R.id.float_wz:
                // Both floating buttons open the platform list in add mode and differ only in the
                // recordType value they pass.
                mFloatMenu.close(false);
                intent = new Intent(CalendarCheckActivity.this, PlatformListActivity.class);
                intent.putExtra("isAdd", true);
                intent.putExtra("recordType", 1);
                startActivity(intent);
                break;
            case R.id.float_tx:
                mFloatMenu.close(false);
                intent = new Intent(CalendarCheckActivity.this, PlatformListActivity.class);
                intent.putExtra("isAdd", true);
                intent.putExtra("recordType", 3);
                startActivity(intent);
                break;
        }
    }

    /**
     * Builds the popup only when none is open. Each call hands it the current items and listener,
     * then shows it under mView.
     */
    private void showPlatformFilter(ArrayList<CategoryItem> items, BrushPlatformFilterPopWindow.OnPlatformSelectListener listener) {
        if (platformFilterPopWindow == null){
            platformFilterPopWindow = new BrushPlatformFilterPopWindow(this, this, items);
            platformFilterPopWindow
                    .setAlignBackground(true)
                    .setAlignBackgroundGravity(Gravity.TOP)
                    .setOutSideDismiss(true)
                    .setBackPressEnable(false)
                    .setPopupGravity(Gravity.BOTTOM)
                    .setOnDismissListener(new BasePopupWindow.OnDismissListener() {
                        @Override
                        public void onDismiss() {
                            // popwindow关闭的回调
                            platformFilterPopWindow =  null;
                        }
                    });

        }
        platformFilterPopWindow.updateCategories(items, listener);
        platformFilterPopWindow.showPopupWindow(mView);
    }

    /**
     * 平台筛选
     */
    private void onPlatformFilterSelected(CategoryItem platformItem,PlatformAccountItem accountItem) {
        selectedPlatformCodes.clear();
        platformAccountIds.clear();
        if (!platformItem.getCode().equals("all")) {
            isAllPlatform = false;
            for (CategoryItem item : platformItems) {
                item.setSelect(false);
                if (item.getCode().equals(platformItem.getCode())) {
                    item.setSelect(true);
                }
            }
            selectedPlatformCodes.add(platformItem.getCode());
            if (accountItem == null) {
                mTvFilterPlatform.setText(platformItem.getName());
            } else {
                mTvFilterPlatform.setText(String.format("%s - %s", platformItem.getName(), accountItem.getAccount()));
                // An account labelled "全部" adds no id, so every account of that platform stays
                // included.
                if (!accountItem.getAccount().equals("全部")){
                    platformAccountIds.add(accountItem.getId());
                }

            }
            mTvFilterPlatformReset.setVisibility(View.VISIBLE);
        } else {
            isAllPlatform = true;
            mTvFilterPlatform.setText("");
            for (CategoryItem item : platformItems) {
                item.setSelect(false);
            }
        }
        isLoadingMore = false;
        platformCodes.clear();
        loadMonthData();
    }


    /**
     * 月份选择器相关方法
     */
    private void showMonthPicker() {
        MonthChangePopWindow popWindow = new MonthChangePopWindow(
                this,
                getSupportFragmentManager(),
                selectedYear,
                selectedMonth,
                new MonthChangePopWindow.MonthSelectListener() {
                    @Override
                    public void onMonthSelected(int year, int month) {
                        selectedYear = year;
                        selectedMonth = month;
                        // Builds beginDate as the first day of the picked month. The empty string
                        // forces text concatenation: month 3 gives year + "03" + "01", month 11
                        // gives year + "11" + "01".
                        if (selectedMonth < 10) {
                            beginDate=selectedYear+"0"+selectedMonth+"01";
                        }else{
                            beginDate=selectedYear+""+selectedMonth+"01";
                        }
                        // Moves the calendar to the first of the picked month without animation.
                        mCalendarView.scrollToCalendar(selectedYear, selectedMonth, 1,false);
                        // Only month mode reloads directly here.
                        if (!isDayView) {
                            isLoadingMore = false;
                            platformCodes.clear();
                            loadMonthData();
                        }
                    }

                    @Override
                    public void onYearSelected(int year) {
                        mTvTitle.setText(String.valueOf(year));
                    }
                }
        );
        popWindow.setAlignBackground(true)
                .setAlignBackgroundGravity(Gravity.TOP);
        popWindow.setOnDismissListener(new BasePopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                // popWindow 消失时恢复标题
                if (selectedMonth < 10) {
                    mTvTitle.setText(selectedYear + "-0" + selectedMonth);
                } else {
                    mTvTitle.setText(selectedYear + "-" + selectedMonth);
                }
            }
        });
        popWindow.showPopupWindow(mLlTitleDate);
        // Switches the title to the year right after the picker opens; the dismiss listener sets
        // it back.
        mTvTitle.setText(String.valueOf(selectedYear));
    }

    /**
     * 视图显示切换：日度 月度
     */
    private void toggleDayView() {
        isDayView = !isDayView;
        UserPrefs.getInstance().setWzDayCalendarCheckMode(isDayView);
        refreshViewMode();
    }

    /**
     * 刷新视图显示（日度和月度）
     */
    private void refreshViewMode() {
        if (isDayView) {
            mFlDay.setVisibility(View.VISIBLE);
            mLlMonth.setVisibility(View.GONE);
            mIvSwitch.setImageResource(R.drawable.qiehuan_r);
            loadDayData();
        } else {
            mFlDay.setVisibility(View.GONE);
            mLlMonth.setVisibility(View.VISIBLE);
            mIvSwitch.setImageResource(R.drawable.qiehuan_y);
            isLoadingMore = false;
            platformCodes.clear();
            loadMonthData();
        }
    }

    /**
     * 所有日历日期选择事件
     */
    @Override
    public void onCalendarSelect(com.haibin.calendarview.Calendar calendar, boolean isClick) {
        showLoading();
        selectedYear = calendar.getYear();
        selectedMonth = calendar.getMonth();
        if (selectedMonth < 10) {
            mTvTitle.setText(selectedYear + "-0" + selectedMonth);
        }else{
            mTvTitle.setText(selectedYear + "-" + selectedMonth);
        }
        // The calendar's timestamp is formatted back into the yyyyMMdd form that the day request
        // expects.
        beginDate=TimeUtils.millis2String(calendar.getTimeInMillis(), "yyyyMMdd");
        loadDayData();
    }

    @Override
    public void onCalendarOutOfRange(com.haibin.calendarview.Calendar calendar) {

    }


    /**
     * 刷单记录更新事件
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRecordUpdateEvent(RecordUpdateEvent event) {
        if (isDayView) {
            loadDayData();
        } else {
            if (NetworkUtils.isConnected() && event.sectionItem != null) {
                CalendarCheckParams params = buildMonthParams();
                // An empty cursor makes the summary request return the named platforms regardless
                // of how far paging has reached.
                params.setLastPlatformCode(new ArrayList<>());
                ArrayList<String> filterCodes = new ArrayList<>();
                // A non-null description is sent as a second platform code, so the summaries of
                // both platforms are refreshed.
                if (event.description != null) {
                    filterCodes.add(event.description);
                }
                filterCodes.add(event.sectionItem.getPlatformCode());
                params.setPlatformCodes(filterCodes);

                CashBookRecordService.getCalendarTaskSummary(params)
                        .as(RxLifecycleUtils.bindUntilDestroy(this))
                        .subscribe(new SingleApiObserver() {
                            @Override
                            public void onSuccess(Object response) {
                                updatePlatformSummary((CalendarCheckMonthData.TaskRecordPlatformSummaryBean) response);
                            }

                            private void updatePlatformSummary(CalendarCheckMonthData.TaskRecordPlatformSummaryBean response) {
                                for (CalendarCheckMonthData.TaskRecordPlatformSummaryBean.TaskRecordPlatformDetailSummariesBean etem : response.getTaskRecordPlatformDetailSummaries()) {
                                    for (int i = 0; i < platformSummaries.size(); i++) {
                                        if (platformSummaries.get(i).getPlatformCode().equals(etem.getPlatformCode())) {
                                            // Removing and then inserting at the same index swaps
                                            // in the fresh summary without changing the platform's
                                            // position.
                                            platformSummaries.remove(i);
                                            platformSummaries.add(i, etem);
                                            break;
                                        }
                                    }
                                }
                                // Drops from the response the entries just placed into
                                // platformSummaries. What remains are platforms not yet in the
                                // list, which are appended below if they have days.
                                response.getTaskRecordPlatformDetailSummaries().removeAll(platformSummaries);
                                for (CalendarCheckMonthData.TaskRecordPlatformSummaryBean.TaskRecordPlatformDetailSummariesBean etem : response.getTaskRecordPlatformDetailSummaries()) {
                                    if (etem.getTaskRecordDaySummaries().isEmpty()) {
                                        continue;
                                    }
                                    platformSummaries.add(etem);
                                }
                                // monthItems is rebuilt from platformSummaries in full rather than
                                // patched row by row.
                                monthItems.clear();
                                for (CalendarCheckMonthData.TaskRecordPlatformSummaryBean.TaskRecordPlatformDetailSummariesBean platformSummary : platformSummaries) {
                                    // New platforms join the paging cursor once, so later pages do
                                    // not return them again.
                                    if (!platformCodes.contains(platformSummary.getPlatformCode())) {
                                        platformCodes.add(platformSummary.getPlatformCode());
                                    }
                                    // Platforms or days left with nothing stay in
                                    // platformSummaries but get no rows.
                                    if (platformSummary.getTaskRecordDaySummaries().isEmpty()) {
                                        continue;
                                    }
                                    monthItems.add(platformSummary); // 月列表平台信息
                                    for (CalendarCheckMonthData.TaskRecordPlatformSummaryBean.TaskRecordPlatformDetailSummariesBean.TaskRecordDaySummariesBean daySummary : platformSummary.getTaskRecordDaySummaries()) {
                                        if (daySummary.getTaskRecordListVos().isEmpty()) {
                                            continue;
                                        }
                                        monthItems.add(daySummary); // 月列表时间信息
                                        monthItems.addAll(daySummary.getTaskRecordListVos());
                                    }

                                }
                                monthAdapter.notifyDataSetChanged();
                            }

                            @Override
                            public void onFailure(String message) {
                                isLoadingMore = false;
                                platformCodes.clear();
                                loadMonthData();
                            }
                        });
            }else {
                // Offline or without a section item, it falls back to a full first-page reload.
                // loadMonthData itself shows the error state when offline.
                isLoadingMore = false;
                platformCodes.clear();
                loadMonthData();
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onCalendarWzUpdateEvent(CalendarWzUpdateEvent event) {
        if (isDayView) {
            loadDayData();
        } else {
            if (NetworkUtils.isConnected() && event.sectionItem != null) {
                CalendarCheckParams params = buildMonthParams();
                // The cursor is emptied so the requested platforms come back regardless of paging.
                params.setLastPlatformCode(new ArrayList<>());
                ArrayList<String> filterCodes = new ArrayList<>();
                if (event.description != null) {
                    filterCodes.add(event.description);
                }
                filterCodes.add(event.sectionItem.getPlatformCode());
                params.setPlatformCodes(filterCodes);

                CashBookRecordService.getCalendarTaskSummary(params)
                        .as(RxLifecycleUtils.bindUntilDestroy(this))
                        .subscribe(new SingleApiObserver() {
                            @Override
                            public void onSuccess(Object response) {
                                updatePlatformSummary((CalendarCheckMonthData.TaskRecordPlatformSummaryBean) response);
                            }

                            private void updatePlatformSummary(CalendarCheckMonthData.TaskRecordPlatformSummaryBean response) {
                                for (CalendarCheckMonthData.TaskRecordPlatformSummaryBean.TaskRecordPlatformDetailSummariesBean etem : response.getTaskRecordPlatformDetailSummaries()) {
                                    for (int i = 0; i < platformSummaries.size(); i++) {
                                        if (platformSummaries.get(i).getPlatformCode().equals(etem.getPlatformCode())) {
                                            platformSummaries.remove(i);
                                            platformSummaries.add(i, etem);
                                            break;
                                        }
                                    }
                                }
                                // What remains after removing the entries already in the list is
                                // appended as new platforms, if they have days.
                                response.getTaskRecordPlatformDetailSummaries().removeAll(platformSummaries);
                                for (CalendarCheckMonthData.TaskRecordPlatformSummaryBean.TaskRecordPlatformDetailSummariesBean etem : response.getTaskRecordPlatformDetailSummaries()) {
                                    if (etem.getTaskRecordDaySummaries().isEmpty()) {
                                        continue;
                                    }
                                    platformSummaries.add(etem);
                                }
                                monthItems.clear();
                                for (CalendarCheckMonthData.TaskRecordPlatformSummaryBean.TaskRecordPlatformDetailSummariesBean platformSummary : platformSummaries) {
                                    // Keeps the cursor free of duplicates while the list is
                                    // rebuilt.
                                    if (!platformCodes.contains(platformSummary.getPlatformCode())) {
                                        platformCodes.add(platformSummary.getPlatformCode());
                                    }
                                    if (platformSummary.getTaskRecordDaySummaries().isEmpty()) {
                                        continue;
                                    }
                                    monthItems.add(platformSummary); // 月列表平台信息
                                    for (CalendarCheckMonthData.TaskRecordPlatformSummaryBean.TaskRecordPlatformDetailSummariesBean.TaskRecordDaySummariesBean daySummary : platformSummary.getTaskRecordDaySummaries()) {
                                        if (daySummary.getTaskRecordListVos().isEmpty()) {
                                            continue;
                                        }
                                        monthItems.add(daySummary); // 月列表时间信息
                                        monthItems.addAll(daySummary.getTaskRecordListVos());
                                    }

                                }
                                monthAdapter.notifyDataSetChanged();
                            }

                            @Override
                            public void onFailure(String message) {
                                isLoadingMore = false;
                                platformCodes.clear();
                                loadMonthData();
                            }
                        });
            }else {
                // Falls back to reloading the month list from the first page.
                isLoadingMore = false;
                platformCodes.clear();
                loadMonthData();
            }
        }
    }

    /**
     * 分享功能
     */
    private void share() {
        new ShareLinkDialog.Builder(this)
                // 分享对象
                .setImage(ShareHelper.createShareData(this, ScreenUtils.screenShot(CalendarCheckActivity.this, true)))
                // 分享监听
                .setListener(new UmengShare.OnShareListener() {

                    @Override
                    public void onSucceed(Platform platform) {
                        toast("分享成功");
                    }

                    @Override
                    public void onError(Platform platform, Throwable t) {
                        toast("分享失败");
                    }

                    @Override
                    public void onCancel(Platform platform) {
                        toast("分享取消");
                    }
                })
                .show();
    }
}
