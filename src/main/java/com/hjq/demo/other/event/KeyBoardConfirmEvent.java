/*
 * Same text payload as KeyBoardInputEvent, as a separate subtype that subscribers can tell apart.
 */
package com.hjq.demo.other.event;

/**
 *    desc   : 键盘确认事件
 */
public class KeyBoardConfirmEvent extends KeyBoardInputEvent {

    public KeyBoardConfirmEvent(String text) {
        super(text);
    }
}
