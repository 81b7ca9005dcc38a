/*
 * Edits one account book passed in the intent extra "book_entity". initView copies its budget,
 * start day, default member and default asset account into fields and fills the views. Each
 * tappable row in OnClick either opens another screen whose result updates those fields, or opens
 * an input or confirm dialog. Saving sends all the fields in one CashbookUpdateParams to
 * CashbookApi; only on success does it write them to CashbookDatabase, refresh the current book in
 * UserPrefs if it is this book, post an IntHolder event and close. The revenue target and deletion
 * go out as separate requests, and cover changes arrive as a CustomBgEvent over EventBus.
 */
package com.hjq.demo.ui.activity;

import android.content.Intent;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.NetworkUtils;
import com.hjq.base.BaseActivity;
import com.hjq.base.BaseDialog;
import com.hjq.demo.R;
import com.hjq.demo.common.MyActivity;
import com.hjq.demo.entity.AccountBookItem;
import com.hjq.demo.entity.AssertAccountItem;
import com.hjq.demo.enums.AccountTypeEnum;
import com.hjq.demo.enums.CashBookTypeEnum;
import com.hjq.demo.glide.GlideImageLoader;
import com.hjq.demo.helper.CashbookDatabase;
import com.hjq.demo.helper.MoneyFormatter;
import com.hjq.demo.model.api.CashbookApi;
import com.hjq.demo.model.callback.SingleApiObserver;
import com.hjq.demo.model.lifecycle.RxLifecycleUtils;
import com.hjq.demo.model.params.CashbookUpdateParams;
import com.hjq.demo.other.UserPrefs;
import com.hjq.demo.other.event.AccountBookDeleteEvent;
import com.hjq.demo.other.event.AccountBookTargetEvent;
import com.hjq.demo.other.event.CustomBgEvent;
import com.hjq.demo.other.event.IntHolder;
import com.hjq.demo.ui.dialog.ConfirmDialog2;
import com.hjq.demo.ui.dialog.InputDialogs;
import com.hjq.demo.widget.AmountInputFilter;
import com.hjq.demo.widget.MemberCountView;
import com.hjq.widget.view.ClearEditText;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 账本编辑
 */
public final class AccountBooksEditActivity extends MyActivity {
    @BindView(R.id.et_account_books_edit_name)
    ClearEditText mEtName;
    @BindView(R.id.iv_account_books_edit_cover)
    ImageView mIvCover;
    @BindView(R.id.tv_account_books_edit_budget)
    TextView mTvBudget;
    @BindView(R.id.tv_account_books_edit_target)
    TextView mTvTarget;
    @BindView(R.id.tv_account_books_edit_asset)
    TextView mTvAsset;
    @BindView(R.id.tv_account_books_edit_delete)
    TextView mTvDelete;
    @BindView(R.id.tv_account_books_edit_save)
    TextView mTvSave;

    @BindView(R.id.ll_account_books_edit_budget)
    LinearLayout mLlBudget;
    @BindView(R.id.ll_account_books_edit_target)
    LinearLayout mLlTarget;
    @BindView(R.id.ll_account_books_edit_member)
    LinearLayout mLlMember;
    @BindView(R.id.ll_account_books_edit_asset)
    LinearLayout mLlAsset;

    @BindView(R.id.view)
    MemberCountView memberCountView;

    /**
     * The book being edited, set in initView. Budget, target and cover updates change it in place,
     * so screens launched later with it see the new values.
     */
    private AccountBookItem bookItem;

    /**
     * Working values that save sends. They start from bookItem and afterwards change only through
     * the result callbacks in OnClick.
     */
    private String budget;//预算
    private String startDate;// 账单起始日
    private String defaultMember;//默认成员
    private int assetAccountId;
    private String assetAccountName;

    private com.bigkoo.pickerview.view.BasePickerView pickerView;
    @Override
    protected int getLayoutId() {
        return R.layout.activity_account_books_edit;
    }

