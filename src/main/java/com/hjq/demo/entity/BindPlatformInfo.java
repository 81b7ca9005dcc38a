/*
 * Describes one binding record that ties a recorder, a phone and a platform phone to a cashbook,
 * an asset account and a platform code, along with a bind flag and a last sync time. Several parts
 * are kept as id and name pairs, and the object keeps no link between them: setting an id leaves
 * its name untouched. Every accessor is a plain getter or setter.
 */
package com.hjq.demo.entity;

public class BindPlatformInfo {

    private int id;
    private int recorderId;
    private String recorderName;
    private String phone;
    private String platformPhone;
    /**
     * The bind flag is a plain int, not a boolean; an unset one reads as 0, as do the unset int
     * ids in this class.
     */
    private int isBind;
    /**
     * The last sync time is a primitive long whose unit is not checked here; it reads as 0 until
     * set.
     */
    private long lastSyncTime;
    private int cashbookId;
    private String cashbookName;
    private int assetAccountId;
    private String assetAccountName;
    /**
     * The platform is kept as a code with a separate display name; the two are set independently
     * and may disagree.
     */
    private String platformCode;
    private String platformCodeName;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getRecorderId() {
        return recorderId;
    }

    public void setRecorderId(int recorderId) {
        this.recorderId = recorderId;
    }

    public String getRecorderName() {
        return recorderName;
    }

    public void setRecorderName(String recorderName) {
        this.recorderName = recorderName;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getPlatformPhone() {
        return platformPhone;
    }

    public void setPlatformPhone(String platformPhone) {
        this.platformPhone = platformPhone;
    }

    public int getIsBind() {
        return isBind;
    }

    public void setIsBind(int isBind) {
        this.isBind = isBind;
    }

    public long getLastSyncTime() {
        return lastSyncTime;
    }

    public void setLastSyncTime(long lastSyncTime) {
        this.lastSyncTime = lastSyncTime;
    }

    public int getCashbookId() {
        return cashbookId;
    }

    public void setCashbookId(int cashbookId) {
        this.cashbookId = cashbookId;
    }

    public String getCashbookName() {
        return cashbookName;
    }

    public void setCashbookName(String cashbookName) {
        this.cashbookName = cashbookName;
    }

    public int getAssetAccountId() {
        return assetAccountId;
    }

    public void setAssetAccountId(int assetAccountId) {
        this.assetAccountId = assetAccountId;
    }

    public String getAssetAccountName() {
        return assetAccountName;
    }

    public void setAssetAccountName(String assetAccountName) {
        this.assetAccountName = assetAccountName;
    }

    public String getPlatformCode() {
        return platformCode;
    }

    public void setPlatformCode(String platformCode) {
        this.platformCode = platformCode;
    }

    public String getPlatformCodeName() {
        return platformCodeName;
    }

    public void setPlatformCodeName(String platformCodeName) {
        this.platformCodeName = platformCodeName;
    }
}
