/*
 * Base event with a public accountBook field, filled by AccountBookTargetEvent.
 */
package com.hjq.demo.other.event;

import com.hjq.demo.entity.AccountBookItem;

/**
 *    desc   : 账本目标变更事件
 */
public class CashbookTargetChangeEvent {

    public AccountBookItem accountBook;
}
