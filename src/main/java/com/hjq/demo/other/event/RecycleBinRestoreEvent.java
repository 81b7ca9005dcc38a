package com.hjq.demo.other.event;

/**
 *    desc   : 回收站恢复事件
 */
public class RecycleBinRestoreEvent extends RecordChangedEvent {
}
