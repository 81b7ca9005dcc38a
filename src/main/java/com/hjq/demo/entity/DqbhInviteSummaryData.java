/*
 * Read-only invite counts for today, this week and in total, kept as strings.
 */
package com.hjq.demo.entity;

public class DqbhInviteSummaryData {

    private String thisWeek;
    private String today;
    private String total;

    public String getThisWeek() {
        return thisWeek;
    }

    public String getToday() {
        return today;
    }

    public String getTotal() {
        return total;
    }
}
