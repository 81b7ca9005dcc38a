package com.hjq.demo.other.event;

/**
 *    desc   : 首页条目显示变更事件
 */
public class WzItemShowChangeEvent extends MainWzBottomEvent {
}
