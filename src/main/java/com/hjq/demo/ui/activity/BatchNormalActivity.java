/*
 * Lets the user pick cash records from one normal cashbook and delete them in bulk, filtered by
 * record type, category and date. initView reads the cashbook id from the intent and wires the
 * list, load-more paging and the select-all box; initData then requests the current month's
 * records and the used categories. Every filter change resets paging (needReload true,
 * nextBeginDate null) and calls reloadList, which builds its request from the shared filter
 * fields; load-more keeps the cursor so pages append. Deletion collects the selected rows, asks
 * for confirmation, calls the batch delete service and updates the local database. It then
 * refetches only the affected days, merges them into dayVos and rebuilds listItems from the
 * result.
 */
package com.hjq.demo.ui.activity;

import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.NetworkUtils;
import com.blankj.utilcode.util.TimeUtils;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.hjq.bar.TitleBar;
import com.hjq.base.BaseDialog;
import com.hjq.demo.R;
import com.hjq.demo.common.MyActivity;
import com.hjq.demo.entity.CategoryItem;
import com.hjq.demo.entity.CategoryUsedItem;
import com.hjq.demo.entity.FilterItem;
import com.hjq.demo.entity.ListContent;
import com.hjq.demo.entity.ListHeader;
import com.hjq.demo.entity.MainNormalSectionItem;
import com.hjq.demo.entity.RecordListData;
import com.hjq.demo.enums.CashBookTypeEnum;
import com.hjq.demo.helper.LoginHelper;
import com.hjq.demo.helper.DateHelper;
import com.hjq.demo.helper.CashbookDatabase;
import com.hjq.demo.model.api.CategoryApi;
import com.hjq.demo.model.api.CashBookRecordService;
import com.hjq.demo.model.callback.SingleApiObserver;
import com.hjq.demo.model.lifecycle.RxLifecycleUtils;
import com.hjq.demo.model.params.BatchDeleteParams;
import com.hjq.demo.model.params.RecordParams;
import com.hjq.demo.other.UserPrefs;
import com.hjq.demo.other.event.RecordChangedEvent;
import com.hjq.demo.ui.adapter.ListBatchAdapter;
import com.hjq.demo.ui.dialog.ConfirmDialog2;
import com.hjq.demo.widget.XLinearLayoutManager;
import com.hjq.demo.widget.popwindow.BrushFilterPopWindow;
import com.hjq.demo.widget.popwindow.DateFilterPopWindow;
import com.hjq.demo.widget.popwindow.NormalCategoryFilterPopWindow;
import com.hjq.umeng.UmengAnalytics;
import com.oushangfeng.pinnedsectionitemdecoration.PinnedHeaderItemDecoration;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Iterator;

import razerdp.basepopup.BasePopupWindow;

public final class BatchNormalActivity extends MyActivity {
    @BindView(R.id.title_bar)
    TitleBar mTitleBar;
    @BindView(R.id.ll_type)
    LinearLayout mLlType;
    @BindView(R.id.tv_type)
    TextView mTvType;
    @BindView(R.id.iv_type)
    ImageView mIvType;
    @BindView(R.id.ll_category)
    LinearLayout mLlCategory;
    @BindView(R.id.tv_category)
    TextView mTvCategory;
    @BindView(R.id.iv_category)
    ImageView mIvCategory;
    @BindView(R.id.ll_date)
    LinearLayout mLlDate;
    @BindView(R.id.tv_date)
    TextView mTvDate;
    @BindView(R.id.iv_date)
    ImageView mIvDate;
    @BindView(R.id.srl_batch_normal)
    SmartRefreshLayout smartRefreshLayout;
    @BindView(R.id.rv_batch_normal)
    RecyclerView mRv;
    @BindView(R.id.cb_batch_normal_check_all)
    CheckBox mCbAll;

