/*
 * Searches the current cashbook's records by keyword and shows them as dated sections with a
 * summary bar on top. A search starts from the Enter key, the search button or a
 * RecordUpdateEvent, passes through performSearch to searchRecords, and then takes one of three
 * remote paths when online and logged in, otherwise a local database query; each remote path falls
 * back to the local query on one error code. Every path refills the shared sectionItems and items
 * lists on ThreadUtils' single-thread pool, posts totals to the summary views, and then on the
 * main thread picks the visible summary bar and hands the adapter a copy of items. The current
 * cashbook type and MyApplication.isAgreementAccepted() decide the adapter mode, hint, grouping
 * and totals.
 */
package com.hjq.demo.ui.activity;

import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.NetworkUtils;
import com.blankj.utilcode.util.ThreadUtils;
import com.blankj.utilcode.util.KeyboardUtils;
import com.blankj.utilcode.util.TimeUtils;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.hjq.demo.R;
import com.hjq.demo.common.MyActivity;
import com.hjq.demo.common.MyApplication;
import com.hjq.demo.entity.ListContent;
import com.hjq.demo.entity.ListHeader;
import com.hjq.demo.entity.MainNormalSectionItem;
import com.hjq.demo.entity.RecordListData;
import com.hjq.demo.enums.CashBookTypeEnum;
import com.hjq.demo.helper.MoneyFormatter;
import com.hjq.demo.helper.DecimalUtils;
import com.hjq.demo.helper.DateHelper;
import com.hjq.demo.helper.CashbookDatabase;
import com.hjq.demo.helper.RecordListBuilder;
import com.hjq.demo.model.callback.SingleApiObserver;
import com.hjq.demo.model.api.CashBookRecordService;
import com.hjq.demo.model.lifecycle.RxLifecycleUtils;
import com.hjq.demo.model.params.RecordParams;
import com.hjq.demo.other.event.RecordUpdateEvent;
import com.hjq.demo.other.UserPrefs;
import com.hjq.demo.ui.adapter.ListAdapter;
import com.oushangfeng.pinnedsectionitemdecoration.PinnedHeaderItemDecoration;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 记录搜索
 */
public final class RecordDetailSearchActivity extends MyActivity {

    @BindView(R.id.et_record_detail_search)
    EditText mEtSearch;
    @BindView(R.id.tv_record_detail_search_search)
    TextView mTvSearch;
    @BindView(R.id.ll_search_top_normal)
    LinearLayout mLlTopNormal;
    @BindView(R.id.ll_search_top_brush)
    LinearLayout mLlTopBrush;
    @BindView(R.id.ll_search_top_tx)
    LinearLayout mLlTopTx;
    @BindView(R.id.tv_income)
    TextView mTvIncome;
    @BindView(R.id.tv_pay)
    TextView mTvPay;
    @BindView(R.id.tv_balance)
    TextView mTvBalance;
    @BindView(R.id.tv_commission)
    TextView mTvCommission;
    @BindView(R.id.tv_principal)
    TextView mTvPrincipal;
    @BindView(R.id.tv_tx_status_y)
    TextView mTvTxStatusY;
    @BindView(R.id.tv_tx_status_w)
    TextView mTvTxStatusW;
    @BindView(R.id.rv_record_detail_search)
    RecyclerView mRv;
    private ListAdapter adapter;
    // Rows a search builds off the main thread; the adapter gets a copy of them on the main thread.
    private ArrayList<MultiItemEntity> items = new ArrayList<>();
    /**
     * Flat list of matched records, refilled by every search; updateSummary totals it and
     * updateTopVisibility shows no bar when it is empty.
     */
    private ArrayList<MainNormalSectionItem> sectionItems = new ArrayList<>();
    /**
     * Date buckets used only by groupTxItems; the LinkedHashMap keeps dates in the order records
     * are first seen.
     */
    private LinkedHashMap<String, List<MainNormalSectionItem>> groupedItems = new LinkedHashMap<>();
    private boolean isAllCashbook; // 是否所有账本

