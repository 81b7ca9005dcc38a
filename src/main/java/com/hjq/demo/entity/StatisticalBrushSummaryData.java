/*
 * Carries two summaries side by side, one of commission and cost figures and one of withdrawal
 * figures, each in its own nested holder reached through the outer getters. The classes only store
 * and return values; nothing is computed or checked. Unlike ReportEntity, none of these classes
 * implements Serializable.
 */
package com.hjq.demo.entity;

public class StatisticalBrushSummaryData {
    /**
     * Each summary is null until its setter is called, so callers must check it before reading
     * nested fields.
     */
    private CommissionSummaryVoBean commissionSummaryVo;
    private WithdrawSummaryVoBean withdrawSummaryVo;

    public CommissionSummaryVoBean getCommissionSummaryVo() {
        return commissionSummaryVo;
    }

    public void setCommissionSummaryVo(CommissionSummaryVoBean commissionSummaryVo) {
        this.commissionSummaryVo = commissionSummaryVo;
    }

    public WithdrawSummaryVoBean getWithdrawSummaryVo() {
        return withdrawSummaryVo;
    }

    public void setWithdrawSummaryVo(WithdrawSummaryVoBean withdrawSummaryVo) {
        this.withdrawSummaryVo = withdrawSummaryVo;
    }

    /**
     * Each amount here pairs with a count of items not yet received. The counts are Strings just
     * like the amounts, so callers must parse both before comparing or summing them.
     */
    public static class CommissionSummaryVoBean {

        /**
         * This count sits beside the commission and cost figures, and no code here ties it to
         * them.
         */
        private String exceptionTaskCount;
        private String notReceiveCommissionCount;
        private String notReceiveCommission;
        private String commission;
        private String notReceiveCost;
        private String notReceiveCostCount;
        private String cost;

        public String getExceptionTaskCount() {
            return exceptionTaskCount;
        }

        public void setExceptionTaskCount(String exceptionTaskCount) {
            this.exceptionTaskCount = exceptionTaskCount;
        }

        public String getNotReceiveCommissionCount() {
            return notReceiveCommissionCount;
        }

        public void setNotReceiveCommissionCount(String notReceiveCommissionCount) {
            this.notReceiveCommissionCount = notReceiveCommissionCount;
        }

        public String getNotReceiveCommission() {
            return notReceiveCommission;
        }

        public void setNotReceiveCommission(String notReceiveCommission) {
            this.notReceiveCommission = notReceiveCommission;
        }

        public String getCommission() {
            return commission;
        }

        public void setCommission(String commission) {
            this.commission = commission;
        }

        public String getNotReceiveCost() {
            return notReceiveCost;
        }

        public void setNotReceiveCost(String notReceiveCost) {
            this.notReceiveCost = notReceiveCost;
        }

        public String getNotReceiveCostCount() {
            return notReceiveCostCount;
        }

        public void setNotReceiveCostCount(String notReceiveCostCount) {
            this.notReceiveCostCount = notReceiveCostCount;
        }

        public String getCost() {
            return cost;
        }

        public void setCost(String cost) {
            this.cost = cost;
        }
    }

    /**
     * This holds a not-yet-received count, the amounts not yet and already received, and the
     * withdrawal income, all as Strings, and no relation between them is enforced.
     */
    public static class WithdrawSummaryVoBean {

        private String notGetCount;
        private String noGet;
        private String alreadyGet;
        private String withdrawIncome;

        public String getNotGetCount() {
            return notGetCount;
        }

        public void setNotGetCount(String notGetCount) {
            this.notGetCount = notGetCount;
        }

        public String getNoGet() {
            return noGet;
        }

        public void setNoGet(String noGet) {
            this.noGet = noGet;
        }

        public String getAlreadyGet() {
            return alreadyGet;
        }

        public void setAlreadyGet(String alreadyGet) {
            this.alreadyGet = alreadyGet;
        }

        public String getWithdrawIncome() {
            return withdrawIncome;
        }

        public void setWithdrawIncome(String withdrawIncome) {
            this.withdrawIncome = withdrawIncome;
        }
    }
}
