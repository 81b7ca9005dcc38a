/*
 * Lets the user build a set of record filters and hands them back to the screen that launched it.
 * initData reads every filter value from the launching Intent's extras. initView picks which
 * filter rows are visible from the Intent flags, the current cashbook type and the agreement flag.
 * Each setting row opens a picker screen whose reply reaches onActivityResult, keyed by its result
 * code, and the update*Summary methods turn returned item lists into selected code or id lists and
 * row text. Confirm checks the amount range and returns the filter values under the same extra
 * keys initData reads, so they can be passed back in on the next launch.
 */
package com.hjq.demo.ui.activity;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.OnClick;

import com.gyf.immersionbar.OnKeyboardListener;
import com.hjq.demo.R;
import com.hjq.demo.common.MyActivity;
import com.hjq.demo.common.MyApplication;
import com.hjq.demo.entity.AccountBookItem;
import com.hjq.demo.entity.AssertAccountItem;
import com.hjq.demo.entity.CategoryItem;
import com.hjq.demo.entity.MemberEntity;
import com.hjq.demo.entity.TaskAccountEntity;
import com.hjq.demo.entity.TaskTypeEntity;
import com.hjq.demo.enums.CashBookTypeEnum;
import com.hjq.demo.helper.DecimalUtils;
import com.hjq.demo.other.UserPrefs;
import com.hjq.widget.layout.SettingBar;

import java.util.ArrayList;

/**
 * 筛选页面
 */
public final class FilterActivity extends MyActivity {

    /**
     * Result code passed to setResult when confirm succeeds; the result Intent carries the filter
     * values under the keys initData reads.
     */
    public static final int RESULT_FILTER_OK = 20000;
    /**
     * The REQUEST_* codes are compared with the result code of a picker reply, not its request
     * code. Every picker in OnClick is started with request code 0, so a picker screen must reply
     * with its matching constant as the result code for onActivityResult to route its data.
     */
    public static final int REQUEST_TYPE = 10000;
    public static final int REQUEST_DATE = 10001;
    public static final int REQUEST_CATEGORY = 10002;
    public static final int REQUEST_ASSET = 10003;
    public static final int REQUEST_MEMBER = 10004;
    public static final int REQUEST_RESERVED_FIRST = 10005;
    public static final int REQUEST_RESERVED_SECOND = 10006;
    public static final int REQUEST_RESERVED_THIRD = 10007;
    public static final int REQUEST_PLATFORM = 10008;
    public static final int REQUEST_TASK = 10009;
    public static final int REQUEST_TASK_ACCOUNT = 10010;
    public static final int REQUEST_CASHBOOK = 10011;

    /**
     * Set from the isOnlyBrush extra. When all cashbooks are shown it chooses between the
     * normal-book rows and the task rows, and it is forwarded to the cashbook picker.
     */
    private boolean isOnlyBrush;
    private boolean isAllCashbookChecked;
    /**
     * Ids of the checked cashbooks. When cashbookList is non-empty, updateCashbookSummary rebuilds
     * them from the item select flags, so changes belong in cashbookList followed by that method.
     */
    private ArrayList<Integer> selectedCashbookIds;
    private ArrayList<AccountBookItem> cashbookList;
    /**
     * Type values are sent to the type and category pickers; the names list is only used for the
     * type row's text and is returned unchanged with the values.
     */
    private ArrayList<String> selectedTypes;
    private ArrayList<String> selectedTypeNames;
    /**
     * dateValue is the key sent to the time picker and returned on confirm (reset sets it to
     * month); dateName is the label on the date row and is returned alongside it.
     */
    private String dateValue;
    private String dateName;
    private boolean isAllCategoryChecked;
    /**
     * Codes derived from the select flags in categoryList by updateCategorySummary; the type reply
     * can remove items from categoryList and so shrink these codes.
     */
    private ArrayList<String> selectedCategoryCodes;
    private ArrayList<CategoryItem> categoryList;
    private boolean isAllAssetChecked;
    /**
     * Asset ids and member codes follow the same rule, each rebuilt from its item list by its own
     * summary method.
     */
    private ArrayList<Integer> selectedAssetIds;
    private ArrayList<AssertAccountItem> assetList;
    private boolean isAllMemberChecked;
    private ArrayList<String> selectedMemberCodes;
    private ArrayList<MemberEntity> memberList;
    private boolean isAllPlatformChecked;
    private ArrayList<String> selectedPlatformCodes;
    /**
     * Platform items stay in this list across a reset; only their select flags are cleared by
     * clearSelections.
     */
    private ArrayList<CategoryItem> platformList;
    private boolean isAllTaskChecked;
    private ArrayList<String> selectedTaskCodes;
    private ArrayList<TaskTypeEntity> taskList;
    private boolean isAllTaskAccountChecked;
    private ArrayList<Integer> selectedTaskAccountIds;
    private ArrayList<TaskAccountEntity> taskAccountList;

    @BindView(R.id.rg_amount_type)
    RadioGroup mRgAmountType;
    @BindView(R.id.rb_amount_type_commission)
    RadioButton mRbAmountTypeNo;
    @BindView(R.id.rb_amount_type_principal)
    RadioButton mRbAmountTypeYes;
    /**
     * -1 when the Intent has no value, 0 for the commission button and 1 for the principal button.
     * It follows the radio group only when initData attached the listener for a
     * TYPE_ACCOUNT_BOOK_BRUSH cashbook.
     */
    private int amountType;

    @BindView(R.id.rg_pay_method)
    RadioGroup mRgPayMethod;
    @BindView(R.id.rb_pay_method_all)
    RadioButton mRbPayMethodAll;
    @BindView(R.id.rb_pay_method_platform)
    RadioButton mRbPayMethodPlatform;
    @BindView(R.id.rb_pay_method_merchant)
    RadioButton mRbPayMethodMerchant;
    /**
     * -1 for all, 0 for platform and 1 for merchant, returned under the key pay_method.
     */
    private int payMethod;

    @BindView(R.id.rg_received)
    RadioGroup mRgReceived;
    @BindView(R.id.rb_received_all)
    RadioButton mRbReceivedAll;
    @BindView(R.id.rb_received_yes)
    RadioButton mRbReceivedYes;
    @BindView(R.id.rb_received_no)
    RadioButton mRbReceivedNo;
    /**
     * -1 for all, 1 for yes and 0 for no; commissionState, principalState, exceptionState and
     * taskClassState use the same coding.
     */
    private int receivedState;

    @BindView(R.id.rg_commission)
    RadioGroup mRgCommission;
    @BindView(R.id.rb_commission_all)
    RadioButton mRbCommissionAll;
    @BindView(R.id.rb_commission_yes)
    RadioButton mRbCommissionYes;
    @BindView(R.id.rb_commission_no)
    RadioButton mRbCommissionNo;
    private int commissionState;

