/*
 * Shows a month calendar in which days that have records are marked, with the selected day's
 * records listed below it as a date header followed by entries. The layout depends on the current
 * cash book type, normal (expense and income) or brush (withdrawal status with a status filter).
 * initView picks the adapter and must run before loadData, because both refresh paths call that
 * adapter. loadData queries the server when the device is connected and the user is logged in, and
 * otherwise reads the local database, filters it to the selected day and groups it. Both paths
 * rebuild the shared listItems list in place and then ask the adapter to refresh. The year, month,
 * beginDate and txStatus fields are the shared query state, changed by calendar selection, the
 * month picker, the current-month button and the status radio group, each of which then calls
 * loadData.
 */
package com.hjq.demo.ui.activity;

import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.NetworkUtils;
import com.blankj.utilcode.util.TimeUtils;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.haibin.calendarview.CalendarView;
import com.hjq.demo.R;
import com.hjq.demo.common.MyActivity;
import com.hjq.demo.entity.CalendarDetailData;
import com.hjq.demo.entity.ListContent;
import com.hjq.demo.entity.ListHeader;
import com.hjq.demo.entity.MainNormalSectionItem;
import com.hjq.demo.enums.CashBookTypeEnum;
import com.hjq.demo.helper.CashbookDatabase;
import com.hjq.demo.helper.DateHelper;
import com.hjq.demo.helper.DecimalUtils;
import com.hjq.demo.model.api.CalendarApi;
import com.hjq.demo.model.callback.SingleApiObserver;
import com.hjq.demo.model.lifecycle.RxLifecycleUtils;
import com.hjq.demo.model.params.CalendarParams;
import com.hjq.demo.other.UserPrefs;
import com.hjq.demo.other.event.RecordUpdateEvent;
import com.hjq.demo.ui.adapter.CalendarCheckTxDayAdapter;
import com.hjq.demo.ui.adapter.ListAdapter;
import com.hjq.demo.widget.popwindow.MonthChangePopWindow;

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
 * Registers itself as the calendar's select listener in initView, so every day tap arrives at
 * onCalendarSelect.
 */
public final class CalendarActivity extends MyActivity implements CalendarView.OnCalendarSelectListener {

    @BindView(R.id.calendarView)
    CalendarView mCalendarView;

    @BindView(R.id.tv_calendar_title)
    TextView mTvTitle;

    @BindView(R.id.rl_calendar_title_date)
    RelativeLayout mLlTitleDate;

    @BindView(R.id.rv_calendar)
    RecyclerView mRv;

    @BindView(R.id.ll_tx_status)
    LinearLayout mLlTxStatus;

    @BindView(R.id.rg_tx_status)
    RadioGroup mRgTxStatus;

    private ListAdapter listAdapter;

    private CalendarCheckTxDayAdapter checkDayAdapter;


    /**
     * Captured once when the activity is created and used only by the current-month button to jump
     * back. The month is made 1-based because Calendar.MONTH counts from 0, so the fourth month is
     * stored as 4, not 3.
     */
    private int initYear = Calendar.getInstance().get(Calendar.YEAR);
    private int initMonth = Calendar.getInstance().get(Calendar.MONTH) + 1;

    /**
     * Month currently being shown and queried; like initMonth it is 1-based, matching the title
     * format and the values toCalendar receives.
     */
    private int year = Calendar.getInstance().get(Calendar.YEAR);
    private int month = Calendar.getInstance().get(Calendar.MONTH) + 1;
    /**
     * 2 for a normal book and 3 for a brush book; passed to ListAdapter and to the local database
     * queries. It stays 0 if the book is neither type.
     */
    private int viewType;

    private int txStatus = -1;//查询状态 全部-1，待提现1、已提现2

    /**
     * A LinkedHashMap, so day groups appear in the list in the order their first record occurs in
     * the source list.
     */
    private Map<String, List<MainNormalSectionItem>> groupedRecords = new LinkedHashMap<>();

