/*
 * Holds ten text figures for a summary tab: commission and principal, each split into refunded and
 * unrefunded amounts, order and abnormal-order counts, a revenue target and a rate. Every getter
 * returns its field unchanged, so the class does no sums, percentages or formatting. The accessors
 * are declared in a different order from the fields, but each getter reads only the field of its
 * own name.
 */
package com.hjq.demo.entity;

public class WzTabSummary {
    private String commission;
    /**
     * Refunded and unrefunded parts sit beside their whole, and no code here checks, for example,
     * that a commission of 100 equals 60 refunded plus 40 unrefunded.
     */
    private String commissionRefund;
    private String commissionUnrefunded;
    private String principal;
    private String principalRefund;
    private String principalUnrefunded;
    private String abnormalOrderQuantity;
    private String orderQuantity;
    private String revenueTarget;
    /**
     * Kept as a String with no parsing, so whether it reads like "12.5" or "12.5%" depends
     * entirely on what was set.
     */
    private String rate;

    public String getCommission() {
        return commission;
    }

    public void setCommission(String commission) {
        this.commission = commission;
    }

    public String getPrincipal() {
        return principal;
    }

    public void setPrincipal(String principal) {
        this.principal = principal;
    }

    public String getCommissionRefund() {
        return commissionRefund;
    }

    public void setCommissionRefund(String commissionRefund) {
        this.commissionRefund = commissionRefund;
    }

    public String getPrincipalRefund() {
        return principalRefund;
    }

    public void setPrincipalRefund(String principalRefund) {
        this.principalRefund = principalRefund;
    }

    public String getCommissionUnrefunded() {
        return commissionUnrefunded;
    }

    public void setCommissionUnrefunded(String commissionUnrefunded) {
        this.commissionUnrefunded = commissionUnrefunded;
    }

    public String getPrincipalUnrefunded() {
        return principalUnrefunded;
    }

    public void setPrincipalUnrefunded(String principalUnrefunded) {
        this.principalUnrefunded = principalUnrefunded;
    }

    public String getOrderQuantity() {
        return orderQuantity;
    }

    public void setOrderQuantity(String orderQuantity) {
        this.orderQuantity = orderQuantity;
    }

    public String getAbnormalOrderQuantity() {
        return abnormalOrderQuantity;
    }

    public void setAbnormalOrderQuantity(String abnormalOrderQuantity) {
        this.abnormalOrderQuantity = abnormalOrderQuantity;
    }

    public String getRevenueTarget() {
        return revenueTarget;
    }

    public void setRevenueTarget(String revenueTarget) {
        this.revenueTarget = revenueTarget;
    }

    public String getRate() {
        return rate;
    }

    public void setRate(String rate) {
        this.rate = rate;
    }
}