    @Override
    protected int getLayoutId() {
        return R.layout.activity_record_detail_search;
    }

    @Override
    protected void initData() {

    }

    /**
     * Sets up the list before any search: the keyboard opens on the search box, headers pin while
     * scrolling, and the adapter mode and hint are chosen from the current cashbook type.
     */
    @Override
    protected void initView() {
        KeyboardUtils.showSoftInput(mEtSearch);
        isAllCashbook = getIntent().getBooleanExtra("isAllCashbook", false);
        mRv.setLayoutManager(new LinearLayoutManager(this));
        mRv.addItemDecoration(new PinnedHeaderItemDecoration.Builder(0).create());
        // Normal books get adapter mode 2 and brush books mode 1 or 3; the same agreement flag
        // later selects the remote and local search path, so the mode and the row layout match.
        if (UserPrefs.getInstance().getCurrentCashbook().getTypeId() == CashBookTypeEnum.TYPE_ACCOUNT_BOOK_NORMAL.getId()) {
            adapter = new ListAdapter(this, new ArrayList<>(), false, 2);
            mEtSearch.setHint("搜索类目或者备注");
        } else if (UserPrefs.getInstance().getCurrentCashbook().getTypeId() == CashBookTypeEnum.TYPE_ACCOUNT_BOOK_BRUSH.getId()) {
            // Withdrawal results are headed by not-arrived/arrived totals and take those labels.
            adapter = new ListAdapter(this, new ArrayList<>(), false, MyApplication.isAgreementAccepted() ? 1 : 3);
            if(MyApplication.isAgreementAccepted()){
                mEtSearch.setHint("搜索订单号、任务账号、店铺、备注等等");
            }else{
                mEtSearch.setHint("搜索平台或者备注");
            }
        }
        // Shown whenever setNewData receives an empty list, including after a blank-keyword search
        // clears the results.
        adapter.setEmptyView(getLayoutInflater().inflate(R.layout.view_empty, null));
        mRv.setAdapter(adapter);
        mEtSearch.setOnKeyListener((v1, keyCode, event) -> onSearchKey(v1, keyCode, event));
    }

    /**
     * Consumes only the ACTION_DOWN of Enter, so one press starts one search; the ACTION_UP and
     * every other key return false and reach the EditText as usual.
     */
    private boolean onSearchKey(View v1, int keyCode, KeyEvent keyEvent) {
        if (KeyEvent.KEYCODE_ENTER == keyCode && keyEvent.getAction() == KeyEvent.ACTION_DOWN) {
            performSearch();
            return true;
        }
        return false;
    }

    /**
     * Builds one query for the current cashbook only, over all dates, with the summary flag set
     * and a size of 10000. The dialog shown here stays up until whichever path ends calls
     * hideDialog, including the local query reached through a remote fallback.
     */
    private void searchRecords(String keyword) {
        showDialog();
        RecordParams params = new RecordParams();
        ArrayList<Integer> ids = new ArrayList<>();
        ids.add(UserPrefs.getInstance().getCurrentCashbook().getId());
        params.setCashbookIds(ids);
        params.setDateType("all");
        params.setKeyword(keyword);
        params.setSize(10000);

        params.setIsSummary(1);
        params.setBeginDate(null);

        if (NetworkUtils.isConnected() && UserPrefs.getInstance().isLogin()) {
            // Normal books use searchNormalRemote; any other type goes to searchBrushRemote or
            // searchTxRemote by the agreement flag.
            if(UserPrefs.getInstance().getCurrentCashbook().getTypeId() == CashBookTypeEnum.TYPE_ACCOUNT_BOOK_NORMAL.getId()){
                searchNormalRemote(params);
            }else {
                if(MyApplication.isAgreementAccepted()){
                    searchBrushRemote(params);
                }else{
                    searchTxRemote(params);
                }
            }
        } else {
            queryLocalRecords(params);
        }
    }

