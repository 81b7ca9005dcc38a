/*
 * Shows a chart's drill-down list of cash-book records for one date range, platform, task type and
 * cash book, all read from the launching intent. initData turns the extras into filter fields and
 * sets up the list. loadData fetches the first page, and each load-more fetches the next page from
 * nextBeginDate until the server reports the last page. Every response is appended to dayVos and
 * turned into header and record rows in items, which the adapter shows. A RecordAddEvent removes
 * the affected days, refetches only those days and splices them back in date order, or falls back
 * to a full reload.
 */
package com.hjq.demo.ui.activity;

import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.blankj.utilcode.util.NetworkUtils;
import com.blankj.utilcode.util.TimeUtils;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.hjq.bar.TitleBar;
import com.hjq.demo.R;
import com.hjq.demo.common.MyActivity;
import com.hjq.demo.entity.ListContent;
import com.hjq.demo.entity.ListHeader;
import com.hjq.demo.entity.MainNormalSectionItem;
import com.hjq.demo.entity.RecordListData;
import com.hjq.demo.enums.CashBookTypeEnum;
import com.hjq.demo.helper.DateHelper;
import com.hjq.demo.helper.RecordListBuilder;
import com.hjq.demo.model.api.CashBookRecordService;
import com.hjq.demo.model.callback.SingleApiObserver;
import com.hjq.demo.model.lifecycle.RxLifecycleUtils;
import com.hjq.demo.model.params.RecordParams;
import com.hjq.demo.other.UserPrefs;
import com.hjq.demo.other.event.RecordAddEvent;
import com.hjq.demo.ui.adapter.ListAdapter;
import com.hjq.demo.widget.XLinearLayoutManager;
import com.hjq.demo.widget.refresh.RecordDetailFooter;
import com.hjq.demo.widget.refresh.RecordDetailHeader;
import com.oushangfeng.pinnedsectionitemdecoration.PinnedHeaderItemDecoration;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public final class RecordDetailFromChartActivity extends MyActivity {
    @BindView(R.id.title_bar)
    TitleBar mTitleBar;

    @BindView(R.id.srl_record_detail)
    SmartRefreshLayout smartRefreshLayout;

    @BindView(R.id.rv)
    RecyclerView mRv;
    @BindView(R.id.rv_header)
    RecordDetailHeader mHeader;
    @BindView(R.id.rv_footer)
    RecordDetailFooter mFooter;
    private ListAdapter adapter;
    private XLinearLayoutManager layoutManager;
    /**
     * Rows handed to the adapter; cleared and rebuilt on a first page or a merge, otherwise
     * appended to.
     */
    private ArrayList<MultiItemEntity> items = new ArrayList<>();//数据集合
    private ArrayList<MainNormalSectionItem> sectionItems = new ArrayList<>();//数据集合
    private LinkedHashMap<String, List<MainNormalSectionItem>> sectionMap = new LinkedHashMap<>();//数据Map

    /**
     * Read from the intent; -1 or 0 makes requests use the current cash book's id instead.
     */
    private int cashbookId;//当前账本ID
    private long beginTime;//开始时间
    private long endTime;//结束时间
    /**
     * Paging cursor in yyyyMMdd form from the last response; null means the next request starts at
     * the first page, and refresh() then drops dayVos.
     */
    private String nextBeginDate;//下一次开始时间
    /**
     * 0 while more pages remain; load-more fires only on 0, and the merge treats 1 as every day
     * already loaded.
     */
    private int isEnd;//是否是最后一页数据

    private ArrayList<String> taskTypes = new ArrayList<>();//任务类型编码集合
    private ArrayList<String> platformCodes = new ArrayList<>();//平台类型编码集合
    private String dateType = "month";//日期类型
    private String dateName = "本月";//日期名称
    private String cashbookTypeCode;//账本类型
    /**
     * True until the first load-more; decides whether bindRecords clears items before appending.
     */
    private boolean firstPage = true;//是否首页
    private boolean scrollToTop;//是否滚动到顶部
    /**
     * Every day received so far, newest first as the merge insertion expects; items is rebuilt
     * from it after an event.
     */
    private ArrayList<RecordListData.DayVosBean> dayVos=new ArrayList<>();//天数集合

    @Override
    protected int getLayoutId() {
        return R.layout.activity_record_detail_from_chart;
    }


    @Override
    protected void initData() {
        dateType = getIntent().getStringExtra("dateType");
        dateName = getIntent().getStringExtra("dateName");
        if ("custom".equals(dateType)) {
            // For a custom range dateName must hold two yyyy/MM/dd dates joined by a hyphen; the
            // first becomes the start at 00:00:00 and the second the end at 23:59:59, so both days
            // are fully included.
            beginTime = TimeUtils.string2Millis(dateName.split("-")[0] + " 00:00:00", "yyyy/MM/dd HH:mm:ss");
            endTime = TimeUtils.string2Millis(dateName.split("-")[1] + " 23:59:59", "yyyy/MM/dd HH:mm:ss");
        }

        if (!TextUtils.isEmpty(dateName)) mTitleBar.setTitle(dateName);

        //平台编码
        String code = getIntent().getStringExtra("code");
        if (!TextUtils.isEmpty(code)) {
            platformCodes.add(code);
        }

        //任务类型
        String taskType = getIntent().getStringExtra("taskType");
        if (!TextUtils.isEmpty(taskType)) {
            taskTypes.add(taskType);
        }

        //日期按月查询时间
        int year = getIntent().getIntExtra("year", -1);
        int month = getIntent().getIntExtra("month", -1);
        // Year and month extras override the custom range above and switch dateType to custom so
        // these month bounds are sent; the title pads single-digit months, so month 3 gives a
        // title ending in -03.
        if (year != -1 && month != -1) {
            beginTime = DateHelper.getMonthBegin(year, month);
            endTime = DateHelper.getMonthEnd(year, month);
            if (month < 10) mTitleBar.setTitle(year + "-0" + month);
            else mTitleBar.setTitle(year + "-" + month);
            dateType="custom";
        }

        //账本
        cashbookId = getIntent().getIntExtra("cashbookId", -1);

        //账本类型
        if (!TextUtils.isEmpty(getIntent().getStringExtra("cashbookTypeCode"))) {
            cashbookTypeCode = getIntent().getStringExtra("cashbookTypeCode");
        } else {
            // Without an explicit type, the current cash book's type decides which endpoint and
            // row builder are used.
            cashbookTypeCode = UserPrefs.getInstance().getCurrentCashbook().getTypeCode();
        }

        // Offline, the layout manager, adapter and load-more listener are never set up;
        // loadRecords checks connectivity again before any request.
        if (!NetworkUtils.isConnected()) {
            //没有网络显示 无网络布局
            showNoNetwork();
        } else {
            layoutManager = new XLinearLayoutManager(this, RecyclerView.VERTICAL, false);
            mRv.setLayoutManager(layoutManager);
            PinnedHeaderItemDecoration itemDecoration = new PinnedHeaderItemDecoration.Builder(0).create();
            mRv.addItemDecoration(itemDecoration);

            // Normal books use view type 2, brush books 1, and any other type 0.
            int viewType = 0;//显示什么类型的item
            if (CashBookTypeEnum.TYPE_ACCOUNT_BOOK_NORMAL.getCode().equals(cashbookTypeCode))
                viewType = 2;
            else if (CashBookTypeEnum.TYPE_ACCOUNT_BOOK_BRUSH.getCode().equals(cashbookTypeCode))
                viewType = 1;

            adapter = new ListAdapter(this, items, false, viewType);
            mRv.setAdapter(adapter);

            // Pull-to-refresh is off; only load-more drives paging.
            smartRefreshLayout.setEnableRefresh(false);

            smartRefreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
                @Override
                public void onRefresh(@NonNull RefreshLayout refreshLayout) {

                }

                @Override
                public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                    //未到最后一页时加载下一页
                    if (isEnd == 0) {
                        // Later pages keep items and nextBeginDate, so the next response is
                        // appended below the rows already shown.
                        scrollToTop = false;
                        smartRefreshLayout.setEnableScrollContentWhenLoaded(true);
                        firstPage = false;
                        refresh();
                    }
                }
            });

            smartRefreshLayout.setEnableOverScrollBounce(false);
        }
    }

    @Override
    protected void loadData() {
        loadRecords(createRecordParams());
    }

    /**
     * Requests go out only when online and logged in, and only for normal books (getRecords) or
     * brush books (getFilteredRecords); any other case sends nothing.
     */
    private void loadRecords(RecordParams recordParams) {
        if (NetworkUtils.isConnected()) {
            if (UserPrefs.getInstance().isLogin()) {
                if (CashBookTypeEnum.TYPE_ACCOUNT_BOOK_NORMAL.getCode().equals(cashbookTypeCode)) {
                    CashBookRecordService.getRecords(recordParams)
                            .as(RxLifecycleUtils.bindUntilDestroy(this))
                            .subscribe(new SingleApiObserver() {
                                @Override
                                public void onSuccess(Object o) {
                                    bindRecords((RecordListData) o);
                                }

                                @Override
                                public void onFailure(String msg) {
                                    // On failure the indicators stop and the loading state closes,
                                    // keeping the rows already shown.
                                    smartRefreshLayout.finishRefresh();
                                    smartRefreshLayout.finishLoadMore();
                                    showComplete();
                                }
                            });
                } else if (CashBookTypeEnum.TYPE_ACCOUNT_BOOK_BRUSH.getCode().equals(cashbookTypeCode)) {
                    CashBookRecordService.getFilteredRecords(recordParams)
                            .as(RxLifecycleUtils.bindUntilDestroy(this))
                            .subscribe(new SingleApiObserver() {
                                @Override
                                public void onSuccess(Object o) {
                                    bindRecords((RecordListData) o);
                                }

                                @Override
                                public void onFailure(String msg) {
                                    smartRefreshLayout.finishRefresh();
                                    smartRefreshLayout.finishLoadMore();
                                    showComplete();
                                }
                            });
                }
            }
        }
    }

    private void bindRecords(RecordListData recordListData) {
        // Appends the page's days and stores the cursor before rows are built; items is cleared
        // only for the first page, so later pages add rows after the existing ones.
        dayVos.addAll(recordListData.getDayVos());
        nextBeginDate=recordListData.getNextBeginDate();//下一次开始时间
        isEnd = recordListData.getIsEnd();//是否是最后一页数据
        sectionMap.clear();
        if (firstPage) items.clear();
        smartRefreshLayout.finishRefresh();
        smartRefreshLayout.finishLoadMore();

        // isEnd 0 keeps load-more active with pull and release prompts; any other value marks that
        // no more data exists.
        if (recordListData.getIsEnd() == 0) {
            smartRefreshLayout.setNoMoreData(false);
            mFooter.setPullStr("上拉加载更多数据");
            mFooter.setReleaseStr("松开加载更多数据");
        } else {
            smartRefreshLayout.setNoMoreData(true);
            mFooter.setPullStr("当前没有更多数据了");
        }
        if (CashBookTypeEnum.TYPE_ACCOUNT_BOOK_NORMAL.getCode().equals(cashbookTypeCode)) {
            buildNormalItems(recordListData);
        } else if (CashBookTypeEnum.TYPE_ACCOUNT_BOOK_BRUSH.getCode().equals(cashbookTypeCode)) {
            buildBrushItems(recordListData);
        }
        adapter.refreshSettings();

        if (firstPage) {
            if (scrollToTop) {
                layoutManager.scrollToPosition(0);
            }
        }

        // The empty view depends on all accumulated rows, not just this page.
        if (items.isEmpty()) showEmpty();//显示无数据页面
        else showComplete();//关闭无数据页面
    }

    /**
     * Each day becomes one ListHeader with the date, pay as first value and income as second,
     * followed by one ListContent of type 4 per cash record; two days with three and one records
     * give 2 headers plus 4 contents, six rows.
     */
    private void buildNormalItems(RecordListData data) {
        if (data != null && data.getDayVos() != null) {
            for (RecordListData.DayVosBean dayVo : data.getDayVos()) {
                ListHeader listHeader = new ListHeader();
                listHeader.setDate(dayVo.getDate());
                listHeader.setFirstValue(dayVo.getPay());
                listHeader.setSecondValue(dayVo.getIncome());
                items.add(listHeader);
                for (MainNormalSectionItem mainNormalSectionItem : dayVo.getCashRecordListVos()) {
                    items.add(new ListContent(4, mainNormalSectionItem));
                }
            }
        }
    }

    private void buildBrushItems(RecordListData data) {
        if (data != null) {
            items.addAll(RecordListBuilder.buildRecordList(data));
        }
    }

    /**
     * Shows the loading state only when a request will actually be sent, otherwise just stops the
     * indicators; loadRecords repeats the checks before requesting.
     */
    protected void refresh() {
        if (NetworkUtils.isConnected() && UserPrefs.getInstance().isLogin()
                && (CashBookTypeEnum.TYPE_ACCOUNT_BOOK_NORMAL.getCode().equals(cashbookTypeCode)
                || CashBookTypeEnum.TYPE_ACCOUNT_BOOK_BRUSH.getCode().equals(cashbookTypeCode))) {
            showLoading();
        } else {
            smartRefreshLayout.finishRefresh();
            smartRefreshLayout.finishLoadMore();
        }
        // A null cursor means a reload from the first page, so accumulated days are dropped before
        // the response is appended again.
        if (nextBeginDate==null){//刷新时清空天数集合
            dayVos.clear();
        }
        loadRecords(createRecordParams());
    }

    /**
     * Date bounds are sent only for custom ranges, platform and task filters only when non-empty,
     * and the cursor goes in as beginDate, so null asks for the first page.
     */
    private RecordParams createRecordParams(){
        RecordParams recordParams = new RecordParams();
        //日期
        if (!TextUtils.isEmpty(dateType)) {
            recordParams.setDateType(dateType);
        }
        //自定义日期
        if (dateType.equals("custom")) {
            recordParams.setEventDateBegin(beginTime);
            recordParams.setEventDateEnd(endTime);
        }
        //平台类型
        if (platformCodes.size() != 0) {
            recordParams.setPlatformCodes(platformCodes);
        }
        //任务类型
        if (taskTypes.size() != 0) {
            recordParams.setTaskTypes(taskTypes);
        }
        //账本
        ArrayList<Integer> cashBookIds = new ArrayList<>();
        // Both -1 (no extra) and 0 fall back to the current cash book.
        if (cashbookId != -1 && cashbookId != 0) {
            cashBookIds.add(cashbookId);
        } else {
            cashBookIds.add(UserPrefs.getInstance().getCurrentCashbook().getId());
        }
        recordParams.setCashbookIds(cashBookIds);
        recordParams.setSize(100);
        recordParams.setIsSummary(1);
        recordParams.setBeginDate(nextBeginDate);
        return recordParams;
    }

    /**
     * Runs on the main thread because it changes dayVos, items and the adapter.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRecordAddEvent(RecordAddEvent event) {
        if (NetworkUtils.isConnected() && event.sectionItem != null) {
            // Drops every day matching either the yyyyMMdd date in event.title or the record's
            // event date, so both days are refetched; the two may be the same day.
            Iterator<RecordListData.DayVosBean> iterator = dayVos.iterator();
            while (iterator.hasNext()) {
                RecordListData.DayVosBean next = iterator.next();
                if (DateHelper.isSameDay(TimeUtils.string2Date(next.getDate().split(" ")[0], "yyyy-MM-dd"), TimeUtils.string2Date(event.title, "yyyyMMdd"))
                        || DateHelper.isSameDay(TimeUtils.string2Date(next.getDate().split(" ")[0], "yyyy-MM-dd"), TimeUtils.millis2Date(event.sectionItem.getEventDate()))) {
                    iterator.remove();
                }
            }
            String newData = TimeUtils.millis2String(event.sectionItem.getEventDate(), "yyyyMMdd");
            // Requests only those two days, with the same filters and cursor as paging.
            RecordParams recordParams = createRecordParams();
            ArrayList<String> newDate = new ArrayList<>();
            newDate.add(event.title);
            newDate.add(newData);
            recordParams.setEventDates(newDate);
            // The record's own book type picks the endpoint: brush gives 1, normal 2, anything
            // else stays 1.
            int recordType = 1;//记录类型
            if (!CashBookTypeEnum.TYPE_ACCOUNT_BOOK_BRUSH.getCode().equals(event.sectionItem.getCashbookTypeCode())) {
                if (CashBookTypeEnum.TYPE_ACCOUNT_BOOK_NORMAL.getCode().equals(event.sectionItem.getCashbookTypeCode())) {
                    recordType = 2;
                }
            }
            final int type = recordType;
            CashBookRecordService.getRecordsByTypeCode(recordType, recordParams)
                    .as(RxLifecycleUtils.bindUntilDestroy(this))
                    .subscribe(new SingleApiObserver() {
                        @Override
                        public void onSuccess(Object o) {
                            mergeRecords((RecordListData) o);
                        }

                        public void mergeRecords(RecordListData data) {
                            // With no days loaded, each day that has entries of the kind matching
                            // type is added in response order.
                            if (dayVos.isEmpty()) {
                                for (RecordListData.DayVosBean dayVo : data.getDayVos()) {
                                    switch (type){
                                        case 1:
                                            if (dayVo.getTaskRecordListVos() != null && !dayVo.getTaskRecordListVos().isEmpty()) {
                                                dayVos.add(dayVo);//添加过滤掉为空的数据
                                            }
                                            break;
                                        case 2:
                                            if (dayVo.getCashRecordListVos() != null && !dayVo.getCashRecordListVos().isEmpty()) {
                                                dayVos.add(dayVo);//添加过滤掉为空的数据
                                            }
                                            break;
                                        case 3:
                                            if (dayVo.getWithdraws() != null && !dayVo.getWithdraws().isEmpty()) {
                                                dayVos.add(dayVo);//添加过滤掉为空的数据
                                            }
                                            break;
                                    }
                                }
                            }else {
                                // An empty cursor gives no bound for where paging stopped, so a
                                // full reload from the first page replaces the merge.
                                if (TextUtils.isEmpty(nextBeginDate) ) {
                                    firstPage=true;
                                    nextBeginDate=null;
                                    refresh();
                                    return;
                                }
                                for (RecordListData.DayVosBean dayVo : data.getDayVos()) {
                                    switch (type){
                                        case 1:
                                            if (dayVo.getTaskRecordListVos() == null || dayVo.getTaskRecordListVos().isEmpty()) continue;
                                            break;
                                        case 2:
                                            if (dayVo.getCashRecordListVos() == null || dayVo.getCashRecordListVos().isEmpty()) continue;
                                            break;
                                        case 3:
                                            if (dayVo.getWithdraws() == null || dayVo.getWithdraws().isEmpty())continue;
                                            break;
                                    }
                                    long itemTime = TimeUtils.string2Millis(dayVo.getDate().split(" ")[0], "yyyy-MM-dd");
                                    // Days older than the cursor are not paged in yet and are left
                                    // for a later load-more, unless isEnd is 1 and every day is
                                    // already present.
                                    if (itemTime < TimeUtils.string2Millis(nextBeginDate, "yyyyMMdd")&&isEnd!=1) {
                                        continue;
                                    }
                                    // dayVos is newest first; scanning from the oldest end, the
                                    // day goes right after the first entry later than it, or at
                                    // the front if none is. With days 10, 8, 5, day 7 fails at 5,
                                    // succeeds at 8 (i=1) and lands at index 2; day 12 reaches i=0
                                    // and goes first.
                                    for (int i = dayVos.size() - 1; i >= 0; i--) {
                                        long time = TimeUtils.string2Millis(dayVos.get(i).getDate().split(" ")[0], "yyyy-MM-dd");
                                        if (itemTime < time) {
                                            dayVos.add(i + 1, dayVo);
                                            break;
                                        } else if (i == 0) {
                                            dayVos.add(0, dayVo);
                                            break;
                                        }
                                    }
                                }
                            }
                            data.setDayVos(dayVos);
                            // Rows are rebuilt from the whole merged list, replacing rows added by
                            // paging.
                            items.clear();
                            if (CashBookTypeEnum.TYPE_ACCOUNT_BOOK_NORMAL.getCode().equals(cashbookTypeCode)) {
                                buildNormalItems(data);
                            } else if (CashBookTypeEnum.TYPE_ACCOUNT_BOOK_BRUSH.getCode().equals(cashbookTypeCode)) {
                                buildBrushItems(data);
                            }
                            adapter.refreshSettings();
                            if (CashBookTypeEnum.TYPE_ACCOUNT_BOOK_BRUSH.getCode().equals(cashbookTypeCode)) {
                                // For brush books the previously expanded group, unless at
                                // position 0, is expanded again after the rebuild.
                                if (adapter.getParentPosition()!=0) adapter.expand(adapter.getParentPosition());
                            }
                            if (items.isEmpty()) showEmpty();//显示无数据页面
                            else showComplete();//关闭无数据页面
                        }

                        @Override
                        public void onFailure(String msg) {
                            // The affected days were already removed from dayVos, so a failed
                            // merge falls back to a full reload.
                            firstPage = true;
                            nextBeginDate = null;
                            refresh();
                        }
                    });

        } else {
            // Offline or without a record, the list likewise reloads from the first page.
            firstPage = true;
            nextBeginDate = null;
            refresh();
        }
    }
}
