/*
 * Constructor-filled form of CashbookDeleteEvent that sets the inherited accountBook field.
 */
package com.hjq.demo.other.event;

import com.hjq.demo.entity.AccountBookItem;

/**
 *    desc   : 账本删除事件
 */
public class AccountBookDeleteEvent extends CashbookDeleteEvent {

    public AccountBookDeleteEvent(AccountBookItem accountBook) {
        this.accountBook = accountBook;
    }
}
