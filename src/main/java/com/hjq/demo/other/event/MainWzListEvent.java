package com.hjq.demo.other.event;

/**
 *    desc   : 首页列表事件
 */
public class MainWzListEvent {
}
