package com.hjq.demo.other.event;

/**
 *    desc   : 记账事件
 */
public class KeepAccountsEvent {
}
