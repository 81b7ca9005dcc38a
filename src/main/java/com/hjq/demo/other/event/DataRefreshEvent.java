package com.hjq.demo.other.event;

/**
 *    desc   : 数据刷新事件
 */
public class DataRefreshEvent extends CashbookDefaultEvent {
}
