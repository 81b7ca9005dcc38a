package com.hjq.demo.other.event;

/**
 *    desc   : 用户信息更新事件
 */
public class UserInfoUpdateEvent {
}
