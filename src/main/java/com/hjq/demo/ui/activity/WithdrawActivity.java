/*
 * Lets the user withdraw wallet balance to an Alipay account. initData requests the bind status
 * and the balance in parallel. The bind result fills the account row and decides whether the bind
 * button leads to binding an account or changing it. The balance fills the available-amount label
 * and is kept as a string for checks. A text watcher compares every edit against that balance to
 * toggle the confirm button and the over-limit notice. submitWithdraw validates the text again,
 * calls the withdraw API, then refreshes the balance, posts a WithdrawEvent and opens the success
 * screen.
 */
package com.hjq.demo.ui.activity;

import android.content.Intent;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.OnClick;

import com.hjq.base.BaseActivity;
import com.hjq.demo.R;
import com.hjq.demo.common.MyActivity;
import com.hjq.demo.entity.DqbhBalanceData;
import com.hjq.demo.entity.WithdrawAlipayBindUserInfoData;
import com.hjq.demo.entity.WithdrawAlipayUserInfoData;
import com.hjq.demo.helper.DecimalUtils;
import com.hjq.demo.helper.MoneyFormatter;
import com.hjq.demo.model.api.WalletApi;
import com.hjq.demo.model.callback.SingleApiObserver;
import com.hjq.demo.model.lifecycle.RxLifecycleUtils;
import com.hjq.demo.model.params.WalletWithdrawCashParams;
import com.hjq.demo.other.event.WithdrawEvent;
import com.hjq.demo.widget.AmountInputFilter;
import com.hjq.image.ImageLoader;

import org.greenrobot.eventbus.EventBus;

public final class WithdrawActivity extends MyActivity {

    /**
     * Account type sent with every withdraw request from this screen.
     */
    private static final int ACCOUNT_TYPE_ALIPAY = 2;

    /**
     * Compared with the result code that the bind screens return, not the request code; a match
     * reloads this screen's data.
     */
    public static final int REQUEST_CODE_BIND_ALIPAY = 7777;

    @BindView(R.id.iv_withdraw_icon)
    ImageView mIvIcon;

    @BindView(R.id.tv_withdraw_name)
    TextView mTvName;

    @BindView(R.id.tv_withdraw_desc)
    TextView mTvDesc;

    @BindView(R.id.tv_withdraw_bind)
    TextView mTvBind;

    @BindView(R.id.et_withdraw_input)
    EditText mEtInput;

    @BindView(R.id.ll_withdraw_amount)
    LinearLayout mLlAmount;

    @BindView(R.id.tv_withdraw_amount)
    TextView mTvAmount;

    @BindView(R.id.tv_withdraw_amount_overload)
    TextView mTvAmountOverload;

    @BindView(R.id.tv_withdraw_confirm)
    TextView mTvConfirm;

    /**
     * Formatted balance string. It stays "0" until loadBalance succeeds, so before then any input
     * that compares above zero counts as over the limit.
     */
    private String balance = "0";

    /**
     * Null until the bind request succeeds; read by the bind button and by the success screen's
     * extras.
     */
    private WithdrawAlipayUserInfoData alipayUserInfo;

