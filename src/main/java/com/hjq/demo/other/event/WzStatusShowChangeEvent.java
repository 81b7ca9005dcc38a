/*
 * MainWzStatusEvent subclass whose constructor only sets the inherited flag field.
 */
package com.hjq.demo.other.event;

/**
 *    desc   : 状态显示变更事件
 */
public class WzStatusShowChangeEvent extends MainWzStatusEvent {

    public WzStatusShowChangeEvent(boolean flag) {
        this.flag = flag;
    }
}
