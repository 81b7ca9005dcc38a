package com.hjq.demo.other.event;

/**
 *    desc   : 用户信息已变更事件
 */
public class UserInfoChangedEvent extends UserInfoUpdateEvent {
}
