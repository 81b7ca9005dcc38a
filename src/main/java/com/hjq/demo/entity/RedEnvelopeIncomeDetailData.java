/*
 * Holds one income entry: a description, an income amount as text and an update time as text.
 */
package com.hjq.demo.entity;

public class RedEnvelopeIncomeDetailData {

    private String description;
    private String income;
    private String updateTime;

    public String getDescription() {
        return description;
    }

    public String getIncome() {
        return income;
    }

    public String getUpdateTime() {
        return updateTime;
    }
}
