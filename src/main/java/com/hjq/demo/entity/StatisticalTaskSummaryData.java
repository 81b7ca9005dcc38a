/*
 * Flat record of one income summary: an int id plus balance, several income kinds, red packet,
 * task and withdrawal values and a sum date, all held as Strings. Each getter returns its field
 * and each setter replaces it, and no value is derived, so totals such as totalIncome are not
 * computed from the parts.
 */
package com.hjq.demo.entity;

public class StatisticalTaskSummaryData {

    private String balance;
    /**
     * Only id is a primitive int, so it reads 0 when unset, while every String field reads null.
     */
    private int id;
    private String income;
    private String last;

    public String getBalance() {
        return balance;
    }

    public void setBalance(String balance) {
        this.balance = balance;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getIncome() {
        return income;
    }

    public void setIncome(String income) {
        this.income = income;
    }

    public String getLast() {
        return last;
    }

    public void setLast(String last) {
        this.last = last;
    }

    /**
     * primaryIncome and secondaryIncome are kept apart from income and totalIncome, and no method
     * checks any sum between them.
     */
    public String getPrimaryIncome() {
        return primaryIncome;
    }

    public void setPrimaryIncome(String primaryIncome) {
        this.primaryIncome = primaryIncome;
    }

    public String getRedPacketIncome() {
        return redPacketIncome;
    }

    public void setRedPacketIncome(String redPacketIncome) {
        this.redPacketIncome = redPacketIncome;
    }

    public String getSecondaryIncome() {
        return secondaryIncome;
    }

    public void setSecondaryIncome(String secondaryIncome) {
        this.secondaryIncome = secondaryIncome;
    }

    public String getSelfIncome() {
        return selfIncome;
    }

    public void setSelfIncome(String selfIncome) {
        this.selfIncome = selfIncome;
    }

    /**
     * sumDate is a String here, unlike the Object-typed sumdate in ReportEntity.ItemTotal, so no
     * date conversion happens when it is read or written.
     */
    public String getSumDate() {
        return sumDate;
    }

    public void setSumDate(String sumDate) {
        this.sumDate = sumDate;
    }

    public String getTaskIncome() {
        return taskIncome;
    }

    public void setTaskIncome(String taskIncome) {
        this.taskIncome = taskIncome;
    }

    public String getTotalIncome() {
        return totalIncome;
    }

    public void setTotalIncome(String totalIncome) {
        this.totalIncome = totalIncome;
    }

    public String getTotalRedPacket() {
        return totalRedPacket;
    }

    public void setTotalRedPacket(String totalRedPacket) {
        this.totalRedPacket = totalRedPacket;
    }

    public String getTotalTask() {
        return totalTask;
    }

    public void setTotalTask(String totalTask) {
        this.totalTask = totalTask;
    }

    /**
     * The value here is kept separately from withdraw, and neither is derived from the other.
     */
    public String getTotalWithdraw() {
        return totalWithdraw;
    }

    public void setTotalWithdraw(String totalWithdraw) {
        this.totalWithdraw = totalWithdraw;
    }

    public String getWithdraw() {
        return withdraw;
    }

    public void setWithdraw(String withdraw) {
        this.withdraw = withdraw;
    }

    /**
     * These fields are declared after their accessors, which Java allows, and each starts as null
     * until its setter runs.
     */
    private String primaryIncome;
    private String redPacketIncome;
    private String secondaryIncome;
    private String selfIncome;
    private String sumDate;
    private String taskIncome;
    private String totalIncome;
    private String totalRedPacket;
    private String totalTask;
    private String totalWithdraw;
    private String withdraw;

}
