/*
 * Lists the deleted withdrawal records of one cashbook and lets the user restore selected ones,
 * with filters for date range, platform, withdrawal type and status. initData requests the current
 * month, and loadCategories fills the platform list. After that, every filter callback and every
 * restore resets the paging cursor and calls loadRecords. loadRecords builds RecordParams from the
 * shared filter fields and hands them to requestRecords, whose success path runs showRecords.
 * showRecords either replaces or extends listItems, the list the ListBatchAdapter reads, depending
 * on reloadOnLoad. Load-more keeps the cursor and appends the next page of up to 100 records.
 */
package com.hjq.demo.ui.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.hjq.base.BaseDialog;
import com.hjq.demo.R;
import com.hjq.demo.common.TitleBarFragment;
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
import com.hjq.demo.model.api.CategoryApi;
import com.hjq.demo.model.api.RecycleBinService;
import com.hjq.demo.model.callback.SingleApiObserver;
import com.hjq.demo.model.params.RecordParams;
import com.hjq.demo.model.params.RecycleBinRestoreParams;
import com.hjq.demo.model.lifecycle.RxLifecycleUtils;
import com.hjq.demo.other.UserPrefs;
import com.hjq.demo.other.event.RecordRestoredEvent;
import com.hjq.demo.common.MyActivity;
import com.hjq.demo.ui.adapter.ListBatchAdapter;
import com.hjq.demo.ui.dialog.ConfirmDialog2;
import com.hjq.demo.widget.XLinearLayoutManager;
import com.hjq.demo.widget.popwindow.BrushFilterPopWindow;
import com.hjq.demo.widget.popwindow.DateFilterPopWindow;
import com.hjq.demo.widget.popwindow.NormalCategoryFilterPopWindow;
import com.oushangfeng.pinnedsectionitemdecoration.PinnedHeaderItemDecoration;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import razerdp.basepopup.BasePopupWindow;

/**
 * ======================================
 * <p>
 * 废纸篓  刷子提现
 * ======================================
 */
public final class RecycleBinBrushTxFragment extends TitleBarFragment<MyActivity> {

    @BindView(R.id.rv_recycle_bin_brush_tx)
    RecyclerView mRv;
    @BindView(R.id.srl_recycle_bin_brush_tx)
    SmartRefreshLayout smartRefreshLayout;
    /**
     * Check-all toggle: flips the selection of every record row currently in listItems, and
     * restoreSelected later reads that selection.
     */
    @BindView(R.id.cb_recycle_bin_brush_tx_check_all) CheckBox mCbAll;

    /**
     * Anchor view for the platform popup.
     */
    @BindView(R.id.view_top) View mViewTop;

    @BindView(R.id.tv_filter_platform) TextView mTvFilterPlatform;

    @BindView(R.id.ll_date) LinearLayout mLlDate;
    @BindView(R.id.tv_date) TextView mTvDate;
    @BindView(R.id.iv_date)
    ImageView mIvDate;

    @BindView(R.id.ll_tx_type) LinearLayout mLlTxType;
    @BindView(R.id.tv_tx_type) TextView mTvTxType;
    @BindView(R.id.iv_tx_type) ImageView mIvTxType;

    @BindView(R.id.ll_tx_status) LinearLayout mLlTxStatus;
    @BindView(R.id.tv_tx_status)
    TextView mTvTxStatus;
    @BindView(R.id.iv_tx_status) ImageView mIvTxStatus;

    /**
     * Current calendar year and 1-based month; Calendar.MONTH counts from 0, hence the +1, so
     * March gives 3. Only initData reads them, to build the initial date range.
     */
    private int year = Calendar.getInstance().get(Calendar.YEAR);
    private int month = Calendar.getInstance().get(Calendar.MONTH)+1;
    /**
     * Set when the platform item with code "-1" is chosen; while true, loadRecords ignores
     * platformCodes.
     */
    private boolean allPlatforms;//全部平台搜索
    private ArrayList<String> platformCodes = new ArrayList<>();//搜素的平台编码集合
    private ArrayList<CategoryItem> categoryItems = new ArrayList<>();//提现平台 信息集合
    /**
     * Sent as platformAccountIdList only when non-empty.
     */
    private ArrayList<Long> platformAccountIds = new ArrayList<>();

