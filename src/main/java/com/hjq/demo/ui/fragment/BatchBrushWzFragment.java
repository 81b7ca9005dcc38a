/*
 * Shows one cashbook's task records as a paged list grouped by day. The user can narrow the list
 * by date range, platform and account, and commission, principal and receipt status, and can apply
 * batch receive, delete or status changes to the ticked records. Each filter change resets the
 * paging cursor and calls reloadRecords, which builds a request from the shared filter fields.
 * Each returned page goes to onRecordsLoaded, which adds it to dayVos and flattens the days into
 * items, the list the adapter displays. A batch action collects the selected records from items,
 * asks for confirmation, calls the server and updates the local database. refreshAfterChange then
 * drops the affected days and refetches only those dates, and onRecordsRefreshed merges them back.
 */
package com.hjq.demo.ui.fragment;

import android.app.AlertDialog;
import android.app.Dialog;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.TimeUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.hjq.base.BaseDialog;
import com.hjq.demo.R;
import com.hjq.demo.common.TitleBarFragment;
import com.hjq.demo.entity.CategoryItem;
import com.hjq.demo.entity.CategoryUsedItem;
import com.hjq.demo.entity.FilterItem;
import com.hjq.demo.entity.ListHeader;
import com.hjq.demo.entity.MainNormalSectionItem;
import com.hjq.demo.entity.PlatformAccountItem;
import com.hjq.demo.entity.RecordListData;
import com.hjq.demo.enums.CashBookTypeEnum;
import com.hjq.demo.helper.CashbookDatabase;
import com.hjq.demo.helper.DateHelper;
import com.hjq.demo.helper.LoginHelper;
import com.hjq.demo.model.api.CashBookRecordService;
import com.hjq.demo.model.api.CategoryApi;
import com.hjq.demo.model.callback.SingleApiObserver;
import com.hjq.demo.model.lifecycle.RxLifecycleUtils;
import com.hjq.demo.model.params.BatchDeleteParams;
import com.hjq.demo.model.params.BatchModifyParams;
import com.hjq.demo.model.params.RecordParams;
import com.hjq.demo.other.UserPrefs;
import com.hjq.demo.other.event.RecordChangeEvent;
import com.hjq.demo.ui.activity.BatchBrushActivity;
import com.hjq.demo.ui.adapter.ListBatchAdapter;
import com.hjq.demo.ui.dialog.ConfirmDialog2;
import com.hjq.demo.widget.XLinearLayoutManager;
import com.hjq.demo.widget.popwindow.BrushFilterPopWindow;
import com.hjq.demo.widget.popwindow.BrushPlatformFilterPopWindow;
import com.hjq.demo.widget.popwindow.DateFilterPopWindow;
import com.oushangfeng.pinnedsectionitemdecoration.PinnedHeaderItemDecoration;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Iterator;
import java.util.List;

import razerdp.basepopup.BasePopupWindow;

/**
 * Fragment hosted by BatchBrushActivity. The loading, filtering and batch paths all share the
 * state fields below, so a handler that changes a filter must also reset nextBeginDate and set
 * reloadFlag, as every selection handler here does.
 */
public final class BatchBrushWzFragment extends TitleBarFragment<BatchBrushActivity> {

    /**
     * Anchor view for the platform popup, which opens below it.
     */
    @BindView(R.id.view_top)
    View mViewTop;
    @BindView(R.id.rv_batch_brush_wz)
    RecyclerView mRv;
    @BindView(R.id.srl_batch_brush_wz)
    SmartRefreshLayout smartRefreshLayout;

    /**
     * Read from the arguments when the screen is opened with preset filters; only
     * createImmersionBar reads it, to highlight the matching labels.
     */
    private boolean isFilter;
    private BrushFilterPopWindow filterPopup;
    private BrushPlatformFilterPopWindow platformPopup;

    /**
     * Codes of the chosen platforms. onPlatformSelected keeps at most one, and buildRecordParams
     * sends them only while allPlatforms is false.
     */
    private ArrayList<String> platformCodes = new ArrayList<>();
    private ArrayList<CategoryItem> categories = new ArrayList<>();
    /**
     * Account ids within the chosen platform. It stays empty when the account choice is the all
     * entry, so the request is not limited to one account.
     */
    private ArrayList<Long> platformAccountIds = new ArrayList<>();
    private boolean allPlatforms;
    private ListBatchAdapter adapter;
    /**
     * -1 means no filter, and buildRecordParams then leaves the field out. 1 and 0 are the ids of
     * the two real options in the matching option list.
     */
    private int commissionFilter = -1;                       // 佣金筛选
    private int principalFilter = -1;                        // 本金筛选
    private int receivedFilter = -1;                         // 是否收货
    /**
     * Option lists for the three status popups, filled by createImmersionBar. Each holds the ids
     * -1, 1 and 0 in that order.
     */
    private ArrayList<FilterItem> principalOptions = new ArrayList<>();    // 筛选
    private ArrayList<FilterItem> commissionOptions = new ArrayList<>();   // 筛选
    private ArrayList<FilterItem> receivedOptions = new ArrayList<>();
    private DateFilterPopWindow datePopup;
    /**
     * Sent as the date type. While it equals custom, the request also carries dateStart and
     * dateEnd.
     */
    private String dateType = "custom";
    /**
     * True makes the next onRecordsLoaded clear items before adding the page, so the list is
     * rebuilt. Load more sets it false so the page is appended instead.
     */
    private boolean reloadFlag = true;
    private int cashbookId; // 账本id
    private int year; // 年份
    private int month; // 月份
    /**
     * Epoch-millisecond bounds of the date filter. initData sets them to the month bounds and the
     * date popup replaces them. Batch requests also send them.
     */
    private long dateStart; // 根据年月 定按日期筛选开始日期
    private long dateEnd; // 根据年月 定按日期筛选结束日期
    /**
     * Paging cursor returned by the server. Null asks for the first page and also makes
     * reloadRecords drop the cached days.
     */
    private String nextBeginDate;
    /**
     * Flat list shown by the adapter: each day header followed by that day's records. The
     * check-all box and the batch actions scan it for type 2 entries.
     */
    private ArrayList<MultiItemEntity> items = new ArrayList<>();
    /**
     * 0 while more pages exist. Load more does nothing once the server reports any other value.
     */
    private int isEnd; // 是否结尾分页数据
    /**
     * Days received so far across all pages. refreshAfterChange uses this cache to replace single
     * days and rebuild items without refetching everything.
     */
    private ArrayList<RecordListData.DayVosBean> dayVos = new ArrayList<>();
    @BindView(R.id.cb_batch_brush_wz_check_all)
    CheckBox mCbAll;