    /**
     * Adds local-only filters to params, then reads, groups and totals the records on a background
     * thread and publishes them on the main thread. A brush book is limited to the last 90 days up
     * to now, with record type 1 or 3 by the agreement flag; a normal book gets record type 2 and
     * no extra date bound.
     */
    private void queryLocalRecords(RecordParams params) {

        if (UserPrefs.getInstance().getCurrentCashbook().getTypeId() == CashBookTypeEnum.TYPE_ACCOUNT_BOOK_NORMAL.getId()) {
            params.setRecordType(2);
        } else if (UserPrefs.getInstance().getCurrentCashbook().getTypeId() == CashBookTypeEnum.TYPE_ACCOUNT_BOOK_BRUSH.getId()) {
            Long currentTime = TimeUtils.getNowMills();
            long ninetyDaysAgo = DateHelper.getDaysBefore(currentTime, 90);
            params.setEventDateBegin(ninetyDaysAgo);
            params.setEventDateEnd(System.currentTimeMillis());
            if(MyApplication.isAgreementAccepted()){
                params.setRecordType(1);
            }else{
                params.setRecordType(3);
            }
        }

        // executeBySingle queues tasks on a single-thread pool, so searches started in quick
        // succession fill the shared lists one after another rather than together.
        ThreadUtils.executeBySingle(new ThreadUtils.SimpleTask<ArrayList<MainNormalSectionItem>>() {
            @Override
            public ArrayList<MainNormalSectionItem> doInBackground() throws Throwable {
                sectionItems.clear();
                // Logged-in users reach this point only when offline or after the server fallback;
                // the two login states use different CashbookDatabase queries.
                if (UserPrefs.getInstance().isLogin()) {
                    sectionItems.addAll(CashbookDatabase.searchRecords(params));
                } else {
                    sectionItems.addAll(CashbookDatabase.listRecordsFiltered(params));
                }

                // Grouping rebuilds items from sectionItems, so it must run after the database
                // read above.
                if (UserPrefs.getInstance().getCurrentCashbook().getTypeCode()
                        .equals(CashBookTypeEnum.TYPE_ACCOUNT_BOOK_BRUSH.getCode())) {
                    if(MyApplication.isAgreementAccepted()){
                        groupBrushItems();
                    }else{
                        groupTxItems();
                    }
                } else if (UserPrefs.getInstance().getCurrentCashbook().getTypeCode()
                        .equals(CashBookTypeEnum.TYPE_ACCOUNT_BOOK_NORMAL.getCode())) {
                    groupNormalByDate();
                }
                // Safe to call off the main thread because updateSummary only posts its view
                // updates.
                updateSummary();
                return sectionItems;
            }

            @Override
            public void onFail(Throwable t) {
                hideDialog();
            }

            @Override
            public void onSuccess(ArrayList<MainNormalSectionItem> result) {
                // Runs on the main thread, after doInBackground has filled both lists.
                updateTopVisibility();
                adapter.setNewData(new ArrayList<>(items));
                adapter.refreshSettings();
                // For brush books the adapter keeps a parent position; after new data is set, the
                // group at that position is expanded unless the position is 0.
                if (UserPrefs.getInstance().getCurrentCashbook().getTypeId() == CashBookTypeEnum.TYPE_ACCOUNT_BOOK_BRUSH.getId()) {
                    if (adapter.getParentPosition() != 0) {
                        adapter.expand(adapter.getParentPosition());
                    }
                }
                hideDialog();
            }

            @Override
            public void onCancel() {
                hideDialog();
            }
        });
    }

