package com.hjq.demo.other.event;

/**
 *    desc   : 任务账号更新事件
 */
public class TaskAccountUpdateEvent {
}
