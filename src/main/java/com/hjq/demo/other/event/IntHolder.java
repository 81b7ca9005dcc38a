/*
 * Wraps a single public int, set by its constructor.
 */
package com.hjq.demo.other.event;

/**
 *    desc   : 账本更新事件
 */
public class IntHolder {

    public int value;

    public IntHolder(int value) {
        this.value = value;
    }
}
