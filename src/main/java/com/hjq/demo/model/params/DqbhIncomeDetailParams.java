/*
 * Mutable bean of month and paging values, with a businessType fixed at construction.
 */
package com.hjq.demo.model.params;

public class DqbhIncomeDetailParams {

    /**
     * There is no getter or setter for this field, so every instance keeps "2" unless the field is
     * reached directly.
     */
    private String businessType = "2";
    private int cashClass;
    private String month;
    /**
     * Starts false, with pageNum and cashClass at 0, until their setters are called.
     */
    private boolean enablePage;
    private int pageNum;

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
}
