/*
 * Carries a withdrawal summary as four Strings: the overall withdraw figure, its received and
 * unreceived parts, and a platform count, each with a plain getter and setter.
 */
package com.hjq.demo.entity;

public class WithdrawSummaryData {
    private String withdraw;
    /**
     * Nothing ties received plus unreceived to withdraw; the numbers agree only if whoever fills
     * the object sets them that way.
     */
    private String receivedWithdraw;
    private String unreceivedWithdraw;
    private String platformCount;

    public String getWithdraw() {
        return withdraw;
    }

    public void setWithdraw(String withdraw) {
        this.withdraw = withdraw;
    }

    public String getReceivedWithdraw() {
        return receivedWithdraw;
    }

    public void setReceivedWithdraw(String receivedWithdraw) {
        this.receivedWithdraw = receivedWithdraw;
    }

    public String getUnreceivedWithdraw() {
        return unreceivedWithdraw;
    }

    public void setUnreceivedWithdraw(String unreceivedWithdraw) {
        this.unreceivedWithdraw = unreceivedWithdraw;
    }

    public String getPlatformCount() {
        return platformCount;
    }

    public void setPlatformCount(String platformCount) {
        this.platformCount = platformCount;
    }
}
