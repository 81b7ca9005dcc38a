/*
 * Holds one history row as plain accessors over three Strings: an order number, a share fee and a
 * time. Parsing the fee or the time is left to callers.
 */
package com.hjq.demo.entity;

public class TaoBaoKeBalanceHistoryInfo {

    private String orderNum;
    private String pubShareFee;
    private String time;

    public String getOrderNum() {
        return orderNum;
    }

    public void setOrderNum(String orderNum) {
        this.orderNum = orderNum;
    }

    public String getPubShareFee() {
        return pubShareFee;
    }

    public void setPubShareFee(String pubShareFee) {
        this.pubShareFee = pubShareFee;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }
}
