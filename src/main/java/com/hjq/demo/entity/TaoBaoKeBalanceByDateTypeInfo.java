/*
 * Holds income totals for a date-type query, together with a per-channel breakdown in
 * ChannelIncomesBean, all as plain Strings behind getters and setters. The top-level totals and
 * each channel entry share the same three figures: order count, paid income and settlement income.
 * Nothing here sums the channels or checks them against the totals.
 */
package com.hjq.demo.entity;

import java.util.List;

public class TaoBaoKeBalanceByDateTypeInfo {

    /**
     * Kept as text, so callers must parse these before doing arithmetic; an unset value is null,
     * not zero.
     */
    private String totalOrderNum;
    private String totalPaidIncome;
    private String totalSettlementIncome;
    /**
     * Null until set. The getter returns the same list reference, so changes made through it show
     * in this object.
     */
    private List<ChannelIncomesBean> channelIncomes;

    public String getTotalOrderNum() {
        return totalOrderNum;
    }

    public void setTotalOrderNum(String totalOrderNum) {
        this.totalOrderNum = totalOrderNum;
    }

    public String getTotalPaidIncome() {
        return totalPaidIncome;
    }

    public void setTotalPaidIncome(String totalPaidIncome) {
        this.totalPaidIncome = totalPaidIncome;
    }

    public String getTotalSettlementIncome() {
        return totalSettlementIncome;
    }

    public void setTotalSettlementIncome(String totalSettlementIncome) {
        this.totalSettlementIncome = totalSettlementIncome;
    }

    public List<ChannelIncomesBean> getChannelIncomes() {
        return channelIncomes;
    }

    public void setChannelIncomes(List<ChannelIncomesBean> channelIncomes) {
        this.channelIncomes = channelIncomes;
    }

    /**
     * One channel's figures, tagged by platformName and platformType. Both are Strings and are not
     * checked against any fixed set of values.
     */
    public static class ChannelIncomesBean {

        private String platformName;
        private String platformType;
        private String totalOrderNum;
        private String totalPaidIncome;
        private String totalSettlementIncome;

        public String getPlatformName() {
            return platformName;
        }

        public void setPlatformName(String platformName) {
            this.platformName = platformName;
        }

        public String getPlatformType() {
            return platformType;
        }

        public void setPlatformType(String platformType) {
            this.platformType = platformType;
        }

        public String getTotalOrderNum() {
            return totalOrderNum;
        }

        public void setTotalOrderNum(String totalOrderNum) {
            this.totalOrderNum = totalOrderNum;
        }

        public String getTotalPaidIncome() {
            return totalPaidIncome;
        }

        public void setTotalPaidIncome(String totalPaidIncome) {
            this.totalPaidIncome = totalPaidIncome;
        }

        public String getTotalSettlementIncome() {
            return totalSettlementIncome;
        }

        public void setTotalSettlementIncome(String totalSettlementIncome) {
            this.totalSettlementIncome = totalSettlementIncome;
        }
    }
}
