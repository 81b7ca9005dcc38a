package com.hjq.demo.other.event;

/**
 *    desc   : 登录完成事件
 */
public class LoginFinishEvent extends CashbookDefaultEvent {
}
