/*
 * Describes one goods item in detail: coupon values and times, shop data, seller, scores, images,
 * prices and description content, all held as strings or string lists. Two helpers derive values:
 * formatBanner splits the comma separated banner into a list, and hasCoupon parses the coupon
 * amount as a decimal. The remaining members only return stored fields. Serializable, so the
 * object can be written as a whole.
 */
package com.hjq.demo.entity;

import android.text.TextUtils;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.Arrays;
import java.util.List;

public class TaoBaoKeGoodDetailInfo implements Serializable {

    private String couponEndTime;
    private String couponInfoMoney;
    private String couponStartTime;
    private String linkUrl;
    private String materialId;
    private String nick;
    private String pcDescContent;
    private List<String> pcDescContentList;
    private String pictUrl;
    private String profit;
    private String quanhouJiage;
    private String score1;
    private String score2;
    private String score3;
    private String sellerId;
    private String shopIcon;
    private String shopTitle;
    private String size;
    private String taoId;
    private String title;
    private String typeOneId;
    private String userType;
    private String volume;
    private String banner;

    /** The banner image urls, which the server sends comma separated in banner; null when none. */
    public List<String> formatBanner() {
        // TextUtils.isEmpty covers both null and "", so either gives null rather than an empty
        // list.
        if (TextUtils.isEmpty(banner)) {
            return null;
        }
        // String.split drops trailing empty parts, so "a,b," gives [a, b], while ",a" keeps a
        // leading ""; Arrays.asList returns a fixed-size list, so add or remove on it throws
        // UnsupportedOperationException.
        return Arrays.asList(banner.split(","));
    }
    
    /** Whether the coupon is worth more than zero. */
    public boolean hasCoupon() {
        // The empty check runs first and short-circuits, so null never reaches the parser; "0.00"
        // gives signum 0 and false, "5" gives true, and non-numeric text such as "abc" makes the
        // BigDecimal constructor throw NumberFormatException.
        return !TextUtils.isEmpty(couponInfoMoney) && new BigDecimal(couponInfoMoney).signum() > 0;
    }

    public String getCouponEndTime() {
        return couponEndTime;
    }

    public String getCouponInfoMoney() {
        return couponInfoMoney;
    }

    public String getCouponStartTime() {
        return couponStartTime;
    }

    public String getLinkUrl() {
        return linkUrl;
    }

    public String getMaterialId() {
        return materialId;
    }

    public String getNick() {
        return nick;
    }

    public String getPcDescContent() {
        return pcDescContent;
    }

    public List<String> getPcDescContentList() {
        return pcDescContentList;
    }

    public String getPictUrl() {
        return pictUrl;
    }

    public String getProfit() {
        return profit;
    }

    public String getQuanhouJiage() {
        return quanhouJiage;
    }

    public String getScore1() {
        return score1;
    }

    public String getScore2() {
        return score2;
    }

    public String getScore3() {
        return score3;
    }

    public String getSellerId() {
        return sellerId;
    }

    public String getShopIcon() {
        return shopIcon;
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

    public String getTypeOneId() {
        return typeOneId;
    }

    public String getUserType() {
        return userType;
    }

    public String getVolume() {
        return volume;
    }

    public String getBanner() {
        return banner;
    }
}
