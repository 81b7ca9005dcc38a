/*
 * Filter and paging values for record queries. Every field is boxed (Long, Integer) or a reference
 * type, so a filter that is never set stays null and can be told apart from 0. The fields up to
 * withdrawType have getters and setters, so a caller can read its own filters back, while the
 * fields from beginDate on only have setters. Amount, commission and principal bounds are Strings,
 * so no numeric parsing happens in this class.
 */
package com.hjq.demo.model.params;

import java.util.ArrayList;

public class RecordParams {

    /**
     * These four lists are raw ArrayLists, so no element type is enforced. Each setter keeps the
     * caller's list itself, so the getter returns that same object and edits made through either
     * side are shared.
     */
    private ArrayList assetAccountIds;
    private ArrayList cashbookIds;
    private ArrayList categoryCodes;
    private ArrayList categoryTypes;
    /**
     * Begin and end of the event-date range as Long, and either stays null until set.
     */
    private Long eventDateBegin;
    private Long eventDateEnd;
    /**
     * Flags stored as Integer, so each is either null when unset or whatever number the caller
     * sets.
     */
    private Integer isClearCommission;
    private Integer isClearPrincipal;
    private Integer isDoubt;
    private String keyword;
    /**
     * Upper amount bound kept as text. A value such as 100.50 is held as the exact String the
     * caller gave, with no rounding or parsing here.
     */
    private String maxAmount;
    private String maxCommission;
    private String maxPrincipal;
    /**
     * The only typed list in the class: members must be Strings, whereas the other ArrayList
     * fields accept any element.
     */
    private ArrayList<String> members;
    private String minAmount;
    private String minCommission;
    private String minPrincipal;
    /**
     * Raw lists of platform account ids and platform codes, stored by reference.
     */
    private ArrayList platformAccountIdList;
    private ArrayList platformCodes;
    /**
     * Integer record type, status, task class and withdraw type, each null unless its setter is
     * called.
     */
    private Integer recordType;
    private Integer status;
    private Integer taskClass;
    private Integer withdrawType;
    /**
     * From here on the fields have setters but no getters, so nothing in this class exposes them
     * after they are set.
     */
    private String beginDate;
    private String dateType;
    /**
     * Raw list of event dates, separate from the eventDateBegin and eventDateEnd range.
     */
    private ArrayList eventDates;
    private Integer isAll;
    private Integer isSummary;
    private String lastBalance;
    /**
     * limit and size are Integer and stay null if never set. No range is enforced, so 0 or a
     * negative value is stored as given.
     */
    private Integer limit;
    private Integer paymentMethod;
    private Integer received;
    private Integer size;
    /**
     * Two more raw lists, task account ids and task types, kept by reference.
     */
    private ArrayList taskAccountIdList;
    private ArrayList taskTypes;

    public ArrayList getAssetAccountIds() {
        return assetAccountIds;
    }

    public void setAssetAccountIds(ArrayList assetAccountIds) {
        this.assetAccountIds = assetAccountIds;
    }

    public ArrayList getCashbookIds() {
        return cashbookIds;
    }

    public void setCashbookIds(ArrayList cashbookIds) {
        this.cashbookIds = cashbookIds;
    }

    public ArrayList getCategoryCodes() {
        return categoryCodes;
    }

    public void setCategoryCodes(ArrayList categoryCodes) {
        this.categoryCodes = categoryCodes;
    }

    public ArrayList getCategoryTypes() {
        return categoryTypes;
    }

    public void setCategoryTypes(ArrayList categoryTypes) {
        this.categoryTypes = categoryTypes;
    }

    public Long getEventDateBegin() {
        return eventDateBegin;
    }

    public void setEventDateBegin(Long eventDateBegin) {
        this.eventDateBegin = eventDateBegin;
    }

    public Long getEventDateEnd() {
        return eventDateEnd;
    }

    public void setEventDateEnd(Long eventDateEnd) {
        this.eventDateEnd = eventDateEnd;
    }