    @BindView(R.id.rg_principal)
    RadioGroup mRgPrincipal;
    @BindView(R.id.rb_principal_all)
    RadioButton mRbPrincipalAll;
    @BindView(R.id.rb_principal_yes)
    RadioButton mRbPrincipalYes;
    @BindView(R.id.rb_principal_no)
    RadioButton mRbPrincipalNo;
    private int principalState;

    @BindView(R.id.rg_exception)
    RadioGroup mRgException;
    @BindView(R.id.rb_exception_all)
    RadioButton mRbExceptionAll;
    @BindView(R.id.rb_exception_yes)
    RadioButton mRbExceptionYes;
    @BindView(R.id.rb_exception_no)
    RadioButton mRbExceptionNo;
    private int exceptionState;

    @BindView(R.id.rg_task_class)
    RadioGroup mRgTaskClass;
    @BindView(R.id.rb_task_class_all)
    RadioButton mRbTaskClassAll;
    @BindView(R.id.rb_task_class_yes)
    RadioButton mRbTaskClassYes;
    @BindView(R.id.rb_task_class_no)
    RadioButton mRbTaskClassNo;
    private int taskClassState;

    @BindView(R.id.rg_tx_type)
    RadioGroup mRgTxType;
    @BindView(R.id.rb_tx_type_all)
    RadioButton mRbTxTypeAll;
    @BindView(R.id.rb_tx_type_both)
    RadioButton mRbTxTypeBoth;
    @BindView(R.id.rb_tx_type_principal)
    RadioButton mRbTxTypePrincipal;
    @BindView(R.id.rb_tx_type_commission)
    RadioButton mRbTxTypeCommission;
    /**
     * -1 for all, 1 for both, 2 for principal and 3 for commission.
     */
    private int txType;

    @BindView(R.id.rg_tx_status)
    RadioGroup mRgTxStatus;
    @BindView(R.id.rb_tx_status_all)
    RadioButton mRbTxStatusAll;
    @BindView(R.id.rb_tx_status_yes)
    RadioButton mRbTxStatusYes;
    @BindView(R.id.rb_tx_status_no)
    RadioButton mRbTxStatusNo;
    /**
     * -1 for all, 2 for the yes button and 1 for the no button, unlike the 1/0 coding of the other
     * yes/no groups.
     */
    private int txStatus;

    @BindView(R.id.sb_cashbook)
    SettingBar mSbCashBook;
    @BindView(R.id.sb_type)
    SettingBar mSbType;
    @BindView(R.id.sb_date)
    SettingBar mSbDate;
    @BindView(R.id.sb_task)
    SettingBar mSbTask;
    @BindView(R.id.sb_task_account)
    SettingBar mSbTaskAccount;
    @BindView(R.id.sb_category)
    SettingBar mSbCategory;
    @BindView(R.id.sb_member)
    SettingBar mSbMember;
    @BindView(R.id.sb_account)
    SettingBar mSbAccount;
    @BindView(R.id.sb_platform)
    SettingBar mSbPlatform;

    @BindView(R.id.et_money_first)
    EditText mEtMoneyFirst;
    @BindView(R.id.et_money_second)
    EditText mEtMoneySecond;
    @BindView(R.id.et_remark)
    EditText mEtRemark;

