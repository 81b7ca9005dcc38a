/*
 * Mutable bean of month and paging values, with a fixed businessType and, unlike
 * DqbhIncomeDetailParams, a pageSize.
 */
package com.hjq.demo.model.params;

public class RedEnvelopeIncomeDetailParams {

    /**
     * There is no accessor for this field, so each instance keeps "3".
     */
    private String businessType = "3";
    private int cashClass;
    private String month;
    private boolean enablePage;
    private int pageNum;
    /**
     * Primitive int, so it reads 0 when never set, like pageNum and cashClass.
     */
    private int pageSize;

    public String getMonth() {
        return month;
    }

    public void setMonth(String month) {
        this.month = month;
    }

    public boolean isEnablePage() {
        return enablePage;
    }

    public void setEnablePage(boolean enablePage) {
        this.enablePage = enablePage;
    }

    public int getCashClass() {
        return cashClass;
    }

    public void setCashClass(int cashClass) {
        this.cashClass = cashClass;
    }

    public int getPageNum() {
        return pageNum;
    }

    public void setPageNum(int pageNum) {
        this.pageNum = pageNum;
    }

    public int getPageSize() {
        return pageSize;
    }

    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }
}
