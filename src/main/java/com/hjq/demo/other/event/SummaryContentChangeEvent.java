package com.hjq.demo.other.event;

/**
 *    desc   : 汇总内容变更事件
 */
public class SummaryContentChangeEvent extends MainSummaryContentEvent {
}
