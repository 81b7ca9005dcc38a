package com.hjq.demo.other.event;

/**
 *    desc   : 打卡设置变更事件
 */
public class ClockInChangeEvent extends ClockItemUpdateEvent {
}
