/*
 * Carries one public text string, which is null until assigned.
 */
package com.hjq.demo.other.event;

/**
 *    desc   : 首页日期范围事件
 */
public class MainVpCurrentItemEvent {

    public String text;
}
