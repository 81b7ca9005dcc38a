/*
 * Shows records grouped by day, driven by server paging, month-by-month navigation and a set of
 * filters that all feed one request builder. Loads start in initData or loadRecords, and both pass
 * the response to applyRecordData. That method updates the title, footer and summary header, and
 * through buildRecordList fills the adapter's flat items of day headers and entries. Pull-up
 * fetches the next page with the beginDate cursor or, once a month is exhausted, steps back a
 * month; pull-down steps forward a month. Filter state lives in paired code and name lists sent to
 * FilterActivity and read back in onFilterResult, and record-added events patch only the affected
 * days in dayVos before rebuilding the list.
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
import com.hjq.demo.entity.ListContent;
import com.hjq.demo.entity.ListHeader;
import com.hjq.demo.entity.MainNormalSectionItem;
import com.hjq.demo.entity.MemberEntity;
import com.hjq.demo.entity.RecordListData;
import com.hjq.demo.entity.TaskAccountEntity;
import com.hjq.demo.enums.CashBookTypeEnum;
import com.hjq.demo.helper.DateHelper;
import com.hjq.demo.helper.MoneyFormatter;
import com.hjq.demo.model.api.CashBookRecordService;
import com.hjq.demo.model.api.CashbookApi;
import com.hjq.demo.model.callback.SingleApiObserver;
import com.hjq.demo.model.lifecycle.RxLifecycleUtils;
import com.hjq.demo.model.params.RecordParams;
import com.hjq.demo.other.event.RecordAddEvent;
import com.hjq.demo.ui.adapter.ListAdapter;
import com.hjq.demo.widget.XLinearLayoutManager;
import com.hjq.demo.widget.popwindow.BrushFilterPopWindow;
import com.hjq.demo.widget.popwindow.MonthChangePopWindow;
import com.hjq.demo.widget.refresh.RecordDetailFooter;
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
 * ButterKnife binds the views below, OnClick routes their taps, and onRecordAddEvent receives
 * record events on the main thread.
 */
public final class RecordDetailAllActivity extends MyActivity {

    /**
     * True when the next response should replace the list instead of being appended to it;
     * applyRecordData clears items only when it is set, and buildRecordList scrolls to the top
     * only when it is set together with isLoadingPrevious.
     */
    private boolean isRefresh = true;
    /**
     * True while the list is navigated month by month; it lets pull-down and end-of-range pull-up
     * change month, and makes updateTitle show the month rather than dateName. It turns false when
     * FilterActivity returns any date type other than month.
     */
    private boolean isMonthMode = true;
    /**
     * Set when pull-up moves to the previous month, so that the replacement list is scrolled back
     * to its first row; cleared after that scroll or when the load fails.
     */
    private boolean isLoadingPrevious;

    /**
     * Start and end of the requested period in milliseconds; buildRecordParams sends both only
     * when dateType is custom.
     */
    private long startTime;

    private long endTime;

    /**
     * Date type sent to the server; month navigation replaces it with custom plus an explicit
     * month range.
     */
    private String dateType = "month"; //默认本月

    /**
     * Label of the date range; for custom ranges it holds two yyyy/MM/dd dates joined by a hyphen,
     * which onFilterResult splits back into startTime and endTime.
     */
    private String dateName = "本月";

    /**
     * Calendar months count from zero, so one is added to get 1 to 12; thisYear and thisMonth keep
     * the values read when the activity is created and decide which month gets the current-month
     * title.
     */
    private int thisYear= Calendar.getInstance().get(Calendar.YEAR);//当前年

    private int thisMonth=Calendar.getInstance().get(Calendar.MONTH) + 1;  //当前月

    /**
     * Year and month being shown; they start at the current month and change through pull
     * gestures, the month picker and a month filter result.
     */
    private int year= Calendar.getInstance().get(Calendar.YEAR);//当前年

    private int month = Calendar.getInstance().get(Calendar.MONTH) + 1; //当前月

    /**
     * Copied from each response; 0 means more pages exist for the current range, any other value
     * ends paging for it.
     */
    private int isEnd; //是否最后一页

    /**
     * Paging cursor taken from the response's next begin date and sent with the next request; null
     * asks for a first page, and loadRecords clears dayVos when it is null.
     */
    private String beginDate;

    /**
     * Amount bounds passed to and from FilterActivity; an empty or null value adds no amount
     * limit.
     */
    private String moneyStart, moneyEnd;

    private ListAdapter listAdapter;

    private XLinearLayoutManager layoutManager;

    /**
     * Flat adapter data: each day contributes one ListHeader followed by one ListContent per
     * record.
     */
    private ArrayList<MultiItemEntity> items = new ArrayList<>();

    /**
     * Selected account book ids; when empty, no account book limit is sent.
     */
    private ArrayList<Integer> cashbookIds = new ArrayList<>();

    /**
     * Normal account books with their select flags; sent to FilterActivity and read by
     * refreshFilterLabels to pick the label of the account book button.
     */
    private ArrayList<AccountBookItem> cashbookList = new ArrayList<>();

