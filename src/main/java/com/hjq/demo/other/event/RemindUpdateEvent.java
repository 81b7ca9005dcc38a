package com.hjq.demo.other.event;

/**
 *    desc   : 提醒更新事件
 */
public class RemindUpdateEvent {
}
