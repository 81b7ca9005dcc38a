/*
 * Shows the current cashbook's records as a list grouped under day headers, with summary totals
 * above it and filter controls around it, for one month or a filtered date range. The screen has
 * three modes, chosen from the cashbook's type code and MyApplication.isAgreementAccepted(): a
 * normal book, a brush book with principal and commission, and a brush book shown as withdraws.
 * Filter state lives in fields, and each filter change resets paging and calls reloadRecords.
 * reloadRecords builds a RecordParams and fetches from the server when online and logged in, or
 * from CashbookDatabase otherwise. Server results go through onRecordsLoaded and the build*
 * methods; local results go through onSectionRecordsLoaded and the group* methods; both paths
 * refill listItems, which the ListAdapter holds. Pull-down and pull-up step the selected month,
 * and two EventBus handlers reload after a login or after a record is added.
 */
package com.hjq.demo.ui.activity;

import android.content.Intent;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.NetworkUtils;
import com.blankj.utilcode.util.ScreenUtils;
import com.blankj.utilcode.util.TimeUtils;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.hjq.demo.R;
import com.hjq.demo.common.MyActivity;
import com.hjq.demo.common.MyApplication;
import com.hjq.demo.entity.AccountBookItem;
import com.hjq.demo.entity.AssertAccountItem;
import com.hjq.demo.entity.AssertListItem;
import com.hjq.demo.entity.CategoryItem;
import com.hjq.demo.entity.CategoryUsedItem;
import com.hjq.demo.entity.FilterItem;
import com.hjq.demo.entity.ListContent;
import com.hjq.demo.entity.ListHeader;
import com.hjq.demo.entity.MainNormalSectionItem;
import com.hjq.demo.entity.MemberEntity;
import com.hjq.demo.entity.PlatformAccountItem;
import com.hjq.demo.entity.RecordListData;
import com.hjq.demo.entity.TaskAccountEntity;
import com.hjq.demo.enums.CashBookTypeEnum;
import com.hjq.demo.helper.CashbookDatabase;
import com.hjq.demo.helper.DateHelper;
import com.hjq.demo.helper.DecimalUtils;
import com.hjq.demo.helper.MoneyFormatter;
import com.hjq.demo.helper.RecordListBuilder;
import com.hjq.demo.helper.ShareHelper;
import com.hjq.demo.model.api.AssetApi;
import com.hjq.demo.model.api.CashBookRecordService;
import com.hjq.demo.model.api.CategoryApi;
import com.hjq.demo.model.api.MemberService;
import com.hjq.demo.model.api.WithdrawApi;
import com.hjq.demo.model.callback.SingleApiObserver;
import com.hjq.demo.model.lifecycle.RxLifecycleUtils;
import com.hjq.demo.model.params.RecordParams;
import com.hjq.demo.other.UserPrefs;
import com.hjq.demo.other.event.LoginEvent;
import com.hjq.demo.other.event.RecordAddEvent;
import com.hjq.demo.ui.adapter.ListAdapter;
import com.hjq.demo.ui.dialog.ShareLinkDialog;
import com.hjq.demo.widget.XLinearLayoutManager;
import com.hjq.demo.widget.popwindow.BrushFilterPopWindow;
import com.hjq.demo.widget.popwindow.BrushPlatformFilterPopWindow;
import com.hjq.demo.widget.popwindow.FilterPopWindowNormalMember;
import com.hjq.demo.widget.popwindow.MonthChangePopWindow;
import com.hjq.demo.widget.popwindow.NormalCategoryFilterPopWindow;
import com.hjq.demo.widget.popwindow.TxAssetFilterPopWindow;
import com.hjq.demo.widget.refresh.RecordDetailFooter;
import com.hjq.demo.widget.refresh.RecordDetailHeader;
import com.hjq.umeng.Platform;
import com.hjq.umeng.UmengAnalytics;
import com.hjq.umeng.UmengShare;
import com.oushangfeng.pinnedsectionitemdecoration.PinnedHeaderItemDecoration;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import razerdp.basepopup.BasePopupWindow;

/**
 * getLayoutId, initView and initData override MyActivity hooks. The ButterKnife-bound views below
 * are used throughout, so no field initialiser touches them.
 */
public final class RecordDetailActivity extends MyActivity {

    @BindView(R.id.cl_fragment_record_detail_title_bar)
    ConstraintLayout mClTitle;
    @BindView(R.id.tv_fragment_record_detail_title)
    TextView mTvTitle;
    @BindView(R.id.iv_fragment_record_detail_title_share)
    ImageView mIvShare;
    @BindView(R.id.iv_fragment_record_detail_title_search)
    ImageView mIvSearch;
    @BindView(R.id.iv_fragment_record_detail_title_batch)
    ImageView mIvBatch;
    @BindView(R.id.iv_fragment_record_detail_title_batch_jiaobiao)
    ImageView mIvBatchJiaobiao;
    @BindView(R.id.ll_filter_all)
    LinearLayout mLlFilterAll;
    @BindView(R.id.srl_record_detail)
    SmartRefreshLayout smartRefreshLayout;
    @BindView(R.id.rv)
    RecyclerView mRv;

    // 顶部
    @BindView(R.id.rv_header)
    RecordDetailHeader mHeader;

    // 底部
    @BindView(R.id.rv_footer)
    RecordDetailFooter mFooter;

    ///////////////////////////////////////////////////////////////////////////

    private int nowYear = Calendar.getInstance().get(Calendar.YEAR);
    /**
     * Calendar.MONTH counts from 0, so adding 1 gives months 1 to 12, which the wrap logic (12 to
     * 1, 1 to 12) and updateTitleForDate expect. nowYear and nowMonth stay fixed from creation;
     * selectedYear and selectedMonth move with paging and with the month picker.
     */
    private int nowMonth = Calendar.getInstance().get(Calendar.MONTH) + 1;
    private int selectedYear = Calendar.getInstance().get(Calendar.YEAR);
    private int selectedMonth = Calendar.getInstance().get(Calendar.MONTH) + 1;

    /**
     * This is the flat list handed to ListAdapter in initView. It is cleared and refilled in place
     * and never reassigned, so the adapter sees each rebuild once refreshSettings is called.
     */
    private ArrayList<MultiItemEntity> listItems = new ArrayList<>(); // 明细列表子序列集合
    /**
     * Holds records from the local database, in query order. The group* methods read it to build
     * day groups and totals on the offline path.
     */
    private ArrayList<MainNormalSectionItem> sectionItems = new ArrayList<>(); // 明细列表数据集合
    /**
     * Keyed by "date dayOfWeek". LinkedHashMap keeps the order in which each day key first
     * appears, so day groups come out in the order of sectionItems.
     */
    private LinkedHashMap<String, List<MainNormalSectionItem>> groupedItems = new LinkedHashMap<>();

    ///////////////////////////////////////////////////////////////////////////

    private boolean allCashbookChecked; // -----------------筛选参数-----------------
    /**
     * Round-trips to FilterActivity and back. buildRecordParams does not read this field; it sends
     * a fresh list that holds only the current cashbook id.
     */
    private ArrayList<Integer> cashbookIds = new ArrayList<>();  // 资金账本id集合
    private ArrayList<AccountBookItem> cashbookNames = new ArrayList<>(); // 资金账本名称集合
    /**
     * For txStatus and txType, -1 means no filter, and buildRecordParams skips any value of -1.
     * Other values come from the ids in txTypeOptions and txStatusOptions, or from FilterActivity.
     */
    private int txStatus = -1;
    private int txType = -1;
    /**
     * Mirrors typeCodes for the popup's preselection: 1 for pay, 0 for income and -1 for none, the
     * same ids used in typeOptions.
     */
    private int typeState = -1; // 明细类型显示状态，未选中、支出/收入
    private ArrayList<String> typeCodes = new ArrayList<>(); // 明细类型codes集合
    private ArrayList<String> typeNames = new ArrayList<>(); // 明细类型names集合

    /**
     * When true, the user picked "all", and buildRecordParams ignores platformCodes even if the
     * list is not empty.
     */
    private boolean allPlatformChecked;
    private ArrayList<String> platformCodes = new ArrayList<>();
    private ArrayList<CategoryItem> platformNames = new ArrayList<>();
    /**
     * Sent whenever it is not empty, with no all-flag. It is filled only by onPlatformSelected,
     * and it is cleared on each filter result and on platform reset.
     */
    private ArrayList<Long> platformAccountIds = new ArrayList<>();

    private boolean allTaskChecked;
    private ArrayList<String> taskTypes = new ArrayList<>();
    private ArrayList<CategoryItem> taskNames = new ArrayList<>();

    private boolean allTaskAccountChecked;
    private ArrayList<Integer> taskAccountIds = new ArrayList<>();
    private ArrayList<TaskAccountEntity> taskAccountNames = new ArrayList<>();

    /**
     * Holds "month", "custom" or whatever value FilterActivity returns. Only "custom" makes
     * buildRecordParams send beginMillis and endMillis. Month paging sets it to "custom" through
     * applyCustomDateRange.
     */
    private String dateType = "month"; //日期类型
    /**
     * For a custom range this has the form "yyyy/MM/dd-yyyy/MM/dd". onFilterResult splits it on
     * "-" to rebuild the range, so each half must stay free of dashes.
     */
    private String dateName = "本月";

    private boolean allCategoryChecked; // 类别全选
    private ArrayList<String> categoryCodes = new ArrayList<>();
    private ArrayList<CategoryItem> categoryNames = new ArrayList<>();

    private boolean allAssetChecked;
    private ArrayList<Integer> assetIds = new ArrayList<>();
    private ArrayList<AssertAccountItem> assetNames = new ArrayList<>();

    private boolean allMemberChecked; // 成员全选
    private ArrayList<String> memberCodes = new ArrayList<>();
    private ArrayList<MemberEntity> memberNames = new ArrayList<>();

    /**
     * Picks which bound setters buildRecordParams uses: -1 gives amount bounds, 1 gives principal
     * bounds and 0 gives commission bounds. A normal book starts at -1. Other books start at 1
     * when the agreement flag is set, and at -1 when it is not.
     */
    private int amountType = CashBookTypeEnum.TYPE_ACCOUNT_BOOK_NORMAL.getCode().equals(UserPrefs.getInstance().getCurrentCashbook().getTypeCode()) ? -1 :
            MyApplication.isAgreementAccepted() ? 1 : -1; // 金额类型选择，-1表示金额，1表示本金，0表示佣金
    /**
     * Decimal strings kept exactly as FilterActivity returned them. A null or empty value means no
     * bound in that direction.
     */
    private String minAmount;
    private String maxAmount;
    private String remark;

    /**
     * The four *State fields track what the popups and labels show. The *Status and flag fields
     * further down are what go into the request. refreshFilterLabels derives each state from its
     * status after a filter result.
     */
    private int commissionState = -1; // 刷单账本下的佣金状态
    private int principalState = -1; // 刷单账本下的本金状态
    private int exceptionState = -1; // 刷单账本下的异常显示状态
    private int goodReturnState = -1; // 刷单账本下的好评返款显示状态

    /**
     * payMethod and received change only through FilterActivity. At -1 they are left out of the
     * request.
     */
    private int payMethod = -1;
    private int received = -1;
    private int commissionClearStatus = -1; // 刷单账本下佣金返还状态
    private int principalClearStatus = -1; // 刷单账本下本金返还状态
    /**
     * The exception toggle in OnClick flips this between 1 and -1, and FilterActivity may return
     * other values. refreshFilterLabels treats both 0 and -1 as off.
     */
    private int doubtFlag = -1; // 刷单账本下异常状态
    private int taskClass = -1; // 刷单账本下的好评返款

    // --------------------------筛选参数结束---------------------------------

    private XLinearLayoutManager layoutManager;
    private ListAdapter adapter;

    @BindView(R.id.cl_normal_header)
    ConstraintLayout mClNormalHeader;
    @BindView(R.id.tv_normal_balance)
    TextView mTvNormalBalance;
    @BindView(R.id.tv_normal_pay_amount)
    TextView mTvNormalPayAmount;
    @BindView(R.id.tv_normal_income_amount)
    TextView mTvNormalIncomeAmount;
    @BindView(R.id.ll_normal_filter)
    LinearLayout mLlNormalFilter;
    @BindView(R.id.tv_normal_filter)
    TextView mTvNormalFilter;
    @BindView(R.id.iv_normal_filter)
    ImageView mIvNormalFilter;
    @BindView(R.id.cl_wz_header)
    ConstraintLayout mClWzHeader;
    @BindView(R.id.tv_ben)
    TextView mTvBen;
    @BindView(R.id.tv_ben_amount)
    TextView mTvBenAmount;
    @BindView(R.id.tv_ben_yhk)
    ImageView mIvBenYhk;
    @BindView(R.id.tv_ben_yhk_amount)
    TextView mTvBenYhkAmount;
    @BindView(R.id.tv_ben_whk)
    ImageView mIvBenWhk;
    @BindView(R.id.tv_ben_whk_amount)
    TextView mTvBenWhkAmount;
    @BindView(R.id.tv_yong)
    TextView mTvYong;
    @BindView(R.id.tv_yong_amount)
    TextView mTvYongAmount;
    @BindView(R.id.tv_yong_yhk)
    ImageView mIvYongYhk;
    @BindView(R.id.tv_yong_yhk_amount)
    TextView mTvYongYhkAmount;
    @BindView(R.id.tv_yong_whk)
    ImageView mIvYongWhk;
    @BindView(R.id.tv_yong_whk_amount)
    TextView mTvYongWhkAmount;
    @BindView(R.id.iv_wz_filter)
    ImageView mIvWzFilter;
    @BindView(R.id.tv_wz_filter)
    TextView mTvWzFilter;
    @BindView(R.id.cl_tx_header)
    ConstraintLayout mClTxHeader;
    @BindView(R.id.tv_tx_amount)
    TextView mTvTxAmount;
    @BindView(R.id.tv_tx_yhk_amount)
    TextView mTvTxYhkAmount;
    @BindView(R.id.tv_tx_whk_amount)
    TextView mTvTxWhkAmount;
    @BindView(R.id.ll_filter_platform)
    LinearLayout mLlFilterPlatform;
    @BindView(R.id.tv_filter_platform)
    TextView mTvFilterPlatform;
    @BindView(R.id.tv_filter_platform_reset)
    ImageView mTvFilterPlatformReset;

    // ----------------------------------------------------
    @BindView(R.id.ll_type)
    LinearLayout mLlType;
    @BindView(R.id.iv_type)
    ImageView mIvType;
    @BindView(R.id.tv_type)
    TextView mTvType;

    @BindView(R.id.ll_category)
    LinearLayout mLlCategory;
    @BindView(R.id.iv_category)
    ImageView mIvCategory;
    @BindView(R.id.tv_category)
    TextView mTvCategory;

    @BindView(R.id.ll_member)
    LinearLayout mLlMember;
    @BindView(R.id.iv_member)
    ImageView mIvMember;
    @BindView(R.id.tv_member)
    TextView mTvMember;

