/*
 * Lets a user bind an Alipay withdrawal account. The bound mobile number is shown from UserPrefs,
 * and a tap on the code view requests an SMS verification code to that number. The confirm view
 * first opens WithdrawAliBindDialog, and only a confirmation there runs submitBind. submitBind
 * checks the three inputs and posts account, name, mobile and SMS code to
 * WalletApi.submitAlipayBind; on success it sets result code 7777 and closes the screen. Both
 * requests are tied to the activity's lifetime through RxLifecycleUtils.bindUntilDestroy.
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
import com.hjq.demo.model.api.LoginService;
import com.hjq.demo.model.api.WalletApi;
import com.hjq.demo.model.callback.SingleApiObserver;
import com.hjq.demo.model.lifecycle.RxLifecycleUtils;
import com.hjq.demo.other.UserPrefs;
import com.hjq.demo.ui.dialog.WithdrawAliBindDialog;
import com.hjq.widget.view.ClearEditText;
import com.uber.autodispose.SingleSubscribeProxy;

import java.util.HashMap;

public final class WithdrawAlipayBindActivity extends MyActivity {
    @BindView(R.id.tv_wallet_alipay_bind_mobile)
    TextView mTvMobile;
    @BindView(R.id.et_wallet_alipay_bind_account)
    ClearEditText mEtAccount;
    @BindView(R.id.et_wallet_alipay_bind_name)
    ClearEditText mEtName;
    @BindView(R.id.et_wallet_alipay_bind_code)
    EditText mEtCode;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_wallet_alipay_bind;
    }

    @Override
    protected void initView() {

    }

    @Override
    protected void initData() {
        // The mobile shown here is also what sendSmsCode reads back, so an empty stored mobile
        // blocks code requests.
        mTvMobile.setText(UserPrefs.getInstance().getUser().getMobile());
    }

    /**
     * Both views route here, and the switch on the view id picks the action.
     */
    @OnClick({R.id.tv_wallet_alipay_bind_confirm, R.id.cv_wallet_alipay_bind_code})
    public void OnClick(final View view) {
        switch (view.getId()) {
            case R.id.tv_wallet_alipay_bind_confirm:
                showConfirmDialog();
                break;
            case R.id.cv_wallet_alipay_bind_code:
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
                        // Validation runs only after the user confirms, so empty fields are
                        // reported then and not when the confirm view is tapped.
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
        // Fields are checked in the order account, name, code; the first empty one shows a prompt
        // and aborts, so each attempt shows at most one prompt.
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
        // The mobile is read from UserPrefs again rather than from the TextView; both hold the
        // value set in initData.
        map.put("mobile", UserPrefs.getInstance().getUser().getMobile());
        map.put("smsCode", code);

        ((SingleSubscribeProxy) WalletApi.submitAlipayBind(map).as(RxLifecycleUtils.bindUntilDestroy(this))).subscribe(new SingleApiObserver<String>() {
            @Override
            public void onSuccess(String data) {
                // A caller that started this screen for a result can detect a successful bind
                // through result code 7777.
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
        // Reads the number displayed by initData; TextUtils.isEmpty treats null as empty too.
        String mobile = mTvMobile.getText().toString();
        if (TextUtils.isEmpty(mobile)) {
            toast("请先前往绑定手机号");
            return;
        }
        // Requests the code over the "sms" channel for the displayed mobile; a failure shows the
        // server's message as a toast.
        LoginService.requestVerifyCode("sms", mobile).as(RxLifecycleUtils.bindUntilDestroy(this)).subscribe(new SingleApiObserver<String>() {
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
