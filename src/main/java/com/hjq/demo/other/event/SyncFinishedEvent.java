package com.hjq.demo.other.event;

/**
 *    desc   : 同步已结束事件
 */
public class SyncFinishedEvent extends SyncFinishEvent {
}
