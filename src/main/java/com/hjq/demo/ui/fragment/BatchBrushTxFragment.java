/*
 * Shows one cash book's withdrawal records as a paged list grouped by day, with filters and batch
 * delete or status change on the rows the user selects. Filter state lives in fields.
 * buildRecordParams turns those fields into a request, requestRecords sends it, and
 * onRecordsLoaded appends the returned days to dayVos and turns them into header and record rows
 * in entities, which the adapter displays. The nextBeginDate and isEnd fields work as a paging
 * cursor. needReload decides whether a response replaces the rows or appends to them. After a
 * batch operation, the local database is updated, refreshDayList refetches only the affected days,
 * and an EventBus event is posted.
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
import com.hjq.demo.entity.AssertAccountItem;
import com.hjq.demo.entity.AssertListItem;
import com.hjq.demo.entity.CategoryItem;
import com.hjq.demo.entity.CategoryUsedItem;
import com.hjq.demo.entity.FilterItem;
import com.hjq.demo.entity.ListContent;
import com.hjq.demo.entity.ListHeader;
import com.hjq.demo.entity.MainNormalSectionItem;
import com.hjq.demo.entity.RecordListData;
import com.hjq.demo.enums.CashBookTypeEnum;
import com.hjq.demo.helper.CashbookDatabase;
import com.hjq.demo.helper.DateHelper;
import com.hjq.demo.helper.DecimalUtils;
import com.hjq.demo.helper.LoginHelper;
import com.hjq.demo.model.api.AssetApi;
import com.hjq.demo.model.api.CashBookRecordService;
import com.hjq.demo.model.api.CategoryApi;
import com.hjq.demo.model.api.WithdrawApi;
import com.hjq.demo.model.callback.SingleApiObserver;
import com.hjq.demo.model.lifecycle.RxLifecycleUtils;
import com.hjq.demo.model.params.BatchDeleteParams;
import com.hjq.demo.model.params.BatchModifyParams;
import com.hjq.demo.model.params.RecordParams;
import com.hjq.demo.other.UserPrefs;
import com.hjq.demo.other.event.SectionItemHolderAn;
import com.hjq.demo.ui.activity.BatchBrushActivity;
import com.hjq.demo.ui.adapter.ListBatchAdapter;
import com.hjq.demo.ui.dialog.ConfirmDialog2;
import com.hjq.demo.widget.XLinearLayoutManager;
import com.hjq.demo.widget.popwindow.BrushFilterPopWindow;
import com.hjq.demo.widget.popwindow.DateFilterPopWindow;
import com.hjq.demo.widget.popwindow.NormalCategoryFilterPopWindow;
import com.hjq.demo.widget.popwindow.TxAssetFilterPopWindow;
import com.oushangfeng.pinnedsectionitemdecoration.PinnedHeaderItemDecoration;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Iterator;
import java.util.List;

import razerdp.basepopup.BasePopupWindow;

/**
 * @see  批量修改提现
 */
public final class BatchBrushTxFragment extends TitleBarFragment<BatchBrushActivity> {

    /**
     * Pull-to-refresh is turned off in initView, so this layout is used only for load-more paging.
     */
    @BindView(R.id.srl_batch_brush_tx)
    SmartRefreshLayout smartRefreshLayout;
    @BindView(R.id.rv_batch_brush_tx)
    RecyclerView mRv;
    /**
     * Select-all box; toggling it sets the selection flag on every record row currently in
     * entities.
     */
    @BindView(R.id.cb_batch_brush_tx_check_all)
    CheckBox mCbAll;

    @BindView(R.id.tv_filter_platform)
    TextView mTvFilterPlatform;
    @BindView(R.id.tv_filter_platform_reset)
    ImageView mTvFilterPlatformReset;
    @BindView(R.id.ll_tx_type)
    LinearLayout mLlTxType;
    @BindView(R.id.tv_tx_type)
    TextView mTvTxType;
    @BindView(R.id.iv_tx_type)
    ImageView mIvTxType;
    @BindView(R.id.ll_tx_status)
    LinearLayout mLlTxStatus;
    @BindView(R.id.tv_tx_status)
    TextView mTvTxStatus;
    @BindView(R.id.iv_tx_status)
    ImageView mIvTxStatus;
    @BindView(R.id.ll_date)
    LinearLayout mLlDate;
    @BindView(R.id.tv_date)
    TextView mTvDate;
    @BindView(R.id.iv_date)
    ImageView mIvDate;
    @BindView(R.id.ll_tx_asset)
    LinearLayout mLlTxAsset;
    @BindView(R.id.iv_tx_asset)
    ImageView mIvTxAsset;
    @BindView(R.id.tv_tx_asset)
    TextView mTvTxAsset;
    /**
     * Anchor view below which the platform filter popup opens.
     */
    @BindView(R.id.view_top)
    View mViewTop;

    /**
     * Each popup is created when first opened and set back to null by its own dismiss listener, so
     * the next open builds a fresh instance.
     */
    private NormalCategoryFilterPopWindow categoryPopWindow;
    private BrushFilterPopWindow statusPopWindow;
    private DateFilterPopWindow datePopWindow;
    private TxAssetFilterPopWindow assetPopWindow;

