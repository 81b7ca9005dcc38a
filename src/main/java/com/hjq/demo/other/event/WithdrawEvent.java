package com.hjq.demo.other.event;

/**
 *    desc   : 提现事件
 */
public class WithdrawEvent extends WithdrawUpdateEvent {
}