    /**
     * Fetches records through getRecordsByType, bound with RxLifecycleUtils.bindUntilDestroy. On
     * success the server's day groups are converted and totalled on the single-thread pool. On
     * failure one specific code reruns the same params through the local query; any other code
     * hides the dialog and shows the code as a toast.
     */
    private void searchNormalRemote(RecordParams params) {
        CashBookRecordService.getRecordsByType(params)
                .as(RxLifecycleUtils.bindUntilDestroy(this))
                .subscribe(new SingleApiObserver<RecordListData>() {
                    @Override
                    public void onSuccess(RecordListData data) {
                        ThreadUtils.executeBySingle(new ThreadUtils.SimpleTask<String>() {
                            @Override
                            public String doInBackground() throws Throwable {
                                fillNormalRecords(data);
                                updateSummary();
                                return null;
                            }

                            @Override
                            public void onFail(Throwable throwable) {
                                hideDialog();
                            }

                            @Override
                            public void onSuccess(String result) {
                                updateTopVisibility();
                                adapter.setNewData(new ArrayList<>(items));
                                adapter.refreshSettings();
                                hideDialog();
                            }

                            @Override
                            public void onCancel() {
                                hideDialog();
                            }
                        });
                    }

                    @Override
                    public void onFailure(String code) {
                        // 该错误码时改为本地搜索
                        if (String.valueOf(3000114).equals(code)) {
                            // The params object is reused, so queryLocalRecords adds its record
                            // type and date filters on top of the keyword and cashbook set above.
                            queryLocalRecords(params);
                        } else {
                            hideDialog();
                            toast(code);
                        }
                    }
                });
    }

    /**
     * Same flow as searchNormalRemote, but rows come from fillBrushRecords, and on success the
     * adapter's parent position is expanded as in the local path.
     */
    private void searchBrushRemote(RecordParams params) {
        CashBookRecordService.getRecordsByType(params)
                .as(RxLifecycleUtils.bindUntilDestroy(this))
                .subscribe(new SingleApiObserver<RecordListData>() {
                    @Override
                    public void onSuccess(RecordListData data) {
                        ThreadUtils.executeBySingle(new ThreadUtils.SimpleTask<String>() {
                            @Override
                            public String doInBackground() throws Throwable {
                                fillBrushRecords(data);
                                updateSummary();
                                return null;
                            }

                            @Override
                            public void onFail(Throwable throwable) {
                                hideDialog();
                            }

                            @Override
                            public void onSuccess(String result) {
                                updateTopVisibility();
                                adapter.setNewData(new ArrayList<>(items));
                                adapter.refreshSettings();
                                if (adapter.getParentPosition() != 0) {
                                    adapter.expand(adapter.getParentPosition());
                                }
                                hideDialog();
                            }

                            @Override
                            public void onCancel() {
                                hideDialog();
                            }
                        });
                    }

                    @Override
                    public void onFailure(String code) {
                        // 该错误码时改为本地搜索
                        if (String.valueOf(3000114).equals(code)) {
                            queryLocalRecords(params);
                        } else {
                            hideDialog();
                            toast(code);
                        }
                    }
                });
    }

    /**
     * Uses getRecordsPaged instead of getRecordsByType and builds rows with fillTxRecords; failure
     * handling matches the other remote searches.
     */
    private void searchTxRemote(RecordParams params) {
        CashBookRecordService.getRecordsPaged(params)
                .as(RxLifecycleUtils.bindUntilDestroy(this))
                .subscribe(new SingleApiObserver<RecordListData>() {
                    @Override
                    public void onSuccess(RecordListData data) {
                        ThreadUtils.executeBySingle(new ThreadUtils.SimpleTask<String>() {
                            @Override
                            public String doInBackground() throws Throwable {
                                fillTxRecords(data);
                                updateSummary();
                                return null;
                            }

                            @Override
                            public void onFail(Throwable throwable) {
                                hideDialog();
                            }

                            @Override
                            public void onSuccess(String result) {
                                updateTopVisibility();
                                adapter.setNewData(new ArrayList<>(items));
                                adapter.refreshSettings();
                                hideDialog();
                            }

                            @Override
                            public void onCancel() {
                                hideDialog();
                            }
                        });
                    }

                    @Override
                    public void onFailure(String code) {
                        // 该错误码时改为本地搜索
                        if (String.valueOf(3000114).equals(code)) {
                            queryLocalRecords(params);
                        } else {
                            hideDialog();
                            toast(code);
                        }
                    }
                });
    }

