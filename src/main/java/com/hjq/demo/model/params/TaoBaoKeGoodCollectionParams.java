/*
 * Describes one item being collected: coupon money, item and picture URLs, shop title, title,
 * volume, profit and other text fields, plus a raw ArrayList of ids. Every value except ids is a
 * String, so figures such as couponInfoMoney, profit, size and volume are kept as text with no
 * parsing here.
 */
package com.hjq.demo.model.params;

import java.util.ArrayList;

public class TaoBaoKeGoodCollectionParams {

    private String couponInfoMoney;
    /**
     * Stored by reference, not copied.
     */
    private ArrayList ids;
    private String itemUrl;
    private String memberType;
    private String nick;
    private String pictUrl;
    private String profit;
    /**
     * Kept as a String, like every other field apart from ids.
     */
    private String quanhoujiage;
    private String shopTitle;
    private String size;
    private String taoId;
    private String title;
    private String userType;
    private String volume;

    public void setCouponInfoMoney(String couponInfoMoney) {
        this.couponInfoMoney = couponInfoMoney;
    }

    public void setIds(ArrayList ids) {
        this.ids = ids;
    }

    public void setItemUrl(String itemUrl) {
        this.itemUrl = itemUrl;
    }

    public void setMemberType(String memberType) {
        this.memberType = memberType;
    }

    public void setNick(String nick) {
        this.nick = nick;
    }

    public void setPictUrl(String pictUrl) {
        this.pictUrl = pictUrl;
    }

    public void setProfit(String profit) {
        this.profit = profit;
    }

    public void setQuanhoujiage(String quanhoujiage) {
        this.quanhoujiage = quanhoujiage;
    }

    public void setShopTitle(String shopTitle) {
        this.shopTitle = shopTitle;
    }

    public void setSize(String size) {
        this.size = size;
    }

    public void setTaoId(String taoId) {
        this.taoId = taoId;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setUserType(String userType) {
        this.userType = userType;
    }

    public void setVolume(String volume) {
        this.volume = volume;
    }
}
