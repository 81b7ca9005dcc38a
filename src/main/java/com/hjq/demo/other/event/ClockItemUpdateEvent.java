package com.hjq.demo.other.event;

/**
 *    desc   : 打卡条目更新事件
 */
public class ClockItemUpdateEvent {
}
