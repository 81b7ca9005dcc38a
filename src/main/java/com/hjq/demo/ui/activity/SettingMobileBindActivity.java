/*
 * Changes the account's bound mobile number. The old-number countdown sends an SMS code straight
 * to the old number, while the new-number countdown first asks LoginService about the new number
 * and sends the code only if the answer allows it. Confirm checks the new number and code and
 * submits them, and on success it writes the new mobile into the cached User in UserPrefs and
 * closes the screen. Every request is bound to the activity's lifecycle, so its callbacks stop
 * once the activity is destroyed.
 */
package com.hjq.demo.ui.activity;

import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.hjq.demo.R;
import com.hjq.demo.common.MyActivity;
import com.hjq.demo.entity.User;
import com.hjq.demo.model.api.LoginService;
import com.hjq.demo.model.api.UserApi;
import com.hjq.demo.model.callback.SingleApiObserver;
import com.hjq.demo.model.lifecycle.RxLifecycleUtils;
import com.hjq.demo.other.UserPrefs;
import com.hjq.widget.view.CountdownView;

import java.util.HashMap;

public final class SettingMobileBindActivity extends MyActivity {

    @BindView(R.id.et_setting_mobile_bind_code_old)
    EditText mEtCodeOld;
    @BindView(R.id.cv_setting_mobile_bind_countdown_old)
    CountdownView mCvCountdownOld;
    @BindView(R.id.et_setting_mobile_bind_mobile)
    EditText mEtMobile;
    @BindView(R.id.cv_setting_mobile_bind_countdown)
    CountdownView mCvCountdown;
    @BindView(R.id.et_setting_mobile_bind_code)
    EditText mEtCode;
    @BindView(R.id.et_setting_mobile_bind_mobile_old)
    EditText mEtMobileOld;
    @BindView(R.id.ll_setting_mobile_bind_mobile_old)
    LinearLayout mLlOld;

    private boolean isMobileBound;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_setting_mobile_bind;
    }

    @Override
    protected void initView() {

    }

    @Override
    protected void initData() {

    }

    /**
     * A single handler serves all three clickable views. When a number is rejected, resetState is
     * called on the countdown view that was tapped before returning.
     */
    @OnClick({
            R.id.tv_confirm,
            R.id.cv_setting_mobile_bind_countdown,
            R.id.cv_setting_mobile_bind_countdown_old,

    })
    public void OnClick(View v) {
        switch (v.getId()) {
            case R.id.cv_setting_mobile_bind_countdown_old:
                String mobileOld = mEtMobileOld.getText().toString();
                // Only the length is checked here: any 11-character text passes, while 10 or 12
                // characters, or an empty field, are rejected.
                if (TextUtils.isEmpty(mobileOld) || mobileOld.length() != 11) {
                    mCvCountdownOld.resetState();
                    toast(R.string.common_phone_input_error);
                    return;
                }
                //验证码
                sendSmsCode(mobileOld);
                break;
            case R.id.cv_setting_mobile_bind_countdown:
                String mobile = mEtMobile.getText().toString();
                if (TextUtils.isEmpty(mobile) || mobile.length() != 11) {
                    mCvCountdown.resetState();
                    toast(R.string.common_phone_input_error);
                    return;
                }
                //验证码
                checkMobileBound(mobile);
                break;
            case R.id.tv_confirm:
                submitMobileBind();
                break;
            default:
                break;
        }
    }

    /**
     * Checks the number with the login service before any code is sent to it. A result of 1 sends
     * the code; any other result, or a failed request, resets mCvCountdown and shows a message, so
     * no code goes to that number.
     */
    private void checkMobileBound(final String mobile) {
        LoginService.getLoginStatus(mobile)
                .as(RxLifecycleUtils.bindUntilDestroy(this))
                .subscribe(new SingleApiObserver<Integer>() {
                    @Override
                    public void onSuccess(Integer result) {
                        if (result == 1) {
                            sendSmsCode(mobile);
                        } else {
                            mCvCountdown.resetState();
                            toast("手机号码已被绑定过");
                        }
                    }

                    @Override
                    public void onFailure(String e) {
                        mCvCountdown.resetState();
                        toast(e);
                    }
                });
    }

    /**
     * Requests a code over the "sms" channel. Success only shows a hint; a failure resets the
     * countdown.
     */
    private void sendSmsCode(String mobile) {
        LoginService.requestVerifyCode("sms", mobile)
                .as(RxLifecycleUtils.bindUntilDestroy(this))
                .subscribe(new SingleApiObserver<String>() {
                    @Override
                    public void onSuccess(String result) {
                        toast(R.string.common_code_send_hint);
                    }

                    @Override
                    public void onFailure(String e) {
                        mCvCountdown.resetState();
                        toast(e);
                    }
                });
    }

    /**
     * The checks stop at the first failure. The number must be exactly 11 characters and the code
     * must not be empty before any request is made.
     */
    private void submitMobileBind() {
        HashMap<String, String> map = new HashMap<>();
        final String mobile = mEtMobile.getText().toString();
        String code = mEtCode.getText().toString();
        if (TextUtils.isEmpty(mobile) || mobile.length() != 11) {
            toast("请输入正确的手机号码");
            return;
        }
        if (TextUtils.isEmpty(code)) {
            toast("请输入验证码");
            return;
        }
        // These two keys carry the validated number and the typed code as the request map.
        map.put("mobile", mobile);
        map.put("smsCode", code);
        UserApi.submitFeedback(map)
                .as(RxLifecycleUtils.bindUntilDestroy(this))
                .subscribe(new SingleApiObserver<String>() {
                    @Override
                    public void onSuccess(String result) {
                        toast("修改成功");
                        // mobile is final and captured here, so the cached user gets exactly the
                        // text that passed validation even if the field is edited while the
                        // request is in flight. The cache changes only after the server accepts.
                        User user = UserPrefs.getInstance().getUser();
                        user.setMobile(mobile);
                        UserPrefs.getInstance().setUser(user);
                        finish();
                    }

                    @Override
                    public void onFailure(String e) {
                        toast(e);
                    }
                });
    }

}