    /**
     * Id of the chosen entry in typeFilters: -1 for all, 1 for pay, 0 for income.
     */
    private int typeFilterId = -1;

    /**
     * Each filter below is a pair of lists: the codes or ids sent in the request, and the matching
     * names or items passed to FilterActivity so it can show the current choice.
     */
    private ArrayList<String> typeCodes = new ArrayList<>();

    private ArrayList<String> typeNames = new ArrayList<>();

    private ArrayList<String> platformCodes = new ArrayList<>();

    private ArrayList<CategoryItem> platformNames = new ArrayList<>();

    private ArrayList<String> taskTypes = new ArrayList<>();

    private ArrayList<CategoryItem> taskNames = new ArrayList<>();

    private ArrayList<Integer> taskAccountIds = new ArrayList<>();

    private ArrayList<TaskAccountEntity> taskAccountNames = new ArrayList<>();

    private ArrayList<String> categoryCodes = new ArrayList<>();

    private ArrayList<CategoryItem> categoryNames = new ArrayList<>();

    private ArrayList<Integer> assetIds = new ArrayList<>();

    private ArrayList<AssertAccountItem> assetNames = new ArrayList<>();

    private ArrayList<String> memberCodes = new ArrayList<>();

    private ArrayList<MemberEntity> memberNames = new ArrayList<>();

    /**
     * Id of the chosen entry in cashbookFilters, -1 meaning all books.
     */
    private int cashbookId = -1;

    private String remark;

    /**
     * These flags come from FilterActivity; when one is set, buildRecordParams leaves out the
     * matching list, so no limit is sent for that filter.
     */
    private boolean isAllCashbookCheck;

    private boolean isAllPlatformCheck;

    private boolean isAllTaskCheck;

    private boolean isAllTaskAccountCheck;

    private boolean isAllCategoryCheck;

    private boolean isAllMemberCheck;

    private boolean isAllAssetCheck;

    /**
     * One popup serves both the type and account book buttons; it is created on demand and set
     * back to null on dismiss.
     */
    private BrushFilterPopWindow filterPopWindow;

    /**
     * Day groups loaded so far for the current range, accumulated across pages; onRecordAddEvent
     * edits this list and rebuilds items from it.
     */
    private ArrayList<RecordListData.DayVosBean> dayVos = new ArrayList<>();

    private ArrayList<FilterItem> typeFilters = new ArrayList<>();

    /**
     * Options for the account book popup, filled when the account book list arrives and empty
     * until then.
     */
    private ArrayList<FilterItem> cashbookFilters = new ArrayList<>();

    @BindView(R.id.cl_fragment_record_detail_title_bar)
    ConstraintLayout mClTitle;

    @BindView(R.id.ll_filter_all)
    LinearLayout mLlFilterAll;

    @BindView(R.id.ll_cashbook)
    LinearLayout mLlCashBook;

    @BindView(R.id.ll_type)
    LinearLayout mLlType;

    @BindView(R.id.iv_cashbook)
    ImageView mIvCashBook;

    @BindView(R.id.tv_cashbook)
    TextView mTvCashBook;

    @BindView(R.id.iv_type)
    ImageView mIvType;

    @BindView(R.id.tv_type)
    TextView mTvType;

    @BindView(R.id.srl_record_detail)
    SmartRefreshLayout smartRefreshLayout;

    @BindView(R.id.rv)
    RecyclerView mRv;

    @BindView(R.id.tv_fragment_record_detail_title)
    TextView mTvTitle;

    @BindView(R.id.rv_footer)
    RecordDetailFooter mFooter;

    @Override
    protected int getLayoutId(){
        return R.layout.activity_record_detail_all;
    };

