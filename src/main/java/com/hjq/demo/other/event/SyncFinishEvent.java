package com.hjq.demo.other.event;

/**
 *    desc   : 同步结束事件
 */
public class SyncFinishEvent {
}
