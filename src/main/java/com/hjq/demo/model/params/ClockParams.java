/*
 * Query values: a date type, a begin and end time as longs that are 0 when unset, and platform
 * codes in a raw ArrayList that accepts any element type.
 */
package com.hjq.demo.model.params;

import java.util.ArrayList;

public class ClockParams {

    private String dateType;
    private long eventDateBegin;
    private long eventDateEnd;
    private ArrayList platformCodes;

    public void setDateType(String dateType) {
        this.dateType = dateType;
    }

    public void setEventDateBegin(long eventDateBegin) {
        this.eventDateBegin = eventDateBegin;
    }

    public void setEventDateEnd(long eventDateEnd) {
        this.eventDateEnd = eventDateEnd;
    }

    public void setPlatformCodes(ArrayList platformCodes) {
        this.platformCodes = platformCodes;
    }
}
