/*
 * Describes a cashbook balance for a date, with income, payment, balance, platform count and task
 * count, all as strings. voList holds more instances of this same class, so entries can nest to
 * any depth, and a null list ends a branch.
 */
package com.hjq.demo.entity;

import java.util.List;

public class CashbookBalanceByYearData {

    private String balance;
    private String date;
    private String income;
    private String payment;
    private String platformNum;
    private String taskNum;
    private List<CashbookBalanceByYearData> voList;

    public String getBalance() {
        return balance;
    }

    public String getDate() {
        return date;
    }

    public String getIncome() {
        return income;
    }

    public String getPayment() {
        return payment;
    }

    public String getPlatformNum() {
        return platformNum;
    }

    public String getTaskNum() {
        return taskNum;
    }

    public List<CashbookBalanceByYearData> getVoList() {
        return voList;
    }
}
