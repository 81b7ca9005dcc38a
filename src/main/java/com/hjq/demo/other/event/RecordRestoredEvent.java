package com.hjq.demo.other.event;

/**
 *    desc   : 记录已恢复事件
 */
public class RecordRestoredEvent extends RecordChangedEvent {
}
