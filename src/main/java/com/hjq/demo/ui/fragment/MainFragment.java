/*
 * Runs the home screen for a normal account book: it shows the month's balance, spending and
 * income, the budget progress and a list of records grouped by day. When the user is logged in and
 * online it asks the server for a month summary and the record list. Otherwise it reads the
 * current month from the local database and computes the totals and the day grouping itself.
 * EventBus events reload the data, start a sync or redraw the header background. It also chains
 * two first-run guide overlays and may show one server-configured floating banner, whose clicks
 * are reported back.
 */
package com.hjq.demo.ui.fragment;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.work.ExistingWorkPolicy;
import androidx.work.OneTimeWorkRequest;
import androidx.work.WorkManager;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.NetworkUtils;
import com.blankj.utilcode.util.SPUtils;
import com.bumptech.glide.request.target.SimpleTarget;
import com.hjq.demo.R;
import com.hjq.demo.common.MyApplication;
import com.hjq.demo.common.TitleBarFragment;
import com.hjq.demo.entity.AccountBookItem;
import com.hjq.demo.entity.DialogFindData;
import com.hjq.demo.entity.MainNormalSectionItem;
import com.hjq.demo.entity.NormalTabSummary;
import com.hjq.demo.entity.RecordListData;
import com.hjq.demo.enums.CashBookTypeEnum;
import com.hjq.demo.glide.GlideImageLoader;
import com.hjq.demo.helper.CashbookDatabase;
import com.hjq.demo.helper.DateHelper;
import com.hjq.demo.helper.DecimalUtils;
import com.hjq.demo.helper.MoneyFormatter;
import com.hjq.demo.helper.StatusBarHelper;
import com.hjq.demo.model.api.CashBookRecordService;
import com.hjq.demo.model.api.MiscApi;
import com.hjq.demo.model.callback.SingleApiObserver;
import com.hjq.demo.model.lifecycle.RxLifecycleUtils;
import com.hjq.demo.model.params.RecordParams;
import com.hjq.demo.other.UserPrefs;
import com.hjq.demo.other.event.CashbookBudgetChangeEvent;
import com.hjq.demo.other.event.CustomBgEvent;
import com.hjq.demo.other.event.GuideFinishEvent;
import com.hjq.demo.other.event.NetworkChangeEvent;
import com.hjq.demo.other.event.RecordAddEvent;
import com.hjq.demo.other.event.SyncFinishEvent;
import com.hjq.demo.ui.activity.AccountBooksActivity;
import com.hjq.demo.ui.activity.CalendarActivity;
import com.hjq.demo.ui.activity.H5Activity;
import com.hjq.demo.ui.activity.HomeActivity;
import com.hjq.demo.ui.activity.LoginActivity;
import com.hjq.demo.ui.activity.MonthBudgetActivity;
import com.hjq.demo.ui.activity.RecordDetailActivity;
import com.hjq.demo.ui.adapter.MainAdapter;
import com.hjq.demo.ui.adapter.listener.OnSectionClickListener;
import com.hjq.demo.ui.dialog.ConfirmDialog2;
import com.hjq.demo.widget.ObservableScrollView;
import com.hjq.demo.widget.guideview.GuideBuilder;
import com.hjq.demo.widget.guideview.component.CalendarGuideComponent;
import com.hjq.demo.widget.guideview.component.CheckBoxGuideComponent;
import com.hjq.demo.widget.section.MySection;
import com.hjq.demo.worker.RefreshSyncDataWorker;
import com.hjq.demo.worker.SyncDataWorker;
import com.hjq.umeng.UmengAnalytics;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public final class MainFragment extends TitleBarFragment<HomeActivity> implements OnSectionClickListener {

    /**
     * Plain factory; the fragment takes no arguments.
     */
    public static MainFragment createImmersionBar() {
        return new MainFragment();
    }

    @BindView(R.id.srl_main)
    SmartRefreshLayout mSmartRefreshLayout;

    @BindView(R.id.rv_fragment_main_list_normal)
    RecyclerView mRvList;
    /**
     * Created in initView over mSections, so initView must run before any loading path calls
     * notifyDataSetChanged.
     */
    private MainAdapter mAdapter;

    @BindView(R.id.tv_fragment_main_title_cashbook)
    TextView mTvCBChange;

    @BindView(R.id.iv_fragment_main_calendar)
    ImageView mIvCalendar;

    @BindView(R.id.tv_fragment_main_part_one_title)
    TextView mTvOneTitle;

    @BindView(R.id.tv_fragment_main_part_one_amount)
    TextView mTvOneAmount;

    @BindView(R.id.tv_fragment_main_part_one_second_title)
    TextView mTvOneSecondTitle;

    @BindView(R.id.tv_fragment_main_part_one_second_amount)
    TextView mTvOneSecondAmount;

    @BindView(R.id.tv_fragment_main_part_two_second_amount)
    TextView mTvTwoSecondAmount;

    @BindView(R.id.tv_fragment_main_part_two_second_title)
    TextView mTvTwoSecondTitle;

    @BindView(R.id.ll_fragment_main_part_budget)
    LinearLayout mLlNormalBudget;

    @BindView(R.id.tv_fragment_main_part_budget_amount_title)
    TextView mTvBudgetAmountTitle;

    @BindView(R.id.tv_fragment_main_part_budget_amount)
    TextView mTvBudgetAmount;

    @BindView(R.id.tv_fragment_main_part_budget_percent_title)
    TextView mTvBudgetPercentTitle;

    @BindView(R.id.tv_fragment_main_part_budget_percent)
    TextView mTvBudgetPercent;

    @BindView(R.id.ll_fragment_main_more_detail)
    LinearLayout mLlMoreDetail;

    @BindView(R.id.sv_main_normal)
    ObservableScrollView mSv;

    @BindView(R.id.iv_title)
    ImageView mIvTitle;

    @BindView(R.id.iv_sanjiao)
    ImageView mIvSanjiao;

    @BindView(R.id.cl_main_top_part)
    ConstraintLayout mClTopPart;

    @BindView(R.id.cl_main_title)
    ConstraintLayout mClTitle;

    @BindView(R.id.tv_main_login_ps)
    TextView mTvLoginPs;

    @BindView(R.id.ll_top_bg)
    ImageView mLlTopBg;

    @BindView(R.id.ll_top_bg_cover)
    ImageView mLlTopBgCover;

    @BindView(R.id.pb_budget)
    ProgressBar mPbBudget;


    /**
     * Set to true only in onResume, when a logged-in user is offline. A later network event then
     * hides the offline hint.
     */
    private boolean mNoNetwork;

    /**
     * Raw records from the local-database path only; updateSummaryAmounts and groupSectionsByDate
     * both read it.
     */
    private ArrayList<MainNormalSectionItem> mRecordItems = new ArrayList<>();

    /**
     * Flat adapter rows: a header row for each day, followed by that day's record rows. Both
     * loading paths clear it and refill it in place before calling notifyDataSetChanged.
     */
    private ArrayList<MySection> mSections = new ArrayList<>();

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_main;
    }

    @Override
    protected void initView() {
        // The translucent status bar is set first, so the title bar and header can be padded below
        // it.
        StatusBarHelper.setTranslucent(getAttachActivity());
        StatusBarHelper.setTitleBar(getAttachActivity(),mClTitle);
        StatusBarHelper.setStatusBarView(getAttachActivity(),findViewById(R.id.header));
        //动态设置样式
        loadTopBackground();

        mRvList.setLayoutManager(new LinearLayoutManager(getAttachActivity()));

        // The empty view is shown by the adapter whenever mSections has no rows, such as a month
        // with no records.
        mAdapter = new MainAdapter(getAttachActivity(), mSections);
        View emptyView = LayoutInflater.from(getAttachActivity()).inflate(R.layout.view_empty, null);
        mAdapter.setEmptyView(emptyView);
        mRvList.setAdapter(mAdapter);

        // Fires only when scrollY exactly equals the content height minus the viewport height,
        // meaning the view has reached the bottom. A scroll that stops short of that point shows
        // no toast.
        mSv.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
            @Override
            public void onScrollChange(@NonNull NestedScrollView scrollView, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                // 滑动到底部时提示查看更多明细
                if (scrollY == (mSv.getChildAt(0).getMeasuredHeight() - mSv.getMeasuredHeight())){
                    showToast("更多数据，请点击下方查看更多明细");
                }
            }
        });

        // Pull-to-refresh has three outcomes. Logged-out users reload from the local database.
        // Logged-in users who are offline get an error dialog. Logged-in users who are online
        // either start a sync or just end the spinner.
        mSmartRefreshLayout.setEnableOverScrollBounce(false);
        mSmartRefreshLayout.setOnRefreshListener(new com.scwang.smartrefresh.layout.listener.OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull com.scwang.smartrefresh.layout.api.RefreshLayout refreshLayout) {
                if(UserPrefs.getInstance().isLogin()) {
                    if (!NetworkUtils.isConnected() ) {
                        // finishRefresh() is called before the error dialog, whether or not the layout is
                        // still bound.
                        if (mSmartRefreshLayout != null) {
                            mSmartRefreshLayout.finishRefresh();
                        }
                        new ConfirmDialog2.Builder(getAttachActivity())
                                .setTitle("错误提示")
                                .setMessage("网络不给力，请稍候重试")
                                .setConfirm("确定")
                                .setCancel("")
                                .show();
                        return;
                    }
                    // Once MyApplication reports initialized, pull-to-refresh only calls finishRefresh() and
                    // starts no sync.
                    if(MyApplication.isInitialized()) {
                        if (mSmartRefreshLayout != null) {
                            mSmartRefreshLayout.finishRefresh();
                        }
                    }
                    else{
                        syncData();
                    }
                }else{
                    // Logged out, the refresh ends inside onRecordsLoaded, which calls
                    // finishRefresh.
                    loadData();
                }
            }
        });


        // The title-bar listener below depends on mTopPartHeight, which onResume measures after
        // layout.
        showGuideIfNeeded();
        // Below two thirds of the top part's height the title bar stays transparent with white
        // icons. From that point on it turns white with black icons, and its alpha is y divided by
        // the height. For example, with a height of 600 the switch happens at y = 400, and y = 450
        // gives an alpha of 0.75.
        mSv.setScrollViewListener((scrollView, x, y, oldx, oldy) -> {
            // 改变title的背景颜色
            if (y >= 2*mTopPartHeight/3) {
                mClTitle.setAlpha((float) y / mTopPartHeight);
                mClTitle.setBackgroundColor(getResources().getColor(R.color.white));
                mTvCBChange.setTextColor(getResources().getColor(R.color.textColorBlack));
                mIvSanjiao.setImageResource(R.drawable.sanjiao_hei);
                mIvTitle.setImageResource(R.drawable.logo_wenzihei);
                mIvCalendar.setImageResource(R.drawable.rili_hei);

            } else {
                mClTitle.setAlpha(1f);
                mClTitle.setBackgroundColor(getResources().getColor(R.color.transparent));
                mTvCBChange.setTextColor(getResources().getColor(R.color.white));
                mIvSanjiao.setImageResource(R.drawable.sanjiao_bai1);
                mIvTitle.setImageResource(R.drawable.logo_wenzi);
                mIvCalendar.setImageResource(R.drawable.icon_rilibai);
            }
        });
    }

    /**
     * The guide is skipped once the "isShowGuideNormal" preference is true, and also when the
     * current book is not of the normal type. The 300 ms delay leaves time for the target views to
     * be laid out before the overlay measures them.
     */
    private void showGuideIfNeeded() {
        if (SPUtils.getInstance().getBoolean("isShowGuideNormal", false)) {
            return;
        }
        if (!UserPrefs.getInstance().getCurrentCashbook().getTypeCode().equals(CashBookTypeEnum.TYPE_ACCOUNT_BOOK_NORMAL.getCode()))
            return;
        // 延迟显示引导
        getAttachActivity().postDelayed(() -> {
            showCashbookGuide();
        }, 300);
        
    }

    /**
     * Does nothing unless the current book is of the normal type. Both branches end with
     * fetchFloatDialog.
     */
    @Override
    protected void loadData() {
        if (UserPrefs.getInstance().getCurrentCashbook().getTypeId() == CashBookTypeEnum.TYPE_ACCOUNT_BOOK_NORMAL.getId().intValue()) {
            mTvCBChange.setText(UserPrefs.getInstance().getCurrentCashbook().getName());
            // The book id, the paging values and the summary flag are shared by both branches.
            // Only the local branch adds a date range.
            RecordParams recordParams = new RecordParams();
            ArrayList<Integer> ids = new ArrayList<>();
            ids.add(UserPrefs.getInstance().getCurrentCashbook().getId());
            recordParams.setCashbookIds(ids);
            recordParams.setLimit(200);
            recordParams.setSize(50);
            recordParams.setIsSummary(1);
            recordParams.setBeginDate(null);

            // The server path needs a login and NetworkUtils.isConnected(); otherwise records are read from
            // the local database for the current month only.
            if (NetworkUtils.isConnected() && UserPrefs.getInstance().isLogin()) {
                //查询taber上面的金额
                CashBookRecordService.getNormalTabSummary(UserPrefs.getInstance().getCurrentCashbook().getId(), "month").as(RxLifecycleUtils.bindUntilDestroy(this)).subscribe(new SingleApiObserver<NormalTabSummary>() {
                    // The null checks cover responses that arrive after onDestroy has cleared
                    // mPbBudget or the views have been unbound.
                    @Override
                    public void onSuccess(NormalTabSummary summary) {
                        if (mTvOneAmount != null) mTvOneAmount.setText(MoneyFormatter.format(summary.getBalance()));
                        if (mTvOneSecondAmount != null) mTvOneSecondAmount.setText(MoneyFormatter.format(summary.getPay()));
                        if (mTvTwoSecondAmount != null) mTvTwoSecondAmount.setText(MoneyFormatter.format(summary.getIncome()));
                        // A missing budget object, or a budget equal to zero, shows the "set a
                        // budget" prompt with an empty bar instead of a remainder.
                        if (summary.getBudgetVo() == null || DecimalUtils.compare(summary.getBudgetVo().getBudget(), "0") == 0) {
                            if (mTvBudgetAmountTitle != null && mTvBudgetPercentTitle != null && mTvBudgetPercent != null && mPbBudget != null) {
                                mTvBudgetAmountTitle.setText("您当前没有设置预算，快去设置吧！");
                                mTvBudgetPercentTitle.setVisibility(View.GONE);
                                mTvBudgetPercent.setVisibility(View.GONE);
                                mPbBudget.setProgress(0);
                                mPbBudget.setMax(100);
                            }
                        }
                        else {
                            if (mTvBudgetAmountTitle != null) mTvBudgetAmountTitle.setText("预算剩余：");
                            if (mTvBudgetPercentTitle != null) mTvBudgetPercentTitle.setVisibility(View.VISIBLE);
                            if (mTvBudgetPercent != null) mTvBudgetPercent.setVisibility(View.VISIBLE);
                            if (mTvBudgetAmount != null)
                                mTvBudgetAmount.setText(MoneyFormatter.format(
                                        DecimalUtils.subtract4(summary.getBudgetVo().getBudget(), summary.getBudgetVo().getPay())));
                            if (mTvBudgetPercent != null && mPbBudget != null) {
                                // Shows 100% only when spending is strictly greater than the
                                // budget. Spending equal to the budget uses the server's usedRate
                                // as it comes.
                                if (DecimalUtils.compare(summary.getBudgetVo().getPay(), summary.getBudgetVo().getBudget()) > 0) {
                                    mTvBudgetPercent.setText("100%");
                                } else {
                                    mTvBudgetPercent.setText(summary.getBudgetVo().getUsedRate());
                                }
                                // Both values are truncated to int. The bar's max is the budget
                                // and its progress is the spending, so a budget of 1000.9 with
                                // spending of 250.5 gives 250 of 1000. ProgressBar clamps progress
                                // above max to max.
                                mPbBudget.setMax(Double.valueOf(summary.getBudgetVo().getBudget()).intValue());
                                mPbBudget.setProgress(Double.valueOf(summary.getBudgetVo().getPay()).intValue());
                            }
                        }

                    }

                    @Override
                    public void onFailure(String message) {

                    }
                });
                // Unlike the summary call, this request is bound to the host activity's lifecycle,
                // not the fragment's.
                CashBookRecordService.getRecordList(recordParams).as(RxLifecycleUtils.bindUntilDestroy(getAttachActivity())).subscribe(new SingleApiObserver<RecordListData>() {
                    @Override
                    public void onSuccess(RecordListData model) {
                        // The server already groups records by day. Each day adds a header row
                        // carrying that day's income and pay, then one row per record, in the
                        // server's order.
                        mSections.clear();
                        List<RecordListData.DayVosBean> dayVos = model.getDayVos();
                        for (RecordListData.DayVosBean dayVo : dayVos) {
                            mSections.add(new MySection(true, false, dayVo.getDate(), dayVo.getIncome(),
                                    dayVo.getPay(), dayVo.getCashRecordListVos()));
                            for (MainNormalSectionItem normalItem : dayVo.getCashRecordListVos()) {
                                mSections.add(new MySection(normalItem));
                            }
                        }
                        if (mSmartRefreshLayout != null) {
                            mSmartRefreshLayout.finishRefresh();
                        }
                        mAdapter.notifyDataSetChanged();
                        onListUpdated();


                    }

                    @Override
                    public void onFailure(String message) {
                        if (mSmartRefreshLayout != null) {
                            mSmartRefreshLayout.finishRefresh();
                        }
                    }
                });
            } else {
                // Calendar.MONTH counts from zero, hence the +1. The range runs from the first day
                // to the last day of the current month.
                recordParams.setDateType("custom");

                recordParams.setEventDateBegin(DateHelper.getMonthBeginDate(Calendar.getInstance().get(Calendar.YEAR), Calendar.getInstance().get(Calendar.MONTH) + 1));
                recordParams.setEventDateEnd(DateHelper.getMonthEndDate(Calendar.getInstance().get(Calendar.YEAR), Calendar.getInstance().get(Calendar.MONTH) + 1));
                recordParams.setRecordType(2);

                List<MainNormalSectionItem> list;
                // Logged-in users who are offline use searchRecords; logged-out users use
                // listRecords. Both fill the same params.
                if (UserPrefs.getInstance().isLogin()) {
                    list = CashbookDatabase.searchRecords(recordParams);
                } else {
                    list = CashbookDatabase.listRecords(recordParams);
                }

                onRecordsLoaded(list);
            }
            // Runs after the request is started or the local list is loaded, whichever branch ran,
            // but the banner itself is fetched at most once.
            fetchFloatDialog();
        }
    }

    /**
     * The bar is reset and the field cleared before super.onDestroy. Server callbacks that arrive
     * late check for null and skip it.
     */
    @Override
    public void onDestroy() {
        if(mPbBudget != null) {
            mPbBudget.setProgress(0);
            mPbBudget = null;
        }
        super.onDestroy();
    }

    /**
     * Sync needs a login and NetworkUtils.isConnected(). Every caller, including network events, goes
     * through this check.
     */
    private void syncData() {
        if (!NetworkUtils.isConnected() || !UserPrefs.getInstance().isLogin()) {
            return;
        }
        // Until a full sync has run, SyncDataWorker goes through unique work named "syncAll" with
        // KEEP, so repeated calls while one is pending or running do not add another. After a full
        // sync, each call enqueues a separate RefreshSyncDataWorker.
        if (!UserPrefs.getInstance().isSyncAllData()) {
            OneTimeWorkRequest refreshRequest = new OneTimeWorkRequest.Builder(SyncDataWorker.class).build();

            WorkManager.getInstance(getAttachActivity()).beginUniqueWork("syncAll", ExistingWorkPolicy.KEEP, refreshRequest).enqueue();
        } else {
            OneTimeWorkRequest request = new OneTimeWorkRequest.Builder(RefreshSyncDataWorker.class).build();
            WorkManager.getInstance(getAttachActivity()).enqueue(request);
        }
    }

    /**
     * A null or empty list leaves mRecordItems empty. The totals then become zero and the list
     * shows the adapter's empty view. The refresh spinner is ended last, after the list has been
     * updated.
     */
    private void onRecordsLoaded(List<MainNormalSectionItem> list) {
        mRecordItems.clear();
        if (list != null && list.size() != 0) {
            mRecordItems.addAll(list);
        }
        updateSummaryAmounts();
        groupSectionsByDate();
        mAdapter.notifyDataSetChanged();
        onListUpdated();
        if (mSmartRefreshLayout != null) {
            mSmartRefreshLayout.finishRefresh();
        }

    }

    /**
     * Budget setup requires a login and opens MonthBudgetActivity with the current book as the
     * "item" extra. The other targets open without checks.
     */
    @OnClick({R.id.tv_fragment_main_title_cashbook, R.id.iv_fragment_main_calendar, R.id.ll_fragment_main_more_detail,
            R.id.ll_fragment_main_part_budget_click})
    public void OnClick(View v) {
        switch (v.getId()) {
            case R.id.tv_fragment_main_title_cashbook: {
                startActivity(AccountBooksActivity.class);
                break;
            }
            case R.id.ll_fragment_main_part_budget_click: {
                if (!UserPrefs.getInstance().isLogin()) {
                    startActivity(LoginActivity.class);
                    return;
                }
                Intent intent = new Intent(getAttachActivity(), MonthBudgetActivity.class);
                intent.putExtra("item", UserPrefs.getInstance().getCurrentCashbook());
                startActivity(intent);
                break;
            }
            case R.id.ll_fragment_main_more_detail: {
                UmengAnalytics.onEvent(getAttachActivity(), "10004");
                startActivity(RecordDetailActivity.class);
                break;
            }
            case R.id.iv_fragment_main_calendar: {
                UmengAnalytics.onEvent(getAttachActivity(), "10006");
                startActivity(CalendarActivity.class);
                break;
            }
        }
    }

    /**
     * Sums the local records with DecimalUtils string arithmetic, so amounts are never parsed as
     * floating point here. Records with an empty amount are skipped. A category of "pay" counts as
     * spending, and any other category, including null, counts as income.
     */
    private void updateSummaryAmounts() {
        String paySum = "0";
        String incomeSum = "0";

        for (MainNormalSectionItem item : mRecordItems) {
            if (TextUtils.isEmpty(item.getAmount())) continue;
            if ("pay".equals(item.getCategoryType())) {
                paySum = DecimalUtils.add4(paySum, item.getAmount());
            } else {
                incomeSum = DecimalUtils.add4(incomeSum, item.getAmount());
            }
        }

        // Balance is income minus pay. For example, pay of 30 and 20 with income of 100 shows 100,
        // 50 and 50 as the income, pay and balance.
        mTvOneAmount.setText(MoneyFormatter.format(DecimalUtils.subtract4(incomeSum, paySum)));
        mTvOneSecondAmount.setText(MoneyFormatter.format(paySum));
        mTvTwoSecondAmount.setText(MoneyFormatter.format(incomeSum));

        String budget = "0";
        // An empty budget on the stored book is treated as "0", which leads to the no-budget
        // prompt below.
        if (TextUtils.isEmpty(UserPrefs.getInstance().getCurrentCashbook().getBudget())) {
            budget = "0";
        } else {
            budget = UserPrefs.getInstance().getCurrentCashbook().getBudget();
        }
        if (DecimalUtils.compare(budget, "0") == 0) {
            mTvBudgetAmountTitle.setText("您当前没有设置预算，快去设置吧！");
            mTvBudgetPercentTitle.setVisibility(View.GONE);
            mTvBudgetPercent.setVisibility(View.GONE);
            mPbBudget.setMax(100);
            mPbBudget.setProgress(0);
        } else {
            mTvBudgetAmountTitle.setText("预算剩余：");
            mTvBudgetPercentTitle.setVisibility(View.VISIBLE);
            mTvBudgetPercent.setVisibility(View.VISIBLE);
            // The remainder is budget minus pay and may go negative. For example, a budget of 100
            // with pay of 130 shows -30.
            mTvBudgetAmount.setText(MoneyFormatter.format(DecimalUtils.subtract4(budget, paySum)));
            // Here spending equal to the budget already shows 100%; the server path needs spending
            // to be strictly greater.
            if (DecimalUtils.compare(paySum, budget) >= 0) {
                mTvBudgetPercent.setText("100%");
            } else {
                // Computed as pay × 100 / budget and followed by a percent sign. For example, pay
                // of 250 against a budget of 1000 gives 25%.
                mTvBudgetPercent.setText(String.format("%s%%", DecimalUtils.divideToScale2(DecimalUtils.multiply4(paySum, "100"), budget)));
            }
            mPbBudget.setMax(Double.valueOf(budget).intValue());
            mPbBudget.setProgress(Double.valueOf(paySum).intValue());
        }

    }

    /**
     * Groups records whose keys match, even if they are not next to each other in the list.
     * LinkedHashMap keeps the keys in the order they first appear, so the headers follow the order
     * of the source list.
     */
    private void groupSectionsByDate() {
        Map<String, List<MainNormalSectionItem>> groupedData = new LinkedHashMap<>();
        for (MainNormalSectionItem item : mRecordItems) {
            // The key is the date and the day of the week joined by a space. It also becomes the
            // header's title.
            String key = item.getDate() + " " + item.getDayOfWeek();
            if (groupedData.containsKey(key)) {
                groupedData.get(key).add(item);
            } else {
                List<MainNormalSectionItem> list = new ArrayList<>();
                list.add(item);
                groupedData.put(key, list);
            }
        }

        mSections.clear();
        for (Map.Entry<String, List<MainNormalSectionItem>> entry : groupedData.entrySet()) {
            // The header passes null for income and pay, and true for its second flag, where the
            // server path passes false.
            mSections.add(new MySection(true, true, entry.getKey(), null, null, entry.getValue()));
            for (MainNormalSectionItem item : entry.getValue()) {
                mSections.add(new MySection(item));
            }
        }
    }

    private void onListUpdated() {
    }

    /**
     * Zero until onResume's posted measurement runs. The title-bar fade uses it.
     */
    private float mTopPartHeight;
    /**
     * Set before the banner request is sent, so a failed request is not retried while this
     * fragment instance lives.
     */
    private boolean mFloatFetched;

    @Override
    public void onResume() {
        super.onResume();
        // Posted so the height is read after layout. The null check covers a view released before
        // the runnable runs.
        mClTopPart.post(new Runnable() {
            @Override
            public void run() {
                if (null != mClTopPart) {
                    mTopPartHeight = mClTopPart.getHeight();
                }
            }
        });

        // The hint under the header says one of two things. Logged-in users who are offline get
        // the offline message with no click action. Logged-out users get the login message, and
        // tapping it opens LoginActivity.
        if (UserPrefs.getInstance().isLogin()) {
            if (!NetworkUtils.isConnected()) {
                mTvLoginPs.setVisibility(View.VISIBLE);
                mTvLoginPs.setText("联网后数据实时备份，更安全哦~~");
                mNoNetwork = true;
                // Clears any login click listener set while logged out, so the offline hint does
                // nothing when tapped.
                mTvLoginPs.setOnClickListener(null);
            } else {
                mTvLoginPs.setVisibility(View.GONE);
            }
        } else {
            mTvLoginPs.setVisibility(View.VISIBLE);
            mTvLoginPs.setText("登录后数据实时备份，更安全哦~~");
            mTvLoginPs.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    startActivity(LoginActivity.class);
                }
            });
        }
    }

    /**
     * Inverts the parent's setting; the status bar for this screen is handled by StatusBarHelper
     * in initView.
     */
    @Override
    public boolean isImmersionEnabled() {
        return !super.isImmersionEnabled();
    }

    /**
     * 网络状态变更监听
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onNetworkConnectEvent(NetworkChangeEvent event) {
        // Any NetworkChangeEvent hides the hint if it was showing the offline message. syncData
        // then checks the connection and login again itself.
        if (mNoNetwork) {
            mTvLoginPs.setVisibility(View.GONE);
        }
        syncData();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onCashbookBudgetChangeEvent(CashbookBudgetChangeEvent event) {
        // Ignores events for other books. For the current book it stores the event's book, with
        // its new budget, as the current one, then reloads.
        if (event.accountBook.getId().equals(UserPrefs.getInstance().getCurrentCashbook().getId())) {
            UserPrefs.getInstance().setCurrentCashbook(event.accountBook);
            loadData();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRecordAddEvent(RecordAddEvent event) {
        loadData();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onSyncFinishEvent(SyncFinishEvent event) {
        loadData();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onCustomBgEvent(CustomBgEvent event) {
        // Updates only the stored current book's page code and URL, then redraws the header from
        // those saved values.
        if (event.cashbookId == UserPrefs.getInstance().getCurrentCashbook().getId().intValue()) {
            AccountBookItem item = UserPrefs.getInstance().getCurrentCashbook();
            item.setPageUrl(event.pageUrl);
            item.setPageCode(event.pageCode);
            UserPrefs.getInstance().setCurrentCashbook(item);
            loadTopBackground();
        }
    }

    /**
     * An empty or "default" page code gives a solid primary-colour header with no overlay. Any
     * other code loads pageUrl with Glide and shows the dark overlay at once, before the image
     * arrives.
     */
    private void loadTopBackground() {
        String pageCode = UserPrefs.getInstance().getCurrentCashbook().getPageCode();
        String pageUrl = UserPrefs.getInstance().getCurrentCashbook().getPageUrl();
        if (TextUtils.isEmpty(pageCode) || pageCode.equals("default")) {
            mLlTopBg.setImageResource(R.color.colorPrimary);
            mLlTopBgCover.setVisibility(View.GONE);
            return;
        } else {
            GlideImageLoader.with(this).asDrawable().load(pageUrl).placeholder(R.drawable.bg_zbfm_default).error(R.drawable.bg_zbfm_default)
                    .into(new SimpleTarget<Drawable>() {
                        @Override
                        public void onResourceReady(@NonNull Drawable resource, @Nullable com.bumptech.glide.request.transition.Transition<? super Drawable> transition) {
                            mLlTopBg.setImageDrawable(resource);
                        }
                    });
            //如果不是默认背景，则显示蒙层
            mLlTopBgCover.setVisibility(View.VISIBLE);
        }

    }

    /**
     * First guide: it highlights the book-switch title. Dismissing it opens the calendar guide, so
     * the two always run in that order.
     */
    private void showCashbookGuide() {
        GuideBuilder builder = new GuideBuilder();
        builder.setTargetView(mTvCBChange)
                .setOverlayTarget(true)
                .setAlpha(150)
                .setHighTargetCorner(20);
        builder.setOnVisibilityListener(new GuideBuilder.OnVisibilityListener() {
            @Override
            public void onShown() {

            }

            @Override
            public void onDismiss() {
                showCalendarGuide();
            }
        });
        builder.addComponent(new CheckBoxGuideComponent());
        builder.createGuide().show(getAttachActivity());
    }

    /**
     * Second guide: it highlights the calendar icon. Dismissing it posts GuideFinishEvent with the
     * normal book type code.
     */
    private void showCalendarGuide() {
        GuideBuilder builder = new GuideBuilder();
        builder.setTargetView(mIvCalendar)
                .setOverlayTarget(true)
                .setAlpha(150)
                .setHighTargetCorner(20);
        builder.setOnVisibilityListener(new GuideBuilder.OnVisibilityListener() {
            @Override
            public void onShown() {

            }

            @Override
            public void onDismiss() {
                EventBus.getDefault().post(new GuideFinishEvent(CashBookTypeEnum.TYPE_ACCOUNT_BOOK_NORMAL.getCode()));
            }
        });
        builder.addComponent(new CalendarGuideComponent());
        builder.createGuide().show(getAttachActivity());
    }


    @BindView(R.id.cl_float)
    ConstraintLayout mClFloat;

    @BindView(R.id.iv_bg)
    ImageView mIvFloatBg;

    @BindView(R.id.iv_close)
    ImageView mIvFloatClose;

    /**
     * Runs only for logged-in users, and only once per fragment instance. The banner appears only
     * when the response is non-null and its show value is 1.
     */
    private void fetchFloatDialog() {
        if (!UserPrefs.getInstance().isLogin() || mFloatFetched)
            return;
        mFloatFetched = true;
        MiscApi.getDialogFindData("home_rd").as(RxLifecycleUtils.bindUntilDestroy(this)).subscribe(new SingleApiObserver<DialogFindData>() {
            @Override
            public void onSuccess(DialogFindData model) {
                if (null == model || model.getShow().intValue() != 1)
                    return;
                mClFloat.setVisibility(View.VISIBLE);
                GlideImageLoader.with(getAttachActivity()).load(model.getImgUrl()).into(mIvFloatBg);

                // An enforce value of 1 hides the close button, so the banner stays until the
                // image itself is tapped.
                if (model.getEnforce().intValue() == 1) {
                    mIvFloatClose.setVisibility(View.GONE);
                } else {
                    mIvFloatClose.setVisibility(View.VISIBLE);
                }

                // Tapping the image reports action 2, passes the banner's own URL and uses the
                // dialog id as the button id. The banner stays visible afterwards.
                mIvFloatBg.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (null == model || null == model.getId())
                            return;
                        handleFloatAction(model.getId(), 2, model.getUrl(), model.getPosition(), model.getId());
                    }
                });
                // Closing reports action 1 with no URL, and only when both ids are present. The
                // banner is hidden in every case.
                mIvFloatClose.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (null != model && null != model.getId() && null != model.getCloseButtonId())
                            handleFloatAction(model.getId(), 1, null, model.getPosition(), model.getCloseButtonId());
                        mClFloat.setVisibility(View.GONE);
                    }
                });
            }

            @Override
            public void onFailure(String message) {

            }
        });
    }

    /**
     * A URL of "none" returns at once, and no click is recorded. A null or empty URL skips
     * navigation but still records the click. Prefixes are checked in order: "http" opens
     * H5Activity, "text" shows the string minus its first 7 characters in a dialog, "req" passes
     * the string minus its first 6 characters to sendRequest, and anything else goes to
     * ACTION_VIEW.
     */
    private void handleFloatAction(int dialogId, int action, String url, String position, int buttonId) {
        if ("none".equals(url)) return;
        if (!TextUtils.isEmpty(url)) {
            if (url.startsWith("http")) {
                H5Activity.start(getActivity(), url);
            } else if (url.startsWith("text")) {
                new ConfirmDialog2.Builder(getActivity()).setConfirm("我知道了").setCancel(null).setTitle("提示").setMessage(url.substring(7)).show();
            } else if (url.startsWith("req")) {
                sendRequest(url.substring(6));
            } else {
                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                try {
                    getActivity().startActivity(intent);
                } catch (ActivityNotFoundException e) {
                    // No installed app handles this link.
                }
            }
        }
        recordDialogClick(dialogId, action, position, buttonId);
    }

    /**
     * Looks up the string for nameKey through MiscApi, bound to the host activity's lifecycle.
     */
    private void sendRequest(String nameKey) {
        MiscApi.getStringByName(nameKey).as(RxLifecycleUtils.bindUntilDestroy(getActivity())).subscribe(new SingleApiObserver<String>() {
            @Override
            public void onSuccess(String url) {

            }

            @Override
            public void onFailure(String message) {

            }
        });
    }

    /**
     * Reports the banner click to MiscApi with the dialog id, action, position and button id. Both
     * outcomes are ignored.
     */
    private void recordDialogClick(int dialogId, int action, String position, int buttonId) {
        MiscApi.getDialogFind(dialogId, action, position, buttonId).as(RxLifecycleUtils.bindUntilDestroy(getActivity())).subscribe(new SingleApiObserver<DialogFindData>() {
            @Override
            public void onSuccess(DialogFindData model) {

            }

            @Override
            public void onFailure(String message) {

            }
        });
    }

}
