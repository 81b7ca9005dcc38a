package com.hjq.demo.other.event;

/**
 *    desc   : 退出登录事件
 */
public class LogoutEvent {
}
