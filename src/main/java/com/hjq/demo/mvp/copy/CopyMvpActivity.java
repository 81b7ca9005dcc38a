/*
 * Runs the login demo: onLogin sends fixed credentials to the presenter, and the presenter answers
 * through showError or showLoginSuccess, each of which shows a toast. The two init hooks do
 * nothing.
 */
package com.hjq.demo.mvp.copy;

import android.view.View;

import com.hjq.demo.R;
import com.hjq.demo.mvp.Inject;
import com.hjq.demo.mvp.MvpActivity;

import java.util.List;

public final class CopyMvpActivity extends MvpActivity implements LoginContract.LoginView {

    /**
     * Nothing in this class assigns this field, so onLogin relies on it being filled before it is
     * called.
     */
    @Inject
    LoginPresenter presenter;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_copy;
    }

    @Override
    protected void initView2() {

    }

    @Override
    protected void initData2() {

    }

    // 测试 方法
    public void onLogin(View v){
        presenter.login("账户","密码");
    }


    @Override
    public void showError(String errorMsg) {
        // 提示错误消息
        showToast(errorMsg);
    }

    @Override
    public void showLoginSuccess(List<String> data) {
        showToast("登录成功了");
    }
}
