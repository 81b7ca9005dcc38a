/*
 * Holds one response of figures for a period: top-level totals with a year and month, a list of
 * DayVosBean entries, a BudgetVo and a TaskRecordTabSummaryVo. Each DayVosBean carries its own
 * figures plus three lists of MainNormalSectionItem holding individual records. Most figures are
 * Strings and counts are ints, and no class here parses, sums or cross-checks them. Every getter
 * returns the exact reference its setter stored, so lists are shared rather than copied.
 */
package com.hjq.demo.entity;

import java.util.List;

public class RecordListData {

    /**
     * Kept as text like the other String figures, so arithmetic needs parsing first.
     * Double.parseDouble throws NullPointerException on null and NumberFormatException on an empty
     * string, so absent values must be handled before any parse.
     */
    private String balance;
    private String commission;
    private String clearCommission;
    private String commissionBalance;
    private String principalBalance;
    /**
     * Plain text with no parsing here. This class ties neither it nor isEnd to year and month, so
     * any date or continuation logic based on them has to be done by the caller.
     */
    private String nextBeginDate;
    /**
     * year and month are plain ints with no range check. If never set they read 0, which a caller
     * formatting a date has to guard against.
     */
    private int year;
    /**
     * Counts held as ints that default to 0. Nothing checks that doubtOrderNum stays within
     * totalOrderNum.
     */
    private int totalOrderNum;
    private int doubtOrderNum;
    private String principal;
    private String clearPrincipal;
    private String withdrawAmount;
    private String clearWithdrawAmount;
    private String withdrawAmountBalance;
    private int isEnd;
    private int month;
    /**
     * May be null when no days were supplied. getDayVos returns this same List, so changes made
     * through it are seen by every holder of this object.
     */
    private List<DayVosBean> dayVos;
    private String income;
    private String pay;
    /**
     * Either nested summary may be null if never set, so callers must check before reading its
     * fields.
     */
    private BudgetVo budgetVo;
    private TaskRecordTabSummaryVo taskRecordTabSummaryVo;

    public String getIncome() {
        return income;
    }

    public void setIncome(String income) {
        this.income = income;
    }

    public String getPay() {
        return pay;
    }

    public void setPay(String pay) {
        this.pay = pay;
    }

    public String getBalance() {
        return balance;
    }

    public void setBalance(String balance) {
        this.balance = balance;
    }

    public String getCommission() {
        return commission;
    }

    public void setCommission(String commission) {
        this.commission = commission;
    }

    public String getClearCommission() {
        return clearCommission;
    }

    public void setClearCommission(String clearCommission) {
        this.clearCommission = clearCommission;
    }

    public String getCommissionBalance() {
        return commissionBalance;
    }

    public void setCommissionBalance(String commissionBalance) {
        this.commissionBalance = commissionBalance;
    }

    public String getPrincipal() {
        return principal;
    }

    public void setPrincipal(String principal) {
        this.principal = principal;
    }

    public String getClearPrincipal() {
        return clearPrincipal;
    }

    public void setClearPrincipal(String clearPrincipal) {
        this.clearPrincipal = clearPrincipal;
    }

    public String getPrincipalBalance() {
        return principalBalance;
    }

    public void setPrincipalBalance(String principalBalance) {
        this.principalBalance = principalBalance;
    }

    public int getTotalOrderNum() {
        return totalOrderNum;
    }

    public void setTotalOrderNum(int totalOrderNum) {
        this.totalOrderNum = totalOrderNum;
    }

    public int getDoubtOrderNum() {
        return doubtOrderNum;
    }

    public void setDoubtOrderNum(int doubtOrderNum) {
        this.doubtOrderNum = doubtOrderNum;
    }

    public String getWithdrawAmount() {
        return withdrawAmount;
    }

    public void setWithdrawAmount(String withdrawAmount) {
        this.withdrawAmount = withdrawAmount;
    }

    public String getClearWithdrawAmount() {
        return clearWithdrawAmount;
    }

    public void setClearWithdrawAmount(String clearWithdrawAmount) {
        this.clearWithdrawAmount = clearWithdrawAmount;
    }

    public String getWithdrawAmountBalance() {
        return withdrawAmountBalance;
    }

    public void setWithdrawAmountBalance(String withdrawAmountBalance) {
        this.withdrawAmountBalance = withdrawAmountBalance;
    }

    public String getNextBeginDate() {
        return nextBeginDate;
    }

    public void setNextBeginDate(String nextBeginDate) {
        this.nextBeginDate = nextBeginDate;
    }

    public int getIsEnd() {
        return isEnd;
    }

    public void setIsEnd(int isEnd) {
        this.isEnd = isEnd;
    }

    public int getMonth() {
        return month;
    }

    public void setMonth(int month) {
        this.month = month;
    }

    public int getYear() {
        return year;
    }

    public void setYear(int year) {
        this.year = year;
    }

    public List<DayVosBean> getDayVos() {
        return dayVos;
    }

    public void setDayVos(List<DayVosBean> dayVos) {
        this.dayVos = dayVos;
    }