    @BindView(R.id.tv_filter_platform)
    TextView mTvFilterPlatform;
    @BindView(R.id.tv_filter_platform_reset)
    ImageView mTvFilterPlatformReset;
    @BindView(R.id.iv_commission)
    ImageView mIvCommission;
    @BindView(R.id.iv_principal)
    ImageView mIvPrincipal;
    @BindView(R.id.iv_date)
    ImageView mIvDate;
    @BindView(R.id.iv_received)
    ImageView mIvReceived;
    @BindView(R.id.tv_commission)
    TextView mTvCommission;
    @BindView(R.id.tv_principal)
    TextView mTvPrincipal;
    @BindView(R.id.tv_date)
    TextView mTvDate;
    @BindView(R.id.tv_received)
    TextView mTvReceived;

    @BindView(R.id.ll_commission)
    LinearLayout mLlCommission;
    @BindView(R.id.ll_principal)
    LinearLayout mLlPrincipal;
    @BindView(R.id.ll_date)
    LinearLayout mLlDate;
    @BindView(R.id.ll_received)
    LinearLayout mLlReceived;

    /**
     * Packs the launch options into arguments. A null year or month lets onCreate fall back to the
     * current date, and a null commission or principal leaves that filter off (-1).
     */
    public static BatchBrushWzFragment newInstance(boolean isFilters, int id, Integer year, Integer month, Integer commission, Integer principal) {
        Bundle args = new Bundle();
        args.putBoolean("isFilter", isFilters);
        args.putInt("id", id);
        if (year != null) {
            args.putInt("year", year);
        }
        if (month != null) {
            args.putInt("month", month);
        }
        if (commission != null) {
            args.putInt("commission", commission);
        }
        if (principal != null) {
            args.putInt("principal", principal);
        }
        BatchBrushWzFragment fragment = new BatchBrushWzFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_batch_brush_wz;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without arguments every field keeps its initializer, so year and month stay 0.
        Bundle bundle = getArguments();
        if (bundle != null) {
            isFilter = bundle.getBoolean("isFilter", false);
            cashbookId = bundle.getInt("id");
            year = bundle.getInt("year", Calendar.getInstance().get(Calendar.YEAR));
            // Calendar months count from 0, hence the +1: March reads as 2 and becomes 3.
            month = bundle.getInt("month", Calendar.getInstance().get(Calendar.MONTH) + 1);
            commissionFilter = bundle.getInt("commission", -1);
            principalFilter = bundle.getInt("principal", -1);
        }
    }

