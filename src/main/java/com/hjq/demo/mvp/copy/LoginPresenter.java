/*
 * Links view and model: login loads the credentials into the model, registers itself as the result
 * listener and runs verify, and both LoginResult callbacks forward unchanged to the attached view.
 */
package com.hjq.demo.mvp.copy;

import com.hjq.demo.mvp.Inject;
import com.hjq.demo.mvp.MvpPresenter;

import java.util.List;

/**
 * 中间人
 */
public final class LoginPresenter extends MvpPresenter<LoginContract.LoginView>
        implements LoginContract.LoginAction, LoginResult {

    @Inject
    LoginModel model;

    @Override
    public void login(String user,String password) {
        model.setAccount(user);
        model.setPassword(password);
        // Must precede verify, which reports through getValue(); verify runs synchronously, so the
        // result arrives before login returns.
        model.setValue(this);
        model.verify();
    }

    @Override
    public void showLoginSuccess(List<String> data) {
        getView().showLoginSuccess(data);
    }

    @Override
    public void showError(String errorMsg) {

        getView().showError(errorMsg);
    }
}