    public BudgetVo getBudgetVo() {
        return budgetVo;
    }

    public void setBudgetVo(BudgetVo budgetVo) {
        this.budgetVo = budgetVo;
    }

    public TaskRecordTabSummaryVo getTaskRecordTabSummaryVo() {
        return taskRecordTabSummaryVo;
    }

    public void setTaskRecordTabSummaryVo(TaskRecordTabSummaryVo taskRecordTabSummaryVo) {
        this.taskRecordTabSummaryVo = taskRecordTabSummaryVo;
    }

    /**
     * budget, usedRate and pay are stored independently, and usedRate is not computed here. With
     * budget "200" and pay "50", usedRate holds whatever was set, not necessarily a value matching
     * 50 of 200.
     */
    public static class BudgetVo {

        private String budget;
        private String usedRate;
        private String pay;

        public String getBudget() {
            return budget;
        }

        public void setBudget(String budget) {
            this.budget = budget;
        }

        public String getPay() {
            return pay;
        }

        public void setPay(String pay) {
            this.pay = pay;
        }

        public String getUsedRate() {
            return usedRate;
        }

        public void setUsedRate(String usedRate) {
            this.usedRate = usedRate;
        }
    }

    /**
     * An entry carrying its own date string. Nothing here stops two entries from sharing a date.
     * Its figures are Strings like the parent's, and each of the three record lists may be null on
     * its own, so each list needs a null check before iteration.
     */
    public static class DayVosBean {

        private String date;
        private String income;
        private String pay;
        private String principal;
        private String commission;
        /**
         * received and unreceived are independent Strings. Nothing checks that they add up to
         * principal, commission or any other total.
         */
        private String received;
        private String unreceived;
        private List<MainNormalSectionItem> withdraws;//提现
        /**
         * Shares the element type MainNormalSectionItem with withdraws and taskRecordListVos, so
         * code written for the elements of one list applies to the others.
         */
        private List<MainNormalSectionItem> cashRecordListVos;
        private List<MainNormalSectionItem> taskRecordListVos;

        public String getDate() {
            return date;
        }

        public void setDate(String date) {
            this.date = date;
        }

        public String getPay() {
            return pay;
        }

        public void setPay(String pay) {
            this.pay = pay;
        }

        public String getIncome() {
            return income;
        }

        public void setIncome(String income) {
            this.income = income;
        }

        public String getPrincipal() {
            return principal;
        }

        public void setPrincipal(String principal) {
            this.principal = principal;
        }

        public String getCommission() {
            return commission;
        }

        public void setCommission(String commission) {
            this.commission = commission;
        }

        /**
         * Returns the stored list itself, or null if it was never set; no empty list is
         * substituted.
         */
        public List<MainNormalSectionItem> getCashRecordListVos() {
            return cashRecordListVos;
        }

        public void setCashRecordListVos(List<MainNormalSectionItem> cashRecordListVos) {
            this.cashRecordListVos = cashRecordListVos;
        }

        public List<MainNormalSectionItem> getTaskRecordListVos() {
            return taskRecordListVos;
        }

        public void setTaskRecordListVos(List<MainNormalSectionItem> taskRecordListVos) {
            this.taskRecordListVos = taskRecordListVos;
        }

        public String getReceived() {
            return received;
        }

        public void setReceived(String received) {
            this.received = received;
        }

        public String getUnreceived() {
            return unreceived;
        }

        public void setUnreceived(String unreceived) {
            this.unreceived = unreceived;
        }

        public List<MainNormalSectionItem> getWithdraws() {
            return withdraws;
        }

        public void setWithdraws(List<MainNormalSectionItem> withdraws) {
            this.withdraws = withdraws;
        }
    }

    /**
     * Summary holder with six String amounts and three int counts, none tied to another.
     * commission "10", commissionRefund "4" and commissionUnrefunded "6" happen to balance, but
     * "10", "4" and "5" would be stored just as readily.
     */
    public static class TaskRecordTabSummaryVo {

        private String commission;
        private String principal;
        private String commissionRefund;
        private String principalRefund;
        private String commissionUnrefunded;
        private String principalUnrefunded;
        /**
         * These counts read 0 when unset. Nothing checks that abnormalOrderQuantity stays within
         * orderQuantity.
         */
        private int orderQuantity;
        private int abnormalOrderQuantity;
        private int cashbookNum;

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

        public int getOrderQuantity() {
            return orderQuantity;
        }

        public void setOrderQuantity(int orderQuantity) {
            this.orderQuantity = orderQuantity;
        }

        public int getAbnormalOrderQuantity() {
            return abnormalOrderQuantity;
        }

        public void setAbnormalOrderQuantity(int abnormalOrderQuantity) {
            this.abnormalOrderQuantity = abnormalOrderQuantity;
        }

        public int getCashbookNum() {
            return cashbookNum;
        }

        public void setCashbookNum(int cashbookNum) {
            this.cashbookNum = cashbookNum;
        }
    }
}
