package com.hjq.demo.other.event;

/**
 *    desc   : 任务提交事件
 */
public class TaskSubmitEvent extends DqbhTaskUpdateEvent {
}
