package com.hjq.demo.other.event;

/**
 *    desc   : 类别变更事件
 */
public class CategoryChangeEvent extends CategoryUpdateEvent {
}
