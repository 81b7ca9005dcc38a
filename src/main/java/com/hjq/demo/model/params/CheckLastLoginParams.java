/*
 * Three Strings naming an account, its login type and a uuid, each null until its setter is
 * called.
 */
package com.hjq.demo.model.params;

public class CheckLastLoginParams {

    private String account;
    private String loginType;
    private String uuid;

    public void setAccount(String account) {
        this.account = account;
    }

    public void setLoginType(String loginType) {
        this.loginType = loginType;
    }

    public void setUuid(String uuid) {
        this.uuid = uuid;
    }
}
