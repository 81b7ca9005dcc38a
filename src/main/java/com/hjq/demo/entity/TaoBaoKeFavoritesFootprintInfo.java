/*
 * Describes one saved goods entry with its title, shop, images, prices, profit, volume and
 * creation time as text, plus a local selection flag. Only select has a setter, so a list screen
 * can toggle it while the received fields stay unchanged.
 */
package com.hjq.demo.entity;

public class TaoBaoKeFavoritesFootprintInfo {

    private String couponInfoMoney;
    private String createTime;
    private String itemUrl;
    private String pictUrl;
    private String profit;
    private String quanhoujiage;
    private String shopTitle;
    private String size;
    private String taoId;
    private String title;
    private String userType;
    private String volume;
    /**
     * Defaults to false for each new instance; isSelect and setSelect are its only accessors.
     */
    private boolean select;

    public String getCouponInfoMoney() {
        return couponInfoMoney;
    }

    public String getCreateTime() {
        return createTime;
    }

    public String getItemUrl() {
        return itemUrl;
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

    public String getShopTitle() {
        return shopTitle;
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

    public boolean isSelect() {
        return select;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }
}
