/*
 * Shows the recycle-bin records of one cash book (id from the intent extra "id") as a day-grouped
 * list. The user can narrow the list by entry type, category and event-date range, and can restore
 * the checked records. Every query is built into a RecordParams and goes through requestRecords,
 * and showRecords turns the result into header and content rows in listItems, which the adapter
 * draws. Paging state lives in nextBeginDate, endFlag and needRefresh: a filter change or a
 * restore resets nextBeginDate to null and sets needRefresh so the list is replaced, while
 * load-more keeps the cursor and appends. Restored records are written to the local database and
 * announced on the EventBus before the list reloads.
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
import com.hjq.demo.model.api.RecycleBinService;
import com.hjq.demo.model.callback.SingleApiObserver;
import com.hjq.demo.model.lifecycle.RxLifecycleUtils;
import com.hjq.demo.model.params.RecordParams;
import com.hjq.demo.model.params.RecycleBinRestoreParams;
import com.hjq.demo.other.event.RecordChangeEvent;
import com.hjq.demo.other.UserPrefs;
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
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import razerdp.basepopup.BasePopupWindow;

/**
 * 回收站一般模式
 */
public final class RecycleBinNormalActivity extends MyActivity {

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
    @BindView(R.id.srl_recycle_bin_normal)
    SmartRefreshLayout smartRefreshLayout;
    @BindView(R.id.rv_recycle_bin_normal)
    RecyclerView mRv;
    @BindView(R.id.cb_recycle_bin_normal_check_all)
    CheckBox mCbAll;

    /**
     * Created in initView over listItems and stays null when initView returns early offline; code
     * in this class changes listItems and then calls adapter.refresh() to redraw.
     */
    private ListBatchAdapter adapter;
    private BrushFilterPopWindow brushFilterPopWindow;
    private int typeFilterId = -1;  //明细类型过滤，全部（-1），收入（0），支出（1）
    private ArrayList<String> selectedCategoryTypes = new ArrayList<>();  //所选类型
    private ArrayList<FilterItem> typeFilterItems = new ArrayList<>();
    private NormalCategoryFilterPopWindow categoryFilterPopWindow;
    private ArrayList<String> selectedCategoryCodes = new ArrayList<>();   //所选的类别代码
    private ArrayList<CategoryItem> categoryItems = new ArrayList<>();
    private boolean allCategoriesSelected;//选择类别全部，一定要忽略selectedCategoryCodes
    private DateFilterPopWindow dateFilterPopWindow;
    private long eventBeginDate;  //发生日期筛选开始时间
    private long eventEndDate;  //发生日期筛选结束时间
    private int year = Calendar.getInstance().get(Calendar.YEAR);  //当前年
    private int month = Calendar.getInstance().get(Calendar.MONTH) + 1;  //当前月
    /**
     * Only assigned here, so loadRecordPage always takes its "custom" branch and sends
     * eventBeginDate and eventEndDate.
     */
    private String dateType = "custom";
    /**
     * Paging cursor copied from the last response; it is reset to null whenever a query must start
     * over from the first page.
     */
    private String nextBeginDate;
    private int endFlag;  //是否是最后一页
    /**
     * When true, showRecords clears listItems before adding the new page; load-more sets it false
     * so pages are appended, and filter changes and restores set it back to true.
     */
    private boolean needRefresh = true;
    private int cashBookId; //账本ID
    /**
     * Rows for the adapter: one ListHeader per day followed by that day's ListContent rows of item
     * type 4, which check-all and restore look for.
     */
    private ArrayList<MultiItemEntity> listItems = new ArrayList<>();

    @Override
    protected int getLayoutId() {
        return R.layout.activity_recycle_bin_normal;
    }

