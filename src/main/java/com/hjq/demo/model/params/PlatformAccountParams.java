/*
 * Mutable bean that pairs an account string with a platform code; both start null and are read and
 * written through plain accessors.
 */
package com.hjq.demo.model.params;

public class PlatformAccountParams {

    private String account;
    private String platformCode;

    public String getAccount() {
        return account;
    }

    public void setAccount(String account) {
        this.account = account;
    }

    public String getPlatformCode() {
        return platformCode;
    }

    public void setPlatformCode(String platformCode) {
        this.platformCode = platformCode;
    }

}
