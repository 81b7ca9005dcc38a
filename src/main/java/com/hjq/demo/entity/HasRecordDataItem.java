/*
 * Pairs two long values with a month string. The longs are primitives and default to 0 when unset,
 * which cannot be told apart from a real 0, while month defaults to null.
 */
package com.hjq.demo.entity;

public class HasRecordDataItem {
    private long beginEventDate;
    private long endEventDate;
    private String month;

    public long getBeginEventDate() {
        return beginEventDate;
    }

    public void setBeginEventDate(long beginEventDate) {
        this.beginEventDate = beginEventDate;
    }

    public long getEndEventDate() {
        return endEventDate;
    }

    public void setEndEventDate(long endEventDate) {
        this.endEventDate = endEventDate;
    }

    public String getMonth() {
        return month;
    }

    public void setMonth(String month) {
        this.month = month;
    }
}
