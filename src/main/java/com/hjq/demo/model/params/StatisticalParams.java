/*
 * Mutable bean of a date type, a sum date string, an isPlatform flag and a list of cashbook ids.
 */
package com.hjq.demo.model.params;

import java.util.List;

public class StatisticalParams {
    private String dateType;
    private String sumDate;
    /**
     * Integer rather than boolean, so it can be null or any int, and it stays null until set.
     */
    private Integer isPlatform;
    /**
     * Kept by reference as given, and null until set.
     */
    private List<Integer> cashbookIdList;

    public String getDateType() {
        return dateType;
    }

    public void setDateType(String dateType) {
        this.dateType = dateType;
    }

    public String getSumDate() {
        return sumDate;
    }

    public void setSumDate(String sumDate) {
        this.sumDate = sumDate;
    }

    public Integer getIsPlatform() {
        return isPlatform;
    }

    public void setIsPlatform(Integer isPlatform) {
        this.isPlatform = isPlatform;
    }

    public List<Integer> getCashbookIdList() {
        return cashbookIdList;
    }

    public void setCashbookIdList(List<Integer> cashbookIdList) {
        this.cashbookIdList = cashbookIdList;
    }

}
