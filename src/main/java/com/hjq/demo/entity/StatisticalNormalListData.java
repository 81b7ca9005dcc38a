/*
 * Holds balance, income and pay totals as text and a list of named entries, each DetailsVoListBean
 * carrying its own balance, income and pay. Getters return the stored values and the list
 * directly.
 */
package com.hjq.demo.entity;

import java.util.List;

public class StatisticalNormalListData {

    private String balance;
    /**
     * Null when absent; getDetailsVoList does not substitute an empty list.
     */
    private List<DetailsVoListBean> detailsVoList;
    private String income;
    private String pay;

    public String getBalance() {
        return balance;
    }

    public List<DetailsVoListBean> getDetailsVoList() {
        return detailsVoList;
    }

    public String getIncome() {
        return income;
    }

    public String getPay() {
        return pay;
    }

    public static class DetailsVoListBean {

        private String balance;
        private String income;
        private String name;
        private String pay;

        public String getBalance() {
            return balance;
        }

        public String getIncome() {
            return income;
        }

        public String getName() {
            return name;
        }

        public String getPay() {
            return pay;
        }
    }
}
