package com.hjq.demo.other.event;

/**
 *    desc   : 键盘确认事件
 */
public class KeyBoardConfirmEvent {

    public String text;

    public KeyBoardConfirmEvent(String text) {
        this.text = text;
    }
}
