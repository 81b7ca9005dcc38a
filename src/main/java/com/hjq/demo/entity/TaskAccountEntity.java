/*
 * Holds one task account: two Long keys, the account text, a category code and name, a sort
 * position, a user id and a selection flag. Implements Parcelable, so Android can flatten it with
 * writeToParcel and rebuild it through CREATOR and the Parcel constructor. That constructor reads
 * the eight values back in the same order they were written.
 */
package com.hjq.demo.entity;

import android.os.Parcel;
import android.os.Parcelable;

public class TaskAccountEntity implements Parcelable {

    /**
     * tableId and id are both boxed and may be null independently; writeValue and readValue
     * preserve each null.
     */
    private Long tableId;
    private Long id;
    private String account;
    private String categoryCode;
    private String categoryCodeName;
    private int sort;
    private int userId;
    private boolean isSelect;

    public TaskAccountEntity() {
    }

    public TaskAccountEntity(Long tableId, Long id, String account, String categoryCode, String categoryCodeName, int sort, int userId, boolean isSelect) {
        this.tableId = tableId;
        this.id = id;
        this.account = account;
        this.categoryCode = categoryCode;
        this.categoryCodeName = categoryCodeName;
        this.sort = sort;
        this.userId = userId;
        this.isSelect = isSelect;
    }

    public Long getTableId() {
        return tableId;
    }

    public void setTableId(Long tableId) {
        this.tableId = tableId;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getAccount() {
        return account;
    }

    public void setAccount(String account) {
        this.account = account;
    }

    public String getCategoryCode() {
        return categoryCode;
    }

    public void setCategoryCode(String categoryCode) {
        this.categoryCode = categoryCode;
    }

    public String getCategoryCodeName() {
        return categoryCodeName;
    }

    public void setCategoryCodeName(String categoryCodeName) {
        this.categoryCodeName = categoryCodeName;
    }

    public int getSort() {
        return sort;
    }

    public void setSort(int sort) {
        this.sort = sort;
    }

    public int getUserId() {
        return userId;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }

    /**
     * getIsSelect and isSelect return the same field, and setIsSelect and setSelect both assign
     * it.
     */
    public boolean getIsSelect() {
        return isSelect;
    }

    public boolean isSelect() {
        return isSelect;
    }

    public void setIsSelect(boolean isSelect) {
        this.isSelect = isSelect;
    }

    public void setSelect(boolean isSelect) {
        this.isSelect = isSelect;
    }

    /**
     * The order must mirror writeToParcel: two Long values, three strings, two ints, then one
     * byte; reading id before tableId would swap the keys, and any misplaced int read would shift
     * every value after it.
     */
    protected TaskAccountEntity(Parcel in) {
        this.tableId = (Long) in.readValue(Long.class.getClassLoader());
        this.id = (Long) in.readValue(Long.class.getClassLoader());
        this.account = in.readString();
        this.categoryCode = in.readString();
        this.categoryCodeName = in.readString();
        this.sort = in.readInt();
        this.userId = in.readInt();
        // Restores the flag from the byte written as 1 or 0, so true and false survive the round
        // trip.
        this.isSelect = in.readByte() != 0;
    }

    @Override
    public int describeContents() {
        // Zero as no file descriptors are written.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeValue(this.tableId);
        dest.writeValue(this.id);
        dest.writeString(this.account);
        dest.writeString(this.categoryCode);
        dest.writeString(this.categoryCodeName);
        dest.writeInt(this.sort);
        dest.writeInt(this.userId);
        dest.writeByte(this.isSelect ? (byte) 1 : (byte) 0);
    }

    public static final Creator<TaskAccountEntity> CREATOR = new Creator<TaskAccountEntity>() {
        @Override
        public TaskAccountEntity createFromParcel(Parcel source) {
            return new TaskAccountEntity(source);
        }

        @Override
        public TaskAccountEntity[] newArray(int size) {
            // Returns an array of nulls of the given size for the framework to fill.
            return new TaskAccountEntity[size];
        }
    };
}
