package com.hjq.demo.other.event;

/**
 *    desc   : 账号数据已清除事件
 */
public class AccountClearedEvent extends CashbookDefaultEvent {
}