    @Override
    protected void initView() {
        // The caller must pass the book under "book_entity"; the reads below dereference it
        // without a null check.
        bookItem = getIntent().getParcelableExtra("book_entity");
        budget = bookItem.getBudget();
        // A stored start day of "0" or empty falls back to "1", so save always sends a day: "0"
        // becomes "1", while "15" stays "15".
        startDate = ("0".equals(bookItem.getStartDate()) || TextUtils.isEmpty(bookItem.getStartDate())) ? "1" : bookItem.getStartDate();
        defaultMember = bookItem.getDefaultMember();
        memberCountView.setItemCount(defaultMember);
        // A non-empty page code other than "default" means a custom cover loaded from its URL. An
        // empty code or "default" shows the bundled default cover.
        if (!TextUtils.isEmpty(bookItem.getPageCode()) && !bookItem.getPageCode().equals("default")){
            GlideImageLoader.with(this)
                    .load(bookItem.getPageUrl()).into(mIvCover);
        }else {
            GlideImageLoader.with(this)
                    .load(R.drawable.bg_zbfm_default).into(mIvCover);
        }
        assetAccountId = bookItem.getDefaultAssetAccount();
        assetAccountName = bookItem.getDefaultAssetAccountName();
        mEtName.setText(bookItem.getName());
        mTvBudget.setText(MoneyFormatter.format(budget));
        mTvTarget.setText(MoneyFormatter.format(bookItem.getRevenueTarget()));
        mTvAsset.setText(assetAccountName);
        if (bookItem.getIsDefault() == 1){//默认账本不可删除
            mTvDelete.setVisibility(View.GONE);
        }

        // Brush-type books show the revenue target row and hide the budget and member rows. All
        // other types hide the target row. The asset row is shown in both cases.
        if (bookItem.getTypeId() ==  CashBookTypeEnum.TYPE_ACCOUNT_BOOK_BRUSH.getId()){
            mLlBudget.setVisibility(View.GONE);
            mLlTarget.setVisibility(View.VISIBLE);
            mLlMember.setVisibility(View.GONE);
        }else {
            mLlTarget.setVisibility(View.GONE);
        }
    }

    @Override
    protected void loadData() {
    }

