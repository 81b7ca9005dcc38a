package com.hjq.demo.other.event;

import com.hjq.demo.entity.AccountBookItem;

/**
 *    desc   : 账本删除事件
 */
public class AccountBookDeleteEvent {

    public AccountBookItem accountBook;

    public AccountBookDeleteEvent(AccountBookItem accountBook) {
        this.accountBook = accountBook;
    }
}
