/*
 * MainVpCurrentItemEvent subclass whose constructor only sets the inherited text field.
 */
package com.hjq.demo.other.event;

/**
 *    desc   : 汇总日期变更事件
 */
public class SummaryDateChangeEvent extends MainVpCurrentItemEvent {

    public SummaryDateChangeEvent(String text) {
        this.text = text;
    }
}
