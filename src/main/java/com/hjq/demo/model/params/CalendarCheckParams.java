/*
 * Mutable bean of filter values: cashbook, platform and asset account id lists, clear and status
 * flags, a page size, an event date range, a begin date, a whole-month flag and a date type. Every
 * field is an object type, so each is null until set, and an unset value can be told apart from
 * zero or an empty list.
 */
package com.hjq.demo.model.params;

import java.util.List;

public class CalendarCheckParams {

    /**
     * The setters keep the caller's lists without copying, and the getters hand back those same
     * objects, so changes through either side are shared.
     */
    private List<Integer> cashbookIds;
    private Integer isClearPrincipal;
    private Integer status;
    private Integer isClearCommission;
    private Integer pageSize;
    /**
     * Boxed Long, unlike the primitive long range in CalendarParams, so the range can be left out
     * entirely rather than read as 0.
     */
    private Long eventDateBegin;
    private Long eventDateEnd;
    /**
     * Held as a String, separate from the numeric eventDateBegin; nothing here keeps the two in
     * step, so both can be set to unrelated values.
     */
    private String beginDate;
    /**
     * Integer rather than boolean, so it can be null, 0 or any other int.
     */
    private Integer wholeMonth;
    private String dateType;
    private List<String> platformCodes;
    private List<Long> platformAccountIdList;
    /**
     * One list holds asset account ids to ignore and the next holds ids to include; both default
     * to null, and nothing here stops an id from appearing in both.
     */
    private List<Integer> ignoreAssetAccountIds;
    private List<Integer> assetAccountIds;
    /**
     * Despite its singular name, this holds a list of strings.
     */
    private List<String> lastPlatformCode;

    public String getBeginDate() {
        return beginDate;
    }

    public void setBeginDate(String beginDate) {
        this.beginDate = beginDate;
    }

    public Integer getWholeMonth() {
        return wholeMonth;
    }

    public void setWholeMonth(Integer wholeMonth) {
        this.wholeMonth = wholeMonth;
    }

    public String getDateType() {
        return dateType;
    }

    public void setDateType(String dateType) {
        this.dateType = dateType;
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

    public Integer getPageSize() {
        return pageSize;
    }

    public void setPageSize(Integer pageSize) {
        this.pageSize = pageSize;
    }

    public List<Integer> getCashbookIds() {
        return cashbookIds;
    }

    public void setCashbookIds(List<Integer> cashbookIds) {
        this.cashbookIds = cashbookIds;
    }

    public List<String> getLastPlatformCode() {
        return lastPlatformCode;
    }

    public void setLastPlatformCode(List<String> lastPlatformCode) {
        this.lastPlatformCode = lastPlatformCode;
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

    public List<String> getPlatformCodes() {
        return platformCodes;
    }

    public void setPlatformCodes(List<String> platformCodes) {
        this.platformCodes = platformCodes;
    }

    public List<Long> getPlatformAccountIdList() {
        return platformAccountIdList;
    }

    public void setPlatformAccountIdList(List<Long> platformAccountIdList) {
        this.platformAccountIdList = platformAccountIdList;
    }

    public List<Integer> getIgnoreAssetAccountIds() {
        return ignoreAssetAccountIds;
    }

    public void setIgnoreAssetAccountIds(List<Integer> ignoreAssetAccountIds) {
        this.ignoreAssetAccountIds = ignoreAssetAccountIds;
    }

    public List<Integer> getAssetAccountIds() {
        return assetAccountIds;
    }

    public void setAssetAccountIds(List<Integer> assetAccountIds) {
        this.assetAccountIds = assetAccountIds;
    }

    public Integer getStatus() {
        return status;
    }

    public void setStatus(Integer status) {
        this.status = status;
    }
}
