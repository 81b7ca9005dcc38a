package com.hjq.demo.other.event;

/**
 *    desc   : 消息更新事件
 */
public class MessageUpdateEvent {
}
