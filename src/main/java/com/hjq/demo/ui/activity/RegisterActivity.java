/*
 * Registers a phone number in two steps. The countdown button asks the server for an SMS code. The
 * commit button checks the inputs and submits phone, code and password through the SMS login call.
 * On success the phone and password go back to the caller as the activity result, and the screen
 * closes. Both requests are tied to the activity's lifetime, so their callbacks stop once it is
 * destroyed.
 */
package com.hjq.demo.ui.activity;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.blankj.utilcode.util.RegexUtils;
import com.hjq.demo.R;
import com.hjq.demo.common.MyActivity;
import com.hjq.demo.entity.LoginDataItem;
import com.hjq.demo.model.api.LoginService;
import com.hjq.demo.model.callback.SingleApiObserver;
import com.hjq.demo.model.lifecycle.RxLifecycleUtils;
import com.hjq.demo.other.UserPrefs;
import com.hjq.widget.view.CountdownView;

import java.util.HashMap;
import java.util.Map;

/**
 * 注册：手机号收短信验证码，首次短信登录即建立账号。成功后把手机号和设置的密码带回
 * （"mobile"、"password"），由登录页完成登录。
 */
public final class RegisterActivity extends MyActivity {

    EditText mPhoneView;
    CountdownView mCountdownView;
    EditText mCodeView;
    EditText mPasswordView1;
    EditText mPasswordView2;
    Button mCommitView;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_register;
    }

    @Override
    protected void initView() {
    }

    @Override
    protected void initData() {
    }

    /**
     * Dispatches the two clicks by view id; any other id does nothing.
     */
    public void onClick(View view) {
        if (view.getId() == R.id.cv_register_countdown) {
            // Only the length is checked: exactly 11 characters of any kind.
            if (mPhoneView.getText().toString().length() != 11) {
                // The countdown has already started on tap, so it is reset when no request goes
                // out. The same happens on a failed request, so the user can retry.
                mCountdownView.resetState();
                toastRes(R.string.common_phone_input_error);
                return;
            }
            LoginService.requestVerifyCode("sms", mPhoneView.getText().toString())
                    .as(RxLifecycleUtils.bindUntilDestroy(this))
                    .subscribe(new SingleApiObserver<String>() {
                        @Override
                        public void onSuccess(String data) {
                            toastRes(R.string.common_code_send_hint);
                        }

                        @Override
                        public void onFailure(String msg) {
                            mCountdownView.resetState();
                            toast(msg);
                        }
                    });
        } else if (view.getId() == R.id.btn_register_commit) {
            register();
        }
    }

    /**
     * Checks run in order and stop at the first failure with a toast: phone length, non-empty
     * code, both passwords equal, then the password pattern.
     */
    private void register() {
        String phone = mPhoneView.getText().toString();
        if (phone.length() != 11) {
            toastRes(R.string.common_phone_input_error);
            return;
        }
        String code = mCodeView.getText().toString();
        if (TextUtils.isEmpty(code)) {
            toast("验证码不能为空");
            return;
        }
        String password = mPasswordView1.getText().toString();
        if (!password.equals(mPasswordView2.getText().toString())) {
            toast("两次输入密码不一致");
            return;
        }
        // Accepts 6 to 16 letters and digits that are neither all digits nor all letters. For
        // example, "abc123" passes, "123456" and "abcdef" fail, and "abc 12" fails on the space.
        if (!RegexUtils.isMatch("^(?![0-9]+$)(?![a-zA-Z]+$)[0-9A-Za-z]{6,16}$", password)) {
            toast("请输入6-16位字母加数字");
            return;
        }
        Map<String, Object> map = new HashMap<>();
        map.put("mobile", phone);
        map.put("smsCode", code);
        map.put("password", password);
        LoginService.loginByType(LoginService.LOGIN_TYPE_ONE, UserPrefs.getInstance().getCashbookTypeCode(), System.currentTimeMillis(), map)
                .as(RxLifecycleUtils.bindUntilDestroy(this))
                .subscribe(new SingleApiObserver<LoginDataItem>() {
                    @Override
                    public void onSuccess(LoginDataItem result) {
                        toast("注册成功");
                        Intent intent = new Intent();
                        intent.putExtra("mobile", phone);
                        intent.putExtra("password", password);
                        setResult(RESULT_OK, intent);
                        finish();
                    }

                    @Override
                    public void onFailure(String msg) {
                        toast(msg);
                    }
                });
    }
}
