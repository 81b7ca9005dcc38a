/*
 * Mutable bean with a begin date string, a list of cashbook ids, a date type, an event date range
 * in longs and a nullable status.
 */
package com.hjq.demo.model.params;

import java.util.List;

public class CalendarParams {

    private String beginDate;
    private List<Integer> cashbookIds;
    private String dateType;
    /**
     * Primitive longs, so an unset range reads as 0 to 0 rather than null.
     */
    private long eventDateBegin;
    private long eventDateEnd;
    /**
     * The only boxed field here; null means no status was given, which is distinct from 0.
     */
    private Integer status;

    public List<Integer> getCashbookIds() {
        return cashbookIds;
    }

    public void setCashbookIds(List<Integer> cashbookIds) {
        this.cashbookIds = cashbookIds;
    }

    public String getDateType() {
        return dateType;
    }

    public void setDateType(String dateType) {
        this.dateType = dateType;
    }

    public long getEventDateBegin() {
        return eventDateBegin;
    }

    public void setEventDateBegin(long eventDateBegin) {
        this.eventDateBegin = eventDateBegin;
    }

    public long getEventDateEnd() {
        return eventDateEnd;
    }

    public void setEventDateEnd(long eventDateEnd) {
        this.eventDateEnd = eventDateEnd;
    }

    public String getBeginDate() {
        return beginDate;
    }

    public void setBeginDate(String beginDate) {
        this.beginDate = beginDate;
    }

    public Integer getStatus() {
        return status;
    }

    public void setStatus(Integer status) {
        this.status = status;
    }
}
