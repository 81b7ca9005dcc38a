package com.hjq.demo.other.event;

/**
 *    desc   : 资产记录更新事件
 */
public class AssertRecordUpdateEvent {
}
