/*
 * Pairs a boxed count, which may be null, with a label string.
 */
package com.hjq.demo.other.event;

/**
 *    desc   : 资产账户编辑事件
 */
public class CountLabelHolder {

    public Integer count;
    public String label;

    public CountLabelHolder(Integer count, String label) {
        this.count = count;
        this.label = label;
    }
}
