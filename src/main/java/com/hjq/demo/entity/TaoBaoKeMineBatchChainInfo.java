/*
 * Reports a batch result: success and fail counts as text, a tkl string, and the list of goods.
 * Each GoodsBean holds id, url, title, shop, picture, prices, coupon, estimate, sales and platform
 * type as strings. Everything is read-only through getters.
 */
package com.hjq.demo.entity;

import java.util.List;

public class TaoBaoKeMineBatchChainInfo {

    /**
     * Counts are strings, so a caller must parse them before any arithmetic.
     */
    private String failCount;
    /**
     * Null when absent; getGoods returns this list itself.
     */
    private List<TaoBaoKeMineBatchChainInfo.GoodsBean> goods;
    private String successCount;
    private String tkl;

    public String getFailCount() {
        return failCount;
    }

    public List<TaoBaoKeMineBatchChainInfo.GoodsBean> getGoods() {
        return goods;
    }

    public String getSuccessCount() {
        return successCount;
    }

    public String getTkl() {
        return tkl;
    }

    /**
     * Static nested, so each entry can be created without an outer instance.
     */
    public static class GoodsBean {

        private String afterCoupon;
        private String beforePrice;
        private String coupon;
        private String estimate;
        private String pic;
        private String platformType;
        private String sales;
        private String shopTitle;
        private String title;
        private String id;
        private String itemUrl;

        public String getId() {
            return id;
        }

        public String getItemUrl() {
            return itemUrl;
        }

        public String getAfterCoupon() {
            return afterCoupon;
        }

        public String getBeforePrice() {
            return beforePrice;
        }

        public String getCoupon() {
            return coupon;
        }

        public String getEstimate() {
            return estimate;
        }

        public String getPic() {
            return pic;
        }

        public String getPlatformType() {
            return platformType;
        }

        public String getSales() {
            return sales;
        }

        public String getShopTitle() {
            return shopTitle;
        }

        public String getTitle() {
            return title;
        }
    }
}
