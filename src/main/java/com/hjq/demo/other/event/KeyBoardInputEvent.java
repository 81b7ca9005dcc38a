/*
 * Carries one text string, set by the constructor and publicly mutable.
 */
package com.hjq.demo.other.event;

/**
 *    desc   : 键盘输入事件
 */
public class KeyBoardInputEvent {

    public String text;

    public KeyBoardInputEvent(String text) {
        this.text = text;
    }
}
