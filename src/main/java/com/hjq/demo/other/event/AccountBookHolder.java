/*
 * Constructor-filled subclass of CashbookBudgetChangeEvent; it only sets the inherited accountBook
 * field.
 */
package com.hjq.demo.other.event;

import com.hjq.demo.entity.AccountBookItem;

/**
 *    desc   : 账本预算变更事件
 */
public class AccountBookHolder extends CashbookBudgetChangeEvent {

    public AccountBookHolder(AccountBookItem accountBook) {
        this.accountBook = accountBook;
    }
}
