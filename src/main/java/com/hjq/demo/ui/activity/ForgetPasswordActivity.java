/*
 * Resets a password by phone. The countdown view requests an SMS code; then the phone, code and a
 * twice-entered new password are checked on the device before one request sends them. initData
 * prefills the phone from the "mobile" intent extra. Both requests are wrapped with
 * RxLifecycleUtils.bindUntilDestroy for this activity and report their results as toasts; a failed
 * code request resets the countdown view.
 */
package com.hjq.demo.ui.activity;

import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.RegexUtils;
import com.hjq.bar.TitleBar;
import com.hjq.demo.R;
import com.hjq.demo.common.MyActivity;
import com.hjq.demo.model.api.LoginService;
import com.hjq.demo.model.api.UserApi;
import com.hjq.demo.model.callback.SingleApiObserver;
import com.hjq.demo.model.lifecycle.RxLifecycleUtils;
import com.hjq.widget.view.CountdownView;

import java.util.HashMap;
import java.util.Map;

public final class ForgetPasswordActivity extends MyActivity {
    @BindView(R.id.title_bar)
    TitleBar mTitleBar;
    @BindView(R.id.ll_phone)
    LinearLayout mLlPhone;
    @BindView(R.id.et_forget_password_phone)
    EditText mEtPhone;
    @BindView(R.id.et_forget_password_code)
    EditText mEtCode;
    @BindView(R.id.cv_forget_password_countdown)
    CountdownView mCvCountdown;
    @BindView(R.id.ll_password)
    LinearLayout mLlPassword;
    @BindView(R.id.et_forget_password_pwd)
    EditText mEtPwd;
    @BindView(R.id.et_forget_password_pwd_again)
    EditText mEtPwdAgain;

    @Override
    protected void initData() {
        String phone = getIntent().getStringExtra("mobile");
        // An absent or empty extra leaves the phone field as laid out.
        if (!TextUtils.isEmpty(phone)) {
            mEtPhone.setText(phone);
        }
    }

    @Override
    protected void initView() {
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_forget_password;
    }

    @OnClick({R.id.cv_forget_password_countdown, R.id.tv_confirm})
    public void OnClick(View view) {
        switch (view.getId()) {
            case R.id.cv_forget_password_countdown:
                // Only the length is checked: "12345678901" (11 characters) sends a request, while
                // "1234567" resets the countdown view, shows an error and sends nothing.
                if (mEtPhone.getText().toString().length() != 11) {
                    mCvCountdown.resetState();
                    toastRes(R.string.common_phone_input_error);
                } else {

                    sendSmsCode();
                }
                break;
            case R.id.tv_confirm:
                resetPassword();
                break;
        }
    }

    private void sendSmsCode() {
        LoginService.requestVerifyCode("sms", mEtPhone.getText().toString())
                .as(RxLifecycleUtils.bindUntilDestroy(ForgetPasswordActivity.this))
                .subscribe(new SingleApiObserver<String>() {
                    @Override
                    public void onSuccess(String data) {
                        toastRes(R.string.common_code_send_hint);
                    }

                    @Override
                    public void onFailure(String msg) {
                        // The countdown view is reset on failure, just as it is when the length
                        // check fails.
                        mCvCountdown.resetState();
                        toast(msg);
                    }
                });
    }

    private void resetPassword() {
        // Checks run in order, and the first failure shows its toast and returns. So at most one
        // message appears, and nothing is sent unless all checks pass; the map collects the keys
        // mobile, smsCode and newPwd.
        HashMap<String, String> map = new HashMap<>();
        String phone = mEtPhone.getText().toString();
        if (TextUtils.isEmpty(phone) || phone.length() != 11) {
            toast("请输入正确手机号码");
            return;
        }
        map.put("mobile", phone);
        String code = mEtCode.getText().toString();
        if (TextUtils.isEmpty(code)) {
            toast("验证码不能为空");
            return;
        }
        map.put("smsCode", code);
        String pwd = mEtPwd.getText().toString();
        String pwdAgain = mEtPwdAgain.getText().toString();
        if (TextUtils.isEmpty(pwd) || TextUtils.isEmpty(pwdAgain)){
            toast("密码不能为空");
            return;
        }
        // Passwords are compared only after both are non-empty, so two empty fields give the
        // empty-field message, not the mismatch one.
        if (!pwd.equals(pwdAgain)){
            toast("两次输入密码不一致");
            return;
        }
        // Requires 6 to 16 letters or digits, not all digits and not all letters. For example,
        // "abc123" passes, "123456" and "abcdef" each fail a lookahead, "ab12" is too short, and
        // "abc_123" has a disallowed character.
        if (!RegexUtils.isMatch("^(?![0-9]+$)(?![a-zA-Z]+$)[0-9A-Za-z]{6,16}$", pwd)){
            toast("请输入6-16位字母加数字");
            return;
        }

        map.put("newPwd", pwd);
        UserApi.submitInvite(map).as(RxLifecycleUtils.bindUntilDestroy(ForgetPasswordActivity.this)).subscribe(new SingleApiObserver<String>() {
            @Override
            public void onSuccess(String data) {
                // On success the activity closes; on failure it stays open with the entered
                // values.
                toast("密码修改成功");
                finish();
            }

            @Override
            public void onFailure(String msg) {
                toast(msg);
            }
        });
    }
}
