/*
 * Payee account and holder name for withdrawals; it is Serializable so it can be passed in an
 * Intent or a Bundle.
 */
package com.hjq.demo.entity;

import java.io.Serializable;

public class WithdrawAlipayUserInfoData implements Serializable {

    private String account;
    private String name;

    public String getAccount() {
        return account;
    }

    public String getName() {
        return name;
    }
}
