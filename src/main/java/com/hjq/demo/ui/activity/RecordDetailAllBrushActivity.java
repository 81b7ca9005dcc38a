/*
 * Shows the brush-type cashbook records of every cashbook as a day-grouped list, which the user
 * narrows with three quick filter chips and a full filter screen. buildQueryParams turns the
 * filter fields into RecordParams, loadRecords sends them to CashBookRecordService, and
 * showRecords with bindDayList appends or replaces the flattened rows shown by ListAdapter. Paging
 * follows the server's nextBeginDate cursor and isEnd flag. In month mode, pulling down moves to
 * the next month and pulling up past the last page moves to the previous month. Each filter change
 * sets isReload and clears nextBeginDate before loadRecords, so the next result replaces the list
 * rather than extending it. A SectionItemHolderEvent re-fetches only the days it touches and
 * merges them into the cached dayVos.
 */
package com.hjq.demo.ui.activity;

import android.content.Intent;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.NetworkUtils;
import com.blankj.utilcode.util.TimeUtils;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.hjq.demo.R;
import com.hjq.demo.common.MyActivity;
import com.hjq.demo.entity.AccountBookItem;
import com.hjq.demo.entity.AccountBookList;
import com.hjq.demo.entity.AssertAccountItem;
import com.hjq.demo.entity.CategoryItem;
import com.hjq.demo.entity.FilterItem;
import com.hjq.demo.entity.MemberEntity;
import com.hjq.demo.entity.RecordListData;
import com.hjq.demo.entity.TaskAccountEntity;
import com.hjq.demo.enums.CashBookTypeEnum;
import com.hjq.demo.helper.DateHelper;
import com.hjq.demo.helper.RecordListBuilder;
import com.hjq.demo.model.api.CashBookRecordService;
import com.hjq.demo.model.api.CashbookApi;
import com.hjq.demo.model.callback.SingleApiObserver;
import com.hjq.demo.model.lifecycle.RxLifecycleUtils;
import com.hjq.demo.model.params.RecordParams;
import com.hjq.demo.other.UserPrefs;
import com.hjq.demo.other.event.SectionItemHolderEvent;
import com.hjq.demo.ui.adapter.ListAdapter;
import com.hjq.demo.widget.XLinearLayoutManager;
import com.hjq.demo.widget.popwindow.BrushFilterPopWindow;
import com.hjq.demo.widget.popwindow.MonthChangePopWindow;
import com.hjq.demo.widget.refresh.RecordDetailFooter;
import com.hjq.umeng.UmengAnalytics;
import com.oushangfeng.pinnedsectionitemdecoration.PinnedHeaderItemDecoration;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Iterator;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import razerdp.basepopup.BasePopupWindow;

/**
 * Keeps the whole filter state in plain fields, which are sent to FilterActivity and read back
 * from it. buildQueryParams reads these fields whenever a query is built.
 */
public final class RecordDetailAllBrushActivity extends MyActivity {

    /**
     * Anchor view for the month picker popup.
     */
    @BindView(R.id.cl_fragment_record_detail_title_bar)
    ConstraintLayout mClTitle;
    @BindView(R.id.tv_fragment_record_detail_title)
    TextView mTvTitle;
    /**
     * Pull-down and pull-up on this layout step through months in month mode, or load the next
     * server page.
     */
    @BindView(R.id.srl_record_detail)
    SmartRefreshLayout smartRefreshLayout;
    @BindView(R.id.rv)
    RecyclerView mRv;
    /**
     * The footer's pull and release texts are rewritten in showRecords to match isEnd and the date
     * mode.
     */
    @BindView(R.id.rv_footer)
    RecordDetailFooter mFooter;

    @BindView(R.id.ll_cashbook)
    LinearLayout mLlCashBook;
    @BindView(R.id.ll_principal)
    LinearLayout mLlPrincipal;
    @BindView(R.id.ll_commission)
    LinearLayout mLlCommission;
    /**
     * Anchor view for every quick-filter popup.
     */
    @BindView(R.id.ll_filter_all)
    LinearLayout mLlFilterAll;

    @BindView(R.id.tv_cashbook)
    TextView mTvCashBook;
    @BindView(R.id.tv_principal)
    TextView mTvPrincipal;
    @BindView(R.id.tv_commission)
    TextView mTvCommission;

    @BindView(R.id.iv_cashbook)
    ImageView mIvCashBook;
    @BindView(R.id.iv_principal)
    ImageView mIvPrincipal;
    @BindView(R.id.iv_commission)
    ImageView mIvCommission;

    /**
     * thisYear and thisMonth are fixed when the activity is created and mark the "current month"
     * case. Calendar.MONTH is 0-based, so 1 is added: January gives 0 + 1 = 1.
     */
    private int thisYear = Calendar.getInstance().get(Calendar.YEAR);
    private int thisMonth = Calendar.getInstance().get(Calendar.MONTH) + 1;
    /**
     * Year and month shown in month mode. Refresh, load-more and the month picker move these, and
     * setCustomDateRange turns them into a millisecond range.
     */
    private int year = Calendar.getInstance().get(Calendar.YEAR);
    private int month = Calendar.getInstance().get(Calendar.MONTH) + 1;
    /**
     * Flattened rows passed to ListAdapter. showRecords clears them on reload, and bindDayList
     * appends the rows built from each response.
     */
    private ArrayList<MultiItemEntity> items = new ArrayList<>();
    /**
     * Cashbook ids sent as cashbookIds, but only while the list is non-empty and
     * isAllCashbookChecked is false.
     */
    private ArrayList<Integer> cashbookIds = new ArrayList<>();
    /**
     * Brush-type cashbooks with per-item select flags. loadAccountBooks fills it, and the
     * FilterActivity result replaces it. refreshFilterLabels counts the selected ones.
     */
    private ArrayList<AccountBookItem> cashbookList = new ArrayList<>();
    private int selectedAssetId = -1;
    private ArrayList<String> categoryTypes = new ArrayList<>();
    private ArrayList<String> categoryTypeNames = new ArrayList<>();