    @Override
    protected void initView() {
        UmengAnalytics.onEvent(this, "80001");
        // When offline, the screen shows the error state and returns before the title, adapter and
        // listeners are set up.
        if (!NetworkUtils.isConnected()) {
            showError();
            return;
        }

        mTitleBar.setTitle(getIntent().getStringExtra("title"));
        // Defaults to 0 when the extra is missing; every query sends this id as the single entry
        // of cashbookIds.
        cashBookId = getIntent().getIntExtra("id", 0);
        initTypeFilterItems();

        mRv.setLayoutManager(new XLinearLayoutManager(RecycleBinNormalActivity.this, LinearLayoutManager.VERTICAL, false));
        mRv.addItemDecoration(new PinnedHeaderItemDecoration.Builder(0).create());
        adapter = new ListBatchAdapter(this, listItems, 2);
        mRv.setAdapter(adapter);
        // Only pull-up load-more is used; new queries from scratch come from the filter handlers
        // instead of pull-down refresh.
        smartRefreshLayout.setEnableRefresh(false);
        smartRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                //刷新时不重新赋值开始时间，和上次保持一致就可以
                if (endFlag == 0) {
                    smartRefreshLayout.setEnableScrollContentWhenLoaded(true);
                    // Keeps the rows already shown so the next page is appended to them.
                    needRefresh = false;
                    loadRecordPage();
                }
            }
        });
        smartRefreshLayout.setEnableOverScrollBounce(false);
        mCbAll.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
                // Only content rows (type 4) carry a selection flag, so header rows are skipped.
                for (MultiItemEntity model : listItems) {
                    if (model.getItemType() == 4) {
                        ((ListContent) model).getItem().setIsSelect(isChecked);
                    }
                }
                adapter.refresh();
            }
        });
    }

    @Override
    protected void initData() {
        // Starts the first query for the current calendar month, since year and month default to
        // today's; in March, for example, the range is DateHelper's begin and end of month 3. The
        // used-category list for the category popup is loaded alongside.
        RecordParams params = new RecordParams();
        ArrayList<Integer> ids = new ArrayList<>();
        ids.add(cashBookId);
        params.setCashbookIds(ids);
        eventBeginDate = DateHelper.getMonthBegin(year, month);
        eventEndDate = DateHelper.getMonthEnd(year, month);
        params.setDateType(dateType);
        params.setEventDateBegin(eventBeginDate);
        params.setEventDateEnd(eventEndDate);
        params.setSize(100);  //一次请求100条
        params.setIsSummary(1);
        params.setBeginDate(null);  //请求从null开始
        requestRecords(params);
        loadCategoryUsed();
    }

    /**
     * 初始化筛选明细类型列表数据
     */
    private void initTypeFilterItems() {
        // Ids follow the typeFilterId convention (-1 all, 1 pay, 0 income); the code of the picked
        // item is what gets sent as a category type, and the "all" item sends none.
        FilterItem filterItem1 = new FilterItem();
        filterItem1.setId(-1);
        filterItem1.setCode("all");
        filterItem1.setName("全部");

        FilterItem filterItem2 = new FilterItem();
        filterItem2.setId(1);
        filterItem2.setCode("pay");
        filterItem2.setName("支出");

        FilterItem filterItem3 = new FilterItem();
        filterItem3.setId(0);
        filterItem3.setCode("income");
        filterItem3.setName("收入");

        typeFilterItems.add(filterItem1);
        typeFilterItems.add(filterItem2);
        typeFilterItems.add(filterItem3);
    }

    private void requestRecords(RecordParams params) {
        // Nothing is requested for a screen that initView left unset (opened offline).
        if (adapter == null) return;
        // Both the first query and each later page go through here. Success hands the data to
        // showRecords; failure only stops the load-more spinner and leaves the loading state, with
        // listItems and the paging cursor unchanged. The subscription ends when the activity is
        // destroyed.
        RecycleBinService.getRecycleRecords(params).as(RxLifecycleUtils.bindUntilDestroy(this))
                .subscribe(new SingleApiObserver<RecordListData>() {
                    @Override
                    public void onSuccess(RecordListData data) {
                        showRecords(data);
                    }

                    @Override
                    public void onFailure(String message) {
                        smartRefreshLayout.finishLoadMore();
                        showComplete();
                    }
                });
    }

    private void loadCategoryUsed() {
        // Refills categoryItems with pay categories first, then income ones; the category popup
        // reads this same list. On failure the list keeps its previous contents, which are empty
        // if no call has succeeded.
        CategoryApi.getCategoryUsed(CashBookTypeEnum.TYPE_ACCOUNT_BOOK_NORMAL.getCode(), CashBookTypeEnum.TYPE_ACCOUNT_BOOK_NORMAL.getId(), null, null)
                .as(RxLifecycleUtils.bindUntilDestroy(this))
                .subscribe(new SingleApiObserver<CategoryUsedItem>() {
                    @Override
                    public void onSuccess(CategoryUsedItem data) {
                        categoryItems.clear();
                        categoryItems.addAll(data.getPay());
                        categoryItems.addAll(data.getIncome());
                    }

                    @Override
                    public void onFailure(String message) {
                    }
                });
    }

    private void showRecords(RecordListData data) {
        // The cursor and end flag are stored first so the next load-more continues from this
        // response. For example, isEnd 0 keeps load-more enabled, while isEnd 1 sets no-more-data
        // and, through endFlag, turns the load-more listener into a no-op.
        nextBeginDate = data.getNextBeginDate(); //记录下次开始时间
        endFlag = data.getIsEnd(); //记录是否是最后一页
        if (needRefresh) {
            listItems.clear();
        }
        smartRefreshLayout.finishLoadMore();
        if (data.getIsEnd() == 0) {   //0：否，1：是
            smartRefreshLayout.setNoMoreData(false);
        } else {
            smartRefreshLayout.setNoMoreData(true);
        }
        buildListItems(data);
        adapter.refresh();
        // The empty state is judged on the whole list after appending, so an empty later page
        // keeps the earlier rows on screen.
        if (listItems.isEmpty()) {
            showEmpty(R.string.hint_layout_no_data_by_date);
        } else {
            showComplete();
        }
    }

    /**
     * 创建界面显示列表
     */
    private void buildListItems(RecordListData recordListData) {
        // A null response or a null day list adds nothing; each day yields one header (date, pay
        // as the first value, income as the second) followed by its records as type-4 rows.
        if (recordListData != null && recordListData.getDayVos() != null) {
            for (RecordListData.DayVosBean item : recordListData.getDayVos()) {
                ListHeader header = new ListHeader();
                header.setDate(item.getDate());
                header.setFirstValue(item.getPay());
                header.setSecondValue(item.getIncome());
                listItems.add(header);
                if (item.getCashRecordListVos() != null) {
                    for (MainNormalSectionItem subItem : item.getCashRecordListVos()) {
                        listItems.add(new ListContent(4, subItem));
                    }
                }
            }
        }
    }

    /**
     * 获取明细列表数据
     */
    protected void loadRecordPage() {
        showLoading();
        // Rebuilds the query from the current filter state each time, so load-more and filter
        // changes send the same filters and differ only in beginDate. Empty lists are left unset
        // rather than sent empty.
        RecordParams params = new RecordParams();
        if (selectedCategoryTypes.size() != 0) {
            params.setCategoryTypes(selectedCategoryTypes);
        }
        if (!TextUtils.isEmpty(dateType)) {
            params.setDateType(dateType);
        }

        //时间段不同，发生日期开始时间和结束时间传值也不同
        if (dateType.equals("custom")) {
            params.setEventDateBegin(eventBeginDate);
            params.setEventDateEnd(eventEndDate);
        }
        // At most one chosen category code is sent; choosing "all" sets allCategoriesSelected, and
        // no codes are sent.
        if (selectedCategoryCodes.size() != 0 && !allCategoriesSelected) {
            params.setCategoryCodes(selectedCategoryCodes);
        }
        ArrayList<Integer> ids = new ArrayList<>();
        ids.add(cashBookId);
        params.setCashbookIds(ids);
        params.setSize(100);  //一次请求100条
        params.setIsSummary(1);
        // Null starts from the first page; otherwise the query continues after the last page
        // received.
        params.setBeginDate(nextBeginDate);
        requestRecords(params);
    }

    @OnClick({R.id.ll_type, R.id.ll_category, R.id.ll_date, R.id.tv_recycle_bin_normal_restore})
    public void OnClick(View view) {
        // Each filter choice below resets the cursor and reloads from the first page once the user
        // picks a value; the restore button goes through a confirm step first.
        switch (view.getId()) {
            case R.id.ll_type:   //筛选类型
                showTypeFilter(typeFilterId, typeFilterItems, filterItem -> onTypeFilterSelected(filterItem));
                break;

            case R.id.ll_category:  //筛选类别
                showCategoryFilter(categoryItems, item -> onCategoryFilterSelected(item));
                break;

            case R.id.ll_date:  //日期范围筛选，用户自己选择范围
                // The popup opens with the current range. A new range highlights the date row with
                // the primary colour and the icon_sjhong arrow, then replaces the list.
                showDateFilter(eventBeginDate, eventEndDate, (beginDate, endDate) -> {
                    mTvDate.setText("筛选中");
                    mTvDate.setTextColor(getResources().getColor(R.color.colorPrimary));
                    mIvDate.setImageResource(R.drawable.icon_sjhong);
                    eventBeginDate = beginDate;
                    eventEndDate = endDate;
                    needRefresh = true;
                    nextBeginDate = null;  //从头开始请求
                    loadRecordPage();
                });
                break;

            case R.id.tv_recycle_bin_normal_restore: //恢复
                restoreSelected();
                break;

            default:
                break;
        }
    }

    /**
     * 类型筛选
     */
    private void onTypeFilterSelected(FilterItem filterItem) {
        // Clearing first keeps at most one type in selectedCategoryTypes. For example, picking 支出
        // (id 1) stores "pay" and labels the row with the item's name, while picking 全部 (id -1)
        // leaves the list empty, so no type is sent and the label resets.
        selectedCategoryTypes.clear();
        typeFilterId = filterItem.getId();
        if (typeFilterId == -1) {  //全部
            mTvType.setText("明细类型");
            mTvType.setTextColor(getResources().getColor(R.color.textColorBlack));
            mIvType.setImageResource(R.drawable.icon_sjhui);
        } else {
            selectedCategoryTypes.add(filterItem.getCode());
            mTvType.setText(filterItem.getName());
            mTvType.setTextColor(getResources().getColor(R.color.colorPrimary));
            mIvType.setImageResource(R.drawable.icon_sjhong);
        }
        // Set before the reload so the new result replaces the rows instead of being appended.
        needRefresh = true;
        nextBeginDate = null;
        loadRecordPage();
    }

    /**
     * 分类筛选选择
     */
    private void onCategoryFilterSelected(CategoryItem categoryItem) {
        selectedCategoryCodes.clear();
        // Code "-1" is handled as the all-categories choice; any other code marks exactly one
        // entry of categoryItems as selected (matched by code), so the popup reflects the current
        // choice.
        if (!categoryItem.getCode().equals("-1")) {
            allCategoriesSelected = false;
            for (CategoryItem item : categoryItems) {  //只选中当前所选的类别
                item.setSelect(false);
                if (item.getCode().equals(categoryItem.getCode())) {
                    item.setSelect(true);
                }
            }
            selectedCategoryCodes.add(categoryItem.getCode());
            mTvCategory.setText(categoryItem.getName());
            mTvCategory.setTextColor(getResources().getColor(R.color.colorPrimary));
            mIvCategory.setImageResource(R.drawable.icon_sjhong);
        } else {
            allCategoriesSelected = true;
            mTvCategory.setText("类别信息");
            mTvCategory.setTextColor(getResources().getColor(R.color.textColorBlack));
            mIvCategory.setImageResource(R.drawable.icon_sjhui);
            for (CategoryItem item : categoryItems) {  //取消所有类别的选中状态
                item.setSelect(false);
            }
        }

        needRefresh = true;
        nextBeginDate = null;
        loadRecordPage();
    }

    /**
     * 恢复
     */
    private void restoreSelected() {
        // Collects the ids of checked content rows only; the ids are captured before the confirm
        // dialog, so they reflect the selection at the time of the tap.
        ArrayList<Long> items = new ArrayList<>();
        for (MultiItemEntity model : listItems) {
            if (model.getItemType() == 4) {
                ListContent listContent = (ListContent) model;
                if (listContent.getItem().getIsSelect()) {
                    items.add(listContent.getItem().getId());
                }
            }
        }
        // With nothing checked, only a toast is shown and no dialog or request follows.
        if (items.isEmpty()) {
            toast("请选择记录后在进行操作");
            return;
        }
        // Confirming sends the captured ids to restoreRecords; cancelling does nothing.
        new ConfirmDialog2.Builder(this)
                .setTitle("恢复提示")
                .setMessage("恢复后可以在列表正常查看").setListener(new ConfirmDialog2.ConfirmListener() {
            @Override
            public void onConfirm(BaseDialog dialog) {
                restoreRecords(items);
            }

            @Override
            public void onCancel(BaseDialog dialog) {

            }
        })
                .show();

    }

    /**
     * 恢复
     */
    private void restoreRecords(ArrayList<Long> recordIds) {
        showLoading();
        // Sends the ids together with the current event-date range.
        RecycleBinRestoreParams params = new RecycleBinRestoreParams();
        params.setIds(recordIds);
        params.setEventDateBegin(eventBeginDate);
        params.setEventDateEnd(eventEndDate);
        RecycleBinService.restoreItems(params).as(RxLifecycleUtils.bindUntilDestroy(this))
                .subscribe(new SingleApiObserver<List<MainNormalSectionItem>>() {
                    @Override
                    public void onSuccess(List<MainNormalSectionItem> items) {
                        toast("恢复成功");
                        // Each returned record is stamped with the logged-in user's id, recordType
                        // 2 and isSync 1 before CashbookDatabase.restoreRecord stores it locally;
                        // getUser() must return a user here.
                        for (MainNormalSectionItem item : items) {
                            item.setUserId(UserPrefs.getInstance().getUser().getId());
                            item.setRecordType(2);
                            item.setIsSync(1);
                            CashbookDatabase.restoreRecord(item);
                        }
                        // Tells listeners of RecordChangeEvent that records changed, then reloads
                        // this list from the first page.
                        EventBus.getDefault().post(new RecordChangeEvent());
                        needRefresh = true;
                        nextBeginDate = null;
                        loadRecordPage();
                    }

                    @Override
                    public void onFailure(String message) {
                        showComplete();
                        // A failure message equal to "3200006" sends the user to login; any other
                        // message is shown as a toast.
                        if (String.valueOf(3200006).equals(message)) {
                            LoginHelper.toLogin(RecycleBinNormalActivity.this);
                        } else {
                            toast(message);
                        }
                    }
                });
    }


    /**
     * 显示类型筛选
     */
    private void showTypeFilter(int selectedFilterId, ArrayList<FilterItem> filterItems, BrushFilterPopWindow.OnFilterSelectListener onFilterSelectListener) {
        // The popup is built once and kept until it is dismissed; the dismiss listener nulls the
        // field, so the next tap builds a fresh popup.
        if (brushFilterPopWindow == null) {
            brushFilterPopWindow = new BrushFilterPopWindow(this, this, filterItems);
            brushFilterPopWindow
                    .setAlignBackground(true)
                    .setAlignBackgroundGravity(Gravity.TOP)
                    .setPopupGravity(Gravity.BOTTOM)
                    .setOnDismissListener(new BasePopupWindow.OnDismissListener() {
                        @Override
                        public void onDismiss() {
                            brushFilterPopWindow = null;
                        }
                    });
        }
        // Runs on every show, so even a reused popup gets the current selection and callback.
        brushFilterPopWindow.setFilter(selectedFilterId, filterItems, onFilterSelectListener);
        brushFilterPopWindow.showPopupWindow(mLlType);
    }

    /**
     * 显示类别过滤弹窗
     */
    private void showCategoryFilter(ArrayList<CategoryItem> items, NormalCategoryFilterPopWindow.CategorySelectListener listener) {
        // Same lifecycle as the type popup: the popup is kept until dismissed, then rebuilt on the
        // next tap.
        if (categoryFilterPopWindow == null) {
            categoryFilterPopWindow = new NormalCategoryFilterPopWindow(this, this, items);
            categoryFilterPopWindow
                    .setAlignBackground(true)
                    .setAlignBackgroundGravity(Gravity.TOP)
                    .setOutSideDismiss(true)
                    .setBackPressEnable(false)
                    .setPopupGravity(Gravity.BOTTOM)
                    .setOnDismissListener(new BasePopupWindow.OnDismissListener() {
                        @Override
                        public void onDismiss() {
                            categoryFilterPopWindow = null;
                        }
                    });
        }
        // Passes categoryItems, whose select flags onCategoryFilterSelected keeps in step with the
        // chosen code.
        categoryFilterPopWindow.setData(items, listener);
        categoryFilterPopWindow.showPopupWindow(mLlCategory);
    }


    /**
     * 显示日期过滤
     */
    private void showDateFilter(long startTime, long endTime, DateFilterPopWindow.OnDateRangeListener onDateRangeListener) {
        // Unlike the other popups, this one receives the range and listener only at construction;
        // because a dismiss nulls the field, each opening after a dismiss builds the popup with
        // the current eventBeginDate and eventEndDate.
        if (dateFilterPopWindow == null) {
            dateFilterPopWindow = new DateFilterPopWindow(this, this, startTime, endTime, onDateRangeListener);
            dateFilterPopWindow
                    .setAlignBackground(true)
                    .setAlignBackgroundGravity(Gravity.TOP)
                    .setOutSideDismiss(true)
                    .setBackPressEnable(false)
                    .setPopupGravity(Gravity.BOTTOM)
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
