/*
 * Holds four CategoryItem lists named income, pay, other and withdraw. There are no annotations,
 * so a name-based parser binds each field to the key of the same name, and renaming a field breaks
 * that binding. Any list missing from the input stays null.
 */
package com.hjq.demo.entity;

import java.util.List;

public class CategoryUsedItem {

    private List<CategoryItem> income;
    private List<CategoryItem> pay;
    private List<CategoryItem> other;
    private List<CategoryItem> withdraw;

    public List<CategoryItem> getIncome() {
        return income;
    }

    public void setIncome(List<CategoryItem> income) {
        this.income = income;
    }

    public List<CategoryItem> getPay() {
        return pay;
    }

    public void setPay(List<CategoryItem> pay) {
        this.pay = pay;
    }

    public List<CategoryItem> getOther() {
        return other;
    }

    public void setOther(List<CategoryItem> other) {
        this.other = other;
    }

    public List<CategoryItem> getWithdraw() {
        return withdraw;
    }

    public void setWithdraw(List<CategoryItem> withdraw) {
        this.withdraw = withdraw;
    }
}
