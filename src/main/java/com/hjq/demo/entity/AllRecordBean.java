/*
 * Carries one batch of records split into task, cash and withdraw lists, with an end flag for the
 * batch and one per list, plus the largest record id of each kind. Fields are only set and read
 * through plain accessors; nothing here keeps the ids in step with the lists or checks the flags.
 */
package com.hjq.demo.entity;

import java.util.List;

public class AllRecordBean {

    /**
     * The four end flags are boxed Integers and are null when unset; unboxing a null one into int
     * throws NullPointerException.
     */
    private Integer isEnd;
    private Integer isTaskRecordEnd;
    private Integer isCashRecordEnd;
    private Integer isWithdrawEnd;
    /**
     * Getters return the stored lists themselves, so a caller that edits a returned list edits
     * this object's contents.
     */
    private List<MainNormalSectionItem> taskRecordList;
    private List<MainNormalSectionItem> cashRecordList;
    private List<MainNormalSectionItem> withdrawRecordList;

    /**
     * The three ids are boxed Long, so each may be null when absent; check for null before
     * unboxing or doing arithmetic on them.
     */
    private Long maxCashRecordId;  // 最大现金流记录id
    private Long maxTaskRecordId;   // 最大任务流水记录id
    private Long maxWithdrawRecordId; // 最大体现出金记录id

    public List<MainNormalSectionItem> getTaskRecordList() {
        return taskRecordList;
    }

    public void setTaskRecordList(List<MainNormalSectionItem> taskRecordList) {
        this.taskRecordList = taskRecordList;
    }

    public List<MainNormalSectionItem> getCashRecordList() {
        return cashRecordList;
    }

    public void setCashRecordList(List<MainNormalSectionItem> cashRecordList) {
        this.cashRecordList = cashRecordList;
    }

    public List<MainNormalSectionItem> getWithdrawRecordList() {
        return withdrawRecordList;
    }

    public void setWithdrawRecordList(List<MainNormalSectionItem> withdrawRecordList) {
        this.withdrawRecordList = withdrawRecordList;
    }

    public Integer getIsEnd() {
        return isEnd;
    }

    public void setIsEnd(Integer isEnd) {
        this.isEnd = isEnd;
    }

    public Integer getIsTaskRecordEnd() {
        return isTaskRecordEnd;
    }

    public void setIsTaskRecordEnd(Integer isTaskRecordEnd) {
        this.isTaskRecordEnd = isTaskRecordEnd;
    }

    public Integer getIsCashRecordEnd() {
        return isCashRecordEnd;
    }

    public void setIsCashRecordEnd(Integer isCashRecordEnd) {
        this.isCashRecordEnd = isCashRecordEnd;
    }

    public Integer getIsWithdrawEnd() {
        return isWithdrawEnd;
    }

    public void setIsWithdrawEnd(Integer isWithdrawEnd) {
        this.isWithdrawEnd = isWithdrawEnd;
    }

    public Long getMaxCashRecordId() {
        return maxCashRecordId;
    }

    public void setMaxCashRecordId(Long maxCashRecordId) {
        this.maxCashRecordId = maxCashRecordId;
    }

    public Long getMaxTaskRecordId() {
        return maxTaskRecordId;
    }

    public void setMaxTaskRecordId(Long maxTaskRecordId) {
        this.maxTaskRecordId = maxTaskRecordId;
    }

    public Long getMaxWithdrawRecordId() {
        return maxWithdrawRecordId;
    }

    public void setMaxWithdrawRecordId(Long maxWithdrawRecordId) {
        this.maxWithdrawRecordId = maxWithdrawRecordId;
    }
}
