/*
 * Mutable holder for a task type (local table id, code, name, owning user id and a selection flag)
 * that can be passed between Android components as a Parcelable. The protected Parcel constructor
 * and writeToParcel must read and write the five fields in the same order and with matching types,
 * because a Parcel carries no field names. CREATOR is what the framework calls to rebuild one
 * instance or an array from a Parcel.
 */
package com.hjq.demo.entity;

import android.os.Parcel;
import android.os.Parcelable;

public class TaskTypeEntity implements Parcelable {

    /**
     * Boxed Long so it can be null; writeValue and readValue carry that null through the Parcel.
     */
    private Long tableId;
    private String code;
    private String name;
    private int userId;
    private boolean isSelect;

    public TaskTypeEntity() {
    }

    public TaskTypeEntity(Long tableId, String code, String name, int userId, boolean isSelect) {
        this.tableId = tableId;
        this.code = code;
        this.name = name;
        this.userId = userId;
        this.isSelect = isSelect;
    }

    public Long getTableId() {
        return tableId;
    }

    public void setTableId(Long tableId) {
        this.tableId = tableId;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getUserId() {
        return userId;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }

    /**
     * getIsSelect and isSelect return the same field, and setIsSelect and setSelect write it, so
     * either naming style reaches one flag.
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
     * Reads in exactly the order writeToParcel writes; changing one side without the other shifts
     * every later field.
     */
    protected TaskTypeEntity(Parcel in) {
        this.tableId = (Long) in.readValue(Long.class.getClassLoader());
        this.code = in.readString();
        this.name = in.readString();
        this.userId = in.readInt();
        // The flag travels as one byte, 1 for true and 0 for false; any nonzero byte reads back as
        // true.
        this.isSelect = in.readByte() != 0;
    }

    @Override
    public int describeContents() {
        // 0 declares that the written data holds no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeValue(this.tableId);
        dest.writeString(this.code);
        dest.writeString(this.name);
        dest.writeInt(this.userId);
        dest.writeByte(this.isSelect ? (byte) 1 : (byte) 0);
    }

    public static final Creator<TaskTypeEntity> CREATOR = new Creator<TaskTypeEntity>() {
        @Override
        public TaskTypeEntity createFromParcel(Parcel source) {
            return new TaskTypeEntity(source);
        }

        @Override
        public TaskTypeEntity[] newArray(int size) {
            return new TaskTypeEntity[size];
        }
    };
}
