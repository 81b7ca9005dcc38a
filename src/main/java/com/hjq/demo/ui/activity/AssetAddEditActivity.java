/*
 * Collects a new asset account from a form and saves it both remotely and locally. initData reads
 * the parent category, the concrete type and the display title from the launching intent, chooses
 * which form rows to show and attaches amount filters to the numeric fields. A tap on save builds
 * an AssertAccountItem from the non-empty inputs and sends it through AssetApi. On success the
 * returned id is set on the item, the item is written to CashbookDatabase, an
 * AssetAccountChangeEvent is posted and the activity finishes with RESULT_ADDED. parentTypeCode,
 * typeCode, typeName and parentTypeName carry state from initData to the save handler, so initData
 * must run before any save.
 */
package com.hjq.demo.ui.activity;

import android.content.Intent;
import android.text.InputFilter;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.hjq.bar.TitleBar;
import com.hjq.demo.R;
import com.hjq.demo.common.MyActivity;
import com.hjq.demo.entity.AssertAccountItem;
import com.hjq.demo.enums.AccountTypeEnum;
import com.hjq.demo.helper.CashbookDatabase;
import com.hjq.demo.model.api.AssetApi;
import com.hjq.demo.model.callback.SingleApiObserver;
import com.hjq.demo.model.lifecycle.RxLifecycleUtils;
import com.hjq.demo.other.UserPrefs;
import com.hjq.demo.other.event.AssetAccountChangeEvent;
import com.hjq.demo.widget.AmountInputFilter;

import org.greenrobot.eventbus.EventBus;

public final class AssetAddEditActivity extends MyActivity {

    /**
     * Intent extra keys shared with AssetBankListActivity, which forwards the title and parent
     * code and supplies a bank's code and name as the type code and type name.
     */
    public static final String EXTRA_TITLE = "type_add_title";
    public static final String EXTRA_PARENT_CODE = "type_add_parent_code";
    public static final String EXTRA_CODE = "type_add_code";
    public static final String EXTRA_CODE_NAME = "type_add_code_name";
    /**
     * Result code set only after a successful save; launching screens compare against it to decide
     * whether to close as well.
     */
    public static final int RESULT_ADDED = 10000;

    @BindView(R.id.title_bar)
    TitleBar mTitleBar;
    private String title;

    @BindView(R.id.ll_account_add_edit_username)
    LinearLayout mLlUsername;
    @BindView(R.id.ll_account_add_edit_card_number)
    LinearLayout mLlCardNumber;
    @BindView(R.id.ll_account_add_edit_unit)
    LinearLayout mLlUnit;
    @BindView(R.id.ll_account_add_edit_amount)
    LinearLayout mLlAmount;
    @BindView(R.id.ll_account_add_edit_debt)
    LinearLayout mLlDebt;
    @BindView(R.id.ll_account_add_edit_fixed)
    LinearLayout mLlFixed;
    @BindView(R.id.ll_account_add_edit_account_setting)
    LinearLayout mLlAccountSetting;

    @BindView(R.id.et_account_add_edit_name)
    EditText mEtName;
    @BindView(R.id.et_account_add_edit_username)
    EditText mEtUsername;
    @BindView(R.id.et_account_add_edit_card_number)
    EditText mEtCardNumber;
    @BindView(R.id.tv_account_add_edit_unit)
    TextView mTvUnit;
    @BindView(R.id.tv_account_add_edit_amount_ps)
    TextView mTvAmountPs;
    @BindView(R.id.tv_account_add_edit_amount)
    EditText mEtAmount;
    @BindView(R.id.tv_account_add_edit_debt)
    EditText mEtDebt;
    @BindView(R.id.tv_account_add_edit_credit_limit)
    EditText mEtCreditLimit;
    @BindView(R.id.tv_account_add_edit_bill_date)
    TextView mTvBillDate;
    @BindView(R.id.tv_account_add_edit_due_date)
    TextView mTvDueDate;
    @BindView(R.id.et_account_add_edit_remark)
    EditText mEtRemark;

    @BindView(R.id.tv_account_add_edit_save)
    TextView mTvSave;

    /**
     * Filled in initData and showFieldsForType, then copied onto the saved item.
     */
    private String parentTypeCode;
    private String typeCode;
    private String parentTypeName;
    private String typeName;
    private String placeholder;


    @Override
    protected int getLayoutId() {
        return R.layout.activity_account_add_edit;
    }

    @Override
    protected void initView() {

    }

    @Override
    protected void initData() {
        Intent intent = getIntent();
        title = intent.getStringExtra(EXTRA_TITLE);
        // The title bar shows "添加" (add) followed by the title passed in.
        mTitleBar.setTitle("添加" + title);

        parentTypeCode = intent.getStringExtra(EXTRA_PARENT_CODE);
        // For credit cards the amount row's label becomes "负债" (liability), so the number typed
        // there is presented as debt rather than balance.
        if (parentTypeCode.equals(AccountTypeEnum.TYPE_ACCOUNT_LIST_CREDIT_CARD.getCode())) {
            mTvAmountPs.setText("负债");
        }
        typeName = intent.getStringExtra(EXTRA_CODE_NAME);
        typeCode = intent.getStringExtra(EXTRA_CODE);
        showFieldsForType();
        // Each field gets its own filter array from createAmountFilters.
        mEtAmount.setFilters(createAmountFilters());
        mEtDebt.setFilters(createAmountFilters());
        mEtCreditLimit.setFilters(createAmountFilters());
    }

