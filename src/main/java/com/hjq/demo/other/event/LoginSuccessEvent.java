package com.hjq.demo.other.event;

/**
 *    desc   : 登录成功事件
 */
public class LoginSuccessEvent extends LoginEvent {
}
