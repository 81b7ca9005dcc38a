/*
 * Wraps one page of orders with page number, page size and total count, where each ListBean
 * describes an order's item, shop, prices, fees, status text, times and ids. All members are
 * read-only getters over stored fields; the page values are ints defaulting to 0 and the list is
 * null until filled.
 */
package com.hjq.demo.entity;

import java.util.List;

public class TaoBaoKeMineOrderInfo {

    /**
     * getList returns this list itself, so a caller that sorts or clears it changes the object
     * too.
     */
    private List<TaoBaoKeMineOrderInfo.ListBean> list;
    private int pageNum;
    private int pageSize;
    private int total;

    public List<TaoBaoKeMineOrderInfo.ListBean> getList() {
        return list;
    }

    public int getPageNum() {
        return pageNum;
    }

    public int getPageSize() {
        return pageSize;
    }

    public int getTotal() {
        return total;
    }

    public static class ListBean {

        private String createTime;
        private String itemImg;
        private String itemTitle;
        private String itemUrl;
        /**
         * The one int field in ListBean, defaulting to 0 when absent, while every other order
         * field is a string that stays null.
         */
        private int orderLabel;
        private String orderType;
        private String orderTypeCode;
        private String payPrice;
        private String returnFee;
        private String sellerShopTitle;
        private String settleTime;
        private String settlementStatus;
        private String taoId;
        /**
         * Status values such as tkStatus and settlementStatus are text and are not mapped to codes
         * here.
         */
        private String tkStatus;
        private String tradeId;

        public String getCreateTime() {
            return createTime;
        }

        public String getItemImg() {
            return itemImg;
        }

        public String getItemTitle() {
            return itemTitle;
        }

        public String getItemUrl() {
            return itemUrl;
        }

        public int getOrderLabel() {
            return orderLabel;
        }

        public String getOrderType() {
            return orderType;
        }

        public String getOrderTypeCode() {
            return orderTypeCode;
        }

        public String getPayPrice() {
            return payPrice;
        }

        public String getReturnFee() {
            return returnFee;
        }

        public String getSellerShopTitle() {
            return sellerShopTitle;
        }

        public String getSettleTime() {
            return settleTime;
        }

        public String getSettlementStatus() {
            return settlementStatus;
        }

        public String getTaoId() {
            return taoId;
        }

        public String getTkStatus() {
            return tkStatus;
        }

        public String getTradeId() {
            return tradeId;
        }
    }
}
