/*
 * A read-only income entry with a description, image url, amount and update time, all kept as the
 * strings received.
 */
package com.hjq.demo.entity;

public class DqbhIncomeDetailData {

    private String description;
    private String imgUrl;
    private String income;
    private String updateTime;

    public String getDescription() {
        return description;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public String getIncome() {
        return income;
    }

    public String getUpdateTime() {
        return updateTime;
    }
}
