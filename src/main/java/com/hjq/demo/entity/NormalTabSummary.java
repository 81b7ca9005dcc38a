/*
 * Bundles balance, income and pay amounts as text with a nested budget entity, all read-only
 * through getters; fields stay null until filled.
 */
package com.hjq.demo.entity;

public class NormalTabSummary {

    private String balance;
    private BudgetEntity budgetVo;
    private String income;
    private String pay;

    public String getBalance() {
        return balance;
    }

    public BudgetEntity getBudgetVo() {
        return budgetVo;
    }

    public String getIncome() {
        return income;
    }

    public String getPay() {
        return pay;
    }
}
