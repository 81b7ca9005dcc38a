/*
 * Holds the result of syncing one record as plain fields with accessors: an offlineId, an id, a
 * cashbookId with its cashbookTypeCode, a recordType and a success flag.
 */
package com.hjq.demo.entity;

public class SyncStatus {

    private int offlineId;

    public int getOfflineId() {
        return offlineId;
    }

    public void setOfflineId(int offlineId) {
        this.offlineId = offlineId;
    }

    /**
     * A long, unlike the int offlineId and cashbookId. Every numeric field starts at 0 and success
     * starts at false, so an object whose setters were never called reads as a failed result with
     * zero ids.
     */
    private long id;

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    private int cashbookId;

    public int getCashbookId() {
        return cashbookId;
    }

    public void setCashbookId(int cashbookId) {
        this.cashbookId = cashbookId;
    }

    private String cashbookTypeCode;

    public String getCashbookTypeCode() {
        return cashbookTypeCode;
    }

    public void setCashbookTypeCode(String cashbookTypeCode) {
        this.cashbookTypeCode = cashbookTypeCode;
    }

    private boolean success;
    public boolean isSuccess() {
        return success;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }

    private int recordType;
    public int getRecordType() {
        return recordType;
    }

    public void setRecordType(int recordType) {
        this.recordType = recordType;
    }
}
