/*
 * Describes one goods item in a list: coupon amount, item and picture urls, seller nick, profit,
 * quanhoujiage and volume text, size, id, title and user type. All eleven fields are strings read
 * through getters with no setters, so an instance keeps whatever values it was filled with.
 */
package com.hjq.demo.entity;

public class TaoBaoKeGoodInfo {

    private String couponInfoMoney;
    private String itemUrl;
    private String nick;
    private String pictUrl;
    private String profit;
    private String quanhoujiage;
    private String size;
    private String taoId;
    private String title;
    private String userType;
    private String volume;

    public String getCouponInfoMoney() {
        return couponInfoMoney;
    }

    public String getItemUrl() {
        return itemUrl;
    }

    public String getNick() {
        return nick;
    }

    public String getPictUrl() {
        return pictUrl;
    }

    public String getProfit() {
        return profit;
    }

    public String getQuanhoujiage() {
        return quanhoujiage;
    }

    public String getSize() {
        return size;
    }

    public String getTaoId() {
        return taoId;
    }

    public String getTitle() {
        return title;
    }

    public String getUserType() {
        return userType;
    }

    public String getVolume() {
        return volume;
    }
}