    /**
     * -1 means no filter: loadRecords omits the field, and the label shows its placeholder. Other
     * values are the FilterItem ids from initFilterItems.
     */
    private int statusValue = -1;//本金状态 1 未到账 2 已到账
    private int withdrawType = -1;//提现类型 1 本佣 2 本金 3 佣金
    /**
     * One popup instance serves both the type and the status filter; it is nulled on dismiss so
     * the next opening builds a new one.
     */
    private BrushFilterPopWindow typePopWindow;

    private ArrayList<FilterItem> typeFilterItems = new ArrayList<>();
    private ArrayList<FilterItem> statusFilterItems = new ArrayList<>();
    private DateFilterPopWindow datePopWindow;
    /**
     * Not reassigned in this class, so loadRecords always takes its "custom" branch and sends
     * eventDateBegin/eventDateEnd.
     */
    private String dateType = "custom";
    /**
     * Date filter bounds from DateHelper, initially the current month; also sent with restore
     * requests.
     */
    private long eventDateBegin;
    private long eventDateEnd;
    /**
     * Server paging flag: 0 means more pages exist, and only then does load-more fetch.
     */
    private int isEnd;
    /**
     * true makes showRecords clear listItems before adding the response, false makes it append a
     * page. Only load-more sets false; every filter change and restore sets it back to true.
     */
    private boolean reloadOnLoad = true;//是否需要重新查询记录
    /**
     * Paging cursor returned by the server; null asks for the first page.
     */
    private String nextBeginDate;
    /**
     * Same list object the adapter displays: day headers (ListHeader) followed by their record
     * rows (ListContent, item type 3). Code mutates it and then calls listAdapter.refresh().
     */
    private ArrayList<MultiItemEntity> listItems = new ArrayList<>();
    private ListBatchAdapter listAdapter;
    /**
     * Read from the "id" argument in onCreate; stays 0 if no arguments were set.
     */
    private int cashbookId;
    private NormalCategoryFilterPopWindow categoryPopWindow;

    /**
     * Stores the id under "id", the key onCreate reads back, so the value travels in the fragment
     * arguments.
     */
    public static RecycleBinBrushTxFragment newInstance(int cashbookId) {
        Bundle bundle = new Bundle();
        bundle.putInt("id", cashbookId);
        RecycleBinBrushTxFragment fragment = new RecycleBinBrushTxFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_recycle_bin_brush_tx;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle = getArguments();
        if (bundle != null) {
            cashbookId = bundle.getInt("id");
        }

    }

