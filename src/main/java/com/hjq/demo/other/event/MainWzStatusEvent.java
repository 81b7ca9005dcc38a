/*
 * Carries one public boolean flag that defaults to false.
 */
package com.hjq.demo.other.event;

/**
 *    desc   : 首页状态显示事件
 */
public class MainWzStatusEvent {

    public boolean flag;
}
