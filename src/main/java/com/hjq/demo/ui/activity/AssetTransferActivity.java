/*
 * Collects an amount, a source account, a destination account, a date and an optional remark, then
 * submits them as a transfer through AssetApi. Amount entry goes through KeyBoardPopWindow, which
 * can open CalculateActivity. Account and date picking open AssertListActivity and
 * TimeSelectActivity for a result. onActivityResult tells the replies apart by result code (20000
 * date, 10001 account, 111 calculator) and, for accounts, by request code to decide between source
 * and destination. The chosen ids and date sit in fields that the save branch of OnClick validates
 * before it builds AssetTransferParams.
 */
package com.hjq.demo.ui.activity;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.KeyboardUtils;
import com.blankj.utilcode.util.TimeUtils;
import com.hjq.demo.R;
import com.hjq.demo.common.MyActivity;
import com.hjq.demo.entity.AssertAccountItem;
import com.hjq.demo.entity.AssetTransferParams;
import com.hjq.demo.enums.AccountTypeEnum;
import com.hjq.demo.enums.CashBookTypeEnum;
import com.hjq.demo.helper.DecimalUtils;
import com.hjq.demo.model.api.AssetApi;
import com.hjq.demo.model.callback.SingleApiObserver;
import com.hjq.demo.model.lifecycle.RxLifecycleUtils;
import com.hjq.demo.other.event.AssetUpdateEvent;
import com.hjq.demo.widget.popwindow.KeyBoardPopWindow;

import org.greenrobot.eventbus.EventBus;

import razerdp.basepopup.BasePopupWindow;

/**
 * 转账页面
 */
public final class AssetTransferActivity extends MyActivity {
    @BindView(R.id.tv_asset_transfer_amount)
    TextView mTvAmount;
    @BindView(R.id.tv_asset_transfer_source)
    TextView mTvSource;
    @BindView(R.id.tv_asset_transfer_destination)
    TextView mTvDestination;
    @BindView(R.id.tv_asset_transfer_date)
    TextView mTvDate;
    @BindView(R.id.et_asset_transfer_ps)
    EditText mEtPs;

    /**
     * Created on the first amount tap and kept until the remark field is touched; that touch
     * dismisses it and drops the reference, so the next amount tap builds a new window.
     */
    private KeyBoardPopWindow keyBoardPopWindow;
    //背景
    private Drawable popupBackground;

    /**
     * Request codes for AssertListActivity. The reply is routed by comparing only against
     * sourceRequestCode, so any other request code fills the destination.
     */
    private static final int sourceRequestCode = 20000;
    private static final int destinationRequestCode = 20001;
    /**
     * -1 means no account picked yet. Save refuses to submit while either id is -1, and the swap
     * button moves a -1 along with the other id.
     */
    private int sourceAccountId = -1;
    private int destinationAccountId = -1;
    /**
     * Set once a date comes back from TimeSelectActivity; while it is false, each account pick
     * resets transferDate to the current time.
     */
    private boolean dateChanged;
    /**
     * Epoch milliseconds; starts at the time this activity object is created and is sent as the
     * transfer time.
     */
    private long transferDate = System.currentTimeMillis();

    @Override
    protected int getLayoutId() {
        return R.layout.activity_asset_transfer;
    }

    @Override
    protected void initView() {
        this.mTvDate.setText(TimeUtils.millis2String(transferDate, "yyyy-MM-dd HH:mm"));

        // 当用户点击其他地方的时候，让键盘消失
        mEtPs.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Touching the remark field closes the amount keypad. Clearing the reference makes
                // the next amount tap create the window again.
                if (keyBoardPopWindow != null) {
                    keyBoardPopWindow.dismiss();
                    keyBoardPopWindow = null;
                }

                // Returning false lets the EditText handle the touch itself. 300 ms later the
                // helper calls showSoftInput on the remark field, or does nothing if the view was
                // unbound by then.
                postDelayed(this::hideKeyboard, 300);
                return false;
            }

