/*
 * Withdrawal account binding state: bind says whether an account is bound, and alipayUserInfo
 * holds its account and name.
 */
package com.hjq.demo.entity;

public class WithdrawAlipayBindUserInfoData {

    private WithdrawAlipayUserInfoData alipayUserInfo;
    private boolean bind;

    public WithdrawAlipayUserInfoData getAlipayUserInfo() {
        return alipayUserInfo;
    }

    public boolean isBind() {
        return bind;
    }
}
