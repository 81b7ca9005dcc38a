/*
 * Event object that carries a guide text in its public text field.
 */
package com.hjq.demo.other.event;

/**
 *    desc   : 显示引导事件
 */
public class ShowGuideEvent {

    public String text;
}
