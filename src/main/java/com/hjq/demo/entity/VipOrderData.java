/*
 * Getter-only result of a membership order: an order number, a business-content string and an int
 * payment status, none of which are interpreted here.
 */
package com.hjq.demo.entity;

public class VipOrderData {

    private String bizContent;
    private String orderNo;
    private int payStatus;

    public String getBizContent() {
        return bizContent;
    }

    public String getOrderNo() {
        return orderNo;
    }

    public int getPayStatus() {
        return payStatus;
    }
}