    // 本页面底部
    @BindView(R.id.ll_record_detail_bottom)
    LinearLayout mLlBottom;
    @BindView(R.id.ll_temp1)
    LinearLayout mLlTemp1;

    // 刷单账本：本金、佣金、异常、好评返款
    @BindView(R.id.ll_principal)
    LinearLayout mLlPrincipal;
    @BindView(R.id.iv_principal)
    ImageView mIvPrincipal;
    @BindView(R.id.tv_principal)
    TextView mTvPrincipal;
    @BindView(R.id.ll_commission)
    LinearLayout mLlCommission;
    @BindView(R.id.iv_commission)
    ImageView mIvCommission;
    @BindView(R.id.tv_commission)
    TextView mTvCommission;
    @BindView(R.id.tv_exception)
    TextView mTvException;
    @BindView(R.id.tv_good_return)
    TextView mTvGoodReturn;

    // 提现账本：提现类型、提现资产账户、提现状态
    @BindView(R.id.ll_tx_type)
    LinearLayout mLlTxType;
    @BindView(R.id.iv_tx_type)
    ImageView mIvTxType;
    @BindView(R.id.tv_tx_type)
    TextView mTvTxType;

    @BindView(R.id.ll_tx_asset)
    LinearLayout mLlTxAsset;
    @BindView(R.id.iv_tx_asset)
    ImageView mIvTxAsset;
    @BindView(R.id.tv_tx_asset)
    TextView mTvTxAsset;

    @BindView(R.id.ll_tx_status)
    LinearLayout mLlTxStatus;
    @BindView(R.id.iv_tx_status)
    ImageView mIvTxStatus;
    @BindView(R.id.tv_tx_status)
    TextView mTvTxStatus;

    // 筛选全部适用参数
    private int isEnd; //是否到底
    /**
     * This is the server paging cursor from the last response. null means the next request fetches
     * the first page, and reloadRecords then clears dayVos. Each filter change sets it back to
     * null before reloading.
     */
    private String nextBeginDate;
    /**
     * beginMillis and endMillis are the active date range. They are set from the selected month,
     * or parsed from a custom dateName. The local query uses them every time; the server request
     * uses them only when dateType is "custom".
     */
    private long beginMillis; // 开始时间戳
    private long endMillis; // 结束时间戳

