package com.hjq.demo.other.event;

/**
 *    desc   : 类别添加事件
 */
public class CategoryAddEvent {
}
