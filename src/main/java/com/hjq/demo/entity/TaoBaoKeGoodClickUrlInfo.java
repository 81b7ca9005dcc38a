/*
 * Holds one url string, read through a getter named like the field.
 */
package com.hjq.demo.entity;

public class TaoBaoKeGoodClickUrlInfo {

    private String coupon_click_url;

    public String getCoupon_click_url() {
        return coupon_click_url;
    }
}
