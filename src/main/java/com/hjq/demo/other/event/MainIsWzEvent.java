/*
 * Carries one public boolean flag, false unless set; RecordModeChangeEvent sets it.
 */
package com.hjq.demo.other.event;

/**
 *    desc   : 首页模式事件
 */
public class MainIsWzEvent {

    public boolean flag;
}
