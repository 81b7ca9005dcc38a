/*
 * Pairs an int account type, defaulting to 0, with a cash amount kept as a String that starts
 * null.
 */
package com.hjq.demo.model.params;

public class WalletWithdrawCashParams {
    private int accountType;
    private String cash;

    public int getAccountType() {
        return accountType;
    }

    public void setAccountType(int accountType) {
        this.accountType = accountType;
    }

    public String getCash() {
        return cash;
    }

    public void setCash(String cash) {
        this.cash = cash;
    }
}
