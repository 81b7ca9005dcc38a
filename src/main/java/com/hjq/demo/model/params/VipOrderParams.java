/*
 * Holds a package code, a price string and an int pay way; payWay reads as 0 if setPayWay is never
 * called.
 */
package com.hjq.demo.model.params;

public class VipOrderParams {

    private String packageCode;
    private int payWay;
    private String price;

    public void setPackageCode(String packageCode) {
        this.packageCode = packageCode;
    }

    public void setPayWay(int payWay) {
        this.payWay = payWay;
    }

    public void setPrice(String price) {
        this.price = price;
    }
}
