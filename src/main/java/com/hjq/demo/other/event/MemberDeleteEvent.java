package com.hjq.demo.other.event;

/**
 *    desc   : 成员删除事件
 */
public class MemberDeleteEvent {
}
