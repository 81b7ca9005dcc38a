package com.hjq.demo.other.event;

/**
 *    desc   : 首页汇总内容事件
 */
public class MainSummaryContentEvent {
}
