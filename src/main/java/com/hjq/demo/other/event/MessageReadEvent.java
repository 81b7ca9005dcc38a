package com.hjq.demo.other.event;

/**
 *    desc   : 消息已读事件
 */
public class MessageReadEvent extends MessageUpdateEvent {
}
