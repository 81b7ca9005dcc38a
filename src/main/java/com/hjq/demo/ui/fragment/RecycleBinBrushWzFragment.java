/*
 * Shows one cashbook's recycle-bin task records as a paged list grouped by day. The user can
 * filter them by platform and account, principal status, commission status and date range, and can
 * restore the checked records. Every filter change resets needRefresh and nextBeginDate and calls
 * loadRecords, which builds a RecordParams from the shared filter fields and sends it through
 * requestRecords. The response lands in bindRecordList, which replaces or appends to listItems
 * depending on needRefresh. Further pages come from the refresh layout's load-more callback while
 * endFlag is 0, and a restore writes the returned records locally and then reloads from the first
 * page.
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
import com.hjq.demo.model.api.CategoryApi;
import com.hjq.demo.model.api.RecycleBinService;
import com.hjq.demo.model.callback.SingleApiObserver;
import com.hjq.demo.model.lifecycle.RxLifecycleUtils;
import com.hjq.demo.model.params.RecordParams;
import com.hjq.demo.model.params.RecycleBinRestoreParams;
import com.hjq.demo.other.UserPrefs;
import com.hjq.demo.other.event.RecycleBinRestoreEvent;
import com.hjq.demo.common.MyActivity;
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
import java.util.List;

import razerdp.basepopup.BasePopupWindow;

/**
 * 回收站刷单记录Fragment
 */
public final class RecycleBinBrushWzFragment extends TitleBarFragment<MyActivity> {

    /**
     * The default period is the current month. Calendar.MONTH is zero-based, so March yields 2 + 1
     * = 3, which is the value initData hands to DateHelper.getMonthBegin and getMonthEnd.
     */
    private int year = Calendar.getInstance().get(Calendar.YEAR);
    private int month = Calendar.getInstance().get(Calendar.MONTH) + 1;