    private ArrayList<String> platformCodes = new ArrayList<>(); //平台筛选传给服务端的字段
    /**
     * Display objects for the chosen platforms, passed to FilterActivity and back together with
     * platformCodes.
     */
    private ArrayList<CategoryItem> platformNames = new ArrayList<>();
    private ArrayList<String> taskTypes = new ArrayList<>(); //任务筛选传给服务端的字段
    private ArrayList<CategoryItem> taskNames = new ArrayList<>();
    private ArrayList<Integer> taskAccountIds = new ArrayList<>(); //联动账号筛选传给服务端的字段
    private ArrayList<TaskAccountEntity> taskAccountNames = new ArrayList<>();
    /**
     * Millisecond bounds of the range. They are sent only when dateType is "custom".
     */
    private long eventDateBegin;
    private long eventDateEnd;
    private String dateType = "month"; //服务端所需的字段
    /**
     * Title text outside month mode. For a custom range it holds "yyyy/MM/dd-yyyy/MM/dd", which
     * the filter result handler splits back into millis.
     */
    private String dateName = "本月";
    /**
     * Server paging cursor. null means the first page: loadRecords then clears dayVos, and the
     * query sends no beginDate.
     */
    private String nextBeginDate;
    /**
     * Copied from each response. 0 means more pages remain in the current range; any other value
     * makes load-more step to the previous month (month mode) or stop.
     */
    private int isEnd;
    private ArrayList<String> categoryCodes = new ArrayList<>();
    private ArrayList<CategoryItem> categoryCodeNames = new ArrayList<>();

    private ArrayList<Integer> assetAccountIds = new ArrayList<>();
    private ArrayList<AssertAccountItem> assetAccountNames = new ArrayList<>();

    /**
     * These all-checked flags suppress sending the matching id or code list, so "everything" is
     * expressed by omitting the filter.
     */
    private boolean allCategoryChecked; //选择所有流水方式
    private boolean allAssetChecked;
    private boolean allMemberChecked;
    private boolean isAllPlatformChecked; //选择所有平台
    private boolean isAllTaskChecked; //选择所有任务
    private boolean isAllTaskAccountChecked;
    private boolean isAllCashbookChecked;

    private int selectedTaskId = -1;
    private ArrayList<String> memberIds = new ArrayList<>();
    private ArrayList<MemberEntity> memberNames = new ArrayList<>();

    private String moneyStart;
    private String moneyEnd;
    /**
     * -1 means no single cashbook is chosen. It preselects the cashbook popup and decides in
     * buildQueryParams whether categoryCodes are sent as task types or as category codes.
     */
    private int selectedCashbookId = -1;

    private int amountType = 1; //默认为按本金范围过滤
    private int commissionStatus = -1; //佣金状态 1：已返 0：未返
    /**
     * principalStatus and commissionStatus preselect the chip popups. principalFilter and
     * commissionFilter below are what gets sent; both pairs are set together.
     */
    private int principalStatus = -1; //本金状态 1：已返 0：未返
    private int selectedCategory = -1;
    private int payMethod = -1;
    private String remark;

    /**
     * Each of these filters uses -1 for "not set", and buildQueryParams omits it in that case.
     */
    private int receivedFilter = -1;
    private int commissionFilter = -1;
    private int principalFilter = -1;
    private int doubtFilter = -1;
    private int taskClassFilter = -1;

    /**
     * When true, showRecords clears items before the new rows are appended, so the response
     * replaces the list instead of extending it.
     */
    private boolean isReload = true;
    /**
     * True while the list shows one calendar month, so refresh and load-more can step between
     * months. It is false for other date types.
     */
    private boolean isMonthMode = true;
    private XLinearLayoutManager layoutManager;
    /**
     * True after load-more has stepped into the previous month. Together with isReload, it makes
     * bindDayList scroll back to the top.
     */
    private boolean isLoadingMore;

