/*
 * Read-only summary of a user's figures: budget and its balance, daily payment, debt, net and
 * total assets, balance, income, pay, and record day and record counts. There are no setters, so
 * values come from whatever builds the object.
 */
package com.hjq.demo.entity;

public class UserSummary {

    /**
     * Every amount and count is a String, so arithmetic needs parsing first; an absent value is
     * null, not zero.
     */
    private String budget;
    private String budgetBalance;
    private String dailyPayment;
    private String debt;
    private String netAssets;
    private String recordDays;
    private String recordNumber;
    private String totalAssets;
    private String totalBalance;
    private String totalIncome;
    private String totalPay;

    public String getBudget() {
        return budget;
    }

    public String getBudgetBalance() {
        return budgetBalance;
    }

    public String getDailyPayment() {
        return dailyPayment;
    }

    public String getDebt() {
        return debt;
    }

    public String getNetAssets() {
        return netAssets;
    }

    public String getRecordDays() {
        return recordDays;
    }

    public String getRecordNumber() {
        return recordNumber;
    }

    public String getTotalAssets() {
        return totalAssets;
    }

    public String getTotalBalance() {
        return totalBalance;
    }

    public String getTotalIncome() {
        return totalIncome;
    }

    public String getTotalPay() {
        return totalPay;
    }
}