    /**
     * Sets up the list and the refresh listener; each gesture adjusts paging or month state and
     * then calls loadRecords.
     */
    @Override
    protected void initView(){
        initFilterData();
        layoutManager = new XLinearLayoutManager(this, RecyclerView.VERTICAL,false);
        mRv.setLayoutManager(layoutManager);
        listAdapter = new ListAdapter(this, items,true, 2);
        listAdapter.setEmptyView(getLayoutInflater().inflate(R.layout.view_empty_by_month, null));
        listAdapter.setHeaderAndEmpty(true);
        mRv.setAdapter(listAdapter);
        smartRefreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener(){
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout){
                // Without a connection the pending load-more is finished at once, so the footer
                // does not stay in its loading state.
                if(!NetworkUtils.isConnected()){
                    smartRefreshLayout.finishLoadMore();
                    showNetworkError();
                }else{
                    // More pages remain in this range: keep the range, set isRefresh false so the
                    // response is appended, and request with the stored beginDate cursor.
                    if(isEnd == 0){ //后续还有数据时
                        isLoadingPrevious = false;
                        smartRefreshLayout.setEnableScrollContentWhenLoaded(true);
                        isRefresh = false;
                        loadRecords();
                    }else{
                        // The range is exhausted. In month mode step back one month, e.g. month 1
                        // becomes month 12 of the previous year, and load it as a replacement list
                        // that buildRecordList scrolls to the top; content scrolling after load is
                        // turned off for this case.
                        isLoadingPrevious = true;
                        smartRefreshLayout.setEnableScrollContentWhenLoaded(false);
                        if(isMonthMode) {
                            if(month == 1){
                                year--;
                                month = 12;
                            }else {
                                month--;
                            }
                            setCustomDateRange();
                            loadRecords();
                        }else {
                            isLoadingPrevious = false;
                            smartRefreshLayout.finishLoadMore();
                        }
                    }
                }
            }

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout){
                if(!NetworkUtils.isConnected()){
                    smartRefreshLayout.finishRefresh();
                    showNetworkError();
                }else{
                    // Pull-down moves forward one month, e.g. month 12 becomes month 1 of the next
                    // year; setCustomDateRange resets the cursor and sets isRefresh, so the new
                    // month replaces the list.
                    if(isMonthMode) {
                        if (month == 12) {
                            year++;
                            month = 1;
                        } else {
                            month++;
                        }
                        setCustomDateRange();
                        loadRecords();
                    }else {
                        smartRefreshLayout.finishRefresh();
                    }
                }
            }
        });
        smartRefreshLayout.setEnableOverScrollBounce(false);
    }

    /**
     * Builds the fixed type options and requests the account book list that fills the account book
     * popup.
     */
    private void initFilterData() {
        // These ids are the typeFilterId values: -1 for all, 1 for pay, 0 for income;
        // refreshFilterLabels maps the pay and income codes back to the same ids.
        FilterItem allItem = new FilterItem();
        allItem.setId(-1);
        allItem.setCode("all");
        allItem.setName("全部");
        FilterItem payItem = new FilterItem();
        payItem.setId(1);
        payItem.setCode("pay");
        payItem.setName("支出");
        FilterItem incomeItem = new FilterItem();
        incomeItem.setId(0);
        incomeItem.setCode("income");
        incomeItem.setName("收入");
        typeFilters.add(allItem);
        typeFilters.add(payItem);
        typeFilters.add(incomeItem);
        CashbookApi.getCashbookList()
                .as(RxLifecycleUtils.bindUntilDestroy(this))
                .subscribe(new SingleApiObserver() {
                    @Override
                    public void onSuccess(Object resp){
                        handleAccountBooks((AccountBookList) resp);
                    }

                    public void handleAccountBooks(AccountBookList list) {
                        // The all entry comes first with id -1, which onCashbookFilterSelected
                        // treats as selecting every book.
                        FilterItem allBooks = new FilterItem();
                        allBooks.setId(-1);
                        allBooks.setCode("all");
                        allBooks.setName("全部");
                        cashbookFilters.add(allBooks);
                        // 只保留普通账本
                        for (AccountBookItem book : list.getAppersList()) {
                            // Books of other types are left out of both the popup options and
                            // cashbookList.
                            if (book.getTypeCode().equals(CashBookTypeEnum.TYPE_ACCOUNT_BOOK_NORMAL.getCode())) {
                                FilterItem bookItem = new FilterItem();
                                bookItem.setId(book.getId());
                                bookItem.setCode(book.getTypeCode());
                                bookItem.setName(book.getName());
                                cashbookFilters.add(bookItem);
                                cashbookList.add(book);
                            }
                        }
                    }

                    // On failure the account book options stay empty.
                    @Override
                    public void onFailure(String msg){
                    }
                });
    }

    /**
     * First load: asks for the month date type with no cursor and sets startTime and endTime for
     * the current year and month; isRefresh starts true, so the response replaces items.
     */
    @Override
    protected void initData(){
        RecordParams recordParams = new RecordParams();
        recordParams.setDateType(dateType);
        startTime = DateHelper.getMonthStart(year, month);
        endTime = DateHelper.getMonthEnd(year, month);
        // 设置请求数据个数
        recordParams.setSize(100);
        recordParams.setIsSummary(1);
        recordParams.setBeginDate(null);
        recordParams.setIsAll(1);
        CashBookRecordService.getRecords(recordParams)
                .as(RxLifecycleUtils.bindUntilDestroy(this))
                .subscribe(new SingleApiObserver() {
                    @Override
                    public void onSuccess(Object resp){
                        handleRecordData((RecordListData) resp);
                    }

                    public void handleRecordData(RecordListData data) {
                        applyRecordData(data);
                    }

                    @Override
                    public void onFailure(String msg){
                        // Only the refresh and load-more gestures are finished here; this method
                        // did not show a loading view.
                        smartRefreshLayout.finishRefresh();
                        smartRefreshLayout.finishLoadMore();
                    }
                });
    }

    /**
     * Applies one page of records. The new days are appended to dayVos, and items is cleared only
     * for replacement loads, so a following page extends the current list.
     */
    private void applyRecordData(RecordListData data){
        updateTitle();
        dayVos.addAll(data.getDayVos());
        beginDate = data.getNextBeginDate();
        isEnd = data.getIsEnd();
        if (isRefresh) {
            items.clear();
        }
        smartRefreshLayout.finishRefresh();
        smartRefreshLayout.finishLoadMore();
        // Footer text follows paging: with more pages it offers the next page; at the end of a
        // range, month mode keeps load-more enabled to reach the previous month, while other date
        // types mark that no more data exists.
        if (data.getIsEnd() == 0) { //isEnd 0-没有到最后一页
            smartRefreshLayout.setNoMoreData(false);
            mFooter.setPullStr("上拉加载更多数据");
            mFooter.setReleaseStr("松开加载更多数据");
        } else {
            if(!isMonthMode) {
                smartRefreshLayout.setNoMoreData(true);
                mFooter.setPullStr("当前没有更多数据了");
            }else {
                smartRefreshLayout.setNoMoreData(false);
                mFooter.setPullStr("上拉查看上月明细");
                mFooter.setReleaseStr("松开查看上月明细");
            }
        }
        buildRecordList(data);
        // The summary header is removed before being rebuilt, so at most one is attached; it is
        // added only when the response has a task summary with a book count above zero.
        listAdapter.removeAllHeaderView();
        if(data.getTaskRecordTabSummaryVo()!=null && data.getTaskRecordTabSummaryVo().getCashbookNum()>0) {
            View headerView = getLayoutInflater().inflate(R.layout.item_record_detail_all_header, null);
            TextView tvCount = headerView.findViewById(R.id.tv_item_record_detail_all_header_count);
            TextView tvPrincipal = headerView.findViewById(R.id.tv_item_record_detail_all_header_principal);
            TextView tvCommission = headerView.findViewById(R.id.tv_item_record_detail_all_header_commission);
            tvCount.setText(String.valueOf(data.getTaskRecordTabSummaryVo().getCashbookNum()));
            tvPrincipal.setText(MoneyFormatter.format(data.getTaskRecordTabSummaryVo().getPrincipal()));
            tvCommission.setText(MoneyFormatter.format(data.getTaskRecordTabSummaryVo().getCommission()));
            // Tapping the header opens RecordDetailAllBrushActivity with the current year, month,
            // date type and date name.
            headerView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent intent = new Intent(RecordDetailAllActivity.this, RecordDetailAllBrushActivity.class);
                    intent.putExtra("year", year);
                    intent.putExtra("month", month);
                    intent.putExtra("dateType", dateType);
                    intent.putExtra("dateName", dateName);
                    startActivity(intent);
                }
            });
            listAdapter.addHeaderView(headerView);
        }
    }

    /**
     * Appends the days of data to items and refreshes the adapter; it never clears items, so each
     * caller decides whether the list is replaced.
     */
    private void buildRecordList(RecordListData data){
        if (data != null && data.getDayVos() != null) {
            for (RecordListData.DayVosBean day : data.getDayVos()) {
                ListHeader listHeader = new ListHeader();
                listHeader.setDate(day.getDate());
                listHeader.setFirstValue(day.getPay());
                listHeader.setSecondValue(day.getIncome());
                items.add(listHeader);
                for (MainNormalSectionItem item : day.getCashRecordListVos()) {
                    items.add(new ListContent(4,item));
                }
            }
        }
        listAdapter.refreshSettings();
        // Only a replacement load that came from stepping to the previous month jumps to the top,
        // and the flag is cleared so later loads keep their scroll position.
        if(isRefresh){
            if (isLoadingPrevious) {
                layoutManager.scrollToPosition(0);
                isLoadingPrevious = false;
            }
        }
        showComplete();
    }

    /**
     * Shows the shared filter popup under the filter bar with the given options and current id;
     * the listener receives the chosen FilterItem.
     */
    private void showTypeFilterPopup(
            int currentValue,
            ArrayList<FilterItem> filters,
            BrushFilterPopWindow.OnFilterSelectListener listener
    ) {
        // A new popup is built only when none exists, which after dismissal is the case again.
        if (filterPopWindow == null) {
            filterPopWindow = new BrushFilterPopWindow(this, this, filters);
            filterPopWindow.setAlignBackground(true)
                    .setAlignBackgroundGravity(Gravity.TOP)
                    .setPopupGravity(Gravity.BOTTOM)
                    .setOnDismissListener(new BasePopupWindow.OnDismissListener() {
                        @Override
                        public void onDismiss() {
                            filterPopWindow = null;
                        }
                    });
        }
        // setFilter runs on every show because the same instance may be reused by the type and
        // account book buttons.
        filterPopWindow.setFilter(currentValue, filters, listener);
        filterPopWindow.showPopupWindow(mLlFilterAll);
    }

    /**
     * Applies a quick type choice: -1 clears both type lists and restores the neutral button look,
     * any other id keeps exactly one code and one name.
     */
    private void onTypeFilterSelected(FilterItem item) {
        typeCodes.clear();
        typeFilterId = item.getId();
        if(typeFilterId == -1){
            typeNames.clear();
            mTvType.setText("明细类型");
            mTvType.setTextColor(getResources().getColor(R.color.textColorBlack));
            mIvType.setImageResource(R.drawable.icon_sjhui);
        }else {
            typeNames.clear();
            typeCodes.add(item.getCode());
            typeNames.add(item.getName());
            mTvType.setText(item.getName());
            mTvType.setTextColor(getResources().getColor(R.color.colorPrimary));
            mIvType.setImageResource(R.drawable.icon_sjhong);
        }
        // Resetting beginDate makes loadRecords clear dayVos and request the first page, and
        // isRefresh makes the response replace items.
        isRefresh = true;
        beginDate = null;
        loadRecords();
    }

    /**
     * Applies a quick account book choice and mirrors it in the select flags of cashbookList,
     * which FilterActivity and refreshFilterLabels read.
     */
    private void onCashbookFilterSelected(FilterItem item) {
        cashbookIds.clear();
        cashbookId = item.getId();
        // A quick choice overrides an all-books flag from FilterActivity, so a single id in
        // cashbookIds is actually sent.
        isAllCashbookCheck = false;
        // For all books every item is marked selected and cashbookIds stays empty, so no account
        // book limit is sent.
        if(cashbookId == -1){
            for (AccountBookItem filterItem : cashbookList){
                filterItem.setSelect(true);
            }
            mTvCashBook.setText("账本名称");
            mTvCashBook.setTextColor(getResources().getColor(R.color.textColorBlack));
            mIvCashBook.setImageResource(R.drawable.icon_sjhui);
        }else {
            cashbookIds.add(item.getId());
            for (AccountBookItem filterItem : cashbookList) {
                if(filterItem.getId() == item.getId()){
                    filterItem.setSelect(true);
                }else {
                    filterItem.setSelect(false);
                }
            }
            mTvCashBook.setText(item.getName());
            mTvCashBook.setTextColor(getResources().getColor(R.color.colorPrimary));
            mIvCashBook.setImageResource(R.drawable.icon_sjhong);
        }
        isRefresh = true;
        beginDate = null;
        loadRecords();
    }

    /**
     * Routes taps from the bound views: the full filter screen, the month picker on the title, and
     * the two quick filter popups.
     */
    @OnClick({R.id.ll_cashbook, R.id.ll_type, R.id.ll_filter, R.id.tv_fragment_record_detail_title})
    public void OnClick(View view){
        switch (view.getId()) {
            case R.id.ll_filter :
                com.hjq.umeng.UmengHelper.onEvent(this, "20000");
                // All filter state goes to FilterActivity under keys that onFilterResult reads
                // back, so both methods must use the same key names.
                Intent intent = new Intent(this, FilterActivity.class);
                intent.putExtra("isAllCashbook", true);
                intent.putExtra("isOnlyBrush", false);
                intent.putExtra("isAllCashbookCheck", isAllCashbookCheck);
                intent.putExtra("cashbook", cashbookIds);
                intent.putExtra("cashbookName", cashbookList);

                intent.putExtra("type", typeCodes);
                intent.putExtra("typeName", typeNames);

                intent.putExtra("date", dateType);
                intent.putExtra("dateName", dateName);

                intent.putExtra("moneyStart", moneyStart);
                intent.putExtra("moneyEnd", moneyEnd);

                intent.putExtra("isAllPlatformCheck", isAllPlatformCheck);
                intent.putExtra("platform", platformCodes);
                intent.putExtra("platformName", platformNames);

                intent.putExtra("isAllTaskCheck", isAllTaskCheck);
                intent.putExtra("task", taskTypes);
                intent.putExtra("taskName", taskNames);

                intent.putExtra("isAllTaskAccountCheck", isAllTaskAccountCheck);
                intent.putExtra("taskAccount", taskAccountIds);
                intent.putExtra("taskAccountName", taskAccountNames);

                intent.putExtra("isAllCategoryCheck", isAllCategoryCheck);
                intent.putExtra("isAllAssetCheck", isAllAssetCheck);
                intent.putExtra("isAllMemberCheck", isAllMemberCheck);

                intent.putExtra("code", categoryCodes);
                intent.putExtra("codeName", categoryNames);

                intent.putExtra("asset", assetIds);
                intent.putExtra("assetName", assetNames);

                intent.putExtra("member",memberCodes);
                intent.putExtra("memberName",memberNames);

                intent.putExtra("remark", remark);
                // The result is delivered to onFilterResult with its result code and data.
                this.startActivityForResult(intent, this::onFilterResult);
                break;
            case R.id.tv_fragment_record_detail_title:
                showMonthPicker();
                break;
            case R.id.ll_cashbook :
                this.showTypeFilterPopup(cashbookId, cashbookFilters, this::onCashbookFilterSelected);
                break;
            case R.id.ll_type :
                this.showTypeFilterPopup(typeFilterId, typeFilters, this::onTypeFilterSelected);
                break;
            default:
                break;
        }
    };

    /**
     * Only result code 20000 with data is applied: every list and flag is replaced by the returned
     * values, the button labels are refreshed, and the first page is loaded for the new filters.
     */
    private void onFilterResult(int resultCode, Intent data){
        if(resultCode == 20000 && data != null){
            isAllCashbookCheck = data.getBooleanExtra("isAllCashbookCheck", false);
            cashbookIds = data.getIntegerArrayListExtra("cashbook");
            cashbookList = data.getParcelableArrayListExtra("cashbookName");

            typeCodes = data.getStringArrayListExtra("type");
            typeNames = data.getStringArrayListExtra("typeName");

            isAllPlatformCheck = data.getBooleanExtra("isAllPlatformCheck",false);
            platformCodes = data.getStringArrayListExtra("platform");
            platformNames = data.getParcelableArrayListExtra("platformName");

            isAllTaskCheck = data.getBooleanExtra("isAllTaskCheck", false);
            taskTypes = data.getStringArrayListExtra("task");
            taskNames = data.getParcelableArrayListExtra("taskName");

            isAllTaskAccountCheck = data.getBooleanExtra("isAllTaskAccountCheck", false);
            taskAccountIds = data.getIntegerArrayListExtra("taskAccount");
            taskAccountNames = data.getParcelableArrayListExtra("taskAccountName");

            dateType = data.getStringExtra("date");
            dateName = data.getStringExtra("dateName");

            moneyStart = data.getStringExtra("moneyStart");
            moneyEnd = data.getStringExtra("moneyEnd");

            isAllCategoryCheck = data.getBooleanExtra("isAllCategoryCheck",false);
            categoryCodes = data.getStringArrayListExtra("code");
            categoryNames = data.getParcelableArrayListExtra("codeName");

            isAllAssetCheck = data.getBooleanExtra("isAllAssetCheck",false);
            assetIds = data.getIntegerArrayListExtra("asset");
            assetNames = data.getParcelableArrayListExtra("assetName");

            isAllMemberCheck = data.getBooleanExtra("isAllMemberCheck",false);
            memberCodes = data.getStringArrayListExtra("member");
            memberNames = data.getParcelableArrayListExtra("memberName");

            remark = data.getStringExtra("remark");
            // 刷新筛选
            refreshFilterLabels();
            isRefresh = true;
            beginDate = null;
            // Any date type other than month turns off month navigation and pull-down; month
            // restores both and resets navigation to the current month.
            if(!"month".equals(dateType)){
                isMonthMode = false;
                smartRefreshLayout.setEnableRefresh(false);
            }else {
                smartRefreshLayout.setEnableRefresh(true);
                isMonthMode = true;
                mTvTitle.setText("本月");
                // 默认请求时间
                month = thisMonth;
                year = thisYear;
            }
            // A custom range is rebuilt from dateName; for text of the form yyyy/MM/dd-yyyy/MM/dd,
            // the first date starts at 00:00:00 and the second ends at 23:59:59.
            if("custom".equals(dateType)) { // 当时间类型为自选时
                startTime = TimeUtils.string2Millis(dateName.split("-")[0] + " 00:00:00", "yyyy/MM/dd HH:mm:ss");
                endTime = TimeUtils.string2Millis(dateName.split("-")[1] + " 23:59:59", "yyyy/MM/dd HH:mm:ss");
            }
            loadRecords();
        }
    }

    /**
     * Derives the quick filter labels from a full filter result. The type button shows pay or
     * income only when that is the single selected code; none or two codes give the neutral label
     * and id -1.
     */
    private void refreshFilterLabels(){
        if(typeCodes.size() == 1 && typeCodes.contains("pay")){
            typeFilterId = 1;
            mTvType.setText("支出");
            mTvType.setTextColor(getResources().getColor(R.color.colorPrimary));
            mIvType.setImageResource(R.drawable.icon_sjhong);
        }else if(typeCodes.size() == 1 && typeCodes.contains("income")){
            typeFilterId = 0;
            mTvType.setText("收入");
            mTvType.setTextColor(getResources().getColor(R.color.colorPrimary));
            mIvType.setImageResource(R.drawable.icon_sjhong);
        }else {
            typeFilterId = -1;
            mTvType.setText("明细类型");
            mTvType.setTextColor(getResources().getColor(R.color.textColorBlack));
            mIvType.setImageResource(R.drawable.icon_sjhui);
        }
        String cashbookNames = null;
        // Counts selected books: exactly one names the button and sets cashbookId; none or
        // several, e.g. two of three selected, reset cashbookId to -1 with the neutral label. An
        // empty cashbookList leaves the account book button unchanged.
        if(!cashbookList.isEmpty()){
            int flag = 0;
            for (AccountBookItem accountBookItem : cashbookList){
                if(accountBookItem.isSelect()){
                    cashbookId = accountBookItem.getId();
                    cashbookNames = accountBookItem.getName();
                    flag++;
                }
            }
            if(flag == 0 || flag>1) {
                cashbookId = -1;
                mTvCashBook.setText("账本名称");
                mTvCashBook.setTextColor(getResources().getColor(R.color.textColorBlack));
                mIvCashBook.setImageResource(R.drawable.icon_sjhui);
            }else{
                mTvCashBook.setText(cashbookNames);
                mTvCashBook.setTextColor(getResources().getColor(R.color.colorPrimary));
                mIvCashBook.setImageResource(R.drawable.icon_sjhong);
            }
        }
    }

    /**
     *  加载记录列表
     */
    protected void loadRecords(){
        // Callers set isRefresh and beginDate before calling, since the response is applied
        // through applyRecordData.
        showLoading();
        // A null cursor means a first page, so day groups loaded for the previous range or filters
        // are discarded.
        if(beginDate == null){
            dayVos.clear();
        }
        CashBookRecordService.getRecords(buildRecordParams()).
                as(RxLifecycleUtils.bindUntilDestroy(this)).
                subscribe(new SingleApiObserver() {
                    @Override
                    public void onSuccess(Object resp){
                        handleRecordData((RecordListData) resp);
                    }

                    public void handleRecordData(RecordListData data) {
                        applyRecordData(data);
                    }

                    @Override
                    public void onFailure(String msg){
                        // On failure the previous-month flag is cleared so a later load does not
                        // jump to the top, and the gestures and loading view are finished.
                        isLoadingPrevious = false;
                        smartRefreshLayout.finishRefresh();
                        smartRefreshLayout.finishLoadMore();
                        showComplete();
                    }
                });
    }

    /**
     * Builds the request from current state. Each list filter is sent only when non-empty with its
     * isAll flag off, text filters only when non-empty, and date bounds only for the custom type;
     * the cursor is set in every case, null for a first page.
     */
    private RecordParams buildRecordParams() {
        RecordParams params = new RecordParams();
        if(typeCodes.size()!= 0){
            params.setCategoryTypes(typeCodes);
        }
        if(!TextUtils.isEmpty(dateType)){
            params.setDateType(dateType);
        }
        // startTime and endTime come from setCustomDateRange during month navigation, or from
        // dateName in onFilterResult.
        if(dateType.equals("custom")){
            params.setEventDateBegin(startTime);
            params.setEventDateEnd(endTime);
        }
        if(!TextUtils.isEmpty(moneyStart)){
            params.setMinAmount(moneyStart);
        }
        if(!TextUtils.isEmpty(moneyEnd)){
            params.setMaxAmount(moneyEnd);
        }
        if (platformCodes.size() != 0) { // 平台筛选
            if (!isAllPlatformCheck) {
                params.setPlatformCodes(platformCodes);
            }
        }
        if (taskTypes.size() != 0) { // 任务类型
            if (!isAllTaskCheck) {  // 当存在任务类型时，不全选
                params.setTaskTypes(taskTypes);
            }
        }
        if (taskAccountIds.size() != 0) { // 任务号码
            if (!isAllTaskAccountCheck) {
                params.setTaskAccountIdList(taskAccountIds);
            }
        }
        if (categoryCodes.size() != 0) { // 单位分类
            if (!isAllCategoryCheck) {
                params.setCategoryCodes(categoryCodes);
            }
        }
        if (assetIds.size() != 0) { // 账户筛选
            if (!isAllAssetCheck) {
                params.setAssetAccountIds(assetIds);
            }
        }
        if (memberCodes.size() != 0) { // 成员筛选
            if (!isAllMemberCheck) {
                params.setMembers(memberCodes);
            }
        }
        if (!TextUtils.isEmpty(remark)) { // 关键字
            params.setKeyword(remark);
        }
        if (cashbookIds.size() != 0) {
            if (!isAllCashbookCheck) {
                params.setCashbookIds(cashbookIds);
            }
        }
        params.setSize(100);
        params.setIsSummary(1);
        params.setBeginDate(beginDate);
        params.setIsAll(1);
        return params;
    }

    /**
     * Turns the shown month into an explicit custom range: DateHelper gives startTime and endTime
     * for year and month, dateName gets the matching yyyy/MM/dd-yyyy/MM/dd text, and the cursor
     * and isRefresh are reset so the next load replaces the list. isMonthMode is left unchanged,
     * so the title still shows the month.
     */
    private void setCustomDateRange() {
        dateType = "custom";
        startTime = DateHelper.getMonthStart(year, month);
        endTime = DateHelper.getMonthEnd(year, month);
        dateName = TimeUtils.millis2String(startTime, "yyyy/MM/dd") + "-" + TimeUtils.millis2String(endTime, "yyyy/MM/dd");
        isRefresh = true;
        beginDate = null;
    }

    /**
     * Opens the month picker at the shown year and month. While it is open the title shows the
     * browsed year; dismissal restores the normal title through updateTitle.
     */
    private void showMonthPicker(){
        MonthChangePopWindow popIncome = new MonthChangePopWindow(this, getSupportFragmentManager(), year,
                month, new MonthChangePopWindow.MonthSelectListener() {
            @Override
            public void onMonthSelected(int selectedYear, int selectedMonth) {
                // Picking a month turns month mode and pull-down back on even if a filter had
                // turned them off, then loads that month.
                isMonthMode = true;
                smartRefreshLayout.setEnableRefresh(true);
                year = selectedYear;
                month = selectedMonth;
                setCustomDateRange();
                loadRecords();
            }

            @Override
            public void onYearSelected(int selectedYear) {
                mTvTitle.setText(String.valueOf(selectedYear));
            }
        });
        popIncome.setAlignBackground(true)
                .setAlignBackgroundGravity(Gravity.TOP)
                .setOnDismissListener(new BasePopupWindow.OnDismissListener() {
                    @Override
                    public void onDismiss() {
                        updateTitle();
                    }
                })
                .showPopupWindow(mClTitle);

        mTvTitle.setText(String.valueOf(year));

    }

    /**
     * In month mode the current month gets the current-month label, any other month shows year and
     * a two-digit month, e.g. month 7 gives a -07 suffix and month 11 gives -11; outside month
     * mode the title is dateName.
     */
    private void updateTitle(){
        if(isMonthMode){
            if(thisYear == year && thisMonth == month){
                mTvTitle.setText("本月");
            }else if(month<10) {
                mTvTitle.setText(year+"-0"+month);
            }else {
                mTvTitle.setText(year+"-"+month);
            }
        }else {
            mTvTitle.setText(dateName);
        }
    }

    /**
     * Reloads only the days touched by an added record; without a connection or a record item it
     * reloads the whole list from the first page instead.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRecordAddEvent(RecordAddEvent holder) {
        if (NetworkUtils.isConnected() && holder.sectionItem != null) {
            // 移除受影响日期的旧数据，再按日期重新请求
            Iterator<RecordListData.DayVosBean> iterator = dayVos.iterator();
            while (iterator.hasNext()) {
                RecordListData.DayVosBean day = iterator.next();
                if (DateHelper.isSameDay(TimeUtils.string2Date(day.getDate().split(" ")[0], "yyyy-MM-dd"), TimeUtils.string2Date(holder.title, "yyyyMMdd")) || DateHelper.isSameDay(TimeUtils.string2Date(day.getDate().split(" ")[0], "yyyy-MM-dd"), TimeUtils.millis2Date(holder.sectionItem.getEventDate()))) {
                    iterator.remove();
                }
            }
            String eventDate = TimeUtils.millis2String(holder.sectionItem.getEventDate(), "yyyyMMdd");
            // The request keeps the current filters and adds the two dates to reload.
            RecordParams params = buildRecordParams();
            ArrayList<String> eventDates = new ArrayList<>();
            eventDates.add(holder.title);
            eventDates.add(eventDate);
            params.setEventDates(eventDates);
            CashBookRecordService.getRecordsByTypeCode(2, params).
                    as(RxLifecycleUtils.bindUntilDestroy(this)).
                    subscribe(new SingleApiObserver() {
                        @Override
                        public void onSuccess(Object resp) {
                            mergeRecordData((RecordListData) resp);
                        }

                        // Merges the returned days into dayVos: an empty dayVos takes every
                        // non-empty day, a non-empty dayVos with no cursor triggers a full reload
                        // instead, and otherwise days are inserted in date order.
                        public void mergeRecordData(RecordListData data) {
                            if (dayVos.isEmpty()) {
                                for (RecordListData.DayVosBean day : data.getDayVos()) {
                                    if (day.getCashRecordListVos() != null && !day.getCashRecordListVos().isEmpty()) {
                                        dayVos.add(day);
                                    }
                                }
                            } else {
                                if (TextUtils.isEmpty(beginDate)) {
                                    isRefresh = true;
                                    beginDate = null;
                                    loadRecords();
                                    return;
                                } else {
                                    // 按日期倒序插入到已有列表中
                                    for (RecordListData.DayVosBean day : data.getDayVos()) {
                                        if (day.getCashRecordListVos() == null || day.getCashRecordListVos().isEmpty()) {
                                            continue;
                                        }
                                        long dayDate = TimeUtils.string2Millis(day.getDate().split(" ")[0], "yyyy-MM-dd");
                                        // A day older than the cursor belongs to a page not yet
                                        // loaded, so it is skipped unless the last page was
                                        // reached (isEnd 1).
                                        if (dayDate < TimeUtils.string2Millis(beginDate, "yyyyMMdd") && isEnd != 1) {
                                            continue;
                                        }
                                        // Scans from the oldest end for the nearest day later than
                                        // dayDate and inserts just after it, keeping newest-first
                                        // order; e.g. with days 10, 8 and 5, day 7 lands between 8
                                        // and 5, while day 12 passes every position and goes to
                                        // index 0.
                                        for (int position = dayVos.size() - 1; position >= 0; position--) {
                                            if (dayDate < TimeUtils.string2Millis(dayVos.get(position).getDate().split(" ")[0], "yyyy-MM-dd")) {
                                                dayVos.add(position + 1, day);
                                                break;
                                            } else if (position == 0) {
                                                dayVos.add(0, day);
                                                break;
                                            }
                                        }
                                    }
                                }
                            }
                            // The merged dayVos replaces the response's days and items is rebuilt
                            // from it in full; isRefresh is not changed here.
                            data.setDayVos(dayVos);
                            items.clear();
                            buildRecordList(data);
                            listAdapter.refreshSettings();
                        }

                        @Override
                        public void onFailure(String msg) {
                            // If the partial request fails, the whole list is reloaded from the
                            // first page.
                            isRefresh = true;
                            beginDate = null;
                            loadRecords();
                        }
                    });
        } else {
            isRefresh = true;
            beginDate = null;
            loadRecords();
        }
    }

}
