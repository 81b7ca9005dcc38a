/*
 * Mutable bean grouping three lists of MainNormalSectionItem, for cash, task and withdraw records;
 * each list starts null and is stored by reference.
 */
package com.hjq.demo.model.params;

import com.hjq.demo.entity.MainNormalSectionItem;

import java.util.List;

public class SyncOfflineParams {
    /**
     * All three lists share one item type, so the same entity class serves each record kind, and a
     * list that is never set stays null, not empty.
     */
    private List<MainNormalSectionItem> cashRecordList;
    private List<MainNormalSectionItem> taskRecordList;
    private List<MainNormalSectionItem> withdrawRecordList;

    public List<MainNormalSectionItem> getCashRecordList() {
        return cashRecordList;
    }

    public void setCashRecordList(List<MainNormalSectionItem> cashRecordList) {
        this.cashRecordList = cashRecordList;
    }

    public List<MainNormalSectionItem> getTaskRecordList() {
        return taskRecordList;
    }

    public void setTaskRecordList(List<MainNormalSectionItem> taskRecordList) {
        this.taskRecordList = taskRecordList;
    }

    public List<MainNormalSectionItem> getWithdrawRecordList() {
        return withdrawRecordList;
    }

    public void setWithdrawRecordList(List<MainNormalSectionItem> withdrawRecordList) {
        this.withdrawRecordList = withdrawRecordList;
    }
}
