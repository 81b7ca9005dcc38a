/*
 * Shows the current cashbook's withdrawal records in one of two modes: a day mode, with a calendar
 * whose days are marked and a list for the selected day, and a paged month mode, grouped by asset
 * account, then day, then record. The mode is saved in UserPrefs, and applyCalendarMode shows the
 * matching panel and fires that mode's request. Both requests read shared filter state (selected
 * year and month, beginDate, statusFilter, assetAccountIds), and month mode adds the platform
 * filters. Month paging sends no page number, only ignoreAssetIds, the asset accounts already
 * received; isEnd stops load-more, and isPullRefresh chooses between appending and replacing.
 * Event-bus updates in month mode re-query only the affected asset accounts and merge them into
 * monthDetails before monthItems is rebuilt.
 */
package com.hjq.demo.ui.activity;

import android.content.Intent;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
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
import com.hjq.demo.entity.AssertAccountItem;
import com.hjq.demo.entity.AssertListItem;
import com.hjq.demo.entity.CalendarCheckTxDayData;
import com.hjq.demo.entity.CalendarCheckTxDayData.WithdrawRecordDaySummaryBean;
import com.hjq.demo.entity.CalendarCheckTxMonthData;
import com.hjq.demo.entity.CalendarCheckTxMonthData.WithdrawRecordAssetsSummaryBean;
import com.hjq.demo.entity.CalendarCheckTxMonthData.WithdrawRecordAssetsSummaryBean.WithdrawRecordAssetsDetailSummaryListBean;
import com.hjq.demo.entity.CalendarCheckTxMonthData.WithdrawRecordAssetsSummaryBean.WithdrawRecordAssetsDetailSummaryListBean.WithdrawRecordDaySummariesBean;
import com.hjq.demo.entity.CategoryItem;
import com.hjq.demo.entity.CategoryUsedItem;
import com.hjq.demo.entity.ListContent;
import com.hjq.demo.entity.ListHeader;
import com.hjq.demo.entity.MainNormalSectionItem;
import com.hjq.demo.entity.PlatformAccountItem;
import com.hjq.demo.helper.DateHelper;
import com.hjq.demo.helper.ShareHelper;
import com.hjq.demo.model.api.AssetApi;
import com.hjq.demo.model.api.CalendarApi;
import com.hjq.demo.model.api.CashBookRecordService;
import com.hjq.demo.model.api.CategoryApi;
import com.hjq.demo.model.callback.SingleApiObserver;
import com.hjq.demo.model.lifecycle.RxLifecycleUtils;
import com.hjq.demo.model.params.CalendarCheckParams;
import com.hjq.demo.other.UserPrefs;
import com.hjq.demo.other.event.CalendarTxUpdateEvent;
import com.hjq.demo.other.event.RecordUpdateEvent;
import com.hjq.demo.ui.adapter.CalendarCheckTxDayAdapter;
import com.hjq.demo.ui.adapter.CalendarCheckTxMonthAdapter;
import com.hjq.demo.ui.dialog.ShareLinkDialog;
import com.hjq.demo.widget.popwindow.BrushPlatformFilterPopWindow;
import com.hjq.demo.widget.popwindow.MonthChangePopWindow;
import com.hjq.demo.widget.popwindow.TxAssetFilterPopWindow;
import com.hjq.umeng.Platform;
import com.hjq.umeng.UmengAnalytics;
import com.hjq.umeng.UmengShare;
import com.oushangfeng.pinnedsectionitemdecoration.PinnedHeaderItemDecoration;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import razerdp.basepopup.BasePopupWindow;

/**
 * 提现流水界面
 */
