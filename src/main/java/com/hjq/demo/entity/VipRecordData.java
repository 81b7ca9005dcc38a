/*
 * One membership record with its creation time, validity start and end, price description and
 * title. All are strings, so comparing or sorting by time needs parsing first.
 */
package com.hjq.demo.entity;

public class VipRecordData {

    private String createTime;
    private String effectiveTimeBegin;
    private String effectiveTimeEnd;
    private String priceDescription;
    private String title;

    public String getCreateTime() {
        return createTime;
    }

    public String getEffectiveTimeBegin() {
        return effectiveTimeBegin;
    }

    public String getEffectiveTimeEnd() {
        return effectiveTimeEnd;
    }

    public String getPriceDescription() {
        return priceDescription;
    }

    public String getTitle() {
        return title;
    }
}
