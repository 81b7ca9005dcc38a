package com.hjq.demo.other.event;

/**
 *    desc   : 登录事件
 */
public class LoginEvent {
}
