/*
 * Mutable bean carrying a cashbook id, a phone number, an SMS code and a list of platform codes;
 * the unset strings and list are null, and the id is 0.
 */
package com.hjq.demo.model.params;

import java.util.ArrayList;

public class BindMobilePlatformAddParams {

    private int cashbookId;
    private String platformPhone;
    private String smsCode;
    /**
     * The setter stores the given list itself, so later edits to that list show up here.
     */
    private ArrayList<String> platformCodes;

    public int getCashbookId() {
        return cashbookId;
    }

    public void setCashbookId(int cashbookId) {
        this.cashbookId = cashbookId;
    }

    public ArrayList<String> getPlatformCodes() {
        return platformCodes;
    }

    public void setPlatformCodes(ArrayList<String> platformCodes) {
        this.platformCodes = platformCodes;
    }

    public String getPlatformPhone() {
        return platformPhone;
    }

    public void setPlatformPhone(String platformPhone) {
        this.platformPhone = platformPhone;
    }

    public String getSmsCode() {
        return smsCode;
    }

    public void setSmsCode(String smsCode) {
        this.smsCode = smsCode;
    }


}
