/*
 * Holds a cashbook category's name, icon code, payment and budget figures as strings. Only budget
 * has a setter, so a caller can change the budget locally while budgetBalance keeps its old value,
 * because nothing here recomputes it.
 */
package com.hjq.demo.entity;

public class CashbookCategory {

    private String budget;
    private String budgetBalance;
    private String categoryName;
    private String imgCode;
    private String payment;

    public String getBudget() {
        return budget;
    }

    public void setBudget(String budget) {
        this.budget = budget;
    }

    public String getBudgetBalance() {
        return budgetBalance;
    }

    public String getCategoryName() {
        return categoryName;
    }

    public String getImgCode() {
        return imgCode;
    }

    public String getPayment() {
        return payment;
    }
}
