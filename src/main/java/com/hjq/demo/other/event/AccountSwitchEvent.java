/*
 * Carries the user, cashbook and asset account ids as public mutable ints, set together by the
 * constructor.
 */
package com.hjq.demo.other.event;

/**
 *    desc   : 账号切换事件
 */
public class AccountSwitchEvent {

    public int userId;
    public int cashbookId;
    public int assetAccountId;

    public AccountSwitchEvent(int userId, int cashbookId, int assetAccountId) {
        this.userId = userId;
        this.cashbookId = cashbookId;
        this.assetAccountId = assetAccountId;
    }
}
