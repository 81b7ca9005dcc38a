package com.hjq.demo.other.event;

/**
 *    desc   : 类别已添加事件
 */
public class CategoryAddedEvent extends CategoryAddEvent {
}
