/*
 * Runs a two-tab home screen for the current cashbook. The wz tab and the tx tab share one summary
 * header, one row of range chips and a floating banner, and each tab keeps its own RecyclerView,
 * adapter and backing list. The isWzTab flag decides which loader, summary builder and adapter
 * refresh each path uses, and rangeKey is the range passed to every summary request. Record lists
 * load only for the brush cashbook type. They come from the server through loadWzRecords or
 * loadTxRecords, or from local data through applySections. Pull-to-refresh, EventBus subscribers
 * and activity results all lead back into loadData and the two summary loaders, and the first-run
 * guide steps start one another from their dismiss callbacks.
 */
package com.hjq.demo.ui.fragment;

import android.annotation.SuppressLint;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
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
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.hjq.base.BaseActivity;
import com.hjq.base.BaseDialog2;
import com.hjq.demo.R;
import com.hjq.demo.common.MyApplication;
import com.hjq.demo.common.TitleBarFragment;
import com.hjq.demo.entity.AccountBookItem;
import com.hjq.demo.entity.DialogFindData;
import com.hjq.demo.entity.ListContent;
import com.hjq.demo.entity.ListHeader;
import com.hjq.demo.entity.MainNormalSectionItem;
import com.hjq.demo.entity.RecordListData;
import com.hjq.demo.entity.WithdrawSummaryData;
import com.hjq.demo.entity.WzTabSummary;
import com.hjq.demo.enums.CashBookTypeEnum;
import com.hjq.demo.glide.GlideImageLoader;
import com.hjq.demo.helper.CashbookDatabase;
import com.hjq.demo.helper.DateHelper;
import com.hjq.demo.helper.DecimalUtils;
import com.hjq.demo.helper.MoneyFormatter;
import com.hjq.demo.helper.RecordListBuilder;
import com.hjq.demo.helper.StatusBarHelper;
import com.hjq.demo.model.api.CashBookRecordService;
import com.hjq.demo.model.api.CashbookApi;
import com.hjq.demo.model.api.MiscApi;
import com.hjq.demo.model.api.WithdrawApi;
import com.hjq.demo.model.callback.SingleApiObserver;
import com.hjq.demo.model.ApiEndpoints.WebUrls;
import com.hjq.demo.model.lifecycle.RxLifecycleUtils;
import com.hjq.demo.model.params.CashbookUpdateParams;
import com.hjq.demo.model.params.RecordParams;
import com.hjq.demo.other.UserPrefs;
import com.hjq.demo.other.event.CashbookTargetChangeEvent;
import com.hjq.demo.other.event.CustomBgEvent;
import com.hjq.demo.other.event.GuideFinishEvent;
import com.hjq.demo.other.event.MainIsWzEvent;
import com.hjq.demo.other.event.MainSettingUpdateEvent;
import com.hjq.demo.other.event.MainSummaryContentEvent;
import com.hjq.demo.other.event.MainVpCurrentItemEvent;
import com.hjq.demo.other.event.MainWzBottomEvent;
import com.hjq.demo.other.event.MainWzListEvent;
import com.hjq.demo.other.event.MainWzStatusEvent;
import com.hjq.demo.other.event.NetworkChangeEvent;
import com.hjq.demo.other.event.RecordAddEvent;
import com.hjq.demo.other.event.SyncFinishEvent;
import com.hjq.demo.ui.activity.AccountBooksActivity;
import com.hjq.demo.ui.activity.CalendarCheckActivity;
import com.hjq.demo.ui.activity.CalendarCheckTxActivity;
import com.hjq.demo.ui.activity.ClockInActivity;
import com.hjq.demo.ui.activity.H5Activity;
import com.hjq.demo.ui.activity.HomeActivity;
import com.hjq.demo.ui.activity.LoginActivity;
import com.hjq.demo.ui.activity.MainSettingActivity;
import com.hjq.demo.ui.activity.RecordDetailActivity;
import com.hjq.demo.ui.activity.WebActivity;
import com.hjq.demo.ui.adapter.ListAdapter;
import com.hjq.demo.ui.adapter.MainWzAdapter;
import com.hjq.demo.ui.adapter.SectionAdapter;
import com.hjq.demo.ui.dialog.ConfirmDialog2;
import com.hjq.demo.ui.dialog.InputDialog;
import com.hjq.demo.widget.ObservableScrollView;
import com.hjq.demo.widget.guideview.GuideBuilder;
import com.hjq.demo.widget.guideview.component.CalendarGuideComponent;
import com.hjq.demo.widget.guideview.component.CheckBox2GuideComponent;
import com.hjq.demo.widget.guideview.component.ClockInGuideComponent;
import com.hjq.demo.widget.guideview.component.LongClickGuideComponent;
import com.hjq.demo.widget.guideview.component.MainSettingGuideComponent;
import com.hjq.demo.widget.AmountInputFilter;
import com.hjq.demo.worker.RefreshSyncDataWorker;
import com.hjq.demo.worker.SyncDataWorker;
import com.hjq.umeng.UmengAnalytics;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Home screen for the current cashbook, with a wz tab and a tx tab. Each tab has a summary header
 * for the selected range and a record list. Data comes from the server when logged in and
 * NetworkUtils.isConnected() is true, and from CashbookDatabase otherwise. Events posted from other screens
 * trigger most of the reloads here.
 */
public final class MainWzFragment extends TitleBarFragment<HomeActivity> implements SectionAdapter.OnSectionClickListener {

    /**
     * Returns a fresh instance that takes no arguments. All real setup happens later, in initView
     * and loadData.
     */
    public static MainWzFragment createImmersionBar(){
        return new MainWzFragment();
    }

    /**
     * Holds the flat rows read from CashbookDatabase on the offline or logged-out path.
     * applySections refills it, and then rebuildWzList or rebuildTxList turns it into the visible
     * list.
     */
    private ArrayList<MainNormalSectionItem> sectionItems = new ArrayList<>();
    /**
     * Scratch map for rebuildTxList. Each key is a date joined to its day-of-week text, and each
     * value is that day's rows. LinkedHashMap keeps days in the order they first appear in
     * sectionItems, so the headers come out in that order. rebuildWzList only clears it.
     */
    private LinkedHashMap<String, List<MainNormalSectionItem>> groupedItems = new LinkedHashMap<>();
    /**
     * Adapter over wzListItems. reloadSettings is called on it after the list changes and after
     * any wz show/hide preference changes.
     */
    private MainWzAdapter wzAdapter;
    /**
     * Adapter over txListItems. It is built with 3 as its last argument, the same value the tx
     * list builders pass to every ListContent row.
     */
    private ListAdapter txAdapter;
    
    @BindView(R.id.iv_fragment_main_calendar_alpha)
    ImageView mIvCalendar;
    @BindView(R.id.iv_fragment_main_setting_alpha)
    ImageView mIvMainSetting;
    @BindView(R.id.tv_main_tab_wz)
    TextView mTvTabWz;
    @BindView(R.id.tv_main_tab_tx)
    TextView mTvTabTx;
    @BindView(R.id.ll_top_bg)
    ImageView mLlTopBg;
    @BindView(R.id.ll_top_bg_cover)
    ImageView mLlTopBgCover;
    @BindView(R.id.ll_main_show_wz)
    LinearLayout mLlMainShowWz;
    @BindView(R.id.ll_main_show_tx)
    LinearLayout mLlMainShowTx;
    /**
     * One tip line serves both the offline message and the logged-out message. onResume resets its
     * text, its visibility and its click listener on each resume.
     */
    @BindView(R.id.tv_main_login_ps)
    TextView mTvLoginPs;
    @BindView(R.id.ll_main_wz)
    LinearLayout mLlWz;
    @BindView(R.id.ll_top_part)
    LinearLayout mLlTopPart;
    @BindView(R.id.sv_main_wz)
    ObservableScrollView mSv;
    @BindView(R.id.cl_main_wz_alpha)
    ConstraintLayout mClTitle;
    @BindView(R.id.iv_title)
    ImageView mIvTitle;
    @BindView(R.id.tv_fragment_main_title_cashbook_alpha)
    TextView mTvCBChange;
    @BindView(R.id.iv_sanjiao)
    ImageView mIvSanjiao;
    @BindView(R.id.iv_fragment_main_title_left_alpha)
    ImageView mIvClock;
    /**
     * Container for the floating banner. It stays hidden until loadHomeDialog receives data with
     * show equal to 1.
     */
    @BindView(R.id.cl_float)
    ConstraintLayout mClFloat;
    @BindView(R.id.iv_close)
    ImageView mIvFloatClose;
    @BindView(R.id.iv_bg)
    ImageView mIvFloatBg;


