package com.alibaba.baichuan.trade.biz.login;

/**
 * Stand-in for the Alibaba Baichuan (Taobao) login: there is no Taobao account service here,
 * so no one is logged in, logout succeeds and a login attempt fails.
 */
public class AlibcLogin {

    private static final AlibcLogin INSTANCE = new AlibcLogin();

    public static AlibcLogin getInstance() {
        return INSTANCE;
    }

    public boolean isLogin() {
        return false;
    }

    public void logout(AlibcLoginCallback callback) {
        if (callback != null) {
            callback.onSuccess(0, "", "");
        }
    }

    public void showLogin(AlibcLoginCallback callback) {
        if (callback != null) {
            callback.onFailure(-1, "Taobao login is not available");
        }
    }
}