    /**
     * Copies the server's day groups unchanged. Each day becomes a ListHeader carrying the
     * server's pay as first value and income as second, followed by one ListContent row per
     * record. Each record also goes into sectionItems for the totals. A null response or null day
     * list leaves both lists empty.
     */
    private void fillNormalRecords(RecordListData data) {
        items.clear();
        sectionItems.clear();
        if (data != null && data.getDayVos() != null) {
            for (RecordListData.DayVosBean v : data.getDayVos()) {
                ListHeader header = new ListHeader();
                header.setDate(v.getDate());
                header.setFirstValue(v.getPay());
                header.setSecondValue(v.getIncome());
                items.add(header);
                for (MainNormalSectionItem record : v.getCashRecordListVos()) {
                    items.add(new ListContent(4, record));
                    sectionItems.add(record);
                }
            }
        }
    }

    /**
     * Rebuilds items from sectionItems, keyed by date plus day of week, in first-seen order, so
     * sections follow the order the database returned. Header totals are summed here rather than
     * taken from a server. Example: pay 12.5 and income 100 on one day give a header with first
     * value 12.5 and second value 100, followed by both rows.
     */
    private void groupNormalByDate() {
        LinkedHashMap<String, List<MainNormalSectionItem>> dateGroup = new LinkedHashMap<>();
        for (MainNormalSectionItem item : sectionItems) {
            String date = item.getDate() + " " + item.getDayOfWeek();
            if (dateGroup.containsKey(date)) {
                dateGroup.get(date).add(item);
            } else {
                List<MainNormalSectionItem> list = new ArrayList<>();
                list.add(item);
                dateGroup.put(date, list);
            }
        }
        items.clear();
        for (Map.Entry<String, List<MainNormalSectionItem>> entry : dateGroup.entrySet()) {
            // Sums are kept as decimal strings starting from "0"; category types other than income
            // and pay add to neither total.
            String income = "0", pay = "0";
            for (MainNormalSectionItem item : entry.getValue()) {
                if (item.getCategoryType().equals("income")) {
                    income = DecimalUtils.add4(income, item.getAmount());
                }
                if (item.getCategoryType().equals("pay")) {
                    pay = DecimalUtils.add4(pay, item.getAmount());
                }
            }
            ListHeader header = new ListHeader();
            header.setDate(entry.getKey());
            header.setFirstValue(pay);
            header.setSecondValue(income);
            items.add(header);
            for (MainNormalSectionItem item : entry.getValue()) {
                items.add(new ListContent(4, item));
            }
        }
    }

    /**
     * Display rows come from RecordListBuilder.buildRecordList, while sectionItems collects every
     * day's task records for the totals; with null data both lists stay empty.
     */
    private void fillBrushRecords(RecordListData data) {
        items.clear();
        sectionItems.clear();
        if (data != null) {
            items.addAll(RecordListBuilder.buildRecordList(data));
            for (RecordListData.DayVosBean v : data.getDayVos()) {
                sectionItems.addAll(v.getTaskRecordListVos());
            }
        }
    }

    /**
     * Local counterpart of fillBrushRecords: sectionItems keeps the database records and items is
     * replaced by RecordListBuilder's grouping of them.
     */
    private void groupBrushItems() {
        items.clear();
        items.addAll(RecordListBuilder.buildGroupedList(sectionItems));
    }

    /**
     * Each server day becomes a header whose first value sums status-1 withdraw amounts and whose
     * second sums status-2 amounts, then one row per withdraw, which also goes into sectionItems.
     * A record with any other status gets a row but counts toward neither header total. Example:
     * 30 with status 1 and 20 with status 2 give header values 30 and 20.
     */
    private void fillTxRecords(RecordListData data) {
        items.clear();
        sectionItems.clear();
        for (RecordListData.DayVosBean dayVosBean : data.getDayVos()) {
            String status1 = "0", status2 = "0";
            for (MainNormalSectionItem record : dayVosBean.getWithdraws()) {
                if (record.getStatus() == 1) {
                    status1 = DecimalUtils.add4(status1, record.getAmount());
                }
                if (record.getStatus() == 2) {
                    status2 = DecimalUtils.add4(status2, record.getAmount());
                }
            }
            ListHeader header = new ListHeader();
            header.setDate(dayVosBean.getDate());
            header.setFirstValue(status1);
            header.setSecondValue(status2);
            items.add(header);
            for (MainNormalSectionItem record : dayVosBean.getWithdraws()) {
                items.add(new ListContent(3, record));
                sectionItems.add(record);
            }
        }
    }

