/*
 * Describes a cashbook linked to a platform phone number together with a count, and implements
 * Serializable so instances can go through Java serialization. Its int fields read as 0 when never
 * set, and nothing here checks the strings.
 */
package com.hjq.demo.entity;

import java.io.Serializable;

public class BindMobileInfo implements Serializable {

    private int cashbookId;
    private String cashbookName;
    private String platformPhone;
    private int count;

    public int getCashbookId() {
        return cashbookId;
    }

    public void setCashbookId(int cashbookId) {
        this.cashbookId = cashbookId;
    }

    public String getCashbookName() {
        return cashbookName;
    }

    public void setCashbookName(String cashbookName) {
        this.cashbookName = cashbookName;
    }

    public String getPlatformPhone() {
        return platformPhone;
    }

    public void setPlatformPhone(String platformPhone) {
        this.platformPhone = platformPhone;
    }

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }
}
