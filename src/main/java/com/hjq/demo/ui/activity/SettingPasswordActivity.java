/*
 * Lets a logged-in user either set a first password or change an existing one, choosing the mode
 * from the cached User's passwordSet flag. initData shows the add or the update fields and records
 * the mode in isPasswordSet. The confirm click later reads isPasswordSet to call setPassword or
 * updatePassword. Both paths check the input locally before sending one request, and on success
 * they set passwordSet to 1 in UserPrefs and close the screen.
 */
package com.hjq.demo.ui.activity;

import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.RegexUtils;
import com.hjq.demo.R;
import com.hjq.demo.common.MyActivity;
import com.hjq.demo.entity.User;
import com.hjq.demo.model.ApiCode;
import com.hjq.demo.model.api.UserApi;
import com.hjq.demo.model.callback.SingleApiObserver;
import com.hjq.demo.model.lifecycle.RxLifecycleUtils;
import com.hjq.demo.other.UserPrefs;
import com.hjq.widget.view.PasswordEditText;

public final class SettingPasswordActivity extends MyActivity {

    @BindView(R.id.et_setting_password_add_1)
    PasswordEditText mEtAdd1;
    @BindView(R.id.et_setting_password_add_2)
    PasswordEditText mEtAdd2;
    @BindView(R.id.et_setting_password_update_1)
    PasswordEditText mEtUpdate1;
    @BindView(R.id.et_setting_password_update_2)
    PasswordEditText mEtUpdate2;
    @BindView(R.id.et_setting_password_update_3)
    PasswordEditText mEtUpdate3;
    @BindView(R.id.ll_setting_password_update)
    LinearLayout mLlUpdate;
    @BindView(R.id.ll_setting_password_add)
    LinearLayout mLlAdd;
    @BindView(R.id.tv_confirm)
    TextView mTvConfirm;
    /**
     * Set only in initData: false when the cached passwordSet is 0, and true for any other value.
     */
    private boolean isPasswordSet;


    @Override
    protected int getLayoutId() {
        return R.layout.activity_setting_password;
    }

    @Override
    protected void initView() {

    }

    @Override
    protected void initData() {
        // Without a logged-in user, the login screen is started and the rest is skipped.
        // isPasswordSet then stays false, the layouts keep their declared visibility, and this
        // activity is not finished.
        if (!UserPrefs.getInstance().isLogin() || UserPrefs.getInstance().getUser() == null) {
            startActivity(LoginActivity.class);
            return;
        }
        int passwordSet = UserPrefs.getInstance().getUser().getPasswordSet();
        // Only 0 selects the add mode; 1 or any other value shows the update fields.
        if (passwordSet == 0) {
            isPasswordSet = false;
            mLlAdd.setVisibility(View.VISIBLE);
            mLlUpdate.setVisibility(View.GONE);

            mTvConfirm.setText("确认");
        } else {
            isPasswordSet = true;
            mLlAdd.setVisibility(View.GONE);
            mLlUpdate.setVisibility(View.VISIBLE);
            mTvConfirm.setText("确认修改");
        }
    }

    @OnClick(R.id.tv_confirm)
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_confirm:
                if (isPasswordSet) {
                    updatePassword();
                } else {
                    setPassword();
                }
                break;
            default:

        }
    }


    /**
     * The checks run in order and stop at the first failure: empty first field, empty repeat,
     * mismatch, then the pattern. The password is sent to UserApi.verifyCode, and a success marks
     * the password as set in the cached user.
     */
    private void setPassword() {
        String newPassword = mEtAdd1.getText().toString();
        String newPassword2 = mEtAdd2.getText().toString();
        if (TextUtils.isEmpty(newPassword)) {
            toast("请输入新密码");
            return;
        }
        if (TextUtils.isEmpty(newPassword2)) {
            toast("请再次输入新密码");
            return;
        }
        if (!newPassword.equals(newPassword2)) {
            toast("两次输入的新密码不一致");
            return;
        }
        // The pattern accepts 6 to 16 ASCII letters or digits that are neither all digits nor all
        // letters. For example, "abc123" passes, "123456" and "abcdef" fail, and "abc_123" fails
        // because of the underscore.
        if (!RegexUtils.isMatch("^(?![0-9]+$)(?![a-zA-Z]+$)[0-9A-Za-z]{6,16}$", newPassword)) {
            toast("请输入6-16位字母加数字");
            return;
        }
        UserApi.verifyCode(newPassword)
                .as(RxLifecycleUtils.bindUntilDestroy(this))
                .subscribe(new SingleApiObserver<String>() {
                    @Override
                    public void onSuccess(String result) {
                        User user = UserPrefs.getInstance().getUser();
                        user.setPasswordSet(1);
                        UserPrefs.getInstance().setUser(user);
                        toast("修改成功");
                        finish();
                    }

                    @Override
                    public void onFailure(String e) {
                        toast(e);
                    }
                });

    }

    /**
     * Uses the same checks as setPassword, with the old password required first. Only the new
     * password is tested against the pattern; the old one is sent as typed.
     */
    private void updatePassword() {
        String oldPassword = mEtUpdate1.getText().toString();
        String newPassword = mEtUpdate2.getText().toString();
        String newPassword2 = mEtUpdate3.getText().toString();
        if (TextUtils.isEmpty(oldPassword)) {
            toast("请输入旧密码");
            return;
        }
        if (TextUtils.isEmpty(newPassword)) {
            toast("请输入新密码");
            return;
        }
        if (TextUtils.isEmpty(newPassword2)) {
            toast("请再次输入新密码");
            return;
        }
        if (!newPassword.equals(newPassword2)) {
            toast("两次输入的新密码不一致");
            return;
        }
        if (!RegexUtils.isMatch("^(?![0-9]+$)(?![a-zA-Z]+$)[0-9A-Za-z]{6,16}$", newPassword)) {
            toast("请输入6-16位字母加数字");
            return;
        }
        // The new password is the first argument and the old one the second.
        UserApi.changePassword(newPassword, oldPassword)
                .as(RxLifecycleUtils.bindUntilDestroy(this))
                .subscribe(new SingleApiObserver<String>() {
                    @Override
                    public void onSuccess(String result) {
                        User user = UserPrefs.getInstance().getUser();
                        user.setPasswordSet(1);
                        UserPrefs.getInstance().setUser(user);
                        toast("修改成功");
                        finish();
                    }

                    @Override
                    public void onFailure(String e) {
                        // A wrong old password was already shown by ErrorHandler, which passes on its code.
                        if (!String.valueOf(ApiCode.CODE_PASSWORD_ERROR).equals(e)) {
                            toast(e);
                        }
                    }
                });

    }
}
