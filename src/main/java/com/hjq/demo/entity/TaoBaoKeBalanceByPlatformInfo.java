/*
 * Holds order count, paid income and settlement income for one platform type, plus the query type
 * they belong to.
 */
package com.hjq.demo.entity;

public class TaoBaoKeBalanceByPlatformInfo {

    private String platformType;

    /**
     * The only int field here, so it reads 0 when unset, while the String fields read null.
     */
    private int queryType;
    /**
     * The same three figures as the totals in TaoBaoKeBalanceByDateTypeInfo, also kept as text.
     */
    private String totalOrderNum;
    private String totalPaidIncome;
    private String totalSettlementIncome;

    public String getPlatformType() {
        return platformType;
    }

    public void setPlatformType(String platformType) {
        this.platformType = platformType;
    }

    public int getQueryType() {
        return queryType;
    }

    public void setQueryType(int queryType) {
        this.queryType = queryType;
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