    public Integer getIsClearCommission() {
        return isClearCommission;
    }

    public void setIsClearCommission(Integer isClearCommission) {
        this.isClearCommission = isClearCommission;
    }

    public Integer getIsClearPrincipal() {
        return isClearPrincipal;
    }

    public void setIsClearPrincipal(Integer isClearPrincipal) {
        this.isClearPrincipal = isClearPrincipal;
    }

    public Integer getIsDoubt() {
        return isDoubt;
    }

    public void setIsDoubt(Integer isDoubt) {
        this.isDoubt = isDoubt;
    }

    public String getKeyword() {
        return keyword;
    }

    public void setKeyword(String keyword) {
        this.keyword = keyword;
    }

    public String getMaxAmount() {
        return maxAmount;
    }

    public void setMaxAmount(String maxAmount) {
        this.maxAmount = maxAmount;
    }

    public String getMaxCommission() {
        return maxCommission;
    }

    public void setMaxCommission(String maxCommission) {
        this.maxCommission = maxCommission;
    }

    public String getMaxPrincipal() {
        return maxPrincipal;
    }

    public void setMaxPrincipal(String maxPrincipal) {
        this.maxPrincipal = maxPrincipal;
    }

    public ArrayList<String> getMembers() {
        return members;
    }

    public void setMembers(ArrayList<String> members) {
        this.members = members;
    }

    public String getMinAmount() {
        return minAmount;
    }

    public void setMinAmount(String minAmount) {
        this.minAmount = minAmount;
    }

    public String getMinCommission() {
        return minCommission;
    }

    public void setMinCommission(String minCommission) {
        this.minCommission = minCommission;
    }

    public String getMinPrincipal() {
        return minPrincipal;
    }

    public void setMinPrincipal(String minPrincipal) {
        this.minPrincipal = minPrincipal;
    }

    public ArrayList getPlatformAccountIdList() {
        return platformAccountIdList;
    }

    public void setPlatformAccountIdList(ArrayList platformAccountIdList) {
        this.platformAccountIdList = platformAccountIdList;
    }

    public ArrayList getPlatformCodes() {
        return platformCodes;
    }

    public void setPlatformCodes(ArrayList platformCodes) {
        this.platformCodes = platformCodes;
    }

    public Integer getRecordType() {
        return recordType;
    }

    public void setRecordType(Integer recordType) {
        this.recordType = recordType;
    }

    public Integer getStatus() {
        return status;
    }

    public void setStatus(Integer status) {
        this.status = status;
    }

    public Integer getTaskClass() {
        return taskClass;
    }

    public void setTaskClass(Integer taskClass) {
        this.taskClass = taskClass;
    }

    public Integer getWithdrawType() {
        return withdrawType;
    }

    public void setWithdrawType(Integer withdrawType) {
        this.withdrawType = withdrawType;
    }

    public void setBeginDate(String beginDate) {
        this.beginDate = beginDate;
    }

    public void setDateType(String dateType) {
        this.dateType = dateType;
    }

    public void setEventDates(ArrayList eventDates) {
        this.eventDates = eventDates;
    }

    public void setIsAll(Integer isAll) {
        this.isAll = isAll;
    }

    public void setIsSummary(Integer isSummary) {
        this.isSummary = isSummary;
    }

    public void setLastBalance(String lastBalance) {
        this.lastBalance = lastBalance;
    }

    public void setLimit(Integer limit) {
        this.limit = limit;
    }

    public void setPaymentMethod(Integer paymentMethod) {
        this.paymentMethod = paymentMethod;
    }

    public void setReceived(Integer received) {
        this.received = received;
    }

    public void setSize(Integer size) {
        this.size = size;
    }

    public void setTaskAccountIdList(ArrayList taskAccountIdList) {
        this.taskAccountIdList = taskAccountIdList;
    }

    public void setTaskTypes(ArrayList taskTypes) {
        this.taskTypes = taskTypes;
    }
}
