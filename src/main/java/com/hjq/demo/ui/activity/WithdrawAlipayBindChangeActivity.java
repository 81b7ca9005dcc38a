/*
 * Changes the Alipay account tied to withdrawals. The current name and account arrive as a
 * WithdrawAlipayUserInfoData extra and are shown both as read-only text and as prefilled editable
 * fields, next to the user's mobile from UserPrefs. The code view requests an SMS code to that
 * stored mobile. The confirm view opens WithdrawAliBindDialog, whose confirmation runs submitBind.
 * submitBind validates the edited fields and posts them to the same WalletApi.submitAlipayBind
 * call the first-time bind uses; success returns result code 7777 and finishes.
 */
package com.hjq.demo.ui.activity;

import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.hjq.base.BaseDialog;
import com.hjq.demo.R;
import com.hjq.demo.common.MyActivity;
import com.hjq.demo.entity.WithdrawAlipayUserInfoData;
import com.hjq.demo.model.api.LoginService;
import com.hjq.demo.model.api.WalletApi;
import com.hjq.demo.model.callback.SingleApiObserver;
import com.hjq.demo.model.lifecycle.RxLifecycleUtils;
import com.hjq.demo.other.UserPrefs;
import com.hjq.demo.ui.dialog.WithdrawAliBindDialog;
import com.hjq.widget.view.ClearEditText;
import com.uber.autodispose.SingleSubscribeProxy;

import java.util.HashMap;

public final class WithdrawAlipayBindChangeActivity extends MyActivity {

    /**
     * This read-only pair shows the values as received, and the edit fields below start from the
     * same values.
     */
    @BindView(R.id.tv_wallet_alipay_bind_change_name)
    TextView mTvName;
    @BindView(R.id.tv_wallet_alipay_bind_change_account)
    TextView mTvAccount;

    @BindView(R.id.et_wallet_alipay_bind_change_account)
    ClearEditText mEtAccount;
    @BindView(R.id.et_wallet_alipay_bind_change_name)
    ClearEditText mEtName;

    @BindView(R.id.tv_wallet_alipay_bind_change_mobile)
    TextView mTvCurrentMobile;
    @BindView(R.id.et_wallet_alipay_bind_change_code)
    EditText mEtCode;


    @Override
    protected int getLayoutId() {
        return R.layout.activity_wallet_alipay_bind_change;
    }

    @Override
    protected void initView() {

    }

    @Override
    protected void initData() {

        // The starter must put a WithdrawAlipayUserInfoData under the key "data"; if it is absent,
        // data is null and the next line throws a NullPointerException.
        WithdrawAlipayUserInfoData data = (WithdrawAlipayUserInfoData) getIntent().getSerializableExtra("data");

        mTvName.setText(data.getName());
        mTvAccount.setText(data.getAccount());

        // Because the fields are prefilled, a user who edits only the name still submits the old
        // account unchanged.
        mEtAccount.setText(data.getAccount());
        mEtName.setText(data.getName());
        // Shown for reference only; sendSmsCode and submitBind read the mobile from UserPrefs and
        // not from this view.
        mTvCurrentMobile.setText(UserPrefs.getInstance().getUser().getMobile());

    }

    @OnClick({R.id.tv_wallet_alipay_bind_change_confirm, R.id.cv_wallet_alipay_bind_change_code})
    public void OnClick(final View view) {
        switch (view.getId()) {
            case R.id.tv_wallet_alipay_bind_change_confirm:
                showConfirmDialog();
                break;
            case R.id.cv_wallet_alipay_bind_change_code:
                sendSmsCode();
                break;
            default:
                break;
        }
    }

    private void showConfirmDialog() {
        new WithdrawAliBindDialog.Builder(this)
                .setListener(new WithdrawAliBindDialog.WithdrawAliBindListener() {
                    @Override
                    public void onConfirm(BaseDialog dialog) {
                        // The edit fields are read and checked only after the dialog is confirmed.
                        submitBind();
                    }

                    @Override
                    public void onCancel(BaseDialog dialog) {
                    }
                })
                .show();
    }


    private void submitBind() {
        final String account = mEtAccount.getText().toString();
        // Checks run in the order account, name, code; the first empty one shows a prompt and
        // stops the request.
        if (TextUtils.isEmpty(account)) {
            toast("请输入支付宝账号");
            return;
        }
        final String name = mEtName.getText().toString();
        if (TextUtils.isEmpty(name)) {
            toast("请输入真实姓名");
            return;
        }
        final String code = mEtCode.getText().toString();
        if (TextUtils.isEmpty(code)) {
            toast("请输入验证码");
            return;
        }
        HashMap<String, String> map = new HashMap<>();
        map.put("account", account);
        map.put("name", name);
        // The mobile comes from UserPrefs, which matches the number sendSmsCode sent the code to.
        map.put("mobile", UserPrefs.getInstance().getUser().getMobile());
        map.put("smsCode", code);

        ((SingleSubscribeProxy) WalletApi.submitAlipayBind(map).as(RxLifecycleUtils.bindUntilDestroy(this)))
                .subscribe(new SingleApiObserver<String>() {
                    @Override
                    public void onSuccess(String data) {
                        // Uses result code 7777, the same value the first-time bind screen sets on
                        // success.
                        setResult(7777);
                        finish();
                    }

                    @Override
                    public void onFailure(String msg) {
                        toast(msg);
                    }
                });
    }

    private void sendSmsCode() {
        // A user without a stored mobile gets a prompt instead of a code request.
        String mobile = UserPrefs.getInstance().getUser().getMobile();
        if (TextUtils.isEmpty(mobile)) {
            toast("请先前往绑定手机号");
            return;
        }
        // Bound to the activity's destroy event, so a response that arrives after the screen is
        // destroyed is not delivered to these callbacks.
        LoginService.requestVerifyCode("sms", mobile).as(RxLifecycleUtils.bindUntilDestroy(this))
                .subscribe(new SingleApiObserver<String>() {
                    @Override
                    public void onSuccess(String msg) {
                        toast(R.string.common_code_send_hint);
                    }

                    @Override
                    public void onFailure(String msg) {
                        toast(msg);
                    }
                });

    }
}
