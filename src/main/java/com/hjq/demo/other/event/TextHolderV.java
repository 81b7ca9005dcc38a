/*
 * AmountEvent subclass whose constructor stores the given string in inherited text.
 */
package com.hjq.demo.other.event;

/**
 *    desc   : 键盘输入事件
 */
public class TextHolderV extends AmountEvent {

    public TextHolderV(String text) {
        this.text = text;
    }
}
