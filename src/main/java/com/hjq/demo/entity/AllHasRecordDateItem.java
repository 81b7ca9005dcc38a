/*
 * Groups three lists of HasRecordDataItem, one each for cash records, task records and
 * withdrawals, behind plain accessors; no method merges or sorts them.
 */
package com.hjq.demo.entity;

import java.util.List;

public class AllHasRecordDateItem {

    /**
     * The three lists are independent: any may be null or empty without affecting the others, and
     * each getter returns the stored list without copying it.
     */
    private List<HasRecordDataItem> cashRecordEventDateVos;
    private List<HasRecordDataItem> taskRecordEventDateVos;
    private List<HasRecordDataItem> withdrawEventDateVos;


    public List<HasRecordDataItem> getCashRecordEventDateVos() {
        return cashRecordEventDateVos;
    }

    public void setCashRecordEventDateVos(List<HasRecordDataItem> cashRecordEventDateVos) {
        this.cashRecordEventDateVos = cashRecordEventDateVos;
    }

    public List<HasRecordDataItem> getTaskRecordEventDateVos() {
        return taskRecordEventDateVos;
    }

    public void setTaskRecordEventDateVos(List<HasRecordDataItem> taskRecordEventDateVos) {
        this.taskRecordEventDateVos = taskRecordEventDateVos;
    }

    public List<HasRecordDataItem> getWithdrawEventDateVos() {
        return withdrawEventDateVos;
    }

    public void setWithdrawEventDateVos(List<HasRecordDataItem> withdrawEventDateVos) {
        this.withdrawEventDateVos = withdrawEventDateVos;
    }
}
