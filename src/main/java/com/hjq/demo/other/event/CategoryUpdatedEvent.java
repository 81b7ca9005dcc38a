package com.hjq.demo.other.event;

/**
 *    desc   : 类别已更新事件
 */
public class CategoryUpdatedEvent extends CategoryUpdateEvent {
}
