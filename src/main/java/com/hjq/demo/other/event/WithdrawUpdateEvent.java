package com.hjq.demo.other.event;

/**
 *    desc   : 提现更新事件
 */
public class WithdrawUpdateEvent {
}