    /**
     * The header cells below are shared by both tabs. On wz they hold principal and commission
     * figures. On tx, mTvOneAmount holds the withdraw total and the two second-row amounts hold
     * the unreceived and received sums. Because of this, every tab switch has to relabel the cells
     * and fill them again.
     */
    @BindView(R.id.tv_fragment_main_part_one_amount)
    TextView mTvOneAmount;
    @BindView(R.id.tv_fragment_main_part_two_amount)
    TextView mTvTwoAmount;
    @BindView(R.id.tv_fragment_main_part_one_title)
    TextView mTvOneTitle;
    @BindView(R.id.tv_fragment_main_part_two_title)
    TextView mTvTwoTitle;
    @BindView(R.id.iv_fragment_main_part_one_title)
    ImageView mIvOneTitleShow;
    @BindView(R.id.iv_fragment_main_part_three_title)
    ImageView mIvThreeTitleShow;
    @BindView(R.id.iv_fragment_main_part_two_title)
    ImageView mIvTwoTitleShow;
    @BindView(R.id.iv_main_platform_show)
    ImageView mIvPlatformShow;
    @BindView(R.id.tv_fragment_main_part_one_second_title)
    TextView mTvOneSecondTitle;
    @BindView(R.id.tv_fragment_main_part_one_second_amount)
    TextView mTvOneSecondAmount;
    @BindView(R.id.tv_fragment_main_part_two_second_title)
    TextView mTvTwoSecondTitle;
    @BindView(R.id.tv_fragment_main_part_two_second_amount)
    TextView mTvTwoSecondAmount;
    @BindView(R.id.tv_fragment_main_part_one_three_title)
    TextView mTvOneThreeTitle;
    @BindView(R.id.tv_fragment_main_part_one_three_amount)
    TextView mTvOneThreeAmount;
    @BindView(R.id.tv_fragment_main_part_two_three_title)
    TextView mTvTwoThreeTitle;
    @BindView(R.id.tv_fragment_main_part_two_three_amount)
    TextView mTvTwoThreeAmount;
    @BindView(R.id.tv_fragment_main_more_detail)
    TextView mTvMoreDetail;
    @BindView(R.id.ll_fragment_main_more_detail)
    LinearLayout mLlMoreDetail;
    @BindView(R.id.ll_fragment_main_part_one_title)
    LinearLayout mLlOneTitle;
    @BindView(R.id.ll_fragment_main_part_two_title)
    LinearLayout mLlTwoTitle;
    @BindView(R.id.ll_fragment_main_part_other)
    LinearLayout mLlPartOther;
    @BindView(R.id.tv_fragment_main_bottom)
    TextView mTvBottom;
    @BindView(R.id.tv_fragment_main_bottom2)
    TextView mTvBottom2;
    /**
     * The five range chips. After updateTabSelection runs, exactly one of them has the selected
     * background and dark text, and its key is stored in rangeKey.
     */
    @BindView(R.id.tv_main_wz_tab_yesterday)
    TextView mTvYesterday;
    @BindView(R.id.tv_main_wz_tab_today)
    TextView mTvToday;
    @BindView(R.id.tv_main_wz_tab_week)
    TextView mTvWeek;
    @BindView(R.id.tv_main_wz_tab_month)
    TextView mTvMonth;
    @BindView(R.id.tv_main_wz_tab_last_month)
    TextView mTvLastMonth;


    @BindView(R.id.ll_fragment_main_part_exception)
    ConstraintLayout mLlException;
    @BindView(R.id.srl_main)
    SmartRefreshLayout mSmartRefreshLayout;

    @BindView(R.id.ll_fragment_main_bottom2)
    LinearLayout mLlBottom2;



    @BindView(R.id.rv_fragment_main_list_wz)
    RecyclerView mRvWz;
    @BindView(R.id.rv_fragment_main_list_tx)
    RecyclerView mRvTx;

    /**
     * Seeded once from UserPrefs.isWzMainMode() when the fragment is constructed. After that, only
     * the two tab cases in OnClick change it, and onMainIsWzEvent also reaches those cases. The
     * tab clicks do not write the new value back to UserPrefs.
     */
    private volatile boolean isWzTab = UserPrefs.getInstance().isWzMainMode();


    /**
     * Cleared and refilled in place rather than reassigned, so the list object given to the wz
     * adapter's constructor stays the one being updated.
     */
    private ArrayList<MultiItemEntity> wzListItems = new ArrayList<>();
    /**
     * Filled in the same in-place way for the tx adapter. buildTxList only appends to it, so every
     * caller clears it first.
     */
    private ArrayList<MultiItemEntity> txListItems = new ArrayList<>();

    /**
     * The last wz summary that was applied. The principal and commission eye toggles redraw from
     * it without a new request. It is null until the first summary arrives, and while it is null
     * the update methods return early.
     */
    private WzTabSummary wzSummary;
    /**
     * The last withdraw summary, cached for the tx eye toggle. It is null until loadTxSummary
     * produces a result.
     */
    private WithdrawSummaryData withdrawSummary;
    /**
     * Written by restoreRangeTab, by a chip tap and by onMainVpCurrentItemEvent, and passed
     * unchanged to every summary request. The values written in this class are yesterday, today,
     * week, month and lastMonth. It stays null when the saved summary mode is outside 0 to 4, and
     * loadTxSummary returns early while it is empty.
     */
    private String rangeKey;

    /**
     * Set by onResume when the offline tip is shown. onNetworkConnectEvent checks it before hiding
     * mTvLoginPs.
     */
    private boolean networkTipShown;
    /**
     * Set before the banner request is sent, so loadHomeDialog asks at most once per fragment
     * instance. This holds even though loadData runs on every reload and even when the request
     * fails.
     */
    private boolean homeDialogShown;

