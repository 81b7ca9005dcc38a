/*
 * Carries one public text field, which is null until a sender assigns it.
 */
package com.hjq.demo.other.event;

/**
 *    desc   : 金额输入事件
 */
public class AmountEvent {

    public String text;
}
