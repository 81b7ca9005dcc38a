/*
 * Defines both sides of login: LoginAction is what the view asks of the presenter, and LoginView
 * is how results return to the view.
 */
package com.hjq.demo.mvp.copy;

import com.hjq.demo.mvp.MvpView;

import java.util.List;

/**
 *    desc   : 登录功能契约
 */
public final class LoginContract {

    public interface LoginAction{

        void login(String user,String password);
    }

    public interface LoginView extends MvpView {

        //展示 出错提示
        void  showError(String errorMsg);

        //登录成功
        void showLoginSuccess(List<String> data);

    }

}
