/*
 * Holds three counts (active, inactive and total) as strings; they are read-only and stay null
 * until filled reflectively.
 */
package com.hjq.demo.entity;

public class InviteInfoCount {

    private String active;
    private String inactive;
    private String total;

    public String getActive() {
        return active;
    }

    public String getInactive() {
        return inactive;
    }

    public String getTotal() {
        return total;
    }
}
