/*
 * Constructor-filled subclass of CashbookTargetChangeEvent that sets the inherited accountBook
 * field.
 */
package com.hjq.demo.other.event;

import com.hjq.demo.entity.AccountBookItem;

/**
 *    desc   : 账本目标变更事件
 */
public class AccountBookTargetEvent extends CashbookTargetChangeEvent {

    public AccountBookTargetEvent(AccountBookItem accountBook) {
        this.accountBook = accountBook;
    }
}
