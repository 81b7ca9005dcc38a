package com.hjq.demo.other.event;

/**
 *    desc   : 类别更新事件
 */
public class CategoryUpdateEvent {
}