    /**
     * Local counterpart of fillTxRecords: buckets sectionItems by date plus day of week in
     * first-seen order, then emits each bucket as a header with its status-1 and status-2 sums
     * followed by its rows. groupedItems is cleared first, so buckets from an earlier search never
     * carry over.
     */
    private void groupTxItems() {
        groupedItems.clear();
        for (MainNormalSectionItem item : sectionItems) {
            String date = item.getDate() + " " + item.getDayOfWeek();
            if (groupedItems.containsKey(date)) {
                groupedItems.get(date).add(item);
            } else {
                List<MainNormalSectionItem> list = new ArrayList<>();
                list.add(item);
                groupedItems.put(date, list);
            }
        }
        items.clear();
        for (Map.Entry<String, List<MainNormalSectionItem>> entry : groupedItems.entrySet()) {
            String status1 = "0", status2 = "0";
            for (MainNormalSectionItem item : entry.getValue()) {
                if (item.getStatus() == 1) {
                    status1 = DecimalUtils.add4(status1, item.getAmount());
                }
                if (item.getStatus() == 2) {
                    status2 = DecimalUtils.add4(status2, item.getAmount());
                }
            }
            ListHeader header = new ListHeader();
            header.setDate(entry.getKey());
            header.setFirstValue(status1);
            header.setSecondValue(status2);
            items.add(header);
            for (MainNormalSectionItem item : entry.getValue()) {
                items.add(new ListContent(3, item));
            }
        }
    }

    /**
     * Shows no bar when the search matched nothing, otherwise the one bar matching the cashbook
     * type code and, for brush books, the agreement flag. It touches views, and its callers are
     * the main-thread onSuccess callbacks.
     */
    private void updateTopVisibility() {
        if (sectionItems.size() != 0) {
            if (UserPrefs.getInstance().getCurrentCashbook().getTypeCode()
                    .equals(CashBookTypeEnum.TYPE_ACCOUNT_BOOK_BRUSH.getCode())) {
                if(MyApplication.isAgreementAccepted()){
                    mLlTopNormal.setVisibility(View.GONE);
                    mLlTopBrush.setVisibility(View.VISIBLE);
                    mLlTopTx.setVisibility(View.GONE);
                }else{
                    mLlTopNormal.setVisibility(View.GONE);
                    mLlTopBrush.setVisibility(View.GONE);
                    mLlTopTx.setVisibility(View.VISIBLE);
                }

            } else if (UserPrefs.getInstance().getCurrentCashbook().getTypeCode()
                    .equals(CashBookTypeEnum.TYPE_ACCOUNT_BOOK_NORMAL.getCode())) {
                mLlTopNormal.setVisibility(View.VISIBLE);
                mLlTopBrush.setVisibility(View.GONE);
                mLlTopTx.setVisibility(View.GONE);
            }
        } else {
            mLlTopNormal.setVisibility(View.GONE);
            mLlTopBrush.setVisibility(View.GONE);
            mLlTopTx.setVisibility(View.GONE);
        }
    }