    @OnClick({R.id.ll_account_books_edit_budget, R.id.tv_account_books_edit_save,
            R.id.ll_account_books_edit_member, R.id.ll_account_books_edit_asset,
            R.id.ll_account_books_edit_cover, R.id.tv_account_books_edit_delete,
            R.id.ll_account_books_edit_target})
    public void OnClick(View view){
        Intent intent;
        switch (view.getId()){
            case R.id.ll_account_books_edit_cover:
                intent = new Intent(this, CustomBgActivity.class);
                // The cover screen gets the whole book. Its choice comes back through
                // onCustomBgEvent, not through an activity result.
                intent.putExtra("book", bookItem);
                startActivity(intent);
                break;
            case R.id.ll_account_books_edit_budget:
                // Budget editing is blocked offline before the budget screen opens.
                if (!NetworkUtils.isConnected() ) {
                    showToastRes(R.string.network_unavailable);
                    return;
                }
                intent = new Intent(this, MonthBudgetActivity.class);
                intent.putExtra("item", bookItem);
                startActivityForResult(intent, new BaseActivity.OnActivityCallback() {
                    @Override
                    public void onActivityResult(int resultCode, @Nullable Intent data) {
                        // Only a result code of 0 with data is taken. The new budget goes both to
                        // the field sent on save and to bookItem, and is shown as returned,
                        // without MoneyFormatter.
                        if (data != null && resultCode == 0) {
                            budget = data.getStringExtra("budget");
                            bookItem.setBudget(budget);
                            mTvBudget.setText(data.getStringExtra("budget"));
                        }
                    }
                });
                break;
            case R.id.ll_account_books_edit_member:
                intent = new Intent(this, AccountBooksMemberActivity.class);
                intent.putExtra("code", defaultMember);
                // Any returned data replaces the member code, whatever the result code, and the
                // member count view is redrawn from it.
                startActivityForResult(intent, (resultCode, data) -> {
                    if (data != null) {
                        defaultMember = data.getStringExtra("code");
                        memberCountView.setItemCount(defaultMember);
                    }
                });
                break;
            case R.id.ll_account_books_edit_asset:
                startActivityForResult(AssertListActivity.class, new BaseActivity.OnActivityCallback() {
                    @Override
                    public void onActivityResult(int resultCode, @Nullable Intent data) {
                        if (data != null) {
                            // The picked account's id is kept for save. For credit and debit card
                            // accounts, the shown and saved name gets the account code appended in
                            // parentheses: name "Card" with code "1234" becomes "Card (1234)".
                            AssertAccountItem assetAccount = data.getParcelableExtra("data");
                            assetAccountId = assetAccount.getId();
                            if (assetAccount.getParentTypeCode().equals(AccountTypeEnum.TYPE_ACCOUNT_LIST_CREDIT_CARD.getCode())|| assetAccount.getParentTypeCode().equals(AccountTypeEnum.TYPE_ACCOUNT_LIST_DEBIT_CARD.getCode())) {
                                assetAccountName = assetAccount.getName() + " (" + assetAccount.getCode() + ")";
                            } else {
                                assetAccountName = assetAccount.getName();
                            }
                            mTvAsset.setText(assetAccountName);
                        }
                    }
                });
                break;
            case R.id.ll_account_books_edit_target:
                showTargetInputDialog();
                break;
            case R.id.tv_account_books_edit_delete:
                confirmDeleteBook();
                break;
            case R.id.tv_account_books_edit_save:
                // Checks run in order: an empty name stops first, then a missing network, and only
                // then is a request built.
                if (TextUtils.isEmpty(mEtName.getText().toString())){
                    showToast("账本名称不能为空");
                    return;
                }
                if (!NetworkUtils.isConnected() ) {
                    showToastRes(R.string.network_unavailable);
                    return;
                }
                CashbookUpdateParams params = new CashbookUpdateParams();
                params.setId( bookItem.getId());
                params.setName(mEtName.getText().toString());
                params.setBudget(String.valueOf(budget));
                params.setStartDate(startDate);
                // The target comes from bookItem, which updateRevenueTarget keeps current after
                // its own request succeeds.
                params.setRevenueTarget(bookItem.getRevenueTarget());
                params.setDefaultMember(defaultMember);
                params.setDefaultAssetAccount(assetAccountId);
                params.setDefaultAssetAccountName(assetAccountName);
                CashbookApi.updateCashbook(params)
                        .as(RxLifecycleUtils.bindUntilDestroy(this))
                        .subscribe(new SingleApiObserver<String>() {

                            @Override
                            public void onSuccess(String result) {
                                // Local data is written only after the server accepts the update.
                                // On failure only a toast appears, and the screen stays open with
                                // nothing stored.
                                CashbookDatabase.updateCashbook(bookItem.getId(), params);
                                // When this book is the current one, UserPrefs gets a fresh copy
                                // from the database so it carries the saved values.
                                if (UserPrefs.getInstance().getCurrentCashbook().getId().equals(bookItem.getId())) {
                                    UserPrefs.getInstance().setCurrentCashbook(CashbookDatabase.getCashbook(bookItem.getId()));
                                }
                                // The IntHolder carries the book id so subscribers know which book
                                // changed.
                                EventBus.getDefault().post(new IntHolder(bookItem.getId()));
                                finish();
                            }

                            @Override
                            public void onFailure(String message) {
                                showToast(message);
                            }
                        });
                break;
            default:
                break;
        }
    }
    private void showTargetInputDialog(){
        // Input is limited to decimal numbers through AmountInputFilter. An empty confirm is
        // ignored and sends no request; cancel does nothing.
        new InputDialogs.InputDialog(this)
                .setTitle("设置网赚目标")
                .setHint("请输入目标金额")
                .setInputType(InputType.TYPE_CLASS_NUMBER|InputType.TYPE_NUMBER_FLAG_DECIMAL)
                .setFilters(new InputFilter[]{new AmountInputFilter()})
                .setListener(new InputDialogs.InputListener() {
                    @Override
                    public void onConfirm(BaseDialog dialog, String content) {
                        if (!TextUtils.isEmpty(content)){
                            String target = content;
                            updateRevenueTarget(target);
                        }

                    }

                    @Override
                    public void onCancel(BaseDialog dialog) {
                    }
                }).show();
    }
    /**
     * Sends only the id and the new target through CashbookApi.copyCashbook. On success it updates
     * the label, the database row and bookItem, then posts AccountBookTargetEvent. Unlike save, it
     * leaves the screen open, and failure shows only the message.
     */
    private void updateRevenueTarget(String cost){
        CashbookUpdateParams params = new CashbookUpdateParams();
        params.setId(bookItem.getId());
        params.setRevenueTarget(cost);
        CashbookApi.copyCashbook(params)
                .as(RxLifecycleUtils.bindUntilDestroy(this))
                .subscribe(new SingleApiObserver<String>() {
                    @Override
                    public void onSuccess(String result) {
                        mTvTarget.setText(MoneyFormatter.format(cost));
                        showToast("目标修改成功");
                        CashbookDatabase.updateCashbookRevenueTarget(bookItem.getId(), params);
                        bookItem.setRevenueTarget(cost);
                        EventBus.getDefault().post(new AccountBookTargetEvent(bookItem));
                    }

                    @Override
                    public void onFailure(String message) {
                        showToast(message);
                    }
                });
    }
    private void deleteBook(){
        // The server delete runs first. Only after it succeeds are the local book and all its
        // records removed, the delete event posted and the screen closed.
        if (!NetworkUtils.isConnected()) {
            showToast("网络不给力，请稍候重试");
            return;
        }
        CashbookApi.deleteCashbook((long) bookItem.getId()).as(RxLifecycleUtils.bindUntilDestroy(this)).subscribe(new SingleApiObserver<String>() {
            @Override
            public void onSuccess(String result) {
                CashbookDatabase.deleteCashbook(bookItem.getId());
                CashbookDatabase.deleteRecordsOfCashbook(bookItem.getId());
                EventBus.getDefault().post(new AccountBookDeleteEvent(bookItem));
                finish();
            }

            @Override
            public void onFailure(String message) {
                showToast(message);
            }
        });
    }
    /**
     * 当当前账本没有任何明细时才可以删除账本，删除后的账本不再可恢复
     */
    private void confirmDeleteBook() {
        // The record count comes from the local database only. With 0 the user confirms and
        // deleteBook runs. With, say, 3 the second dialog quotes that count and offers just an
        // acknowledge button whose listener does nothing.
        long recordCount = CashbookDatabase.countCashbookRecords(bookItem.getId());
        if (recordCount == 0) {
            new ConfirmDialog2.Builder(this)
                    .setTitle("删除账本")
                    .setMessage("账本删除后无法恢复，确认删除？")
                    .setCancelText("取消")
                    .setConfirmText("确定")
                    .setListener(new ConfirmDialog2.ConfirmListener() {
                        @Override
                        public void onConfirm(BaseDialog dialog) {
                            deleteBook();
                        }

                        @Override
                        public void onCancel(BaseDialog dialog) {

                        }
                    })
                    .show();
        } else {
            new ConfirmDialog2.Builder(this)
                    .setTitle("提示信息")
                    .setMessage("您有" + recordCount + "条明细。请删除账本所有明细后再试一次。")
                    .setCancelText(null)
                    .setConfirmText("我知道了")
                    .setListener(new ConfirmDialog2.ConfirmListener() {
                        @Override
                        public void onConfirm(BaseDialog dialog) {

                        }

                        @Override
                        public void onCancel(BaseDialog dialog) {

                        }
                    })
                    .show();

        }
    }
    /**
     * Runs on the main thread. The new URL and code are stored on bookItem so the cover screen
     * reopens with them. Here an empty URL selects the default cover, while initView decides by
     * page code. A non-empty URL falls back to the default image while loading and on error.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onCustomBgEvent(CustomBgEvent event){
        bookItem.setPageUrl(event.pageUrl);
        bookItem.setPageCode(event.pageCode);
        if (TextUtils.isEmpty(event.pageUrl)) {
            GlideImageLoader.with(this)
                    .load(R.drawable.bg_zbfm_default)
                    .into(mIvCover);
        } else {
            GlideImageLoader.with(this).load(event.pageUrl)
                    .placeholder(R.drawable.bg_zbfm_default)
                    .error(R.drawable.bg_zbfm_default)
                    .into(mIvCover);
        }
    }
}
