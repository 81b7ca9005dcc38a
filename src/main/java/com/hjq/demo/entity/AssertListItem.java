/*
 * Holds one asset overview: total assets, debt and net assets as text, plus accounts grouped under
 * a code and name, each group listing AssertAccountItem records. It has getters only, so its
 * fields are filled by reflection, and unfilled lists stay null.
 */
package com.hjq.demo.entity;

import java.util.List;

public class AssertListItem {

    private List<AssertListItem.AccountsBean> accounts;
    private String debt;
    private int id;
    private String netAssets;
    private String totalAssets;

    public List<AssertListItem.AccountsBean> getAccounts() {
        return accounts;
    }

    public String getDebt() {
        return debt;
    }

    public int getId() {
        return id;
    }

    public String getNetAssets() {
        return netAssets;
    }

    public String getTotalAssets() {
        return totalAssets;
    }

    /**
     * One group of accounts; accountList reuses AssertAccountItem, so each entry carries the full
     * account fields.
     */
    public static class AccountsBean {

        private List<AssertAccountItem> accountList;
        private String code;
        private String name;

        public List<AssertAccountItem> getAccountList() {
            return accountList;
        }

        public String getCode() {
            return code;
        }

        public String getName() {
            return name;
        }
    }
}
