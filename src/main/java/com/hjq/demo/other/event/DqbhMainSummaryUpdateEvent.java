package com.hjq.demo.other.event;

/**
 *    desc   : 任务汇总更新事件
 */
public class DqbhMainSummaryUpdateEvent {
}
