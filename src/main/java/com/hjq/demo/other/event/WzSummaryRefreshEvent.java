package com.hjq.demo.other.event;

/**
 *    desc   : 首页汇总刷新事件
 */
public class WzSummaryRefreshEvent extends MainSettingUpdateEvent {
}
