package com.hjq.demo.other.event;

/**
 *    desc   : 登录过期事件
 */
public class LoginExpiredEvent extends LogoutEvent {
}
