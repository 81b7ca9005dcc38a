/*
 * Base event with a public show flag, which is false unless set.
 */
package com.hjq.demo.other.event;

/**
 *    desc   : 键盘显示状态事件
 */
public class KeyboardStateEvent {

    public boolean show;
}
