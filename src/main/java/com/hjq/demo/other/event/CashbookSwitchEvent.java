package com.hjq.demo.other.event;

/**
 *    desc   : 账本切换事件
 */
public class CashbookSwitchEvent extends CashbookDefaultEvent {
}
