package com.hjq.demo.other.event;

/**
 *    desc   : 首页底部事件
 */
public class MainWzBottomEvent {
}