public final class CalendarCheckTxActivity extends MyActivity
        implements CalendarView.OnCalendarSelectListener {

    /**
     * Adapter for the day list over dayItems; both adapters are created in initView, so any load
     * that calls notifyDataSetChanged must come after it.
     */
    private CalendarCheckTxDayAdapter dayAdapter;
    private CalendarCheckTxMonthAdapter monthAdapter;

    /**
     * Hint banner; closing it stores false under "isCalendarHintShow", and initView reads that key
     * with a default of true.
     */
    @BindView(R.id.ll_hint)
    LinearLayout mLlHint;
    @BindView(R.id.rl_calendar_title_date)
    RelativeLayout mLlTitleDate;
    @BindView(R.id.tv_calendar_title)
    TextView mTvTitle;
    /**
     * Selecting a day here calls onCalendarSelect, which reloads the day list; the dots come from
     * markSchemeDates.
     */
    @BindView(R.id.calendarView)
    CalendarView mCalendarView;
    @BindView(R.id.iv_calendar_switch)
    ImageView mIvSwitch;

    //按月
    @BindView(R.id.rv_calendar_month)
    RecyclerView mRvMonth;
    /**
     * Although the name starts with mTv, this is an ImageView; it is made visible only when
     * selectPlatform picks a specific platform, and the reset click hides it.
     */
    @BindView(R.id.iv_month_filter_platform_reset)
    ImageView mTvFilterPlatformReset;
    @BindView(R.id.tv_month_filter_platform)
    TextView mTvFilterPlatform;
    @BindView(R.id.ll_month_filter_platform)
    FrameLayout mFlFilterPlatform;
    /**
     * Month status group; every status click checks the same choice in this group and in the day
     * group, so switching modes keeps them in step.
     */
    @BindView(R.id.rg_calendar_check_tx_month_status)
    RadioGroup mRgMonthStatus;
    @BindView(R.id.rb_calendar_check_tx_month_status_all)
    RadioButton mRbMonthStatusAll;
    @BindView(R.id.rb_calendar_check_tx_month_status_no)
    RadioButton mRbMonthStatusNo;
    @BindView(R.id.rb_calendar_check_tx_month_status_yes)
    RadioButton mRbMonthStatusYes;
    @BindView(R.id.ll_calendar_check_tx_month_asset)
    LinearLayout mLlAssetMonth;
    @BindView(R.id.tv_calendar_check_tx_month_asset)
    TextView mTvAssetMonth;
    @BindView(R.id.iv_calendar_check_tx_month_asset)
    ImageView mIvAssetMonth;

    @BindView(R.id.fl_calendar_day)
    FrameLayout mFlDay;
    @BindView(R.id.rv_calendar_day)
    RecyclerView mRvDay;
    @BindView(R.id.rg_calendar_check_tx_day_status)
    RadioGroup mRgDayStatus;
    @BindView(R.id.rb_calendar_check_tx_day_status_all)
    RadioButton mRbDayStatusAll;
    @BindView(R.id.rb_calendar_check_tx_day_status_no)
    RadioButton mRbDayStatusNo;
    @BindView(R.id.rb_calendar_check_tx_day_status_yes)
    RadioButton mRbDayStatusYes;
    @BindView(R.id.ll_calendar_check_tx_day_asset)
    LinearLayout mLlAssetDay;
    @BindView(R.id.tv_calendar_check_tx_day_asset)
    TextView mTvAssetDay;
    @BindView(R.id.iv_calendar_check_tx_day_asset)
    ImageView mIvAssetDay;

    /**
     * Anchor view under which the platform filter popup is shown.
     */
    @BindView(R.id.view)
    View mView;
    @BindView(R.id.float_menu)
    FloatingActionMenu mFloatMenu;

    /**
     * Month panel container, shown and hidden opposite to mFlDay by applyCalendarMode.
     */
    @BindView(R.id.ll_month)
    LinearLayout mLlMonth;
    /**
     * Used only for load-more in month mode; its no-more-data state follows isEnd after each month
     * response.
     */
    @BindView(R.id.srl_month)
    SmartRefreshLayout mSrlMonth;
    /**
     * Set from the month response's summary; 1 means the last page was reached and the load-more
     * listener does nothing; it starts at 0.
     */
    private int isEnd;
    /**
     * True only while a load-more request runs, so appendMonthData keeps earlier pages and the
     * list is not scrolled to the top; every other month reload sets it false and clears
     * ignoreAssetIds first.
     */
    private boolean isPullRefresh;

    //当前年份、月份
    private int currentYear = Calendar.getInstance().get(Calendar.YEAR);
    private int currentMonth = Calendar.getInstance().get(Calendar.MONTH) + 1; // Calendar 月份从0开始
    //选择的年份月份
    private int selectedYear = Calendar.getInstance().get(Calendar.YEAR);
    /**
     * Selected month, 1-based, set by the month picker or the calendar; together with selectedYear
     * it gives the request's month range and the title text.
     */
    private int selectedMonth = Calendar.getInstance().get(Calendar.MONTH) + 1;

    /**
     * Read from UserPrefs when the activity is created; toggleCalendarMode flips it and writes it
     * back, so the last mode is restored next time.
     */
    private boolean isTxDayMode = UserPrefs.getInstance().isTxDayCalendarCheckMode();
    // 状态筛选，1/2，默认-1全部
    private int statusFilter = -1;

    /**
     * Created on first use and set to null in its dismiss listener, so every later open builds a
     * new popup.
     */
    private BrushPlatformFilterPopWindow platformFilterPopWindow;
    private TxAssetFilterPopWindow assetFilterPopWindow;

    //日展示数据
    private ArrayList<MultiItemEntity> dayItems = new ArrayList<>();
    /**
     * Flattened month rows: each asset summary bean, then for each of its days the day bean
     * followed by that day's records; the adapter and the pinned header decoration read this list.
     */
    private ArrayList<MultiItemEntity> monthItems = new ArrayList<>();
    //按日查询的起始日期 yyyyMMdd
    private String beginDate = TimeUtils.getNowString(new SimpleDateFormat("yyyyMMdd"));
    /**
     * Asset summaries received so far, in display order; update events replace or append entries
     * here and rebuild monthItems from it.
     */
    private ArrayList<WithdrawRecordAssetsDetailSummaryListBean> monthDetails = new ArrayList<>();
    /**
     * Asset account ids already shown in month mode; every month request sends this list, and
     * load-more relies on it growing with each page, since no page number is sent.
     */
    private ArrayList<Integer> ignoreAssetIds = new ArrayList<>();
    /**
     * Holds at most one code, because selectPlatform clears it before adding the chosen platform's
     * code.
     */
    private ArrayList<String> monthPlatformCodes = new ArrayList<>();
    /**
     * Withdraw categories from getCategoryUsed; their select flags hold the platform popup's
     * current choice.
     */
    private ArrayList<CategoryItem> categories = new ArrayList<>();
    /**
     * At most one platform account id, added only when a specific account other than "全部" is
     * chosen.
     */
    private ArrayList<Long> platformAccountIds = new ArrayList<>();
    /**
     * At most one asset account id, shared by the day and month asset filters, so a choice made in
     * one mode also filters the other.
     */
    private ArrayList<Integer> assetAccountIds = new ArrayList<>();
    /**
     * All asset accounts, flattened from every group of the asset list; their select flags drive
     * the asset popup.
     */
    private ArrayList<AssertAccountItem> assetAccounts = new ArrayList<>();
    /**
     * When true, buildMonthParams sends no platform codes even if some are held.
     */
    private boolean monthAllPlatformSelected;

    /**
     * 点击事件
     *
     * @param view
     */
    @OnClick({R.id.iv_hint_close, R.id.tv_calendar_title, R.id.iv_calendar_batch,
            R.id.iv_calendar_switch, R.id.iv_calendar_share, R.id.ll_calendar_check_tx_month_asset,
            R.id.ll_calendar_check_tx_day_asset, R.id.rb_calendar_check_tx_day_status_all,
            R.id.rb_calendar_check_tx_day_status_yes, R.id.rb_calendar_check_tx_day_status_no,
            R.id.rb_calendar_check_tx_month_status_all, R.id.rb_calendar_check_tx_month_status_yes,
            R.id.rb_calendar_check_tx_month_status_no, R.id.ll_month_filter_platform,
            R.id.iv_month_filter_platform_reset, R.id.float_wz, R.id.float_tx})
    public void OnClick(View view) {
        // Routes every bound click; the filter cases change shared state and then reload the list
        // of the current mode.
        switch (view.getId()) {
            //关闭日历提示
            case R.id.iv_hint_close:
                mLlHint.setVisibility(View.GONE);
                // Saving false keeps the hint hidden on later launches, because initView reads
                // this key.
                SPUtils.getInstance().put("isCalendarHintShow", false);
                break;

            case R.id.iv_calendar_share:
                // 友盟统计
                UmengAnalytics.onEvent(this, "50001");
                share();
                break;

            case R.id.iv_calendar_batch:
                // 友盟统计
                UmengAnalytics.onEvent(this, "50002");
                // Opens batch entry for the current cashbook, passing its name, its id and
                // isWithdraw true.
                Intent intent = new Intent(this, BatchBrushActivity.class);
                intent.putExtra("title", UserPrefs.getInstance().getCurrentCashbook().getName());
                intent.putExtra("id", UserPrefs.getInstance().getCurrentCashbook().getId());
                intent.putExtra("isWithdraw", true);
                startActivity(intent);
                break;
            case R.id.float_wz:
                // Closes the menu without animation before leaving; the two float buttons differ
                // only in the recordType passed (1 or 3).
                mFloatMenu.close(false);
                Intent in2 = new Intent(this, PlatformListActivity.class);
                in2.putExtra("isAdd", true);
                in2.putExtra("recordType", 1);
                startActivity(in2);
                break;
            case R.id.float_tx:
                mFloatMenu.close(false);
                Intent in1 = new Intent(this, PlatformListActivity.class);
                in1.putExtra("isAdd", true);
                in1.putExtra("recordType", 3);
                startActivity(in1);
                break;

            //更换日历日月显示
            case R.id.iv_calendar_switch:
                // 友盟统计
                UmengAnalytics.onEvent(this, "50000");
                toggleCalendarMode();
                break;
            case R.id.tv_calendar_title:
                showMonthPicker();
                break;

            //清除筛选
            case R.id.iv_month_filter_platform_reset:
                // Clears every platform filter: codes, selection flags in categories, account ids
                // and the label; monthAllPlatformSelected is left as it is, but with no codes held
                // nothing is sent either way.
                monthPlatformCodes.clear();
                for (CategoryItem item : categories) {
                    item.setSelect(false);
                }
                platformAccountIds.clear();
                mTvFilterPlatform.setText("");
                mTvFilterPlatformReset.setVisibility(View.GONE);
                // A fresh first page: no append, and an empty ignore list, so the server is not
                // told to skip any account.
                isPullRefresh = false;
                ignoreAssetIds.clear();
                loadMonthRecords();
                break;
            //平台筛选
            case R.id.ll_month_filter_platform:
                showPlatformFilter(categories, this::selectPlatform);
                break;
            // Status mapping: the "all" buttons give -1, which buildMonthParams and loadDayRecords
            // leave out of the request; the "no" buttons give 1 and the "yes" buttons give 2.
            case R.id.rb_calendar_check_tx_day_status_all:
            case R.id.rb_calendar_check_tx_month_status_all:
                mRbDayStatusAll.setChecked(true);
                mRbMonthStatusAll.setChecked(true);
                statusFilter = -1;
                // Only the visible mode reloads; the other mode picks up statusFilter on its next
                // load.
                if (isTxDayMode) {
                    loadDayRecords();
                } else {
                    isPullRefresh = false;
                    ignoreAssetIds.clear();
                    loadMonthRecords();
                }
                break;
            case R.id.rb_calendar_check_tx_day_status_no:
            case R.id.rb_calendar_check_tx_month_status_no:
                mRbDayStatusNo.setChecked(true);
                mRbMonthStatusNo.setChecked(true);
                statusFilter = 1;
                if (isTxDayMode) {
                    loadDayRecords();
                } else {
                    isPullRefresh = false;
                    ignoreAssetIds.clear();
                    loadMonthRecords();
                }
                break;
            case R.id.rb_calendar_check_tx_day_status_yes:
            case R.id.rb_calendar_check_tx_month_status_yes:
                mRbDayStatusYes.setChecked(true);
                mRbMonthStatusYes.setChecked(true);
                statusFilter = 2;
                if (isTxDayMode) {
                    loadDayRecords();
                } else {
                    isPullRefresh = false;
                    ignoreAssetIds.clear();
                    loadMonthRecords();
                }
                break;

            case R.id.ll_calendar_check_tx_day_asset:
                // Both rows open the same popup over the same assetAccounts; only the callback and
                // the anchor differ, which decides whose label changes and which list reloads.
                showAssetFilter(assetAccounts, this::selectDayAsset, mLlAssetDay);
                break;
            case R.id.ll_calendar_check_tx_month_asset:
                showAssetFilter(assetAccounts, this::selectMonthAsset, mLlAssetMonth);
                break;
            default:
                break;
        }
    }

    /**
     * 返回布局
     */
    @Override
    protected int getLayoutId() {
        // Layout that holds every view bound above.
        return R.layout.activity_calendar_check_tx;
    }

    @Override
    protected void initView() {
        // The hint shows unless the user closed it before; the key defaults to true.
        if (SPUtils.getInstance().getBoolean("isCalendarHintShow", true)) {
            mLlHint.setVisibility(View.VISIBLE);
        } else {
            mLlHint.setVisibility(View.GONE);
        }

        //初始化标题
        if (selectedMonth < 10) {
            mTvTitle.setText(selectedYear + "-0" + selectedMonth);
        } else {
            mTvTitle.setText(selectedYear + "-" + selectedMonth);
        }

        mRvDay.setLayoutManager(new LinearLayoutManager(this));

        //初始化按月
        mRvMonth.setLayoutManager(new LinearLayoutManager(this));
        // Pins rows whose view type is 0 at the top of the month list while it scrolls.
        mRvMonth.addItemDecoration(new PinnedHeaderItemDecoration.Builder(0).create());
        ((SimpleItemAnimator) mRvMonth.getItemAnimator()).setSupportsChangeAnimations(false);
        // Turning off change animations stops rows from cross-fading each time
        // notifyDataSetChanged redraws the list.
        dayAdapter = new CalendarCheckTxDayAdapter(this, dayItems);
        monthAdapter = new CalendarCheckTxMonthAdapter(this, monthItems);
        // Each adapter gets its own inflated empty view, because one view instance cannot have two
        // parents.
        dayAdapter.setEmptyView(LayoutInflater.from(this).inflate(R.layout.view_empty, null, false));
        monthAdapter.setEmptyView(LayoutInflater.from(this).inflate(R.layout.view_empty, null, false));
        mRvDay.setAdapter(dayAdapter);
        mRvMonth.setAdapter(monthAdapter);

        // Load-more fires near the end of the list; the listener only requests when isEnd is 0 and
        // marks the request as an append.
        mSrlMonth.setEnableAutoLoadMore(true);
        mSrlMonth.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // 未加载完时追加下一页
                if (isEnd == 0) {
                    isPullRefresh = true;
                    loadMonthRecords();
                }
            }
        });
        // Registers this activity for day selection, which drives loadDayRecords.
        mCalendarView.setOnCalendarSelectListener(this);
    }

    /**
     * 加载分类和资产账户数据
     */
    @Override
    protected void initData() {

        // Loads the withdraw categories that feed the platform filter; on failure the list stays
        // empty and the popup has nothing to show.
        CategoryApi.getCategoryUsed(UserPrefs.getInstance().getCurrentCashbook().getTypeCode(),
                UserPrefs.getInstance().getCurrentCashbook().getTypeId(), null, "withdraw")
                .as(RxLifecycleUtils.bindUntilDestroy(this))
                .subscribe(new SingleApiObserver() {
                    @Override
                    public void onSuccess(Object o) {
                        handleCategoryUsed((CategoryUsedItem) o);
                    }

                    // Replaces rather than appends, so a repeated call cannot duplicate
                    // categories.
                    public void handleCategoryUsed(CategoryUsedItem o) {
                        categories.clear();
                        categories.addAll(o.getWithdraw());
                    }

                    @Override
                    public void onFailure(String message) {
                    }
                });

        // Loads asset accounts for both asset filters; failures are ignored, leaving the list as
        // it was.
        AssetApi.getAssetList().as(RxLifecycleUtils.bindUntilDestroy(this))
                .subscribe(new SingleApiObserver() {
                    @Override
                    public void onSuccess(Object o) {
                        handleAssetList((AssertListItem) o);
                    }

                    // Merges the account lists of all groups into one flat list.
                    public void handleAssetList(AssertListItem o) {
                        assetAccounts.clear();
                        for (AssertListItem.AccountsBean account : o.getAccounts()) {
                            assetAccounts.addAll(account.getAccountList());
                        }
                    }

                    @Override
                    public void onFailure(String message) {
                    }
                });
        // Starts the first list load at once; it does not wait for the two requests above, since
        // the lists do not need them.
        applyCalendarMode();
    }

    /**
     * 加载按日数据
     */
    private void loadDayRecords() {
        // Offline, this shows the error state and sends nothing, so the current list stays.
        if (!NetworkUtils.isConnected()) {
            showError();
            return;
        }
        // The event-date range always spans the whole selected month; wholeMonth 0 together with
        // beginDate narrows the result to one day.
        long start = DateHelper.getMonthBegin(selectedYear, selectedMonth);
        long end = DateHelper.getMonthEnd(selectedYear, selectedMonth);
        CalendarCheckParams params = new CalendarCheckParams();
        ArrayList<Integer> cashbookIds = new ArrayList<>();
        cashbookIds.add(UserPrefs.getInstance().getCurrentCashbook().getId());
        params.setCashbookIds(cashbookIds);
        params.setDateType("custom");
        params.setEventDateBegin(start);
        params.setEventDateEnd(end);
        params.setWholeMonth(0);
        params.setBeginDate(beginDate);
        // The asset filter is sent only when one account is chosen; platform filters are never
        // sent in day mode.
        if (!assetAccountIds.isEmpty()) {
            params.setAssetAccountIds(assetAccountIds);
        }
        params.setPageSize(100);
        if (statusFilter != -1) {
            params.setStatus(statusFilter);
        }

        CalendarApi.getCalendarCheckTxDay(params)
                .as(RxLifecycleUtils.bindUntilDestroy(this))
                .subscribe(new SingleApiObserver() {
                    @Override
                    public void onSuccess(Object o) {
                        handleDayData((CalendarCheckTxDayData) o);
                    }

                    public void handleDayData(CalendarCheckTxDayData o) {
                        // Only a non-null response updates the calendar dots and replaces the
                        // list.
                        if (o != null) {
                            // Marks every day of the month that has records, using the days list
                            // from the same response.
                            markSchemeDates(o.getDays());
                            // Clears before appending, so each day load fully replaces the list.
                            dayItems.clear();
                            appendDayData(o);
                            dayAdapter.notifyDataSetChanged();
                            showComplete();
                        }
                    }

                    @Override
                    public void onFailure(String message) {
                        // On failure only the loading state ends; the previous list stays on
                        // screen.
                        showComplete();
                    }
                });
    }

    /**
     * 加载按月数据
     */
    private void loadMonthRecords() {
        // Offline, this shows the error state; the caller has already reset paging state, but the
        // lists are left untouched.
        if (!NetworkUtils.isConnected()) {
            showError();
            return;
        }
        CalendarCheckParams params = buildMonthParams();
        CalendarApi.getCalendarCheckTxMonth(params)
                .as(RxLifecycleUtils.bindUntilDestroy(this))
                .subscribe(new SingleApiObserver() {
                    @Override
                    public void onSuccess(Object o) {
                        handleMonthData((CalendarCheckTxMonthData) o);
                    }

                    public void handleMonthData(CalendarCheckTxMonthData o) {
                        if (o != null) {
                            if (o.getWithdrawRecordAssetsSummary() != null) {
                                // isEnd keeps its previous value when the summary is missing.
                                isEnd = o.getWithdrawRecordAssetsSummary().getIsEnd();
                            }
                            appendMonthData(o);
                            // Syncing the footer lets load-more resume after a fresh first page
                            // ends an earlier "no more data" state.
                            if (isEnd == 1) {
                                mSrlMonth.setNoMoreData(true);
                            } else {
                                mSrlMonth.setNoMoreData(false);
                            }
                            monthAdapter.notifyDataSetChanged();
                            // A fresh load jumps to the top; an appended page keeps the scroll
                            // position.
                            if (!isPullRefresh) {
                                mRvMonth.scrollToPosition(0);
                            }
                            // Always ends the load-more spinner, whether or not more pages follow.
                            mSrlMonth.finishLoadMore();
                            showComplete();
                        }
                    }

                    @Override
                    public void onFailure(String message) {
                        // Ends the spinner and the loading state so that load-more can be tried
                        // again.
                        mSrlMonth.finishLoadMore();
                        showComplete();
                    }
                });
    }

    /**
     * 组装按月请求参数
     */
    private CalendarCheckParams buildMonthParams() {
        // Builds the month request for the whole selected month, with wholeMonth 1 and up to 100
        // per page.
        long start = DateHelper.getMonthBegin(selectedYear, selectedMonth);
        long end = DateHelper.getMonthEnd(selectedYear, selectedMonth);
        CalendarCheckParams params = new CalendarCheckParams();
        ArrayList<Integer> cashbookIds = new ArrayList<>();
        cashbookIds.add(UserPrefs.getInstance().getCurrentCashbook().getId());
        params.setCashbookIds(cashbookIds);
        params.setDateType("custom");
        params.setEventDateBegin(start);
        params.setEventDateEnd(end);
        params.setWholeMonth(1);
        params.setPageSize(100);
        // Sends the ids already shown; callers clear the list before a fresh load, so the first
        // page sends it empty.
        params.setIgnoreAssetAccountIds(ignoreAssetIds);
        if (statusFilter != -1) {
            params.setStatus(statusFilter);
        }
        if (!assetAccountIds.isEmpty()) {
            params.setAssetAccountIds(assetAccountIds);
        }
        if (!isTxDayMode) {
            // Platform codes go out only when one is held and "all" was not chosen; the account id
            // goes out only when a specific account was chosen.
            if (monthPlatformCodes.size() == 0 || monthAllPlatformSelected) {
            } else {
                params.setPlatformCodes(monthPlatformCodes);
            }
            if (platformAccountIds.size() == 0) {
            } else {
                params.setPlatformAccountIdList(platformAccountIds);
            }
        }
        return params;
    }

    /**
     * 追加按月数据
     *
     * @param o
     */
    private void appendMonthData(CalendarCheckTxMonthData o) {
        // A fresh load drops the earlier pages; a load-more keeps them and appends.
        if (!isPullRefresh) {
            monthDetails.clear();
            ignoreAssetIds.clear();
            monthItems.clear();
        }
        // Flattens each asset summary into rows; for example, one asset with two days of three
        // records each adds 1 + 2 + 6 = 9 rows, and its id joins ignoreAssetIds.
        if (o.getWithdrawRecordAssetsSummary() != null) {
            monthDetails.addAll(o.getWithdrawRecordAssetsSummary().getWithdrawRecordAssetsDetailSummaryList());
            for (WithdrawRecordAssetsDetailSummaryListBean bean : o.getWithdrawRecordAssetsSummary().getWithdrawRecordAssetsDetailSummaryList()) {
                ignoreAssetIds.add(bean.getAssetsAccountId());
                monthItems.add(bean);
                for (WithdrawRecordDaySummariesBean dayBean : bean.getWithdrawRecordDaySummaries()) {
                    monthItems.add(dayBean);
                    monthItems.addAll(dayBean.getWithdrawRecordVos());
                }
            }
        }
    }

    /**
     * 追加按日数据
     *
     * @param o
     */
    private void appendDayData(CalendarCheckTxDayData o) {
        // Builds one header for the selected day, with unreceived as the first value and received
        // as the second, then wraps each record as a ListContent of type 3.
        if (o.getWithdrawRecordDaySummary() != null) {
            WithdrawRecordDaySummaryBean dayBean = o.getWithdrawRecordDaySummary();
            //日汇总头部
            ListHeader listHeader = new ListHeader();
            listHeader.setDate(dayBean.getDate());
            listHeader.setFirstValue(dayBean.getUnreceived());
            listHeader.setSecondValue(dayBean.getReceived());
            dayItems.add(listHeader);
            //当日提现记录
            for (MainNormalSectionItem item : dayBean.getWithdraws()) {
                dayItems.add(new ListContent(3, item));
            }
        }
    }

    /**
     * 标记有记录的日期
     *
     * @param hasDayList yyyyMMdd 格式的日期
     */
    private void markSchemeDates(List<String> hasDayList) {
        // A null list is treated as empty, so the call clears every dot.
        if (hasDayList == null) {
            hasDayList = new ArrayList<>();
        }

        Map<String, com.haibin.calendarview.Calendar> schemeDaysMap = new HashMap<>();
        for (String day : hasDayList) {
            // Splits each yyyyMMdd string at positions 4, 6 and 8 into year, month and day; a
            // shorter string would throw.
            com.haibin.calendarview.Calendar schemeCalendar = buildCalendar(
                    Integer.parseInt(day.substring(0, 4)),
                    Integer.parseInt(day.substring(4, 6)),
                    Integer.parseInt(day.substring(6, 8)));
            // Keys are the calendar's own toString, the form setSchemeDate uses to match days.
            schemeDaysMap.put(schemeCalendar.toString(), schemeCalendar);
        }
        mCalendarView.setSchemeDate(schemeDaysMap);
    }

    /**
     * 按日选择资产账户后回调
     *
     * @param item
     */
    private void selectDayAsset(AssertAccountItem item) {
        // An id of -1 means the "all accounts" choice: every flag is cleared and the label and
        // arrow go back to their plain state; any other id becomes the only selected account.
        assetAccountIds.clear();
        if (item.getId() == -1) {
            for (AssertAccountItem assertAccountItem : assetAccounts) {
                assertAccountItem.setSelect(false);
            }
            mTvAssetDay.setText("资产账户");
            mTvAssetDay.setTextColor(getResources().getColor(R.color.textColorBlack));
            mIvAssetDay.setImageResource(R.drawable.icon_sjhui);
        } else {
            for (AssertAccountItem assertAccountItem : assetAccounts) {
                assertAccountItem.setSelect(false);
                if (assertAccountItem.getId() == item.getId()) {
                    assertAccountItem.setSelect(true);
                }
            }
            assetAccountIds.add(item.getId());
            mTvAssetDay.setText(item.getName());
            mTvAssetDay.setTextColor(getResources().getColor(R.color.colorPrimary));
            mIvAssetDay.setImageResource(R.drawable.icon_sjhong);
        }
        // Reloads the day list only; the month list uses the new filter on its next load.
        loadDayRecords();
    }

    /**
     * Same selection logic as selectDayAsset, but it updates the month row's label and reloads
     * month mode from a fresh first page.
     */
    private void selectMonthAsset(AssertAccountItem item) {
        assetAccountIds.clear();
        if (item.getId() == -1) {
            for (AssertAccountItem assertAccountItem : assetAccounts) {
                assertAccountItem.setSelect(false);
            }
            mTvAssetMonth.setText("资产账户");
            mTvAssetMonth.setTextColor(getResources().getColor(R.color.textColorBlack));
            mIvAssetMonth.setImageResource(R.drawable.icon_sjhui);
        } else {
            for (AssertAccountItem assertAccountItem : assetAccounts) {
                assertAccountItem.setSelect(false);
                if (assertAccountItem.getId() == item.getId()) {
                    assertAccountItem.setSelect(true);
                }
            }
            assetAccountIds.add(item.getId());
            mTvAssetMonth.setText(item.getName());
            mTvAssetMonth.setTextColor(getResources().getColor(R.color.colorPrimary));
            mIvAssetMonth.setImageResource(R.drawable.icon_sjhong);
        }
        isPullRefresh = false;
        ignoreAssetIds.clear();
        loadMonthRecords();
    }

    /**
     * 平台系列筛选
     *
     * @param item
     * @param accountItem
     */
    private void selectPlatform(CategoryItem item, PlatformAccountItem accountItem) {
        // Picking a platform clears the previous codes and account ids, so the filter holds at
        // most one of each.
        monthPlatformCodes.clear();
        platformAccountIds.clear();
        // "all" clears the label and every flag but does not hide the reset icon.
        if (item.getCode().equals("all")) {
            monthAllPlatformSelected = true;
            mTvFilterPlatform.setText("");
            for (CategoryItem o : categories) {
                o.setSelect(false);
            }
        } else {
            monthAllPlatformSelected = false;
            for (CategoryItem o : categories) {
                o.setSelect(false);
                if (o.getCode().equals(item.getCode())) {
                    o.setSelect(true);
                }
            }
            monthPlatformCodes.add(item.getCode());
            //平台账户
            if (accountItem == null) {
                mTvFilterPlatform.setText(item.getName());
            } else {
                mTvFilterPlatform.setText(String.format("%s - %s", item.getName(), accountItem.getAccount()));
                if (!accountItem.getAccount().equals("全部")) {
                    platformAccountIds.add(accountItem.getId());
                }
            }
            mTvFilterPlatformReset.setVisibility(View.VISIBLE);
        }
        // A filter change restarts paging from the first page.
        isPullRefresh = false;
        ignoreAssetIds.clear();
        loadMonthRecords();
    }

    /**
     * 平台筛选弹框
     *
     * @param categories
     * @param platformListener
     */
    private void showPlatformFilter(ArrayList<CategoryItem> categories,
                                    BrushPlatformFilterPopWindow.OnPlatformSelectListener platformListener) {
        // Builds the popup only if none is open, configured to dismiss on outside taps and not on
        // back; dismissal nulls the field.
        if (platformFilterPopWindow == null) {
            platformFilterPopWindow = new BrushPlatformFilterPopWindow(this, this, categories);
            platformFilterPopWindow.setAlignBackground(true)
                    .setAlignBackgroundGravity(Gravity.TOP)
                    .setOutSideDismiss(true)
                    .setBackPressEnable(false)
                    .setPopupGravity(Gravity.BOTTOM)
                    .setOnDismissListener(new BasePopupWindow.OnDismissListener() {
                        @Override
                        public void onDismiss() {
                            platformFilterPopWindow = null;
                        }
                    });
        }
        // Passes the current categories and listener on every open, so a reused popup shows the
        // latest selection flags.
        platformFilterPopWindow.updateCategories(categories, platformListener);
        platformFilterPopWindow.showPopupWindow(mView);
    }

    /**
     * 切换日历视图
     */
    private void toggleCalendarMode() {
        // Flips the mode, stores it for later launches, then shows and loads the new mode.
        isTxDayMode = !isTxDayMode;
        UserPrefs.getInstance().setTxDayCalendarCheckMode(isTxDayMode);
        applyCalendarMode();
    }

    /**
     * 根据模式显示日历视图
     */
    private void applyCalendarMode() {
        // Each switch reloads the mode being shown; month mode always restarts from its first
        // page.
        if (isTxDayMode) {
            mFlDay.setVisibility(View.VISIBLE);
            mLlMonth.setVisibility(View.GONE);
            mIvSwitch.setImageResource(R.drawable.qiehuan_r);
            loadDayRecords();
        } else {
            mFlDay.setVisibility(View.GONE);
            mLlMonth.setVisibility(View.VISIBLE);
            mIvSwitch.setImageResource(R.drawable.qiehuan_y);
            isPullRefresh = false;
            ignoreAssetIds.clear();
            loadMonthRecords();
        }
    }


    /**
     * 年月日赋值
     *
     * @param year
     * @param month
     * @param day
     */
    private com.haibin.calendarview.Calendar buildCalendar(int year, int month, int day) {
        // Builds a CalendarView day from a 1-based month, the form markSchemeDates parses from
        // yyyyMMdd.
        com.haibin.calendarview.Calendar calendar = new com.haibin.calendarview.Calendar();
        calendar.setYear(year);
        calendar.setMonth(month);
        calendar.setDay(day);
        return calendar;
    }

    /**
     * 切换年月
     */
    private void showMonthPicker() {
        // A new picker is built each time, starting from the current selection.
        MonthChangePopWindow popWindow = new MonthChangePopWindow(this, getSupportFragmentManager(), selectedYear, selectedMonth, new MonthChangePopWindow.MonthSelectListener() {
            @Override
            public void onMonthSelected(int date, int month) {
                // Sets the new year and month and points beginDate at the first of that month;
                // month 7 gives the year followed by "0701".
                selectedYear = date;
                selectedMonth = month;

                if (selectedMonth < 10) {
                    beginDate = selectedYear + "0" + selectedMonth + "01";
                } else {
                    beginDate = String.valueOf(selectedYear) + selectedMonth + "01";
                }
                // Moves the calendar to day 1 of the chosen month without smooth scrolling; only
                // month mode reloads here.
                mCalendarView.scrollToCalendar(selectedYear, selectedMonth, 1, false);
                //按月
                if (!isTxDayMode) {
                    isPullRefresh = false;
                    ignoreAssetIds.clear();
                    loadMonthRecords();
                }
            }

            @Override
            public void onYearSelected(int year) {
                // While picking, the title shows just the year being browsed.
                mTvTitle.setText(String.valueOf(year));
            }
        });
        popWindow.setAlignBackground(true)
                .setAlignBackgroundGravity(Gravity.TOP)
                .setOnDismissListener(new BasePopupWindow.OnDismissListener() {
                    @Override
                    public void onDismiss() {
                        // On dismiss the title goes back to zero-padded year-month, using whatever
                        // selection was last confirmed.
                        if (selectedMonth < 10) {
                            mTvTitle.setText(selectedYear + "-0" + selectedMonth);
                        } else {
                            mTvTitle.setText(selectedYear + "-" + selectedMonth);
                        }
                    }
                });
        popWindow.showPopupWindow(mLlTitleDate);
        //设置按年模式
        mTvTitle.setText(String.valueOf(selectedYear));
    }

    @Override
    public void onCalendarOutOfRange(com.haibin.calendarview.Calendar calendar) {

    }

    /**
     * Every day selection shows loading, updates the selected year, month and title, sets
     * beginDate to that day in yyyyMMdd form and reloads the day list, whichever mode is shown.
     */
    @Override
    public void onCalendarSelect(com.haibin.calendarview.Calendar calendar, boolean isClick) {
        showLoading();

        selectedYear = calendar.getYear();
        selectedMonth = calendar.getMonth();

        if (selectedMonth < 10) {
            mTvTitle.setText(selectedYear + "-0" + selectedMonth);
        } else {
            mTvTitle.setText(selectedYear + "-" + selectedMonth);
        }
        beginDate = TimeUtils.millis2String(calendar.getTimeInMillis(), "yyyyMMdd");
        loadDayRecords();
    }

    /**
     * 资产账户筛选弹框
     *
     * @param assetList
     * @param assetListener
     * @param assetActivity
     */
    private void showAssetFilter(ArrayList<AssertAccountItem> assetList, TxAssetFilterPopWindow.OnAccountSelectedListener assetListener,
                                 View assetActivity) {
        // Builds the asset popup lazily and nulls it on dismiss, like the platform popup.
        if (assetFilterPopWindow == null) {
            assetFilterPopWindow = new TxAssetFilterPopWindow(this, this, assetList);
            assetFilterPopWindow.setAlignBackground(true)
                    .setAlignBackgroundGravity(Gravity.TOP)
                    .setPopupGravity(Gravity.BOTTOM)
                    .setOnDismissListener(new BasePopupWindow.OnDismissListener() {
                        @Override
                        public void onDismiss() {
                            assetFilterPopWindow = null;
                        }
                    });
        }
        // Sets the list and listener on every open, so one popup can serve either the day row or
        // the month row.
        assetFilterPopWindow.setSelection(assetList, assetListener);
        assetFilterPopWindow.showPopupWindow(assetActivity);
    }


    /**
     * 记录新增或修改事件
     *
     * @param event
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRecordUpdateEvent(RecordUpdateEvent event) {
        // Day mode reloads fully; month mode reloads fully when offline or when the event carries
        // no record, and otherwise re-queries only the affected asset accounts.
        if (isTxDayMode) {
            loadDayRecords();
        } else {
            if (!NetworkUtils.isConnected()) {
                isPullRefresh = false;
                ignoreAssetIds.clear();
                loadMonthRecords();
                return;
            }
            if (event.sectionItem == null) {
                isPullRefresh = false;
                ignoreAssetIds.clear();
                loadMonthRecords();
                return;
            }
            // Partial refresh: the month filters, limited to the record's asset account plus
            // event.index when present, with an empty ignore list so those accounts come back even
            // though they are already shown.
            CalendarCheckParams params = buildMonthParams();
            ArrayList<Integer> accountIds = new ArrayList<>();
            if (event.index != null) {
                accountIds.add(event.index);
            }
            accountIds.add(event.sectionItem.getAssetAccountId());
            params.setAssetAccountIds(accountIds);
            params.setIgnoreAssetAccountIds(new ArrayList<>());

            CashBookRecordService.getCalendarWithdrawSummary(params)
                    .as(RxLifecycleUtils.bindUntilDestroy(this))
                    .subscribe(new SingleApiObserver() {
                        @Override
                        public void onSuccess(Object o) {
                            handleSummaryBean((WithdrawRecordAssetsSummaryBean) o);
                        }

                        public void handleSummaryBean(WithdrawRecordAssetsSummaryBean o) {
                            // Replaces, at the same position, each shown summary whose asset
                            // account matches, so the list order stays.
                            for (WithdrawRecordAssetsDetailSummaryListBean bean : o.getWithdrawRecordAssetsDetailSummaryList()) {
                                for (int i = 0; i < monthDetails.size(); i++) {
                                    if (monthDetails.get(i).getAssetsAccountId() == bean.getAssetsAccountId()) {
                                        monthDetails.remove(i);
                                        monthDetails.add(i, bean);
                                        break;
                                    }
                                }
                            }
                            // Removes the summaries just placed into monthDetails, leaving only
                            // accounts not yet shown; those are appended at the end if they have
                            // any days. Example: shown ids 5 and 8, response 8 and 9, result 5, 8
                            // (new), 9.
                            o.getWithdrawRecordAssetsDetailSummaryList().removeAll(monthDetails);
                            for (WithdrawRecordAssetsDetailSummaryListBean bean : o.getWithdrawRecordAssetsDetailSummaryList()) {
                                if (bean.getWithdrawRecordDaySummaries().isEmpty()) {
                                    continue;
                                }
                                monthDetails.add(bean);
                            }
                            // Rebuilds every row from monthDetails, skipping assets with no days
                            // and days with no records, and adds any new account to ignoreAssetIds
                            // so that load-more does not fetch it again.
                            monthItems.clear();
                            for (WithdrawRecordAssetsDetailSummaryListBean bean : monthDetails) {
                                if (!ignoreAssetIds.contains(bean.getAssetsAccountId())) {
                                    ignoreAssetIds.add(bean.getAssetsAccountId());
                                }
                                if (bean.getWithdrawRecordDaySummaries().isEmpty()) {
                                    continue;
                                }
                                monthItems.add(bean);
                                for (WithdrawRecordAssetsDetailSummaryListBean.WithdrawRecordDaySummariesBean dayBean : bean.getWithdrawRecordDaySummaries()) {
                                    if (dayBean.getWithdrawRecordVos().isEmpty()) {
                                        continue;
                                    }
                                    monthItems.add(dayBean);
                                    monthItems.addAll(dayBean.getWithdrawRecordVos());
                                }
                            }
                            monthAdapter.notifyDataSetChanged();
                        }

                        @Override
                        public void onFailure(String message) {
                        }
                    });
        }
    }

    /**
     * Same partial refresh as onRecordUpdateEvent, started by CalendarTxUpdateEvent.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onCalendarTxUpdateEvent(CalendarTxUpdateEvent event) {
        if (isTxDayMode) {
            loadDayRecords();
        } else {
            if (!NetworkUtils.isConnected()) {
                isPullRefresh = false;
                ignoreAssetIds.clear();
                loadMonthRecords();
                return;
            }
            if (event.sectionItem == null) {
                isPullRefresh = false;
                ignoreAssetIds.clear();
                loadMonthRecords();
                return;
            }
            // Month filters, limited to the affected accounts, with the ignore list emptied so
            // they are returned again.
            CalendarCheckParams params = buildMonthParams();
            params.setIgnoreAssetAccountIds(new ArrayList<>());
            ArrayList<Integer> accountIds = new ArrayList<>();
            if (event.index != null) {
                accountIds.add(event.index);
            }
            accountIds.add(event.sectionItem.getAssetAccountId());
            params.setAssetAccountIds(accountIds);

            CashBookRecordService.getCalendarWithdrawSummary(params)
                    .as(RxLifecycleUtils.bindUntilDestroy(this))
                    .subscribe(new SingleApiObserver() {
                        @Override
                        public void onSuccess(Object o) {
                            handleSummaryBean((WithdrawRecordAssetsSummaryBean) o);

                        }

                        public void handleSummaryBean(WithdrawRecordAssetsSummaryBean o) {
                            // Swaps in each returned summary at the position of the shown entry
                            // with the same asset account id.
                            for (WithdrawRecordAssetsDetailSummaryListBean bean : o.getWithdrawRecordAssetsDetailSummaryList()) {
                                for (int i = 0; i < monthDetails.size(); i++) {
                                    if (monthDetails.get(i).getAssetsAccountId() == bean.getAssetsAccountId()) {
                                        monthDetails.remove(i);
                                        monthDetails.add(i, bean);
                                        break;
                                    }
                                }
                            }
                            // What remains after removal are accounts not on screen; only those
                            // with day summaries are appended.
                            o.getWithdrawRecordAssetsDetailSummaryList().removeAll(monthDetails);
                            for (WithdrawRecordAssetsDetailSummaryListBean bean : o.getWithdrawRecordAssetsDetailSummaryList()) {
                                if (bean.getWithdrawRecordDaySummaries().isEmpty()) {
                                    continue;
                                }
                                monthDetails.add(bean);
                            }
                            // Rebuilds the flattened rows, skipping empty assets and days, and
                            // records every shown account id for the next page.
                            monthItems.clear();
                            for (WithdrawRecordAssetsDetailSummaryListBean bean : monthDetails) {
                                if (!ignoreAssetIds.contains(bean.getAssetsAccountId())) {
                                    ignoreAssetIds.add(bean.getAssetsAccountId());
                                }
                                if (bean.getWithdrawRecordDaySummaries().isEmpty()) {
                                    continue;
                                }
                                monthItems.add(bean);
                                for (WithdrawRecordAssetsDetailSummaryListBean.WithdrawRecordDaySummariesBean dayBean : bean.getWithdrawRecordDaySummaries()) {
                                    if (dayBean.getWithdrawRecordVos().isEmpty()) {
                                        continue;
                                    }
                                    monthItems.add(dayBean);
                                    monthItems.addAll(dayBean.getWithdrawRecordVos());
                                }
                            }
                            monthAdapter.notifyDataSetChanged();
                        }

                        @Override
                        public void onFailure(String message) {
                        }
                    });
        }
    }

    //分享
    private void share() {
        // Takes a screenshot of this activity, wraps it with ShareHelper into a share image and
        // shows the share dialog, which reports success, failure or cancel by toast.
        new ShareLinkDialog.Builder(this)
                .setImage(ShareHelper.createShareImage(this, ScreenUtils.screenShot(this, true)))
                .setListener(new UmengShare.OnShareListener() {
                    @Override
                    public void onSucceed(Platform share_media) {
                        toast("分享成功");
                    }

                    @Override
                    public void onError(Platform share_media, Throwable throwable) {
                        toast("分享失败");
                    }

                    @Override
                    public void onCancel(Platform share_media) {
                        toast("分享取消");
                    }
                })
                .show();
    }
}
