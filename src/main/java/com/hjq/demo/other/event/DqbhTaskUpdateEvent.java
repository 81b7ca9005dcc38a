package com.hjq.demo.other.event;

/**
 *    desc   : 任务更新事件
 */
public class DqbhTaskUpdateEvent {
}