    /**
     * The only cash book id sent in cashbookIds with every record query.
     */
    private int cashBookId;
    /**
     * When true, initFilterItems shows the date chip, and the status chip if status is 1, as
     * already active.
     */
    private boolean isFilter;
    /**
     * Defaults to the current year; overwritten from the arguments in onCreate and used by
     * initData to compute the first month range.
     */
    private int year = Calendar.getInstance().get(Calendar.YEAR);
    /**
     * One-based month: Calendar.MONTH counts from 0, so 1 is added.
     */
    private int month = Calendar.getInstance().get(Calendar.MONTH) + 1;
    /**
     * Start and end of the event date range in milliseconds. They are sent as event date bounds
     * while dateType is "custom", and also with batch delete and modify requests.
     */
    private long rangeBegin;
    private long rangeEnd;
    /**
     * Holds at most one code, because onPlatformSelected clears it before adding the chosen code.
     */
    private ArrayList<String> platformCodes = new ArrayList<>();
    private ArrayList<CategoryItem> categories = new ArrayList<>();
    /**
     * Sent as the platform account list whenever it is non-empty; in this class it is only ever
     * cleared, by the platform reset button.
     */
    private ArrayList<Long> platformAccountIds = new ArrayList<>();
    /**
     * Arrival status filter: -1 means no filter. 1 and 2 are the ids of the status options, and
     * buildDayItems uses the same values to split each day's totals.
     */
    private int status = -1;
    /**
     * Withdraw type filter: -1 means no filter; otherwise it is the id (1 to 3) of the chosen type
     * option.
     */
    private int withdrawType = -1;
    private int tempIndex = -1;
    /**
     * When true, platformCodes is left out of the request even if it is non-empty.
     */
    private boolean allPlatforms;      //是否选择全部
    /**
     * Holds a single account id after a selection; -1 stands for every account and stops the list
     * from being sent.
     */
    private ArrayList<Integer> assetAccountIds = new ArrayList<>();
    private ArrayList<FilterItem> withdrawTypeItems = new ArrayList<>();
    private ArrayList<FilterItem> statusItems = new ArrayList<>();
    private ArrayList<AssertAccountItem> assetAccounts = new ArrayList<>();
    /**
     * Copied from each page response; 0 means more pages exist, which is what the load-more
     * listener checks.
     */
    private int isEnd;
    /**
     * Paging cursor returned by the server and parsed as yyyyMMdd in refreshDayList. Null means
     * the next request starts a fresh first page, and reloadRecords clears dayVos in that case.
     */
    private String nextBeginDate;
    /**
     * Never reassigned in this class, so buildRecordParams always sends the custom date range.
     */
    private String dateType = "custom";
    /**
     * True makes the next page response clear entities before rebuilding; false (load-more)
     * appends the new page's rows after the existing ones.
     */
    private boolean needReload = true;
    /**
     * Flattened rows shared with the adapter: for each day, a ListHeader followed by one
     * ListContent of type 3 per record. Changes become visible after adapter.refresh().
     */
    private ArrayList<MultiItemEntity> entities = new ArrayList<>();
    /**
     * Every day received so far across pages; refreshDayList removes days from it and merges
     * refetched days back in place.
     */
    private ArrayList<RecordListData.DayVosBean> dayVos = new ArrayList<>();
    private ListBatchAdapter adapter;

    /**
     * year, month and status are stored only when non-null, so onCreate falls back to its defaults
     * for any that are missing.
     */
    public static BatchBrushTxFragment newInstance(boolean isFilter, int id, Integer year, Integer month, Integer status) {
        Bundle bundle = new Bundle();
        bundle.putBoolean("isFilter", isFilter);
        bundle.putInt("id", id);
        if (year != null) {
            bundle.putInt("year", year);
        }
        if (month != null) {
            bundle.putInt("month", month);
        }
        if (status != null) {
            bundle.putInt("status", status);
        }
        BatchBrushTxFragment fragment = new BatchBrushTxFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Missing keys fall back to the current year and month and to status -1; cashBookId
        // becomes 0 if "id" is absent.
        Bundle bundle = getArguments();
        if (bundle != null) {
            isFilter = bundle.getBoolean("isFilter", false);
            cashBookId = bundle.getInt("id");
            year = bundle.getInt("year", Calendar.getInstance().get(Calendar.YEAR));
            month = bundle.getInt("month", Calendar.getInstance().get(Calendar.MONTH) + 1);
            status = bundle.getInt("status", -1);
        }
    }


    @Override
    protected int getLayoutId() {
        return R.layout.fragment_batch_brush_tx;
    }



