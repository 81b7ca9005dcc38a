/*
 * Mutable bean with three cashbook ids, a phone number, a list of bound platforms and an SMS code;
 * each accessor reads or writes its field directly.
 */
package com.hjq.demo.model.params;

import java.util.List;

public class BindMobilePlatformUpdateParams {

    /**
     * All three ids are primitives, so any id that is never set reads as 0, not null.
     */
    private int cashbookId;
    private int newCashbookId;
    private int oldCashbookId;
    private String platformPhone;
    /**
     * Stored by reference; the getter returns the same list the setter received, or null if none
     * was set.
     */
    private List<String> bindPlatforms;
    private String smsCode;

    public int getCashbookId() {
        return cashbookId;
    }

    public void setCashbookId(int cashbookId) {
        this.cashbookId = cashbookId;
    }

    public int getNewCashbookId() {
        return newCashbookId;
    }

    public void setNewCashbookId(int newCashbookId) {
        this.newCashbookId = newCashbookId;
    }

    public int getOldCashbookId() {
        return oldCashbookId;
    }

    public void setOldCashbookId(int oldCashbookId) {
        this.oldCashbookId = oldCashbookId;
    }

    public String getPlatformPhone() {
        return platformPhone;
    }

    public void setPlatformPhone(String platformPhone) {
        this.platformPhone = platformPhone;
    }

    public List<String> getBindPlatforms() {
        return bindPlatforms;
    }

    public void setBindPlatforms(List<String> bindPlatforms) {
        this.bindPlatforms = bindPlatforms;
    }

    public String getSmsCode() {
        return smsCode;
    }

    public void setSmsCode(String smsCode) {
        this.smsCode = smsCode;
    }
}