    /**
     * Totals sectionItems and posts the result to the views. Normal books count pay-typed amounts
     * as pay and every other amount as income. Brush books with the agreement sum each record's
     * principal and commission. Otherwise status-1 amounts form the first total and all other
     * statuses the second. Example: statuses 1, 2 and 3 with amounts 10, 20 and 5 give 10 and 25.
     */
    private void updateSummary() {
        if (UserPrefs.getInstance().getCurrentCashbook().getTypeId() == CashBookTypeEnum.TYPE_ACCOUNT_BOOK_NORMAL.getId()) {
            String pay = "0";
            String income = "0";
            for (MainNormalSectionItem item : sectionItems) {
                if ("pay".equals(item.getCategoryType())) {
                    pay = DecimalUtils.add4(pay, item.getAmount());
                } else {
                    income = DecimalUtils.add4(income, item.getAmount());
                }
            }
            String finalIncome = income;
            String finalPay = pay;
            // The totals are copied into effectively final locals because the posted lambda
            // captures them.
            post(() -> showNormalSummary(finalPay, finalIncome));
        } else {
            if(MyApplication.isAgreementAccepted()){
                String commission = "0";
                String principal = "0";
                for (MainNormalSectionItem item : sectionItems) {
                    // The accumulators are crossed here and crossed back in the showBrushSummary
                    // call. As a result, mTvCommission shows the sum of getCommission and
                    // mTvPrincipal the sum of getPrincipal.
                    commission = DecimalUtils.add4(commission, item.getPrincipal());
                    principal = DecimalUtils.add4(principal, item.getCommission());
                }
                String finalPrincipal = principal;
                String finalCommission = commission;
                post(() -> showBrushSummary(finalPrincipal, finalCommission));
            }else {
                String status1 = "0";
                String status2 = "0";
                for (MainNormalSectionItem item : sectionItems) {
                    if (item.getStatus() == 1) {
                        status1 = DecimalUtils.add4(status1, item.getAmount());
                    } else {
                        status2 = DecimalUtils.add4(status2, item.getAmount());
                    }
                }
                String finalStatus2 = status2;
                String finalStatus1 = status1;
                post(() -> showTxSummary(finalStatus1, finalStatus2));
            }
        }
    }

    /**
     * Balance is income minus pay through DecimalUtils.subtract4; income 100 and pay 12.5 give
     * 87.5 before MoneyFormatter formats it.
     */
    private void showNormalSummary(String pay, String income) {
        mTvPay.setText(MoneyFormatter.format(pay));
        mTvIncome.setText(MoneyFormatter.format(income));
        mTvBalance.setText(MoneyFormatter.format(DecimalUtils.subtract4(income, pay)));
    }

    private void showBrushSummary(String commission, String principal) {
        mTvCommission.setText(MoneyFormatter.format(commission));
        mTvPrincipal.setText(MoneyFormatter.format(principal));
    }

    /**
     * The status-1 total goes to mTvTxStatusW and the second total to mTvTxStatusY.
     */
    private void showTxSummary(String status1, String status2) {
        mTvTxStatusW.setText(MoneyFormatter.format(status1));
        mTvTxStatusY.setText(MoneyFormatter.format(status2));
    }

    @OnClick({R.id.tv_record_detail_search_search})
    public void OnClick(View view) {
        // Only the search button's id starts a search.
        if (view.getId() == R.id.tv_record_detail_search_search) {
            performSearch();
        }
    }

    /**
     * 执行搜索
     */
    private void performSearch() {
        // The null check covers calls after unbind has cleared the fields. Only a zero-length
        // keyword counts as blank, so spaces still search. A blank keyword hides all bars and
        // empties the list, bringing up the empty view, without querying.
        if (mEtSearch != null) {
            String keyword = mEtSearch.getText().toString();
            if (!TextUtils.isEmpty(keyword)) {
                KeyboardUtils.hideSoftInput(this);
                searchRecords(keyword);
            } else {
                mLlTopNormal.setVisibility(View.GONE);
                mLlTopBrush.setVisibility(View.GONE);
                mLlTopTx.setVisibility(View.GONE);
                items.clear();
                adapter.setNewData(new ArrayList<>(items));
                adapter.refreshSettings();
            }
        }
    }

    /**
     * Reruns performSearch on the main thread with whatever text is in the box, so a blank box
     * just clears the results.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRecordUpdateEvent(RecordUpdateEvent event) {
        performSearch();
    }
}
