package com.hjq.demo.other.event;

/**
 *    desc   : 周期记账已生成事件
 */
public class CycleRecordsChangedEvent extends RecordChangedEvent {
}