    private boolean bound;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_withdraw;
    }

    @Override
    protected void initView() {
        mEtInput.setFilters(new InputFilter[]{new AmountInputFilter()});
        mEtInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Three states. Empty text keeps the amount row but disables confirm. Text above
                // the balance hides the amount row with INVISIBLE, which keeps its space, shows
                // the over-limit notice and disables confirm. Anything else enables confirm.
                // Example: with balance "10.00", input "10.01" makes compare positive and disables
                // the button, while "10" leaves it enabled.
                if (!TextUtils.isEmpty(s.toString())) {
                    if (DecimalUtils.compare(s.toString(), balance) > 0) {
                        mLlAmount.setVisibility(View.INVISIBLE);
                        mTvAmountOverload.setVisibility(View.VISIBLE);
                        mTvConfirm.setEnabled(false);
                    } else {
                        mLlAmount.setVisibility(View.VISIBLE);
                        mTvAmountOverload.setVisibility(View.GONE);
                        mTvConfirm.setEnabled(true);
                    }
                } else {
                    mLlAmount.setVisibility(View.VISIBLE);
                    mTvAmountOverload.setVisibility(View.GONE);
                    mTvConfirm.setEnabled(false);
                }
            }
        });
    }

    @Override
    protected void initData() {
        WalletApi.getAlipayBindInfo().as(RxLifecycleUtils.bindUntilDestroy(this)).subscribe(new SingleApiObserver() {
            @Override
            public void onSuccess(Object o) {
                onResult((WithdrawAlipayBindUserInfoData) o);
            }

            // Both fields are stored before refreshBindInfo reads them, and it reads
            // alipayUserInfo only when bound is true.
            public void onResult(WithdrawAlipayBindUserInfoData data) {
                bound = data.isBind();
                alipayUserInfo = data.getAlipayUserInfo();
                refreshBindInfo();
            }

            @Override
            public void onFailure(String msg) {
            }
        });
        // Runs alongside the bind request; the two responses may arrive in either order because
        // they write separate fields.
        loadBalance();
    }

    private void loadBalance() {
        WalletApi.getBalance()
                .as(RxLifecycleUtils.bindUntilDestroy(this))
                .subscribe(new SingleApiObserver() {
                    @Override
                    public void onSuccess(Object o) {
                        onResult((DqbhBalanceData) o);
                    }

                    public void onResult(DqbhBalanceData data) {
                        // A null payload leaves the previous balance and its label untouched.
                        if (data != null) {
                            balance = MoneyFormatter.format(data.getBalance());
                            mTvAmount.setText(balance);
                        }
                    }

                    @Override
                    public void onFailure(String msg) {

                    }
                });
    }

    private void refreshBindInfo() {
        if (bound) {
            mTvName.setText(alipayUserInfo.getName());
            mTvDesc.setText(alipayUserInfo.getAccount());
            mTvBind.setText("更换");
        } else {
            // Only the unbound branch loads the Alipay icon; the bound branch leaves the icon as
            // it is.
            ImageLoader
                    .with(this)
                    .load(R.drawable.alipay)
                    .into(mIvIcon);
            mTvName.setText("您还未绑定支付宝账户");
            mTvDesc.setText("示例应用保证不泄露您的支付宝信息");
            mTvBind.setText("去绑定");
        }
    }

    @Override
    public void onRightClick(View view) {
        startActivity(WithdrawListActivity.class);
    }

    @OnClick({R.id.tv_withdraw_all, R.id.tv_withdraw_bind,
            R.id.tv_withdraw_confirm})
    public void OnClick(View v) {
        switch (v.getId()) {
            case R.id.tv_withdraw_bind: {
                Intent intent;
                // Bound users go to the change screen with the current account info as an extra;
                // everyone else goes to the bind screen.
                if (bound) {
                    intent = new Intent(this, WithdrawAlipayBindChangeActivity.class);
                    intent.putExtra("data", alipayUserInfo);
                } else {
                    intent = new Intent(this, WithdrawAlipayBindActivity.class);
                }
                startActivityForResult(intent, new BaseActivity.ActivityCallback() {
                    @Override
                    public void onActivityResult(int resultCode, @Nullable Intent data) {
                        if (resultCode == REQUEST_CODE_BIND_ALIPAY) {
                            // Re-runs both requests so the account row and the balance reflect the
                            // new binding.
                            initData();
                        }
                    }
                });
                break;
            }
            case R.id.tv_withdraw_all: {
                // With a nonzero balance, filling the input runs the watcher. Because the text
                // then equals the balance, the confirm button ends up enabled.
                if (DecimalUtils.compare(balance, "0") == 0) {
                    toast("当前可提现余额为0");
                } else {
                    mEtInput.setText(balance);
                }
                break;
            }
            case R.id.tv_withdraw_confirm: {
                submitWithdraw();
                break;
            }
        }
    }

    private void submitWithdraw() {
        // Kept in a local because the success callback clears the input before it puts this value
        // into the success screen's extras.
        String amount = mEtInput.getText().toString();
        if (TextUtils.isEmpty(amount)) {
            toast("金额不能为空");
            return;
        }
        // Checks run in order: empty text, a value equal to zero, then a trailing decimal point.
        // The first failure shows a toast and nothing is sent.
        if (DecimalUtils.compare(amount, "0") == 0) {
            toast("提现金额不能为0");
            return;
        }
        if (amount.endsWith(".")) {
            toast("提现金额不能以小数点结尾");
            return;
        }

        WalletWithdrawCashParams params = new WalletWithdrawCashParams();
        params.setCash(amount);
        params.setAccountType(ACCOUNT_TYPE_ALIPAY);
        WalletApi.withdrawCash(params)
                .as(RxLifecycleUtils.bindUntilDestroy(this))
                .subscribe(new SingleApiObserver() {

                    @Override
                    public void onSuccess(Object o) {
                        onResult((String) o);
                    }

                    public void onResult(String data) {
                        WithdrawActivity.this.toast("申请成功");
                        // Clearing the field runs the watcher's empty branch, which disables
                        // confirm until new text is typed.
                        mEtInput.setText("");
                        // Notifies other subscribers of the withdrawal; this screen's own balance
                        // is refreshed separately by loadBalance.
                        EventBus.getDefault().post(new WithdrawEvent());
                        loadBalance();
                        Intent intent = new Intent(WithdrawActivity.this, WithdrawSuccessActivity.class);
                        // The account label is added only when bind info was loaded, as the name
                        // followed by the account in full-width brackets.
                        if (alipayUserInfo != null) {
                            intent.putExtra("account", alipayUserInfo.getName() +
                                    "（"
                                    + alipayUserInfo.getAccount()
                                    + "）");
                        }
                        intent.putExtra("amount", amount);
                        startActivity(intent);
                    }

                    @Override
                    public void onFailure(String msg) {
                        // Shows the server's message and leaves the input text in place so the
                        // user can retry.
                        WithdrawActivity.this.toast(msg);
                    }
                });
    }

}
