/*
 * Describes one order entry with item image and title, order type, pay price, a share fee, a
 * creation time and a parent trade id, all as strings read through getters. No setters exist, so
 * fields stay null until filled.
 */
package com.hjq.demo.entity;

public class TaoBaoKeMineOrderBackInfo {

    private String itemImg;
    private String itemTitle;
    private String orderType;
    private String payPrice;
    private String pubSharePreFee;
    private String tkCreateTime;
    private String tradeParentId;

    public String getItemImg() {
        return itemImg;
    }

    public String getItemTitle() {
        return itemTitle;
    }

    public String getOrderType() {
        return orderType;
    }

    public String getPayPrice() {
        return payPrice;
    }

    public String getPubSharePreFee() {
        return pubSharePreFee;
    }

    public String getTkCreateTime() {
        return tkCreateTime;
    }

    public String getTradeParentId() {
        return tradeParentId;
    }
}