            private void hideKeyboard() {
                if (mEtPs != null) {
                    KeyboardUtils.showSoftInput(mEtPs);
                }
            }
        });
    }

    @Override
    protected void initData() {
    }

    @OnClick({R.id.tv_asset_transfer_amount, R.id.tv_asset_transfer_source
            , R.id.tv_asset_transfer_destination, R.id.ll_asset_transfer_date
            , R.id.tv_asset_transfer_save, R.id.iv_asset_transfer_change})
    public void OnClick(View view) {
        // Built on every click, but only the source and destination branches use it.
        final Intent intent = new Intent(this, AssertListActivity.class);
        switch (view.getId()) {
            case R.id.tv_asset_transfer_amount:
                // 关闭软键盘
                KeyboardUtils.hideSoftInput(view);

                // 修改展示状态
                mTvAmount.setTextColor(getResources().getColor(R.color.textColorOrange));

                // showKeyBoard both creates and shows the window; the isShowing check below then
                // stops a second show.
                if (keyBoardPopWindow == null) {
                    showKeyBoard();
                }

                // 显示窗口
                keyBoardPopWindow.bindDisplay((TextView) view);
                if (!keyBoardPopWindow.isShowing()) {
                    keyBoardPopWindow.showPopupWindow();
                }
                break;

            case R.id.tv_asset_transfer_source:
                startActivityForResult(intent, sourceRequestCode);
                break;
            case R.id.tv_asset_transfer_destination:
                startActivityForResult(intent, destinationRequestCode);
                break;
            case R.id.ll_asset_transfer_date:
                final Intent timeIntent = new Intent(this, TimeSelectActivity.class);
                timeIntent.putExtra("cashbookTypeCode", CashBookTypeEnum.TYPE_ACCOUNT_BOOK_BRUSH.getCode());
                timeIntent.putExtra("date", transferDate);
                // Request code 0 is not checked; the reply is recognised by its result code 20000
                // in onActivityResult.
                startActivityForResult(timeIntent, 0);
                break;
            case R.id.iv_asset_transfer_change:
                // Labels and ids are swapped together so each shown name stays paired with its
                // submitted id; for example, source 5 with destination -1 becomes source -1 with
                // destination 5.
                final String tempAccountName = mTvSource.getText().toString();
                final int tempAccountId = this.sourceAccountId;
                mTvSource.setText(mTvDestination.getText().toString());
                this.sourceAccountId = this.destinationAccountId;
                mTvDestination.setText(tempAccountName);
                this.destinationAccountId = tempAccountId;
                break;
            case R.id.tv_asset_transfer_save:
                final String amount = mTvAmount.getText().toString();
                // Checks run in the order amount, source, destination, same account. The first
                // failing check shows a toast and returns, so one tap gives at most one message.
                if (DecimalUtils.compare(amount, "0") == 0) {
                    toast("金额不能为0");
                    return;
                }
                if (this.sourceAccountId == -1) {
                    toast("请选择转出账号");
                    return;
                }
                if (this.destinationAccountId == -1) {
                    toast("请选择转入账号");
                    return;
                }
                if (this.sourceAccountId == this.destinationAccountId) {
                    toast("转入账号不能和转出账号一样");
                    return;
                }
                final AssetTransferParams assetTransferParams = new AssetTransferParams();
                assetTransferParams.setMoney(amount);
                assetTransferParams.setInId(this.destinationAccountId);
                assetTransferParams.setOutId(this.sourceAccountId);
                assetTransferParams.setTime(this.transferDate);
                // The remark is set only when non-empty; otherwise it keeps the params object's
                // default.
                if (!TextUtils.isEmpty(mEtPs.getText().toString())) {
                    assetTransferParams.setRemark(mEtPs.getText().toString());
                }
                transfer(assetTransferParams);
                break;
            default:
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // A reply with no data is ignored and the current values stay.
        if (data == null) {
            return;
        }
        // The switch is on result code, not request code: 20000 carries a date, 10001 an account
        // and 111 a calculator result; other codes change nothing.
        switch (resultCode) {
            case 20000:
                this.dateChanged = true;
                // A missing date extra falls back to 0, while the label is whatever dateName
                // holds.
                this.transferDate = data.getLongExtra("date", 0);
                this.mTvDate.setText(data.getStringExtra("dateName"));
                break;
            case 10001:
                AssertAccountItem account = data.getParcelableExtra("data");
                if (account == null) {
                    return;
                }
                final int accountId = account.getId();
                String accountName;
                // Card numbers are shown in brackets: for a debit card only when its code is
                // non-empty, for a credit card always. For example, name Card and code 1234 become
                // "Card  (1234)" with two spaces.
                if ((!TextUtils.isEmpty(account.getCode())
                        && account.getParentTypeCode().equals(AccountTypeEnum.TYPE_ACCOUNT_LIST_DEBIT_CARD.getCode()))
                        || account.getParentTypeCode().equals(AccountTypeEnum.TYPE_ACCOUNT_LIST_CREDIT_CARD.getCode())) {
                    accountName = account.getName() + "  (" + account.getCode() + ")";
                } else {
                    accountName = account.getName();
                }

                // Only sourceRequestCode selects the source; any other request code fills the
                // destination.
                if (requestCode == sourceRequestCode) {
                    this.mTvSource.setText(accountName);
                    this.sourceAccountId = accountId;
                } else {
                    this.mTvDestination.setText(accountName);
                    this.destinationAccountId = accountId;
                }
                if (this.dateChanged) {
                    break;
                }
                // 未手动选择日期时使用当前时间
                this.transferDate = System.currentTimeMillis();
                this.mTvDate.setText(TimeUtils.millis2String(transferDate, "yyyy-MM-dd HH:mm"));
                break;
            case 111:
                // An empty or missing calculator result shows as 0, and the value is rounded to
                // two decimal places before display.
                final String result = data.getStringExtra("calculate_result_value");
                // 修改展示状态
                mTvAmount.setText(DecimalUtils.round(TextUtils.isEmpty(result) ? "0" : result, 2));
                break;
        }
    }

    /**
     * The subscription is bound until the activity is destroyed. On success it toasts, posts
     * AssetUpdateEvent on the default EventBus and closes. On failure it shows the returned
     * message and leaves the form as filled.
     */
    private void transfer(AssetTransferParams params) {
        AssetApi.transferAsset(params)
                .as(RxLifecycleUtils.bindUntilDestroy(this))
                .subscribe(new SingleApiObserver() {
                    @Override
                    public void onSuccess(Object o) {
                        onTransferSuccess((String) o);
                    }

                    public void onTransferSuccess(String res) {
                        AssetTransferActivity.this.toast("转移成功");
                        EventBus.getDefault().post(new AssetUpdateEvent());
                        AssetTransferActivity.this.finish();
                    }

                    @Override
                    public void onFailure(String res) {
                        AssetTransferActivity.this.toast(res);
                    }
                });
    }

    /**
     * Builds the popup once, with bottom gravity, outside touches enabled and no dim background.
     * Its dismiss listener turns the amount text back to black, undoing the orange set when the
     * keypad opened. It then shows the window.
     */
    private void showKeyBoard() {
        if (keyBoardPopWindow == null) {
            keyBoardPopWindow = new KeyBoardPopWindow(this, this::openCalculator);
            keyBoardPopWindow
                    .setOutSideTouchable(true)
                    .setShowBackground(false)
                    .setBackground(popupBackground)
                    .setPopupGravity(Gravity.BOTTOM)
                    .setOnDismissListener(new BasePopupWindow.OnDismissListener() {
                        @Override
                        public void onDismiss() {
                            mTvAmount.setTextColor(getResources().getColor(R.color.textColorBlack));
                        }
                    });
        }
        if (keyBoardPopWindow != null) {
            keyBoardPopWindow.showPopupWindow();
        }
    }

    /**
     * Opens the calculator seeded with the keypad's current text under request code 0; its answer
     * returns through the 111 result-code branch.
     */
    private void openCalculator(String sourceText) {
        final Intent intent = new Intent(this, CalculateActivity.class);
        intent.putExtra("calculate_init_value", sourceText);
        startActivityForResult(intent, 0);
    }
}
