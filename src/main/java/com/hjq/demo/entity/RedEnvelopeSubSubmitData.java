/*
 * Reports the result of a submit step as four int values: completed times, cycle, a next-click
 * flag and status, all read-only.
 */
package com.hjq.demo.entity;

public class RedEnvelopeSubSubmitData {

    private int completedTimes;
    private int cycle;
    private int shouldClickNext;
    private int status;

    public int getCompletedTimes() {
        return completedTimes;
    }

    public int getCycle() {
        return cycle;
    }

    public int getShouldClickNext() {
        return shouldClickNext;
    }

    public int getStatus() {
        return status;
    }
}