    private InputFilter[] createAmountFilters() {
        return new InputFilter[]{new AmountInputFilter()};
    }

    /**
     * Shows the rows that apply to the parent category, prefills the name and records the
     * category's display title for the save request. Cash prefills the title; debit and credit
     * cards prefill the bank name and show the card-number row; network accounts show the username
     * row and leave the name empty. An unmatched code shows no extra rows and leaves
     * parentTypeName null.
     */
    private void showFieldsForType() {
        if (parentTypeCode.equals(AccountTypeEnum.TYPE_ACCOUNT_LIST_CASH.getCode())) {
            mLlAmount.setVisibility(View.VISIBLE);
            mEtName.setText(title);

            parentTypeName = AccountTypeEnum.TYPE_ACCOUNT_LIST_CASH.getTitle();
        } else if (parentTypeCode.equals(AccountTypeEnum.TYPE_ACCOUNT_LIST_DEBIT_CARD.getCode())) {
            mEtName.setText(typeName);
            mLlCardNumber.setVisibility(View.VISIBLE);
            mLlAmount.setVisibility(View.VISIBLE);

            parentTypeName = AccountTypeEnum.TYPE_ACCOUNT_LIST_DEBIT_CARD.getTitle();

        } else if (parentTypeCode.equals(AccountTypeEnum.TYPE_ACCOUNT_LIST_NETWORK_ACCOUNT.getCode())) {
            mLlUsername.setVisibility(View.VISIBLE);
            mLlAmount.setVisibility(View.VISIBLE);

            parentTypeName = AccountTypeEnum.TYPE_ACCOUNT_LIST_NETWORK_ACCOUNT.getTitle();

        } else if (parentTypeCode.equals(AccountTypeEnum.TYPE_ACCOUNT_LIST_CREDIT_CARD.getCode())) {
            mEtName.setText(typeName);
            mLlCardNumber.setVisibility(View.VISIBLE);
            mLlAmount.setVisibility(View.VISIBLE);

            parentTypeName = AccountTypeEnum.TYPE_ACCOUNT_LIST_CREDIT_CARD.getTitle();


        }
    }


    @OnClick({R.id.tv_account_add_edit_save})
    public void OnClick(View view) {
        if (view.getId() == R.id.tv_account_add_edit_save) {
            AssertAccountItem account = new AssertAccountItem();
            account.setAssetId(UserPrefs.getInstance().getCurrentAssetId());
            // The name is the only required input; if it is empty a toast appears and no request
            // is sent.
            if (!TextUtils.isEmpty(mEtName.getText().toString())) {
                account.setName(mEtName.getText().toString());
            } else {
                toast("请输入账户名称");
                return;
            }
            // Optional inputs are copied only when non-empty, so an empty field leaves that
            // property of the item unset.
            if (!TextUtils.isEmpty(mEtAmount.getText().toString())) {
                account.setBalance(mEtAmount.getText().toString());
            }
            // A card number is kept as the code only when it is exactly four characters: "1234" is
            // stored, while "123" or "12345" is dropped without any message.
            if (!TextUtils.isEmpty(mEtCardNumber.getText().toString())
                    && mEtCardNumber.getText().toString().length() == 4) {
                account.setCode(mEtCardNumber.getText().toString());
            }
            // Checked after the card number, so a non-empty username replaces a card number
            // already set as the code.
            if (!TextUtils.isEmpty(mEtUsername.getText().toString())) {
                account.setCode(mEtUsername.getText().toString());
            }
            if (!TextUtils.isEmpty(mEtRemark.getText().toString())) {
                account.setRemark(mEtRemark.getText().toString());
            }
            account.setTypeCode(typeCode);
            account.setTypeName(typeName);
            account.setParentTypeCode(parentTypeCode);
            account.setParentTypeName(parentTypeName);

            AssetApi.saveAssetAccount(account)
                    .as(RxLifecycleUtils.bindUntilDestroy(this))
                    .subscribe(new SingleApiObserver() {
                        @Override
                        public void onSuccess(Object object) {
                            // The success payload is cast to Integer and used as the id of the new
                            // account.
                            handleAddedAsset((Integer) object);
                        }

                        public void handleAddedAsset(Integer integer) {
                            AssetAddEditActivity.this.toast("添加成功");
                            // The user id and the returned id are set before the local write, so
                            // the local record carries the same id as the remote one.
                            account.setUserId(UserPrefs.getInstance().getUser().getId());
                            account.setId(integer);
                            CashbookDatabase.saveAssetAccount(account);
                            // Subscribers learn that the account list changed; RESULT_ADDED then
                            // lets a launching screen such as AssetBankListActivity close too.
                            EventBus.getDefault().post(new AssetAccountChangeEvent());
                            AssetAddEditActivity.this.setResult(RESULT_ADDED);
                            AssetAddEditActivity.this.finish();
                        }

                        @Override
                        public void onFailure(String errorMessage) {
                            // On failure only the message is shown; the activity stays open with
                            // the form filled in, so save can be tapped again.
                            AssetAddEditActivity.this.toast(errorMessage);
                        }
                    });
        }
    }

}
