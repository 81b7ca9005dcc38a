package com.hjq.demo.other.event;

/**
 *    desc   : 任务取消事件
 */
public class DqbhTaskCancelEvent extends DqbhTaskUpdateEvent {
}
