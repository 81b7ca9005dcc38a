package com.hjq.demo.other.event;

/**
 *    desc   : 红包更新事件
 */
public class RedEnvelopeUpdateEvent {
}
