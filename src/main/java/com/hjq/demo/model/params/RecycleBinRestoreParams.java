/*
 * Mutable bean of a date range as two longs and a list of Long ids.
 */
package com.hjq.demo.model.params;

import java.util.List;

public class RecycleBinRestoreParams {

    /**
     * Primitive, so an unset range reads as 0.
     */
    private long eventDateBegin;
    private long eventDateEnd;
    /**
     * The setter stores the caller's list by reference, and the field stays null until set.
     */
    private List<Long> ids;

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

    public List<Long> getIds() {
        return ids;
    }

    public void setIds(List<Long> ids) {
        this.ids = ids;
    }
}
