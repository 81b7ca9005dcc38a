package com.hjq.demo.other.event;

/**
 *    desc   : 类别已变更事件
 */
public class CategoryChangedEvent extends CategoryUpdateEvent {
}