    @Override
    protected void initView() {
        initFilterItems();
        mRv.setLayoutManager(new XLinearLayoutManager(getAttachActivity(), RecyclerView.VERTICAL, false));
        // The builder argument is the view type the decoration pins while the list scrolls.
        mRv.addItemDecoration(new PinnedHeaderItemDecoration.Builder(0).create());
        // The adapter is given the entities list itself, so every later change to that list only
        // needs adapter.refresh() to redraw.
        adapter = new ListBatchAdapter(getAttachActivity(), entities, 3);
        mRv.setAdapter(adapter);
        smartRefreshLayout.setEnableRefresh(false);
        smartRefreshLayout.setOnLoadMoreListener(new com.scwang.smartrefresh.layout.listener.OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull com.scwang.smartrefresh.layout.api.RefreshLayout refreshlayout) {
                // Load the next page while the server reports more data
                if (isEnd == 0) {
                    // needReload is set to false so onRecordsLoaded keeps the current rows and
                    // appends the next page after them.
                    smartRefreshLayout.setEnableScrollContentWhenLoaded(true);
                    needReload = false;
                    reloadRecords();
                }
            }
        });
        smartRefreshLayout.setEnableOverScrollBounce(false);

        mCbAll.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Only type 3 rows carry a record; header rows are skipped. The flag is set on the
                // record object, and the delete and modify actions read it back from there.
                for (MultiItemEntity entity : entities) {
                    if (entity.getItemType() == 3) {
                        ((ListContent) entity).getItem().setIsSelect(isChecked);
                    }
                }
                adapter.refresh();
            }
        });
    }

    @Override
    protected void initData() {
        // The first query covers the whole argument month. It goes straight to requestRecords,
        // without showLoading, while the category and asset lists load alongside.
        rangeBegin = DateHelper.getMonthStartMillis(year, month);
        rangeEnd = DateHelper.getMonthEndMillis(year, month);
        RecordParams params = buildRecordParams();
        params.setBeginDate(null);
        requestRecords(params);
        // categories and assetAccounts stay empty until these responses arrive; both failure
        // handlers do nothing, so the filters then open with empty lists.
        loadWithdrawCategories();
        loadAssets();
    }

    /**
     * Builds the fixed option lists for the withdraw type and status filters. The ids are the
     * values stored in withdrawType and status, and the -1 "all" entry clears the filter.
     */
    private void initFilterItems() {
        FilterItem all1  = new FilterItem();
        all1.setId(-1);
        all1.setCode("all");
        all1.setName("全部");
        FilterItem addAsset = new FilterItem();
        addAsset.setId(1);
        addAsset.setCode("pay");
        addAsset.setName("本佣");
        FilterItem transferAsset = new FilterItem();
        transferAsset.setId(2);
        transferAsset.setCode("principal");
        transferAsset.setName("本金");
        FilterItem subAsset = new FilterItem();
        subAsset.setId(3);
        subAsset.setCode("commission");
        subAsset.setName("佣金");
        withdrawTypeItems.add(all1);
        withdrawTypeItems.add(addAsset);
        withdrawTypeItems.add(transferAsset);
        withdrawTypeItems.add(subAsset);

        FilterItem all2  = new FilterItem();
        all2.setId(-1);
        all2.setCode("all");
        all2.setName("全部");
        FilterItem pay = new FilterItem();
        pay.setId(1);
        pay.setCode("pay");
        pay.setName("未到账");
        FilterItem income = new FilterItem();
        income.setId(2);
        income.setCode("income");
        income.setName("已到账");
        statusItems.add(all2);
        statusItems.add(pay);
        statusItems.add(income);

        // Reflects the filter passed in the arguments: the status chip is highlighted only for
        // status 1, and the date chip whenever isFilter is set.
        if (isFilter) {
            if (status == 1) {
                mTvTxStatus.setText("未到账");
                mTvTxStatus.setTextColor(getResources().getColor(R.color.colorPrimary));
                mIvTxStatus.setImageResource(R.drawable.icon_sjhong);
            }
            mTvDate.setText("筛选中");
            mTvDate.setTextColor(getResources().getColor(R.color.colorPrimary));
            mIvDate.setImageResource(R.drawable.icon_sjhong);
        }
    }

    private void reloadRecords() {
        // A null cursor means a new query, so days from the previous query are dropped. Otherwise
        // the request continues from nextBeginDate and its days are appended.
        showLoading();
        if (nextBeginDate == null) {
            dayVos.clear();
        }
        RecordParams params = buildRecordParams();
        requestRecords(params);
    }

    /**
     * Reads every filter field and sends only the active ones, at 100 records per page. For
     * example, withdrawType 2, status -1 and assetAccountIds [-1] produce a request with only
     * withdrawType set, plus the cash book id, size, summary flag, range and cursor.
     */
    private RecordParams buildRecordParams() {
        RecordParams params = new RecordParams();
        if (!TextUtils.isEmpty(dateType)) {
            params.setDateType(dateType);
        }
        // Requires dateType to be non-null; the range is attached only for the "custom" date type.
        if (dateType.equals("custom")) {
            params.setEventDateBegin(rangeBegin);
            params.setEventDateEnd(rangeEnd);
        }
        // Platform codes are sent only when a specific platform was chosen, not the "all" entry.
        if (platformCodes.size() != 0) {
            if (!allPlatforms)
                params.setPlatformCodes(platformCodes);
        }
        if (platformAccountIds.size() != 0) {
            params.setPlatformAccountIdList(platformAccountIds);
        }
        if (withdrawType != -1) {
            params.setWithdrawType(withdrawType);
        }
        if (status != -1) {
            params.setStatus(status);
        }
        // A list containing -1 means every account, so no account filter is sent.
        if (assetAccountIds.size() != 0 && !assetAccountIds.contains(-1)) {
            params.setAssetAccountIds(assetAccountIds);
        }
        ArrayList<Integer> ids = new ArrayList<>();
        ids.add(cashBookId);
        params.setCashbookIds(ids);
        params.setSize(100);
        params.setIsSummary(1);
        params.setBeginDate(nextBeginDate);
        return params;
    }

    /**
     * On failure, only the load-more spinner and loading view are cleared. The cursor and isEnd
     * stay as they were, so the next load-more asks for the same page again.
     */
    private void requestRecords(RecordParams params) {
        WithdrawApi.getRecordList(params)
                .as(RxLifecycleUtils.bindUntilDestroy(this))
                .subscribe(new SingleApiObserver<RecordListData>() {
                    @Override
                    public void onSuccess(RecordListData bean) {
                        onRecordsLoaded(bean);

                    }

                    @Override
                    public void onFailure(String message) {
                        smartRefreshLayout.finishLoadMore();
                        hideLoading();
                    }
                });
    }

    /**
     * Replaces the contents of categories in place rather than assigning a new list, so the same
     * list object handed to the platform popup sees the new entries.
     */
    private void loadWithdrawCategories() {
        CategoryApi.getCategoryUsed(CashBookTypeEnum.TYPE_ACCOUNT_BOOK_BRUSH.getCode(),
                        CashBookTypeEnum.TYPE_ACCOUNT_BOOK_BRUSH.getId(), null, "withdraw")
                .as(RxLifecycleUtils.bindUntilDestroy(this))
                .subscribe(new SingleApiObserver<CategoryUsedItem>() {
                    @Override
                    public void onSuccess(CategoryUsedItem categoryUsedItem) {
                        categories.clear();
                        categories.addAll(categoryUsedItem.getWithdraw());
                    }

                    @Override
                    public void onFailure(String message) {

                    }
                });
    }

    /**
     * Flattens the accounts of every group in the response into one list, which the asset filter
     * shows.
     */
    private void loadAssets() {
        AssetApi.getAssetList().as(RxLifecycleUtils.bindUntilDestroy(this)).subscribe(new SingleApiObserver<AssertListItem>() {
            @Override
            public void onSuccess(AssertListItem assertListItem) {
                assetAccounts.clear();
                for (AssertListItem.AccountsBean accountsBean : assertListItem.getAccounts()) {
                    assetAccounts.addAll(accountsBean.getAccountList());
                }
            }

            @Override
            public void onFailure(String message) {

            }
        });
    }

    /**
     * The order matters: days and cursor are saved first, entities are cleared only for a fresh
     * query, and then only this response's days are turned into rows. For example, with a first
     * page of two days, entities is [H1, rows, H2, rows]; a load-more page with one day then adds
     * H3 and its rows at the end.
     */
    private void onRecordsLoaded(RecordListData recordListData) {
        dayVos.addAll(recordListData.getDayVos());
        nextBeginDate = recordListData.getNextBeginDate();
        isEnd = recordListData.getIsEnd();
        if (needReload) {
            entities.clear();
        }
        smartRefreshLayout.finishLoadMore();
        // isEnd 0 lets the footer offer more; any other value marks the list as complete.
        if (recordListData.getIsEnd() == 0) {
            smartRefreshLayout.setNoMoreData(false);
        } else {
            smartRefreshLayout.setNoMoreData(true);
        }
        buildDayItems(recordListData);
        adapter.refresh();
        // An empty result replaces the list with a no-data status view instead of just hiding the
        // loading view.
        if (entities.isEmpty()) {
            showStatusRes(R.string.hint_layout_no_data_by_date);
        } else {
            hideLoading();
        }
    }

    /**
     * For each day, a header is added whose first value sums status 1 amounts and whose second
     * sums status 2 amounts, both built with DecimalUtils.add4 from "0". For example, two status 1
     * records and one status 2 record put the first two amounts in the first value and the third
     * in the second. Records with other statuses are listed but not summed.
     */
    private void buildDayItems(RecordListData recordListData) {
        if (recordListData.getDayVos() != null) {
            for (RecordListData.DayVosBean dayVosBean : recordListData.getDayVos()) {
                String pending = "0";
                String arrived = "0";
                for (MainNormalSectionItem record : dayVosBean.getWithdraws()) {
                    if (record.getStatus() == 1) {
                        pending = DecimalUtils.add4(pending, record.getAmount());
                    }
                    if (record.getStatus() == 2) {
                        arrived = DecimalUtils.add4(arrived, record.getAmount());
                    }
                }
                ListHeader header = new ListHeader();
                header.setDate(dayVosBean.getDate());
                header.setFirstValue(pending);
                header.setSecondValue(arrived);
                entities.add(header);

                // Record rows follow their header in the order the server returned them.
                for (MainNormalSectionItem record : dayVosBean.getWithdraws()) {
                    entities.add(new ListContent(3, record));
                }
            }
        }
    }

    ///////////////  点击事件处理 /////////
    @OnClick({R.id.ll_date, R.id.ll_tx_asset, R.id.tv_batch_brush_tx_modify_status, R.id.tv_batch_brush_tx_delete,
            R.id.tv_filter_platform, R.id.tv_filter_platform_reset, R.id.ll_tx_type, R.id.ll_tx_status })
    public void OnClick(View view) {
        // Dispatches every bound click; each filter change ends in a reload that starts again from
        // the first page.
        switch (view.getId()) {
            case R.id.tv_batch_brush_tx_delete:
                deleteSelected();
                break;
            case R.id.tv_batch_brush_tx_modify_status:
                showModifyStatusDialog();
                break;
            case R.id.tv_filter_platform:
                showPlatformFilter(categories, category -> onPlatformSelected(category));
                break;
            // Reset clears the platform code, the selection marks on categories, the account ids
            // and the label, then restarts paging with a fresh query.
            case R.id.tv_filter_platform_reset:
                platformCodes.clear();
                for (CategoryItem categoryItem : categories) {
                    categoryItem.setSelect(false);
                }
                platformAccountIds.clear();
                mTvFilterPlatform.setText("");
                mTvFilterPlatformReset.setVisibility(View.GONE);
                needReload = true;
                nextBeginDate = null;
                reloadRecords();
                break;
            case R.id.ll_tx_type:
                // The type and status filters both go through showStatusFilter, so they share one
                // popup instance. Each passes its current value and its own option list.
                showStatusFilter(withdrawType, withdrawTypeItems, selectItem -> onWithdrawTypeSelected(selectItem));
                break;
            case R.id.ll_tx_status:
                showStatusFilter(status, statusItems, selectItem -> onStatusSelected(selectItem));
                break;
            case R.id.ll_date:
                // The date popup reports the new range; the chip is marked active and the list
                // restarts from the first page of that range.
                showDateFilter(rangeBegin, rangeEnd, (startTime, endTime) -> {
                    mTvDate.setText("筛选中");
                    mTvDate.setTextColor(getResources().getColor(R.color.colorPrimary));
                    mIvDate.setImageResource(R.drawable.icon_sjhong);
                    rangeBegin = startTime;
                    rangeEnd = endTime;
                    needReload = true;
                    nextBeginDate = null;
                    reloadRecords();
                });
                break;
            case R.id.ll_tx_asset:
                showAssetFilter(assetAccounts, account -> onAssetSelected(account));
        }
    }

    /**
     * A code of "-1" is the "all" entry: it sets allPlatforms and clears every mark. Any other
     * code becomes the single selection, marked by matching codes. For example, picking a category
     * whose code is "x" leaves only that category selected and platformCodes equal to ["x"].
     */
    private void onPlatformSelected(CategoryItem category) {
        platformCodes.clear();
        if (!category.getCode().equals("-1")) {
            allPlatforms = false;
            for (CategoryItem categoryItem : categories) {
                categoryItem.setSelect(false);
                if (categoryItem.getCode().equals(category.getCode())) {
                    categoryItem.setSelect(true);
                }
            }
            platformCodes.add(category.getCode());
            mTvFilterPlatform.setText(category.getName());
            mTvFilterPlatformReset.setVisibility(View.VISIBLE);
        } else {
            allPlatforms = true;
            mTvFilterPlatform.setText("");
            for (CategoryItem categoryItem : categories) {
                categoryItem.setSelect(false);
            }
        }
        needReload = true;
        nextBeginDate = null;
        reloadRecords();
    }

    private void onWithdrawTypeSelected(FilterItem selectItem) {
        // The item id becomes the filter value directly; -1 puts the chip back to its neutral
        // label, color and arrow.
        withdrawType = selectItem.getId();
        if (withdrawType == -1) {
            mTvTxType.setText("提现类型");
            mTvTxType.setTextColor(getResources().getColor(R.color.textColorBlack));
            mIvTxType.setImageResource(R.drawable.icon_sjhui);
        } else {
            mTvTxType.setText(selectItem.getName());
            mTvTxType.setTextColor(getResources().getColor(R.color.colorPrimary));
            mIvTxType.setImageResource(R.drawable.icon_sjhong);
        }
        needReload = true;
        nextBeginDate = null;
        reloadRecords();
    }




    private void onStatusSelected(FilterItem selectItem) {
        // Same pattern as the withdraw type: the id is stored, and -1 restores the neutral chip.
        status = selectItem.getId();
        if (status == -1) {
            mTvTxStatus.setText("到账状态");
            mTvTxStatus.setTextColor(getResources().getColor(R.color.textColorBlack));
            mIvTxStatus.setImageResource(R.drawable.icon_sjhui);
        } else {
            mTvTxStatus.setText(selectItem.getName());
            mTvTxStatus.setTextColor(getResources().getColor(R.color.colorPrimary));
            mIvTxStatus.setImageResource(R.drawable.icon_sjhong);
        }
        needReload = true;
        nextBeginDate = null;
        reloadRecords();
    }

    private void onAssetSelected(AssertAccountItem assertAccountItem) {
        // After this, the list always holds exactly the chosen id. An id of -1 is kept but is
        // filtered out in buildRecordParams.
        assetAccountIds.clear();
        assetAccountIds.add(assertAccountItem.getId());
        if (assertAccountItem.getId() == -1) {    //全部
            for (AssertAccountItem accountItem: assetAccounts) {
                accountItem.setSelect(false);
            }
            mTvTxAsset.setText("资产账户");
            mTvTxAsset.setTextColor(getResources().getColor(R.color.textColorBlack));
            mIvTxAsset.setImageResource(R.drawable.icon_sjhui);
        } else {
            for (AssertAccountItem accountItem: assetAccounts) {
                accountItem.setSelect(false);
                if (accountItem.getId() == assertAccountItem.getId()) {
                    accountItem.setSelect(true);
                }
            }
            mTvTxAsset.setText(assertAccountItem.getName());
            mTvTxAsset.setTextColor(getResources().getColor(R.color.colorPrimary));
            mIvTxAsset.setImageResource(R.drawable.icon_sjhong);
        }
        needReload = true;
        nextBeginDate = null;
        reloadRecords();
    }

    /**
     * Collects the selected records, and their ids as a comma-terminated string such as "12,15,".
     * With nothing selected it shows a toast and no dialog opens; otherwise deleteRecords runs
     * only after the confirm dialog is accepted.
     */
    private void deleteSelected() {
        StringBuilder ids = new StringBuilder();
        ArrayList<MainNormalSectionItem> items = new ArrayList<>();
        for (MultiItemEntity entity : entities) {
            if (entity.getItemType() == 3) {
                ListContent content = (ListContent) entity;
                if (content.getItem().getIsSelect()) {
                    ids.append(content.getItem().getId());
                    ids.append(",");
                    items.add(content.getItem());
                }
            }
        }
        if (items.isEmpty()) {
            showToast("请选择记录后在进行操作");
            return;
        }
        new ConfirmDialog2.Builder(getAttachActivity())
                .setTitle("删除提示")
                .setMessage("可在回收站恢复最近30天内批量删除记录")
                .setListener(new ConfirmDialog2.ConfirmListener() {
                    @Override
                    public void onConfirm(BaseDialog dialog) {
                        deleteRecords(ids.toString(), items);
                    }

                    @Override
                    public void onCancel(BaseDialog dialog) {

                    }
                }).show();
    }

    /**
     * The trailing comma is cut off, so "12,15," is sent as "12,15". This relies on the caller's
     * non-empty check, since an empty string would make substring fail. The current date range is
     * sent as well.
     */
    private void deleteRecords(String ids, ArrayList<MainNormalSectionItem> items) {
        showLoading();
        BatchDeleteParams params = new BatchDeleteParams();
        params.setIds(ids.substring(0, ids.length() - 1));
        params.setEventDateBegin(rangeBegin);
        params.setEventDateEnd(rangeEnd);
        CashBookRecordService.batchRemoveEntries(params)
                .as(RxLifecycleUtils.bindUntilDestroy(this))
                .subscribe(new SingleApiObserver<String>() {
                    @Override
                    public void onSuccess(String s) {
                        showToast("删除成功");
                        // Local copies are stamped with the current user id before being handed to
                        // the local database, and only after the server confirms the delete.
                        for (MainNormalSectionItem item : items) {
                            item.setUserId(UserPrefs.getInstance().getUser().getId());
                            CashbookDatabase.deleteOrHideRecord(item, 3);
                        }
                        refreshDayList(items);
                        EventBus.getDefault().post(new SectionItemHolderAn());
                    }

                    @Override
                    public void onFailure(String message) {
                        hideLoading();
                        // A failure message equal to "3200006" opens the login screen; any other
                        // message is shown as a toast.
                        if (String.valueOf(3200006).equals(message)) {
                            LoginHelper.toLogin(getAttachActivity());
                        } else {
                            showToast(message);
                        }
                    }
                });
    }

    /**
     * List adapter that shows each string in the item text view and hides the item icon.
     */
    static class SimpleCheckAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

        public SimpleCheckAdapter(@Nullable List<String> data) {
            super(R.layout.item_simple_check_list, data);
        }

        protected void showItem(@NonNull BaseViewHolder viewHolder, String title) {
            viewHolder.setText(R.id.tv_item_simple_check_list, title);
            viewHolder.setVisible(R.id.iv_item_simple_check_list, false);
        }

        @Override
        protected void convert(@NonNull BaseViewHolder helper, String item) {
            showItem(helper, item);
        }
    }

    /**
     * Uses the same selection collection as deleteSelected, then opens a chooser listing the two
     * status options. The list order is the reverse of the status ids: row 0 maps to status 2 and
     * row 1 to status 1.
     */
    private void showModifyStatusDialog() {
        StringBuilder ids = new StringBuilder();
        ArrayList<MainNormalSectionItem> items = new ArrayList<>();
        for (MultiItemEntity entity : entities) {
            if (entity.getItemType() == 3) {
                ListContent content = (ListContent) entity;
                if (content.getItem().getIsSelect()) {
                    ids.append(content.getItem().getId());
                    ids.append(",");
                    items.add(content.getItem());
                }
            }
        }
        if (items.isEmpty()) {
            showToast("请选择记录后在进行操作");
            return;
        }

        List<String> filters = new ArrayList<>();
        filters.add("已到账");
        filters.add("未到账");
        AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(getAttachActivity());
        View dialogView = LayoutInflater.from(getAttachActivity()).inflate(R.layout.dialog_bill_export, null);
        TextView titleName = dialogView.findViewById(R.id.tv_title);
        titleName.setText("将选中数据状态改为");
        ImageView ivClose = dialogView.findViewById(R.id.iv_close);
        RecyclerView recycler = dialogView.findViewById(R.id.rv_dialog);
        recycler.setLayoutManager(new LinearLayoutManager(getAttachActivity()));
        BatchBrushWzFragment.CheckItemAdapter adapter = new BatchBrushWzFragment.CheckItemAdapter(filters);
        recycler.setAdapter(adapter);
        dialogBuilder.setView(dialogView);
        Dialog showDialog = dialogBuilder.create();
        ivClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showDialog.dismiss();
            }
        });

        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                String title = "";
                // Stays null only for a position outside 0 and 1, which the two-item list cannot
                // produce; modifyRecordsStatus skips the status when it is null.
                Integer status = null;
                switch (position) {
                    case 0:
                        status = 2;
                        title = "确定将所有选中记录修改为已到账";
                        break;
                    case 1:
                        status = 1;
                        title = "确定将所有选中记录修改为未到账";
                        break;
                }
                // status is reassigned in the switch, so it is copied into an effectively final
                // local for the anonymous listener.
                Integer finalStatus = status;
                new ConfirmDialog2.Builder(getAttachActivity())
                        .setTitle("提示")
                        .setMessage(title)
                        .setListener(new ConfirmDialog2.ConfirmListener() {
                            @Override
                            public void onConfirm(BaseDialog dialog) {
                                modifyRecordsStatus(ids.toString(), items, finalStatus);
                            }

                            @Override
                            public void onCancel(BaseDialog dialog) {

                            }
                        }).show();
                // The chooser closes at once; the confirm dialog opened just before stands on its
                // own.
                showDialog.dismiss();
            }
        });
        showDialog.show();
    }

    /**
     * Strips the trailing comma as in deleteRecords and sends status only when one was chosen. On
     * success, every local record is marked synced and given record type 3 and the new status, and
     * its display date, weekday and time strings are rebuilt from eventDate before the local
     * database is updated.
     */
    private void modifyRecordsStatus(String ids, ArrayList<MainNormalSectionItem> items, Integer status) {
        showLoading();
        BatchModifyParams params = new BatchModifyParams();
        params.setIds(ids.substring(0, ids.length() - 1));
        params.setEventDateBegin(rangeBegin);
        params.setEventDateEnd(rangeEnd);
        if (status != null)
            params.setStatus(status);
        CashBookRecordService.batchModifyItems(params)
                .as(RxLifecycleUtils.bindUntilDestroy(this))
                .subscribe(new SingleApiObserver<String>() {
                    @Override
                    public void onSuccess(String s) {
                        showToast("修改成功");
                        for (MainNormalSectionItem item : items) {
                            item.setIsSync(1);
                            item.setUserId(UserPrefs.getInstance().getUser().getId());
                            item.setRecordType(3);
                            if (status != null)
                                item.setStatus(status);
                            // Date, weekday and time are recomputed from eventDate using the
                            // "yyyy-MM-dd" and "HH:mm" patterns, so the stored strings match the
                            // timestamp.
                            item.setDate(TimeUtils.millis2String(item.getEventDate(), "yyyy-MM-dd"));
                            item.setDayOfWeek(DateHelper.getDayOfWeek(item.getEventDate()));
                            item.setTime(TimeUtils.millis2String(item.getEventDate(), "HH:mm"));
                            CashbookDatabase.syncRecord(item);
                        }
                        refreshDayList(items);
                        EventBus.getDefault().post(new SectionItemHolderAn());
                    }

                    @Override
                    public void onFailure(String message) {
                        hideLoading();
                        if (String.valueOf(3200006).equals(message)) {
                            LoginHelper.toLogin(getAttachActivity());
                        } else {
                            showToast(message);
                        }
                    }
                });
    }

    // Drops the days touched by the changed records, refetches those days and merges them back in date order
    private void refreshDayList(ArrayList<MainNormalSectionItem> items) {
        // Removes every cached day that contains at least one changed record. The day's date
        // string is cut at the first space and parsed as yyyy-MM-dd before it is compared with
        // each record's eventDate.
        Iterator<RecordListData.DayVosBean> it = dayVos.iterator();
        while (it.hasNext()) {
            RecordListData.DayVosBean dayVosBean = it.next();
            for (MainNormalSectionItem item : items) {
                if (DateHelper.isSameDay(TimeUtils.string2Date(dayVosBean.getDate().split(" ")[0], "yyyy-MM-dd"), TimeUtils.millis2Date(item.getEventDate()))) {
                    it.remove();
                    break;
                }
            }
        }
        // The refetch uses the current filters plus one yyyyMMdd entry per changed record; records
        // on the same day add repeated entries.
        RecordParams params = buildRecordParams();
        ArrayList<String> eventDates = new ArrayList<>();
        for (MainNormalSectionItem item : items) {
            eventDates.add(TimeUtils.millis2String(item.getEventDate(), "yyyyMMdd"));
        }
        params.setEventDates(eventDates);
        CashBookRecordService.getRecordsByTypeCode(3, params)
                .as(RxLifecycleUtils.bindUntilDestroy(this))
                .subscribe(new SingleApiObserver<RecordListData>() {
                    @Override
                    public void onSuccess(RecordListData recordListData) {
                        // If every cached day was removed, the returned days that still have
                        // withdrawals are taken in the order the server sent them.
                        if (dayVos.isEmpty()) {
                            for (RecordListData.DayVosBean dayVosBean : recordListData.getDayVos()) {
                                if (!dayVosBean.getWithdraws().isEmpty()) {
                                    dayVos.add(dayVosBean);
                                }
                            }
                        } else {
                            // With an empty cursor the merge is not attempted; paging restarts
                            // with a full reload instead.
                            if (TextUtils.isEmpty(nextBeginDate)) {
                                needReload = true;
                                nextBeginDate = null;
                                reloadRecords();
                                return;
                            } else {
                                for (RecordListData.DayVosBean dayVosBean : recordListData.getDayVos()) {
                                    if (!dayVosBean.getWithdraws().isEmpty()) {
                                        String date = dayVosBean.getDate();
                                        long dateSub = TimeUtils.string2Millis(date.split(" ")[0], "yyyy-MM-dd");
                                        // Days dated before the cursor are skipped unless isEnd is
                                        // 1, so a refetched day is merged only if it lies within
                                        // the pages already loaded.
                                        if (dateSub >= TimeUtils.string2Millis(nextBeginDate, "yyyyMMdd") || isEnd == 1) {
                                            // Walks from the end and inserts the day after the
                                            // last cached day that is later than it, or at the
                                            // front. For example, with cached days 20, 15 and 10,
                                            // day 12 goes after 15, giving 20, 15, 12, 10; day 25
                                            // reaches i = 0 and goes first.
                                            for (int i = dayVos.size() - 1; i >= 0; i--) {
                                                if (dateSub < TimeUtils.string2Millis(dayVos.get(i).getDate().split(" ")[0], "yyyy-MM-dd")) {
                                                    dayVos.add(i + 1, dayVosBean);
                                                    break;
                                                } else if (i == 0) {
                                                    dayVos.add(0, dayVosBean);
                                                    break;
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                        // The response object carries the merged list into buildDayItems, and
                        // entities is rebuilt from every cached day rather than appended to.
                        recordListData.setDayVos(dayVos);
                        entities.clear();
                        buildDayItems(recordListData);
                        adapter.refresh();
                        if (entities.isEmpty()) {
                            showStatusRes(R.string.hint_layout_no_data_by_list);
                        } else {
                            hideLoading();
                        }
                    }

                    @Override
                    public void onFailure(String message) {
                        // If the partial refetch fails, the whole list is reloaded from the first
                        // page.
                        needReload = true;
                        nextBeginDate = null;
                        reloadRecords();
                    }
                });
    }

    /**
     * Outside taps dismiss the popup and back press is disabled. setData hands over the list and
     * the listener on every open, whether the popup is new or reused.
     */
    private void showPlatformFilter(ArrayList<CategoryItem> categories, NormalCategoryFilterPopWindow.CategorySelectListener listener) {
        if (categoryPopWindow == null) {
            categoryPopWindow = new NormalCategoryFilterPopWindow(getAttachActivity(), getAttachActivity(), categories);
            categoryPopWindow.setAlignBackground(true)
                    .setAlignBackgroundGravity(Gravity.TOP)
                    .setOutSideDismiss(true)
                    .setBackPressEnable(false)
                    .setPopupGravity(Gravity.BOTTOM)
                    .setOnDismissListener(new BasePopupWindow.OnDismissListener() {
                        @Override
                        public void onDismiss() {
                            categoryPopWindow = null;
                        }
                    });
        }
        categoryPopWindow.setData(categories, listener);
        categoryPopWindow.showPopupWindow(mViewTop);
    }

    /**
     * position receives the current filter value (withdrawType or status), not a list index. Both
     * filters anchor the popup under the status chip.
     */
    private void showStatusFilter(int position, ArrayList<FilterItem> items, BrushFilterPopWindow.OnFilterSelectListener listener) {
        if (statusPopWindow == null) {
            statusPopWindow = new BrushFilterPopWindow(getAttachActivity(), getAttachActivity(), items);
            statusPopWindow.setAlignBackground(true)
                    .setAlignBackgroundGravity(Gravity.TOP)
                    .setPopupGravity(Gravity.BOTTOM)
                    .setOnDismissListener(new BasePopupWindow.OnDismissListener() {
                        @Override
                        public void onDismiss() {
                            statusPopWindow = null;
                        }
                    });
        }
        statusPopWindow.setFilter(position, items, listener);
        statusPopWindow.showPopupWindow(mLlTxStatus);
    }

    /**
     * The range and listener are passed only at construction. Because the dismiss listener clears
     * the field, each later open builds a new popup with the current range.
     */
    private void showDateFilter(long begin, long end, DateFilterPopWindow.OnDateRangeListener listener) {
        if (datePopWindow == null) {
            datePopWindow = new DateFilterPopWindow(getAttachActivity(), getAttachActivity(), begin, end, listener);
            datePopWindow.setAlignBackground(true)
                    .setAlignBackgroundGravity(Gravity.TOP)
                    .setOutSideDismiss(true)
                    .setBackPressEnable(false)
                    .setPopupGravity(Gravity.BOTTOM)
                    .setOnDismissListener(new BasePopupWindow.OnDismissListener() {
                        @Override
                        public void onDismiss() {
                            datePopWindow = null;
                        }
                    });
        }
        datePopWindow.showPopupWindow(mLlDate);
    }

    /**
     * The asset list and listener are passed again through setSelection on every open, so marks
     * set in onAssetSelected appear the next time the popup is shown.
     */
    private void showAssetFilter(ArrayList<AssertAccountItem> data, TxAssetFilterPopWindow.OnAccountSelectedListener listener) {
        if (assetPopWindow == null) {
            assetPopWindow = new TxAssetFilterPopWindow(getAttachActivity(), getAttachActivity(), data);
            assetPopWindow.setAlignBackground(true)
                    .setAlignBackgroundGravity(Gravity.TOP)
                    .setPopupGravity(Gravity.BOTTOM)
                    .setOnDismissListener(new BasePopupWindow.OnDismissListener() {
                        @Override
                        public void onDismiss() {
                            assetPopWindow = null;
                        }
                    });
        }
        assetPopWindow.setSelection(data, listener);
        assetPopWindow.showPopupWindow(mLlTxAsset);
    }

}