    /**
     * Raw day groups gathered across the pages of the current range. onRecordAddEvent merges
     * refreshed days into it.
     */
    private ArrayList<RecordListData.DayVosBean> dayVos = new ArrayList<>();
    private ArrayList<FilterItem> cashbookFilters = new ArrayList<>();
    private ArrayList<FilterItem> principalFilters = new ArrayList<>();
    private ArrayList<FilterItem> commissionFilters = new ArrayList<>();
    /**
     * One popup instance is reused while it is showing. The dismiss listener sets this back to
     * null.
     */
    private BrushFilterPopWindow filterPopWindow;
    private ListAdapter adapter;
    /**
     * Set when the cashbook request fails, so the next tap on the cashbook chip retries it.
     */
    private boolean cashbookLoadFailed;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_record_detail_all_brush;
    }

    @Override
    protected void initData() {
        // Missing or empty extras fall back to month mode with the "this month" title.
        dateType = getIntent().getStringExtra("dateType");
        if (TextUtils.isEmpty(dateType)) {
            dateType = "month";
        }
        dateName = getIntent().getStringExtra("dateName");
        if (TextUtils.isEmpty(dateName)) {
            dateName = "本月";
        }
        // In month mode applyDateMode overwrites these with the current year and month, so the
        // extras only take effect for other date types.
        year = getIntent().getIntExtra("year", Calendar.getInstance().get(Calendar.YEAR));
        month = getIntent().getIntExtra("month", Calendar.getInstance().get(Calendar.MONTH) + 1);
        mTvTitle.setText(dateName);

        // Must run after dateType is read: it sets isMonthMode and enables or disables pull-down
        // refresh.
        applyDateMode();
        // Also starts the asynchronous cashbook request that fills the cashbook chip's options.
        initFilterOptions();

        layoutManager = new XLinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        mRv.setLayoutManager(layoutManager);
        mRv.addItemDecoration(new PinnedHeaderItemDecoration.Builder(0).create());
        adapter = new ListAdapter(this, items, true, 1);
        mRv.setAdapter(adapter);
        // One listener serves both directions. Pull-down goes forward a month, and pull-up loads
        // the next page or goes back a month.
        smartRefreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // The indicator must be finished explicitly, or the spinner stays visible when
                // nothing is requested.
                if (!NetworkUtils.isConnected()) {
                    smartRefreshLayout.finishRefresh();
                    showNoNetwork();
                    return;
                }
                // Moves to the next month, wrapping the year: month 12 of year Y becomes month 1
                // of Y+1. setCustomDateRange then resets paging so the result replaces the list.
                if (isMonthMode) {
                    if (month == 12) {
                        year += 1;
                        month = 1;
                    } else {
                        month += 1;
                    }
                    setCustomDateRange();
                    loadRecords();
                } else {
                    // Outside month mode there is no other range to move to, so the indicator just
                    // stops.
                    smartRefreshLayout.finishRefresh();
                }
            }

            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                if (!NetworkUtils.isConnected()) {
                    smartRefreshLayout.finishLoadMore();
                    showNoNetwork();
                    return;
                }
                // More pages remain in this range. isReload is false so the next page is appended,
                // and content may scroll into the new rows.
                if (isEnd == 0) {
                    isLoadingMore = false;
                    smartRefreshLayout.setEnableScrollContentWhenLoaded(true);
                    isReload = false;
                    loadRecords();
                } else {
                    // The range is exhausted, so in month mode pull-up moves to the previous
                    // month: month 1 of year Y becomes month 12 of Y-1. setCustomDateRange sets
                    // isReload, and with isLoadingMore true the list is replaced and scrolled to
                    // the top.
                    isLoadingMore = true;
                    smartRefreshLayout.setEnableScrollContentWhenLoaded(false);
                    if (isMonthMode) {
                        if (month == 1) {
                            year -= 1;
                            month = 12;
                        } else {
                            month -= 1;
                        }
                        setCustomDateRange();
                        loadRecords();
                    } else {
                        smartRefreshLayout.finishLoadMore();
                    }
                }
            }
        });
        smartRefreshLayout.setEnableOverScrollBounce(false);
    }

    /**
     * Turns year and month into an explicit range so buildQueryParams sends begin and end millis.
     * It also resets paging so the next load starts at the first page and replaces the list.
     * isMonthMode is left unchanged, so refreshMonthTitle still shows year-month rather than
     * dateName.
     */
    private void setCustomDateRange() {
        dateType = "custom";
        eventDateBegin = DateHelper.getMonthBegin(year, month);
        eventDateEnd = DateHelper.getMonthEnd(year, month);
        dateName = TimeUtils.millis2String(eventDateBegin, "yyyy/MM/dd") + "-" + TimeUtils.millis2String(eventDateEnd, "yyyy/MM/dd");
        isReload = true;
        nextBeginDate = null;
    }

    private void initFilterOptions() {
        // Option ids -1, 1 and 0 are the values stored in principalFilter and commissionFilter. -1
        // is the "all" entry that buildQueryParams omits.
        FilterItem allPrincipal = new FilterItem();
        allPrincipal.setId(-1);
        allPrincipal.setName("全部");
        FilterItem returnedPrincipal = new FilterItem();
        returnedPrincipal.setId(1);
        returnedPrincipal.setName("本金已返");
        FilterItem unreturnedPrincipal = new FilterItem();
        unreturnedPrincipal.setId(0);
        unreturnedPrincipal.setName("本金未返");
        principalFilters.add(allPrincipal);
        principalFilters.add(returnedPrincipal);
        principalFilters.add(unreturnedPrincipal);

        FilterItem allCommission = new FilterItem();
        allCommission.setId(-1);
        allCommission.setName("全部");
        FilterItem returnedCommission = new FilterItem();
        returnedCommission.setId(1);
        returnedCommission.setName("佣金已返");
        FilterItem unreturnedCommission = new FilterItem();
        unreturnedCommission.setId(0);
        unreturnedCommission.setName("佣金未返");
        commissionFilters.add(allCommission);
        commissionFilters.add(returnedCommission);
        commissionFilters.add(unreturnedCommission);
        // The cashbook chip's options arrive later, when this request returns.
        loadAccountBooks();
    }

    private void loadAccountBooks() {
        // Request is bound to the activity's lifetime through RxLifecycleUtils, so its callback is
        // tied to this screen.
        CashbookApi.getCashbookList().as(RxLifecycleUtils.bindUntilDestroy(this)).subscribe(new SingleApiObserver<AccountBookList>() {
            @Override
            public void onSuccess(AccountBookList o) {
                cashbookLoadFailed = false;
                // Both lists are cleared first, so a retry after a failure does not duplicate
                // entries.
                cashbookFilters.clear();
                cashbookList.clear();
                // The "all" entry uses id -1, the same value selectedCashbookId uses for "no
                // single cashbook".
                FilterItem item = new FilterItem();
                item.setId(-1);
                item.setCode("all");
                item.setName("全部");
                cashbookFilters.add(item);

                for (AccountBookItem article : o.getAppersList()) {
                    // Only brush-type cashbooks are offered, and each one also goes into
                    // cashbookList for the select flags and FilterActivity.
                    if (article.getTypeCode().equals(CashBookTypeEnum.TYPE_ACCOUNT_BOOK_BRUSH.getCode())) {
                        FilterItem filterItem = new FilterItem();
                        filterItem.setId(article.getId());
                        filterItem.setCode(article.getTypeCode());
                        filterItem.setName(article.getName());
                        cashbookFilters.add(filterItem);
                        cashbookList.add(article);
                    }
                }
            }

            @Override
            public void onFailure(String errorMessage) {
                cashbookLoadFailed = true;
            }
        });
    }

    @Override
    protected void loadRecordSummary() {
        RecordParams params = new RecordParams();
        params.setDateType(dateType); //日期范围
        // Begin and end are recomputed from year and month here, overwriting any custom range held
        // in the fields.
        eventDateBegin = DateHelper.getMonthBegin(year, month);
        eventDateEnd = DateHelper.getMonthEnd(year, month);
        params.setEventDateBegin(eventDateBegin);
        params.setEventDateEnd(eventDateEnd);
        params.setSize(100); //记录条数
        params.setIsSummary(1);
        params.setBeginDate(null);
        params.setIsAll(1);
        CashBookRecordService.getFilteredRecords(params).as(RxLifecycleUtils.bindUntilDestroy(this)).subscribe(new SingleApiObserver<RecordListData>() {
            @Override
            public void onSuccess(RecordListData o) {
                showRecords(o);
            }

            @Override
            public void onFailure(String errorMessage) {
                smartRefreshLayout.finishRefresh();
                smartRefreshLayout.finishLoadMore();
            }
        });
    }

    private void showRecords(RecordListData data) {
        // Order matters. The cursor and isEnd are stored before bindDayList runs, and items are
        // cleared on reload before new rows are appended.
        refreshMonthTitle();
        // Appends to dayVos; loadRecords already cleared it when this was a first page.
        dayVos.addAll(data.getDayVos());
        nextBeginDate = data.getNextBeginDate();
        isEnd = data.getIsEnd();
        if (isReload) {
            items.clear();
        }
        smartRefreshLayout.finishRefresh();
        smartRefreshLayout.finishLoadMore();
        // isEnd 0 keeps load-more for the next page. When the range is exhausted, month mode still
        // allows pull-up, relabelled to show the previous month; other modes show the no-more-data
        // footer.
        if (data.getIsEnd() == 0) {
            smartRefreshLayout.setNoMoreData(false);
            mFooter.setPullStr("上拉加载更多数据");
            mFooter.setReleaseStr("松开加载更多数据");
        } else {
            if (!isMonthMode) { //如果是按日期筛选
                smartRefreshLayout.setNoMoreData(true);
                mFooter.setPullStr("当前没有更多数据了");
            } else {
                smartRefreshLayout.setNoMoreData(false);
                mFooter.setPullStr("上拉查看上月明细");
                mFooter.setReleaseStr("松开查看上月明细");
            }
        }
        bindDayList(data);
    }

    /**
     * Builds adapter rows from the day groups with RecordListBuilder and appends them. It then
     * switches between the empty view and the list according to the total row count.
     */
    private void bindDayList(RecordListData recordList) {
        if (recordList != null) {
            RecordListBuilder.buildRecordList(recordList);
            items.addAll(RecordListBuilder.buildRecordList(recordList));
            adapter.refreshSettings();
            // Scrolls to the top only when a new month replaced the list after load-more stepped
            // back. Ordinary page appends keep the scroll position.
            if (isReload && isLoadingMore) {
                layoutManager.scrollToPosition(0);
            }
            if (items.isEmpty()) {
                showEmpty(R.string.hint_layout_no_data_by_list);
            } else {
                showComplete();
            }
        }
    }

    private void showFilterPopup(int selected, ArrayList<FilterItem> options, BrushFilterPopWindow.OnFilterSelectListener listener) {
        // The popup is built with the first options passed. setFilter below supplies the options,
        // selection and listener on every show, so one instance can serve all three chips.
        if (filterPopWindow == null) {
            filterPopWindow = new BrushFilterPopWindow(this, this, options);
            filterPopWindow.setAlignBackground(true)
                    .setAlignBackgroundGravity(Gravity.TOP)
                    .setPopupGravity(Gravity.BOTTOM)
                    .setOnDismissListener(new BasePopupWindow.OnDismissListener() {
                        @Override
                        public void onDismiss() {
                            // Cleared on dismiss so the next chip tap builds a fresh popup.
                            filterPopWindow = null;
                        }
                    });
        }
        filterPopWindow.setFilter(selected, options, listener);
        filterPopWindow.showPopupWindow(mLlFilterAll);
    }

    /**
     * Rebuilds the chip labels from the filter fields after FilterActivity returns. It also syncs
     * principalStatus and commissionStatus so the popups preselect the same values.
     */
    private void refreshFilterLabels() {
        if (principalFilter == 0) {
            principalStatus = 0;
            mTvPrincipal.setText("本金未返");
            mTvPrincipal.setTextColor(getResources().getColor(R.color.colorPrimary));
            mIvPrincipal.setImageResource(R.drawable.icon_sjhong);
        } else if (principalFilter == 1) {
            principalStatus = 1;
            mTvPrincipal.setText("本金已返");
            mTvPrincipal.setTextColor(getResources().getColor(R.color.colorPrimary));
            mIvPrincipal.setImageResource(R.drawable.icon_sjhong);
        } else {
            principalStatus = -1;
            mTvPrincipal.setText("本金状态");
            mTvPrincipal.setTextColor(getResources().getColor(R.color.textColorBlack));
            mIvPrincipal.setImageResource(R.drawable.icon_sjhui);
        }
        if (commissionFilter == 0) {
            commissionStatus = 0;
            mTvCommission.setText("佣金未返");
            mTvCommission.setTextColor(getResources().getColor(R.color.colorPrimary));
            mIvCommission.setImageResource(R.drawable.icon_sjhong);
        } else if (commissionFilter == 1) {
            commissionStatus = 1;
            mTvCommission.setText("佣金已返");
            mTvCommission.setTextColor(getResources().getColor(R.color.colorPrimary));
            mIvCommission.setImageResource(R.drawable.icon_sjhong);
        } else {
            commissionStatus = -1;
            mTvCommission.setText("佣金状态");
            mTvCommission.setTextColor(getResources().getColor(R.color.textColorBlack));
            mIvCommission.setImageResource(R.drawable.icon_sjhui);
        }

        // The cashbook chip shows a name only when exactly one book is selected. For example, two
        // selected books give count 2, so selectedCashbookId becomes -1 and the generic label is
        // shown. With none selected the result is the same.
        if (!cashbookList.isEmpty()) {
            int count = 0;
            String cashbookName = null;
            for (AccountBookItem item : cashbookList) {
                if (item.isSelect()) {
                    count += 1;
                    selectedCashbookId = item.getId();
                    cashbookName = item.getName();
                }
            }
            if (count == 0 || count > 1) {
                selectedCashbookId = -1;
                mTvCashBook.setText("账本名称");
                mTvCashBook.setTextColor(getResources().getColor(R.color.textColorBlack));
                mIvCashBook.setImageResource(R.drawable.icon_sjhui);
            } else {
                mTvCashBook.setText(cashbookName);
                mTvCashBook.setTextColor(getResources().getColor(R.color.colorPrimary));
                mIvCashBook.setImageResource(R.drawable.icon_sjhong);
            }
        }
    }

    @OnClick({R.id.tv_fragment_record_detail_title, R.id.ll_filter, R.id.ll_cashbook, R.id.ll_principal, R.id.ll_commission})
    public void OnClick(View view) {
        switch (view.getId()) {
            case R.id.tv_fragment_record_detail_title:
                showMonthPicker();
                break;
            case R.id.ll_cashbook:
                // Retries the cashbook request after an earlier failure. The popup still opens
                // immediately with whatever options are currently loaded.
                if (cashbookLoadFailed) {
                    loadAccountBooks();
                }
                showFilterPopup(selectedCashbookId, cashbookFilters, RecordDetailAllBrushActivity.this::onCashbookFilterSelected);
                break;
            case R.id.ll_principal:
                showFilterPopup(principalStatus, principalFilters, RecordDetailAllBrushActivity.this::onPrincipalFilterSelected);
                break;
            case R.id.ll_commission:
                showFilterPopup(commissionStatus, commissionFilters, RecordDetailAllBrushActivity.this::onCommissionFilterSelected);
                break;
            case R.id.ll_filter:
                UmengAnalytics.onEvent(RecordDetailAllBrushActivity.this, "20000");
                Intent intent = new Intent(this, FilterActivity.class);
                // Every filter field is sent so FilterActivity opens with the current selection.
                // The same keys are read back in the result callback below.
                intent.putExtra("isAllCashbook", true);
                intent.putExtra("isOnlyBrush", true);
                intent.putExtra("isAllCashbookCheck", isAllCashbookChecked);
                intent.putExtra("cashbook", cashbookIds);
                intent.putExtra("cashbookName", cashbookList);
                intent.putExtra("type", categoryTypes);
                intent.putExtra("typeName", categoryTypeNames);
                intent.putExtra("date", dateType);
                intent.putExtra("dateName", dateName);
                intent.putExtra("moneyStart", moneyStart);
                intent.putExtra("moneyEnd", moneyEnd);
                intent.putExtra("isAllPlatformCheck", isAllPlatformChecked);
                intent.putExtra("platform", platformCodes);
                intent.putExtra("platformName", platformNames);
                intent.putExtra("isAllTaskCheck", isAllTaskChecked);
                intent.putExtra("task", taskTypes);
                intent.putExtra("taskName", taskNames);
                intent.putExtra("isAllTaskAccountCheck", isAllTaskAccountChecked);
                intent.putExtra("taskAccount", taskAccountIds);
                intent.putExtra("taskAccountName", taskAccountNames);
                intent.putExtra("isAllCategoryCheck", allCategoryChecked);
                intent.putExtra("isAllAssetCheck", allAssetChecked);
                intent.putExtra("isAllMemberCheck", allMemberChecked);
                intent.putExtra("code", categoryCodes);
                intent.putExtra("codeName", categoryCodeNames);
                intent.putExtra("asset", assetAccountIds);
                intent.putExtra("assetName", assetAccountNames);
                intent.putExtra("member", memberIds);
                intent.putExtra("memberName", memberNames);
                intent.putExtra("amountType", amountType);
                intent.putExtra("pay_method", payMethod);
                intent.putExtra("received", receivedFilter);
                intent.putExtra("commission", commissionFilter);
                intent.putExtra("mat", principalFilter);
                intent.putExtra("dif", doubtFilter);
                intent.putExtra("taskClass", taskClassFilter);
                intent.putExtra("remark", remark);
                // Result code 20000 marks an applied filter. Any other result, or missing data,
                // leaves the state unchanged.
                startActivityForResult(intent, (resultCode, data) -> {
                    if (resultCode == 20000 && data != null) {
                        // Every field is replaced from the result. Defaults match the field
                        // initializers, so absent extras reset that filter to "not set".
                        isAllCashbookChecked = data.getBooleanExtra("isAllCashbookCheck", false);
                        cashbookIds = data.getIntegerArrayListExtra("cashbook");
                        cashbookList = data.getParcelableArrayListExtra("cashbookName");
                        categoryTypes = data.getStringArrayListExtra("type");
                        categoryTypeNames = data.getStringArrayListExtra("typeName");

                        isAllPlatformChecked = data.getBooleanExtra("isAllPlatformCheck", false);
                        platformCodes = data.getStringArrayListExtra("platform");
                        platformNames = data.getParcelableArrayListExtra("platformName");
                        isAllTaskChecked = data.getBooleanExtra("isAllTaskCheck", false);
                        taskTypes = data.getStringArrayListExtra("task");
                        taskNames = data.getParcelableArrayListExtra("taskName");
                        isAllTaskAccountChecked = data.getBooleanExtra("isAllTaskAccountCheck", false);
                        taskAccountIds = data.getIntegerArrayListExtra("taskAccount");
                        taskAccountNames = data.getParcelableArrayListExtra("taskAccountName");
                        dateType = data.getStringExtra("date");
                        dateName = data.getStringExtra("dateName");
                        moneyStart = data.getStringExtra("moneyStart");
                        moneyEnd = data.getStringExtra("moneyEnd");

                        allCategoryChecked = data.getBooleanExtra("isAllCategoryCheck", false);
                        categoryCodes = data.getStringArrayListExtra("code");
                        categoryCodeNames = data.getParcelableArrayListExtra("codeName");
                        allAssetChecked = data.getBooleanExtra("isAllAssetCheck", false);
                        assetAccountIds = data.getIntegerArrayListExtra("asset");
                        assetAccountNames = data.getParcelableArrayListExtra("assetName");
                        allMemberChecked = data.getBooleanExtra("isAllMemberCheck", false);
                        memberIds = data.getStringArrayListExtra("member");
                        memberNames = data.getParcelableArrayListExtra("memberName");
                        amountType = data.getIntExtra("amountType", 1);
                        payMethod = data.getIntExtra("pay_method", -1);
                        receivedFilter = data.getIntExtra("received", -1);
                        commissionFilter = data.getIntExtra("commission", -1);
                        principalFilter = data.getIntExtra("mat", -1);
                        doubtFilter = data.getIntExtra("dif", -1);
                        taskClassFilter = data.getIntExtra("taskClass", -1);
                        remark = data.getStringExtra("remark");

                        // Runs after all fields are updated, because it derives chip labels and
                        // popup statuses from principalFilter, commissionFilter and cashbookList.
                        refreshFilterLabels();
                        isReload = true;
                        nextBeginDate = null;
                        // Switches between month mode and range mode for the returned dateType.
                        // Choosing "month" jumps back to the current month.
                        applyDateMode();
                        // A custom range comes back only as the dateName text. The part before "-"
                        // gets " 00:00:00" and the part after gets " 23:59:59", giving whole days
                        // in millis.
                        if (dateType.equals("custom")) {
                            eventDateBegin = TimeUtils.string2Millis(dateName.split("-")[0] + " 00:00:00", "yyyy/MM/dd HH:mm:ss");
                            eventDateEnd = TimeUtils.string2Millis(dateName.split("-")[1] + " 23:59:59", "yyyy/MM/dd HH:mm:ss");
                        }
                        loadRecords();
                    }
                });
                break;
        }
    }

    /**
     * 筛选参数同步到 field
     */
    private void onCashbookFilterSelected(FilterItem theFilter) {
        // Selecting the -1 entry marks every book as selected but sends no id, so the query covers
        // all cashbooks. Any other entry sends just that id.
        cashbookIds.clear();
        selectedCashbookId = theFilter.getId();
        isAllCashbookChecked = false;
        if (selectedCashbookId == -1) {
            for (AccountBookItem item : cashbookList) {
                item.setSelect(true);
            }
            mTvCashBook.setText("账本名称");
            mTvCashBook.setTextColor(getResources().getColor(R.color.textColorBlack));
            mIvCashBook.setImageResource(R.drawable.icon_sjhui);
        } else {
            cashbookIds.add(theFilter.getId());
            for (AccountBookItem item : cashbookList) {
                // Only the chosen book stays selected, so a later count in refreshFilterLabels
                // finds exactly one.
                if (item.getId().intValue() == theFilter.getId()) {
                    item.setSelect(true);
                } else {
                    item.setSelect(false);
                }
            }
            mTvCashBook.setText(theFilter.getName());
            mTvCashBook.setTextColor(getResources().getColor(R.color.colorPrimary));
            mIvCashBook.setImageResource(R.drawable.icon_sjhong);
        }

        // Any chip change restarts paging so the filtered result replaces the list.
        isReload = true;
        nextBeginDate = null;
        loadRecords();
    }

    private void onPrincipalFilterSelected(FilterItem theFilter) {
        // The same id is stored as the popup preselection and as the isClearPrincipal value. -1
        // also restores the grey default label.
        principalStatus = theFilter.getId();
        principalFilter = theFilter.getId();
        if (principalStatus == -1) {
            mTvPrincipal.setText("本金状态");
            mTvPrincipal.setTextColor(getResources().getColor(R.color.textColorBlack));
            mIvPrincipal.setImageResource(R.drawable.icon_sjhui);
        } else {
            mTvPrincipal.setText(theFilter.getName());
            mTvPrincipal.setTextColor(getResources().getColor(R.color.colorPrimary));
            mIvPrincipal.setImageResource(R.drawable.icon_sjhong);
        }
        isReload = true;
        nextBeginDate = null;
        loadRecords();
    }

    private void onCommissionFilterSelected(FilterItem theFilter) {
        // Mirrors the principal chip: the id is stored for preselection and sent as
        // isClearCommission, and -1 restores the default label.
        commissionStatus = theFilter.getId();
        commissionFilter = theFilter.getId();
        if (commissionStatus == -1) {
            mTvCommission.setText("佣金状态");
            mTvCommission.setTextColor(getResources().getColor(R.color.textColorBlack));
            mIvCommission.setImageResource(R.drawable.icon_sjhui);
        } else {
            mTvCommission.setText(theFilter.getName());
            mTvCommission.setTextColor(getResources().getColor(R.color.colorPrimary));
            mIvCommission.setImageResource(R.drawable.icon_sjhong);
        }
        isReload = true;
        nextBeginDate = null;
        loadRecords();
    }

    private void applyDateMode() {
        // Any date type other than "month" disables pull-down, because only month mode has a next
        // range. "month" re-enables it and resets the view to the current month.
        if (!dateType.equals("month")) {
            isMonthMode = false;
            smartRefreshLayout.setEnableRefresh(false);
        } else {
            smartRefreshLayout.setEnableRefresh(true);
            isMonthMode = true;
            mTvTitle.setText("本月");
            month = thisMonth;
            year = thisYear;
        }
    }

    protected void loadRecords() {
        // Clears dayVos only for a first page (nextBeginDate null), so later pages extend it. On
        // failure, loading is hidden and the current list is kept.
        showLoading();
        if (nextBeginDate == null) {
            dayVos.clear();
        }
        CashBookRecordService.getFilteredRecords(buildQueryParams()).as(RxLifecycleUtils.bindUntilDestroy(this)).subscribe(new SingleApiObserver<RecordListData>() {
            @Override
            public void onSuccess(RecordListData o) {
                showRecords(o);
            }

            @Override
            public void onFailure(String errorMessage) {
                smartRefreshLayout.finishRefresh();
                smartRefreshLayout.finishLoadMore();
                showComplete();
            }
        });
    }

    private RecordParams buildQueryParams() {
        // Each filter is added only when it holds a value: empty lists, -1 codes and empty strings
        // are omitted.
        RecordParams params = new RecordParams();
        if (categoryTypes.size() != 0) {
            params.setCategoryTypes(categoryTypes);
        }
        if (!TextUtils.isEmpty(dateType)) {
            params.setDateType(dateType); //日期范围
        }
        // Explicit millis are sent only for "custom". Other date types leave the range to the
        // server.
        if (dateType.equals("custom")) {
            params.setEventDateBegin(eventDateBegin);
            params.setEventDateEnd(eventDateEnd);
        }

        // amountType decides which amount the money range applies to. Values other than 1 and 0
        // drop the range entirely.
        if (amountType == 1) { //按本金范围过滤
            if (!TextUtils.isEmpty(moneyStart)) {
                params.setMinPrincipal(moneyStart);
            }
            if (!TextUtils.isEmpty(moneyEnd)) {
                params.setMaxPrincipal(moneyEnd);
            }
        } else if (amountType == 0) { //按佣金范围过滤
            if (!TextUtils.isEmpty(moneyStart)) {
                params.setMinCommission(moneyStart);
            }
            if (!TextUtils.isEmpty(moneyEnd)) {
                params.setMaxCommission(moneyEnd);
            }
        }

        // A list is sent only when it has entries and its all-checked flag is false.
        if (platformCodes.size() != 0 && !isAllPlatformChecked) {
            params.setPlatformCodes(platformCodes); //平台code
        }
        if (taskTypes.size() != 0 && !isAllTaskChecked) {
            params.setTaskTypes(taskTypes); //任务types
        }
        if (taskAccountIds.size() != 0 && !isAllTaskAccountChecked) {
            params.setTaskAccountIdList(taskAccountIds); //联动账号
        }

        if (categoryCodes.size() != 0 && !allCategoryChecked) {
            // When selectedCashbookId is neither -1 nor 1, the codes go out as task types, set
            // after the setTaskTypes call above. Otherwise they go out as category codes.
            if (selectedCashbookId != -1 && selectedCashbookId != 1) {
                params.setTaskTypes(categoryCodes); //刷单任务types
            } else {
                params.setCategoryCodes(categoryCodes); //流水方式的code
            }
        }

        if (assetAccountIds.size() != 0 && !allAssetChecked) {
            params.setAssetAccountIds(assetAccountIds); //账户ids
        }
        if (memberIds.size() != 0 && !allMemberChecked) {
            params.setMembers(memberIds); //成员
        }
        if (payMethod != -1) {
            params.setPaymentMethod(payMethod);
        }
        if (receivedFilter != -1) {
            params.setReceived(receivedFilter);
        }
        if (commissionFilter != -1) {
            params.setIsClearCommission(commissionFilter);
        }
        if (principalFilter != -1) {
            params.setIsClearPrincipal(principalFilter);
        }
        if (doubtFilter != -1) {
            params.setIsDoubt(doubtFilter);
        }
        if (taskClassFilter != -1) {
            params.setTaskClass(taskClassFilter);
        }
        if (!TextUtils.isEmpty(remark)) {
            params.setKeyword(remark); //关键词
        }

        if (cashbookIds.size() != 0 && !isAllCashbookChecked) {
            params.setCashbookIds(cashbookIds); //账本id
        }
        // Pages are requested 100 records at a time. The server-supplied cursor selects the page,
        // and null asks for the first one.
        params.setSize(100); //记录条数
        params.setIsSummary(1);
        params.setBeginDate(nextBeginDate); //下次查询的开始时间，服务端给的
        params.setIsAll(1);
        return params;
    }

    private void showMonthPicker() {
        // Picking a month enters month mode even from a custom range, turns that month into an
        // explicit range and reloads from the first page.
        MonthChangePopWindow monthChangePopWindow = new MonthChangePopWindow(this, getSupportFragmentManager(), year, month, new MonthChangePopWindow.MonthSelectListener() {
            @Override
            public void onMonthSelected(int y, int m) {
                isMonthMode = true;
                smartRefreshLayout.setEnableRefresh(true);
                year = y;
                month = m;
                setCustomDateRange();
                loadRecords();
            }

            @Override
            public void onYearSelected(int y) {
                // While browsing years, the title shows only the chosen year; the dismiss listener
                // restores the proper title.
                mTvTitle.setText(String.valueOf(y));
            }
        });
        monthChangePopWindow
                .setAlignBackground(true)
                .setAlignBackgroundGravity(Gravity.TOP)
                .setOnDismissListener(new BasePopupWindow.OnDismissListener() {
                    @Override
                    public void onDismiss() {
                        refreshMonthTitle();
                    }
                })
                .showPopupWindow(mClTitle);
        // The title shows just the year while the picker is open.
        mTvTitle.setText(String.valueOf(year));
    }

    private void refreshMonthTitle() {
        // Month mode shows "this month" for the current month, otherwise year-month with a
        // zero-padded month: year Y, month 3 gives "Y-03", and month 11 gives "Y-11". Other modes
        // show dateName.
        if (isMonthMode) {
            if (thisYear == year && thisMonth == month) {
                mTvTitle.setText("本月");
            } else {
                if (month < 10) {
                    mTvTitle.setText(year + "-0" + month);
                } else {
                    mTvTitle.setText(year + "-" + month);
                }
            }
        } else {
            mTvTitle.setText(dateName);
        }
    }

    /**
     * Runs on the main thread because it changes the list and views directly.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRecordAddEvent(SectionItemHolderEvent event) {
        // Without a network or a changed item there is nothing to merge, so the whole range
        // reloads from the first page.
        if (!NetworkUtils.isConnected() || event.sectionItem == null) {
            isReload = true;
            nextBeginDate = null;
            loadRecords();
            return;
        }

        // Snapshot of dayVos, restored if the targeted request fails.
        final ArrayList<RecordListData.DayVosBean> cachedDays = new ArrayList<>(dayVos);
        Iterator<RecordListData.DayVosBean> iterator = dayVos.iterator();
        // Removes both affected days: the one named by event.title (yyyyMMdd) and the one of the
        // record's event date. This covers a record moved from one day to another.
        while (iterator.hasNext()) {
            RecordListData.DayVosBean next = iterator.next();
            if (DateHelper.isSameDay(TimeUtils.string2Date(next.getDate().split(" ")[0], "yyyy-MM-dd"), TimeUtils.string2Date(event.title, "yyyyMMdd"))
                    || DateHelper.isSameDay(TimeUtils.string2Date(next.getDate().split(" ")[0], "yyyy-MM-dd"), TimeUtils.millis2Date(event.sectionItem.getEventDate()))) {
                iterator.remove();
            }
        }

        // Asks the server, with the current filters, only for those two dates so they can be
        // merged without reloading every page.
        String eventDate = TimeUtils.millis2String(event.sectionItem.getEventDate(), "yyyyMMdd");
        RecordParams params = buildQueryParams();
        ArrayList<String> eventDates = new ArrayList<>();
        eventDates.add(event.title);
        eventDates.add(eventDate);
        params.setEventDates(eventDates);
        CashBookRecordService.getRecordsByTypeCode(1, params).as(RxLifecycleUtils.bindUntilDestroy(this)).subscribe(new SingleApiObserver<RecordListData>() {
            @Override
            public void onSuccess(RecordListData o) {
                // With nothing loaded, every non-empty returned day is added as is.
                if (dayVos.isEmpty()) {
                    for (RecordListData.DayVosBean dayVo : o.getDayVos()) {
                        if (!dayVo.getTaskRecordListVos().isEmpty()) {
                            dayVos.add(dayVo);
                        }
                    }
                } else {
                    // Without a cursor the loaded range cannot be bounded, so a full first-page
                    // reload is done instead.
                    if (TextUtils.isEmpty(nextBeginDate)) {
                        isReload = true;
                        nextBeginDate = null;
                        loadRecords();
                        return;
                    }
                    for (RecordListData.DayVosBean dayVo : o.getDayVos()) {
                        if (!dayVo.getTaskRecordListVos().isEmpty()) {
                            long currentTime = TimeUtils.string2Millis(dayVo.getDate().split(" ")[0], "yyyy-MM-dd");
                            // Only days inside the already loaded range are inserted: on or after
                            // the cursor date, or any day once isEnd is 1. Older days are left to
                            // paging. Example with loaded days 10, 8, 5 and a new day 7: i=2 (5)
                            // fails, i=1 (8) passes, so it is inserted at index 2, giving 10, 8,
                            // 7, 5. A new day 12 reaches i=0 and goes to the front.
                            if (currentTime >= TimeUtils.string2Millis(nextBeginDate, "yyyyMMdd") || isEnd == 1) {
                                // the list is ordered newest first, so insert after the first newer day found from the end
                                for (int i = dayVos.size() - 1; i >= 0; i--) {
                                    long lastTime = TimeUtils.string2Millis(dayVos.get(i).getDate().split(" ")[0], "yyyy-MM-dd");
                                    if (currentTime < lastTime) {
                                        dayVos.add(i + 1, dayVo);
                                        break;
                                    } else if (i == 0) {
                                        dayVos.add(0, dayVo);
                                        break;
                                    }
                                }
                            }
                        }
                    }
                }

                // The merged dayVos replaces the response's days, and items is cleared so
                // bindDayList rebuilds every row from the merged list.
                o.setDayVos(dayVos);
                items.clear();
                bindDayList(o);
                adapter.refreshSettings();
                // Re-expands the adapter's parent row when the current cashbook is brush-type and
                // that position is not 0.
                if (UserPrefs.getInstance().getCurrentCashbook().getTypeId() == CashBookTypeEnum.TYPE_ACCOUNT_BOOK_BRUSH.getId().intValue()) {
                    if (adapter.getParentPosition() != 0) {
                        adapter.expand(adapter.getParentPosition());
                    }
                }
                if (items.isEmpty()) {
                    showEmpty(R.string.hint_layout_no_data_by_list);
                } else {
                    showComplete();
                }
            }

            @Override
            public void onFailure(String errorMessage) {
                // On failure, the removed days are put back from the snapshot; the displayed rows
                // were not touched.
                dayVos.clear();
                dayVos.addAll(cachedDays);
            }
        });
    }

}
