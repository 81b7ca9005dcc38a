/*
 * Holds a month string plus an int page number, page size and user id; any int field left unset
 * reads as 0, so paging has to be set explicitly.
 */
package com.hjq.demo.model.params;

public class WalletWithdrawParams {

    private String month;
    private int pageNum;
    private int pageSize;
    private int userId;

    public void setMonth(String month) {
        this.month = month;
    }

    public void setPageNum(int pageNum) {
        this.pageNum = pageNum;
    }

    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }
}