    /**
     * Fills the filter lists first so the type and status popups have items, then wires the list,
     * paging and check-all. Pull-to-refresh is disabled; only load-more fetches further data.
     */
    @Override
    protected void initView() {
        initFilterItems();
        mRv.setLayoutManager(new XLinearLayoutManager(getAttachActivity(), RecyclerView.VERTICAL, false));
        mRv.addItemDecoration(new PinnedHeaderItemDecoration.Builder(0).create());
        listAdapter = new ListBatchAdapter(getAttachActivity(), listItems,3);
        mRv.setAdapter(listAdapter);
        smartRefreshLayout.setEnableRefresh(false);
        smartRefreshLayout.setOnLoadMoreListener(new com.scwang.smartrefresh.layout.listener.OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull com.scwang.smartrefresh.layout.api.RefreshLayout refreshLayout) {
                // 未到最后一页时继续加载
                if (isEnd == 0) {
                    // Keeps nextBeginDate from the last response as the cursor and switches
                    // showRecords to append mode.
                    smartRefreshLayout.setEnableScrollContentWhenLoaded(true);
                    reloadOnLoad = false;
                    loadRecords();
                }

            }

        });
        smartRefreshLayout.setEnableOverScrollBounce(false);

        mCbAll.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {

                // Only type 3 rows carry a selectable record; headers are skipped, and the cast
                // relies on showRecords creating every type 3 row as a ListContent.
                for (MultiItemEntity item : listItems) {
                    if (item.getItemType() == 3) {
                        ((ListContent)item).getItem().setIsSelect(b);
                    }
                }
                listAdapter.refresh();

            }
        });

    }

    /**
     * Initial query for the current month with no type, status or platform filters. It calls
     * requestRecords directly, so no loading view is shown, and reloadOnLoad's initial true makes
     * showRecords start from an empty list. It then loads the platform list for the platform
     * filter.
     */
    @Override
    protected void initData() {


        RecordParams recordParams = new RecordParams();
        ArrayList<Integer> cashbookIds = new ArrayList<>();
        cashbookIds.add(cashbookId);
        recordParams.setCashbookIds(cashbookIds);
        eventDateBegin = DateHelper.getMonthStart(year, month);
        eventDateEnd = DateHelper.getMonthEnd(year, month);

        recordParams.setDateType(dateType);
        recordParams.setEventDateBegin(eventDateBegin);
        recordParams.setEventDateEnd(eventDateEnd);
        recordParams.setSize(100);
        recordParams.setIsSummary(1);
        recordParams.setBeginDate(null);
        requestRecords(recordParams);

        loadCategories();
    }

    /**
     * Builds the option lists for the type and status popups. The "all" entries carry id -1, the
     * no-filter sentinel checked in onTypeSelected and onStatusSelected. The lists are not
     * cleared, so a second call would duplicate every option.
     */
    private void initFilterItems() {

        FilterItem item1 = new FilterItem();
        item1.setId(-1);
        item1.setCode("all");
        item1.setName("全部");

        FilterItem item2 = new FilterItem();
        item2.setId(1);
        item2.setCode("pay");
        item2.setName("本佣");

        FilterItem item3 = new FilterItem();
        item3.setId(2);
        item3.setCode("principal");
        item3.setName("本金");

        FilterItem item4 = new FilterItem();
        item4.setId(3);
        item4.setCode("commission");
        item4.setName("佣金");


        typeFilterItems.add(item1);
        typeFilterItems.add(item2);
        typeFilterItems.add(item3);
        typeFilterItems.add(item4);

        FilterItem sub1 = new FilterItem();
        sub1.setId(-1);
        sub1.setCode("all");
        sub1.setName("全部");

        FilterItem sub2 = new FilterItem();
        sub2.setId(1);
        sub2.setCode("pay");
        sub2.setName("未到账");

        FilterItem sub3 = new FilterItem();
        sub3.setId(2);
        sub3.setCode("income");
        sub3.setName("已到账");


        statusFilterItems.add(sub1);
        statusFilterItems.add(sub2);
        statusFilterItems.add(sub3);

    }

    /**
     * Type and status share showTypeFilter and differ only in the current selection, option list
     * and callback passed in.
     */
    @OnClick({R.id.ll_date, R.id.ll_tx_status, R.id.ll_tx_type, R.id.tv_recycle_bin_brush_tx_restore, R.id.tv_filter_platform })
    public void OnClick(View view) {
        switch (view.getId()) {

            case R.id.ll_tx_type:
                showTypeFilter(withdrawType, typeFilterItems, this::onTypeSelected);
                break;
            case R.id.ll_tx_status:
                showTypeFilter(statusValue, statusFilterItems, this::onStatusSelected);
                break;
            case R.id.tv_filter_platform:
                showCategoryFilter(categoryItems, this::onCategorySelected);
                break;
            case R.id.ll_date:
                showDateFilter(eventDateBegin, eventDateEnd, new DateFilterPopWindow.OnDateRangeListener() {
                    @Override
                    public void onDateRangeSelected(long beginTime, long endTime) {
                        //点击确定按钮
                        mTvDate.setText("筛选中");
                        mTvDate.setTextColor(getResources().getColor(R.color.colorPrimary));
                        mIvDate.setImageResource(R.drawable.icon_sjhong);
                        eventDateBegin = beginTime;
                        eventDateEnd = endTime;
                        reloadOnLoad = true;
                        nextBeginDate = null;
                        loadRecords();
                    }
                });
                break;
            case R.id.tv_recycle_bin_brush_tx_restore:
                restoreSelected();
                break;
                default:
                    break;

        }
    }

    /**
     * Code "-1" stands for all platforms: every selection flag and the label are cleared. Any
     * other code marks only the matching item as selected and becomes the single filter code,
     * because platformCodes is emptied first. Example: choosing code X gives platformCodes [X] and
     * allPlatforms false, so X is sent. Choosing "-1" leaves the list empty, and nothing is sent.
     */
    private void onCategorySelected(CategoryItem item) {
        platformCodes.clear();
        if (!item.getCode().equals("-1")) {
            allPlatforms = false;
            for (CategoryItem categoryItem : categoryItems) {
                categoryItem.setSelect(false);
                if (categoryItem.getCode().equals(item.getCode())) {
                    categoryItem.setSelect(true);
                }
            }
            platformCodes.add(item.getCode());

            mTvFilterPlatform.setText(item.getName());

        }
        else {
           allPlatforms = true;

            mTvFilterPlatform.setText("");
            for (CategoryItem categoryItem : categoryItems) {
                categoryItem.setSelect(false);
            }
        }

        reloadOnLoad = true;
        nextBeginDate = null;
        loadRecords();

    }

    /**
     * Id -1 restores the placeholder text with black text and grey icon. Any other id shows the
     * option name highlighted. Both paths then reload from the first page with the new
     * withdrawType.
     */
    private void onTypeSelected(FilterItem item) {

        withdrawType = item.getId();
        if (withdrawType == -1) {
            mTvTxType.setText("提现类型");
            mTvTxType.setTextColor(getResources().getColor(R.color.textColorBlack));
            mIvTxType.setImageResource(R.drawable.icon_sjhui);
        } else {
            mTvTxType.setText(item.getName());
            mTvTxType.setTextColor(getResources().getColor(R.color.colorPrimary));
            mIvTxType.setImageResource(R.drawable.icon_sjhong);
        }
        reloadOnLoad = true;
        nextBeginDate = null;
        loadRecords();
    }

    /**
     * Same pattern as onTypeSelected, applied to statusValue and the status label.
     */
    private void onStatusSelected(FilterItem item) {

        statusValue = item.getId();
        if (statusValue == -1) {
            mTvTxStatus.setText("提现状态");
            mIvTxStatus.setImageResource(R.drawable.icon_sjhui);
            mTvTxStatus.setTextColor(getResources().getColor(R.color.textColorBlack));
        }
        else {
            mTvTxStatus.setText(item.getName());
            mIvTxStatus.setImageResource(R.drawable.icon_sjhong);
            mTvTxStatus.setTextColor(getResources().getColor(R.color.colorPrimary));
        }
        reloadOnLoad = true;
        nextBeginDate = null;
        loadRecords();
    }

    /**
     * Collects the ids of the checked record rows. With none checked it only shows a toast.
     * Otherwise the ids wait in the confirm callback, and cancelling does nothing.
     */
    private void restoreSelected() {

        ArrayList<Long> ids = new ArrayList<>();
        for (MultiItemEntity item : listItems) {
            if (item.getItemType() == 3) {
                ListContent listContent = (ListContent) item;
                if (listContent.getItem().getIsSelect()) {
                    ids.add(listContent.getItem().getId());
                }
            }
        }

        if (ids.isEmpty()) {
            showToast("请选择记录后在进行操作");
            return;
        }


        new ConfirmDialog2.Builder(getAttachActivity())
                .setTitle("恢复提示")
                .setMessage("恢复后可以在列表正常查看")
                .setListener(new ConfirmDialog2.ConfirmListener() {
                    @Override
                    public void onConfirm(BaseDialog dialog) {
                        restoreRecords(ids);
                    }

                    @Override
                    public void onCancel(BaseDialog dialog) {

                    }
                })
                .show();

    }

    //废纸篓 按筛选条件刷新列表
    private void loadRecords() {

        // Builds the query from the shared filter fields. Optional filters are added only when
        // set, so -1 or an empty list means "no filter". Example: withdrawType 2 with statusValue
        // -1 sends withdrawType 2 and no status. The cursor is null right after a filter change,
        // or the server's value during load-more.
        showLoading();

        RecordParams recordParams = new RecordParams();

        if (!TextUtils.isEmpty(dateType)) {
            recordParams.setDateType(dateType);
        }

        if (dateType.equals("custom")) {
            recordParams.setEventDateBegin(eventDateBegin);
            recordParams.setEventDateEnd(eventDateEnd);
        }
        if ((platformCodes.size() != 0) && !allPlatforms) {
            recordParams.setPlatformCodes(platformCodes);

        }

        if (platformAccountIds.size() != 0) {
            recordParams.setPlatformAccountIdList(platformAccountIds);
        }

        if (withdrawType != -1) {
            recordParams.setWithdrawType(withdrawType);
        }
        if (statusValue != -1) {
            recordParams.setStatus(statusValue);
        }

        ArrayList<Integer> cashbookIds = new ArrayList<>();
        cashbookIds.add(cashbookId);
        recordParams.setCashbookIds(cashbookIds);

        recordParams.setSize(100);
        recordParams.setIsSummary(1);
        recordParams.setBeginDate(nextBeginDate);
        requestRecords(recordParams);

    }

    /**
     * On success the data goes to showRecords, which also decides between hiding the loading view
     * and showing the empty state. On failure the load-more animation is stopped and the loading
     * view hidden, leaving the list as it was.
     */
    private void requestRecords(RecordParams params) {

        RecycleBinService.getRecycleRecordsAll(params)
                .as(RxLifecycleUtils.bindUntilDestroy(this))
                .subscribe(new SingleApiObserver() {

                    @Override
                    public void onSuccess(Object o) {
                        onRecordsLoaded((RecordListData) o);
                    }

                    public void onRecordsLoaded(RecordListData recordListData) {

                        showRecords(recordListData);
                    }

                    @Override
                    public void onFailure(String errorMessage) {

                        smartRefreshLayout.finishLoadMore();
                        hideLoading();
                    }
                });
    }

    /**
     * Fetches the categories used by this account book type for "withdraw" and keeps the
     * withdrawal platforms. Contents are replaced in place, so categoryItems stays the same list
     * object that later goes to the platform popup. On failure the previous list, possibly empty,
     * is kept.
     */
    private void loadCategories() {
        CategoryApi.getCategoryUsed(
                CashBookTypeEnum.TYPE_ACCOUNT_BOOK_BRUSH.getCode(),
                CashBookTypeEnum.TYPE_ACCOUNT_BOOK_BRUSH.getId(), null, "withdraw")
                .as(RxLifecycleUtils.bindUntilDestroy(this))
                .subscribe(new SingleApiObserver() {
                    @Override
                    public void onSuccess(Object o) {
                        onCategoriesLoaded((CategoryUsedItem)o);
                    }

                    public void onCategoriesLoaded(CategoryUsedItem data) {

                        categoryItems.clear();
                        categoryItems.addAll(data.getWithdraw());

                    }

                    @Override
                    public void onFailure(String errorMessage) {

                    }
                });

    }

    /**
     * The cursor and end flag are stored before anything else so the next load-more uses this
     * response. With reloadOnLoad the list is cleared; otherwise the page is appended. The
     * footer's no-more-data state follows isEnd.
     */
    private void showRecords(RecordListData recordListData) {
        nextBeginDate = recordListData.getNextBeginDate();
        isEnd = recordListData.getIsEnd();


        if (reloadOnLoad) {
            listItems.clear();
        }
        smartRefreshLayout.finishLoadMore();
        if (recordListData.getIsEnd() == 0) {
            smartRefreshLayout.setNoMoreData(false);

        } else {
            smartRefreshLayout.setNoMoreData(true);
        }


        if (recordListData.getDayVos() != null) {


            // One header per day, followed by that day's records in server order. The header's
            // first value totals status 1 (not received) and its second totals status 2
            // (received); other statuses count in neither. Example: amounts 10 (status 1), 5
            // (status 2) and 3 (status 1) give first 10+3 and second 5.
            for (RecordListData.DayVosBean dayVos : recordListData.getDayVos()) {

                //提现金额  到账and 未到账
                String txIncome = "0";
                String txPay = "0";

                for (MainNormalSectionItem item : dayVos.getWithdraws()) {

                    if (item.getStatus() == 1) {
                        txPay = DecimalUtils.add4(txPay, item.getAmount());
                    }
                    if (item.getStatus() == 2) {
                        txIncome = DecimalUtils.add4(txIncome, item.getAmount());
                    }

                }
                ListHeader header = new ListHeader();
                header.setDate(dayVos.getDate());
                header.setFirstValue(txPay);
                header.setSecondValue(txIncome);
                listItems.add(header);



                for (MainNormalSectionItem item : dayVos.getWithdraws()) {

                    ListContent textContent = new ListContent(3, item);

                    listItems.add(textContent);

                }
            }
        }
        listAdapter.refresh();
        // The empty check runs on the whole list, so an empty page appended during load-more still
        // hides the loading view.
        if (listItems.isEmpty()) {
            showStatusRes(R.string.hint_layout_no_data_by_date);
        }
        else {
            hideLoading();
        }
    }

    //废纸篓  恢复选中记录
    private void restoreRecords(ArrayList<Long> ids) {
        showLoading();

        RecycleBinRestoreParams params = new RecycleBinRestoreParams();
        params.setIds(ids);
        params.setEventDateBegin(eventDateBegin);
        params.setEventDateEnd(eventDateEnd);

        RecycleBinService.restoreItemsAll(params)
                .as(RxLifecycleUtils.bindUntilDestroy(this))
                .subscribe(new SingleApiObserver() {
                    @Override
                    public void onSuccess(Object o) {
                        onRestored((List<MainNormalSectionItem>)o);
                    }

                    public void onRestored(List<MainNormalSectionItem> data) {
                        showToast("恢复成功");

                        for (MainNormalSectionItem item : data) {
                            item.setUserId(UserPrefs.getInstance().getUser().getId());
                            item.setRecordType(3);
                            item.setIsSync(1);
                            CashbookDatabase.restoreRecord(item);
                        }

                        org.greenrobot.eventbus.EventBus.getDefault().post(new RecordRestoredEvent());
                        reloadOnLoad = true;
                        nextBeginDate = null;
                        loadRecords();

                    }

                    @Override
                    public void onFailure(String errorMessage) {

                        hideLoading();
                        if ((String.valueOf(3200006).equals(errorMessage))) {
                            LoginHelper.startLogin(getAttachActivity());
                        }
                        else {
                            showToast(errorMessage);
                        }
                    }
                });
    }

    /**
     * The popup is built on first use and nulled on dismiss, so each opening after a dismissal
     * creates a fresh one. setData hands over the current platform list and listener every time,
     * and the popup is anchored to mViewTop.
     */
    private void showCategoryFilter(ArrayList<CategoryItem> categoryItems, NormalCategoryFilterPopWindow.CategorySelectListener listener) {

        if (categoryPopWindow == null) {
            categoryPopWindow = new NormalCategoryFilterPopWindow(getAttachActivity(), getAttachActivity(), categoryItems);
            categoryPopWindow.setAlignBackground(true).setAlignBackgroundGravity(Gravity.TOP).setOutSideDismiss(true).setBackPressEnable(false)
                    .setPopupGravity(Gravity.BOTTOM)
                    .setOnDismissListener(new BasePopupWindow.OnDismissListener() {
                        @Override
                        public void onDismiss() {
                            categoryPopWindow = null;
                        }
                    });
        }
        categoryPopWindow.setData(categoryItems, listener);
        categoryPopWindow.showPopupWindow(mViewTop);
    }

    /**
     * setFilter replaces the selected id, option list and listener on every call, which lets the
     * single popup show either the type or the status options. Both open anchored to mLlTxStatus.
     */
    private void showTypeFilter(int itemId, ArrayList<FilterItem> filterItems, BrushFilterPopWindow.OnFilterSelectListener listener) {
        if (typePopWindow == null) {
            typePopWindow = new BrushFilterPopWindow(getAttachActivity(), getAttachActivity(), filterItems);
            typePopWindow.setAlignBackground(true).setAlignBackgroundGravity(Gravity.TOP).setPopupGravity(Gravity.BOTTOM)
                    .setOnDismissListener(new BasePopupWindow.OnDismissListener() {
                        @Override
                        public void onDismiss() {
                            typePopWindow = null;
                        }
                    });
        }
        typePopWindow.setFilter(itemId, filterItems, listener);
        typePopWindow.showPopupWindow(mLlTxStatus);
    }

    /**
     * begin, end and listener reach the popup only when it is created; an instance that is still
     * alive keeps what it was built with.
     */
    private void showDateFilter(long begin, long end, DateFilterPopWindow.OnDateRangeListener listener) {

        if (datePopWindow  == null) {
            datePopWindow = new DateFilterPopWindow(getAttachActivity(), getAttachActivity(), begin, end, listener);
            datePopWindow.setAlignBackground(true).setAlignBackgroundGravity(Gravity.TOP).setOutSideDismiss(true).setBackPressEnable(false)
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
     * Binds each string to the row text and hides the row's check icon.
     */
    static class SimpleCheckAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

        public SimpleCheckAdapter(@Nullable List<String> data) {
            super(R.layout.item_simple_check_list, data);
        }

        @Override
        protected void convert(@NonNull BaseViewHolder holder, String item) {
            holder.setText(R.id.tv_item_simple_check_list, item);
            holder.setVisible(R.id.iv_item_simple_check_list, false);


        }
    }

}
