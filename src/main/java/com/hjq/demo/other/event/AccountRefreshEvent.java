package com.hjq.demo.other.event;

/**
 *    desc   : 账号刷新事件
 */
public class AccountRefreshEvent extends CashbookDefaultEvent {
}
