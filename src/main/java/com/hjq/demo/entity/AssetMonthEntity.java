/*
 * Holds an asset summary of balance, income and pay as text, plus a per-month list with its own
 * balance, income and payment. Fields have getters only, so they are filled by reflection, and an
 * unfilled list stays null.
 */
package com.hjq.demo.entity;

import java.util.List;

public class AssetMonthEntity {

    private String balance;
    private String income;
    private List<AssetMonthEntity.MonthAccountVoListBean> monthAccountVoList;
    private String pay;

    public String getBalance() {
        return balance;
    }

    public String getIncome() {
        return income;
    }

    public List<AssetMonthEntity.MonthAccountVoListBean> getMonthAccountVoList() {
        return monthAccountVoList;
    }

    public String getPay() {
        return pay;
    }

    /**
     * One month's figures; month is a String, so any ordering or date math means parsing it first.
     */
    public static class MonthAccountVoListBean {

        private String balance;
        private String income;
        private String month;
        private String payment;

        public String getBalance() {
            return balance;
        }

        public String getIncome() {
            return income;
        }

        public String getMonth() {
            return month;
        }

        public String getPayment() {
            return payment;
        }
    }
}
