package com.hjq.demo.other.event;

/**
 *    desc   : 类别刷新事件
 */
public class CategoryRefreshEvent extends RecordChangedEvent {
}
