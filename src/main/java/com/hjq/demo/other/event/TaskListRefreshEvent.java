package com.hjq.demo.other.event;

/**
 *    desc   : 任务列表刷新事件
 */
public class TaskListRefreshEvent extends DqbhMainSummaryUpdateEvent {
}
