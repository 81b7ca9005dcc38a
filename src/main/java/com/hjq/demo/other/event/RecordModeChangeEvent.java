/*
 * Sets the flag inherited from MainIsWzEvent through its constructor.
 */
package com.hjq.demo.other.event;

/**
 *    desc   : 记账模式变更事件
 */
public class RecordModeChangeEvent extends MainIsWzEvent {

    public RecordModeChangeEvent(boolean flag) {
        this.flag = flag;
    }
}
