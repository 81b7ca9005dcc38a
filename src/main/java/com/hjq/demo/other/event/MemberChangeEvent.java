package com.hjq.demo.other.event;

/**
 *    desc   : 成员变更事件
 */
public class MemberChangeEvent extends MemberDeleteEvent {
}