    /**
     * Puts the cashbook id into the arguments Bundle under "id" so onCreate can read it back into
     * cashbookId.
     */
    public static RecycleBinBrushWzFragment newInstance(int id) {
        Bundle args = new Bundle();
        args.putInt("id", id);
        RecycleBinBrushWzFragment fragment = new RecycleBinBrushWzFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @BindView(R.id.view_top)
    View mViewTop;

    /**
     * Created lazily and set back to null on dismiss, so each opening after a dismiss builds a
     * fresh popup.
     */
    private BrushPlatformFilterPopWindow platformFilterPopWindow;

    //筛选平台
    @BindView(R.id.tv_filter_platform)
    TextView mTvFilterPlatform;
    //本金状态
    @BindView(R.id.ll_principal)
    LinearLayout mLlPrincipal;
    @BindView(R.id.tv_principal)
    TextView mTvPrincipal;
    @BindView(R.id.iv_principal)
    ImageView mIvPrincipal;
    //佣金状态
    @BindView(R.id.ll_commission)
    LinearLayout mLlCommission;
    @BindView(R.id.tv_commission)
    TextView mTvCommission;
    @BindView(R.id.iv_commission)
    ImageView mIvCommission;
    //时间状态
    @BindView(R.id.ll_date)
    LinearLayout mLlDate;
    @BindView(R.id.tv_date)
    TextView mTvDate;
    @BindView(R.id.iv_date)
    ImageView mIvDate;
    //筛选状态
    private BrushFilterPopWindow filterPopWindow;
    //日期选择
    private DateFilterPopWindow datePopWindow;
    //表格数据
    @BindView(R.id.srl_recycle_bin_brush_wz)
    SmartRefreshLayout smartRefreshLayout;
    @BindView(R.id.rv_recycle_bin_brush_wz)
    RecyclerView mRv;
    private ListBatchAdapter adapter;
//全部选择
    @BindView(R.id.cb_recycle_bin_brush_wz_check_all)
    CheckBox mCbAll;

    //参数数据
    private int cashbookId;
    //下个数据的开始日期
    private String nextBeginDate;
    //是否全部结束
    private int endFlag;
    //平台筛选的code
    private ArrayList<String> platformCodes = new ArrayList<>();
    /**
     * Set when the chosen platform has code "all"; loadRecords sends platformCodes only while this
     * is false and the list is non-empty.
     */
    private boolean platformFilterAll;
    /**
     * Platform categories filled by loadCategories. It is also the list the platform popup shows,
     * and onPlatformFilterSelected rewrites the select flags of its entries.
     */
    private ArrayList<CategoryItem> categoryItems = new ArrayList<>();
    //平台筛选的账号id
    private ArrayList<Long> platformAccountIds = new ArrayList<>();

    /**
     * These filters use -1 for no filter, and 1 or 0 for the two states listed in initFilterItems.
     * The *Filter fields tell the popup which entry is checked, and the *Status fields are what
     * loadRecords sends. The selection handlers always assign the same id to both fields of a
     * pair.
     */
    private int commissionFilter =-1;
    private int principalFilter = -1;
    private int commissionStatus = -1;
    private int principalStatus = -1;
    private ArrayList<FilterItem> principalFilterItems = new ArrayList<>();
    private ArrayList<FilterItem> commissionFilterItems = new ArrayList<>();
    /**
     * Only "custom" makes loadRecords send the dateRangeBegin and dateRangeEnd bounds.
     */
    private String dateType ="custom";
    /**
     * True means the next response replaces listItems. Load-more sets it to false so pages append,
     * and every filter change or restore sets it back to true.
     */
    private boolean needRefresh = true;
    /**
     * Backing list shared with the adapter, holding day headers interleaved with their records. It
     * is mutated in place and then adapter.refresh() is called.
     */
    private ArrayList<MultiItemEntity> listItems = new ArrayList<>();

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without arguments, cashbookId keeps its default of 0.
        Bundle arguments = getArguments();
        if (arguments!=null){
            cashbookId = arguments.getInt("id");
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_recycle_bin_brush_wz;
    }

    @Override
    protected void initView() {
        initFilterItems();
        //设置数据
        mRv.setLayoutManager(new XLinearLayoutManager(getAttachActivity(), RecyclerView.VERTICAL, false));
        mRv.addItemDecoration(new PinnedHeaderItemDecoration.Builder(0).create());
        adapter = new ListBatchAdapter(getAttachActivity(), listItems, 1);
        mRv.setAdapter(adapter);
        // Pull-to-refresh is off, so only load-more at the bottom of the list triggers further
        // requests.
        smartRefreshLayout.setEnableRefresh(false);
        smartRefreshLayout.setOnLoadMoreListener(new com.scwang.smartrefresh.layout.listener.OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull com.scwang.smartrefresh.layout.api.RefreshLayout refreshLayout) {
                // An endFlag of 0 means the last response reported more pages; otherwise this
                // callback does nothing.
                if (endFlag == 0) {
                    //加载更多
                    smartRefreshLayout.setEnableScrollContentWhenLoaded(true);
                    // Appends the next page instead of replacing the list; loadRecords resumes
                    // from the stored nextBeginDate cursor.
                    needRefresh = false;
                    loadRecords();
                }
            }
        });
        smartRefreshLayout.setEnableOverScrollBounce(false);

