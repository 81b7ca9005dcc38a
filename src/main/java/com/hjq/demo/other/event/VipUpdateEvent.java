package com.hjq.demo.other.event;

/**
 *    desc   : 会员更新事件
 */
public class VipUpdateEvent {
}
