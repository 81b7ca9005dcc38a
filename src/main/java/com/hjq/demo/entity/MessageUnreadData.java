/*
 * Holds the unread message total as text, exposed by one getter.
 */
package com.hjq.demo.entity;

public class MessageUnreadData {

    private String total;

    public String getTotal() {
        return total;
    }
}