        // Checking or unchecking the box sets the select flag of every item of type 2 to the same
        // state, skipping the other item types, then redraws the list.
        mCbAll.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                //全部选择则
                for (MultiItemEntity item :listItems){
                    if (item.getItemType() == 2){
                        MainNormalSectionItem sectionItem = (MainNormalSectionItem)item;
                        sectionItem.setIsSelect(isChecked);
                    }
                }
                adapter.refresh();
            }
        });


    }


    /**
     * First load. The current month's bounds are stored in dateRangeBegin and dateRangeEnd so
     * later requests and restores reuse them, and the first page is requested with a null
     * begin-date cursor. Categories are requested alongside for the platform filter.
     */
    @Override
    protected void initData() {
        //赋予参数
        RecordParams rParams = new RecordParams();
        //只要这本账本
        ArrayList<Integer> cashbookIds = new ArrayList<>();
        cashbookIds.add(cashbookId);
        rParams.setCashbookIds(cashbookIds);

        dateRangeBegin = DateHelper.getMonthBegin(year, month);
        dateRangeEnd = DateHelper.getMonthEnd(year, month);
        //默认本月第一天
        rParams.setDateType(dateType);
        rParams.setEventDateBegin(dateRangeBegin);
        rParams.setEventDateEnd(dateRangeEnd);
        // Same page size of 100 and summary flag that loadRecords sends on every later request.
        rParams.setSize(100);
        rParams.setIsSummary(1);
        rParams.setBeginDate(null);

        requestRecords(rParams);
        loadCategories();
    }
    /**
     * Builds two option lists of three entries each, with ids -1 for all, 1 for returned and 0 for
     * not returned per their labels. The chosen id goes directly into principalStatus or
     * commissionStatus.
     */
    private void initFilterItems(){
        FilterItem filterItem = new FilterItem();
        filterItem.setId(-1);
        filterItem.setName("全部");
        FilterItem filterItem2 = new FilterItem();
        filterItem2.setId(1);
        filterItem2.setName("本金已返");
        FilterItem filterItem3 = new FilterItem();
        filterItem3.setId(0);
        filterItem3.setName("本金未返");
        //添加数据
        principalFilterItems.add(filterItem);
        principalFilterItems.add(filterItem2);
        principalFilterItems.add(filterItem3);

        FilterItem filterItem5 = new FilterItem();
        filterItem5.setId(-1);
        filterItem5.setName("全部");
        FilterItem filterItem6 = new FilterItem();
        filterItem6.setId(1);
        filterItem6.setName("佣金已返");
        FilterItem filterItem7 = new FilterItem();
        filterItem7.setId(0);
        filterItem7.setName("佣金未返");
        //添加数据
        commissionFilterItems.add(filterItem5);
        commissionFilterItems.add(filterItem6);
        commissionFilterItems.add(filterItem7);
    }

    private long dateRangeBegin;
    private long dateRangeEnd;
    /**
     * Builds the request from the current filter state, adding each optional filter only when it
     * is set. beginDate carries nextBeginDate, which every filter change resets to null so the
     * request starts from the first page.
     */
    private void loadRecords() {
        showLoading();
        RecordParams rParams = new RecordParams();
        if (!TextUtils.isEmpty(dateType)){
            rParams.setDateType(dateType);
        }
        if (dateType.equals("custom")){
            rParams.setEventDateBegin(dateRangeBegin);
            rParams.setEventDateEnd(dateRangeEnd);
        }
        // Applies the platform code only when a specific platform was chosen. The account ids are
        // sent independently whenever the list has any.
        if (platformCodes.size() !=0  && !platformFilterAll){
            rParams.setPlatformCodes(platformCodes);
        }
        if (platformAccountIds.size() !=0){
            rParams.setPlatformAccountIdList(platformAccountIds);
        }
        //佣金
        if (commissionStatus != -1){
            rParams.setIsClearCommission(commissionStatus);
        }
        if (principalStatus != -1){
            rParams.setIsClearPrincipal(principalStatus);
        }

        //只要这本账本
        ArrayList<Integer> cashbookIds = new ArrayList<>();
        cashbookIds.add(cashbookId);
        rParams.setCashbookIds(cashbookIds);
        rParams.setSize(100);
        rParams.setIsSummary(1);
        rParams.setBeginDate(nextBeginDate);

        requestRecords(rParams);


    }

    /**
     * Shared by initData and loadRecords, with the subscription bound to the fragment's lifecycle
     * until destroy. On failure only the load-more and loading indicators stop, and listItems
     * keeps its previous contents.
     */
    private void requestRecords(RecordParams rParams) {
        RecycleBinService.getRecycleRecordsPage(rParams)
                .as(RxLifecycleUtils.bindUntilDestroy(this))
                .subscribe(new SingleApiObserver<RecordListData>() {
                    @Override
                    public void onSuccess(RecordListData data) {
                        //设置数据
                        bindRecordList(data);

                    }

                    @Override
                    public void onFailure(String message) {
                        smartRefreshLayout.finishLoadMore();
                        hideLoading();
                    }
                });
    }

    /**
     * Fetches used categories for the brush account-book type and keeps the "other" group as the
     * platform list.
     */
    private void loadCategories() {
        CategoryApi.getCategoryUsed(
                CashBookTypeEnum.TYPE_ACCOUNT_BOOK_BRUSH.getCode(), CashBookTypeEnum.TYPE_ACCOUNT_BOOK_BRUSH.getId(), null, "other")
                .as(RxLifecycleUtils.bindUntilDestroy(this))
                .subscribe(new SingleApiObserver<CategoryUsedItem>() {
                    @Override
                    public void onSuccess(CategoryUsedItem data) {
                        onCategoryUsedLoaded(data);
                    }

                    private void onCategoryUsedLoaded(CategoryUsedItem data) {
                        // Cleared first so a repeated load replaces the platforms rather than
                        // duplicating them.
                        categoryItems.clear();
                        CategoryUsedItem categoryItem = data;
                        categoryItems.addAll(categoryItem.getOther());
                    }

                    @Override
                    public void onFailure(String message) {

                    }
                });
    }






    /**
     * Stores the paging cursor and end flag, then flattens each day into a ListHeader carrying the
     * date and that day's principal and commission values, followed by that day's records. For
     * example, two days with 3 and 1 records add 2 + 3 + 1 = 6 items. An empty list after binding
     * shows the no-data status instead of hiding the loading state.
     */
    private void bindRecordList(RecordListData data) {
        nextBeginDate = data.getNextBeginDate();
        endFlag = data.getIsEnd();
        if (needRefresh) {
            listItems.clear();
        }
        // Called on every response, so the load-more indicator stops for both first pages and
        // appended ones.
        smartRefreshLayout.finishLoadMore();
        if (data.getIsEnd()==0){
            smartRefreshLayout.setNoMoreData(false);
        }else {
            smartRefreshLayout.setNoMoreData(true);
        }


        for (RecordListData.DayVosBean item : data.getDayVos()) {
            ListHeader listHeader = new ListHeader();
            listHeader.setDate(item.getDate());
            listHeader.setFirstValue(item.getPrincipal());
            listHeader.setSecondValue(item.getCommission());
            listItems.add(listHeader);
            listItems.addAll(item.getTaskRecordListVos());
        }
        adapter.refresh();
        //如果没有数据就显示缺省页
        if (listItems.isEmpty()){
            showStatusRes(R.string.hint_layout_no_data_by_date);
        }else {
            hideLoading();
        }
    }

    /**
     * All five ids share this handler. Each filter callback updates its state, sets needRefresh
     * and clears nextBeginDate before reloading.
     */
    @OnClick({R.id.tv_filter_platform, R.id.ll_principal, R.id.ll_commission, R.id.ll_date,R.id.tv_recycle_bin_brush_wz_restore})
    public void OnClick(View v) {
        switch (v.getId()) {
            case R.id.tv_filter_platform:
                //筛选平台
                showPlatformFilter(categoryItems, (item, accountItem) -> onPlatformFilterSelected(item, accountItem));
                break;
            case R.id.ll_principal:
                //本金筛选
                showFilterPopup(principalFilter,principalFilterItems, item -> onPrincipalFilterSelected(item));
                break;
            case R.id.ll_commission:
                //佣金筛选
                showFilterPopup(commissionFilter,commissionFilterItems, item -> onCommissionFilterSelected(item));
                break;
            case R.id.ll_date:
                //日期筛选
                showDateFilter(dateRangeBegin, dateRangeEnd, (begin, end) -> {
                    mTvDate.setText("筛选中");
                    mTvDate.setTextColor(getResources().getColor(R.color.colorPrimary));
                    mIvDate.setImageResource(R.drawable.icon_sjhong);
                    dateRangeBegin = begin;
                    dateRangeEnd = end;
                    needRefresh = true;
                    nextBeginDate = null;
                    loadRecords();
                });
                break;
            case R.id.tv_recycle_bin_brush_wz_restore:
                //恢复
                restoreSelected();
                break;
        }
    }

    /**
     * Replaces any previous platform filter: both lists are cleared first, so at most one code and
     * one account id are held at a time. Code "all" clears every select flag and blanks the label.
     * Any other code marks only the matching category as selected and shows either the platform
     * name or "name - account".
     */
    private void onPlatformFilterSelected(CategoryItem item, PlatformAccountItem accountItem) {
        platformCodes.clear();
        platformAccountIds.clear();
        if (!item.getCode().equals("all")){
            platformFilterAll = false;
            for (CategoryItem categoryItem : categoryItems){
                categoryItem.setSelect(false);
                if (categoryItem.getCode().equals(item.getCode())){
                    categoryItem.setSelect(true);
                }
            }
            platformCodes.add(item.getCode());
            if (accountItem == null){
                mTvFilterPlatform.setText(item.getName());
            }else {
                mTvFilterPlatform.setText(String.format("%s - %s",item.getName(),accountItem.getAccount()));
                // An account named "全部" leaves no account id, so only the platform code filters
                // the request.
                if (!accountItem.getAccount().equals("全部")){
                    platformAccountIds.add(accountItem.getId());
                }
            }
        }else {
            platformFilterAll = true;
            mTvFilterPlatform.setText("");
            for (CategoryItem categoryItem : categoryItems){
                categoryItem.setSelect(false);
            }
        }
        needRefresh = true;
        nextBeginDate = null;
        loadRecords();
    }

    /**
     * Writes the same id into both fields. An id of -1 restores the default label and grey arrow,
     * and any other id shows the option name in the primary colour with the red arrow.
     */
    private void onPrincipalFilterSelected(FilterItem item) {
        principalFilter = item.getId();
        principalStatus = item.getId();
        if (principalFilter == -1){
            mTvPrincipal.setText("本金状态");
            mTvPrincipal.setTextColor(getResources().getColor(R.color.textColorBlack));
            mIvPrincipal.setImageResource(R.drawable.icon_sjhui);
        }else {
            mTvPrincipal.setText(item.getName());
            mTvPrincipal.setTextColor(getResources().getColor(R.color.colorPrimary));
            mIvPrincipal.setImageResource(R.drawable.icon_sjhong);
        }
        needRefresh = true;
        nextBeginDate = null;
        loadRecords();
    }

    /**
     * Mirrors onPrincipalFilterSelected for the commission filter fields and views.
     */
    private void onCommissionFilterSelected(FilterItem item) {
        commissionFilter = item.getId();
        commissionStatus = item.getId();
        if (commissionFilter == -1){
            mTvCommission.setText("佣金状态");
            mTvCommission.setTextColor(getResources().getColor(R.color.textColorBlack));
            mIvCommission.setImageResource(R.drawable.icon_sjhui);
        }else {
            mTvCommission.setText(item.getName());
            mTvCommission.setTextColor(getResources().getColor(R.color.colorPrimary));
            mIvCommission.setImageResource(R.drawable.icon_sjhong);
        }
        needRefresh = true;
        nextBeginDate = null;
        loadRecords();
    }

    /**
     * Collects the ids of checked items of type 2. With none selected it only shows a toast;
     * otherwise it asks for confirmation before calling requestRestore.
     */
    private void restoreSelected() {
        //恢复数据
        ArrayList<Long> selectedIds = new ArrayList<>();
        for (MultiItemEntity item :listItems){
            if (item.getItemType() == 2){
                MainNormalSectionItem sectionItem = (MainNormalSectionItem)item;
                if (sectionItem.getIsSelect()){
                    selectedIds.add(sectionItem.getId());
                }
            }
        }
        if (selectedIds.isEmpty()){
            showToast("请选择记录后在进行操作");
            return;
        }
        new ConfirmDialog2.Builder(getAttachActivity())
                .setTitle("恢复提示")
                .setMessage("恢复后可以在列表正常查看")
                .setListener(new ConfirmDialog2.ConfirmListener() {
                    @Override
                    public void onConfirm(BaseDialog dialog) {
                        // selectedIds was gathered before the dialog opened, so checkbox changes
                        // made while it is showing do not alter this request.
                        requestRestore(selectedIds);
                    }

                    @Override
                    public void onCancel(BaseDialog dialog) {

                    }
                })
                .show();
    }

    /**
     * Sends the ids together with the current date range. On success, each returned record is
     * stamped with the logged-in user's id, record type 1 and sync flag 1 and written to the local
     * database. A RecycleBinRestoreEvent is then posted, and this list reloads from the first
     * page.
     */
    private void requestRestore(ArrayList<Long> selectedIds) {
        showLoading();
        RecycleBinRestoreParams params = new RecycleBinRestoreParams();
        params.setIds(selectedIds);
        params.setEventDateBegin(dateRangeBegin);
        params.setEventDateEnd(dateRangeEnd);
        RecycleBinService.restoreItemsBatch(params)
                .as(RxLifecycleUtils.bindUntilDestroy(this))
                .subscribe(new SingleApiObserver<List<MainNormalSectionItem>>() {
                    @Override
                    public void onSuccess(List<MainNormalSectionItem> data) {
                        onRestored(data);
                    }

                    private void onRestored(List<MainNormalSectionItem> data) {
                        showToast("恢复成功");
                        for (MainNormalSectionItem item : data) {
                            item.setUserId(UserPrefs.getInstance().getUser().getId());
                            item.setRecordType(1);
                            item.setIsSync(1);
                            CashbookDatabase.restoreRecord(item);
                        }

                        EventBus.getDefault().post(new RecycleBinRestoreEvent());
                        needRefresh = true;
                        nextBeginDate = null;
                        loadRecords();
                    }

                    @Override
                    public void onFailure(String message) {
                        hideLoading();
                        // A failure message equal to "3200006" opens the login screen; any other
                        // message is shown as a toast.
                        if (String.valueOf(3200006).equals(message)) {
                            LoginHelper.startLogin(getAttachActivity());
                        } else {
                            showToast(message);
                        }
                    }
                });

    }







    /**
     * Reuses the popup while it is open; updateCategories passes in the current categories and
     * listener on every call before showing it below mViewTop.
     */
    private void showPlatformFilter(ArrayList<CategoryItem> categoryItems, BrushPlatformFilterPopWindow.OnPlatformSelectListener listener) {
        if (platformFilterPopWindow ==null){
            platformFilterPopWindow = new BrushPlatformFilterPopWindow(getAttachActivity(),getAttachActivity(), categoryItems);
            platformFilterPopWindow.setAlignBackground(true)
                    .setAlignBackgroundGravity(Gravity.TOP)
                    .setOutSideDismiss(true).setBackPressEnable(false)
                    .setPopupGravity(Gravity.BOTTOM)
                    .setOnDismissListener(new BasePopupWindow.OnDismissListener() {
                        @Override
                        public void onDismiss() {
                            platformFilterPopWindow = null;
                        }
                    });
        }
        platformFilterPopWindow.updateCategories(categoryItems, listener);
        platformFilterPopWindow.showPopupWindow(mViewTop);
    }

    /**
     * One popup instance serves both the principal and the commission filter; setFilter swaps in
     * the checked id, the options and the callback on each call.
     */
    private void showFilterPopup(int checkFilterItem,ArrayList<FilterItem> filterItems,BrushFilterPopWindow.OnFilterSelectListener listener){
        if (filterPopWindow ==null){
            filterPopWindow = new BrushFilterPopWindow(getAttachActivity(),getAttachActivity(), filterItems);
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
        filterPopWindow.setFilter(checkFilterItem,filterItems,listener);
        filterPopWindow.showPopupWindow(mLlPrincipal);
    }

    /**
     * begin, end and listener are passed only when the popup is constructed. Because dismissal
     * nulls the field, the next opening after a dismiss uses the range current at that time.
     */
    private void showDateFilter(long begin, long end,DateFilterPopWindow.OnDateRangeListener listener) {
        if (datePopWindow ==null){
            datePopWindow = new DateFilterPopWindow(getAttachActivity(),getAttachActivity(),begin,end, listener);
            datePopWindow.setAlignBackground(true)
                    .setAlignBackgroundGravity(Gravity.TOP)
                    .setOutSideDismiss(true).setBackPressEnable(false)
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



}
