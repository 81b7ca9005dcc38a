package com.hjq.demo.other.event;

/**
 *    desc   : 周期记账刷新事件
 */
public class CycleRecordsRefreshEvent extends RecordChangedEvent {
}
