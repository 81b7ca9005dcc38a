/*
 * Holds the affected account book in a public field named cashbook.
 */
package com.hjq.demo.other.event;

import com.hjq.demo.entity.AccountBookItem;

/**
 *    desc   : 账本更新事件
 */
public class CashbookUpdateEvent {

    public AccountBookItem cashbook;
}
