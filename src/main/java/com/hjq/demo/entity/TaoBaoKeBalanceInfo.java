/*
 * Holds a set of income figures, each as a String with a plain getter and setter; no method
 * derives one figure from another.
 */
package com.hjq.demo.entity;

import java.io.Serializable;

/**
 * Implements Serializable without a serialVersionUID, so the JVM derives one from the class shape.
 * Adding or removing a field changes that value, and older serialized copies then fail to read
 * back.
 */
public class TaoBaoKeBalanceInfo implements Serializable {

    /**
     * monthIncome : 返回本月的收入
     * todayIncome : 返回当天的收入
     * total : 返回总计的收入
     * lastMonthIncome : 上月收入
     * lastMonthDetermineIncome 上月确认收入
     * monthDetermineIncome 本月确认收入
     * waitDetermineIncome 待确认收入
     */

    private String monthIncome;
    /**
     * All seven values are text and null until set. Nothing here relates them, for example by
     * checking that confirmed and pending parts add up to a monthly figure.
     */
    private String todayIncome;
    private String total;
    private String lastMonthIncome;
    private String lastMonthDetermineIncome;
    private String monthDetermineIncome;
    private String waitDetermineIncome;

    public String getMonthIncome() {
        return monthIncome;
    }

    public void setMonthIncome(String monthIncome) {
        this.monthIncome = monthIncome;
    }

    public String getTodayIncome() {
        return todayIncome;
    }

    public void setTodayIncome(String todayIncome) {
        this.todayIncome = todayIncome;
    }

    public String getTotal() {
        return total;
    }

    public void setTotal(String total) {
        this.total = total;
    }

    public String getLastMonthIncome() {
        return lastMonthIncome;
    }

    public void setLastMonthIncome(String lastMonthIncome) {
        this.lastMonthIncome = lastMonthIncome;
    }

    public String getLastMonthDetermineIncome() {
        return lastMonthDetermineIncome;
    }

    public void setLastMonthDetermineIncome(String lastMonthDetermineIncome) {
        this.lastMonthDetermineIncome = lastMonthDetermineIncome;
    }

    public String getMonthDetermineIncome() {
        return monthDetermineIncome;
    }

    public void setMonthDetermineIncome(String monthDetermineIncome) {
        this.monthDetermineIncome = monthDetermineIncome;
    }

    public String getWaitDetermineIncome() {
        return waitDetermineIncome;
    }

    public void setWaitDetermineIncome(String waitDetermineIncome) {
        this.waitDetermineIncome = waitDetermineIncome;
    }
}
