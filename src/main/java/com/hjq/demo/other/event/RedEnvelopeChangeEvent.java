package com.hjq.demo.other.event;

/**
 *    desc   : 红包变更事件
 */
public class RedEnvelopeChangeEvent extends RedEnvelopeUpdateEvent {
}