    private View selectedTabView;
    /**
     * Height of mLlTopPart in pixels, measured after layout in onResume. The title-bar scroll
     * listener compares the scroll offset against it. It is 0 until that post has run.
     */
    private float topPartHeight;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_main_wz;
    }

    /**
     * Builds the screen once the views are bound. Header state is restored from UserPrefs first.
     * restoreRangeTab has to run before any summary or list load, because it sets rangeKey and,
     * through updateTabSelection, already starts the first summary request for the active tab.
     * Both adapters are then created with their empty views, the list matching isWzTab is made
     * visible, the header is styled for that tab, and pull-to-refresh and the two scroll listeners
     * are wired.
     */
    @Override
    protected void initView() {


        StatusBarHelper.applyStatusBar(getAttachActivity());

        StatusBarHelper.fitTitleBar(getAttachActivity(),mClTitle);
        StatusBarHelper.fitHeader(getAttachActivity(), findViewById(R.id.header));


        initListeners();
        
        // Before any list data loads, the header takes its background from the current cashbook,
        // the platform eye icon from the active tab's saved flag, and the selected range chip from
        // the saved summary mode.
        updateTopBackground();
        updatePlatformShow();
        restoreRangeTab();

        // 初始化RecyclerView
        mRvWz.setLayoutManager(new LinearLayoutManager(getAttachActivity()));
        // The wz list starts empty and shows view_empty_wz until rows arrive. Both step cards on
        // that empty view open help pages in WebActivity.
        wzAdapter = new MainWzAdapter(getAttachActivity(), wzListItems, false);
        @SuppressLint("InflateParams")
        View emptyView = getLayoutInflater().inflate(R.layout.view_empty_wz, null);

        emptyView.findViewById(R.id.cv_wz_step1).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                WebActivity.start(getAttachActivity(), WebUrls.helpDetail10Url);
            }
        });
        emptyView.findViewById(R.id.cv_wz_step2).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                WebActivity.start(getAttachActivity(), WebUrls.helpDetail12Url);
            }
        });
        wzAdapter.setEmptyView(emptyView);
        mRvWz.setAdapter(wzAdapter);
        // The tx list uses the generic empty layout and has no help links.
        mRvTx.setLayoutManager(new LinearLayoutManager(getAttachActivity()));
        @SuppressLint("InflateParams")
        View emptyView2 = getLayoutInflater().inflate(R.layout.view_empty, null);
        txAdapter = new ListAdapter(getAttachActivity(), txListItems, false,3);
        txAdapter.setEmptyView(emptyView2);
        mRvTx.setAdapter(txAdapter);
        // i1 is the new vertical scroll offset. It equals the child height minus the viewport
        // height only at the very bottom. For example, content 2400 px tall in an 1800 px view
        // triggers the toast at offset 600, pointing the user to the detail screen for more rows.
        mSv.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
            @Override
            public void onScrollChange(NestedScrollView nestedScrollView, int i, int i1, int i2, int i3) {
                if (i1 == mSv.getChildAt(0).getMeasuredHeight() - mSv.getMeasuredHeight()) {
                    showToast("更多数据，请点击下方查看更多明细");
                }
            }

        });
        // Only the active tab's RecyclerView is visible. The two tab cases in OnClick repeat this
        // same swap.
        if (isWzTab){
            mRvWz.setVisibility(View.VISIBLE);
            mRvTx.setVisibility(View.GONE);
        }else {
            mRvWz.setVisibility(View.GONE);
            mRvTx.setVisibility(View.VISIBLE);

        }
       
        updateTabStyle();
        // As on a tab change, the tx header keeps its own titles (未到账, 已到账).
        if (isWzTab) {
            updateSummaryTitles();
        }
        // Called here for both tabs. Later changes that arrive through MainWzBottomEvent are
        // applied only while the wz tab is active.
        updateExceptionView();
        
        // 刷新事件
        mSmartRefreshLayout.setEnableOverScrollBounce(false);
        mSmartRefreshLayout.setDisableContentWhenLoading(false);
        mSmartRefreshLayout.setOnRefreshListener(new com.scwang.smartrefresh.layout.listener.OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull com.scwang.smartrefresh.layout.api.RefreshLayout refreshLayout) {
                // Logged-out users reload straight from local data. Logged-in users get an error
                // dialog when NetworkUtils.isConnected() is false. When MyApplication.isInitialized() is
                // true, the pull ends without a sync. Otherwise syncData runs, and this listener
                // does not call mSmartRefreshLayout.finishRefresh() itself. That call comes from the list
                // loaders reached through SyncFinishEvent and reloadData, and only while the
                // current cashbook is the brush type.
                if (UserPrefs.getInstance().isLogin()) {
                    if (!NetworkUtils.isConnected()) {
                        if (mSmartRefreshLayout != null) mSmartRefreshLayout.finishRefresh();
                        new ConfirmDialog2.Builder(getAttachActivity())
                                .setTitle("错误提示")
                                .setMessage("网络不给力，请稍候重试")
                                .setConfirm("确定")
                                .setCancel("")
                                .show();
                        return;
                    }
                    if (MyApplication.isInitialized()) {
                        if (mSmartRefreshLayout != null) mSmartRefreshLayout.finishRefresh();
                        return;
                    }
                    syncData();
                } else {
                    reloadData();
                }
            }
        });
        showGuideIfNeeded();
        // Below two thirds of the header height, the title bar sits over the header image with a
        // transparent background and white icons. Past that point, the alpha is y divided by
        // topPartHeight and the bar turns white with dark icons. For a 600 px header the threshold
        // is 400: at y 399 the bar stays transparent, and at y 450 the alpha is 0.75. While
        // topPartHeight is still 0, every offset takes the second branch.
        mSv.setScrollViewListener((nsv, x, y, oldX, oldY)-> {
            // 标题栏随滚动距离切换透明度和配色
            if (y <  topPartHeight*2/3){
                mClTitle.setAlpha(1f);
                mClTitle.setBackgroundColor(getResources().getColor(R.color.transparent));
                mTvCBChange.setTextColor(getResources().getColor(R.color.white));
                mIvSanjiao.setImageResource(R.drawable.sanjiao_bai1);
                mIvTitle.setImageResource(R.drawable.logo_wenzi);
                mIvMainSetting.setImageResource(R.drawable.shezhi_bai);
                mIvCalendar.setImageResource(R.drawable.icon_rilibai);
                mIvClock.setImageResource(R.drawable.icon_wzdk);
            }else {
                float alpha = ((float) y / topPartHeight) ;
                mClTitle.setAlpha(alpha);
                mClTitle.setBackgroundColor(getResources().getColor(R.color.white));
                mTvCBChange.setTextColor(getResources().getColor(R.color.textColorBlack));
                mIvSanjiao.setImageResource(R.drawable.sanjiao_hei);
                mIvTitle.setImageResource(R.drawable.logo_wenzihei);
                mIvMainSetting.setImageResource(R.drawable.icon_szhei);
                mIvCalendar.setImageResource(R.drawable.rili_hei);
                mIvClock.setImageResource(R.drawable.daka_hei);
            }
        });
    }

    /**
     * Maps the saved summary mode to a range key and a chip: 0 is yesterday, 1 today, 2 week, 3
     * month and 4 lastMonth. updateTabSelection sets rangeKey again itself and then loads the
     * active tab's summary. Any other saved value leaves the chips and rangeKey untouched and
     * loads nothing.
     */
    private void restoreRangeTab() {
        switch (UserPrefs.getInstance().getSummaryMode()) {
            case 0:
                rangeKey = "yesterday";
                updateTabSelection(mTvYesterday);
                break;
            case 1:
                rangeKey = "today";
                updateTabSelection(mTvToday);
                break;
            case 2:
                rangeKey = "week";
                updateTabSelection(mTvWeek);
                break;
            case 3:
                rangeKey = "month";
                updateTabSelection(mTvMonth);
                break;
            case 4:
                rangeKey = "lastMonth";
                updateTabSelection(mTvLastMonth);
                break;
            default:
                break;
        }
    }



    /**
     * The guide chain starts only when SPUtils.getInstance().getBoolean("isShowGuideBrush", false) returns false and the
     * current cashbook's type code is the brush code, and then only after a 300 ms post on the
     * activity.
     */
    private void showGuideIfNeeded() {

        if (!SPUtils.getInstance().getBoolean("isShowGuideBrush", false)){
            if (UserPrefs.getInstance().getCurrentCashbook().getTypeCode().equals(CashBookTypeEnum.TYPE_ACCOUNT_BOOK_BRUSH.getCode())){
                getAttachActivity().postDelayed(() -> {
                    showCashbookGuide();
                }, 300L);
            }
        }
    }


    /**
     * Does nothing unless the current cashbook's type id is the brush id. In that case it sets the
     * title and builds one RecordParams for the single current cashbook: limit 200, size 50,
     * isSummary 1 and no begin date. Online and logged in, the request goes to the active tab's
     * server loader. Otherwise the local database is read at once. loadHomeDialog runs after
     * either path.
     */
    @Override
    protected void loadData() {
        if (UserPrefs.getInstance().getCurrentCashbook().getTypeId() == CashBookTypeEnum.TYPE_ACCOUNT_BOOK_BRUSH.getId()){
            mTvCBChange.setText(UserPrefs.getInstance().getCurrentCashbook().getName());
            RecordParams params = new RecordParams();
            ArrayList<Integer> cashbookIds = new ArrayList<>();
            cashbookIds.add(UserPrefs.getInstance().getCurrentCashbook().getId());
            params.setCashbookIds(cashbookIds);
            params.setLimit(200);
            params.setSize(50);
            params.setIsSummary(1);
            params.setBeginDate(null);
            if (!NetworkUtils.isConnected() || !UserPrefs.getInstance().isLogin()){
                // Offline or logged out, the range is fixed to the current calendar month,
                // whatever rangeKey says. recordType is 1 on the wz tab and 3 on the tx tab.
                params.setDateType("custom");
                // Calendar.MONTH counts from zero, hence the +1. A MONTH value of 2 reaches
                // DateHelper as month 3, and the begin and end dates both come from that same year
                // and month.
                params.setEventDateBegin(DateHelper.getMonthBegin(Calendar.getInstance().get(Calendar.YEAR), Calendar.getInstance().get(Calendar.MONTH) + 1));
                params.setEventDateEnd(DateHelper.getMonthEnd(Calendar.getInstance().get(Calendar.YEAR), Calendar.getInstance().get(Calendar.MONTH) + 1));
                if (isWzTab){
                    params.setRecordType(1);
                }else {
                    params.setRecordType(3);
                }
                // Logged-in users read through searchRecords and logged-out users through
                // listRecords. Both results go synchronously to applySections, which also ends any
                // pull-to-refresh still in progress.
                applySections(UserPrefs.getInstance().isLogin() ? CashbookDatabase.searchRecords(params) : CashbookDatabase.listRecords(params));
            }else {
                if (isWzTab){
                    loadWzRecords(params);
                }else {
                    loadTxRecords(params);
                }
            }
            loadHomeDialog();


        }
    }

    /**
     * Server path for the tx tab. On success the old rows are cleared, the list is rebuilt from
     * the response's dayVos, the refresh indicator stops, and the adapter and list state are
     * refreshed. On failure only the indicator stops and the previous rows stay on screen. The
     * request is bound to this fragment's destroy.
     */
    private void loadTxRecords(RecordParams params) {
        WithdrawApi.getRecordList(params).as(RxLifecycleUtils.bindUntilDestroy(this)).subscribe(new SingleApiObserver<RecordListData>() {

            @Override
            public void onSuccess(RecordListData recordListData) {


                // Clearing first matters because buildTxList only appends. Without it, each reload
                // would stack a second copy of every day.
                txListItems.clear();
                buildTxList(recordListData);
                if (mSmartRefreshLayout != null) mSmartRefreshLayout.finishRefresh();
                txAdapter.refreshSettings();
                updateListState();
            }

            @Override
            public void onFailure(String errorMessage) {
                if (mSmartRefreshLayout != null) mSmartRefreshLayout.finishRefresh();

            }
        });
    }

    /**
     * On failure the previous rows stay on screen, and only mSmartRefreshLayout.finishRefresh() runs.
     */
    private void loadWzRecords(RecordParams params) {
        CashBookRecordService.getRecordList(params).as(RxLifecycleUtils.bindUntilDestroy(getAttachActivity())).subscribe(new SingleApiObserver<RecordListData>() {
            @Override
            public void onSuccess(RecordListData recordListData) {
                if (mSmartRefreshLayout != null) mSmartRefreshLayout.finishRefresh();
                wzListItems.clear();
                // Replaces the rows with RecordListBuilder's grouping of the response. After that,
                // reloadSettings and updateListState expand a group once rows exist.
                applyWzRecords(recordListData);
                wzAdapter.reloadSettings();
                updateListState();
            }

            @Override
            public void onFailure(String errorMessage) {
            
                if (mSmartRefreshLayout != null) mSmartRefreshLayout.finishRefresh();
            }
        });

    }


    /**
     * Returns without doing anything when NetworkUtils.isConnected() is false or the user is logged out.
     * onNetworkConnectEvent calls this on every network change, so those events do nothing in that
     * state.
     */
    private void syncData() {
        if (!NetworkUtils.isConnected() || !UserPrefs.getInstance().isLogin()) {
            return;
        }
        // While UserPrefs.isSyncAllData() is false, a unique job named syncAll runs
        // SyncDataWorker. With ExistingWorkPolicy.KEEP, calling again while that job is still
        // pending or running adds nothing. Otherwise each call enqueues a new
        // RefreshSyncDataWorker with no uniqueness, so repeated calls can queue several of them.
        if (!UserPrefs.getInstance().isSyncAllData()) {
            WorkManager workManager = WorkManager.getInstance(getAttachActivity());
            OneTimeWorkRequest syncDataWorkerRequest = new OneTimeWorkRequest.Builder(SyncDataWorker.class).build();
            workManager
                    .beginUniqueWork("syncAll", ExistingWorkPolicy.KEEP, syncDataWorkerRequest)
                    .enqueue();
        } else {
            WorkManager workManager = WorkManager.getInstance(getAttachActivity());
            OneTimeWorkRequest refreshSyncRequest = new OneTimeWorkRequest.Builder(RefreshSyncDataWorker.class).build();
            workManager.enqueue(refreshSyncRequest);
        }
    }

    /**
     * Local-data path shared by both tabs. It stops the refresh indicator, copies the rows into
     * sectionItems, rebuilds only the active tab's list and refreshes that tab's adapter. A null
     * or empty result leaves sectionItems empty, so the active list shows its empty view. The
     * other tab's list keeps whatever it held.
     */
    private void applySections(List<MainNormalSectionItem> sections) {
        if (mSmartRefreshLayout != null) {
            mSmartRefreshLayout.finishRefresh();
        }
        sectionItems.clear();
        if (sections != null && sections.size() != 0) {
            sectionItems.addAll(sections);
        }
        if (isWzTab) {
            rebuildWzList();
            wzAdapter.reloadSettings();
        } else {
            rebuildTxList();
            txAdapter.refreshSettings();
        }
        updateListState();
    }



    /**
     * A single click handler for every bound view, dispatched on the view id. The two tab cases
     * return at once when that tab is already active, so tapping it again, or a MainIsWzEvent for
     * the current tab, does no work.
     */
    @OnClick({R.id.iv_fragment_main_calendar_alpha, R.id.iv_fragment_main_setting_alpha, R.id.tv_main_wz_tab_yesterday, R.id.tv_main_wz_tab_today, R.id.tv_main_wz_tab_week, R.id.tv_main_wz_tab_month, R.id.tv_main_wz_tab_last_month,  R.id.tv_main_tab_wz, R.id.tv_main_tab_tx,R.id.ll_fragment_main_part_one_title,R.id.ll_fragment_main_part_two_title,R.id.iv_fragment_main_title_left_alpha,R.id.ll_fragment_main_bottom2,R.id.ll_fragment_main_more_detail,R.id.ll_main_platform_show,R.id.ll_main_show_tx,R.id.tv_fragment_main_title_cashbook_alpha,2131296503})
    public void OnClick(View view) {
        switch (view.getId()) {
            case R.id.tv_main_wz_tab_yesterday:
            case R.id.tv_main_wz_tab_today:
            case R.id.tv_main_wz_tab_week:
            case R.id.tv_main_wz_tab_month:
            case R.id.tv_main_wz_tab_last_month:
                // A range chip tap only records the range, restyles the chips and reloads the
                // summary. The record list is not reloaded.
                updateTabSelection(view);
                break;
            case R.id.tv_main_tab_wz:
                if (isWzTab) {
                    return;
                }
                // isWzTab is flipped first because every helper below branches on it. The bottom
                // text is cleared so the tx sentence does not linger until the wz summary arrives.
                // restoreRangeTab already reloads the wz summary. updateSummaryTitles must run
                // after updateTabStyle, because both set the same titles and visibilities and the
                // summary-mode layout has to be the one that stays.
                isWzTab = true;
                mTvBottom.setText("");
                updatePlatformShow();
                restoreRangeTab();
                updateExceptionView();
                updateTabStyle();
                updateSummaryTitles();
                loadData();
                mRvWz.setVisibility(View.VISIBLE);
                mRvTx.setVisibility(View.GONE);
                UmengAnalytics.onEvent(getAttachActivity(), "10001");
                break;
            case R.id.tv_main_tab_tx:
                if (!isWzTab) {
                    return;
                }
                // The tx switch skips updateExceptionView and updateSummaryTitles. The tx branch
                // of updateTabStyle sets the tx titles, hides the target link and shows the bottom
                // text itself. restoreRangeTab then loads the withdraw summary for the saved
                // range.
                isWzTab = false;
                mTvBottom.setText("");
                updatePlatformShow();
                restoreRangeTab();
                updateTabStyle();
                loadData();
                mRvWz.setVisibility(View.GONE);
                mRvTx.setVisibility(View.VISIBLE);
                UmengAnalytics.onEvent(getAttachActivity(), "10002");
                break;
                
            // Each eye toggle flips a saved preference, redraws from the cached summary without a
            // request, and refreshes the adapter so list amounts follow the same setting. If no
            // summary has been loaded yet, the update method returns early and only the adapter
            // refresh happens.
            case R.id.ll_fragment_main_part_one_title:
                UserPrefs.getInstance().setWzPrincipalShow(!UserPrefs.getInstance().isWzPrincipalShow());
                updatePrincipalAmounts(wzSummary);
                wzAdapter.reloadSettings();
                break;
                
            case R.id.ll_fragment_main_part_two_title:
                UserPrefs.getInstance().setWzCommissionShow(!UserPrefs.getInstance().isWzCommissionShow());
                updateCommissionAmounts(wzSummary);
                wzAdapter.reloadSettings();
                break;
            // The tx eye toggle flips its own flag and redraws from withdrawSummary, including the
            // bottom sentence.
            case R.id.ll_main_show_tx:
                UserPrefs.getInstance().setTxAmountShow(!UserPrefs.getInstance().isTxAmountShow());
                updateWithdrawAmounts(withdrawSummary);
                txAdapter.refreshSettings();
                break;

            case R.id.iv_fragment_main_setting_alpha:

                // 跳转到设置界面
                UmengAnalytics.onEvent(getAttachActivity(), "10005");
                startActivity(MainSettingActivity.class);
                break;
            case R.id.tv_fragment_main_title_cashbook_alpha:
                startActivity(AccountBooksActivity.class);
                break;
            // The platform eye keeps a separate saved flag for each tab. Only hiding shows the
            // screenshot hint toast, and only the active tab's adapter is refreshed, so the other
            // tab picks up its own flag when it becomes active again.
            case R.id.ll_main_platform_show:
                if (isWzTab) {
                    UserPrefs.getInstance().setWzPlatformShow(!UserPrefs.getInstance().isWzPlatformShow());
                    if (UserPrefs.getInstance().isWzPlatformShow()) {
                        mIvPlatformShow.setImageResource(R.drawable.xians_bai);
                    } else {
                        mIvPlatformShow.setImageResource(R.drawable.xiansb_bai);
                        showToast("隐藏后方便截图分享");
                    }

                    wzAdapter.reloadSettings();

                } else {
                    UserPrefs.getInstance().setTxPlatformShow(!UserPrefs.getInstance().isTxPlatformShow());
                    if (UserPrefs.getInstance().isTxPlatformShow()) {
                        mIvPlatformShow.setImageResource(R.drawable.xians_bai);
                    } else {
                        mIvPlatformShow.setImageResource(R.drawable.xiansb_bai);
                        showToast("隐藏后方便截图分享");
                    }
                    txAdapter.refreshSettings();

                }

                break;
            case R.id.ll_fragment_main_more_detail:
                UmengAnalytics.onEvent(getAttachActivity(), "10004");     
                startActivity(RecordDetailActivity.class);
                break;
            // Logged-out users are sent to the login screen. When the calendar screen returns,
            // with any result code, the active tab's summary is reloaded and then the list.
            case R.id.iv_fragment_main_calendar_alpha:
                UmengAnalytics.onEvent(getAttachActivity(), "10006");
                if (isWzTab) {
                    if (UserPrefs.getInstance().isLogin()) {
                        startActivityForResult(CalendarCheckActivity.class, new BaseActivity.ActivityCallback() {
                            @Override
                            public void onActivityResult(int resultCode, @Nullable Intent data) {
                                loadWzSummary();
                                loadData();

                            }
                        });
                    } else {
                        startActivity(LoginActivity.class);
                    }
                } else {
                    if (UserPrefs.getInstance().isLogin()) {
                        startActivityForResult(CalendarCheckTxActivity.class, new BaseActivity.ActivityCallback() {
                            @Override
                            public void onActivityResult(int resultCode, @Nullable Intent data) {
                                loadTxSummary();
                                loadData();
                            }
                        });
                    } else {
                        startActivity(LoginActivity.class);
                    }
                }
                break;


            // The clock-in screen also requires login. Logged-out users go to the login screen
            // instead.
            case R.id.iv_fragment_main_title_left_alpha:
                UmengAnalytics.onEvent(getAttachActivity(), "10007");
                if (UserPrefs.getInstance().isLogin()) {
                    startActivity(ClockInActivity.class);
                } else {
                    startActivity(LoginActivity.class);
                }
                break;
            case R.id.ll_fragment_main_bottom2:
                showRevenueTargetDialog();
                break;
            default:
                break;
        }
    }
    /**
     * The network check comes before the login check, so an offline user who is logged out gets
     * the network toast rather than the login screen. The input accepts decimal numbers and passes
     * through AmountInputFilter. An empty confirm does nothing, and cancel is a no-op.
     */
    private void showRevenueTargetDialog() {
        if (!NetworkUtils.isConnected()) {
            showToastRes(R.string.network_unavailable);
            return;
        }
        if (!UserPrefs.getInstance().isLogin()) {
            startActivity(LoginActivity.class);
            return;
        }
        new InputDialog.Builder(getAttachActivity()).setTitle("设置网赚目标").setHint("请输入目标金额").setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL).setFilters(new InputFilter[]{new AmountInputFilter()}).setListener(new InputDialog.OnListener() {
            @Override
            public void onConfirm(BaseDialog2 dialog, String inputStr) {
                if (!TextUtils.isEmpty(inputStr)) {
                    submitRevenueTarget(inputStr);
                }
            }

            @Override
            public void onCancel(BaseDialog2 dialog) {

            }
        }).show();
    }

    /**
     * Sends the new target for the current cashbook through CashbookApi.copyCashbook. Only after
     * the server succeeds is the target written to CashbookDatabase and to the current cashbook
     * cached in UserPrefs. The wz summary then reloads so the bottom line shows the new target and
     * rate. A failure changes nothing locally.
     */
    private void submitRevenueTarget(String revenueTarget) {
        CashbookUpdateParams params = new CashbookUpdateParams();
        params.setId(UserPrefs.getInstance().getCurrentCashbook().getId());
        params.setRevenueTarget(revenueTarget);
        CashbookApi.copyCashbook(params).as(RxLifecycleUtils.bindUntilDestroy(this)).subscribe(new SingleApiObserver<String>() {
            @Override
            public void onSuccess(String s) {
                CashbookDatabase.updateCashbookRevenueTarget(UserPrefs.getInstance().getCurrentCashbook().getId(), params);
                // The current cashbook is fetched, given the new target and passed back to
                // setCurrentCashbook, so the stored copy carries the target as well.
                AccountBookItem item = UserPrefs.getInstance().getCurrentCashbook();
                item.setRevenueTarget(revenueTarget);
                UserPrefs.getInstance().setCurrentCashbook(item);

                loadWzSummary();
            }

            @Override
            public void onFailure(String errorMessage) {
            }
        });
    }

    /**
     * Sets rangeKey from the tapped chip. Every case restyles all five chips, so a previous
     * selection can never leave two of them highlighted. It then reloads only the active tab's
     * summary. A view id outside the five chips changes no styling and leaves rangeKey as it was,
     * but the summary still reloads.
     */
    private void updateTabSelection(View view) {
        switch (view.getId()) {
            case R.id.tv_main_wz_tab_today:
                rangeKey = "today";
                selectedTabView = mTvToday;
                mTvYesterday.setBackground(getResources().getDrawable(R.drawable.bg_main_unselect));
                mTvLastMonth.setBackground(getResources().getDrawable(R.drawable.bg_main_unselect));
                mTvToday.setBackground(getResources().getDrawable(R.drawable.bg_main_select));
                mTvWeek.setBackground(getResources().getDrawable(R.drawable.bg_main_unselect));
                mTvMonth.setBackground(getResources().getDrawable(R.drawable.bg_main_unselect));
                mTvYesterday.setTextColor(getResources().getColor(R.color.white));
                mTvLastMonth.setTextColor(getResources().getColor(R.color.white));
                mTvToday.setTextColor(getResources().getColor(R.color.textColorBlack));
                mTvWeek.setTextColor(getResources().getColor(R.color.white));
                mTvMonth.setTextColor(getResources().getColor(R.color.white));
                
                break;
            case R.id.tv_main_wz_tab_week:
                rangeKey = "week";
                selectedTabView = mTvWeek;
                mTvYesterday.setBackground(getResources().getDrawable(R.drawable.bg_main_unselect));
                mTvLastMonth.setBackground(getResources().getDrawable(R.drawable.bg_main_unselect));
                mTvToday.setBackground(getResources().getDrawable(R.drawable.bg_main_unselect));
                mTvWeek.setBackground(getResources().getDrawable(R.drawable.bg_main_select));
                mTvMonth.setBackground(getResources().getDrawable(R.drawable.bg_main_unselect));
                mTvYesterday.setTextColor(getResources().getColor(R.color.white));
                mTvLastMonth.setTextColor(getResources().getColor(R.color.white));
                mTvToday.setTextColor(getResources().getColor(R.color.white));
                mTvWeek.setTextColor(getResources().getColor(R.color.textColorBlack));
                mTvMonth.setTextColor(getResources().getColor(R.color.white));

                break;
            case R.id.tv_main_wz_tab_month:
                rangeKey = "month";
                selectedTabView = mTvMonth;
                mTvYesterday.setBackground(getResources().getDrawable(R.drawable.bg_main_unselect));
                mTvLastMonth.setBackground(getResources().getDrawable(R.drawable.bg_main_unselect));
                mTvToday.setBackground(getResources().getDrawable(R.drawable.bg_main_unselect));
                mTvWeek.setBackground(getResources().getDrawable(R.drawable.bg_main_unselect));
                mTvMonth.setBackground(getResources().getDrawable(R.drawable.bg_main_select));
                mTvYesterday.setTextColor(getResources().getColor(R.color.white));
                mTvLastMonth.setTextColor(getResources().getColor(R.color.white));
                mTvToday.setTextColor(getResources().getColor(R.color.white));
                mTvWeek.setTextColor(getResources().getColor(R.color.white));
                mTvMonth.setTextColor(getResources().getColor(R.color.textColorBlack));
                break;
            case R.id.tv_main_wz_tab_yesterday:
                rangeKey = "yesterday";
                selectedTabView = mTvYesterday;
                mTvYesterday.setBackground(getResources().getDrawable(R.drawable.bg_main_select));
                mTvLastMonth.setBackground(getResources().getDrawable(R.drawable.bg_main_unselect));
                mTvToday.setBackground(getResources().getDrawable(R.drawable.bg_main_unselect));
                mTvWeek.setBackground(getResources().getDrawable(R.drawable.bg_main_unselect));
                mTvMonth.setBackground(getResources().getDrawable(R.drawable.bg_main_unselect));
                mTvYesterday.setTextColor(getResources().getColor(R.color.textColorBlack));
                mTvLastMonth.setTextColor(getResources().getColor(R.color.white));
                mTvToday.setTextColor(getResources().getColor(R.color.white));
                mTvWeek.setTextColor(getResources().getColor(R.color.white));
                mTvMonth.setTextColor(getResources().getColor(R.color.white));
                break;
            case R.id.tv_main_wz_tab_last_month:
                rangeKey = "lastMonth";
                selectedTabView = mTvLastMonth;
                mTvLastMonth.setBackground(getResources().getDrawable(R.drawable.bg_main_select));
                mTvYesterday.setBackground(getResources().getDrawable(R.drawable.bg_main_unselect));
                mTvToday.setBackground(getResources().getDrawable(R.drawable.bg_main_unselect));
                mTvWeek.setBackground(getResources().getDrawable(R.drawable.bg_main_unselect));
                mTvMonth.setBackground(getResources().getDrawable(R.drawable.bg_main_unselect));
                mTvLastMonth.setTextColor(getResources().getColor(R.color.textColorBlack));
                mTvYesterday.setTextColor(getResources().getColor(R.color.white));
                mTvToday.setTextColor(getResources().getColor(R.color.white));
                mTvWeek.setTextColor(getResources().getColor(R.color.white));
                mTvMonth.setTextColor(getResources().getColor(R.color.white));
                break;
        }
        if (isWzTab) {
            loadWzSummary();
        } else {
            loadTxSummary();
        }
    }

    /**
     * Sets the eye icon from the active tab's own saved flag. It runs on every tab switch because
     * the two flags are independent and share a single icon.
     */
    private void updatePlatformShow() {
        if (isWzTab) {
            if (UserPrefs.getInstance().isWzPlatformShow()) {
                mIvPlatformShow.setImageResource(R.drawable.xians_bai);
            } else {
                mIvPlatformShow.setImageResource(R.drawable.xiansb_bai);
            }
        } else {
            if (UserPrefs.getInstance().isTxPlatformShow()) {
                mIvPlatformShow.setImageResource(R.drawable.xians_bai);
            } else {
                mIvPlatformShow.setImageResource(R.drawable.xiansb_bai);
            }
        }
    }

    /**
     * Applies the header layout for the active tab. The wz branch shows both amount columns and
     * their third rows with 未返款 second titles, and shows mLlPartOther only when isWzStatusShow is
     * set; INVISIBLE keeps its space. The tx branch hides the third rows and the second amount,
     * always shows mLlPartOther, hides the target link and shows the bottom text. Either branch
     * ends by passing isWzTab to MyApplication.setAgreementAccepted.
     */
    private void updateTabStyle() {
        if (isWzTab) {
            mTvTabWz.setBackground(getResources().getDrawable(R.drawable.bg_rectangle_white_radius8_left_fill));
            mTvTabWz.setTextColor(getResources().getColor(R.color.textColorBlack));
            mTvTabTx.setBackground(null);
            mTvTabTx.setTextColor(getResources().getColor(R.color.white));
            mLlMainShowWz.setVisibility(View.VISIBLE);
            mLlMainShowTx.setVisibility(View.GONE);
            mTvTwoAmount.setVisibility(View.VISIBLE);
            mTvOneThreeTitle.setVisibility(View.VISIBLE);
            mTvOneThreeAmount.setVisibility(View.VISIBLE);
            mTvTwoThreeTitle.setVisibility(View.VISIBLE);
            mTvTwoThreeAmount.setVisibility(View.VISIBLE);
            mTvOneSecondTitle.setText("未返款");
            mTvTwoSecondTitle.setText("未返款");
            mTvMoreDetail.setText("点击查看更多明细和报表");
            if (UserPrefs.getInstance().isWzStatusShow()) {
                mLlPartOther.setVisibility(View.VISIBLE);
            } else {
                mLlPartOther.setVisibility(View.INVISIBLE);
            }
        } else {
            mTvTabWz.setBackground(null);
            mTvTabWz.setTextColor(getResources().getColor(R.color.white));
            mTvTabTx.setBackground(getResources().getDrawable(R.drawable.bg_rectangle_white_radius8_right_fill));
            mTvTabTx.setTextColor(getResources().getColor(R.color.textColorBlack));
            mLlMainShowWz.setVisibility(View.GONE);
            mLlMainShowTx.setVisibility(View.VISIBLE);
            mTvOneAmount.setVisibility(View.VISIBLE);
            mTvTwoAmount.setVisibility(View.INVISIBLE);
            mTvOneThreeTitle.setVisibility(View.GONE);
            mTvOneThreeAmount.setVisibility(View.GONE);
            mTvTwoThreeTitle.setVisibility(View.GONE);
            mTvTwoThreeAmount.setVisibility(View.GONE);
            mTvOneSecondTitle.setText("未到账");
            mTvTwoSecondTitle.setText("已到账");
            mTvMoreDetail.setText("点击查看更多明细");
            mLlPartOther.setVisibility(View.VISIBLE);
            mLlBottom2.setVisibility(View.GONE);
            mTvBottom.setVisibility(View.VISIBLE);
        }
        MyApplication.setAgreementAccepted(isWzTab);
    }

    /**
     * Uses one of three sources. The server is used when logged in and NetworkUtils.isConnected() is true.
     * When logged in otherwise, the local summary for the current cashbook is used. When logged
     * out, a local summary is built from rangeKey alone, with no cashbook id. Server failures keep
     * the figures already shown.
     */
    private void loadWzSummary() {

        if (UserPrefs.getInstance().isLogin() && NetworkUtils.isConnected()) {
            CashBookRecordService.getWzTabSummary(
                    UserPrefs.getInstance().getCurrentCashbook().getId(),
                    rangeKey).as(RxLifecycleUtils.bindUntilDestroy(this))
                    .subscribe(new SingleApiObserver<WzTabSummary>() {
                        @Override
                        public void onSuccess(WzTabSummary data) {
                            applyWzSummary(data);
                        }

                        @Override
                        public void onFailure(String errorMessage) {
                        }
                    });


        } else if (UserPrefs.getInstance().isLogin()) {
            WzTabSummary dailySummary = CashbookDatabase.buildDailySummary(
                    UserPrefs.getInstance().getCurrentCashbook().getId(),
                    rangeKey);
            applyWzSummary(dailySummary);
        } else {
            WzTabSummary allSummary = CashbookDatabase.buildPeriodSummary(
                    rangeKey);
            applyWzSummary(allSummary);
        }
    }

    /**
     * A null summary is ignored, so the figures already on screen stay. Otherwise the summary is
     * cached, both amount blocks are filled, and the bottom line gets the order and exception
     * counts. When the target is empty or parses to 0, the link invites the user to set one.
     * Otherwise it shows the formatted monthly target and completion rate; %% in the format string
     * prints a literal percent sign after the rate.
     */
    private void applyWzSummary(WzTabSummary summary) {
        if (summary == null) {
            return;
        }
       
        wzSummary = summary;
        updatePrincipalAmounts(summary);
        updateCommissionAmounts(summary);

        String orderCount = summary.getOrderQuantity();
        String exceptionCount = summary.getAbnormalOrderQuantity();
        mTvBottom.setText("单量：" + orderCount + " 异常单：" + exceptionCount);


        if (TextUtils.isEmpty(summary.getRevenueTarget()) || summary.getRevenueTarget() == null || Float.parseFloat(summary.getRevenueTarget() == null? "0": summary.getRevenueTarget()) == 0) {
            mTvBottom2.setText("前往设置目标");
        } else {

            mTvBottom2.setText(String.format("月目标 %s 已完成 %s %%", MoneyFormatter.format(summary.getRevenueTarget()), MoneyFormatter.format(summary.getRate())));
        }
        
        
    }

    /**
     * The principal figures go to cells chosen by the summary content mode. Mode 3 fills the
     * principal column's own second and third rows. Mode 1 uses both second-row cells, one in each
     * column, for unrefunded and refunded principal, matching the titles updateSummaryTitles sets.
     * Mode 2 updates only the main amount, because commission owns those cells in that mode. When
     * hidden, **** is written to the same cells.
     */
    private void updatePrincipalAmounts(WzTabSummary summary) {
        if (summary == null) {
            return;
        }
        if (UserPrefs.getInstance().isWzPrincipalShow()) {
            mIvOneTitleShow.setImageResource(R.drawable.xians_bai);
            mTvOneAmount.setText(MoneyFormatter.format(summary.getPrincipal()));
            if (UserPrefs.getInstance().getSummaryContentMode() == 3) {
                mTvOneSecondAmount.setText(MoneyFormatter.format(summary.getPrincipalUnrefunded()));
                mTvOneThreeAmount.setText(MoneyFormatter.format(summary.getPrincipalRefund()));
            } else if (UserPrefs.getInstance().getSummaryContentMode() == 1) {
                mTvOneSecondAmount.setText(MoneyFormatter.format(summary.getPrincipalUnrefunded()));
                mTvTwoSecondAmount.setText(MoneyFormatter.format(summary.getPrincipalRefund()));
            }
        } else {
            mIvOneTitleShow.setImageResource(R.drawable.xiansb_bai);
            mTvOneAmount.setText("****");
            if (UserPrefs.getInstance().getSummaryContentMode() == 3) {
                mTvOneSecondAmount.setText("****");
                mTvOneThreeAmount.setText("****");
            } else if (UserPrefs.getInstance().getSummaryContentMode() == 1) {
                mTvOneSecondAmount.setText("****");
                mTvTwoSecondAmount.setText("****");
            }
        }
    }

    /**
     * Mirror of updatePrincipalAmounts for commission. Mode 3 fills the commission column's second
     * and third rows, and mode 2 fills both second-row cells with unrefunded and refunded
     * commission. In mode 1 only the main commission amount changes, because principal owns the
     * second-row cells there.
     */
    private void updateCommissionAmounts(WzTabSummary summary) {
        if (summary == null) {
            return;
        }
        if (UserPrefs.getInstance().isWzCommissionShow()) {
            mIvTwoTitleShow.setImageResource(R.drawable.xians_bai);
            mTvTwoAmount.setText(MoneyFormatter.format(summary.getCommission()));
            if (UserPrefs.getInstance().getSummaryContentMode() == 3) {
                mTvTwoSecondAmount.setText(MoneyFormatter.format(summary.getCommissionUnrefunded()));
                mTvTwoThreeAmount.setText(MoneyFormatter.format(summary.getCommissionRefund()));
            } else if (UserPrefs.getInstance().getSummaryContentMode() == 2) {
                mTvOneSecondAmount.setText(MoneyFormatter.format(summary.getCommissionUnrefunded()));
                mTvTwoSecondAmount.setText(MoneyFormatter.format(summary.getCommissionRefund()));
            }
        } else {
            mIvTwoTitleShow.setImageResource(R.drawable.xiansb_bai);
            mTvTwoAmount.setText("****");
            if (UserPrefs.getInstance().getSummaryContentMode() == 3) {
                mTvTwoSecondAmount.setText("****");
                mTvTwoThreeAmount.setText("****");
            } else if (UserPrefs.getInstance().getSummaryContentMode() == 2) {
                mTvOneSecondAmount.setText("****");
                mTvTwoSecondAmount.setText("****");
            }
        }
    }

    /**
     * Makes the same three-way source choice as loadWzSummary, but uses WithdrawApi and the
     * withdraw summary builders. It returns immediately while rangeKey is null or empty. A server
     * failure leaves the current figures on screen.
     */
    private void loadTxSummary() {
        if (TextUtils.isEmpty(rangeKey)) {
            return;
        }
        if (UserPrefs.getInstance().isLogin() && NetworkUtils.isConnected()) {
            WithdrawApi.getWithdrawSummary(UserPrefs.getInstance().getCurrentCashbook().getId(), rangeKey).as(RxLifecycleUtils.bindUntilDestroy(this)).subscribe(new SingleApiObserver<WithdrawSummaryData>() {
                @Override
                public void onSuccess(WithdrawSummaryData data) {
                    applyWithdrawSummary(data);
                }

                @Override
                public void onFailure(String errorMessage) {
                }
            });
        } else if (UserPrefs.getInstance().isLogin()) {
            WithdrawSummaryData dailySummary = CashbookDatabase.buildWithdrawSummary(UserPrefs.getInstance().getCurrentCashbook().getId(), rangeKey);
            applyWithdrawSummary(dailySummary);
        } else {
            WithdrawSummaryData allSummary = CashbookDatabase.buildWithdrawSummaryAll(rangeKey);
            applyWithdrawSummary(allSummary);
        }
    }

    /**
     * A null result is dropped, so the previous withdraw figures stay. Otherwise the result is
     * cached for the tx eye toggle and drawn.
     */
    private void applyWithdrawSummary(WithdrawSummaryData summary) {
        if (summary == null) {
            return;
        }

        withdrawSummary = summary;
        updateWithdrawAmounts(summary);
    }

    /**
     * Fills the main amount with the withdraw total and the two second-row cells with the
     * unreceived and received sums. The bottom sentence joins a range prefix, the amount, 元，来自,
     * the platform count and 个平台. For rangeKey week and 3 platforms it reads 本周提现, then the
     * formatted amount, then 元，来自3个平台. When hidden, every amount becomes **** but the platform
     * count still shows.
     */
    private void updateWithdrawAmounts(WithdrawSummaryData summary) {
        if (summary == null) {
            return;
        }
        if (UserPrefs.getInstance().isTxAmountShow()) {
            mIvThreeTitleShow.setImageResource(R.drawable.xians_bai);
            String amount = MoneyFormatter.format(summary.getWithdraw());
            mTvOneAmount.setText(amount);
            mTvOneSecondAmount.setText(MoneyFormatter.format(summary.getUnreceivedWithdraw()));
            mTvTwoSecondAmount.setText(MoneyFormatter.format(summary.getReceivedWithdraw()));
            StringBuilder message = new StringBuilder();
            if ("yesterday".equals(rangeKey)) {
                message.append("昨天提现");
            } else if ("today".equals(rangeKey)) {
                message.append("今天提现");
            } else if ("week".equals(rangeKey)) {
                message.append("本周提现");
            } else if ("month".equals(rangeKey)) {
                message.append("本月提现");
            }
            String platformCount = summary.getPlatformCount();
            message.append(amount)
                    .append("元，来自").append(platformCount).append("个平台");
            mTvBottom.setText(message.toString());
        } else {
            mIvThreeTitleShow.setImageResource(R.drawable.xiansb_bai);
            mTvOneAmount.setText("****");
            mTvOneSecondAmount.setText("****");
            mTvTwoSecondAmount.setText("****");
            StringBuilder message = new StringBuilder();
            if ("yesterday".equals(rangeKey)) {
                message.append("昨天提现");
            } else if ("today".equals(rangeKey)) {
                message.append("今天提现");
            } else if ("week".equals(rangeKey)) {
                message.append("本周提现");
            } else if ("month".equals(rangeKey)) {
                message.append("本月提现");
            }
            String platformCount = summary.getPlatformCount();
            message.append("****")
                    .append("元，来自").append(platformCount).append("个平台");
            mTvBottom.setText(message.toString());
        }
    }

    /**
     * Clears before adding, so the list holds only this response. A null response leaves it empty
     * and the empty view appears.
     */
    private void applyWzRecords(RecordListData recordListData) {
        wzListItems.clear();
        if (recordListData != null) {
            wzListItems.addAll(RecordListBuilder.buildRecordList(recordListData));
        }
    }
    
    /**
     * Local wz path. RecordListBuilder.buildGroupedList turns the flat sectionItems into grouped
     * list rows. groupedItems is only cleared here and is not used for the wz tab.
     */
    private void rebuildWzList() {
        groupedItems.clear();
        wzListItems.clear();
        List<MultiItemEntity> groupedList = RecordListBuilder.buildGroupedList(sectionItems);
        wzListItems.addAll(groupedList);
    }

    /**
     * Server tx path that appends one header per day, then that day's rows. Each header sums
     * amounts by status with DecimalUtils.add4: status 1 goes into the first value, status 2 into
     * the second, and any other status is left out. A day with 10 at status 1, 5 at status 2 and 3
     * at status 1 gets sums of 13 and 5. A null response or null dayVos adds nothing.
     */
    private void buildTxList(RecordListData records) {
        if (records != null && records.getDayVos() != null) {
            for (RecordListData.DayVosBean record : records.getDayVos()) {
                String noSum = "0";
                String yesSum = "0";
                for (MainNormalSectionItem sectionItem : record.getWithdraws()) {
                    if (sectionItem.getStatus() == 1) noSum = DecimalUtils.add4(noSum, sectionItem.getAmount());
                    if (sectionItem.getStatus() == 2) yesSum = DecimalUtils.add4(yesSum, sectionItem.getAmount());
                }
                ListHeader header = new ListHeader();
                header.setDate(record.getDate());
                header.setFirstValue(noSum);
                header.setSecondValue(yesSum);
                txListItems.add(header);
                for (MainNormalSectionItem sectionItem : record.getWithdraws()) {
                    txListItems.add(new ListContent(3, sectionItem));
                }
            }
        }
    }

    /**
     * Local tx path. sectionItems are grouped by date plus day-of-week text, so rows for the same
     * day land under one header even when they are not next to each other. Each group then gets a
     * header with the same status sums as buildTxList, followed by its rows, in the order each day
     * first appeared.
     */
    private void rebuildTxList() {
        groupedItems.clear();
        for (MainNormalSectionItem sectionItem : sectionItems) {
            String date = sectionItem.getDate() + " " + sectionItem.getDayOfWeek();
            if (groupedItems.containsKey(date)) {
                groupedItems.get(date).add(sectionItem);
            } else {
                List<MainNormalSectionItem> group = new ArrayList<>();
                group.add(sectionItem);
                groupedItems.put(date, group);
            }
        }
        
        txListItems.clear();
        for (Map.Entry<String, List<MainNormalSectionItem>> entry : groupedItems.entrySet()) {
            String noSum = "0";
            String yesSum = "0";
            for (MainNormalSectionItem sectionItem : entry.getValue()) {
                if (sectionItem.getStatus() == 1) noSum = DecimalUtils.add4(noSum, sectionItem.getAmount());
                if (sectionItem.getStatus() == 2) yesSum = DecimalUtils.add4(yesSum, sectionItem.getAmount());
            }
            ListHeader header = new ListHeader();
            header.setDate(entry.getKey());
            header.setFirstValue(noSum);
            header.setSecondValue(yesSum);
            txListItems.add(header);
            for (MainNormalSectionItem sectionItem : entry.getValue()) {
                txListItems.add(new ListContent(3, sectionItem));
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // The height is read in a post so the layout has already been measured. It is taken again
        // on every resume, and the null check covers a view that is gone before the post runs.
        mLlTopPart.post(new Runnable() {
            @Override
            public void run() {
                if (mLlTopPart != null) {
                    // 获取 mLlTopPart 的高度
                    topPartHeight = mLlTopPart.getHeight();
                }
            }
        });
        // When logged in and NetworkUtils.isConnected() is false, this shows the offline tip and records it
        // in networkTipShown, so onNetworkConnectEvent can hide it later. When logged out, it
        // shows a tappable login tip instead.
        if (UserPrefs.getInstance().isLogin()) {
            if (!NetworkUtils.isConnected()) {
                mTvLoginPs.setVisibility(View.VISIBLE);
                mTvLoginPs.setText("联网后数据实时备份，更安全哦~~");
                networkTipShown = true;
                // Removes any login click listener left over from an earlier logged-out resume,
                // since the same tip view is reused.
                mTvLoginPs.setOnClickListener(null);
            } else {
                mTvLoginPs.setVisibility(View.GONE);
            }
        } else {
            mTvLoginPs.setVisibility(View.VISIBLE);
            mTvLoginPs.setText("登录后数据实时备份，更安全哦~~");
            mTvLoginPs.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    startActivity(LoginActivity.class);
                }
            });
        }
        
    }

    /**
     * Hides the loading indicator in every case. On the wz tab with rows, it expands one group:
     * the adapter's remembered parent position, without animation, when that position is not 0, or
     * else position 1.
     */
    private void updateListState() {
        if (isWzTab) {
            if (wzListItems.isEmpty()) {
               hideLoading();
            } else {
                hideLoading();
                if (wzAdapter.getParentPosition() != 0) {
                    wzAdapter.expand(wzAdapter.getParentPosition(), false);
                } else {
                    wzAdapter.expand(1);
                }
            }
        } else {

            hideLoading();
           
        }
    }

    /**
     * Returns the opposite of the base class's immersion setting.
     */
    @Override
    public boolean isImmersionEnabled() {
        return !super.isImmersionEnabled();
    }

    /**
     * Each network change hides the tip once the offline tip has been shown, then calls syncData,
     * which enqueues work only when online and logged in.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onNetworkConnectEvent(NetworkChangeEvent event) {
        if (networkTipShown) {
            mTvLoginPs.setVisibility(View.GONE);
        }
        syncData();
    }

    /**
     * A new record reloads the active tab's summary and then the list, the same steps as
     * reloadData.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRecordAddEvent(RecordAddEvent event) {
        if (isWzTab) {
            loadWzSummary();
        } else {
            loadTxSummary();
        }
        loadData();
    }

    /**
     * Settings changes only refresh the active tab's adapter. The other adapter picks them up on
     * its next refresh.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMainSettingUpdateEvent(MainSettingUpdateEvent event) {
        if (isWzTab) {
            wzAdapter.reloadSettings();
        } else {
            txAdapter.refreshSettings();
        }
    }

    /**
     * Goes through OnClick with the matching tab view, so an event-driven switch follows the same
     * early return and reload steps as a tap.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMainIsWzEvent(MainIsWzEvent event) {
        if (event.flag) {
            OnClick(mTvTabWz);
        } else {
            OnClick(mTvTabTx);
        }
    }

    /**
     * A key equal to the current rangeKey is ignored. A new key is stored and mapped to its chip
     * through updateTabSelection. An unrecognized key selects no chip but is still stored and used
     * for the summary request.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMainVpCurrentItemEvent(MainVpCurrentItemEvent event) {
        if (event.text.equals(rangeKey)) {
            return;
        }
        rangeKey = event.text;
        switch (rangeKey) {
            case "yesterday":
                updateTabSelection(mTvYesterday);
                break;
            case "today":
                updateTabSelection(mTvToday);
                break;
            case "week":
                updateTabSelection(mTvWeek);
                break;
            case "month":
                updateTabSelection(mTvMonth);
                break;
            case "lastMonth":
                updateTabSelection(mTvLastMonth);
                break;
            default:
                break;

        }
        if (isWzTab) {
            loadWzSummary();
        }else {
            loadTxSummary();
        }
    }

    /**
     * Applies only on the wz tab. It makes the same VISIBLE or INVISIBLE choice that
     * updateTabStyle makes from isWzStatusShow, but takes the value from event.flag, then
     * refreshes the adapter.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMainWzStatusEvent(MainWzStatusEvent event) {
        if (isWzTab) {
            if (event.flag) {
                mLlPartOther.setVisibility(View.VISIBLE);
            } else {
                mLlPartOther.setVisibility(View.INVISIBLE);
            }
            wzAdapter.reloadSettings();
        }
    }
    /**
     * Reloads only the record list; the summary is left as it is.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMainWzListEvent(MainWzListEvent event) {
        loadData();
    }
    /**
     * Re-applies the bottom block flags, but only while the wz tab is active.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMainWzBottomEvent(MainWzBottomEvent event) {
        if (isWzTab) {
            updateExceptionView();
        }
    }
    /**
     * Applies only on the wz tab. It lays out the header for the new content mode, reloads the
     * summary so the cells used by that mode get figures, and refreshes the adapter.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMainSummaryContentEvent(MainSummaryContentEvent event) {
        if (isWzTab) {
            updateSummaryTitles();
            loadWzSummary();
            wzAdapter.reloadSettings();
            
        }
    }

    /**
     * Lays out the wz header for the saved content mode. Mode 1 shows only the principal column,
     * with the two second-row cells acting as its 未返款 and 已返款. Mode 2 does the same for
     * commission. Mode 3 shows both columns, each with its own second and third rows. Any other
     * mode changes nothing.
     */
    private void updateSummaryTitles() {
        switch (UserPrefs.getInstance().getSummaryContentMode()) {
            case 1:
                mLlOneTitle.setVisibility(View.VISIBLE);
                mLlTwoTitle.setVisibility(View.GONE);
                mTvOneAmount.setVisibility(View.VISIBLE);
                mTvTwoAmount.setVisibility(View.GONE);
                mTvOneSecondTitle.setText("未返款");
                mTvTwoSecondTitle.setText("已返款");
                mTvOneThreeTitle.setVisibility(View.GONE);
                mTvOneThreeAmount.setVisibility(View.GONE);
                mTvTwoThreeTitle.setVisibility(View.GONE);
                mTvTwoThreeAmount.setVisibility(View.GONE);
                break;
            case 2:
                mLlOneTitle.setVisibility(View.GONE);
                mLlTwoTitle.setVisibility(View.VISIBLE);
                mTvOneAmount.setVisibility(View.GONE);
                mTvTwoAmount.setVisibility(View.VISIBLE);
                mTvOneSecondTitle.setText("未返款");
                mTvTwoSecondTitle.setText("已返款");
                mTvOneThreeTitle.setVisibility(View.GONE);
                mTvOneThreeAmount.setVisibility(View.GONE);
                mTvTwoThreeTitle.setVisibility(View.GONE);
                mTvTwoThreeAmount.setVisibility(View.GONE);
                break;
            case 3:
                mLlOneTitle.setVisibility(View.VISIBLE);
                mLlTwoTitle.setVisibility(View.VISIBLE);
                mTvOneAmount.setVisibility(View.VISIBLE);
                mTvTwoAmount.setVisibility(View.VISIBLE);
                mTvOneSecondTitle.setText("未返款");
                mTvOneThreeTitle.setText("已返款");
                mTvTwoSecondTitle.setText("未返款");
                mTvTwoThreeTitle.setText("已返款");
                mTvOneThreeTitle.setVisibility(View.VISIBLE);
                mTvOneThreeAmount.setVisibility(View.VISIBLE);
                mTvTwoThreeTitle.setVisibility(View.VISIBLE);
                mTvTwoThreeAmount.setVisibility(View.VISIBLE);
                break;
        }
    }

    /**
     * Hides the whole bottom block when neither the order line nor the target link is enabled.
     * Otherwise each one is shown according to its own flag. The target link is right-aligned when
     * the order line shares the row and left-aligned when it stands alone.
     */
    private void updateExceptionView() {
        if (!UserPrefs.getInstance().isWzOrderShow() && !UserPrefs.getInstance().isWzTargetShow()) {
            mLlException.setVisibility(View.GONE);
        } else {
            mLlException.setVisibility(View.VISIBLE);
            if (UserPrefs.getInstance().isWzOrderShow()) {
                mTvBottom.setVisibility(View.VISIBLE);
            } else {
                mTvBottom.setVisibility(View.GONE);
            }
            if (UserPrefs.getInstance().isWzTargetShow()) {
                if (UserPrefs.getInstance().isWzOrderShow()) {
                    mLlBottom2.setGravity(Gravity.RIGHT);
                } else {
                    mLlBottom2.setGravity(Gravity.LEFT);
                }
                mLlBottom2.setVisibility(View.VISIBLE);
            } else {
                mLlBottom2.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Acts only when the event's cashbook id equals the current one and the wz tab is active. It
     * then stores the event's cashbook as the current one and reloads the wz summary to show the
     * new target.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onCashbookTargetChangeEvent(CashbookTargetChangeEvent event) {
        if (event.accountBook.getId().equals(UserPrefs.getInstance().getCurrentCashbook().getId())) {
            if (isWzTab) {
                UserPrefs.getInstance().setCurrentCashbook(event.accountBook);
                loadWzSummary();
            }
        }
    }

    /**
     * A finished sync reloads the summary and the list, and on the server path that reload also
     * ends a pull-to-refresh started by syncData.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onSyncFinishEvent(SyncFinishEvent event) {
        reloadData();
    }

    /**
     * Loads the active tab's summary first, then calls loadData for the list.
     */
    private void reloadData() {
        if (isWzTab) {
            loadWzSummary();
        } else {
            loadTxSummary();
        }
        loadData();
    }

    /**
     * Events for other cashbooks are ignored. For the current one, the page url and code are
     * copied onto the cached cashbook, which is saved back to UserPrefs before the header is
     * redrawn, so updateTopBackground reads the new values.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onCustomBgEvent(CustomBgEvent event) {
        if (event.cashbookId == UserPrefs.getInstance().getCurrentCashbook().getId()) {
            // 更新当前账本的背景
            AccountBookItem currentBook = UserPrefs.getInstance().getCurrentCashbook();
            currentBook.setPageUrl(event.pageUrl);
            currentBook.setPageCode(event.pageCode);
            
            UserPrefs.getInstance().setCurrentCashbook(currentBook);
            updateTopBackground();
        }
    }

    /**
     * A non-empty page code other than default means a custom image. Glide loads pageUrl with the
     * default cover as placeholder and as error image, and the cover overlay is shown. Only
     * onResourceReady is handled, and it sets the loaded image on the header. Any other code gives
     * the primary colour with the overlay hidden. A null current cashbook leaves the header
     * untouched.
     */
    private void updateTopBackground() {
        if (UserPrefs.getInstance().getCurrentCashbook() != null) {
            String pageCode = UserPrefs.getInstance().getCurrentCashbook().getPageCode();
            String pageUrl = UserPrefs.getInstance().getCurrentCashbook().getPageUrl();
            
            if (!TextUtils.isEmpty(pageCode) && !pageCode.equals("default")) {
                // 加载并显示自定义背景图片
                GlideImageLoader.with(this)
                        .asDrawable()
                        .load(pageUrl)
                        .placeholder(R.drawable.bg_zbfm_default)
                        .error(R.drawable.bg_zbfm_default)
                        .into(new SimpleTarget<Drawable>() {
                            @Override
                            public void onResourceReady(@NonNull Drawable drawable, @Nullable com.bumptech.glide.request.transition.Transition<? super Drawable> transition) {
                                mLlTopBg.setImageDrawable(drawable);
                            }
                        });
                mLlTopBgCover.setVisibility(View.VISIBLE);//显示封面
            } else {
                mLlTopBg.setImageResource(R.color.colorPrimary);
                mLlTopBgCover.setVisibility(View.GONE);
            }
        }
    }

    // 新手引导展示
    private void showCashbookGuide(){
        // First step of the guide chain: cashbook title, settings, calendar, clock-in, then the wz
        // list. Every step highlights one view with a mask alpha of 150 and a corner of 20, is
        // built with auto dismiss, and starts the next step from its onDismiss.
        GuideBuilder builder = new GuideBuilder();
        builder.setTargetView(mTvCBChange)
                .setAutoDismiss(true)
                .setAlpha(150)
                .setHighTargetCorner(20);
        builder.setOnVisibilityListener(new GuideBuilder.OnVisibilityListener() {
            @Override
            public void onShown() {

            }

            @Override
            public void onDismiss() {
                showSettingGuide();
            }
        });
        builder.addComponent(new CheckBox2GuideComponent());
        builder.createGuide().show(getAttachActivity());
    }

    /**
     * When dismissed, it opens MainSettingActivity if the fragment is still attached. The calendar
     * step starts in either case.
     */
    private void showSettingGuide(){
        GuideBuilder builder = new GuideBuilder();
        builder.setTargetView(mIvMainSetting)
                .setAutoDismiss(true)
                .setAlpha(150)
                .setHighTargetCorner(20);
        builder.setOnVisibilityListener(new GuideBuilder.OnVisibilityListener() {
            @Override
            public void onShown() {

            }

            @Override
            public void onDismiss() {
                if (isAdded()){
                    startActivity(MainSettingActivity.class);
                }
                showCalendarGuide();
            }
        });
        builder.addComponent(new MainSettingGuideComponent());
        builder.createGuide().show(getAttachActivity());
    }

    /**
     * Highlights the calendar icon, and its dismiss starts the clock-in step.
     */
    private void showCalendarGuide(){
        GuideBuilder builder = new GuideBuilder();
        builder.setTargetView(mIvCalendar)
                .setAutoDismiss(true)
                .setAlpha(150)
                .setHighTargetCorner(20);
        builder.setOnVisibilityListener(new GuideBuilder.OnVisibilityListener() {
            @Override
            public void onShown() {

            }

            @Override
            public void onDismiss() {
                showClockGuide();
            }
        });

        builder.addComponent(new CalendarGuideComponent());
        builder.createGuide().show(getAttachActivity());
    }

    /**
     * Highlights the clock-in icon, and its dismiss starts the final list step.
     */
    private void showClockGuide(){
        GuideBuilder builder = new GuideBuilder();
        builder.setTargetView(mIvClock)
                .setAutoDismiss(true)
                .setAlpha(150)
                .setHighTargetCorner(20);
        builder.setOnVisibilityListener(new GuideBuilder.OnVisibilityListener() {
            @Override
            public void onShown() {

            }

            @Override
            public void onDismiss() {
                showWzListGuide();
            }
        });
       
        builder.addComponent(new ClockInGuideComponent());
        builder.createGuide().show(getAttachActivity());
    }
    
    /**
     * Final step, which highlights the wz list and has no following step.
     */
    private void showWzListGuide(){
        GuideBuilder builder = new GuideBuilder();
        builder.setTargetView(mRvWz)
                .setAutoDismiss(true)
                .setAlpha(150)
                .setHighTargetCorner(20);
        builder.setOnVisibilityListener(new GuideBuilder.OnVisibilityListener() {
            @Override
            public void onShown() {

            }

            @Override
            public void onDismiss() {
                // The chain ends by handing a GuideFinishEvent carrying the brush type code to
                // org.greenrobot.eventbus.EventBus.getDefault().post.
                org.greenrobot.eventbus.EventBus.getDefault().post(new GuideFinishEvent(CashBookTypeEnum.TYPE_ACCOUNT_BOOK_BRUSH.getCode()));

            }
        });
        builder.addComponent(new LongClickGuideComponent());
        builder.createGuide().show(getAttachActivity());
    }
    // 首页浮窗
    private void loadHomeDialog() {
        // Only logged-in users get the banner request, and the flag is set before the request goes
        // out. The banner appears when show is 1. When enforce is 1 the close button is hidden,
        // leaving no close control.
        if (UserPrefs.getInstance().isLogin() && !homeDialogShown) {
            homeDialogShown = true;
            MiscApi.getDialogFindData("home_rd").as(RxLifecycleUtils.bindUntilDestroy(this)).subscribe(new SingleApiObserver<DialogFindData>() {

                @Override
                public void onSuccess(DialogFindData findData) {
                    if (findData != null && findData.getShow().intValue() == 1) {
                        mClFloat.setVisibility(View.VISIBLE);
                        GlideImageLoader.with(getAttachActivity()).load(findData.getImgUrl()).into(mIvFloatBg);
                        if (findData.getEnforce().intValue() == 1) {
                            mIvFloatClose.setVisibility(View.GONE);
                        } else {
                            mIvFloatClose.setVisibility(View.VISIBLE);
                        }
                        // Tapping the image reports action type 2 with the banner url and uses the
                        // banner id as the target. Closing reports action type 1 with no url and
                        // the close-button id as the target. It hides the banner even when those
                        // ids are missing, in which case nothing is reported.
                        mIvFloatBg.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                if (findData == null || findData.getId() == null) {
                                    return;
                                }
                                handleFloatAction(findData.getId(), 2, findData.getUrl(), findData.getPosition(), findData.getId());
                            }
                        });
                        mIvFloatClose.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                if (findData == null || findData.getId() == null || findData.getCloseButtonId() == null) {

                                } else {
                                    handleFloatAction(findData.getId(), 1, null, findData.getPosition(), findData.getCloseButtonId());
                                }
                                mClFloat.setVisibility(View.GONE);
                            }
                        });
                    }
                }

                @Override
                public void onFailure(String errorMessage) {
                }
            });
        }
    }

    private void handleFloatAction(int dialogId, int actionType, String url, String position, int targetId) {
        if ("none".equals(url)) {
            return;
        }
        if (!TextUtils.isEmpty(url)) {
            if (url.startsWith("http")) {
                H5Activity.start(getActivity(), url);
            } else if (url.startsWith("text")) {
                new ConfirmDialog2.Builder(getActivity())
                        .setConfirm("我知道了")
                        .setCancel(null)
                        .setTitle("提示")
                        .setMessage(url.substring(7))
                        .show();
            } else if (url.startsWith("req")) {
                reportAction(url.substring(6));
            } else {
                // ActivityNotFoundException is swallowed when no installed app can open the url,
                // and the action is still reported afterwards.
                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                try {
                    getActivity().startActivity(intent);
                } catch (ActivityNotFoundException e) {
                    // No installed app handles this link.
                }
            }
        }
        reportFloatAction(dialogId, actionType, position, targetId);
    }

    /**
     * Fire-and-forget request keyed by the name taken from the url. Both result handlers are
     * empty, and the request is bound to the host activity's destroy.
     */
    private void reportAction(String url) {
        MiscApi.getStringByName(url).as(RxLifecycleUtils.bindUntilDestroy(getActivity())).subscribe(new SingleApiObserver<String>() {
            @Override
            public void onSuccess(String s) {

            }

            @Override
            public void onFailure(String errorMessage) {
            }
        });
    }

    /**
     * Reports the banner action with its dialog id, action type, position and target id. Neither
     * handler does anything with the outcome.
     */
    private void reportFloatAction(int dialogId, int actionType, String position, int targetId) {
        MiscApi.getDialogFind(dialogId, actionType, position, targetId).as(RxLifecycleUtils.bindUntilDestroy(getActivity())).subscribe(new SingleApiObserver<DialogFindData>() {

            @Override
            public void onSuccess(DialogFindData s) {

            }

            @Override
            public void onFailure(String errorMessage) {
            }
        });
    }

    private void initListeners() {
    }

}
