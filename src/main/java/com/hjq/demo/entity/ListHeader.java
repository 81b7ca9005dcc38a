/*
 * A mutable date header row for the multi-type record lists, carrying a date and three further
 * text values that are set through setters. Because it implements LeafRow, its expanded state is
 * fixed closed and it has no sub-items.
 */
package com.hjq.demo.entity;

import com.chad.library.adapter.base.entity.MultiItemEntity;


public class ListHeader implements MultiItemEntity, LeafRow {

    private String date;
    private String firstValue;
    private String redpacketValue;
    private String secondValue;

    /** A date header is always the first view type of the lists it is in. */
    @Override
    public int getItemType() {
        return 0;
    }

    @Override
    public int getLevel() {
        // Level 0 places headers one level above MainNormalSectionItem rows, which report level 1.
        return 0;
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public String getFirstValue() {
        return firstValue;
    }

    public void setFirstValue(String firstValue) {
        this.firstValue = firstValue;
    }

    public String getRedpacketValue() {
        return redpacketValue;
    }

    public void setRedpacketValue(String redpacketValue) {
        this.redpacketValue = redpacketValue;
    }

    public String getSecondValue() {
        return secondValue;
    }

    public void setSecondValue(String secondValue) {
        this.secondValue = secondValue;
    }
}
