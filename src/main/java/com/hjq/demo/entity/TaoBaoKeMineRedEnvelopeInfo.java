/*
 * Describes one red envelope entry with amount, limit info, order type code, remark and title as
 * text, an int status code and a long end time.
 */
package com.hjq.demo.entity;

public class TaoBaoKeMineRedEnvelopeInfo {

    private String amount;
    /**
     * Primitive long, so an absent value reads as 0.
     */
    private long endTime;
    private String limitInfo;
    private String orderTypeCode;
    private String remark;
    private int statusCode;
    private String title;

    public String getAmount() {
        return amount;
    }

    public long getEndTime() {
        return endTime;
    }

    public String getLimitInfo() {
        return limitInfo;
    }

    public String getOrderTypeCode() {
        return orderTypeCode;
    }

    public String getRemark() {
        return remark;
    }

    public int getStatusCode() {
        return statusCode;
    }

    public String getTitle() {
        return title;
    }
}