    @Override
    protected void initView() {
        createImmersionBar();
        mRv.setLayoutManager(new XLinearLayoutManager(getAttachActivity(), LinearLayoutManager.VERTICAL, false));
        // Keeps the current day header pinned at the top while scrolling. The 0 is the header item
        // type handed to the decoration builder.
        mRv.addItemDecoration(new PinnedHeaderItemDecoration.Builder(0).create());
        // The adapter is built on the items list itself, so edits to items show only after
        // adapter.refresh runs.
        adapter = new ListBatchAdapter(getAttachActivity(), items, 1);
        mRv.setAdapter(adapter);

        // Pull-to-refresh is off; the layout is used only for paging at the bottom.
        smartRefreshLayout.setEnableRefresh(false);
        smartRefreshLayout.setOnLoadMoreListener(new com.scwang.smartrefresh.layout.listener.OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull com.scwang.smartrefresh.layout.api.RefreshLayout refreshLayout) {
                // After the last page the callback returns without requesting, and the footer
                // keeps the no-more-data state set in onRecordsLoaded.
                if (isEnd == 0) {
                    smartRefreshLayout.setEnableScrollContentWhenLoaded(true);
                    // Marks this load as an append: the page is added after the current rows, and
                    // nextBeginDate is kept so the request continues from the cursor.
                    reloadFlag = false;
                    reloadRecords();
                }
            }
        });
        smartRefreshLayout.setEnableOverScrollBounce(false);

        mCbAll.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Applies the same checked state to every record loaded so far, then redraws. Only
                // rows already in items are touched.
                for (MultiItemEntity temp : items) {
                    // 类型 2 为记录条目
                    if (temp.getItemType() == 2) {
                        ((MainNormalSectionItem) temp).setIsSelect(isChecked);
                    }
                }
                adapter.refresh();
            }
        });
    }

    @Override
    protected void initData() {
        // The default range is the whole chosen month: month 3 gives the start and end bounds of
        // the third month of that year.
        dateStart = DateHelper.getMonthStart(year, month);
        dateEnd = DateHelper.getMonthEnd(year, month);

        RecordParams params = buildRecordParams();
        // Forces the first page whatever the cursor holds.
        params.setBeginDate(null);
        requestRecords(params);
        // Categories feed the platform popup. If this request fails, the popup opens with no
        // platforms.
        loadCategories();
    }

    /**
     * Builds the three status option lists and, when the screen opens with preset filters, marks
     * the matching labels as active. It runs from initView and appends to the lists, so a second
     * call would add each option again.
     */
    private void createImmersionBar() {

        FilterItem item = new FilterItem();
        item.setId(-1);
        item.setName("全部");
        FilterItem item1 = new FilterItem();
        item1.setId(1);
        item1.setName("本金已返");
        FilterItem item2 = new FilterItem();
        item2.setId(0);
        item2.setName("本金未返");
        principalOptions.add(item);
        principalOptions.add(item1);
        principalOptions.add(item2);


        FilterItem item3 = new FilterItem();
        item3.setId(-1);
        item3.setName("全部");
        FilterItem item4 = new FilterItem();
        item4.setId(1);
        item4.setName("佣金已返");
        FilterItem item5 = new FilterItem();
        item5.setId(0);
        item5.setName("佣金未返");
        commissionOptions.add(item3);
        commissionOptions.add(item4);
        commissionOptions.add(item5);

        FilterItem item6 = new FilterItem();
        item6.setId(-1);
        item6.setName("全部");
        FilterItem item7 = new FilterItem();
        item7.setId(1);
        item7.setName("已收货");
        FilterItem item8 = new FilterItem();
        item8.setId(0);
        item8.setName("未收货");
        receivedOptions.add(item6);
        receivedOptions.add(item7);
        receivedOptions.add(item8);


        // 如果是筛选进入的
        if (isFilter) {
            // Only the 0 presets (not returned) get highlighted labels. The date label is marked
            // as filtering whenever the screen was opened with filters.
            if (commissionFilter == 0) {
                mTvCommission.setText("佣金未返");
                mTvCommission.setTextColor(getResources().getColor(R.color.colorPrimary));
                mIvCommission.setImageResource(R.drawable.icon_sjhong);
            }
            if (principalFilter == 0) {
                mTvPrincipal.setText("本金未返");
                mTvPrincipal.setTextColor(getResources().getColor(R.color.colorPrimary));
                mIvPrincipal.setImageResource(R.drawable.icon_sjhong);
            }
            mTvDate.setText("筛选中");
            mTvDate.setTextColor(getResources().getColor(R.color.colorPrimary));
            mIvDate.setImageResource(R.drawable.icon_sjhong);
        }
    }

    /**
     * Shows the loading state and fetches the page at nextBeginDate. On a fresh query (null
     * cursor) the cached days are dropped first, so they are not mixed with the new results.
     */
    private void reloadRecords() {
        showLoading();
        if (nextBeginDate == null) {
            dayVos.clear();
        }
        RecordParams params = buildRecordParams();
        requestRecords(params);
    }

    /**
     * Turns the current filter fields into a request. Unset filters (-1 or empty lists) are left
     * out. The cashbook id, a page size of 100 and the summary flag are always set.
     */
    private RecordParams buildRecordParams() {
        RecordParams params = new RecordParams();
        if (!TextUtils.isEmpty(dateType)) {
            params.setDateType(dateType);
        }
        if (dateType.equals("custom")) {
            params.setEventDateBegin(dateStart);
            params.setEventDateEnd(dateEnd);
        }
        // A chosen code is sent only while allPlatforms is false; picking the all entry clears the
        // codes anyway.
        if (platformCodes.size() != 0 && !allPlatforms) {
            params.setPlatformCodes(platformCodes);
        }
        if (platformAccountIds.size() != 0) {
            params.setPlatformAccountIdList(platformAccountIds);
        }
        if (commissionFilter != -1) {
            params.setIsClearCommission(commissionFilter);
        }
        if (principalFilter != -1) {
            params.setIsClearPrincipal(principalFilter);
        }
        if (receivedFilter != -1) {
            params.setReceived(receivedFilter); // 是否收货
        }
        ArrayList<Integer> cashbookIds = new ArrayList<>();
        cashbookIds.add(cashbookId);
        params.setCashbookIds(cashbookIds);
        params.setSize(100);
        params.setIsSummary(1);
        // Null here requests the first page; initData overrides it again to force the start.
        params.setBeginDate(nextBeginDate);
        return params;
    }

    /**
     * The subscription is bound to the fragment's destruction, so no callback arrives after that.
     * On failure the footer and loading state are closed and the current rows stay.
     */
    private void requestRecords(RecordParams params) {
        CashBookRecordService.getFilteredRecords(params)
                .as(RxLifecycleUtils.bindUntilDestroy(this))
                .subscribe(new SingleApiObserver<RecordListData>() {
                    @Override
                    public void onSuccess(RecordListData result) {
                        onRecordsLoaded(result);
                    }

                    @Override
                    public void onFailure(String msg) {
                        // Stops the footer spinner so that a later load more can try again.
                        smartRefreshLayout.finishLoadMore();
                        hideLoading();
                    }
                });
    }

    /**
     * Loads the used categories of the brush account-book type and keeps the other group as the
     * platforms offered by the platform filter.
     */
    private void loadCategories() {
        CategoryApi.getCategoryUsed(CashBookTypeEnum.TYPE_ACCOUNT_BOOK_BRUSH.getCode(), CashBookTypeEnum.TYPE_ACCOUNT_BOOK_BRUSH.getId(), null, "other")
                .as(RxLifecycleUtils.bindUntilDestroy(BatchBrushWzFragment.this))
                .subscribe(new SingleApiObserver<CategoryUsedItem>() {
                    @Override
                    public void onSuccess(CategoryUsedItem result) {
                        onCategoriesLoaded(result);
                    }

                    @Override
                    public void onFailure(String msg) {
                        showToast(msg);
                    }
                });
    }

    /**
     * Adds the page to dayVos, moves the cursor and records whether more pages exist. items is
     * cleared only for a fresh query, so load more appends. The footer state is then set and the
     * new days are turned into rows.
     */
    private void onRecordsLoaded(RecordListData result) {
        dayVos.addAll(result.getDayVos());
        nextBeginDate = result.getNextBeginDate();
        isEnd = result.getIsEnd();
        if (reloadFlag) {
            items.clear();
        }
        smartRefreshLayout.finishLoadMore();
        if (result.getIsEnd() == 0) {
            smartRefreshLayout.setNoMoreData(false);
        } else {
            smartRefreshLayout.setNoMoreData(true);
        }
        appendDayItems(result);
        adapter.refresh();

        // An empty list after this page means the whole query returned nothing, so the by-date
        // empty state replaces the list.
        if (items.isEmpty()) {
            showStatusRes(R.string.hint_layout_no_data_by_date);
        } else {
            hideLoading();
        }

    }

    /**
     * Replaces the list rather than appending to it, so a second load does not duplicate
     * platforms.
     */
    private void onCategoriesLoaded(CategoryUsedItem result) {
        categories.clear();
        categories.addAll(result.getOther());
    }

    /**
     * Flattens days into rows. Two days with 3 and 2 records give a header, 3 records, a header
     * and 2 records: 7 rows in all. Each header carries that day's principal and commission
     * totals.
     */
    private void appendDayItems(RecordListData result) {
        for (RecordListData.DayVosBean dayVo : result.getDayVos()) {
            ListHeader header = new ListHeader();
            header.setDate(dayVo.getDate());
            header.setFirstValue(dayVo.getPrincipal());
            header.setSecondValue(dayVo.getCommission());
            items.add(header);
            items.addAll(dayVo.getTaskRecordListVos());
        }
    }

    /**
     * One handler for all filter bars and batch buttons. Each filter change ends by resetting the
     * cursor, setting reloadFlag and calling reloadRecords.
     */
    @OnClick({R.id.tv_filter_platform, R.id.tv_filter_platform_reset, R.id.ll_principal,
            R.id.ll_commission, R.id.ll_date, R.id.ll_received,
            R.id.tv_batch_brush_wz_receive, R.id.tv_batch_brush_wz_delete, R.id.tv_batch_brush_wz_modify_status})
    public void OnClick(View view) {
        switch (view.getId()) {
            case R.id.ll_commission:
                // Commission, principal and receipt share one popup. The current value is passed
                // so the popup can mark the active option.
                showCommissionFilter(commissionFilter, commissionOptions, item -> BatchBrushWzFragment.this.onCommissionSelected(item));
                break;
            case R.id.ll_date:
                // The chosen range replaces the stored bounds and the list reloads from its first
                // page.
                showDateFilter(dateStart, dateEnd, (start, end) -> {
                    mTvDate.setText("筛选中");
                    mTvDate.setTextColor(getResources().getColor(R.color.colorPrimary));
                    mIvDate.setImageResource(R.drawable.icon_sjhong);
                    dateStart = start;
                    dateEnd = end;
                    reloadFlag = true;
                    nextBeginDate = null;
                    reloadRecords();
                });
                break;
            case R.id.ll_principal:
                showCommissionFilter(principalFilter, principalOptions, item -> BatchBrushWzFragment.this.onPrincipalSelected(item));
                break;
            case R.id.ll_received:
                showCommissionFilter(receivedFilter, receivedOptions, item -> BatchBrushWzFragment.this.onReceivedSelected(item));
                break;
            case R.id.tv_filter_platform:
                showPlatformFilter(categories, (item, accountItem) -> onPlatformSelected(item, accountItem));
                break;
            case R.id.tv_filter_platform_reset:
                // Clears the platform and account choices and the category marks, then reloads
                // without a platform filter.
                platformCodes.clear();
                for (CategoryItem info : categories) {
                    info.setSelect(false);
                }
                platformAccountIds.clear();
                mTvFilterPlatform.setText("");
                mTvFilterPlatformReset.setVisibility(View.GONE);
                reloadFlag = true;
                nextBeginDate = null;
                reloadRecords();
                break;

            case R.id.tv_batch_brush_wz_delete:
                // 批量删除
                batchDelete();
                break;
            case R.id.tv_batch_brush_wz_modify_status:
                // 修改状态
                batchModifyStatus();
                break;

            case R.id.tv_batch_brush_wz_receive:
                // 收货
                batchReceive();
                break;
        }
    }

    /**
     * Keeps at most one platform. Every category is unmarked and only the chosen code is marked
     * again; the label then shows the platform, or the platform and account.
     */
    private void onPlatformSelected(CategoryItem item, PlatformAccountItem accountItem) {
        // 筛选条件
        platformCodes.clear();
        platformAccountIds.clear();
        // The all entry instead sets allPlatforms, clears the label and every mark, so the request
        // carries no platform codes.
        if (!item.getCode().equals("all")) {
            allPlatforms = false;
            for (CategoryItem info : categories) {
                info.setSelect(false);
                if (info.getCode().equals(item.getCode())) {
                    info.setSelect(true);
                }
            }
            platformCodes.add(item.getCode());
            if (accountItem == null) {
                mTvFilterPlatform.setText(item.getName());
            } else {
                mTvFilterPlatform.setText(String.format("%s - %s", item.getName(), accountItem.getAccount()));
                // An account entry named like the all option adds no id, so the request is not
                // limited to one account of that platform.
                if (!accountItem.getAccount().equals("全部")) {
                    platformAccountIds.add(accountItem.getId());
                }
            }
            mTvFilterPlatformReset.setVisibility(View.VISIBLE);
        } else {
            allPlatforms = true;
            mTvFilterPlatform.setText("");
            for (CategoryItem info : categories) {
                info.setSelect(false);
            }
        }
        reloadFlag = true;
        nextBeginDate = null;
        reloadRecords();
    }

    /**
     * Stores the chosen id (-1, 1 or 0). -1 restores the neutral label; any other id shows the
     * option name in the primary colour. The list then reloads from the first page.
     */
    private void onReceivedSelected(FilterItem item) {
        receivedFilter = item.getId();
        if (receivedFilter == -1) {
            mTvReceived.setText("是否收货");
            mTvReceived.setTextColor(getResources().getColor(R.color.textColorBlack));
            mIvReceived.setImageResource(R.drawable.icon_sjhui);
        } else {
            mTvReceived.setText(item.getName());
            mTvReceived.setTextColor(getResources().getColor(R.color.colorPrimary));
            mIvReceived.setImageResource(R.drawable.icon_sjhong);
        }
        reloadFlag = true;
        nextBeginDate = null;
        reloadRecords();
    }

    /**
     * Same pattern as onReceivedSelected, for the principal status filter.
     */
    private void onPrincipalSelected(FilterItem item) {
        // 筛选条件
        principalFilter = item.getId();
        if (principalFilter == -1) {
            mTvPrincipal.setText("本金状态");
            mTvPrincipal.setTextColor(getResources().getColor(R.color.textColorBlack));
            mIvPrincipal.setImageResource(R.drawable.icon_sjhui);
        } else {
            mTvPrincipal.setText(item.getName());
            mTvPrincipal.setTextColor(getResources().getColor(R.color.colorPrimary));
            mIvPrincipal.setImageResource(R.drawable.icon_sjhong);
        }
        reloadFlag = true;
        nextBeginDate = null;
        reloadRecords();
    }

    /**
     * Same pattern as onReceivedSelected, for the commission status filter.
     */
    private void onCommissionSelected(FilterItem item) {
        // 筛选条件
        commissionFilter = item.getId();
        if (commissionFilter == -1) {
            mTvCommission.setText("佣金状态");
            mTvCommission.setTextColor(getResources().getColor(R.color.textColorBlack));
            mIvCommission.setImageResource(R.drawable.icon_sjhui);
        } else {
            mTvCommission.setText(item.getName());
            mTvCommission.setTextColor(getResources().getColor(R.color.colorPrimary));
            mIvCommission.setImageResource(R.drawable.icon_sjhong);
        }
        reloadFlag = true;
        nextBeginDate = null;
        reloadRecords();
    }

    /**
     * Gathers the ticked records and their ids as comma-terminated text: ids 12 and 15 give
     * '12,15,'. With nothing ticked only a toast appears; otherwise confirming leads to
     * modifyReceived.
     */
    private void batchReceive() {
        ArrayList<MainNormalSectionItem> items1 = new ArrayList<>();
        StringBuilder builder = new StringBuilder();
        for (MultiItemEntity temp : items) {
            if (temp.getItemType() == 2) {
                MainNormalSectionItem t = (MainNormalSectionItem) temp;
                if (t.getIsSelect()) {
                    builder.append(t.getId());
                    builder.append(",");
                    items1.add(t);
                }
            }
        }
        if (items1.isEmpty()) {
            showToast("请选择记录后在进行操作");
        } else {
            new ConfirmDialog2.Builder(getAttachActivity())
                    .setTitle("提示")
                    .setMessage("确定对记录进行批量收货操作")
                    .setConfirmListener(new ConfirmDialog2.ConfirmListener() {
                        @Override
                        public void onConfirm(BaseDialog dialog) {
                            // The id text and list are captured when the dialog opens, so ticks
                            // changed while it is showing are not included.
                            modifyReceived(builder.toString(), items1);
                        }

                        @Override
                        public void onCancel(BaseDialog dialog) {

                        }
                    }).show();
        }
    }

    /**
     * Marks the records as received on the server. The last character is cut, turning '12,15,'
     * into '12,15'; this needs a non-empty id text, which batchReceive ensures.
     */
    private void modifyReceived(String id, ArrayList<MainNormalSectionItem> items1) {
        BatchModifyParams params = new BatchModifyParams();
        params.setIds(id.substring(0, id.length() - 1));
        params.setEventDateBegin(dateStart);
        params.setEventDateEnd(dateEnd);
        params.setReceived(1);
        CashBookRecordService.batchModifyRecords(params)
                .as(RxLifecycleUtils.bindUntilDestroy(this))
                .subscribe(new SingleApiObserver<String>() {
                    @Override
                    public void onSuccess(String result) {
                        showToast("修改成功");
                        // After the server accepts, each local record is stamped with the user,
                        // marked synced, given receipt 1 and date, weekday and time text derived
                        // from eventDate, then written to the local database.
                        for (MainNormalSectionItem temp : items1) {
                            temp.setIsSync(1);
                            temp.setUserId(UserPrefs.getInstance().getUser().getId());
                            temp.setRecordType(1); // 记录类型
                            temp.setReceived(1);
                            temp.setDate(TimeUtils.millis2String(temp.getEventDate(), "yyyy-MM-dd"));
                            temp.setDayOfWeek(DateHelper.getDayOfWeek(temp.getEventDate()));
                            temp.setTime(TimeUtils.millis2String(temp.getEventDate(), "HH:mm"));
                            CashbookDatabase.syncRecord(temp);
                        }
                        // Refetches only the touched days, then tells EventBus subscribers that
                        // records changed.
                        refreshAfterChange(items1);
                        EventBus.getDefault().post(new RecordChangeEvent());
                    }

                    @Override
                    public void onFailure(String msg) {
                        hideLoading();
                        // When the failure message equals this code, the user is sent to login
                        // instead of seeing the message.
                        if (String.valueOf(3200006).equals(msg)) {
                            LoginHelper.navigateToLogin(getAttachActivity());
                        } else {
                            showToast(msg);
                        }
                    }
                });
    }

    /**
     * Collects the ticked records the same way as batchReceive; confirming leads to deleteRecords.
     */
    private void batchDelete() {
        ArrayList<MainNormalSectionItem> items1 = new ArrayList<>();
        StringBuilder builder = new StringBuilder();
        for (MultiItemEntity temp : items) {
            if (temp.getItemType() == 2) {
                MainNormalSectionItem t = (MainNormalSectionItem) temp;
                if (t.getIsSelect()) {
                    builder.append(t.getId());
                    builder.append(",");
                    items1.add(t);
                }
            }
        }
        if (items1.isEmpty()) {
            showToast("请选择记录后在进行操作");
        } else {
            new ConfirmDialog2.Builder(getAttachActivity())
                    .setTitle("删除提示")
                    .setMessage("可在回收站恢复最近30天内批量删除记录")
                    .setConfirmListener(new ConfirmDialog2.ConfirmListener() {
                        @Override
                        public void onConfirm(BaseDialog dialog) {
                            deleteRecords(builder.toString(), items1);
                        }

                        @Override
                        public void onCancel(BaseDialog dialog) {

                        }
                    }).show();
        }
    }

    /**
     * Deletes the records on the server, then calls deleteOrHideRecord with argument 1 on each
     * local copy and refreshes the affected days.
     */
    private void deleteRecords(String id, ArrayList<MainNormalSectionItem> items1) {
        showLoading();
        BatchDeleteParams params = new BatchDeleteParams();
        // Cuts the trailing comma left by batchDelete.
        params.setIds(id.substring(0, id.length() - 1));
        params.setEventDateBegin(dateStart);
        params.setEventDateEnd(dateEnd);
        CashBookRecordService.batchDeleteItems(params)
                .as(RxLifecycleUtils.bindUntilDestroy(BatchBrushWzFragment.this))
                .subscribe(new SingleApiObserver<String>() {
                    @Override
                    public void onSuccess(String result) {
                        showToast("删除成功");
                        for (MainNormalSectionItem t : items1) {
                            t.setUserId(UserPrefs.getInstance().getUser().getId());
                            CashbookDatabase.deleteOrHideRecord(t, 1);
                        }
                        refreshAfterChange(items1);
                        EventBus.getDefault().post(new RecordChangeEvent());
                    }

                    @Override
                    public void onFailure(String msg) {
                        hideLoading();
                        if (String.valueOf(3200006).equals(msg)) {
                            LoginHelper.navigateToLogin(getAttachActivity());
                        } else {
                            showToast(msg);
                        }
                    }
                });
    }

    /**
     * Collects the ticked records, then opens a chooser with four status changes. Picking one
     * opens a confirmation and closes the chooser; confirming calls modifyCommissionPrincipal.
     */
    private void batchModifyStatus() {
        ArrayList<MainNormalSectionItem> items1 = new ArrayList<>();
        StringBuilder builder = new StringBuilder();
        for (MultiItemEntity temp : items) {
            if (temp.getItemType() == 2) {
                MainNormalSectionItem t = (MainNormalSectionItem) temp;
                if (t.getIsSelect()) {
                    builder.append(t.getId());
                    builder.append(",");
                    items1.add(t);
                }
            }
        }
        if (items1.isEmpty()) {
            showToast("请选择记录后在进行操作");
            return;
        } else {

            // Order matters: the click handler below maps positions 0 to 3 to principal 1,
            // principal 0, commission 1 and commission 0.
            List<String> strings = new ArrayList<>();
            strings.add("本金已返");
            strings.add("本金未返");
            strings.add("佣金已返");
            strings.add("佣金未返");
            AlertDialog.Builder builder1 = new AlertDialog.Builder(getAttachActivity());
            View view = LayoutInflater.from(getAttachActivity()).inflate(R.layout.dialog_bill_export, null);
            TextView title = view.findViewById(R.id.tv_title);
            title.setText("将选中数据状态改为");
            ImageView iv_close = view.findViewById(R.id.iv_close);
            RecyclerView rv_dialog = view.findViewById(R.id.rv_dialog);
            rv_dialog.setLayoutManager(new LinearLayoutManager(getAttachActivity()));
            CheckItemAdapter adapter1 = new CheckItemAdapter(strings);
            rv_dialog.setAdapter(adapter1);
            builder1.setView(view);

            // The dialog is created before the listeners so both the close button and item clicks
            // can dismiss it.
            final Dialog dialog = builder1.create();

            iv_close.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                }
            });

            adapter1.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                    String message = "";
                    Integer commission = null;
                    Integer principal = null;

                    switch (position) {
                        case 0:
                            message = "确定将所有选中记录本金改为已返";
                            principal = 1;
                            break;
                        case 1:
                            message = "确定将所有选中记录本金改为未返";
                            principal = 0;
                            break;
                        case 2:
                            message = "确定将所有选中记录佣金改为已返";
                            commission = 1;
                            break;
                        case 3:
                            message = "确定将所有选中记录佣金改为未返";
                            commission = 0;
                            break;
                    }
                    // Copies into effectively final locals so the anonymous confirm listener can
                    // capture them. For positions 0 to 3, exactly one of the two is non-null.
                    Integer finalCommission = commission;
                    Integer finalPrincipal = principal;
                    new ConfirmDialog2.Builder(getAttachActivity())
                            .setTitle("提示")
                            .setMessage(message)
                            .setConfirmListener(new ConfirmDialog2.ConfirmListener() {
                                @Override
                                public void onConfirm(BaseDialog dialog) {
                                    modifyCommissionPrincipal(builder.toString(), items1, finalCommission, finalPrincipal);
                                }

                                @Override
                                public void onCancel(BaseDialog dialog) {

                                }
                            }).show();
                    // The chooser closes as soon as the confirmation shows, so cancelling the
                    // confirmation returns to the list, not to the chooser.
                    dialog.dismiss();

                }
            });

            dialog.show();
        }
    }

    /**
     * Sends only the status that was chosen and leaves the null one out of the request. The ids
     * lose their trailing comma as in modifyReceived.
     */
    private void modifyCommissionPrincipal(String id, ArrayList<MainNormalSectionItem> items1,
                                           Integer commission, Integer principal) {
        showLoading();
        BatchModifyParams params = new BatchModifyParams();
        params.setIds(id.substring(0, id.length() - 1));
        params.setEventDateBegin(dateStart);
        params.setEventDateEnd(dateEnd);
        if (commission != null) {
            params.setIsClearCommission(commission);
        }
        if (principal != null) {
            params.setIsClearPrincipal(principal);
        }
        CashBookRecordService.batchModifyRecords(params)
                .as(RxLifecycleUtils.bindUntilDestroy(this))
                .subscribe(new SingleApiObserver<String>() {
                    @Override
                    public void onSuccess(String result) {
                        showToast("修改成功");
                        // Mirrors the change locally: only the non-null status is written,
                        // together with the sync flag, user and date text, before each record is
                        // saved to the local database.
                        for (MainNormalSectionItem temp : items1) {
                            temp.setIsSync(1);
                            temp.setUserId(UserPrefs.getInstance().getUser().getId());
                            temp.setRecordType(1); // 记录类型
                            if (commission != null) {
                                temp.setIsClearCommission(commission);
                            }
                            if (principal != null) {
                                temp.setIsClearPrincipal(principal);
                            }
                            temp.setDate(TimeUtils.millis2String(temp.getEventDate(), "yyyy-MM-dd"));
                            temp.setDayOfWeek(DateHelper.getDayOfWeek(temp.getEventDate()));
                            temp.setTime(TimeUtils.millis2String(temp.getEventDate(), "HH:mm"));
                            CashbookDatabase.syncRecord(temp);
                        }
                        refreshAfterChange(items1);
                        EventBus.getDefault().post(new RecordChangeEvent());
                    }

                    @Override
                    public void onFailure(String msg) {
                        hideLoading();
                        if (String.valueOf(3200006).equals(msg)) {
                            LoginHelper.navigateToLogin(getAttachActivity());
                        } else {
                            showToast(msg);
                        }
                    }
                });
    }

    /**
     * Drops each cached day that holds a changed record and keeps a snapshot to restore if the
     * refetch fails. It then requests those days again with the current filters plus their
     * yyyyMMdd dates.
     */
    private void refreshAfterChange(ArrayList<MainNormalSectionItem> changedItems) {
        // update
        ArrayList<RecordListData.DayVosBean> previousDayVos = new ArrayList<>(dayVos);
        Iterator<RecordListData.DayVosBean> iterator = dayVos.iterator();
        while (iterator.hasNext()) {
            RecordListData.DayVosBean vosBean = iterator.next();
            for (MainNormalSectionItem changedItem : changedItems) {
                // Day strings have a time part after a space, so only the text before it is
                // compared with the record's event day. One match is enough to drop the day, hence
                // the break.
                if (DateHelper.isSameDay(TimeUtils.string2Date(vosBean.getDate().split(" ")[0], "yyyy-MM-dd"), TimeUtils.millis2Date(changedItem.getEventDate()))) {
                    iterator.remove();
                    break;
                }
            }
        }

        // fetch latest
        RecordParams params = buildRecordParams();
        // Several changed records on the same day add that date more than once.
        ArrayList<String> eventDates = new ArrayList<>();
        for (MainNormalSectionItem temp : changedItems) {
            eventDates.add(TimeUtils.millis2String(temp.getEventDate(), "yyyyMMdd"));
        }
        params.setEventDates(eventDates);
        CashBookRecordService.getRecordsByTypeCode(1, params)
                .as(RxLifecycleUtils.bindUntilDestroy(BatchBrushWzFragment.this))
                .subscribe(new SingleApiObserver<RecordListData>() {
                    @Override
                    public void onSuccess(RecordListData result) {
                        onRecordsRefreshed(result);
                    }

                    @Override
                    public void onFailure(String msg) {
                        // Restores the days removed before the request, so the cache matches the
                        // rows still shown.
                        dayVos.clear();
                        dayVos.addAll(previousDayVos);
                        hideLoading();
                        showToast(msg);
                    }
                });
    }

    /**
     * Merges the refetched days into dayVos, then rebuilds items from all cached days.
     */
    private void onRecordsRefreshed(RecordListData result) {
        // Every cached day was affected, so the result replaces them, skipping days left with no
        // records.
        if (dayVos.isEmpty()) {
            // 更新后没有数据
            for (RecordListData.DayVosBean dayVo : result.getDayVos()) {
                if (!dayVo.getTaskRecordListVos().isEmpty()) {
                    dayVos.add(dayVo);
                }
            }
        } else {
            // With no cursor there is no boundary to place days against, so the whole list reloads
            // from the first page instead of merging.
            if (TextUtils.isEmpty(nextBeginDate)) {
                reloadFlag = true;
                nextBeginDate = null;
                reloadRecords();
                return;
            }
            for (RecordListData.DayVosBean dayVo : result.getDayVos()) {
                // Days emptied by the change are not added back.
                if (dayVo.getTaskRecordListVos().isEmpty()) continue;
                // A refetched day is merged only if it falls on or after the cursor date, or when
                // all pages are loaded. Earlier days belong to pages not yet fetched and arrive
                // with load more.
                long longTime = TimeUtils.string2Millis(dayVo.getDate().split(" ")[0], "yyyy-MM-dd");
                // 新增数据
                if (longTime >= TimeUtils.string2Millis(nextBeginDate, "yyyyMMdd") || isEnd == 1) {
                    // 插入到dayVos
                    for (int i = dayVos.size() - 1; i >= 0; i--) {
                        // dayVos runs newest first, so the scan from the oldest end inserts after
                        // the first newer day. With days 10, 8 and 5 and a new day 7: index 2 (5)
                        // fails, index 1 (8) is newer, and 7 goes to index 2, giving 10, 8, 7, 5.
                        // A day newer than all reaches index 0 and goes first.
                        if (longTime < TimeUtils.string2Millis(dayVos.get(i).getDate().split(" ")[0], "yyyy-MM-dd")) {
                            dayVos.add(i + 1, dayVo);
                            break;
                        } else {
                            if (i == 0) {
                                dayVos.add(0, dayVo);
                                break;
                            }
                        }
                    }
                }
            }
        }

        // Reuses the result object to pass all cached days to appendDayItems, so the whole list is
        // rebuilt, not just one page.
        result.setDayVos(dayVos);
        items.clear();
        appendDayItems(result);
        adapter.refresh();

        // Uses the list empty hint, unlike the by-date hint in onRecordsLoaded.
        if (items.isEmpty()) {
            showStatusRes(R.string.hint_layout_no_data_by_list);
        } else {
            hideLoading();
        }
    }

    /**
     * The popup is created lazily and dropped on dismiss, so each opening after a dismiss builds a
     * fresh one. The current categories and listener are handed over on every call before showing.
     */
    private void showPlatformFilter(ArrayList<CategoryItem> categories, BrushPlatformFilterPopWindow.OnPlatformSelectListener listener) {
        if (platformPopup == null) {
            platformPopup = new BrushPlatformFilterPopWindow(getAttachActivity(), getAttachActivity(), categories);
            platformPopup.setAlignBackground(true)
                    .setAlignBackgroundGravity(Gravity.TOP)
                    .setOutSideDismiss(true)
                    .setBackPressEnable(false)
                    .setPopupGravity(Gravity.BOTTOM)
                    .setOnDismissListener(new BasePopupWindow.OnDismissListener() {
                        @Override
                        public void onDismiss() {
                            platformPopup = null;
                        }
                    });
        }
        platformPopup.updateCategories(categories, listener);
        platformPopup.showPopupWindow(mViewTop);
    }

    /**
     * 显示状态筛选popup
     */
    private void showCommissionFilter(int filter, ArrayList<FilterItem> fs, BrushFilterPopWindow.OnFilterSelectListener listener) {
        // One popup serves all three status filters. setFilter swaps in the options, current value
        // and callback of the filter being opened, and the popup always shows below the principal
        // bar.
        if (filterPopup == null) {
            filterPopup = new BrushFilterPopWindow(getAttachActivity(), getAttachActivity(), fs);
            filterPopup.setAlignBackground(true)
                    .setAlignBackgroundGravity(Gravity.TOP)
                    .setPopupGravity(Gravity.BOTTOM)
                    .setOnDismissListener(new BasePopupWindow.OnDismissListener() {
                        @Override
                        public void onDismiss() {
                            filterPopup = null;
                        }
                    });
        }
        filterPopup.setFilter(filter, fs, listener);
        filterPopup.showPopupWindow(mLlPrincipal);
    }

    /**
     * The range and listener are passed only when the popup is built. Because it is dropped on
     * dismiss, each new opening gets the current dateStart and dateEnd.
     */
    private void showDateFilter(long start, long end, DateFilterPopWindow.OnDateRangeListener listener) {
        if (datePopup == null) {
            datePopup = new DateFilterPopWindow(getAttachActivity(), getAttachActivity(), start, end, listener);
            datePopup.setAlignBackground(true)
                    .setAlignBackgroundGravity(Gravity.TOP)
                    .setOutSideDismiss(true)
                    .setBackPressEnable(false)
                    .setPopupGravity(Gravity.BOTTOM)
                    .setOnDismissListener(new BasePopupWindow.OnDismissListener() {
                        @Override
                        public void onDismiss() {
                            datePopup = null;
                        }
                    });
        }
        datePopup.showPopupWindow(mLlDate);
    }

    /**
     * Plain text rows for the status chooser; setItemText hides the row layout's check icon on
     * every row.
     */
    static class CheckItemAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

        public CheckItemAdapter(@Nullable List<String> data) {
            super(R.layout.item_simple_check_list, data);
        }

        @Override
        protected void convert(@NonNull BaseViewHolder helper, String item) {
            setItemText(helper, item);
        }

        protected void setItemText(@NonNull BaseViewHolder helper, String item) {
            helper.setText(R.id.tv_item_simple_check_list, item);
            helper.setVisible(R.id.iv_item_simple_check_list, false);
        }
    }
}