    @BindView(R.id.ll_amount_type)
    LinearLayout mLlAmountType;
    @BindView(R.id.ll_pay_method)
    LinearLayout mLlPayMethod;
    @BindView(R.id.ll_received)
    LinearLayout mLlReceived;
    @BindView(R.id.ll_commission)
    LinearLayout mLlCommission;
    @BindView(R.id.ll_principal)
    LinearLayout mLlPrincipal;
    @BindView(R.id.ll_exception)
    LinearLayout mLlException;
    @BindView(R.id.ll_task_class)
    LinearLayout mLlTaskClass;
    @BindView(R.id.ll_tx_type)
    LinearLayout mLlTxType;
    @BindView(R.id.ll_tx_status)
    LinearLayout mLlTxStatus;
    /**
     * Hidden while the soft keyboard is open by the keyboard listener set in initView.
     */
    @BindView(R.id.ll_bottom)
    LinearLayout mLlBottom;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_filter;
    }

    @Override
    protected void initView() {
        // Keyboard handling goes through the status bar config. The listener hides the bottom
        // layout while the keyboard is shown and makes it visible again when it closes, so the bar
        // is out of view while typing into the amount or remark fields.
        getStatusBarConfig()
                .keyboardEnable(true)
                .setOnKeyboardListener(new OnKeyboardListener() {
                    @Override
                    public void onKeyboardChange(boolean isPopup, int keyboardHeight) {
                        if (isPopup) {
                            mLlBottom.setVisibility(View.GONE);
                        } else {
                            mLlBottom.setVisibility(View.VISIBLE);
                        }
                    }
                })
                .init();

        // The same extra is read again in OnClick when the platform and category pickers are
        // opened, so the visible rows and the picker scope come from one flag.
        boolean isAllCashbook = getIntent().getBooleanExtra("isAllCashbook", false);

        // 是否仅支持刷单账本
        isOnlyBrush = getIntent().getBooleanExtra("isOnlyBrush", false);

        // With all cashbooks, the cashbook row is shown and both transaction groups are hidden.
        // isOnlyBrush then picks between the normal-book rows (type, category, member,
        // category-or-remark hint) and the task rows (platform, task, task account, amount type
        // and the task radio groups).
        if (isAllCashbook) {
            mSbCashBook.setVisibility(View.VISIBLE);

            // 交易状态
            mLlTxStatus.setVisibility(View.GONE);
            // 交易类型
            mLlTxType.setVisibility(View.GONE);
            if (!isOnlyBrush) {
                // 类型/分类
                mSbType.setVisibility(View.VISIBLE);
                // 平台
                mSbPlatform.setVisibility(View.GONE);
                // 任务
                mSbTask.setVisibility(View.GONE);
                // 任务账号
                mSbTaskAccount.setVisibility(View.GONE);
                // 类目
                mSbCategory.setVisibility(View.VISIBLE);
                // 金额类型
                mLlAmountType.setVisibility(View.GONE);
                // 成员
                mSbMember.setVisibility(View.VISIBLE);
                // 付款方式
                mLlPayMethod.setVisibility(View.GONE);
                // 是否已领取
                mLlReceived.setVisibility(View.GONE);
                // 佣金
                mLlCommission.setVisibility(View.GONE);
                // 本金
                mLlPrincipal.setVisibility(View.GONE);
                // 是否差异
                mLlException.setVisibility(View.GONE);
                // 任务类型
                mLlTaskClass.setVisibility(View.GONE);
                // 备注
                mEtRemark.setHint("搜索类目或者备注");
            } else {
                // 类型/分类
                mSbType.setVisibility(View.GONE);
                // 平台
                mSbPlatform.setVisibility(View.VISIBLE);
                // 任务
                mSbTask.setVisibility(View.VISIBLE);
                // 任务账号
                mSbTaskAccount.setVisibility(View.VISIBLE);
                // 类目
                mSbCategory.setVisibility(View.GONE);
                // 金额类型
                mLlAmountType.setVisibility(View.VISIBLE);
                // 成员
                mSbMember.setVisibility(View.GONE);
                // 付款方式
                mLlPayMethod.setVisibility(View.VISIBLE);
                // 是否已领取
                mLlReceived.setVisibility(View.VISIBLE);
                // 佣金
                mLlCommission.setVisibility(View.VISIBLE);
                // 本金
                mLlPrincipal.setVisibility(View.VISIBLE);
                // 是否差异
                mLlException.setVisibility(View.VISIBLE);
                // 任务类型
                mLlTaskClass.setVisibility(View.VISIBLE);
                // 备注
                mEtRemark.setHint("搜索订单号、任务账号、店铺、备注等等");
            }
        } else {
            // For a single cashbook there is no cashbook row, and the current cashbook's type from
            // UserPrefs decides the row set.
            mSbCashBook.setVisibility(View.GONE);
            // A TYPE_ACCOUNT_BOOK_NORMAL cashbook gets the type, category and member rows with
            // every radio group hidden; any other type goes to the agreement check below.
            if (UserPrefs.getInstance().getCurrentCashbook().getTypeId() == CashBookTypeEnum.TYPE_ACCOUNT_BOOK_NORMAL.getId()) {
                // 类型/分类
                mSbType.setVisibility(View.VISIBLE);
                // 平台
                mSbPlatform.setVisibility(View.GONE);
                // 任务
                mSbTask.setVisibility(View.GONE);
                // 任务账号
                mSbTaskAccount.setVisibility(View.GONE);
                // 类目
                mSbCategory.setVisibility(View.VISIBLE);
                // 金额类型
                mLlAmountType.setVisibility(View.GONE);
                // 成员
                mSbMember.setVisibility(View.VISIBLE);
                // 付款方式
                mLlPayMethod.setVisibility(View.GONE);
                // 是否已领取
                mLlReceived.setVisibility(View.GONE);
                // 佣金
                mLlCommission.setVisibility(View.GONE);
                // 本金
                mLlPrincipal.setVisibility(View.GONE);
                // 是否差异
                mLlException.setVisibility(View.GONE);
                // 任务类型
                mLlTaskClass.setVisibility(View.GONE);
                // 交易状态
                mLlTxStatus.setVisibility(View.GONE);
                // 交易类型
                mLlTxType.setVisibility(View.GONE);
                // 备注
                mEtRemark.setHint("搜索类目或者备注");
            } else {
                // With the agreement accepted, the task rows are shown and the transaction groups
                // hidden. Otherwise only the platform row and the transaction type and status
                // groups are shown, with a platform-or-remark search hint.
                if (MyApplication.isAgreementAccepted()) {
                    // 类型/分类
                    mSbType.setVisibility(View.GONE);
                    // 平台
                    mSbPlatform.setVisibility(View.VISIBLE);
                    // 任务
                    mSbTask.setVisibility(View.VISIBLE);
                    // 任务账号
                    mSbTaskAccount.setVisibility(View.VISIBLE);
                    // 类目
                    mSbCategory.setVisibility(View.GONE);
                    // 金额类型
                    mLlAmountType.setVisibility(View.VISIBLE);
                    // 成员
                    mSbMember.setVisibility(View.GONE);
                    // 付款方式
                    mLlPayMethod.setVisibility(View.VISIBLE);
                    // 是否已领取
                    mLlReceived.setVisibility(View.VISIBLE);
                    // 佣金
                    mLlCommission.setVisibility(View.VISIBLE);
                    // 本金
                    mLlPrincipal.setVisibility(View.VISIBLE);
                    // 是否差异
                    mLlException.setVisibility(View.VISIBLE);
                    // 任务类型
                    mLlTaskClass.setVisibility(View.VISIBLE);
                    // 交易状态
                    mLlTxStatus.setVisibility(View.GONE);
                    // 交易类型
                    mLlTxType.setVisibility(View.GONE);
                    // 备注
                    mEtRemark.setHint("搜索订单号、任务账号、店铺、备注等等");
                } else {
                    // 类型/分类
                    mSbType.setVisibility(View.GONE);
                    // 平台
                    mSbPlatform.setVisibility(View.VISIBLE);
                    // 任务
                    mSbTask.setVisibility(View.GONE);
                    // 任务账号
                    mSbTaskAccount.setVisibility(View.GONE);
                    // 类目
                    mSbCategory.setVisibility(View.GONE);
                    // 金额类型
                    mLlAmountType.setVisibility(View.GONE);
                    // 成员
                    mSbMember.setVisibility(View.GONE);
                    // 付款方式
                    mLlPayMethod.setVisibility(View.GONE);
                    // 是否已领取
                    mLlReceived.setVisibility(View.GONE);
                    // 佣金
                    mLlCommission.setVisibility(View.GONE);
                    // 本金
                    mLlPrincipal.setVisibility(View.GONE);
                    // 是否差异
                    mLlException.setVisibility(View.GONE);
                    // 任务类型
                    mLlTaskClass.setVisibility(View.GONE);
                    // 交易状态
                    mLlTxStatus.setVisibility(View.VISIBLE);
                    // 交易类型
                    mLlTxType.setVisibility(View.VISIBLE);
                    // 备注
                    mEtRemark.setHint("搜索平台或者备注");
                }
            }
        }
    }

    /**
     * Restores the previous filter from the launching Intent, one block per filter, each ending by
     * setting its row text. size() is called on the list extras directly, so the launcher is
     * expected to pass each of them, empty when nothing is chosen. Radio buttons are checked
     * before their group listeners are attached, so the initial check does not run a listener.
     */
    @Override
    protected void initData() {

        /* 账本 */
        isAllCashbookChecked = getIntent().getBooleanExtra("isAllCashbookCheck", false);
        // These ids are replaced by updateCashbookSummary when cashbookList has items; with an
        // empty list they are kept as passed and the row shows 全部.
        selectedCashbookIds = getIntent().getIntegerArrayListExtra("cashbook");
        cashbookList = getIntent().getParcelableArrayListExtra("cashbookName");
        if (cashbookList.size() != 0) {
            updateCashbookSummary();
        } else {
            mSbCashBook.setRightText("全部");
        }

        /* 类型 */
        selectedTypes = getIntent().getStringArrayListExtra("type");
        // The type names are used only for display; the values in selectedTypes are what the
        // pickers and the result use.
        selectedTypeNames = getIntent().getStringArrayListExtra("typeName");
        if (selectedTypeNames.size() != 0) {
            // Shows the names without brackets: an ArrayList prints as [A, B], which becomes A, B.
            mSbType.setRightText(selectedTypeNames.toString().replace("[", "").replace("]", ""));
        } else {
            mSbType.setRightText("全部");
        }

        /* 日期 */
        dateValue = getIntent().getStringExtra("date");
        dateName = getIntent().getStringExtra("dateName");
        // An empty or missing dateName shows 全部, while dateValue is kept as passed.
        if (!TextUtils.isEmpty(dateName)) {
            mSbDate.setRightText(dateName);
        } else {
            mSbDate.setRightText("全部");
        }

        /* 金额 */
        String moneyStart = getIntent().getStringExtra("moneyStart");
        // A start amount that DecimalUtils.compare finds equal to 0 is treated as unset and leaves
        // the field empty, which matches confirm rejecting zero amounts; the end amount below
        // follows the same rule.
        if (!TextUtils.isEmpty(moneyStart) && DecimalUtils.compare(moneyStart, "0") != 0) {
            mEtMoneyFirst.setText(moneyStart);
        }
        String moneyEnd = getIntent().getStringExtra("moneyEnd");
        if (!TextUtils.isEmpty(moneyEnd) && DecimalUtils.compare(moneyEnd, "0") != 0) {
            mEtMoneySecond.setText(moneyEnd);
        }

        /* 平台 */
        isAllPlatformChecked = getIntent().getBooleanExtra("isAllPlatformCheck", false);
        // Platform codes from the Intent are kept only while platformList is empty; otherwise
        // updatePlatformSummary recomputes them from the items.
        selectedPlatformCodes = getIntent().getStringArrayListExtra("platform");
        platformList = getIntent().getParcelableArrayListExtra("platformName");
        if (platformList.size() != 0) {
            updatePlatformSummary();
        } else {
            mSbPlatform.setRightText("全部");
        }

        /* 任务 */
        isAllTaskChecked = getIntent().getBooleanExtra("isAllTaskCheck", false);
        selectedTaskCodes = getIntent().getStringArrayListExtra("task");
        taskList = getIntent().getParcelableArrayListExtra("taskName");
        if (taskList.size() != 0) {
            updateTaskSummary();
        } else {
            mSbTask.setRightText("全部");
        }

        /* 任务账号 */
        isAllTaskAccountChecked = getIntent().getBooleanExtra("isAllTaskAccountCheck", false);
        selectedTaskAccountIds = getIntent().getIntegerArrayListExtra("taskAccount");
        taskAccountList = getIntent().getParcelableArrayListExtra("taskAccountName");
        if (taskAccountList.size() != 0) {
            updateTaskAccountSummary();
        } else {
            mSbTaskAccount.setRightText("全部");
        }

        /* 类目 */
        isAllCategoryChecked = getIntent().getBooleanExtra("isAllCategoryCheck", false);
        // The asset and member all-flags are read here beside the category one; their lists are
        // read in the blocks below.
        isAllAssetChecked = getIntent().getBooleanExtra("isAllAssetCheck", false);
        isAllMemberChecked = getIntent().getBooleanExtra("isAllMemberCheck", false);
        selectedCategoryCodes = getIntent().getStringArrayListExtra("code");
        categoryList = getIntent().getParcelableArrayListExtra("codeName");
        if (categoryList.size() != 0) {
            updateCategorySummary();
        } else {
            mSbCategory.setRightText("全部");
        }

        /* 账户 */
        selectedAssetIds = getIntent().getIntegerArrayListExtra("asset");
        assetList = getIntent().getParcelableArrayListExtra("assetName");
        if (assetList.size() != 0) {
            updateAssetSummary();
        } else {
            mSbAccount.setRightText("全部");
        }

        /* 成员 */
        selectedMemberCodes = getIntent().getStringArrayListExtra("member");
        memberList = getIntent().getParcelableArrayListExtra("memberName");
        if (memberList.size() != 0) {
            updateMemberSummary();
        } else {
            mSbMember.setRightText("全部");
        }

        /* 金额类型 */
        amountType = getIntent().getIntExtra("amountType", -1);
        // The amount type group is set up only when the current cashbook is
        // TYPE_ACCOUNT_BOOK_BRUSH; for other books amountType keeps the Intent value. An
        // amountType of 0 checks the commission button, and anything else, including the -1
        // default, checks the principal button.
        if (UserPrefs.getInstance().getCurrentCashbook().getTypeId() == CashBookTypeEnum.TYPE_ACCOUNT_BOOK_BRUSH.getId()) {
            if (amountType == 0) {
                mRbAmountTypeNo.setChecked(true);
            } else {
                mRbAmountTypeYes.setChecked(true);
            }
            mRgAmountType.setOnCheckedChangeListener((group, checkedId) -> onAmountTypeChanged(group, checkedId));
        }

        /* 付款方式 */
        payMethod = getIntent().getIntExtra("pay_method", -1);
        // A value other than -1, 0 or 1 leaves no button checked, and payMethod keeps that value
        // until the user picks a button.
        if (payMethod == -1) {
            mRbPayMethodAll.setChecked(true);
        } else if (payMethod == 0) {
            mRbPayMethodPlatform.setChecked(true);
        } else if (payMethod == 1) {
            mRbPayMethodMerchant.setChecked(true);
        }
        // Maps the checked button back to the code returned on confirm; an unknown id leaves
        // payMethod unchanged.
        mRgPayMethod.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                switch (checkedId) {
                    case R.id.rb_pay_method_all:
                        payMethod = -1;
                        break;
                    case R.id.rb_pay_method_platform:
                        payMethod = 0;
                        break;
                    case R.id.rb_pay_method_merchant:
                        payMethod = 1;
                        break;
                }
            }
        });

        /* 是否已领取 */
        receivedState = getIntent().getIntExtra("received", -1);
        // Same pattern as pay method with the -1/1/0 coding; received state is returned under the
        // key received.
        if (receivedState == -1) {
            mRbReceivedAll.setChecked(true);
        } else if (receivedState == 1) {
            mRbReceivedYes.setChecked(true);
        } else if (receivedState == 0) {
            mRbReceivedNo.setChecked(true);
        }
        mRgReceived.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                switch (checkedId) {
                    case R.id.rb_received_all:
                        receivedState = -1;
                        break;
                    case R.id.rb_received_yes:
                        receivedState = 1;
                        break;
                    case R.id.rb_received_no:
                        receivedState = 0;
                        break;
                }
            }
        });

        /* 佣金 */
        commissionState = getIntent().getIntExtra("commission", -1);
        if (commissionState == -1) {
            mRbCommissionAll.setChecked(true);
        } else if (commissionState == 1) {
            mRbCommissionYes.setChecked(true);
        } else if (commissionState == 0) {
            mRbCommissionNo.setChecked(true);
        }
        // The listener delegates to onCommissionChanged, which applies the same -1/1/0 coding.
        mRgCommission.setOnCheckedChangeListener((group, checkedId) -> onCommissionChanged(group, checkedId));

        /* 本金 */
        principalState = getIntent().getIntExtra("mat", -1);
        if (principalState == -1) {
            mRbPrincipalAll.setChecked(true);
        } else if (principalState == 1) {
            mRbPrincipalYes.setChecked(true);
        } else if (principalState == 0) {
            mRbPrincipalNo.setChecked(true);
        }
        mRgPrincipal.setOnCheckedChangeListener((group, checkedId) -> onPrincipalChanged(group, checkedId));

        /* 是否差异 */
        exceptionState = getIntent().getIntExtra("dif", -1);
        if (exceptionState == -1) {
            mRbExceptionAll.setChecked(true);
        } else if (exceptionState == 1) {
            mRbExceptionYes.setChecked(true);
        } else if (exceptionState == 0) {
            mRbExceptionNo.setChecked(true);
        }
        mRgException.setOnCheckedChangeListener((group, checkedId) -> onExceptionChanged(group, checkedId));

        /* 任务类型 */
        taskClassState = getIntent().getIntExtra("taskClass", -1);
        if (taskClassState == -1) {
            mRbTaskClassAll.setChecked(true);
        } else if (taskClassState == 1) {
            mRbTaskClassYes.setChecked(true);
        } else if (taskClassState == 0) {
            mRbTaskClassNo.setChecked(true);
        }
        mRgTaskClass.setOnCheckedChangeListener((group, checkedId) -> onTaskClassChanged(group, checkedId));

        /* 交易类型 */
        txType = getIntent().getIntExtra("txType", -1);
        // txType has four buttons; values outside -1 to 3 leave none checked.
        if (txType == -1) {
            mRbTxTypeAll.setChecked(true);
        } else if (txType == 1) {
            mRbTxTypeBoth.setChecked(true);
        } else if (txType == 2) {
            mRbTxTypePrincipal.setChecked(true);
        } else if (txType == 3) {
            mRbTxTypeCommission.setChecked(true);
        }
        mRgTxType.setOnCheckedChangeListener((group, checkedId) -> onTxTypeChanged(group, checkedId));

        /* 交易状态 */
        txStatus = getIntent().getIntExtra("txStatus", -1);
        // txStatus is checked against 2 for the yes button and 1 for the no button, matching
        // onTxStatusChanged.
        if (txStatus == -1) {
            mRbTxStatusAll.setChecked(true);
        } else if (txStatus == 2) {
            mRbTxStatusYes.setChecked(true);
        } else if (txStatus == 1) {
            mRbTxStatusNo.setChecked(true);
        }
        mRgTxStatus.setOnCheckedChangeListener((group, checkedId) -> onTxStatusChanged(group, checkedId));

        /* 备注 */
        mEtRemark.setText(getIntent().getStringExtra("remark"));
    }

    /**
     * Commission button stores 0 and principal button stores 1; any other id leaves amountType as
     * it was.
     */
    private void onAmountTypeChanged(RadioGroup group, int checkedId) {
        switch (checkedId) {
            case R.id.rb_amount_type_commission:
                amountType = 0;
                break;
            case R.id.rb_amount_type_principal:
                amountType = 1;
                break;
        }
    }

    /**
     * Each of these group handlers maps the checked button id to the code stored for the result:
     * all gives -1, yes gives 1 and no gives 0.
     */
    private void onCommissionChanged(RadioGroup group, int checkedId) {
        switch (checkedId) {
            case R.id.rb_commission_all:
                commissionState = -1;
                break;
            case R.id.rb_commission_yes:
                commissionState = 1;
                break;
            case R.id.rb_commission_no:
                commissionState = 0;
                break;
        }
    }

    private void onPrincipalChanged(RadioGroup group, int checkedId) {
        switch (checkedId) {
            case R.id.rb_principal_all:
                principalState = -1;
                break;
            case R.id.rb_principal_yes:
                principalState = 1;
                break;
            case R.id.rb_principal_no:
                principalState = 0;
                break;
        }
    }

    private void onExceptionChanged(RadioGroup group, int checkedId) {
        switch (checkedId) {
            case R.id.rb_exception_all:
                exceptionState = -1;
                break;
            case R.id.rb_exception_yes:
                exceptionState = 1;
                break;
            case R.id.rb_exception_no:
                exceptionState = 0;
                break;
        }
    }

    private void onTaskClassChanged(RadioGroup group, int checkedId) {
        switch (checkedId) {
            case R.id.rb_task_class_all:
                taskClassState = -1;
                break;
            case R.id.rb_task_class_yes:
                taskClassState = 1;
                break;
            case R.id.rb_task_class_no:
                taskClassState = 0;
                break;
        }
    }

    /**
     * Maps the four transaction type buttons to -1, 1, 2 and 3 in button order all, both,
     * principal, commission.
     */
    private void onTxTypeChanged(RadioGroup group, int checkedId) {
        switch (checkedId) {
            case R.id.rb_tx_type_all:
                txType = -1;
                break;
            case R.id.rb_tx_type_both:
                txType = 1;
                break;
            case R.id.rb_tx_type_principal:
                txType = 2;
                break;
            case R.id.rb_tx_type_commission:
                txType = 3;
                break;
        }
    }

    /**
     * Stores 2 for the yes button and 1 for the no button, the reverse of what the digit order in
     * the 1/0 groups would suggest.
     */
    private void onTxStatusChanged(RadioGroup group, int checkedId) {
        switch (checkedId) {
            case R.id.rb_tx_status_all:
                txStatus = -1;
                break;
            case R.id.rb_tx_status_yes:
                txStatus = 2;
                break;
            case R.id.rb_tx_status_no:
                txStatus = 1;
                break;
        }
    }

    /**
     * Handles reset, confirm and the setting rows. Reset restores defaults in place, confirm
     * validates the amount range and returns the result, and each row opens its picker with
     * request code 0, passing the current item list under list.
     */
    @OnClick({R.id.tv_reset, R.id.tv_confirm, R.id.sb_cashbook,
            R.id.sb_type, R.id.sb_date, R.id.sb_platform, R.id.sb_task, R.id.sb_task_account,
            R.id.sb_category, R.id.sb_member, R.id.sb_account})
    public void OnClick(View view) {
        Intent intent;
        switch (view.getId()) {
            case R.id.tv_reset: {
                // Platform and category items stay in their lists with their flags cleared, while
                // the cashbook, task, task account, asset and member lists are emptied; in both
                // cases the following summary calls yield empty selected lists and the 全部 text.
                clearSelections();
                mEtMoneyFirst.setText("");
                mEtMoneySecond.setText("");
                // Reset sets each isAll flag to true, whereas a launch without the flag reads
                // false.
                isAllCashbookChecked = true;
                selectedCashbookIds.clear();
                cashbookList.clear();
                updateCashbookSummary();
                selectedTypes.clear();
                selectedTypeNames.clear();
                mSbType.setRightText("全部");
                isAllPlatformChecked = true;
                selectedPlatformCodes.clear();
                updatePlatformSummary();
                isAllTaskChecked = true;
                selectedTaskCodes.clear();
                taskList.clear();
                updateTaskSummary();
                isAllTaskAccountChecked = true;
                selectedTaskAccountIds.clear();
                taskAccountList.clear();
                updateTaskAccountSummary();
                // The reset date is the month key with the label 本月, not the 全部 shown when the
                // Intent had no date.
                dateValue = "month";
                dateName = "本月";
                mSbDate.setRightText(dateName);
                isAllCategoryChecked = true;
                selectedCategoryCodes.clear();
                updateCategorySummary();
                isAllAssetChecked = true;
                selectedAssetIds.clear();
                assetList.clear();
                updateAssetSummary();
                isAllMemberChecked = true;
                selectedMemberCodes.clear();
                memberList.clear();
                updateMemberSummary();
                // Checking these buttons runs the group listeners from initData, which set the int
                // fields back to their all values. The amount type field follows only when its
                // listener was attached for a TYPE_ACCOUNT_BOOK_BRUSH cashbook.
                mRbAmountTypeYes.setChecked(true);
                mRbPayMethodAll.setChecked(true);
                mRbReceivedAll.setChecked(true);
                mRbPrincipalAll.setChecked(true);
                mRbCommissionAll.setChecked(true);
                mRbExceptionAll.setChecked(true);
                mRbTaskClassAll.setChecked(true);
                mRbTxTypeAll.setChecked(true);
                mRbTxStatusAll.setChecked(true);
                mEtRemark.setText("");
                break;
            }
            case R.id.tv_confirm: {
                intent = new Intent();
                // Both amount fields must be filled or both left empty; one filled alone stops
                // with a toast and the screen stays open.
                if (!TextUtils.isEmpty(mEtMoneyFirst.getText().toString()) && TextUtils.isEmpty(mEtMoneySecond.getText().toString())) {
                    toast("请输入正确金额范围");
                    return;
                }
                if (TextUtils.isEmpty(mEtMoneyFirst.getText().toString()) && !TextUtils.isEmpty(mEtMoneySecond.getText().toString())) {
                    toast("请输入正确金额范围");
                    return;
                }
                if (!TextUtils.isEmpty(mEtMoneyFirst.getText().toString()) && !TextUtils.isEmpty(mEtMoneySecond.getText().toString())) {
                    // The range is checked as floats, but the typed strings are what get returned.
                    // Start 50 and end 20 fail with the end-smaller message; start 0 and end 20
                    // fail with the range message, since zero means unset here; text that is not a
                    // number is caught as NumberFormatException.
                    float moneyFirst;
                    float moneySecond;
                    try {
                        moneyFirst = Float.parseFloat(mEtMoneyFirst.getText().toString());
                        moneySecond = Float.parseFloat(mEtMoneySecond.getText().toString());
                    } catch (NumberFormatException e) {
                        toast("请输入正确金额范围");
                        return;
                    }
                    if (moneyFirst == 0 || moneySecond == 0) {
                        toast("请输入正确金额范围");
                        return;
                    }
                    if (moneyFirst > moneySecond) {
                        toast("结束金额不能小于开始金额");
                        return;
                    }
                    intent.putExtra("moneyStart", mEtMoneyFirst.getText().toString());
                    intent.putExtra("moneyEnd", mEtMoneySecond.getText().toString());
                }

                // Reached with both amounts valid or both empty; when both are empty no moneyStart
                // or moneyEnd extra is added. The rest copies every filter under the keys initData
                // reads.
                intent.putExtra("isAllCashbookCheck", isAllCashbookChecked);
                intent.putExtra("cashbook", selectedCashbookIds);
                intent.putExtra("cashbookName", cashbookList);

                intent.putExtra("type", selectedTypes);
                intent.putExtra("typeName", selectedTypeNames);
                intent.putExtra("isAllPlatformCheck", isAllPlatformChecked);
                intent.putExtra("platform", selectedPlatformCodes);
                intent.putExtra("platformName", platformList);
                intent.putExtra("isAllTaskCheck", isAllTaskChecked);
                intent.putExtra("task", selectedTaskCodes);
                intent.putExtra("taskName", taskList);
                intent.putExtra("isAllTaskAccountCheck", isAllTaskAccountChecked);
                intent.putExtra("taskAccount", selectedTaskAccountIds);
                intent.putExtra("taskAccountName", taskAccountList);
                intent.putExtra("date", dateValue);
                intent.putExtra("dateName", dateName);
                intent.putExtra("isAllCategoryCheck", isAllCategoryChecked);
                intent.putExtra("code", selectedCategoryCodes);
                intent.putExtra("codeName", categoryList);
                intent.putExtra("isAllAssetCheck", isAllAssetChecked);
                intent.putExtra("asset", selectedAssetIds);
                intent.putExtra("assetName", assetList);
                intent.putExtra("isAllMemberCheck", isAllMemberChecked);
                intent.putExtra("member", selectedMemberCodes);
                intent.putExtra("memberName", memberList);
                intent.putExtra("amountType", amountType);
                intent.putExtra("pay_method", payMethod);
                intent.putExtra("received", receivedState);
                intent.putExtra("commission", commissionState);
                intent.putExtra("mat", principalState);
                intent.putExtra("dif", exceptionState);
                intent.putExtra("taskClass", taskClassState);
                intent.putExtra("txType", txType);
                intent.putExtra("txStatus", txStatus);
                intent.putExtra("remark", mEtRemark.getText().toString());
                // Returns RESULT_FILTER_OK with the filled Intent and closes the screen; the early
                // returns above skip this, so an invalid range leaves the screen open.
                setResult(RESULT_FILTER_OK, intent);
                finish();
                break;
            }
            // The cashbook picker gets the current item list and the isOnlyBrush flag; its reply
            // arrives as REQUEST_CASHBOOK.
            case R.id.sb_cashbook: {
                intent = new Intent(this, FilterCashbookActivity.class);
                intent.putExtra("list", cashbookList);
                intent.putExtra("isOnlyBrush", isOnlyBrush);
                startActivityForResult(intent, 0);
                break;
            }
            // The type picker receives only the selected type values, and its reply carries both
            // values and names.
            case R.id.sb_type: {
                intent = new Intent(this, FilterTypeActivity.class);
                intent.putExtra("value", selectedTypes);
                startActivityForResult(intent, 0);
                break;
            }
            // The date picker gets the current date key and the label text shown on the row.
            case R.id.sb_date: {
                intent = new Intent(this, FilterTimeActivity.class);
                intent.putExtra("value", dateValue);
                intent.putExtra("name", mSbDate.getRightText().toString());
                startActivityForResult(intent, 0);
                break;
            }
            case R.id.sb_platform: {
                intent = new Intent(this, FilterPlatformActivity.class);
                // Forwards the isAllCashbook flag from this screen's own launch Intent together
                // with the current platform items.
                intent.putExtra("isAllCashbook", getIntent().getBooleanExtra("isAllCashbook", false));
                intent.putExtra("list", platformList);
                startActivityForResult(intent, 0);
                break;
            }
            case R.id.sb_task: {
                intent = new Intent(this, FilterTaskTypeActivity.class);
                intent.putExtra("list", taskList);
                startActivityForResult(intent, 0);
                break;
            }
            // The task account picker receives the selected task codes under type along with the
            // current account list.
            case R.id.sb_task_account: {
                intent = new Intent(this, FilterTaskAccountActivity.class);
                intent.putExtra("type", selectedTaskCodes);
                intent.putExtra("list", taskAccountList);
                startActivityForResult(intent, 0);
                break;
            }
            // The category picker gets the isAllCashbook flag, the selected type values under type
            // and the current category list.
            case R.id.sb_category: {
                intent = new Intent(this, FilterCategoryActivity.class);
                intent.putExtra("isAllCashbook", getIntent().getBooleanExtra("isAllCashbook", false));
                intent.putExtra("type", selectedTypes);
                intent.putExtra("list", categoryList);
                startActivityForResult(intent, 0);
                break;
            }
            case R.id.sb_account: {
                intent = new Intent(this, FilterAccountActivity.class);
                intent.putExtra("list", assetList);
                startActivityForResult(intent, 0);
                break;
            }
            case R.id.sb_member: {
                intent = new Intent(this, FilterMemberActivity.class);
                intent.putExtra("list", memberList);
                startActivityForResult(intent, 0);
                break;
            }
            default:
                break;
        }
    }

    /**
     * Unsets the select flag on every platform and category item without removing any item; reset
     * calls it before the summaries rebuild the selected codes.
     */
    private void clearSelections() {
        for (CategoryItem item : platformList) {
            item.setIsSelect(false);
        }

        for (CategoryItem item : categoryList) {
            item.setIsSelect(false);
        }
    }

    /**
     * Routes picker replies by resultCode; requestCode is not consulted and a null data Intent
     * does nothing. List pickers return the whole item list under list plus an isAll flag; each
     * case replaces the contents of the existing list object, stores the flag, then rebuilds
     * selected codes and row text through the matching summary method.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (data != null) {
            switch (resultCode) {
                case REQUEST_TYPE:
                    // An empty name list shows as an empty row text here, not 全部, because the
                    // bracket-stripped text of [] is empty.
                    selectedTypes = data.getStringArrayListExtra("value");
                    selectedTypeNames = data.getStringArrayListExtra("name");
                    mSbType.setRightText(selectedTypeNames.toString().replace("[", "").replace("]", ""));
                    // 移除不属于所选类型的类目
                    for (int i = categoryList.size() - 1; i >= 0; i--) {
                        if (!selectedTypes.contains(categoryList.get(i).getCode())) {
                            categoryList.remove(categoryList.get(i));
                        }
                    }
                    updateCategorySummary();
                    break;
                case REQUEST_DATE:
                    // The date reply replaces both the key and the label shown on the row.
                    dateValue = data.getStringExtra("value");
                    dateName = data.getStringExtra("name");
                    mSbDate.setRightText(dateName);
                    break;
                case REQUEST_CATEGORY:
                    // Contents are replaced rather than the field reassigned, so the list object
                    // passed to later pickers and to the result stays the same.
                    categoryList.clear();
                    categoryList.addAll(data.getParcelableArrayListExtra("list"));
                    isAllCategoryChecked = data.getBooleanExtra("isAll", false);
                    updateCategorySummary();
                    break;
                case REQUEST_ASSET:
                    assetList.clear();
                    assetList.addAll(data.getParcelableArrayListExtra("list"));
                    isAllAssetChecked = data.getBooleanExtra("isAll", false);
                    updateAssetSummary();
                    break;
                case REQUEST_MEMBER:
                    memberList.clear();
                    memberList.addAll(data.getParcelableArrayListExtra("list"));
                    isAllMemberChecked = data.getBooleanExtra("isAll", false);
                    updateMemberSummary();
                    break;
                case REQUEST_PLATFORM:
                    platformList.clear();
                    platformList.addAll(data.getParcelableArrayListExtra("list"));
                    isAllPlatformChecked = data.getBooleanExtra("isAll", false);
                    updatePlatformSummary();
                    break;
                case REQUEST_TASK:
                    taskList.clear();
                    taskList.addAll(data.getParcelableArrayListExtra("list"));
                    isAllTaskChecked = data.getBooleanExtra("isAll", false);
                    updateTaskSummary();
                    break;
                case REQUEST_TASK_ACCOUNT:
                    taskAccountList.clear();
                    taskAccountList.addAll(data.getParcelableArrayListExtra("list"));
                    isAllTaskAccountChecked = data.getBooleanExtra("isAll", false);
                    updateTaskAccountSummary();
                    break;
                case REQUEST_CASHBOOK:
                    cashbookList.clear();
                    cashbookList.addAll(data.getParcelableArrayListExtra("list"));
                    isAllCashbookChecked = data.getBooleanExtra("isAll", false);
                    updateCashbookSummary();
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * Rebuilds selectedPlatformCodes from the select flags in platformList and sets the row text.
     * The first three selected names are joined with a full-width comma; all selected shows 全部 and
     * more than three appends 等 and the count. Example: five platforms with A, B, C and D selected
     * gives A，B，C等4个; two selected gives A，B; all five gives 全部.
     */
    private void updatePlatformSummary() {
        selectedPlatformCodes.clear();
        StringBuilder accounts = new StringBuilder();

        int count = 0;
        int total = 0;

        for (CategoryItem item : platformList) {
            if (item.getIsSelect()) {
                // Only the first three selected names go into the text, but every selected item is
                // counted and added to the codes.
                if (count < 3) {
                    accounts.append(item.getName()).append("，");
                }
                count++;
                selectedPlatformCodes.add(item.getCode());
            }
            total++;
        }

        if (accounts.length() != 0) {
            // Drops the trailing comma appended after the last name.
            String accountText = accounts.toString().substring(0, accounts.length() - 1);
            if (count == total || count == 0) {
                mSbPlatform.setRightText("全部");
            } else if (count > 3) {
                mSbPlatform.setRightText(accountText + "等" + count + "个");
            } else {
                mSbPlatform.setRightText(accountText);
            }
        } else {
            // No selected item also shows 全部, so none and all read the same on the row.
            mSbPlatform.setRightText("全部");
        }
    }

    /**
     * Applies the platform summary rule to taskList, filling selectedTaskCodes and the task row.
     */
    private void updateTaskSummary() {
        selectedTaskCodes.clear();
        StringBuilder accounts = new StringBuilder();

        int count = 0;
        int total = 0;

        for (TaskTypeEntity item : taskList) {
            if (item.isSelect()) {
                if (count < 3) {
                    accounts.append(item.getName()).append("，");
                }
                count++;
                selectedTaskCodes.add(item.getCode());
            }
            total++;
        }

        if (accounts.length() != 0) {
            String accountText = accounts.toString().substring(0, accounts.length() - 1);
            if (count == total || count == 0) {
                mSbTask.setRightText("全部");
            } else if (count > 3) {
                mSbTask.setRightText(accountText + "等" + count + "个");
            } else {
                mSbTask.setRightText(accountText);
            }
        } else {
            mSbTask.setRightText("全部");
        }
    }

    /**
     * Applies the same rule to taskAccountList, using the account text for display and filling
     * selectedTaskAccountIds.
     */
    private void updateTaskAccountSummary() {
        selectedTaskAccountIds.clear();
        StringBuilder accounts = new StringBuilder();

        int count = 0;
        int total = 0;

        for (TaskAccountEntity item : taskAccountList) {
            if (item.isSelect()) {
                if (count < 3) {
                    accounts.append(item.getAccount()).append("，");
                }
                count++;
                // The id is turned into an Integer through its string form.
                selectedTaskAccountIds.add(Integer.valueOf(String.valueOf(item.getId())));
            }
            total++;
        }

        if (accounts.length() != 0) {
            String accountText = accounts.toString().substring(0, accounts.length() - 1);
            if (count == total || count == 0) {
                mSbTaskAccount.setRightText("全部");
            } else if (count > 3) {
                mSbTaskAccount.setRightText(accountText + "等" + count + "个");
            } else {
                mSbTaskAccount.setRightText(accountText);
            }
        } else {
            mSbTaskAccount.setRightText("全部");
        }
    }

    /**
     * Applies the same rule to categoryList; it also runs after a type reply so the codes drop
     * categories removed there.
     */
    private void updateCategorySummary() {
        selectedCategoryCodes.clear();
        StringBuilder accounts = new StringBuilder();

        int count = 0;
        int total = 0;

        for (CategoryItem item : categoryList) {
            if (item.getIsSelect()) {
                if (count < 3) {
                    accounts.append(item.getName()).append("，");
                }
                count++;
                selectedCategoryCodes.add(item.getCode());
            }
            total++;
        }

        if (accounts.length() != 0) {
            String accountText = accounts.toString().substring(0, accounts.length() - 1);
            if (count == total || count == 0) {
                mSbCategory.setRightText("全部");
            } else if (count > 3) {
                mSbCategory.setRightText(accountText + "等" + count + "个");
            } else {
                mSbCategory.setRightText(accountText);
            }
        } else {
            mSbCategory.setRightText("全部");
        }
    }

    /**
     * Same rule over assetList, comparing the count with the list size instead of a separate
     * total; two of three selected shows both names.
     */
    private void updateAssetSummary() {
        selectedAssetIds.clear();
        StringBuilder accounts = new StringBuilder();
        int count = 0;
        for (AssertAccountItem item : assetList) {
            if (item.isSelect()) {
                if (count < 3) {
                    accounts.append(item.getName()).append("，");
                }
                count++;
                selectedAssetIds.add(item.getId());
            }
        }
        if (accounts.length() != 0) {
            String accountText = accounts.toString().substring(0, accounts.length() - 1);
            if (count == assetList.size() || count == 0) {
                mSbAccount.setRightText("全部");
            } else if (count > 3) {
                mSbAccount.setRightText(accountText + "等" + count + "个");
            } else {
                mSbAccount.setRightText(accountText);
            }
        } else {
            mSbAccount.setRightText("全部");
        }
    }

    /**
     * Same rule over memberList, showing member names and filling selectedMemberCodes.
     */
    private void updateMemberSummary() {
        selectedMemberCodes.clear();
        StringBuilder accounts = new StringBuilder();
        int count = 0;
        for (MemberEntity item : memberList) {
            if (item.isSelect()) {
                if (count < 3) {
                    accounts.append(item.getMemberName()).append("，");
                }
                count++;
                selectedMemberCodes.add(item.getMemberCode());
            }
        }
        if (accounts.length() != 0) {
            String accountText = accounts.toString().substring(0, accounts.length() - 1);
            if (count == memberList.size() || count == 0) {
                mSbMember.setRightText("全部");
            } else if (count > 3) {
                mSbMember.setRightText(accountText + "等" + count + "个");
            } else {
                mSbMember.setRightText(accountText);
            }
        } else {
            mSbMember.setRightText("全部");
        }
    }

    /**
     * Same rule over cashbookList, filling selectedCashbookIds; after reset the list is empty, so
     * the row shows 全部.
     */
    private void updateCashbookSummary() {
        selectedCashbookIds.clear();
        StringBuilder accounts = new StringBuilder();
        int count = 0;
        for (AccountBookItem item : cashbookList) {
            if (item.isSelect()) {
                if (count < 3) {
                    accounts.append(item.getName()).append("，");
                }
                count++;
                selectedCashbookIds.add(item.getId());
            }
        }
        if (accounts.length() != 0) {
            String accountText = accounts.toString().substring(0, accounts.length() - 1);
            if (count == cashbookList.size() || count == 0) {
                mSbCashBook.setRightText("全部");
            } else if (count > 3) {
                mSbCashBook.setRightText(accountText + "等" + count + "个");
            } else {
                mSbCashBook.setRightText(accountText);
            }
        } else {
            mSbCashBook.setRightText("全部");
        }
    }
}
