/*
 * Holds one cash book's budget figures, with the budget, amount left, usage rate, income and
 * spending all kept as text beside the book's id, name and type code. It has getters only, so
 * values get in by reflection; unfilled ints stay 0.
 */
package com.hjq.demo.entity;

public class BudgetEntity {

    private String balance;
    private String budget;
    private String budgetBalance;
    private int cashbookId;
    private String cashbookName;
    private String cashbookTypeCode;
    private String income;
    /**
     * payment and pay are separate fields with separate getters, so one does not fill the other.
     */
    private String payment;
    private String pay;
    private String usedRate;

    public String getBalance() {
        return balance;
    }

    public String getBudget() {
        return budget;
    }

    public String getBudgetBalance() {
        return budgetBalance;
    }

    public int getCashbookId() {
        return cashbookId;
    }

    public String getCashbookName() {
        return cashbookName;
    }

    public String getCashbookTypeCode() {
        return cashbookTypeCode;
    }

    public String getIncome() {
        return income;
    }

    public String getPayment() {
        return payment;
    }

    public String getPay() {
        return pay;
    }

    public String getUsedRate() {
        return usedRate;
    }
}
