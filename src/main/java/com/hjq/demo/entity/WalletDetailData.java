/*
 * Groups wallet figures into one mutable holder: a balance, income split by source, withdrawal
 * totals, task, red-packet and shopping-rebate amounts, a date and an id. Every amount is a String
 * that its getter and setter pass through unchanged, so sums, comparisons and number formatting
 * fall to the caller. No field is computed from another, and a total and its parts agree only if
 * whoever fills the object sets them that way.
 */
package com.hjq.demo.entity;

public class WalletDetailData {
    /**
     * Strings keep the text as received: "0.10" stays "0.10", whereas parsing it to a double and
     * printing it would give "0.1".
     */
    private String balance;
    private String income;
    /**
     * Income is held both as a whole and as parts; nothing in this class checks that the parts add
     * up to income.
     */
    private String primaryIncome;
    private String secondaryIncome;
    private String selfIncome;
    private String sumDate;
    private String totalIncome;
    private String totalWithdraw;
    private String withdraw;
    /**
     * The only numeric field; it reads 0 until set.
     */
    private int id;
    /**
     * Typed as Object, so any value is accepted and getLast carries no type; callers must check
     * with instanceof before casting, or a wrong cast throws ClassCastException.
     */
    private Object last;
    private String taskIncome;
    private String totalTask;
    private String totalRedPacket;
    private String redPacketIncome;
    private String totalShoppingRebate;
    private String estimatedShoppingRebateIncome;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getTotalIncome() {
        return totalIncome;
    }

    public void setTotalIncome(String totalIncome) {
        this.totalIncome = totalIncome;
    }

    public String getTotalWithdraw() {
        return totalWithdraw;
    }

    public void setTotalWithdraw(String totalWithdraw) {
        this.totalWithdraw = totalWithdraw;
    }

    public String getBalance() {
        return balance;
    }

    public void setBalance(String balance) {
        this.balance = balance;
    }

    public String getWithdraw() {
        return withdraw;
    }

    public void setWithdraw(String withdraw) {
        this.withdraw = withdraw;
    }

    public String getIncome() {
        return income;
    }

    public void setIncome(String income) {
        this.income = income;
    }

    public String getSumDate() {
        return sumDate;
    }

    public void setSumDate(String sumDate) {
        this.sumDate = sumDate;
    }

    public String getSelfIncome() {
        return selfIncome;
    }

    public void setSelfIncome(String selfIncome) {
        this.selfIncome = selfIncome;
    }

    public String getPrimaryIncome() {
        return primaryIncome;
    }

    public void setPrimaryIncome(String primaryIncome) {
        this.primaryIncome = primaryIncome;
    }

    public String getSecondaryIncome() {
        return secondaryIncome;
    }

    public void setSecondaryIncome(String secondaryIncome) {
        this.secondaryIncome = secondaryIncome;
    }

    public Object getLast() {
        return last;
    }

    public void setLast(Object last) {
        this.last = last;
    }

    public String getTotalTask() {
        return totalTask;
    }

    public void setTotalTask(String totalTask) {
        this.totalTask = totalTask;
    }

    public String getTotalRedPacket() {
        return totalRedPacket;
    }

    public void setTotalRedPacket(String totalRedPacket) {
        this.totalRedPacket = totalRedPacket;
    }

    public String getTaskIncome() {
        return taskIncome;
    }

    public void setTaskIncome(String taskIncome) {
        this.taskIncome = taskIncome;
    }

    public String getRedPacketIncome() {
        return redPacketIncome;
    }

    public void setRedPacketIncome(String redPacketIncome) {
        this.redPacketIncome = redPacketIncome;
    }

    public String getTotalShoppingRebate() {
        return totalShoppingRebate;
    }

    public void setTotalShoppingRebate(String totalShoppingRebate) {
        this.totalShoppingRebate = totalShoppingRebate;
    }

    public String getEstimatedShoppingRebateIncome() {
        return estimatedShoppingRebateIncome;
    }

    public void setEstimatedShoppingRebateIncome(String estimatedShoppingRebateIncome) {
        this.estimatedShoppingRebateIncome = estimatedShoppingRebateIncome;
    }
}
