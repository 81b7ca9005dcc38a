package com.hjq.demo.other.event;

/**
 *    desc   : 默认账本事件
 */
public class CashbookDefaultEvent {
}