    /**
     * -1 means no type filter and matches the id of the "all" FilterItem; it is passed to the type
     * popup so the current choice is marked.
     */
    private int selectedTypeId = -1;
    /**
     * The isEnd value of the last loaded page; load-more only requests another page while this is
     * 0, and the post-delete merge also reads it.
     */
    private int endFlag;
    /**
     * When true, buildRecordParams leaves categoryCodes out of the request even if the list is not
     * empty.
     */
    private boolean allCategories;
    /**
     * Holds at most one type code, set by onTypeSelected; empty means the request carries no type
     * filter.
     */
    private ArrayList<String> categoryTypes = new ArrayList<>();
    private ArrayList<FilterItem> typeItems = new ArrayList<>();
    /**
     * Holds at most one category code, set by onCategorySelected.
     */
    private ArrayList<String> categoryCodes = new ArrayList<>();
    /**
     * Pay categories followed by income categories from loadCategoryUsed; their select flags are
     * changed to mark the current choice in the category popup.
     */
    private ArrayList<CategoryItem> categoryItems = new ArrayList<>();

    private ListBatchAdapter adapter;

    private int year = Calendar.getInstance().get(Calendar.YEAR);
    /**
     * Calendar.MONTH counts from 0, so 1 is added to get the 1 to 12 month that
     * DateHelper.getMonthStart and getMonthEnd receive.
     */
    private int month = Calendar.getInstance().get(Calendar.MONTH) + 1;
    /**
     * The start and end of the date range: initData sets them to the current month's bounds and
     * the date popup overwrites them. They are sent with custom-date requests and with every batch
     * delete.
     */
    private long startDate;
    private long endDate;
    /**
     * Never reassigned in this class, so buildRecordParams always takes the custom branch and
     * sends startDate and endDate.
     */
    private String dateType = "custom";
    private int cashbookId;
    /**
     * True makes the next successful load replace listItems instead of appending to it; load-more
     * sets it to false and every filter change sets it to true.
     */
    private boolean needReload = true;
    /**
     * Paging cursor returned by the server and sent back as beginDate; null means start from the
     * first page, and reloadList then also clears dayVos.
     */
    private String nextBeginDate;
    /**
     * Flat adapter rows: one ListHeader per day followed by one type 4 ListContent per record. The
     * adapter receives this same list, so clearing or filling it and calling refresh changes what
     * is shown.
     */
    private ArrayList<MultiItemEntity> listItems = new ArrayList<>();
    /**
     * Day groups loaded so far, across all pages; kept so that after a delete only the affected
     * days are refetched and merged back in.
     */
    private ArrayList<RecordListData.DayVosBean> dayVos = new ArrayList<>();
    /**
     * Each popup is created on first open and set back to null when dismissed, so the next open
     * builds a new one.
     */
    private NormalCategoryFilterPopWindow categoryFilterPopWindow;
    private BrushFilterPopWindow typeFilterPopWindow;
    private DateFilterPopWindow dateFilterPopWindow;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_batch_normal;
    }

    @Override
    protected void initView() {
        UmengAnalytics.onEvent(this,"80000");
        /**判断网络是否链接，没链接显示网络异常插图*/
        if (!NetworkUtils.isConnected()) {
            // Returns before the title, cashbook id, adapter and listeners are set.
            showNetworkError();
            return;
        }

        /**获取标题栏名称*/
        mTitleBar.setTitle(getIntent().getStringExtra("title"));
        /**获取id*/
        cashbookId = getIntent().getIntExtra("id", 0);
        /**初始化类型筛选数据*/
        initFilterItems();

        mRv.setLayoutManager(new XLinearLayoutManager(this,LinearLayoutManager.VERTICAL,false));
        /*添加分组头部吸顶效果*/
        mRv.addItemDecoration(new PinnedHeaderItemDecoration.Builder(0).create());

        // The adapter works directly on listItems, which is why showRecords and showDays only
        // change that list and then call refresh.
        adapter = new ListBatchAdapter(this,listItems,2);
        mRv.setAdapter(adapter);
        // Pull-down refresh is turned off; new data arrives only through load-more paging and
        // filter reloads.
        smartRefreshLayout.setEnableRefresh(false);
        smartRefreshLayout.setOnLoadMoreListener(new com.scwang.smartrefresh.layout.listener.OnLoadMoreListener() {
            /*未到末页时加载下一页*/
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // While more pages remain, needReload false makes showRecords append the next
                // page, and reloadList keeps dayVos because nextBeginDate is not null.
                if(endFlag == 0){
                    smartRefreshLayout.setEnableScrollContentWhenLoaded(true);
                    needReload = false;
                    reloadList();
                }
            }
        });
        smartRefreshLayout.setEnableOverScrollBounce(false);

        // Sets every record row to the box's state; header rows are skipped because only type 4
        // rows are ListContent.
        mCbAll.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
                for(MultiItemEntity multiItemEntity : listItems){
                    if(multiItemEntity.getItemType() == 4){
                        ((ListContent)multiItemEntity).getItem().setIsSelect(isChecked);
                    }
                }
                adapter.refresh();
            }
        });
    }

    @Override
    protected void initData() {
        // First load with no filters yet: the current month's range, 100 records per page, summary
        // flag 1 and a null beginDate to start from the first page.
        RecordParams recordParams = new RecordParams();
        ArrayList<Integer> cashbookIds = new ArrayList<>();
        cashbookIds.add(cashbookId);
        recordParams.setCashbookIds(cashbookIds);
        startDate = DateHelper.getMonthStart(year,month);
        endDate = DateHelper.getMonthEnd(year,month);
        recordParams.setDateType(dateType);
        recordParams.setEventDateBegin(startDate);
        recordParams.setEventDateEnd(endDate);
        recordParams.setSize(100);
        recordParams.setIsSummary(1);
        recordParams.setBeginDate(null);
        loadRecords(recordParams);
        // Runs alongside the record request so that categoryItems is filled before the user opens
        // the category popup.
        loadCategoryUsed();
    }

    /**
     * Builds the three type options in the order all, pay, income. The id -1 of "all" matches the
     * default selectedTypeId, and the codes of the other two become categoryTypes entries.
     */
    private void initFilterItems() {
        FilterItem all = new FilterItem();
        all.setId(-1);
        all.setCode("all");
        all.setName("全部");
        FilterItem pay = new FilterItem();
        pay.setId(1);
        pay.setCode("pay");
        pay.setName("支出");
        FilterItem inCome = new FilterItem();
        inCome.setId(0);
        inCome.setCode("income");
        inCome.setName("收入");
        typeItems.add(all);
        typeItems.add(pay);
        typeItems.add(inCome);
    }

    private void loadRecords(RecordParams recordParams) {
        // The response goes to showRecords; the subscription is bound to the activity through
        // RxLifecycleUtils.bindUntilDestroy.
        CashBookRecordService.getRecords(recordParams)
                .as(RxLifecycleUtils.bindUntilDestroy(this))
                .subscribe(new SingleApiObserver<RecordListData>() {
                    @Override
                    public void onSuccess(RecordListData t) {
                        handleRecords(t);
                    }

                    @Override
                    public void onFailure(String code) {
                        // On failure the load-more footer and the loading view are still closed so
                        // the screen is not stuck; listItems and dayVos stay as they were.
                        smartRefreshLayout.finishLoadMore();
                        showComplete();
                    }

                    private void handleRecords(RecordListData recordListData) {
                        showRecords(recordListData);
                    }
                });
    }

    private void loadCategoryUsed() {
        // Asks for the categories used in the normal cashbook type; the two trailing nulls leave
        // the other arguments unset.
        CategoryApi.getCategoryUsed(CashBookTypeEnum.TYPE_ACCOUNT_BOOK_NORMAL.getCode(),
                        CashBookTypeEnum.TYPE_ACCOUNT_BOOK_NORMAL.getId(), null, null)
                .as(RxLifecycleUtils.bindUntilDestroy(this))
                .subscribe(new SingleApiObserver<CategoryUsedItem>() {
                    @Override
                    public void onSuccess(CategoryUsedItem t) {
                        handleCategoryUsed(t);
                    }

                    private void handleCategoryUsed(CategoryUsedItem categoryUsedItem) {
                        // Replaces the list wholesale, pay categories first and income second. On
                        // failure nothing happens and the previous list, empty at start, remains.
                        categoryItems.clear();
                        categoryItems.addAll(categoryUsedItem.getPay());
                        categoryItems.addAll(categoryUsedItem.getIncome());
                    }

                    @Override
                    public void onFailure(String code) {
                    }
                });
    }

    private void showRecords(RecordListData data) {
        // Appends even on a fresh load; that is correct only because reloadList has already
        // cleared dayVos whenever the cursor was null.
        dayVos.addAll(data.getDayVos());
        nextBeginDate = data.getNextBeginDate();
        endFlag = data.getIsEnd();
        // A fresh load (filter change or first load) clears the rows before fillListItems; a page
        // load appends to them.
        if(needReload){
            listItems.clear();
        }
        smartRefreshLayout.finishLoadMore();
        // An isEnd of 0 leaves the footer able to load more, and any other value marks that no
        // more data is available.
        if(data.getIsEnd() == 0){
            smartRefreshLayout.setNoMoreData(false);
        }else{
            smartRefreshLayout.setNoMoreData(true);
        }
        fillListItems(data);
        adapter.refresh();
        // The empty state is judged on all rows, so a page that adds nothing to a non-empty list
        // still shows the list.
        if(listItems.isEmpty()) {
            showEmpty(R.string.hint_layout_no_data_by_date);
        }else{
            showComplete();
        }
    }

    /**
     * Each day adds one header (date, pay as the first value, income as the second) and then one
     * type 4 row per record; a day with 3 records adds 4 rows. Null data or a null day list adds
     * nothing, and a day with a null record list adds only its header.
     */
    private void fillListItems(RecordListData data) {
        if(data != null && data.getDayVos() != null){
            for(RecordListData.DayVosBean dayVosBean : data.getDayVos()){
                ListHeader listHeader = new ListHeader();
                listHeader.setDate(dayVosBean.getDate());
                listHeader.setFirstValue(dayVosBean.getPay());
                listHeader.setSecondValue(dayVosBean.getIncome());
                listItems.add(listHeader);
                if(dayVosBean.getCashRecordListVos() != null) {
                    for (MainNormalSectionItem item : dayVosBean.getCashRecordListVos()) {
                        listItems.add(new ListContent(4,item));
                    }
                }
            }
        }
    }

    /**
     * 根据筛选条件重新请求数据
     */
    protected void reloadList() {
        // The loading view stays until showRecords or onFailure calls showComplete or showEmpty.
        showLoading();
        // A null cursor means a restart from page one, so cached day groups are discarded; during
        // paging they are kept and the new page is appended.
        if(nextBeginDate == null){
            dayVos.clear();
        }
        loadRecords(buildRecordParams());
    }

    /**
     * Sends the type codes only when a type is chosen and the category codes only when one is
     * chosen and "all" is not set. It always adds the cashbook id, a page size of 100, summary
     * flag 1 and the current cursor as beginDate; removeDeletedDays reuses it, cursor included.
     */
    private RecordParams buildRecordParams() {
        RecordParams recordParams = new RecordParams();
        if(categoryTypes.size() != 0) {
            recordParams.setCategoryTypes(categoryTypes);
        }
        if(!TextUtils.isEmpty(dateType)){
            recordParams.setDateType(dateType);
        }
        if(dateType.equals("custom")){
            recordParams.setEventDateBegin(startDate);
            recordParams.setEventDateEnd(endDate);
        }
        if(categoryCodes.size() != 0 && !allCategories){
            recordParams.setCategoryCodes(categoryCodes);
        }
        ArrayList<Integer> cashbookIds = new ArrayList<>();
        cashbookIds.add(cashbookId);
        recordParams.setCashbookIds(cashbookIds);
        recordParams.setSize(100);
        recordParams.setIsSummary(1);
        recordParams.setBeginDate(nextBeginDate);
        return recordParams;
    }

    @OnClick({R.id.ll_type, R.id.ll_category, R.id.ll_date, R.id.tv_batch_normal_delete,
            R.id.tv_batch_normal_modify_status})
    public void OnClick(View view) {
        switch (view.getId()){
            case R.id.ll_type:
                showTypeFilter(selectedTypeId, typeItems, item -> onTypeSelected(item));
                break;
            case R.id.ll_category:
                showCategoryFilter(categoryItems, item -> onCategorySelected(item));
                break;
            case R.id.ll_date:
                // The lambda's parameters hide the fields of the same name, so this. is needed to
                // store the new range. The date label is marked active, then paging is reset
                // before the reload.
                showDateFilter(startDate, endDate, (startDate, endDate) -> {
                    mTvDate.setText("筛选中");
                    mTvDate.setTextColor(getResources().getColor(R.color.colorPrimary));
                    mIvDate.setImageResource(R.drawable.icon_sjhong);
                    this.startDate = startDate;
                    this.endDate = endDate;
                    needReload = true;
                    nextBeginDate = null;
                    reloadList();
                });
                break;
            case R.id.tv_batch_normal_delete:
                deleteSelected();
                break;
            case R.id.tv_batch_normal_modify_status:
                break;
            default:
                break;
        }
    }

    /**
     * Id -1 clears the type filter and restores the default label and icon; any other item sends
     * its code and shows its name. Paging is then reset and the list reloaded.
     */
    private void onTypeSelected(FilterItem filterItem){
        categoryTypes.clear();
        selectedTypeId = filterItem.getId();
        if(selectedTypeId == -1){
            mTvType.setText("明细类型");
            mTvType.setTextColor(getResources().getColor(R.color.textColorBlack));
            mIvType.setImageResource(R.drawable.icon_sjhui);
        }else{
            categoryTypes.add(filterItem.getCode());
            mTvType.setText(filterItem.getName());
            mTvType.setTextColor(getResources().getColor(R.color.colorPrimary));
            mIvType.setImageResource(R.drawable.icon_sjhong);
        }
        needReload = true;
        nextBeginDate = null;
        reloadList();
    }

    /**
     * Code "-1" clears the category filter and every select flag. Any other code becomes the only
     * entry in categoryCodes and the only selected item, so the popup shows it on the next open.
     * Paging is then reset.
     */
    private void onCategorySelected(CategoryItem categoryItem) {
        categoryCodes.clear();
        if(!categoryItem.getCode().equals("-1")){
            allCategories = false;
            for(CategoryItem item : categoryItems) {
                item.setSelect(false);
                if (item.getCode().equals(categoryItem.getCode())) {
                    item.setSelect(true);
                }
            }
            categoryCodes.add(categoryItem.getCode());
            mTvCategory.setText(categoryItem.getName());
            mTvCategory.setTextColor(getResources().getColor(R.color.colorPrimary));
            mIvCategory.setImageResource(R.drawable.icon_sjhong);
        }else{
            allCategories = true;
            mTvCategory.setText("类别信息");
            mTvCategory.setTextColor(getResources().getColor(R.color.textColorBlack));
            mIvCategory.setImageResource(R.drawable.icon_sjhui);
            for(CategoryItem item : categoryItems) {
                item.setSelect(false);
            }
        }
        needReload = true;
        nextBeginDate = null;
        reloadList();
    }

    /**
     * Walks every record row, collects the selected ones and builds a comma-terminated id string;
     * ids 7 and 9 give "7,9,". With nothing selected it shows a toast and no dialog; Cancel in the
     * dialog does nothing.
     */
    private void deleteSelected() {
        ArrayList<MainNormalSectionItem> selectItems = new ArrayList<>();
        StringBuilder ids = new StringBuilder();
        for(MultiItemEntity multiItemEntity : listItems){
            if(multiItemEntity.getItemType() == 4){
                ListContent listContent = (ListContent) multiItemEntity;
                if(listContent.getItem().getIsSelect()){
                    ids.append(listContent.getItem().getId());
                    ids.append(",");
                    selectItems.add(listContent.getItem());
                }
            }
        }

        if(selectItems.isEmpty()){
            toast("请选择记录后在进行操作");
        }else {
            new ConfirmDialog2.Builder(this)
                    .setTitle("删除提示")
                    .setMessage("可在回收站恢复最近30天内批量删除记录")
                    .setConfirmListener(new ConfirmDialog2.ConfirmListener() {
                        @Override
                        public void onConfirm(BaseDialog dialog) {
                            deleteRecords(ids.toString(), selectItems);
                        }

                        @Override
                        public void onCancel(BaseDialog dialog) {
                        }
                    }).show();
        }
    }

    private void deleteRecords(String ids, ArrayList<MainNormalSectionItem> selectItems) {
        showLoading();
        BatchDeleteParams batchDeleteParams = new BatchDeleteParams();
        // Drops the trailing comma, turning "7,9," into "7,9"; the caller only gets here with at
        // least one selected record, so the string is never empty.
        batchDeleteParams.setIds(ids.substring(0,ids.length() - 1));
        batchDeleteParams.setEventDateBegin(startDate);
        batchDeleteParams.setEventDateEnd(endDate);
        CashBookRecordService.batchDeleteRecords(batchDeleteParams)
                .as(RxLifecycleUtils.bindUntilDestroy(this))
                .subscribe(new SingleApiObserver<String>() {
                    @Override
                    public void onSuccess(String t) {
                        handleDeleteSuccess(t);
                    }


                    @Override
                    public void onFailure(String code) {
                        showComplete();
                        // This one failure code sends the user to the login screen; any other code
                        // is shown as a toast.
                        if(String.valueOf(3200006).equals(code)){
                            LoginHelper.jumpToLogin(BatchNormalActivity.this);
                        }else{
                            toast(code);
                        }
                    }

                    // Each deleted record gets the current user's id before it goes to
                    // CashbookDatabase.deleteOrHideRecord. The shown days are then refreshed, and
                    // a RecordChangedEvent is posted on the default EventBus for other
                    // subscribers.
                    private void handleDeleteSuccess(String t) {
                        toast("删除成功");
                        for (MainNormalSectionItem item : selectItems) {
                            item.setUserId(UserPrefs.getInstance().getUser().getId());
                            CashbookDatabase.deleteOrHideRecord(item, 2);
                        }
                        removeDeletedDays(selectItems);
                        EventBus.getDefault().post(new RecordChangedEvent());
                    }
                });
    }

    /**
     * First removes every cached day that holds any deleted record, comparing the header date (the
     * part before the space, parsed as yyyy-MM-dd) with the record's event date by day. Then it
     * refetches just those days with the current filters and merges them back.
     */
    private void removeDeletedDays(ArrayList<MainNormalSectionItem> selectItems) {
        Iterator it = dayVos.iterator();
        while (it.hasNext()){
            RecordListData.DayVosBean dayVosBean = (RecordListData.DayVosBean) it.next();
            for(MainNormalSectionItem item : selectItems) {
                if (DateHelper.isSameDay(TimeUtils.string2Date(dayVosBean.getDate().split(" ")[0],
                        "yyyy-MM-dd"), TimeUtils.millis2Date(item.getEventDate()))) {
                    it.remove();
                    // One match is enough to drop the day, and the break also keeps the iterator
                    // from removing the same element twice, which would throw
                    // IllegalStateException.
                    break;
                }
            }
        }

        RecordParams recordParams = buildRecordParams();
        ArrayList<String> dates = new ArrayList<>();
        for(MainNormalSectionItem item : selectItems){
            // Each deleted record adds its day as yyyyMMdd, so the refetch covers only days that
            // changed; two records on the same day add that day twice.
            dates.add(TimeUtils.millis2String(item.getEventDate(), "yyyyMMdd"));
        }
        recordParams.setEventDates(dates);
        CashBookRecordService.getRecordsByTypeCode(2, recordParams)
                .as(RxLifecycleUtils.bindUntilDestroy(this))
                .subscribe(new SingleApiObserver<RecordListData>() {
                    @Override
                    public void onSuccess(RecordListData t) {
                        handleDaysLoaded(t);
                    }

                    @Override
                    public void onFailure(String code) {
                        toast(code);
                        // On failure the cache is shown without the removed days instead of being
                        // left unchanged.
                        showDays(new RecordListData());
                    }

                    private void handleDaysLoaded(RecordListData data) {
                        // When every cached day was removed, the returned days that still have
                        // records are added as they are; days left with no records are dropped.
                        if(dayVos.isEmpty()){
                            for(RecordListData.DayVosBean dayVosBean : data.getDayVos()){
                                if(!dayVosBean.getCashRecordListVos().isEmpty()){
                                    dayVos.add(dayVosBean);
                                }
                            }
                        }else{
                            // With no cursor held, the list is rebuilt by a full reload from page
                            // one, and this response is discarded.
                            if(TextUtils.isEmpty(nextBeginDate)){
                                needReload = true;
                                nextBeginDate = null;
                                reloadList();
                                return;
                            }
                            for(RecordListData.DayVosBean dayVosBean : data.getDayVos()){
                                if(!dayVosBean.getCashRecordListVos().isEmpty()) {
                                    long currentDate = TimeUtils.string2Millis(dayVosBean.getDate().split(" ")[0], "yyyy-MM-dd");
                                    // While more pages remain (endFlag is not 1), a day older than
                                    // the cursor date is skipped, because it belongs to a page
                                    // that has not been loaded yet.
                                    if (currentDate < TimeUtils.string2Millis(nextBeginDate,"yyyyMMdd") &&
                                            endFlag != 1) {
                                        continue;
                                    }
                                    // Scans from the oldest cached day toward the newest and
                                    // inserts the day after the first one that is later than it,
                                    // keeping dayVos newest first. With cached D3, D2, D1 and a
                                    // day between D2 and D1, i=2 fails, i=1 matches and the day
                                    // lands at index 2. A day newer than all of them reaches i=0
                                    // and goes to the front.
                                    for (int i = dayVos.size() - 1; i >= 0; i--) {
                                        if (currentDate < TimeUtils.string2Millis(dayVos.get
                                                (i).getDate().split(" ")[0], "yyyy-MM-dd")) {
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
                        showDays(data);
                    }

                    // Puts the merged cache in place of the response's day list and rebuilds every
                    // row from it.
                    private void showDays(RecordListData data) {
                        data.setDayVos(dayVos);
                        listItems.clear();
                        fillListItems(data);
                        adapter.refresh();
                        if(listItems.isEmpty()) {
                            showEmpty(R.string.hint_layout_no_data_by_list);
                        }else{
                            showComplete();
                        }
                    }
                });
    }

    /**
     * 显示类型筛选框
     */
    private void showTypeFilter(int id, ArrayList<FilterItem> typeItems, BrushFilterPopWindow.OnFilterSelectListener listener) {
        // Built once and reused while it is open; setFilter runs on every open so the current
        // selection and listener are always passed, and dismissal clears the field.
        if (typeFilterPopWindow == null) {
            typeFilterPopWindow = new BrushFilterPopWindow(this, this, typeItems);
            typeFilterPopWindow.setAlignBackground(true).setAlignBackgroundGravity(Gravity.TOP).setPopupGravity(Gravity.BOTTOM).setOnDismissListener(new BasePopupWindow.OnDismissListener() {
                @Override
                public void onDismiss() {
                    typeFilterPopWindow = null;
                }
            });
        }
        typeFilterPopWindow.setFilter(id,typeItems,listener);
        typeFilterPopWindow.showPopupWindow(mLlType);
    }

    /**
     * 显示类别筛选框
     */
    private void showCategoryFilter(ArrayList<CategoryItem> items, NormalCategoryFilterPopWindow.CategorySelectListener listener) {
        if(categoryFilterPopWindow == null) {
            categoryFilterPopWindow = new NormalCategoryFilterPopWindow(this, this, items);
            categoryFilterPopWindow.setAlignBackground(true).setAlignBackgroundGravity(Gravity.TOP).setOutSideDismiss(true).setBackPressEnable(false)
                    .setPopupGravity(Gravity.BOTTOM).setOnDismissListener(new BasePopupWindow.OnDismissListener() {
                @Override
                public void onDismiss() {
                    categoryFilterPopWindow = null;
                }
            });
        }
        // The latest items and listener are set on every open, so a reused popup sees category
        // changes.
        categoryFilterPopWindow.setData(items, listener);
        categoryFilterPopWindow.showPopupWindow(mLlCategory);
    }

    /**
     * 显示日期筛选框
     */
    private void showDateFilter(long startDate, long endDate, DateFilterPopWindow.OnDateRangeListener listener) {
        if (dateFilterPopWindow == null) {
            // The range and listener are given only when the popup is built; because dismissal
            // clears the field, each new open starts from the current startDate and endDate.
            dateFilterPopWindow = new DateFilterPopWindow(this, this, startDate, endDate, listener);
            dateFilterPopWindow.setAlignBackground(true).setAlignBackgroundGravity(Gravity.TOP).setOutSideDismiss(true).setBackPressEnable(false).setPopupGravity(Gravity.BOTTOM)
                    .setOnDismissListener(new BasePopupWindow.OnDismissListener() {
                        @Override
                        public void onDismiss() {
                            dateFilterPopWindow = null;
                        }
                    });
        }
        dateFilterPopWindow.showPopupWindow(mLlDate);
    }
}
