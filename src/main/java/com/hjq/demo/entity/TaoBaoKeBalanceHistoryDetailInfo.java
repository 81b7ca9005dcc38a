/*
 * Holds an order count and a share fee total, plus a per-platform list where each PlatformListBean
 * repeats those two values under a platform name.
 */
package com.hjq.demo.entity;

import java.util.List;

public class TaoBaoKeBalanceHistoryDetailInfo {

    private String orderNum;
    /**
     * Null when absent; the getter returns the list itself, so changes made by a caller are seen
     * through the object.
     */
    private List<TaoBaoKeBalanceHistoryDetailInfo.PlatformListBean> platformList;
    private String pubShareFee;

    public String getOrderNum() {
        return orderNum;
    }

    public List<TaoBaoKeBalanceHistoryDetailInfo.PlatformListBean> getPlatformList() {
        return platformList;
    }

    public String getPubShareFee() {
        return pubShareFee;
    }

    public static class PlatformListBean {

        private String orderNum;
        private String platformName;
        private String pubShareFee;

        public String getOrderNum() {
            return orderNum;
        }

        public String getPlatformName() {
            return platformName;
        }

        public String getPubShareFee() {
            return pubShareFee;
        }
    }
}