    // 刷新或切换月份时为true，筛选后为false
    private boolean pendingRefresh;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_record_detail;
    }

    @Override
    protected void initView() {
        // Visibility is set before the filter options load. In the offline case loadFilterData
        // sets the same title icons again from the login state.
        updateViewVisibility();
        initFilterOptions();

        layoutManager = new XLinearLayoutManager(this, RecyclerView.VERTICAL, false);
        mRv.setLayoutManager(layoutManager);
        // Builder(0) selects the adapter view type whose items stay pinned at the top while the
        // list scrolls.
        mRv.addItemDecoration(new PinnedHeaderItemDecoration.Builder(0).create());

        // Maps the mode to ListAdapter's display type: 2 for a normal book, 1 for a brush book
        // with the agreement flag, 3 for a brush book without it, and 0 for any other type code.
        // The numbers match the recordType values that loadLocalRecords sets.
        int normalType = 1;
        if (CashBookTypeEnum.TYPE_ACCOUNT_BOOK_NORMAL.getCode().equals(UserPrefs.getInstance().getCurrentCashbook().getTypeCode())) {
            normalType = 2;
        } else if (CashBookTypeEnum.TYPE_ACCOUNT_BOOK_BRUSH.getCode().equals(UserPrefs.getInstance().getCurrentCashbook().getTypeCode())) {
            if (!MyApplication.isAgreementAccepted()) {
                normalType = 3;
                // In withdraw mode the bottom bar, with its chart and add buttons, is hidden.
                mLlBottom.setVisibility(View.GONE);
            }
        } else {
            normalType = 0;
        }
        // listItems goes in by reference, so every later refill of that list is what the adapter
        // renders.
        adapter = new ListAdapter(this, listItems, false, normalType);
        mRv.setAdapter(adapter);

        smartRefreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // While isEnd is 0 the server has more pages for the current range. needReload is
                // set to false so that onRecordsLoaded appends to the list, and nextBeginDate
                // stays as the cursor for the next page.
                pendingRefresh = true;
                if (isEnd == 0) {
                    loadingPrevious = false;
                    smartRefreshLayout.setEnableScrollContentWhenLoaded(true);
                    needReload = false;
                    reloadRecords();
                } else {
                    // With no pages left, pulling up steps to the previous month. loadingPrevious
                    // makes onRecordsLoaded scroll back to the top, and disabling
                    // scroll-when-loaded keeps the old content from jumping first.
                    loadingPrevious = true;
                    smartRefreshLayout.setEnableScrollContentWhenLoaded(false);
                    if (isCurrentMonth) {
                        // Month 1 wraps to month 12 of the year before, and any other month just
                        // decrements; for example, month 5 becomes 4 in the same year.
                        // applyCustomDateRange then sets the range, clears the cursor and marks
                        // the list for replacement.
                        if (selectedMonth == 1) {
                            selectedYear--;
                            selectedMonth = 12;
                        } else {
                            selectedMonth--;
                        }
                        applyCustomDateRange();
                        reloadRecords();
                    } else {
                        // Month stepping is off when a non-month filter range is active, so the
                        // load animation is just closed.
                        smartRefreshLayout.finishLoadMore();
                    }
                }
            }

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // Pulling down steps to the next month; month 12 wraps to month 1 of the next
                // year. As with load-more, this works only while isCurrentMonth is true.
                pendingRefresh = true;
                if (isCurrentMonth) {
                    if (selectedMonth == 12) {
                        selectedYear++;
                        selectedMonth = 1;
                    } else {
                        selectedMonth++;
                    }
                    applyCustomDateRange();
                    reloadRecords();
                } else {
                    smartRefreshLayout.finishRefresh();
                }
            }

        });

        smartRefreshLayout.setEnableOverScrollBounce(false);
    }

    /**
     * getSummaryContentMode chooses the blocks to show: 1 for principal only, 2 for commission
     * only and 3 for both. Any other value leaves visibility unchanged. isWzStatusShow decides
     * whether the two breakdown rows appear under each visible block.
     */
    private void showAccountAmounts(String benAmount, String benYhkAmount, String benWhkAmount,
                                       String yongAmount, String yongYhkAmount, String yongWhkAmount) {
        switch (UserPrefs.getInstance().getSummaryContentMode()) {
            case 1:
                mTvBen.setVisibility(View.VISIBLE);
                mTvBenAmount.setVisibility(View.VISIBLE);
                mTvYong.setVisibility(View.GONE);
                mTvYongAmount.setVisibility(View.GONE);
                mIvYongYhk.setVisibility(View.GONE);
                mTvYongYhkAmount.setVisibility(View.GONE);
                mIvYongWhk.setVisibility(View.GONE);
                mTvYongWhkAmount.setVisibility(View.GONE);

                if (UserPrefs.getInstance().isWzStatusShow()) {
                    mIvBenYhk.setVisibility(View.VISIBLE);
                    mIvBenWhk.setVisibility(View.VISIBLE);
                    mTvBenYhkAmount.setVisibility(View.VISIBLE);
                    mTvBenWhkAmount.setVisibility(View.VISIBLE);
                } else {
                    mIvBenYhk.setVisibility(View.GONE);
                    mIvBenWhk.setVisibility(View.GONE);
                    mTvBenYhkAmount.setVisibility(View.GONE);
                    mTvBenWhkAmount.setVisibility(View.GONE);
                }
                break;
            case 2:
                mTvBen.setVisibility(View.GONE);
                mTvBenAmount.setVisibility(View.GONE);
                mIvBenYhk.setVisibility(View.GONE);
                mTvBenYhkAmount.setVisibility(View.GONE);
                mIvBenWhk.setVisibility(View.GONE);
                mTvBenWhkAmount.setVisibility(View.GONE);
                mTvYong.setVisibility(View.VISIBLE);
                mTvYongAmount.setVisibility(View.VISIBLE);

                if (UserPrefs.getInstance().isWzStatusShow()) {
                    mIvYongYhk.setVisibility(View.VISIBLE);
                    mIvYongWhk.setVisibility(View.VISIBLE);
                    mTvYongYhkAmount.setVisibility(View.VISIBLE);
                    mTvYongWhkAmount.setVisibility(View.VISIBLE);
                } else {
                    mIvYongYhk.setVisibility(View.GONE);
                    mIvYongWhk.setVisibility(View.GONE);
                    mTvYongYhkAmount.setVisibility(View.GONE);
                    mTvYongWhkAmount.setVisibility(View.GONE);
                }
                break;
            case 3:
                mTvBen.setVisibility(View.VISIBLE);
                mTvBenAmount.setVisibility(View.VISIBLE);
                mTvYong.setVisibility(View.VISIBLE);
                mTvYongAmount.setVisibility(View.VISIBLE);
                if (UserPrefs.getInstance().isWzStatusShow()) {
                    mIvBenYhk.setVisibility(View.VISIBLE);
                    mIvBenWhk.setVisibility(View.VISIBLE);
                    mTvBenYhkAmount.setVisibility(View.VISIBLE);
                    mTvBenWhkAmount.setVisibility(View.VISIBLE);
                    mIvYongYhk.setVisibility(View.VISIBLE);
                    mIvYongWhk.setVisibility(View.VISIBLE);
                    mTvYongYhkAmount.setVisibility(View.VISIBLE);
                    mTvYongWhkAmount.setVisibility(View.VISIBLE);
                } else {
                    mIvBenYhk.setVisibility(View.GONE);
                    mIvBenWhk.setVisibility(View.GONE);
                    mTvBenYhkAmount.setVisibility(View.GONE);
                    mTvBenWhkAmount.setVisibility(View.GONE);
                    mIvYongYhk.setVisibility(View.GONE);
                    mIvYongWhk.setVisibility(View.GONE);
                    mTvYongYhkAmount.setVisibility(View.GONE);
                    mTvYongWhkAmount.setVisibility(View.GONE);
                }
                break;
        }

        // Masking does not depend on visibility. Each group of three amounts becomes "****" when
        // its show preference is off, so hidden blocks still get text.
        if (UserPrefs.getInstance().isWzPrincipalShow()) {
            mTvBenAmount.setText(MoneyFormatter.format(benAmount));
            mTvBenYhkAmount.setText(MoneyFormatter.format(benYhkAmount));
            mTvBenWhkAmount.setText(MoneyFormatter.format(benWhkAmount));
        } else {
            mTvBenAmount.setText("****");
            mTvBenYhkAmount.setText("****");
            mTvBenWhkAmount.setText("****");
        }

        if (UserPrefs.getInstance().isWzCommissionShow()) {
            mTvYongAmount.setText(MoneyFormatter.format(yongAmount));
            mTvYongYhkAmount.setText(MoneyFormatter.format(yongYhkAmount));
            mTvYongWhkAmount.setText(MoneyFormatter.format(yongWhkAmount));
        } else {
            mTvYongAmount.setText("****");
            mTvYongYhkAmount.setText("****");
            mTvYongWhkAmount.setText("****");
        }
    }

    /**
     * Same masking rule as the principal and commission amounts, keyed by isTxAmountShow. The
     * three values are written in argument order to the total and the two breakdown fields.
     */
    private void showTxAmounts(String txAmount, String txYhkAmount, String txWhkAmount) {
        if (UserPrefs.getInstance().isTxAmountShow()) {
            mTvTxAmount.setText(MoneyFormatter.format(txAmount));
            mTvTxYhkAmount.setText(MoneyFormatter.format(txYhkAmount));
            mTvTxWhkAmount.setText(MoneyFormatter.format(txWhkAmount));
        } else {
            mTvTxAmount.setText("****");
            mTvTxYhkAmount.setText("****");
            mTvTxWhkAmount.setText("****");
        }
    }
    /**
     * The normal-book header has no masking preference, and every value goes through
     * MoneyFormatter.
     */
    private void showNormalBalances(String balance, String pay, String income) {
        mTvNormalBalance.setText(MoneyFormatter.format(balance));
        mTvNormalPayAmount.setText(MoneyFormatter.format(pay));
        mTvNormalIncomeAmount.setText(MoneyFormatter.format(income));
    }

    /**
     * Sets the range to the whole of the selected month. dateType becomes "custom" so that the
     * server request carries explicit dates. Callers then call reloadRecords.
     */
    private void applyCustomDateRange() {
        dateType = "custom";
        beginMillis = DateHelper.getMonthStart(selectedYear, selectedMonth);
        endMillis = DateHelper.getMonthEnd(selectedYear, selectedMonth);
        // The label uses the same "yyyy/MM/dd-yyyy/MM/dd" shape that onFilterResult parses. This
        // keeps a later round trip through FilterActivity consistent.
        dateName = TimeUtils.millis2String(beginMillis, "yyyy/MM/dd") + "-" + TimeUtils.millis2String(endMillis, "yyyy/MM/dd");
        // With needReload set and the cursor cleared, the next load replaces the list instead of
        // appending a page.
        needReload = true;
        nextBeginDate = null;
    }

    /**
     * Built once by initFilterOptions. These lists are handed to BrushFilterPopWindow, and the id
     * of the chosen item is written straight back into the matching state field.
     */
    private ArrayList<FilterItem> typeOptions = new ArrayList<>(); // 明细类型状态集合
    private ArrayList<FilterItem> principalOptions = new ArrayList<>(); // 本金状态集合
    private ArrayList<FilterItem> commissionOptions = new ArrayList<>(); // 佣金状态集合
    private ArrayList<FilterItem> txTypeOptions = new ArrayList<>(); // 提现类型选择集合
    private ArrayList<FilterItem> txStatusOptions = new ArrayList<>(); // 提现状态选择集合

    /**
     * Each list starts with an id -1 "all" entry, which every selection callback treats as
     * clearing that filter. For principal and commission the ids are 1 and 0, matching the values
     * of principalClearStatus and commissionClearStatus. Type uses 1 for pay and 0 for income,
     * like typeState.
     */
    private void initFilterOptions() { // 初始化本金状态选择、佣金状态选择、类型选择放到List中，供popupWindow使用
        FilterItem principalOption0 = new FilterItem();
        principalOption0.setId(-1);
        principalOption0.setName("全部");
        FilterItem principalOption1 = new FilterItem();
        principalOption1.setId(1);
        principalOption1.setName("本金已返");
        FilterItem principalOption2 = new FilterItem();
        principalOption2.setId(0);
        principalOption2.setName("本金未返");
        principalOptions.add(principalOption0);
        principalOptions.add(principalOption1);
        principalOptions.add(principalOption2);

        FilterItem commissionOption0 = new FilterItem();
        commissionOption0.setId(-1);
        commissionOption0.setName("全部");
        FilterItem commissionOption1 = new FilterItem();
        commissionOption1.setId(1);
        commissionOption1.setName("佣金已返");
        FilterItem commissionOption2 = new FilterItem();
        commissionOption2.setId(0);
        commissionOption2.setName("佣金未返");
        commissionOptions.add(commissionOption0);
        commissionOptions.add(commissionOption1);
        commissionOptions.add(commissionOption2);

        // Codes "pay" and "income" are copied into typeCodes when chosen. refreshFilterLabels
        // later recognises exactly these codes.
        FilterItem typeOption0 = new FilterItem();
        typeOption0.setId(-1);
        typeOption0.setCode("all");
        typeOption0.setName("全部");
        FilterItem typeOption1 = new FilterItem();
        typeOption1.setId(1);
        typeOption1.setCode("pay");
        typeOption1.setName("支出");
        FilterItem typeOption2 = new FilterItem();
        typeOption2.setId(0);
        typeOption2.setCode("income");
        typeOption2.setName("收入");
        typeOptions.add(typeOption0);
        typeOptions.add(typeOption1);
        typeOptions.add(typeOption2);

        // Ids 1 to 3 match the txType branches in refreshFilterLabels and are sent unchanged as
        // the withdraw type.
        FilterItem txTypeOption0 = new FilterItem();
        txTypeOption0.setId(-1);
        txTypeOption0.setCode("all");
        txTypeOption0.setName("全部");
        FilterItem txTypeOption1 = new FilterItem();
        txTypeOption1.setId(1);
        txTypeOption1.setCode("pay");
        txTypeOption1.setName("本佣");
        FilterItem txTypeOption2 = new FilterItem();
        txTypeOption2.setId(2);
        txTypeOption2.setCode("principal");
        txTypeOption2.setName("本金");
        FilterItem txTypeOption3 = new FilterItem();
        txTypeOption3.setId(3);
        txTypeOption3.setCode("commission");
        txTypeOption3.setName("佣金");
        txTypeOptions.add(txTypeOption0);
        txTypeOptions.add(txTypeOption1);
        txTypeOptions.add(txTypeOption2);
        txTypeOptions.add(txTypeOption3);

        // Ids 1 and 2 match the txStatus branches in refreshFilterLabels and are sent unchanged
        // through setStatus.
        FilterItem txStatusOption0 = new FilterItem();
        txStatusOption0.setId(-1);
        txStatusOption0.setCode("all");
        txStatusOption0.setName("全部");
        FilterItem txStatusOption1 = new FilterItem();
        txStatusOption1.setId(1);
        txStatusOption1.setCode("pay");
        txStatusOption1.setName("未到账");
        FilterItem txStatusOption2 = new FilterItem();
        txStatusOption2.setId(2);
        txStatusOption2.setCode("income");
        txStatusOption2.setName("已到账");
        txStatusOptions.add(txStatusOption0);
        txStatusOptions.add(txStatusOption1);
        txStatusOptions.add(txStatusOption2);

        loadFilterData(); // 加载筛选条件的分类、平台、成员等信息
    }

    /**
     * When online and logged in, the option lists are fetched in the background, and each success
     * replaces its list's contents. When offline or logged out, every list is cleared and refilled
     * from the local database only if the user is logged in. Failures are ignored, so a list keeps
     * whatever it held before.
     */
    private void loadFilterData() {
        if (NetworkUtils.isConnected() && UserPrefs.getInstance().isLogin()) {
            if (CashBookTypeEnum.TYPE_ACCOUNT_BOOK_NORMAL.getCode().equals(UserPrefs.getInstance().getCurrentCashbook().getTypeCode())) {
                loadCategoryUsed((String) null);
                // Only normal books load members. Brush books use platforms, plus asset accounts
                // in withdraw mode.
                MemberService.getMemberList()
                        .as(RxLifecycleUtils.bindUntilDestroy(this))
                        .subscribe(new SingleApiObserver() {
                            @Override
                            public void onSuccess(Object result) {
                                // Only the contents are replaced, not the list object, so a member
                                // popup already holding memberNames sees the new entries.
                                onMembersLoaded((List<MemberEntity>) result);
                            }

                            public void onMembersLoaded(List<MemberEntity> list) {
                                memberNames.clear();
                                memberNames.addAll(list);
                            }

                            @Override
                            public void onFailure(String message) {
                            }
                        });
            } else if (CashBookTypeEnum.TYPE_ACCOUNT_BOOK_BRUSH.getCode().equals(UserPrefs.getInstance().getCurrentCashbook().getTypeCode())) {
                // The agreement flag picks the used-category group: "other" for the principal and
                // commission view, "withdraw" for the withdraw view. onCategoryUsedLoaded uses the
                // same flag to choose the matching result list.
                if (MyApplication.isAgreementAccepted()) {
                    loadCategoryUsed("other");
                } else {
                    loadCategoryUsed("withdraw");
                    AssetApi.getAssetList().as(RxLifecycleUtils.bindUntilDestroy(this))
                            .subscribe(new SingleApiObserver() {
                                @Override
                                public void onSuccess(Object result) {
                                    onAssetsLoaded((AssertListItem) result);
                                }

                                // Assets come grouped. Each group's account list is flattened into
                                // assetNames, which is what the asset popup and refreshAssetLabel
                                // walk.
                                public void onAssetsLoaded(AssertListItem yourItem) {
                                    assetNames.clear();
                                    for (AssertListItem.AccountsBean item: yourItem.getAccounts()) {
                                        assetNames.addAll(item.getAccountList());
                                    }
                                }

                                @Override
                                public void onFailure(String message) {
                                }
                            });
                }
            }
        } else { // 本地加载
            // Clearing first means that a logged-out user ends up with empty option lists, and
            // stale server data is not kept.
            memberNames.clear();
            platformNames.clear();
            categoryNames.clear();
            assetNames.clear();
            if (UserPrefs.getInstance().isLogin()) {
                if (CashBookTypeEnum.TYPE_ACCOUNT_BOOK_NORMAL.getCode().equals(UserPrefs.getInstance().getCurrentCashbook().getTypeCode())) {
                    memberNames.addAll(CashbookDatabase.listMembers());
                    // For a normal book the categories come from listPlatforms with 2, the same
                    // number loadLocalRecords uses as the normal recordType. The brush branch
                    // passes 1.
                    categoryNames.addAll(CashbookDatabase.listPlatforms(UserPrefs.getInstance().getUser().getId(), 2));
                } else if (CashBookTypeEnum.TYPE_ACCOUNT_BOOK_BRUSH.getCode().equals(UserPrefs.getInstance().getCurrentCashbook().getTypeCode())) {
                    if (MyApplication.isAgreementAccepted()) {
                        platformNames.addAll(CashbookDatabase.listPlatforms(UserPrefs.getInstance().getUser().getId(), 1));
                    } else {
                        assetNames.addAll(CashbookDatabase.listAssetAccounts());
                    }
                }
                // This duplicates updateViewVisibility for the login state, so a reload while
                // logged out still hides the filter row and the title actions.
                mLlFilterAll.setVisibility(View.VISIBLE);
                mIvBatch.setVisibility(View.VISIBLE);
                mIvBatchJiaobiao.setVisibility(View.VISIBLE);
                mIvSearch.setVisibility(View.VISIBLE);
                mIvShare.setVisibility(View.VISIBLE);
            } else {
                mLlFilterAll.setVisibility(View.GONE);
                mIvBatch.setVisibility(View.GONE);
                mIvBatchJiaobiao.setVisibility(View.GONE);
                mIvSearch.setVisibility(View.GONE);
                mIvShare.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Asks for the categories already used in the current cashbook, narrowed by s. The result goes
     * to platformNames for brush books and to categoryNames for normal books.
     */
    private void loadCategoryUsed(String s) {
        CategoryApi.getCategoryUsed(UserPrefs.getInstance().getCurrentCashbook().getTypeCode(), UserPrefs.getInstance().getCurrentCashbook().getTypeId(),
                        null, s)
                .as(RxLifecycleUtils.bindUntilDestroy(this))
                .subscribe(new SingleApiObserver() {
                    @Override
                    public void onSuccess(Object result) {
                        onCategoryUsedLoaded((CategoryUsedItem) result);
                    }

                    public void onCategoryUsedLoaded(CategoryUsedItem yourItem) {
                        // Both lists are cleared even though only one is filled, so the list for
                        // the other mode ends up empty.
                        platformNames.clear();
                        categoryNames.clear();
                        if (UserPrefs.getInstance().getCurrentCashbook().getTypeCode().equals(CashBookTypeEnum.TYPE_ACCOUNT_BOOK_BRUSH.getCode())) {
                            if (!MyApplication.isAgreementAccepted()) {
                                platformNames.addAll(yourItem.getWithdraw()); // 提现账本
                            } else {
                                platformNames.addAll(yourItem.getOther()); // 刷单账本
                            }
                        } else if (CashBookTypeEnum.TYPE_ACCOUNT_BOOK_NORMAL.getCode().equals(UserPrefs.getInstance().getCurrentCashbook().getTypeCode())) {
                            // Pay categories come first and then income categories. This order is
                            // what the category popup and refreshCategoryLabel iterate.
                            categoryNames.addAll(yourItem.getPay());
                            categoryNames.addAll(yourItem.getIncome());
                        }
                    }

                    @Override
                    public void onFailure(String message) {
                    }
                });
    }

    /**
     * The first load for the selected month uses only the current cashbook, the date type, paging
     * defaults and no other filters. onLoginEvent calls this again, and that also drops any
     * filters the user set.
     */
    @Override
    protected void initData() {
        RecordParams recordParams = new RecordParams();

        ArrayList<Integer> cashbookIds = new ArrayList<>();
        cashbookIds.add(UserPrefs.getInstance().getCurrentCashbook().getId());
        recordParams.setCashbookIds(cashbookIds);

        // 日期类型
        recordParams.setDateType(dateType);

        // These values are not put into the params here. They matter when the request falls back
        // to loadLocalRecords, which reads the range from these fields.
        beginMillis = DateHelper.getMonthStart(selectedYear, selectedMonth);
        endMillis = DateHelper.getMonthEnd(selectedYear, selectedMonth);
        // Page size 100, summary flag 1 and a null cursor for the first page, the same defaults
        // that buildRecordParams sets.
        recordParams.setSize(100);
        recordParams.setIsSummary(1);
        recordParams.setBeginDate(null);

        loadRecords(recordParams);
    }

    /**
     * Dispatches by mode. A normal book, or any book while the agreement flag is set, uses
     * CashBookRecordService; the withdraw view uses WithdrawApi. Both successes go through
     * onRecordsLoaded. Being offline or logged out sends the same params to the local database.
     */
    private void loadRecords(RecordParams recordParams) {
        if (NetworkUtils.isConnected() && UserPrefs.getInstance().isLogin()) {
            if (CashBookTypeEnum.TYPE_ACCOUNT_BOOK_NORMAL.getCode().equals(UserPrefs.getInstance().getCurrentCashbook().getTypeCode()) ||
                    MyApplication.isAgreementAccepted()) {
                CashBookRecordService.getRecordList(recordParams).as(RxLifecycleUtils.bindUntilDestroy(this))
                        .subscribe(new SingleApiObserver() {
                            @Override
                            public void onSuccess(Object result) {
                                handleRecords((RecordListData) result);
                            }

                            public void handleRecords(RecordListData yourItem) {
                                onRecordsLoaded(yourItem);
                            }

                            @Override
                            public void onFailure(String message) {
                                // Both animations are closed and the loading state is cleared, so
                                // the screen does not stay busy. Only the failure message equal to
                                // "3000114" falls back to local data; any other failure leaves the
                                // list as it was.
                                smartRefreshLayout.finishRefresh();
                                smartRefreshLayout.finishLoadMore();
                                showComplete();
                                // 该错误码时改用本地数据
                                if (String.valueOf(3000114).equals(message)) {
                                    loadLocalRecords(recordParams);
                                }
                            }
                        });
            } else { // 提现账本
                // The withdraw service gets the same params. Withdraw-only fields such as
                // withdrawType, status and asset ids are set only when those filters are active.
                WithdrawApi.getRecordList(recordParams).as(RxLifecycleUtils.bindUntilDestroy(this))
                        .subscribe(new SingleApiObserver() {
                            @Override
                            public void onSuccess(Object result) {
                                handleRecords((RecordListData) result);
                            }

                            public void handleRecords(RecordListData yourItem) {
                                onRecordsLoaded(yourItem);
                            }

                            @Override
                            public void onFailure(String message) {
                                smartRefreshLayout.finishRefresh();
                                smartRefreshLayout.finishLoadMore();
                                showComplete();
                                // 该错误码时改用本地数据
                                if (String.valueOf(3000114).equals(message)) {
                                    loadLocalRecords(recordParams);
                                }
                            }
                        });
            }
        } else { // 没有网络或未登录时从本地加载
            loadLocalRecords(recordParams);
        }
    }

    /**
     * recordType is 2 for normal, 1 for brush with the agreement flag and 3 for brush without it.
     * Other type codes leave it unset. The date range is always beginMillis to endMillis, whatever
     * dateType is.
     */
    private void loadLocalRecords(RecordParams recordParams) {
        if (CashBookTypeEnum.TYPE_ACCOUNT_BOOK_NORMAL.getCode().equals(UserPrefs.getInstance().getCurrentCashbook().getTypeCode())) {
            recordParams.setRecordType(2);
        } else if (CashBookTypeEnum.TYPE_ACCOUNT_BOOK_BRUSH.getCode().equals(UserPrefs.getInstance().getCurrentCashbook().getTypeCode())) {
            if (MyApplication.isAgreementAccepted()) {
                recordParams.setRecordType(1);
            } else {
                recordParams.setRecordType(3);
            }
        }
        recordParams.setEventDateBegin(beginMillis);
        recordParams.setEventDateEnd(endMillis);
        // A logged-in user gets searchRecords, which takes the full params. A logged-out user gets
        // listRecordsFiltered. Either result goes through onSectionRecordsLoaded, which regroups
        // everything locally.
        onSectionRecordsLoaded(UserPrefs.getInstance().isLogin() ? CashbookDatabase.searchRecords(recordParams) : CashbookDatabase.listRecordsFiltered(recordParams));
    }

    /**
     * Handles one server page. The steps are: update the title, keep the day data for
     * onRecordAddEvent, store the cursor and end flag, choose append or replace, set the footer,
     * build rows for the mode, then refresh the adapter and the empty state.
     */
    private void onRecordsLoaded(RecordListData data) {
        updateTitleForDate();
        // dayVos collects every page received since the last first-page request. onRecordAddEvent
        // later merges into it and rebuilds the list from it.
        dayVos.addAll(data.getDayVos());

        nextBeginDate = data.getNextBeginDate();
        isEnd = data.getIsEnd();

        // The server path does not use groupedItems. Clearing it drops the groups left over from
        // an earlier local load.
        groupedItems.clear();

        // The list is cleared only on a fresh request, so a load-more page (needReload false) is
        // appended below the rows already shown.
        if (needReload) {
            listItems.clear();
        }

        smartRefreshLayout.finishRefresh();
        smartRefreshLayout.finishLoadMore();

        // isEnd 0 keeps load-more for the next page. If there are no more pages and a fixed filter
        // range is active, the footer reports no more data. If there are no more pages in month
        // mode, the footer invites a pull to the previous month.
        if (data.getIsEnd() == 0) {
            smartRefreshLayout.setNoMoreData(false);
            mFooter.setPullStr("上拉加载更多数据");
            mFooter.setReleaseStr("松开加载更多数据");
        } else if (!isCurrentMonth){ // 非本月
            smartRefreshLayout.setNoMoreData(true);
            mFooter.setPullStr("当前没有更多数据了");
        } else { // 本月
            smartRefreshLayout.setNoMoreData(false);
            mFooter.setPullStr("上拉查看上月明细");
            mFooter.setReleaseStr("松开查看上月明细");
        }

        if (CashBookTypeEnum.TYPE_ACCOUNT_BOOK_NORMAL.getCode().equals(UserPrefs.getInstance().getCurrentCashbook().getTypeCode())) {
            buildNormalRecords(data);
        } else if (CashBookTypeEnum.TYPE_ACCOUNT_BOOK_BRUSH.getCode().equals(UserPrefs.getInstance().getCurrentCashbook().getTypeCode())) {
            if (MyApplication.isAgreementAccepted()) {
                buildBrushPrincipalRecords(data);
            } else {
                buildBrushWithdrawRecords(data);
            }
        }

        // refreshSettings is called after listItems is rebuilt so that the adapter renders the new
        // rows.
        adapter.refreshSettings();

        // Scrolls only when a previous month replaced the list. Ordinary appended pages keep the
        // user's position.
        if (needReload && loadingPrevious) {
            layoutManager.scrollToPosition(0);
        }

        if (listItems.isEmpty()) {
            showEmpty(R.string.hint_layout_no_data_by_list);
        } else {
            showComplete();
        }
    }

    /**
     * Appends a header and its rows for each day. The header's first value is the day's pay and
     * the second is its income. Null data or null dayVos adds nothing and leaves the summary
     * unchanged. Rows use item type 4, the same as the local normal path.
     */
    private void buildNormalRecords(RecordListData data) {
        if (data != null && data.getDayVos() != null) {
            showNormalBalances(data.getBalance(), data.getPay(), data.getIncome());
            // 构建日期-列表
            for (RecordListData.DayVosBean dayVosBean : data.getDayVos()) {
                ListHeader item = new ListHeader();
                item.setDate(dayVosBean.getDate());
                item.setFirstValue(dayVosBean.getPay());
                item.setSecondValue(dayVosBean.getIncome());
                listItems.add(item);

                // A day may come without a record list; it then shows just its header with the
                // server's totals.
                if (dayVosBean.getCashRecordListVos() != null) {
                    for (MainNormalSectionItem entity: dayVosBean.getCashRecordListVos()) {
                        listItems.add(new ListContent(4, entity));
                    }
                }
            }
        }
    }

    /**
     * Rebuilds the normal list from sectionItems. The balance is income minus pay: income 300 and
     * pay 120.5 give 179.5. Records whose type is neither "pay" nor "income" count toward neither
     * total. As on the server path, the day headers carry pay first, then income.
     */
    private void groupNormalRecords() {
        // Sums the month totals and groups the days in a single pass over sectionItems. It works
        // on raw lists because the database returns records without day headers.
        LinkedHashMap<String, List<MainNormalSectionItem>> groupedNormalItems = new LinkedHashMap<>();
        String pay = "0";
        String income = "0";
        for (MainNormalSectionItem section : sectionItems) {
            // Records that share a date and weekday string fall in the same group, so two records
            // on one day give one header over two rows.
            String key = section.getDate() + " " + section.getDayOfWeek();
            if (groupedNormalItems.containsKey(key)) {
                List<MainNormalSectionItem> items = groupedNormalItems.get(key);
                items.add(section);
            } else {
                ArrayList items = new ArrayList<>();
                items.add(section);
                groupedNormalItems.put(key, items);
            }

            if ("pay".equals(section.getCategoryType())) {
                pay = DecimalUtils.add4(pay, String.valueOf(section.getAmount()));
            } else if ("income".equals(section.getCategoryType())) {
                income = DecimalUtils.add4(income, String.valueOf(section.getAmount()));
            }
        }
        // The balance goes first, then pay and income, matching the parameter order of
        // showNormalBalances.
        showNormalBalances(DecimalUtils.subtract4(income, pay), pay, income);

        // The list is cleared on every local rebuild, so needReload does not apply to this path.
        listItems.clear();
        for (Map.Entry<String, List<MainNormalSectionItem>> entry : groupedNormalItems.entrySet()) {
            String incomeTotal = "0";
            String payTotal = "0";

            for (MainNormalSectionItem item: entry.getValue()) {
                // Every record must carry a non-null category type here, because equals is called
                // on it directly.
                if (item.getCategoryType().equals("income")) {
                    incomeTotal = DecimalUtils.add4(incomeTotal, item.getAmount());
                }
                if (item.getCategoryType().equals("pay")) {
                    payTotal = DecimalUtils.add4(payTotal, item.getAmount());
                }
            }

            ListHeader header = new ListHeader();
            header.setDate(entry.getKey());
            header.setFirstValue(payTotal);
            header.setSecondValue(incomeTotal);
            listItems.add(header);
            for (MainNormalSectionItem mainNormalSectionItem: entry.getValue()) {
                listItems.add(new ListContent(4, mainNormalSectionItem));
            }
        }
    }

    /**
     * Summary values come straight from the server's totals, turned into strings. The rows are
     * appended and not cleared, so load-more pages add to the list and needReload decides
     * replacement upstream.
     */
    private void buildBrushPrincipalRecords(RecordListData data) {
        if (data != null) {
            showAccountAmounts(String.valueOf(data.getPrincipal()), String.valueOf(data.getClearPrincipal()), String.valueOf(data.getPrincipalBalance()),
                    String.valueOf(data.getCommission()), String.valueOf(data.getClearCommission()), String.valueOf(data.getCommissionBalance()));
            listItems.addAll(RecordListBuilder.buildRecordList(data));
        }
    }

    /**
     * The offline counterpart of buildBrushPrincipalRecords, with totals summed locally. For
     * example, records with principal 100 returned and principal 50 not returned give a principal
     * of 150, a returned amount of 100 and a balance of 50. Commission is split the same way.
     */
    private void groupPrincipalRecords() {
        groupedItems.clear();
        listItems.clear();
        // 日期-plist
        String principal = "0";
        String clearPrincipal = "0";
        String principalBala = "0";
        String commission = "0";
        String clearCommission = "0";
        String commissionBala = "0";

        for (MainNormalSectionItem item: sectionItems) {
            String key = item.getDate() + " " + item.getDayOfWeek();

            if (groupedItems.containsKey(key)) {
                groupedItems.get(key).add(item);
            } else {
                List<MainNormalSectionItem> list = new ArrayList<>();
                list.add(item);
                groupedItems.put(key, list);
            }

            principal = DecimalUtils.add4(principal, String.valueOf(item.getPrincipal()));
            commission = DecimalUtils.add4(commission, String.valueOf(item.getCommission()));

            // Any value of the returned flag other than 1 counts as not returned. The two parts
            // together always add up to the principal total.
            if (item.getIsClearPrincipal() == 1) {
                clearPrincipal = DecimalUtils.add4(clearPrincipal, String.valueOf(item.getPrincipal()));
            } else {
                principalBala = DecimalUtils.add4(principalBala, String.valueOf(item.getPrincipal()));
            }

            if (item.getIsClearCommission() == 1) {
                clearCommission = DecimalUtils.add4(clearCommission, String.valueOf(item.getCommission()));
            } else {
                commissionBala = DecimalUtils.add4(commissionBala, String.valueOf(item.getCommission()));
            }
        }

        showAccountAmounts(principal, clearPrincipal, principalBala, commission, clearCommission, commissionBala);
        // groupedItems is filled above but not read here. RecordListBuilder.buildGroupedList
        // groups sectionItems again by itself.
        listItems.addAll(RecordListBuilder.buildGroupedList(sectionItems));
    }

    /**
     * The summary uses the server's total, returned and remaining withdraw amounts. Each day
     * header sums its own items, status 1 amounts into the first value and status 2 amounts into
     * the second, and rows use item type 3.
     */
    private void buildBrushWithdrawRecords(RecordListData data) {
        if (data != null && data.getDayVos() != null) {
            showTxAmounts(data.getWithdrawAmount(), data.getClearWithdrawAmount(), data.getWithdrawAmountBalance());
            // 构建日期-列表
            for (RecordListData.DayVosBean dayVosBean : data.getDayVos()) {
                String status1 = "0";
                String status2 = "0";
                // A day with no withdraws keeps both header values at "0" and adds only a header
                // row.
                if (dayVosBean.getWithdraws() != null) {
                    for (MainNormalSectionItem item: dayVosBean.getWithdraws()) {
                        if (item.getStatus() == 1) {
                            status1 = DecimalUtils.add4(status1, item.getAmount());
                        }
                        if (item.getStatus() == 2) {
                            status2 = DecimalUtils.add4(status2, item.getAmount());
                        }
                    }
                }

                ListHeader item = new ListHeader();
                item.setDate(dayVosBean.getDate());
                item.setFirstValue(status1);
                item.setSecondValue(status2);
                listItems.add(item);

                if (dayVosBean.getWithdraws() != null) {
                    for (MainNormalSectionItem entity: dayVosBean.getWithdraws()) {
                        listItems.add(new ListContent(3, entity));
                    }
                }
            }
        }
    }

    /**
     * The overall total counts every withdraw, so it can exceed status 1 plus status 2 when other
     * status values occur. As on the server path, the day headers carry status 1 first, then status 2.
     */
    private void groupWithdrawRecords() {
        // groupedItems is reused for the withdraw days, and it is cleared so that groups from an
        // earlier load do not mix in.
        groupedItems.clear();
        // 日期-plist
        String all = "0";
        String status1all = "0";
        String status2all = "0";

        for (MainNormalSectionItem item: sectionItems) {
            String key = item.getDate() + " " + item.getDayOfWeek();

            if (groupedItems.containsKey(key)) {
                groupedItems.get(key).add(item);
            } else {
                List<MainNormalSectionItem> list = new ArrayList<>();
                list.add(item);
                groupedItems.put(key, list);
            }

            // Every record adds to the overall total, whatever its status. Only statuses 1 and 2
            // go into the two breakdowns.
            all = DecimalUtils.add4(all, String.valueOf(item.getAmount()));

            if (item.getStatus() == 1) {
                status1all = DecimalUtils.add4(status1all, String.valueOf(item.getAmount()));
            } else if (item.getStatus() == 2) {
                status2all = DecimalUtils.add4(status2all, String.valueOf(item.getAmount()));
            }
        }

        // The second argument is the status 2 total and the third is the status 1 total. For
        // example, 30 at status 1 and 70 at status 2 show a total of 100, then 70, then 30.
        showTxAmounts(all, status2all, status1all);
        listItems.clear();
        // 构建绑定到adapter的集合
        for (Map.Entry<String, List<MainNormalSectionItem>> entry : groupedItems.entrySet()) {
            String all1 = "0";
            String status1 = "0";

            for (MainNormalSectionItem item: entry.getValue()) {
                // all1 sums only status 2 amounts. For a day with 20 at status 1 and 5 at status
                // 2, the header gets 20 and then 5.
                if (item.getStatus() == 2) {
                    all1 = DecimalUtils.add4(all1, item.getAmount());
                }
                if (item.getStatus() == 1) {
                    status1 = DecimalUtils.add4(status1, item.getAmount());
                }
            }

            ListHeader item = new ListHeader();
            item.setDate(entry.getKey());
            item.setFirstValue(status1);
            item.setSecondValue(all1);
            listItems.add(item);

            for (MainNormalSectionItem entity: entry.getValue()) {
                listItems.add(new ListContent(3, entity));
            }
        }
    }

    // ---------------------------------------------------------------------------------上方显示数据结束、popupWindow结束
    private BrushFilterPopWindow brushFilterPopup;
    /**
     * One popup instance serves four filters. It is created when none exists, and dismissal nulls
     * it so that the next call builds a fresh one. setFilter passes in the current selection, the
     * options and the callback each time, so reusing the instance never keeps another filter's
     * options.
     */
    private void showBrushFilterPopup(int selectedId, ArrayList<FilterItem> options, BrushFilterPopWindow.OnFilterSelectListener listener) {
        if (brushFilterPopup == null) {
            brushFilterPopup = new BrushFilterPopWindow(this, this, options);
            brushFilterPopup
                    .setAlignBackground(true)
                    .setAlignBackgroundGravity(Gravity.TOP)
                    .setPopupGravity(Gravity.BOTTOM)
                    .setOnDismissListener(new BasePopupWindow.OnDismissListener() {
                        @Override
                        public void onDismiss() {
                            brushFilterPopup = null;
                        }
                    });
        }
        brushFilterPopup.setFilter(selectedId, options, listener);
        brushFilterPopup.showPopupWindow(mLlFilterAll);
    }

    private NormalCategoryFilterPopWindow normalCategoryPopup;
    /**
     * Same lazy pattern. A tap outside closes the popup, but the back key does not. The callback
     * is onCategorySelected, which writes the choice into categoryCodes.
     */
    private void showCategoryPopup(ArrayList<CategoryItem> categories, NormalCategoryFilterPopWindow.CategorySelectListener listener) {
        if (normalCategoryPopup == null) {
            normalCategoryPopup = new NormalCategoryFilterPopWindow(this, this, categories);
            normalCategoryPopup
                    .setAlignBackground(true)
                    .setAlignBackgroundGravity(Gravity.TOP)
                    .setOutSideDismiss(true)
                    .setBackPressEnable(false)
                    .setPopupGravity(Gravity.BOTTOM)
                    .setOnDismissListener(new BasePopupWindow.OnDismissListener() {
                        @Override
                        public void onDismiss() {
                            normalCategoryPopup = null;
                        }
                    });
        }
        normalCategoryPopup.setData(categories, listener);
        normalCategoryPopup.showPopupWindow(mLlFilterAll);
    }

    private BrushPlatformFilterPopWindow brushPlatformPopup;
    /**
     * Anchored under the title bar rather than the filter row. The callback receives the platform
     * and an optional account.
     */
    private void showPlatformPopup(ArrayList<CategoryItem> categories, BrushPlatformFilterPopWindow.OnPlatformSelectListener listener) {
        if (brushPlatformPopup == null) {
            brushPlatformPopup = new BrushPlatformFilterPopWindow(this, this, categories);
            brushPlatformPopup.setAlignBackground(true)
                    .setAlignBackgroundGravity(Gravity.TOP)
                    .setOutSideDismiss(true)
                    .setBackPressEnable(false)
                    .setPopupGravity(Gravity.BOTTOM)
                    .setOnDismissListener(new BasePopupWindow.OnDismissListener() {
                        @Override
                        public void onDismiss() {
                            brushPlatformPopup = null;
                        }
                    });
        }
        brushPlatformPopup.updateCategories(categories, listener);
        brushPlatformPopup.showPopupWindow(mClTitle);
    }

    private TxAssetFilterPopWindow txAssetPopup;
    /**
     * Same lazy create-and-reuse pattern as the other popups, fed with assetNames from
     * loadFilterData or from FilterActivity.
     */
    private void showAssetPopup(ArrayList<AssertAccountItem> items, TxAssetFilterPopWindow.OnAccountSelectedListener listener) {
        if (txAssetPopup == null) {
            txAssetPopup = new TxAssetFilterPopWindow(this, this, items);
            txAssetPopup.setAlignBackground(true)
                    .setAlignBackgroundGravity(Gravity.TOP)
                    .setPopupGravity(Gravity.BOTTOM)
                    .setOnDismissListener(new BasePopupWindow.OnDismissListener() {
                        @Override
                        public void onDismiss() {
                            txAssetPopup = null;
                        }
                    });
        }
        txAssetPopup.setSelection(items, listener);
        txAssetPopup.showPopupWindow(mLlFilterAll);
    }

    private FilterPopWindowNormalMember memberPopup;
    /**
     * Same pattern for members. memberNames carries selection flags, which onMemberSelected
     * rewrites.
     */
    private void showMemberPopup(ArrayList<MemberEntity> members, FilterPopWindowNormalMember.ItemClickListener listener) {
        if (memberPopup == null) {
            memberPopup = new FilterPopWindowNormalMember(this, this, members);
            memberPopup
                    .setAlignBackground(true)
                    .setAlignBackgroundGravity(Gravity.TOP)
                    .setPopupGravity(Gravity.BOTTOM)
                    .setOnDismissListener(new BasePopupWindow.OnDismissListener() {
                        @Override
                        public void onDismiss() {
                            memberPopup = null;
                        }
                    });
        }
        memberPopup.updateSelection(members, listener);
        memberPopup.showPopupWindow(mLlFilterAll);
    }

    /**
     * Runs after a FilterActivity result and rebuilds every label from the status fields. It also
     * derives the popup states, so the next popup preselects to match.
     */
    private void refreshFilterLabels() {
        if (txType == 1) {
            mTvTxType.setText("本佣");
            mTvTxType.setTextColor(getResources().getColor(R.color.colorPrimary));
            mIvTxType.setImageResource(R.drawable.icon_sjhong);
        } else if (txType == 2) {
            mTvTxType.setText("本金");
            mTvTxType.setTextColor(getResources().getColor(R.color.colorPrimary));
            mIvTxType.setImageResource(R.drawable.icon_sjhong);
        } else if (txType == 3) {
            mTvTxType.setText("佣金");
            mTvTxType.setTextColor(getResources().getColor(R.color.colorPrimary));
            mIvTxType.setImageResource(R.drawable.icon_sjhong);
        } else {
            mTvTxType.setText("提现类型");
            mTvTxType.setTextColor(getResources().getColor(R.color.textColorBlack));
            mIvTxType.setImageResource(R.drawable.icon_sjhui);
        }

        if (txStatus == 1) {
            mTvTxStatus.setText("未到账");
            mTvTxStatus.setTextColor(getResources().getColor(R.color.colorPrimary));
            mIvTxStatus.setImageResource(R.drawable.icon_sjhong);
        } else if (txStatus == 2) {
            mTvTxStatus.setText("已到账");
            mTvTxStatus.setTextColor(getResources().getColor(R.color.colorPrimary));
            mIvTxStatus.setImageResource(R.drawable.icon_sjhong);
        } else {
            mTvTxStatus.setText("提现状态");
            mTvTxStatus.setTextColor(getResources().getColor(R.color.textColorBlack));
            mIvTxStatus.setImageResource(R.drawable.icon_sjhui);
        }

        // The type label is highlighted only when exactly one code is chosen. A list holding both
        // "pay" and "income" shows the default label and typeState -1.
        if (typeCodes.size() == 1 && typeCodes.contains("pay")) {
            typeState = 1;
            mTvType.setText("支出");
            mTvType.setTextColor(getResources().getColor(R.color.colorPrimary));
            mIvType.setImageResource(R.drawable.icon_sjhong);
        } else if (typeCodes.size() == 1 && typeCodes.contains("income")) {
            typeState = 0;
            mTvType.setText("收入");
            mTvType.setTextColor(getResources().getColor(R.color.colorPrimary));
            mIvType.setImageResource(R.drawable.icon_sjhong);
        } else {
            typeState = -1;
            mTvType.setText("明细类型");
            mTvType.setTextColor(getResources().getColor(R.color.textColorBlack));
            mIvType.setImageResource(R.drawable.icon_sjhui);
        }

        refreshMemberLabel();
        refreshAssetLabel();
        refreshCategoryLabel();

        if (principalClearStatus == 0) {
            principalState = 0;
            mTvPrincipal.setText("本金未返");
            mTvPrincipal.setTextColor(getResources().getColor(R.color.colorPrimary));
            mIvPrincipal.setImageResource(R.drawable.icon_sjhong);
        } else if (principalClearStatus == 1) {
            principalState = 1;
            mTvPrincipal.setText("本金已返");
            mTvPrincipal.setTextColor(getResources().getColor(R.color.colorPrimary));
            mIvPrincipal.setImageResource(R.drawable.icon_sjhong);
        } else {
            principalState = -1;
            mTvPrincipal.setText("本金状态");
            mTvPrincipal.setTextColor(getResources().getColor(R.color.textColorBlack));
            mIvPrincipal.setImageResource(R.drawable.icon_sjhui);
        }

        if (commissionClearStatus == 0) {
            commissionState = 0;
            mTvCommission.setText("佣金未返");
            mTvCommission.setTextColor(getResources().getColor(R.color.colorPrimary));
            mIvCommission.setImageResource(R.drawable.icon_sjhong);
        } else if (commissionClearStatus == 1) {
            commissionState = 1;
            mTvCommission.setText("佣金已返");
            mTvCommission.setTextColor(getResources().getColor(R.color.colorPrimary));
            mIvCommission.setImageResource(R.drawable.icon_sjhong);
        } else {
            commissionState = -1;
            mTvCommission.setText("佣金状态");
            mTvCommission.setTextColor(getResources().getColor(R.color.textColorBlack));
            mIvCommission.setImageResource(R.drawable.icon_sjhui);
        }

        // FilterActivity may return 0 for doubtFlag and taskClass, and that is shown the same as
        // -1, unhighlighted. Any other value lights the toggle.
        if (doubtFlag == 0 || doubtFlag == -1) {
            exceptionState = -1;
            mTvException.setTextColor(getResources().getColor(R.color.textColorBlack));
        } else {
            exceptionState = 1;
            mTvException.setTextColor(getResources().getColor(R.color.colorPrimary));
        }

        if (taskClass == 0 || taskClass == -1) {
            goodReturnState = -1;
            mTvGoodReturn.setTextColor(getResources().getColor(R.color.textColorBlack));
        } else {
            goodReturnState = 1;
            mTvGoodReturn.setTextColor(getResources().getColor(R.color.colorPrimary));
        }
    }

    /**
     * Joins the selected member names with a full-width comma and drops the final comma. If none
     * or all of them are selected, it is treated as no filter: the flags are cleared, memberCodes
     * is emptied and the default label is shown. With three members and two selected, the label
     * lists those two; with all three selected, the label resets.
     */
    private void refreshMemberLabel() {
        StringBuilder tempStr = new StringBuilder();
        int index = 0;
        for (MemberEntity member: memberNames) {
            if (member.isSelect()) {
                index++;
                tempStr.append(member.getMemberName());
                tempStr.append("，");
            }
        }
        if (tempStr.length() == 0 || index == memberNames.size()) {
            for (MemberEntity member: memberNames) {
                member.setSelect(false);
            }
            memberCodes.clear();
            mTvMember.setText("成员明细");
            mTvMember.setTextColor(getResources().getColor(R.color.textColorBlack));
            mIvMember.setImageResource(R.drawable.icon_sjhui);
        } else {
            // tempStr is not empty here, so removing its last character, the trailing comma, is
            // always valid.
            mTvMember.setText(tempStr.substring(0, tempStr.length() - 1));
            mTvMember.setTextColor(getResources().getColor(R.color.colorPrimary));
            mIvMember.setImageResource(R.drawable.icon_sjhong);
        }
    }

    /**
     * Same rule as the member label, applied to asset accounts. Selecting none or all clears
     * assetIds as well.
     */
    private void refreshAssetLabel() {
        StringBuilder tempStr = new StringBuilder();
        int index = 0;
        for (AssertAccountItem item: assetNames) {
            if (item.isSelect()) {
                index++;
                tempStr.append(item.getName());
                tempStr.append("，");
            }
        }
        if (tempStr.length() == 0 || index == assetNames.size()) {
            for (AssertAccountItem item: assetNames) {
                item.setSelect(false);
            }
            assetIds.clear();
            mTvTxAsset.setText("资产账户");
            mTvTxAsset.setTextColor(getResources().getColor(R.color.textColorBlack));
            mIvTxAsset.setImageResource(R.drawable.icon_sjhui);
        } else {
            mTvTxAsset.setText(tempStr.substring(0, tempStr.length() - 1));
            mTvTxAsset.setTextColor(getResources().getColor(R.color.colorPrimary));
            mIvTxAsset.setImageResource(R.drawable.icon_sjhong);
        }
    }

    /**
     * Same rule as the member label, except that categoryCodes is not touched. Only the selection
     * flags and the label are reset.
     */
    private void refreshCategoryLabel() {
        StringBuilder tempStr = new StringBuilder();
        int index = 0;
        for (CategoryItem category: categoryNames) {
            if (category.getIsSelect()) {
                index++;
                tempStr.append(category.getName());
                tempStr.append("，");
            }
        }
        if (tempStr.length() == 0 || index == categoryNames.size()) {
            for (CategoryItem category: categoryNames) {
                category.setSelect(false);
            }
            mTvCategory.setText("类别信息");
            mTvCategory.setTextColor(getResources().getColor(R.color.textColorBlack));
            mIvCategory.setImageResource(R.drawable.icon_sjhui);
        } else {
            mTvCategory.setText(tempStr.substring(0, tempStr.length() - 1));
            mTvCategory.setTextColor(getResources().getColor(R.color.colorPrimary));
            mIvCategory.setImageResource(R.drawable.icon_sjhong);
        }
    }

    /**
     * ButterKnife sends every listed view id to this single method, which switches on the id.
     */
    @OnClick({R.id.tv_fragment_record_detail_title, R.id.ll_normal_filter, R.id.ll_wz_filter, R.id.iv_fragment_record_detail_title_share,
            R.id.iv_fragment_record_detail_title_search, R.id.iv_fragment_record_detail_title_batch, R.id.tv_exception,
            R.id.rl_record_detail_bottom_center, R.id.rl_record_detail_bottom_chart, R.id.ll_principal,
            R.id.ll_commission, R.id.tv_good_return, R.id.ll_tx_type, R.id.ll_tx_asset, R.id.ll_tx_status,
            R.id.ll_type, R.id.ll_category, R.id.ll_member, R.id.tv_filter_platform, R.id.tv_filter_platform_reset})
    public void OnClick(View view) {
        switch (view.getId()) {
            case R.id.iv_fragment_record_detail_title_share:
                UmengAnalytics.onEvent(this, "20004");
                showShareDialog();
                break;
            case R.id.iv_fragment_record_detail_title_search: // 搜索跳转
                UmengAnalytics.onEvent(this, "20001");
                startActivity(RecordDetailSearchActivity.class); // 搜索明细
                break;
            case R.id.iv_fragment_record_detail_title_batch: // 批量操作
                UmengAnalytics.onEvent(this, "20005");
                Intent intent = new Intent();
                intent.putExtra("title", UserPrefs.getInstance().getCurrentCashbook().getName());
                intent.putExtra("id", UserPrefs.getInstance().getCurrentCashbook().getId());
                // For normal and brush books an activity class is set. Brush books also pass
                // whether the withdraw view is active.
                if (CashBookTypeEnum.TYPE_ACCOUNT_BOOK_NORMAL.getCode().equals(UserPrefs.getInstance().getCurrentCashbook().getTypeCode())) {
                    intent.setClass(this, BatchNormalActivity.class);
                } else if (CashBookTypeEnum.TYPE_ACCOUNT_BOOK_BRUSH.getCode().equals(UserPrefs.getInstance().getCurrentCashbook().getTypeCode())) {
                    intent.putExtra("isWithdraw", !MyApplication.isAgreementAccepted());
                    intent.setClass(this, BatchBrushActivity.class);
                }
                startActivity(intent);
                break;
            case R.id.ll_normal_filter:
            case R.id.ll_wz_filter:
                UmengAnalytics.onEvent(this, "20000");
                // Passes the whole filter state, using the same extra keys that onFilterResult
                // reads back, so both sides must change together.
                Intent intent1 = new Intent(this, FilterActivity.class);
                intent1.putExtra("isAllCashbookCheck", allCashbookChecked);
                intent1.putExtra("cashbook", cashbookIds);
                intent1.putExtra("cashbookName", cashbookNames);

                intent1.putExtra("type", typeCodes);
                intent1.putExtra("typeName", typeNames);
                intent1.putExtra("date", dateType);
                intent1.putExtra("dateName", dateName);
                intent1.putExtra("moneyStart", minAmount);
                intent1.putExtra("moneyEnd", maxAmount);

                intent1.putExtra("isAllPlatformCheck", allPlatformChecked);
                intent1.putExtra("platform", platformCodes);
                intent1.putExtra("platformName", platformNames);
                intent1.putExtra("isAllTaskCheck", allTaskChecked);
                intent1.putExtra("task", taskTypes);
                intent1.putExtra("taskName", taskNames);
                intent1.putExtra("isAllTaskAccountCheck", allTaskAccountChecked);
                intent1.putExtra("taskAccount", taskAccountIds);
                intent1.putExtra("taskAccountName", taskAccountNames);

                intent1.putExtra("isAllCategoryCheck", allCategoryChecked);
                intent1.putExtra("isAllAssetCheck", allAssetChecked);
                intent1.putExtra("isAllMemberCheck", allMemberChecked);
                intent1.putExtra("code", categoryCodes);
                intent1.putExtra("codeName", categoryNames);
                intent1.putExtra("asset", assetIds);
                intent1.putExtra("assetName", assetNames);
                intent1.putExtra("member", memberCodes);
                intent1.putExtra("memberName", memberNames);

                intent1.putExtra("amountType", amountType);
                intent1.putExtra("pay_method", payMethod);
                intent1.putExtra("received", received);
                intent1.putExtra("commission", commissionClearStatus);
                intent1.putExtra("mat", principalClearStatus);
                intent1.putExtra("dif", doubtFlag);
                intent1.putExtra("taskClass", taskClass);
                intent1.putExtra("txType", txType);
                intent1.putExtra("txStatus", txStatus);
                intent1.putExtra("remark", remark);
                // The result comes back through MyActivity's callback overload to onFilterResult.
                startActivityForResult(intent1, this::onFilterResult);
                break;
            case R.id.rl_record_detail_bottom_chart:
                if (UserPrefs.getInstance().getCurrentCashbook().getTypeCode().equals(CashBookTypeEnum.TYPE_ACCOUNT_BOOK_BRUSH.getCode())) {
                    UmengAnalytics.onEvent(this, "20003");
                } else {
                    UmengAnalytics.onEvent(this, "20002");
                }
                // The chart needs a login. A logged-out user is sent to LoginActivity instead.
                if (UserPrefs.getInstance().isLogin()) {
                    Intent intent2 = new Intent(this, RecordDetailChartActivity.class);
                    intent2.putExtra("date", dateType);
                    intent2.putExtra("dateName", dateName);
                    startActivity(intent2);
                } else {
                    startActivity(LoginActivity.class);
                }
                break;
            case R.id.rl_record_detail_bottom_center:
                Intent intent3 = new Intent();
                // The center button opens PlatformListActivity in add mode for brush books and
                // CategoryListActivity otherwise.
                if (CashBookTypeEnum.TYPE_ACCOUNT_BOOK_BRUSH.getCode().equals(UserPrefs.getInstance().getCurrentCashbook().getTypeCode())) {
                    intent3.setClass(this, PlatformListActivity.class);
                    intent3.putExtra("isAdd", true);
                    intent3.putExtra("recordType", 1);
                } else {
                    intent3.setClass(this, CategoryListActivity.class);
                }
                startActivity(intent3);
                break;
            case R.id.ll_principal:
                // Each popup is given the current state so that it preselects the active choice.
                // The method reference then applies the new choice and reloads.
                showBrushFilterPopup(principalState, principalOptions, this::onPrincipalSelected);
                break;
            case R.id.ll_commission:
                showBrushFilterPopup(commissionState, commissionOptions, this::onCommissionSelected);
                break;
            case R.id.ll_tx_type:
                showBrushFilterPopup(txType, txTypeOptions, this::onTxTypeSelected);
                break;
            case R.id.ll_type:
                showBrushFilterPopup(typeState, typeOptions, this::onTypeSelected);
                break;
            case R.id.ll_category:
                showCategoryPopup(categoryNames, this::onCategorySelected);
                break;
            case R.id.ll_tx_asset:
                showAssetPopup(assetNames, this::onAssetSelected);
                break;
            case R.id.ll_member:
                showMemberPopup(memberNames, this::onMemberSelected);
                break;
            case R.id.ll_tx_status:
                showBrushFilterPopup(txStatus, txStatusOptions, this::onTxStatusSelected);
                break;
            case R.id.tv_exception:
                // The toggle moves only between 1 and -1 and never sets 0. After flipping, it
                // resets the cursor and reloads from the first page.
                if (exceptionState == -1) {
                    exceptionState = 1;
                    doubtFlag = 1;
                    mTvException.setTextColor(getResources().getColor(R.color.colorPrimary));
                } else {
                    exceptionState = -1;
                    doubtFlag = -1;
                    mTvException.setTextColor(getResources().getColor(R.color.textColorBlack));
                }
                needReload = true;
                nextBeginDate = null;
                reloadRecords();
                break;
            case R.id.tv_good_return:
                if (goodReturnState == -1) {
                    goodReturnState = 1;
                    taskClass = 1;
                    mTvGoodReturn.setTextColor(getResources().getColor(R.color.colorPrimary));
                } else {
                    goodReturnState = -1;
                    taskClass = -1;
                    mTvGoodReturn.setTextColor(getResources().getColor(R.color.textColorBlack));
                }
                needReload = true;
                nextBeginDate = null;
                reloadRecords();
                break;
            case R.id.tv_filter_platform:
                showPlatformPopup(platformNames, this::onPlatformSelected);
                break;
            case R.id.tv_filter_platform_reset:
                // The platform filter is cleared: codes, selection flags, account ids, label text
                // and the reset button. allPlatformChecked is left as it was.
                platformCodes.clear();
                for (int i = 0; i < platformNames.size(); i++) {
                    platformNames.get(i).setSelect(false);
                }
                platformAccountIds.clear();
                mTvFilterPlatform.setText("");
                mTvFilterPlatformReset.setVisibility(View.GONE);
                needReload = true;
                nextBeginDate = null;
                reloadRecords();
                break;
            case R.id.tv_fragment_record_detail_title:
                // Opens the month picker, which also sets the title to the year while it is open.
                showMonthPicker();
                break;
        }
    }

    /**
     * Only request code 20000 is handled, and a null Intent changes nothing. Every filter field is
     * overwritten from the extras, and the list fields are reassigned to the lists returned.
     */
    private void onFilterResult(int requestCode, Intent data) {
        if (requestCode == 20000) {
            if (data == null) {
                return;
            }
            // FilterActivity must return every list extra. An absent extra comes back as null, and
            // later size() calls on these fields assume a list.
            allCashbookChecked = data.getBooleanExtra("isAllCashbookCheck", false);
            cashbookIds = data.getIntegerArrayListExtra("cashbook");
            cashbookNames = data.getParcelableArrayListExtra("cashbookName");
            typeCodes = data.getStringArrayListExtra("type");
            typeNames = data.getStringArrayListExtra("typeName");

            allPlatformChecked = data.getBooleanExtra("isAllPlatformCheck", false);
            platformCodes = data.getStringArrayListExtra("platform");
            platformNames = data.getParcelableArrayListExtra("platformName");
            allTaskChecked = data.getBooleanExtra("isAllTaskCheck", false);
            taskTypes = data.getStringArrayListExtra("task");
            taskNames = data.getParcelableArrayListExtra("taskName");
            allTaskAccountChecked = data.getBooleanExtra("isAllTaskAccountCheck", false);
            taskAccountIds = data.getIntegerArrayListExtra("taskAccount");
            taskAccountNames = data.getParcelableArrayListExtra("taskAccountName");
            dateType = data.getStringExtra("date");
            dateName = data.getStringExtra("dateName");
            minAmount = data.getStringExtra("moneyStart");
            maxAmount = data.getStringExtra("moneyEnd");

            allCategoryChecked = data.getBooleanExtra("isAllCategoryCheck", false);
            categoryCodes = data.getStringArrayListExtra("code");
            categoryNames = data.getParcelableArrayListExtra("codeName");
            allAssetChecked = data.getBooleanExtra("isAllAssetCheck", false);
            assetIds = data.getIntegerArrayListExtra("asset");
            assetNames = data.getParcelableArrayListExtra("assetName");
            allMemberChecked = data.getBooleanExtra("isAllMemberCheck", false);
            memberCodes = data.getStringArrayListExtra("member");
            memberNames = data.getParcelableArrayListExtra("memberName");

            amountType = data.getIntExtra("amountType", -1);
            payMethod = data.getIntExtra("pay_method", -1);
            received = data.getIntExtra("received", -1);
            commissionClearStatus = data.getIntExtra("commission", -1);
            principalClearStatus = data.getIntExtra("mat", -1);
            doubtFlag = data.getIntExtra("dif", -1);
            taskClass = data.getIntExtra("taskClass", -1);
            txType = data.getIntExtra("txType", -1);
            txStatus = data.getIntExtra("txStatus", -1);
            remark = data.getStringExtra("remark");

            // FilterActivity does not carry platform account ids, so any account chosen through
            // the platform popup is dropped here.
            platformAccountIds.clear();
            refreshFilterLabels();
            needReload = true;
            // With pendingRefresh false, a non-month date from the filter counts as an active
            // filter in updateFilterHighlight.
            pendingRefresh = false;
            nextBeginDate = null;
            // A non-month range turns off pull-down and month stepping. Going back to "month"
            // re-enables them and resets the selection to the current month.
            if (!"month".equals(dateType)) {
                isCurrentMonth = false;
                smartRefreshLayout.setEnableRefresh(false);
            } else {
                smartRefreshLayout.setEnableRefresh(true);
                isCurrentMonth = true;
                mTvTitle.setText("本月");
                selectedMonth = nowMonth;
                selectedYear = nowYear;
            }
            // dateName is split at "-" into its start and end dates, which become start-of-day and
            // end-of-day times. For example, "yyyy/MM/dd-yyyy/MM/dd" gives the first date at
            // 00:00:00 and the second at 23:59:59.
            if ("custom".equals(dateType)) {
                beginMillis = TimeUtils.string2Millis(dateName.split("-")[0] + " 00:00:00", "yyyy/MM/dd HH:mm:ss");
                endMillis = TimeUtils.string2Millis(dateName.split("-")[1] + " 23:59:59", "yyyy/MM/dd HH:mm:ss");
            }
            reloadRecords();
        }
    }

    /**
     * typeCodes is always cleared, so choosing "all" (id -1) sends no category types. typeNames is
     * rewritten only for a concrete choice.
     */
    private void onTypeSelected(FilterItem item) {
        typeCodes.clear();
        typeState = item.getId();
        if (typeState == -1) {
            mTvType.setText("明细类型");
            mTvType.setTextColor(getResources().getColor(R.color.textColorBlack));
            mIvType.setImageResource(R.drawable.icon_sjhui);
        } else {
            typeNames.clear();
            typeCodes.add(item.getCode());
            typeNames.add(item.getName());
            mTvType.setText(item.getName());
            mTvType.setTextColor(getResources().getColor(R.color.colorPrimary));
            mIvType.setImageResource(R.drawable.icon_sjhong);
        }
        needReload = true;
        nextBeginDate = null;
        reloadRecords();
    }

    /**
     * A member code of "-1" means all. Otherwise exactly one member is marked selected and becomes
     * the single code in memberCodes.
     */
    private void onMemberSelected(MemberEntity member) {
        memberCodes.clear();
        if (member.getMemberCode().equals("-1")) {
            allMemberChecked = true;
            for (MemberEntity member1: memberNames) {
                member1.setSelect(false);
            }
            mTvMember.setText("成员明细");
            mTvMember.setTextColor(getResources().getColor(R.color.textColorBlack));
            mIvMember.setImageResource(R.drawable.icon_sjhui);
        } else {
            allMemberChecked = false;
            memberCodes.add(member.getMemberCode());
            for (MemberEntity member2: memberNames) {
                member2.setSelect(false);
                if (member2.getMemberCode().equals(member.getMemberCode())) {
                    member2.setSelect(true);
                }
            }
            mTvMember.setText(member.getMemberName());
            mTvMember.setTextColor(getResources().getColor(R.color.colorPrimary));
            mIvMember.setImageResource(R.drawable.icon_sjhong);

        }
        needReload = true;
        nextBeginDate = null;
        reloadRecords();
    }

    private void onCategorySelected(CategoryItem category) {
        categoryCodes.clear();
        // Any code other than "-1" is a single selection. The matching category is flagged and
        // becomes the only entry in categoryCodes.
        if (!category.getCode().equals("-1")) {
            allCategoryChecked = false;
            for (CategoryItem category1: categoryNames) {
                category1.setSelect(false);
                if (category1.getCode().equals(category.getCode())) {
                    category1.setSelect(true);
                }
            }
            categoryCodes.add(category.getCode());
            mTvCategory.setText(category.getName());
            mTvCategory.setTextColor(getResources().getColor(R.color.colorPrimary));
            mIvCategory.setImageResource(R.drawable.icon_sjhong);
        } else { // 全部
            allCategoryChecked = true;
            mTvCategory.setText("类别信息");
            mTvCategory.setTextColor(getResources().getColor(R.color.textColorBlack));
            mIvCategory.setImageResource(R.drawable.icon_sjhui);
            for (CategoryItem category2: categoryNames) {
                category2.setSelect(false);
            }
        }
        needReload = true;
        nextBeginDate = null;
        reloadRecords();
    }

    /**
     * The "all" code clears the platform filter. Otherwise one platform is chosen, with an
     * optional account. An account whose name is "全部" keeps the platform filter but adds no
     * account id.
     */
    private void onPlatformSelected(CategoryItem item, PlatformAccountItem accountItem) {
        platformCodes.clear();
        platformAccountIds.clear();
        if (!item.getCode().equals("all")) {
            allPlatformChecked = false;
            for (CategoryItem category1: platformNames) {
                category1.setSelect(false);
                if (category1.getCode().equals(item.getCode())) {
                    category1.setSelect(true);
                }
            }
            platformCodes.add(item.getCode());
            // A null account means only the platform was chosen, so the label shows just its name.
            // With an account, the label has the form "platform - account".
            if (accountItem == null) {
                mTvFilterPlatform.setText(item.getName());
            } else {
                mTvFilterPlatform.setText(String.format("%s - %s", item.getName(), accountItem.getAccount()));
                if (!accountItem.getAccount().equals("全部")) {
                    platformAccountIds.add(accountItem.getId());
                }
            }
            mTvFilterPlatformReset.setVisibility(View.VISIBLE);
        } else { // 全部
            // The reset button is not hidden in this branch. Clearing the filter fully goes
            // through the tv_filter_platform_reset case.
            allPlatformChecked = true;
            mTvFilterPlatform.setText("");
            for (CategoryItem category1: platformNames) {
                category1.setSelect(false);
            }
        }
        needReload = true;
        nextBeginDate = null;
        reloadRecords();
    }

    /**
     * The state and the request status both take the chosen id: 1 for returned, 0 for not
     * returned, -1 for all.
     */
    private void onPrincipalSelected(FilterItem item) {
        principalState = item.getId();
        principalClearStatus = item.getId();
        if (principalState == -1) {
            mTvPrincipal.setText("本金状态");
            mTvPrincipal.setTextColor(getResources().getColor(R.color.textColorBlack));
            mIvPrincipal.setImageResource(R.drawable.icon_sjhui);
        } else {
            mTvPrincipal.setText(item.getName());
            mTvPrincipal.setTextColor(getResources().getColor(R.color.colorPrimary));
            mIvPrincipal.setImageResource(R.drawable.icon_sjhong);
        }
        needReload = true;
        nextBeginDate = null;
        reloadRecords();
    }

    /**
     * Same rule as principal, using the commission options.
     */
    private void onCommissionSelected(FilterItem item) {
        commissionState = item.getId();
        commissionClearStatus = item.getId();
        if (commissionState == -1) {
            mTvCommission.setText("佣金状态");
            mTvCommission.setTextColor(getResources().getColor(R.color.textColorBlack));
            mIvCommission.setImageResource(R.drawable.icon_sjhui);
        } else {
            mTvCommission.setText(item.getName());
            mTvCommission.setTextColor(getResources().getColor(R.color.colorPrimary));
            mIvCommission.setImageResource(R.drawable.icon_sjhong);
        }
        needReload = true;
        nextBeginDate = null;
        reloadRecords();
    }

    /**
     * The id goes straight into txType, so 1 to 3 set a withdraw-type filter and -1 removes it.
     */
    private void onTxTypeSelected(FilterItem item) {
        txType = item.getId();
        if (txType == -1) {
            mTvTxType.setText("提现类型");
            mTvTxType.setTextColor(getResources().getColor(R.color.textColorBlack));
            mIvTxType.setImageResource(R.drawable.icon_sjhui);
        } else {
            mTvTxType.setText(item.getName());
            mTvTxType.setTextColor(getResources().getColor(R.color.colorPrimary));
            mIvTxType.setImageResource(R.drawable.icon_sjhong);
        }
        needReload = true;
        nextBeginDate = null;
        reloadRecords();
    }

    private void onAssetSelected(AssertAccountItem item) {
        assetIds.clear();
        // An asset id of -1 means all. Otherwise exactly one asset is flagged and sent.
        if (item.getId() == -1) {
            allAssetChecked = true;
            for (AssertAccountItem assetAccountItem: assetNames) {
                assetAccountItem.setSelect(false);
            }
            mTvTxAsset.setText("资产账户");
            mTvTxAsset.setTextColor(getResources().getColor(R.color.textColorBlack));
            mIvTxAsset.setImageResource(R.drawable.icon_sjhui);
        } else {
            allAssetChecked = false;
            for (AssertAccountItem asset: assetNames) {
                asset.setSelect(false);
                if (asset.getId() == item.getId()) {
                    asset.setSelect(true);
                }
            }
            assetIds.add(item.getId());
            mTvTxAsset.setText(item.getName());
            mTvTxAsset.setTextColor(getResources().getColor(R.color.colorPrimary));
            mIvTxAsset.setImageResource(R.drawable.icon_sjhong);
        }
        needReload = true;
        nextBeginDate = null;
        reloadRecords();
    }

    /**
     * The id goes straight into txStatus. Statuses 1 and 2 are sent through setStatus, and -1
     * removes the filter.
     */
    private void onTxStatusSelected(FilterItem item) {
        txStatus = item.getId();
        if (txStatus == -1) {
            mTvTxStatus.setText("提现状态");
            mTvTxStatus.setTextColor(getResources().getColor(R.color.textColorBlack));
            mIvTxStatus.setImageResource(R.drawable.icon_sjhui);
        } else {
            mTvTxStatus.setText(item.getName());
            mTvTxStatus.setTextColor(getResources().getColor(R.color.colorPrimary));
            mIvTxStatus.setImageResource(R.drawable.icon_sjhong);
        }
        needReload = true;
        nextBeginDate = null;
        reloadRecords();
    }
    // ----------------------------------------------筛选全部区域、popupWindow结束

    private boolean needReload = true;
    /**
     * isCurrentMonth is true while month paging is active, set by the month picker or by a "month"
     * filter result. needReload, above, tells onRecordsLoaded to replace the list instead of
     * appending to it.
     */
    private boolean isCurrentMonth = true;

    /**
     * Set only in onLoadMore. When it is set together with needReload, onRecordsLoaded scrolls to
     * the top after a previous-month load.
     */
    private boolean loadingPrevious;
    /**
     * Server day data collected across the pages of the current request. onRecordAddEvent edits it
     * and rebuilds the list from it.
     */
    private ArrayList<RecordListData.DayVosBean> dayVos = new ArrayList<>();

    /**
     * Highlights both filter buttons when any non-default filter is active. The three amountType
     * branches test the same bounds, so an amountType outside -1, 1 and 0 ignores the bounds.
     */
    private void updateFilterHighlight() {
        // Month stepping sets dateType to "custom" with pendingRefresh true, so paging alone does
        // not light the filter buttons. A custom range that came from FilterActivity does light
        // them.
        boolean hasCustomFilters = !pendingRefresh && !"month".equals(dateType);
        if (amountType == -1) {
            hasCustomFilters = hasCustomFilters || !TextUtils.isEmpty(minAmount);
            hasCustomFilters = hasCustomFilters || !TextUtils.isEmpty(maxAmount);
        } else if (amountType == 1) {
            hasCustomFilters = hasCustomFilters || !TextUtils.isEmpty(minAmount);
            hasCustomFilters = hasCustomFilters || !TextUtils.isEmpty(maxAmount);
        } else if (amountType == 0) {
            hasCustomFilters = hasCustomFilters || !TextUtils.isEmpty(minAmount);
            hasCustomFilters = hasCustomFilters || !TextUtils.isEmpty(maxAmount);
        }
        // && binds tighter than ||, so each of these lines reads: already active, or (the list is
        // not empty and "all" is not chosen).
        hasCustomFilters = hasCustomFilters || platformCodes.size() != 0 && !allPlatformChecked;
        hasCustomFilters = hasCustomFilters || platformAccountIds.size() != 0;
        hasCustomFilters = hasCustomFilters || taskTypes.size() != 0 && !allTaskChecked;
        hasCustomFilters = hasCustomFilters || taskAccountIds.size() != 0;
        hasCustomFilters = hasCustomFilters || categoryCodes.size() != 0 && !allCategoryChecked;
        hasCustomFilters = hasCustomFilters || assetIds.size() != 0 && !allAssetChecked;
        hasCustomFilters = hasCustomFilters || memberCodes.size() != 0 && !allMemberChecked;
        hasCustomFilters = hasCustomFilters || payMethod != -1;
        hasCustomFilters = hasCustomFilters || received != -1;
        hasCustomFilters = hasCustomFilters || commissionClearStatus != -1;
        hasCustomFilters = hasCustomFilters || principalClearStatus != -1;
        hasCustomFilters = hasCustomFilters || doubtFlag != -1;
        hasCustomFilters = hasCustomFilters || taskClass != -1;
        hasCustomFilters = hasCustomFilters || txType != -1;
        hasCustomFilters = hasCustomFilters || txStatus != -1;
        hasCustomFilters = hasCustomFilters || !TextUtils.isEmpty(remark);

        if (hasCustomFilters) {
            mTvNormalFilter.setTextColor(getResources().getColor(R.color.color_FF6632));
            mTvWzFilter.setTextColor(getResources().getColor(R.color.color_FF6632));
            mIvNormalFilter.setImageResource(R.drawable.saixuan_hong);
            mIvWzFilter.setImageResource(R.drawable.saixuan_hong);
        } else {
            mTvNormalFilter.setTextColor(getResources().getColor(R.color.textColorBlack));
            mTvWzFilter.setTextColor(getResources().getColor(R.color.textColorBlack));
            mIvNormalFilter.setImageResource(R.drawable.icon_sxhei);
            mIvWzFilter.setImageResource(R.drawable.icon_sxhei);
        }
    }

    /**
     * Runs after every filter change or page request. The first page clears the collected day
     * data, the highlight is set from the same fields the params came from, and loading starts.
     */
    protected void reloadRecords() {
        showLoading();
        if (nextBeginDate == null) { dayVos.clear(); } // 如果第一次请求，则清空列表
        RecordParams params = buildRecordParams();
        updateFilterHighlight();
        loadRecords(params);
    }

    private RecordParams buildRecordParams() {
        RecordParams recordParams = new RecordParams();
        // 明细类型
        if (typeCodes.size() != 0) {
            // typeCodes is passed by reference, as are the other filter lists sent below.
            recordParams.setCategoryTypes(typeCodes);
        }
        // 日期类型
        if (!TextUtils.isEmpty(dateType)) {
            recordParams.setDateType(dateType);
        }
        // Explicit dates go out only for "custom". Other date types rely on the server to work out
        // the range from dateType.
        if (dateType.equals("custom")) {
            recordParams.setEventDateBegin(beginMillis);
            recordParams.setEventDateEnd(endMillis);
        }
        // 金额类型
        if (amountType == -1) { // 金额
            // amountType decides whether the same min and max strings bound the amount (-1), the
            // principal (1) or the commission (0).
            if (!TextUtils.isEmpty(minAmount)) {
                recordParams.setMinAmount(minAmount);
            }
            if (!TextUtils.isEmpty(maxAmount)) {
                recordParams.setMaxAmount(maxAmount);
            }
        } else if (amountType == 1) { // 本金
            if (!TextUtils.isEmpty(minAmount)) {
                recordParams.setMinPrincipal(minAmount);
            }
            if (!TextUtils.isEmpty(maxAmount)) {
                recordParams.setMaxPrincipal(maxAmount);
            }
        } else if (amountType == 0) {
            if (!TextUtils.isEmpty(minAmount)) {
                recordParams.setMinCommission(minAmount);
            }
            if (!TextUtils.isEmpty(maxAmount)) {
                recordParams.setMaxCommission(maxAmount);
            }
        }
        // 平台
        if (platformCodes.size() != 0 && !allPlatformChecked) {
            // Platform codes are sent only while "all" is not chosen. Account ids have no all-flag
            // and go out whenever there are any.
            recordParams.setPlatformCodes(platformCodes);
        }
        if (platformAccountIds.size() != 0) {
            recordParams.setPlatformAccountIdList(platformAccountIds);
        }
        // 任务
        if (taskTypes.size() != 0 && !allTaskChecked) {
            recordParams.setTaskTypes(taskTypes);
        }
        if (taskAccountIds.size() != 0) {
            recordParams.setTaskAccountIdList(taskAccountIds);
        }
        // 类别
        if (categoryCodes.size() != 0 && !allCategoryChecked) {
            // Category codes go to a normal book as category codes and to other books as task
            // types. Task types set just above are then replaced.
            if (CashBookTypeEnum.TYPE_ACCOUNT_BOOK_NORMAL.getCode().equals(UserPrefs.getInstance().getCurrentCashbook().getTypeCode())) {
                recordParams.setCategoryCodes(categoryCodes);
            } else {
                recordParams.setTaskTypes(categoryCodes);
            }
        }
        // 提现账本下的资产账户
        if (assetIds.size() != 0 && !allAssetChecked) {
            recordParams.setAssetAccountIds(assetIds);
        }
        // 普通账本下的成员
        if (memberCodes.size() != 0 && !allMemberChecked) {
            recordParams.setMembers(memberCodes);
        }
        // 支付方式
        if (payMethod != -1) {
            recordParams.setPaymentMethod(payMethod);
        }
        // 到账状态
        if (received != -1) {
            recordParams.setReceived(received);
        }
        // 刷单账本下的佣金状态
        if (commissionClearStatus != -1) {
            recordParams.setIsClearCommission(commissionClearStatus);
        }
        // 刷单账本下的本金状态
        if (principalClearStatus != -1) {
            recordParams.setIsClearPrincipal(principalClearStatus);
        }
        // 刷单账本下的异常状态
        if (doubtFlag != -1) {
            recordParams.setIsDoubt(doubtFlag);
        }
        // 刷单账本下的好评返款
        if (taskClass != -1) {
            recordParams.setTaskClass(taskClass);
        }
        // 提现账本下的提现类型
        if (txType != -1) {
            recordParams.setWithdrawType(txType);
        }
        // 提现账本下的到账状态
        if (txStatus != -1) {
            recordParams.setStatus(txStatus);
        }
        // 备注
        if (!TextUtils.isEmpty(remark)) {
            // The remark is trimmed before it is sent as the search keyword. A remark made only of
            // spaces passes the empty check and is sent as an empty keyword.
            recordParams.setKeyword(remark.trim());
        }

        // 默认：资金账本、每页个数、汇总、分页起始日期
        ArrayList<Integer> cashbookIds = new ArrayList<>();
        // The request always covers only the current cashbook, whatever cashbookIds holds.
        cashbookIds.add(UserPrefs.getInstance().getCurrentCashbook().getId());
        recordParams.setCashbookIds(cashbookIds);
        recordParams.setSize(100);
        recordParams.setIsSummary(1);
        // A null cursor asks for the first page, and a cursor taken from the last response asks
        // for the next page.
        recordParams.setBeginDate(nextBeginDate);
        return recordParams;
    }

    /**
     * Opens the picker on the selected year and month. Picking a month turns month paging back on
     * and loads that month. Picking a year only shows the year in the title, and dismissing the
     * picker restores the normal title.
     */
    private void showMonthPicker() {
        MonthChangePopWindow monthChangePopup = new MonthChangePopWindow(this, getSupportFragmentManager(), selectedYear, selectedMonth, new MonthChangePopWindow.MonthSelectListener() {
            @Override
            public void onMonthSelected(int year, int month) {
                // pendingRefresh keeps the custom range set by applyCustomDateRange from lighting
                // the filter buttons.
                pendingRefresh = true;
                isCurrentMonth = true;
                smartRefreshLayout.setEnableRefresh(true);
                selectedYear = year;
                selectedMonth = month;
                applyCustomDateRange();
                reloadRecords();
            }

            @Override
            public void onYearSelected(int year) {
                mTvTitle.setText(String.valueOf(year));
            }
        });
        monthChangePopup.setAlignBackground(true).setAlignBackgroundGravity(Gravity.TOP).setOnDismissListener(new BasePopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                updateTitleForDate();
            }
        }).showPopupWindow(mClTitle);
        // The title shows the year while the picker is open. updateTitleForDate replaces it on
        // dismiss.
        mTvTitle.setText(String.valueOf(selectedYear));
    }

    // 按当前月份或筛选的日期更新标题
    private void updateTitleForDate() {
        // In month mode the current month shows the current-month label; any other month shows
        // "year-MM", so month 3 becomes "-03" after the year and month 11 becomes "-11". Outside
        // month mode, a custom range shows a fixed label, and other date types show dateName.
        if (isCurrentMonth) {
            if (nowYear == selectedYear && nowMonth == selectedMonth) {
                mTvTitle.setText("本月");
                // This puts dateType back to "month" when paging returns to the current month.
                // Later requests then go out as month queries again, not as custom ranges.
                dateType = "month";
            } else {
                if (selectedMonth < 10) {
                    mTvTitle.setText(selectedYear + "-0" + selectedMonth);
                } else {
                    mTvTitle.setText(selectedYear + "-" + selectedMonth);
                }
            }
        } else {
            if (dateType.equals("custom")) { // 自定义筛选
                mTvTitle.setText("自定义");
            } else { // 非自定义筛选
                mTvTitle.setText(dateName);
            }
        }
    }

    /**
     * Shows the login-only actions for a logged-in user, then the filter row and summary header
     * that fit the mode. A type code that is neither normal nor brush leaves the filter rows as
     * the layout declares them.
     */
    private void updateViewVisibility() {
        if (UserPrefs.getInstance().isLogin()) {
            mLlFilterAll.setVisibility(View.VISIBLE);
            mIvBatch.setVisibility(View.VISIBLE);
            mIvBatchJiaobiao.setVisibility(View.VISIBLE);
            mIvSearch.setVisibility(View.VISIBLE);
            mIvShare.setVisibility(View.VISIBLE);
        } else {
            mLlFilterAll.setVisibility(View.GONE);
            mIvBatch.setVisibility(View.GONE);
            mIvBatchJiaobiao.setVisibility(View.GONE);
            mIvSearch.setVisibility(View.GONE);
            mIvShare.setVisibility(View.GONE);
        }
        if (CashBookTypeEnum.TYPE_ACCOUNT_BOOK_NORMAL.getCode().equals(UserPrefs.getInstance().getCurrentCashbook().getTypeCode())) { //普通账本
            mLlType.setVisibility(View.VISIBLE);
            mLlCategory.setVisibility(View.VISIBLE);
            mLlMember.setVisibility(View.VISIBLE);
            mLlTemp1.setVisibility(View.GONE);

            mLlPrincipal.setVisibility(View.GONE);
            mLlCommission.setVisibility(View.GONE);
            mTvGoodReturn.setVisibility(View.GONE);
            mTvException.setVisibility(View.GONE);

            mLlTxType.setVisibility(View.GONE);
            mLlTxAsset.setVisibility(View.GONE);
            mLlTxStatus.setVisibility(View.GONE);
            mLlFilterPlatform.setVisibility(View.GONE);
            mLlNormalFilter.setVisibility(View.VISIBLE);

            mClNormalHeader.setVisibility(View.VISIBLE);
            mClWzHeader.setVisibility(View.GONE);
            mClTxHeader.setVisibility(View.GONE);
        } else if (CashBookTypeEnum.TYPE_ACCOUNT_BOOK_BRUSH.getCode().equals(UserPrefs.getInstance().getCurrentCashbook().getTypeCode())){ // 刷单账本/提现账本
            mLlType.setVisibility(View.GONE);
            mLlCategory.setVisibility(View.GONE);
            mLlMember.setVisibility(View.GONE);
            mLlFilterPlatform.setVisibility(View.VISIBLE);
            mLlNormalFilter.setVisibility(View.GONE);

            // The agreement flag chooses between the principal and commission controls and the
            // withdraw controls, together with the matching summary header.
            if (MyApplication.isAgreementAccepted()) {
                mLlPrincipal.setVisibility(View.VISIBLE);
                mLlCommission.setVisibility(View.VISIBLE);
                mTvGoodReturn.setVisibility(View.VISIBLE);
                mTvException.setVisibility(View.VISIBLE);

                mLlTxType.setVisibility(View.GONE);
                mLlTxAsset.setVisibility(View.GONE);
                mLlTxStatus.setVisibility(View.GONE);
                mLlTemp1.setVisibility(View.GONE);

                // 本页面上方
                mClNormalHeader.setVisibility(View.GONE);
                mClWzHeader.setVisibility(View.VISIBLE);
                mClTxHeader.setVisibility(View.GONE);
            } else {
                mLlPrincipal.setVisibility(View.GONE);
                mLlCommission.setVisibility(View.GONE);
                mTvGoodReturn.setVisibility(View.GONE);
                mTvException.setVisibility(View.GONE);

                mLlTxType.setVisibility(View.VISIBLE);
                mLlTxAsset.setVisibility(View.VISIBLE);
                mLlTxStatus.setVisibility(View.VISIBLE);
                mLlTemp1.setVisibility(View.VISIBLE);

                mClNormalHeader.setVisibility(View.GONE);
                mClWzHeader.setVisibility(View.GONE);
                mClTxHeader.setVisibility(View.VISIBLE);
            }
        }
    }

    private void showShareDialog() {
        // The share image is built from a screenshot of this screen. The listener shows one toast
        // for success, failure or cancel.
        new ShareLinkDialog.Builder(this)
                .setImage(ShareHelper.buildShareImage(this, ScreenUtils.screenShot(this, true)))
                .setListener(new UmengShare.ShareListener() {

                    /**
                     * 分享成功时回调
                     */
                    @Override
                    public void onSuccess(Platform platform) {
                        toast("分享成功");
                    }

                    /**
                     * 分享失败时回调
                     */
                    @Override
                    public void onError(Platform platform, Throwable throwable) {
                        toast("分享失败");
                    }

                    /**
                     * 分享取消时回调
                     */
                    @Override
                    public void onCancel(Platform platform) {
                        toast("分享取消");
                    }
                }).show();
    }

    // ------------------------------------- 筛选结束，分组列表处理开始-------------------------------------

    private void onSectionRecordsLoaded(List<MainNormalSectionItem> list) {
        // A local result holds the whole range at once, so isEnd is set to 1 and load-more falls
        // through to month stepping. The records are copied into sectionItems for the group*
        // methods.
        isEnd = 1;
        sectionItems.clear();
        if (list != null && list.size() != 0) {
            sectionItems.addAll(list);
            showComplete();
        } else {
            showEmpty(R.string.hint_layout_no_data_by_list);
        }

        // The title and footer follow the same rules as the server path. A local result never
        // offers another page, only the previous month while month paging is active.
        updateTitleForDate(); // 更新时间选择标题
        smartRefreshLayout.finishRefresh();
        smartRefreshLayout.finishLoadMore();

        if (!isCurrentMonth) {
            smartRefreshLayout.setNoMoreData(true);
            mFooter.setPullStr("当前没有更多数据了");
        } else { // 本月
            smartRefreshLayout.setNoMoreData(false);
            mFooter.setPullStr("上拉查看上月明细");
            mFooter.setReleaseStr("松开查看上月明细");
        }

        // Each group* method clears listItems and rebuilds it from sectionItems. An unknown book
        // type leaves the list unchanged.
        if (CashBookTypeEnum.TYPE_ACCOUNT_BOOK_NORMAL.getCode().equals(UserPrefs.getInstance().getCurrentCashbook().getTypeCode())) {
            groupNormalRecords();
        } else if (CashBookTypeEnum.TYPE_ACCOUNT_BOOK_BRUSH.getCode().equals(UserPrefs.getInstance().getCurrentCashbook().getTypeCode())) {
            if (MyApplication.isAgreementAccepted()) {
                groupPrincipalRecords();
            } else {
                groupWithdrawRecords();
            }
        }

        adapter.refreshSettings();

        // The empty check runs again after grouping, because the earlier one only looked at the
        // raw result.
        if (listItems.isEmpty()) {
            showEmpty(R.string.hint_layout_no_data_by_list);
        } else {
            showComplete();
        }
    }

    // ------------------------------------- 分组列表区域结束、刷新区域结束-------------------------------------

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLoginEvent(LoginEvent loginEvent) {
        // After a login the collected day data is dropped and initData reloads the selected month
        // with default params, not with the current filter fields.
        dayVos.clear();
        needReload = true;
        initData();
    }

    /**
     * 录入成功后：告诉 RecordDetailActivity 重新加载记录
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRecordAddEvent(RecordAddEvent list) {
        // When online and the event carries a record, only the affected dates are fetched and
        // merged into dayVos. Otherwise the option lists and the whole list are reloaded from the
        // first page.
        if (NetworkUtils.isConnected() && list.sectionItem != null) {
            // Both date strings go out as yyyyMMdd. list.title is also parsed with yyyyMMdd
            // further down.
            String eventDate = TimeUtils.millis2String(list.sectionItem.getEventDate(), "yyyyMMdd");
            RecordParams recordParams = buildRecordParams();
            ArrayList<String> eventDates = new ArrayList<>();
            // The query covers the event's title date and the record's own event date, on top of
            // the active filters from buildRecordParams.
            eventDates.add(list.title);
            eventDates.add(eventDate);
            recordParams.setEventDates(eventDates);

            // 根据账本类型确定请求的记录类型
            int type = 1;
            // The record type comes from the new record's cashbook type code: 1 for brush with the
            // agreement flag, 3 for brush without it, 2 for normal. The default of 1 covers other
            // codes.
            if (CashBookTypeEnum.TYPE_ACCOUNT_BOOK_BRUSH.getCode().equals(list.sectionItem.getCashbookTypeCode())) {
                type = MyApplication.isAgreementAccepted() ? 1 : 3;
            } else if (CashBookTypeEnum.TYPE_ACCOUNT_BOOK_NORMAL.getCode().equals(list.sectionItem.getCashbookTypeCode())) {
                type = 2;
            }
            // A final copy is needed because the anonymous observer below reads it.
            int finalType = type;
            CashBookRecordService.getRecordsByTypeCode(type, recordParams).as(RxLifecycleUtils.bindUntilDestroy(this))
                    .subscribe(new SingleApiObserver() {
                        @Override
                        public void onSuccess(Object result) {
                            handleRecords((RecordListData) result);
                        }

                        public void handleRecords(RecordListData dataList) {
                            // 移除与新增记录日期相同的日数据，date格式：yyyy-MM-dd
                            for (Iterator iterator = dayVos.iterator(); iterator.hasNext();) {
                                // Day dates start with "yyyy-MM-dd" followed by a space. Only the
                                // date part is compared with the two affected dates.
                                RecordListData.DayVosBean dayVosBean = (RecordListData.DayVosBean)iterator.next();
                                // A day is removed when it matches either affected date, so that
                                // the fresh data for those days replaces it.
                                if (DateHelper.isSameDay(TimeUtils.string2Date(dayVosBean.getDate().split(" ")[0], "yyyy-MM-dd"), TimeUtils.string2Date(list.title, "yyyyMMdd")) ||
                                        DateHelper.isSameDay(TimeUtils.string2Date(dayVosBean.getDate().split(" ")[0], "yyyy-MM-dd"), TimeUtils.millis2Date(list.sectionItem.getEventDate()))) {
                                    iterator.remove();
                                }
                            }

                            // When nothing is left after the removal, the response's days that
                            // hold records of the requested kind become the whole list. No cursor
                            // check is needed in that case.
                            if (dayVos.isEmpty()) {
                                // finalType picks the record list that must not be empty: task
                                // records for 1, cash records for 2, withdraws for 3.
                                if (finalType == 1) {
                                    for (RecordListData.DayVosBean item : dataList.getDayVos()) {
                                        if (item.getTaskRecordListVos() != null && !item.getTaskRecordListVos().isEmpty()) {dayVos.add(item);}
                                    }
                                } else if (finalType == 2) {
                                    for (RecordListData.DayVosBean item : dataList.getDayVos()) { // 普通
                                        if (item.getCashRecordListVos() != null && !item.getCashRecordListVos().isEmpty()) {dayVos.add(item);}
                                    }
                                } else if (finalType == 3) {
                                    for (RecordListData.DayVosBean item : dataList.getDayVos()) { // 提现
                                        if (item.getWithdraws() != null && !item.getWithdraws().isEmpty()) {dayVos.add(item);}
                                    }
                                }
                            } else {
                                // 没有分页起始日期时重新加载全部
                                if (TextUtils.isEmpty(nextBeginDate)) {
                                    // 筛选需要加载下拉选项参数数据
                                    loadFilterData();
                                    // Merging needs a cursor to know where the loaded pages end,
                                    // so without one the list is reloaded from the first page.
                                    needReload = true;
                                    nextBeginDate = null;
                                    reloadRecords();
                                    return;
                                }

                                // 按日期把新加载的日数据插入已加载列表
                                for (RecordListData.DayVosBean item : dataList.getDayVos()) {
                                    // Days with no records of the requested kind are skipped, so
                                    // no empty headers are inserted.
                                    if (finalType == 1) {
                                        if (item.getTaskRecordListVos() == null || item.getTaskRecordListVos().isEmpty()) {
                                            continue;
                                        }
                                    } else if (finalType == 2) { // 普通账本
                                        if (item.getCashRecordListVos() == null || item.getCashRecordListVos().isEmpty()) {
                                            continue;
                                        }
                                    } else if (finalType == 3) { // 提现账本
                                        if (item.getWithdraws() == null || item.getWithdraws().isEmpty()) {
                                            continue;
                                        }
                                    }

                                    // Both dates become epoch milliseconds at the start of the
                                    // day, so they can be compared directly.
                                    long eventDate = TimeUtils.string2Millis(item.getDate().split(" ")[0], "yyyy-MM-dd");
                                    long nextBeginDateMill = TimeUtils.string2Millis(nextBeginDate, "yyyyMMdd");

                                    // While more pages remain, a day older than the cursor belongs
                                    // to a page not loaded yet, and it arrives later through
                                    // load-more.
                                    if (eventDate < nextBeginDateMill && isEnd != 1) {
                                        continue;
                                    }
                                    // Inserts into a list kept newest first. The scan runs
                                    // backward to the last day newer than the item. For example,
                                    // with days 10, 8 and 5, day 7 goes after 8; day 12 has no
                                    // newer day and goes to the front.
                                    for (int x = dayVos.size() - 1; x >= 0; --x) {
                                        long dayVosMill = TimeUtils.string2Millis(dayVos.get(x).getDate().split(" ")[0], "yyyy-MM-dd");
                                        if (eventDate < dayVosMill) {
                                            dayVos.add(x + 1, item);
                                            break;
                                        } else if (x == 0) {
                                            dayVos.add(0, item);
                                            break;
                                        }
                                    }
                                }
                            }

                            // The rebuilt list uses every collected day, but the summary totals
                            // come from this response, which covered only the queried dates.
                            dataList.setDayVos(dayVos);
                            // The list is cleared first because the build* methods append, and
                            // here the whole list is rebuilt from dayVos.
                            listItems.clear(); // 刷新adapter的数据集合
                            // 根据业务类型、加载adapter的多层次item
                            if (CashBookTypeEnum.TYPE_ACCOUNT_BOOK_NORMAL.getCode().equals(UserPrefs.getInstance().getCurrentCashbook().getTypeCode())) {
                                buildNormalRecords(dataList);
                            } else if (CashBookTypeEnum.TYPE_ACCOUNT_BOOK_BRUSH.getCode().equals(UserPrefs.getInstance().getCurrentCashbook().getTypeCode())) {
                                if (MyApplication.isAgreementAccepted()) {
                                    buildBrushPrincipalRecords(dataList);
                                } else {
                                    buildBrushWithdrawRecords(dataList);
                                }
                            }

                            adapter.refreshSettings();

                            // 展开默认的父项
                            if (CashBookTypeEnum.TYPE_ACCOUNT_BOOK_BRUSH.getCode().equals(UserPrefs.getInstance().getCurrentCashbook().getTypeCode())) {
                                // For brush books the adapter's default parent row is expanded
                                // again after the rebuild, unless that position is 0.
                                if (adapter.getParentPosition() != 0) {
                                    adapter.expand(adapter.getParentPosition());
                                }
                            }

                            if (listItems.isEmpty()) {
                                showEmpty(R.string.hint_layout_no_data_by_list);
                            } else {
                                showComplete();
                            }
                        }

                        // On failure dayVos keeps its edits, but the list is not rebuilt until the
                        // next load.
                        @Override
                        public void onFailure(String message) {
                        }
                    });
        } else {
            // 筛选需要加载下拉选项参数数据
            loadFilterData();
            // The full reload starts from the first page with the current filters, after
            // loadFilterData has refreshed the popup options.
            needReload = true;
            nextBeginDate = null;
            reloadRecords();
        }
    }
}
