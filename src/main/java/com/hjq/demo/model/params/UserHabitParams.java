/*
 * Carries a set of user settings as boxed fields, each copied in and out by a getter and setter
 * with no checks. Every field is an Integer or String, so each starts null. Five Integer fields
 * are exposed through int accessors, while the rest keep their boxed types and can hand back null
 * to the caller.
 */
package com.hjq.demo.model.params;

public class UserHabitParams {

    private Integer id;

    private Integer isShowNum;
    private Integer isShowStatus;
    private Integer isShowTarget;
    private Integer mode;
    private Integer recorderId;
    private String remark;
    private String sumDate;
    private Integer sumItem;
    private Integer sortType;
    private Integer isSum;
    private Integer isLastAccount;
    private Integer isShowPlatformImg;

    public Integer getId() {
        return id;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    /**
     * Returns int from an Integer field, so the value is unboxed on every call: before
     * setIsShowNum has run, this throws NullPointerException. The same holds for the status,
     * target, mode and sumItem getters.
     */
    public int getIsShowNum() {
        return isShowNum;
    }

    /**
     * Takes an int and autoboxes it, so the five int setters can never store null; only a fresh
     * object holds null in those fields.
     */
    public void setIsShowNum(int isShowNum) {
        this.isShowNum = isShowNum;
    }

    public int getIsShowStatus() {
        return isShowStatus;
    }

    public void setIsShowStatus(int isShowStatus) {
        this.isShowStatus = isShowStatus;
    }

    public int getIsShowTarget() {
        return isShowTarget;
    }

    public void setIsShowTarget(int isShowTarget) {
        this.isShowTarget = isShowTarget;
    }

    public int getMode() {
        return mode;
    }

    public void setMode(int mode) {
        this.mode = mode;
    }

    public Integer getRecorderId() {
        return recorderId;
    }

    public void setRecorderId(Integer recorderId) {
        this.recorderId = recorderId;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public String getSumDate() {
        return sumDate;
    }

    public void setSumDate(String sumDate) {
        this.sumDate = sumDate;
    }

    public int getSumItem() {
        return sumItem;
    }

    public void setSumItem(int sumItem) {
        this.sumItem = sumItem;
    }

    /**
     * The boxed getters from here on pass null straight through when the field was never set.
     */
    public Integer getSortType() {
        return sortType;
    }

    public void setSortType(Integer sortType) {
        this.sortType = sortType;
    }

    public Integer getIsSum() {
        return isSum;
    }

    public void setIsSum(Integer isSum) {
        this.isSum = isSum;
    }

    public Integer getIsLastAccount() {
        return isLastAccount;
    }

    public void setIsLastAccount(Integer isLastAccount) {
        this.isLastAccount = isLastAccount;
    }

    public Integer getIsShowPlatformImg() {
        return isShowPlatformImg;
    }

    public void setIsShowPlatformImg(Integer isShowPlatformImg) {
        this.isShowPlatformImg = isShowPlatformImg;
    }
}
