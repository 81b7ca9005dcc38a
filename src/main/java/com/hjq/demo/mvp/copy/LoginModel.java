/*
 * Checks a stored account and password against fixed literals and reports the outcome to the
 * LoginResult held by ValueHolder.
 */
package com.hjq.demo.mvp.copy;

import com.hjq.demo.mvp.ValueHolder;

/**
 * desc   : 登录模型  提供数据
 */
public final class LoginModel extends ValueHolder<LoginResult> {


    private String account;
    private String password;

    public void setAccount(String account){
        this.account = account;
    }
    public void setPassword(String password){
        this.password = password;
    }

    /**
     * Both setters and setValue must run first; null or mismatched fields take the error branch.
     */
    public void verify(){
        if("账户".equals(account) && "密码".equals(password)){
            // Success carries no data, so listeners receive null here.
            getValue().showLoginSuccess(null);

        }else {
            getValue().showError("账户或密码不对哦");
        }

    }
}
