/*
 * Stores a balance summary as fifteen flat fields: an int id, thirteen Strings and one Object.
 * Each field has a getter and setter that only store and return the value, and no field is
 * computed from another.
 */
package com.hjq.demo.entity;

public class RedEnvelopeBalanceData {
    private int id;
    /**
     * The String totals are not cross-checked, and balance is not derived from totalIncome minus
     * totalWithdraw. totalIncome "50", totalWithdraw "20" and balance "25" would all be stored
     * unchanged. Callers needing arithmetic must handle null and parse each value first.
     */
    private String totalIncome;
    private String totalWithdraw;
    private String balance;
    private String withdraw;
    private String income;
    /**
     * Plain text with no date parsing or format check here.
     */
    private String sumDate;
    private String selfIncome;
    private String primaryIncome;
    private String secondaryIncome;
    /**
     * Typed Object, so its runtime type depends on what was bound in. Callers must check it with
     * instanceof before casting.
     */
    private Object last;
    private String totalTask;
    private String totalRedPacket;
    private String taskIncome;
    private String redPacketIncome;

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

    /**
     * Returns the stored Object unchanged, or null if it was never set.
     */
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
}