    /**
     * The same list instance is handed to whichever adapter is created, so every refresh must
     * clear and refill it in place rather than replace it.
     */
    private ArrayList<MultiItemEntity> listItems = new ArrayList<>();

    /**
     * Selected day as yyyyMMdd, today by default. It is sent to the server and is also what the
     * local path filters records against.
     */
    private String beginDate = TimeUtils.getNowString(new SimpleDateFormat("yyyyMMdd"));


    @Override
    protected int getLayoutId() {
        return R.layout.activity_calendar;
    }

    @Override
    protected void initView() {
        // Pads single-digit months with a zero, so month 7 is shown as the year, a hyphen and
        // "07"; the same formatting recurs wherever the title is restored.
        if (month < 10) {
            mTvTitle.setText(year + "-0" + month);
        } else {
            mTvTitle.setText(year + "-" + month);
        }
        mRv.setLayoutManager(new LinearLayoutManager(this));
        // Only the two known book types create an adapter; for any other type neither adapter
        // exists and loadData refreshes nothing.
        if (UserPrefs.getInstance().getCurrentCashbook().getTypeId() == CashBookTypeEnum.TYPE_ACCOUNT_BOOK_NORMAL.getId()) {
            viewType = 2;
            mLlTxStatus.setVisibility(View.GONE);
            listAdapter = new ListAdapter(CalendarActivity.this, listItems, false, viewType);
            listAdapter.setEmptyView(getLayoutInflater().inflate(R.layout.view_empty, null)); // 设置 Adapter 的数据为空时候显示的 View
            mRv.setAdapter(listAdapter);
        } else if (UserPrefs.getInstance().getCurrentCashbook().getTypeId() == CashBookTypeEnum.TYPE_ACCOUNT_BOOK_BRUSH.getId()) {
            viewType = 3;
            mLlTxStatus.setVisibility(View.VISIBLE);
            // Each status change sets txStatus and reloads at once. An unrecognised id keeps the
            // previous status but still triggers a reload.
            mRgTxStatus.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(RadioGroup radioGroup, int checkedId) {
                    switch (checkedId) {
                        case R.id.rb_tx_status_all:
                            //全部
                            txStatus = -1;
                            break;
                        case R.id.rb_tx_status_no:
                            //待提现
                            txStatus = 1;
                            break;
                        case R.id.rb_tx_status_yes:
                            //已提现
                            txStatus = 2;
                            break;
                    }
                    loadData();
                }
            });
            checkDayAdapter = new CalendarCheckTxDayAdapter(CalendarActivity.this, listItems);
            checkDayAdapter.setEmptyView(getLayoutInflater().inflate(R.layout.view_empty, null)); // 设置 Adapter 的数据为空时候显示的 View
            mRv.setAdapter(checkDayAdapter);
        }
        // Registered last, after an adapter exists, because a selection leads straight into
        // loadData and an adapter refresh.
        mCalendarView.setOnCalendarSelectListener(this);
    }

    @Override
    protected void loadData() {
        // Both paths use the same bounds for the whole displayed month; the day filter comes from
        // beginDate, not from these bounds.
        long startMillis = DateHelper.getMonthStartMillis(year, month);
        long endMillis = DateHelper.getMonthEndMillis(year, month);
        // The server is used only when both conditions hold. A logged-in user without network, or
        // any logged-out user, reads the local database instead.
        if (NetworkUtils.isConnected() && UserPrefs.getInstance().isLogin()) {
            CalendarParams calendarParams = new CalendarParams();
            // The request always names exactly one cash book, the current one.
            ArrayList<Integer> longs = new ArrayList<>();
            longs.add(UserPrefs.getInstance().getCurrentCashbook().getId());
            calendarParams.setCashbookIds(longs);
            calendarParams.setDateType("custom");
            calendarParams.setEventDateBegin(startMillis);
            calendarParams.setEventDateEnd(endMillis);
            calendarParams.setBeginDate(beginDate);
            // The status filter is omitted for "all" (-1), so the server receives a status only
            // for 1 or 2.
            if (txStatus != -1) {
                calendarParams.setStatus(txStatus);
            }
            // The subscription is tied to the activity's destruction. A failure only hides the
            // loading indicator, so the previous list and day marks remain on screen.
            CalendarApi.getCalendarDetail(calendarParams)
                    .as(RxLifecycleUtils.bindUntilDestroy(this))
                    .subscribe(new SingleApiObserver<CalendarDetailData>() {
                        @Override
                        public void onSuccess(CalendarDetailData calendarDetailData) {
                            handleDetail(calendarDetailData);
                        }

                        @Override
                        public void onFailure(String msg) {
                            hideLoading();
                        }
                    });

        } else {
            // Logged-in users read through listCashbookRecordsByDate and logged-out users through
            // listRecordsByTypeAndDate; both are scoped by viewType and the month range.
            List<MainNormalSectionItem> recordList;
            if (UserPrefs.getInstance().isLogin()) {
                recordList = CashbookDatabase.listCashbookRecordsByDate(viewType, startMillis, endMillis);
            } else {
                recordList = CashbookDatabase.listRecordsByTypeAndDate(viewType, startMillis, endMillis);
            }
            // Marks come from every record in the month, and only after that is the list narrowed
            // to the selected day.
            markRecordDays(recordList);
            List<MainNormalSectionItem> recordListSameDay = new ArrayList<>();
            for (MainNormalSectionItem record : recordList) {
                // beginDate is parsed again for every record, and only the calendar day of each
                // record's eventDate is compared, not its time.
                if (DateHelper.isSameDay(TimeUtils.string2Date(beginDate, "yyyyMMdd"), TimeUtils.millis2Date(record.getEventDate()))) {
                    recordListSameDay.add(record);
                }
            }
            // Grouping clears and rebuilds listItems; since only the selected day's records
            // remain, the headers come from whatever date and weekday keys those records carry.
            if (UserPrefs.getInstance().getCurrentCashbook().getTypeId() == CashBookTypeEnum.TYPE_ACCOUNT_BOOK_NORMAL.getId()) {
                groupCashRecords(recordListSameDay);
                listAdapter.refreshSettings();
            } else if (UserPrefs.getInstance().getCurrentCashbook().getTypeId() == CashBookTypeEnum.TYPE_ACCOUNT_BOOK_BRUSH.getId()) {
                groupWithdrawRecords(recordListSameDay);
                checkDayAdapter.reloadSettings();
            }
            hideLoading();
        }
    }

    /**
     * Applies a server response. A null response changes nothing: the marks, the list and the
     * loading state all stay as they were.
     */
    private void handleDetail(CalendarDetailData calendarDetailData) {
        if (calendarDetailData != null) {
            List<String> listDays = calendarDetailData.getDays();
            markDaysWithRecords(listDays);
            // Cleared here because the add methods only append; skipping this would stack each
            // response under the previous one.
            listItems.clear();
            if (UserPrefs.getInstance().getCurrentCashbook().getTypeId() == CashBookTypeEnum.TYPE_ACCOUNT_BOOK_NORMAL.getId()) {
                addCashRecords(calendarDetailData);
                listAdapter.refreshSettings();
            } else if (UserPrefs.getInstance().getCurrentCashbook().getTypeId() == CashBookTypeEnum.TYPE_ACCOUNT_BOOK_BRUSH.getId()) {
                addWithdrawRecords(calendarDetailData);
                checkDayAdapter.reloadSettings();
            }
            hideLoading();
        }



    }

    /**
     * 用于保存数据 把数据加入到CashRecord列表当中
     */
    private void addCashRecords(CalendarDetailData calendarDetailData) {

        // A missing summary leaves the list empty, because the caller has already cleared it. The
        // header's first value is the day's pay and its second the income, and each record becomes
        // a ListContent of type 4.
        if (calendarDetailData.getCashRecordDaySummary() != null) {
            CalendarDetailData.CashRecordDaySummaryBean cashRecordDaySummaryBean = calendarDetailData.getCashRecordDaySummary();
            ListHeader listHeader = new ListHeader();
            listHeader.setDate(cashRecordDaySummaryBean.getDate());
            listHeader.setFirstValue(cashRecordDaySummaryBean.getPay());
            listHeader.setSecondValue(cashRecordDaySummaryBean.getIncome());
            listItems.add(listHeader);
            for (MainNormalSectionItem mainNormalSectionItem : cashRecordDaySummaryBean.getCashRecordListVos()) {
                listItems.add(new ListContent(4, mainNormalSectionItem));
            }

        }
    }

    /**
     * 将日历查询记录按照天分组 添加到listitems里面
     */
    private void groupCashRecords(List<MainNormalSectionItem> sources) {
        // Emptied on every call, so groups never carry records over from an earlier selection.
        groupedRecords.clear();
        for (MainNormalSectionItem item : sources) {
            // The key is both the grouping key and the header's displayed date, so records whose
            // date or weekday strings differ end up under separate headers.
            String key = item.getDate() + " " + item.getDayOfWeek();
            if (groupedRecords.containsKey(key)) {
                groupedRecords.get(key).add(item);
            } else {
                List<MainNormalSectionItem> group = new ArrayList<>();
                group.add(item);
                groupedRecords.put(key, group);
            }
        }

        // 更新数据模型
        listItems.clear();

        for (Map.Entry<String, List<MainNormalSectionItem>> entry : groupedRecords.entrySet()) {

            // Totals stay as strings summed by DecimalUtils.add4 from "0". For example, income
            // items of 12.5 and 3 pass through two add4 calls, giving 15.5 in whatever string form
            // add4 returns.
            String totalIncome = "0";
            String totalExpense = "0";

            for (MainNormalSectionItem item : entry.getValue()) {
                // Only "income" and "pay" are counted; any other category type appears in the list
                // but adds to neither total.
                if (item.getCategoryType().equals("income")) {
                    totalIncome = DecimalUtils.add4(totalIncome, item.getAmount());
                }
                if (item.getCategoryType().equals("pay")) {
                    totalExpense = DecimalUtils.add4(totalExpense, item.getAmount());
                }
            }
            // 记录日期头部，包含当天的总收入和总支出
            ListHeader listHeader = new ListHeader();
            listHeader.setDate(entry.getKey());
            // As in the server summary, the first value is expense and the second is income.
            listHeader.setFirstValue(totalExpense);
            listHeader.setSecondValue(totalIncome);
            listItems.add(listHeader);

            // 遍历每个日期的数据并添加
            for (MainNormalSectionItem item : entry.getValue()) {
                // Uses the same item type 4 as the server path, so both sources render through the
                // same row layout.
                listItems.add(new ListContent(4, item));
            }
        }

    }


    /**
     * 把数据加入到WithdrawRecord列表当中
     */
    private void addWithdrawRecords(CalendarDetailData calendarDetailData) {

        // Mirrors addCashRecords for withdrawals: the first value is the unreceived amount, the
        // second the received amount, and each entry becomes a ListContent of type 3.
        if (calendarDetailData.getWithdrawRecordDaySummary() != null) {
            CalendarDetailData.WithdrawRecordDaySummaryBean withdrawRecordDaySummaryBean = calendarDetailData.getWithdrawRecordDaySummary();
            ListHeader listHeader = new ListHeader();
            listHeader.setDate(withdrawRecordDaySummaryBean.getDate());
            listHeader.setFirstValue(withdrawRecordDaySummaryBean.getUnreceived());
            listHeader.setSecondValue(withdrawRecordDaySummaryBean.getReceived());
            listItems.add(listHeader);
            for (MainNormalSectionItem mainNormalSectionItem : withdrawRecordDaySummaryBean.getWithdraws()) {
                listItems.add(new ListContent(3, mainNormalSectionItem));
            }

        }


    }

    /**
     * 将日历查询记录按照天分组 添加到listitems里面
     */
    private void groupWithdrawRecords(List<MainNormalSectionItem> sources) {
        // Same grouping as groupCashRecords, but headers sum by withdrawal status instead of
        // category.
        groupedRecords.clear();
        for (MainNormalSectionItem item : sources) {
            String key = item.getDate() + " " + item.getDayOfWeek();
            if (groupedRecords.containsKey(key)) {
                groupedRecords.get(key).add(item);
            } else {
                List<MainNormalSectionItem> group = new ArrayList<>();
                group.add(item);
                groupedRecords.put(key, group);
            }
        }

        // 更新数据模型
        listItems.clear();

        for (Map.Entry<String, List<MainNormalSectionItem>> entry : groupedRecords.entrySet()) {

            String noReceive = "0";
            String alReceive = "0";

            for (MainNormalSectionItem item : entry.getValue()) {
                // As in the server summary, status 1 (unreceived) is summed into the first value and
                // status 2 (received) into the second. Any other status counts toward neither.
                if (item.getStatus() == 1) {
                    noReceive = DecimalUtils.add4(noReceive, item.getAmount());
                }
                if (item.getStatus() == 2) {
                    alReceive = DecimalUtils.add4(alReceive, item.getAmount());
                }
            }
            // 记录日期头部，包含当天按提现状态汇总的金额
            ListHeader listHeader = new ListHeader();
            listHeader.setDate(entry.getKey());
            listHeader.setFirstValue(noReceive);
            listHeader.setSecondValue(alReceive);
            listItems.add(listHeader);

            // 遍历每个日期的数据并添加
            for (MainNormalSectionItem item : entry.getValue()) {
                // Type 3 matches what addWithdrawRecords uses for server data.
                listItems.add(new ListContent(3, item));
            }
        }

    }

    /**
     * 更新日历标记
     */
    private void markDaysWithRecords(List<String> listDays) {
        // A null day list is treated as empty, which clears every mark for the month.
        if (listDays == null) {
            listDays = new ArrayList<>();
        }
        List<String> daysWithRecords = listDays;
        Map<String, com.haibin.calendarview.Calendar> markMap = new HashMap<>();

        for (String day : daysWithRecords) {
            // Each day string is split at fixed positions 0-4, 4-6 and 6-8 as yyyyMMdd. A string
            // shorter than eight characters throws StringIndexOutOfBoundsException, and non-digits
            // throw NumberFormatException.
            int year = Integer.parseInt(day.substring(0, 4));
            int month = Integer.parseInt(day.substring(4, 6));
            int date = Integer.parseInt(day.substring(6, 8));
            // Keyed by the Calendar's own toString, so several entries for the same day collapse
            // into one mark.
            markMap.put(toCalendar(year, month, date).toString(), toCalendar(year, month, date));
        }

        // A new map is built on every call, so only the days found in this response are passed to
        // the calendar.
        mCalendarView.setSchemeDate(markMap);
    }

    private void markRecordDays(List<MainNormalSectionItem> recordList) {
        Map<String, com.haibin.calendarview.Calendar> markMap = new HashMap<>();
        for (MainNormalSectionItem record : recordList) {
            // The record's year, month and day strings are parsed as integers; a non-numeric value
            // throws NumberFormatException.
            markMap.put(toCalendar(Integer.parseInt(record.getYear()), Integer.parseInt(record.getMonth()), Integer.parseInt(record.getDay())).toString(), toCalendar(Integer.parseInt(record.getYear()), Integer.parseInt(record.getMonth()), Integer.parseInt(record.getDay())));
        }

        mCalendarView.setSchemeDate(markMap);
    }

    /**
     * Selections outside the calendar's range are ignored, with no reload and no title change.
     */
    @Override
    public void onCalendarOutOfRange(com.haibin.calendarview.Calendar calendar) {

    }

    /**
     * 点击日历回调
     */
    @Override
    public void onCalendarSelect(com.haibin.calendarview.Calendar calendar, boolean isClick) {
        // The loading indicator shown here is hidden by the local path or by handleDetail after
        // the data arrives.
        showLoading();
        year = calendar.getYear();
        month = calendar.getMonth();

        if (month < 10) {
            mTvTitle.setText(year + "-0" + month);
        } else {
            mTvTitle.setText(year + "-" + month);
        }

        // The tapped day becomes the day filter for both the server request and the local
        // filtering.
        beginDate = TimeUtils.millis2String(calendar.getTimeInMillis(), "yyyyMMdd");

        loadData();

    }

    /**
     * 执行 onRecordUpdateEvent 方法 完成刷新页面的操作
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRecordUpdateEvent(RecordUpdateEvent event) {
        // Any record change reloads the current month and day with the current status filter.
        loadData();
    }

    /**
     * The title opens the month picker, and the current button returns the title and query to the
     * month captured at creation.
     */
    @OnClick({R.id.tv_calendar_title, R.id.tv_calendar_current})
    public void OnClick(View v) {
        switch (v.getId()) {
            case R.id.tv_calendar_title:
                showMonthPicker();
                break;
            case R.id.tv_calendar_current:
                // Only the year and month are reset here; beginDate keeps its last value.
                year = initYear;
                month = initMonth;
                if (month < 10) {
                    mTvTitle.setText(year + "-0" + month);
                } else {
                    mTvTitle.setText(year + "-" + month);
                }
                loadData();
                mCalendarView.scrollToCurrent();
                break;
        }
    }


    /**
     * 创建Calendar对象
     */
    private com.haibin.calendarview.Calendar toCalendar(int year, int month, int date) {
        // Builds a new Calendar with only year, month (1-based) and day set, which is all the
        // marking code needs.
        com.haibin.calendarview.Calendar calendar = new com.haibin.calendarview.Calendar();
        calendar.setYear(year);
        calendar.setMonth(month);
        calendar.setDay(date);
        return calendar;
    }

    /**
     * While the picker is open the title shows the year alone. Browsing years updates that text,
     * and dismissing the picker restores the year-month form from the current fields.
     */
    private void showMonthPicker() {

        MonthChangePopWindow popWindow = new MonthChangePopWindow(CalendarActivity.this, getSupportFragmentManager(), year, month, new MonthChangePopWindow.MonthSelectListener() {
            @Override
            public void onMonthSelected(int selectedYear, int selectedMonth) {
                // 处理获取到的年月信息
                year = selectedYear;
                month = selectedMonth;
                // Moves the calendar to day 1 of the chosen month so the view and the query agree.
                mCalendarView.scrollToCalendar(year, month, 1, true);
                if (month < 10) {
                    // Builds the first day of the month as yyyyMMdd; for month 4 this is the year
                    // followed by "0401".
                    beginDate = year + "0" + month + "01";
                } else {
                    // String.valueOf makes the expression string concatenation; year + month alone
                    // would add the two numbers before "01" is appended.
                    beginDate = String.valueOf(year) + month + "01";
                }
                loadData();


            }

            @Override
            public void onYearSelected(int year) {
                // 更新年份的UI显示
                mTvTitle.setText(String.valueOf(year));
            }
        });

        // The dismiss listener rewrites the title from year and month, which onMonthSelected may
        // already have changed.
        popWindow.setAlignBackground(true)
                .setAlignBackgroundGravity(Gravity.TOP)
                .setOnDismissListener(new BasePopupWindow.OnDismissListener() {
                    @Override
                    public void onDismiss() {
                        if (month < 10) {
                            mTvTitle.setText(year + "-0" + month);
                        } else {
                            mTvTitle.setText(year + "-" + month);
                        }
                    }
                });
        popWindow.showPopupWindow(mLlTitleDate);
        // Set after the popup is shown, so the year-only title holds while the picker is open.
        mTvTitle.setText(String.valueOf(year));


    }
}
