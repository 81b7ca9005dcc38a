package com.hjq.demo.other.event;

/**
 *    desc   : 任务账号更新事件（首页列表显示任务账号，随之重新加载）
 */
public class TaskAccountUpdateEvent extends MainWzListEvent {
}
