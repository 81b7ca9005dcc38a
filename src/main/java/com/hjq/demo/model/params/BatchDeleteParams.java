/*
 * Batch delete input: a begin and end time as longs, which stay 0 when unset, and the ids as one
 * String.
 */
package com.hjq.demo.model.params;

public class BatchDeleteParams {

    private long eventDateBegin;
    private long eventDateEnd;
    private String ids;

    public void setEventDateBegin(long eventDateBegin) {
        this.eventDateBegin = eventDateBegin;
    }

    public void setEventDateEnd(long eventDateEnd) {
        this.eventDateEnd = eventDateEnd;
    }

    public void setIds(String ids) {
        this.ids = ids;
    }
}
