/*
 * Serializable user profile, which lets it be put into an Intent extra or a Bundle. The fields id,
 * parentAccount and vipStatus have getters but no setters, so they cannot be changed through this
 * class after the object is built.
 */
package com.hjq.demo.entity;

import java.io.Serializable;

public class User implements Serializable {

    private String account;
    private String avatar;
    private String bindWx;
    /**
     * Primitive int, so an unset id reads as 0 rather than null.
     */
    private int id;
    private String mobile;
    private String nickName;
    private String parentAccount;
    /**
     * passwordSet and vipStatus are plain ints whose values this class does not interpret.
     */
    private int passwordSet;
    private int vipStatus;

    public String getAccount() {
        return account;
    }

    public void setAccount(String account) {
        this.account = account;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public String getBindWx() {
        return bindWx;
    }

    public void setBindWx(String bindWx) {
        this.bindWx = bindWx;
    }

    public int getId() {
        return id;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getNickName() {
        return nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public String getParentAccount() {
        return parentAccount;
    }

    public int getPasswordSet() {
        return passwordSet;
    }

    public void setPasswordSet(int passwordSet) {
        this.passwordSet = passwordSet;
    }

    public int getVipStatus() {
        return vipStatus;
    }
}
