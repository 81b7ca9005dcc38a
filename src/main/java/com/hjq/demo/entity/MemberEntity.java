/*
 * Holds one member record with a Long key, code, name, amount text, user id, sync flag and
 * selection flag, and implements Parcelable so Android can flatten it into a Parcel and rebuild
 * it. writeToParcel writes the seven values in one fixed order. The Parcel constructor, reached
 * through CREATOR, reads them back in that same order.
 */
package com.hjq.demo.entity;

import android.os.Parcel;
import android.os.Parcelable;

public class MemberEntity implements Parcelable {

    /**
     * Boxed, so it can be null before a key is set; writeValue and readValue carry that null
     * through a Parcel and back.
     */
    private Long tableId;
    private String memberCode;
    private String memberName;
    /**
     * Kept as text; nothing here parses or checks it.
     */
    private String amount;
    private int userId;
    /**
     * Stored as a plain int flag; nothing here limits its values.
     */
    private int isSync;
    private boolean isSelect;

    public MemberEntity() {
    }

    public MemberEntity(Long tableId, String memberCode, String memberName, String amount, int userId, int isSync, boolean isSelect) {
        this.tableId = tableId;
        this.memberCode = memberCode;
        this.memberName = memberName;
        this.amount = amount;
        this.userId = userId;
        this.isSync = isSync;
        this.isSelect = isSelect;
    }

    public Long getTableId() {
        return tableId;
    }

    public void setTableId(Long tableId) {
        this.tableId = tableId;
    }

    public String getMemberCode() {
        return memberCode;
    }

    public void setMemberCode(String memberCode) {
        this.memberCode = memberCode;
    }

    public String getMemberName() {
        return memberName;
    }

    public void setMemberName(String memberName) {
        this.memberName = memberName;
    }

    public String getAmount() {
        return amount;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public int getUserId() {
        return userId;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }

    public int getIsSync() {
        return isSync;
    }

    public void setIsSync(int isSync) {
        this.isSync = isSync;
    }

    /**
     * getIsSelect and isSelect read the same field, and setIsSelect and setSelect both write it,
     * so either naming style sees one value.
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
     * Must read fields in exactly the order writeToParcel writes them; swapping two String reads
     * would silently swap code and name, and a misplaced int read would shift every value after
     * it.
     */
    protected MemberEntity(Parcel in) {
        this.tableId = (Long) in.readValue(Long.class.getClassLoader());
        this.memberCode = in.readString();
        this.memberName = in.readString();
        this.amount = in.readString();
        this.userId = in.readInt();
        this.isSync = in.readInt();
        // A byte of 1 maps back to true and 0 to false; any nonzero byte also reads as true.
        this.isSelect = in.readByte() != 0;
    }

    @Override
    public int describeContents() {
        // Zero because no file descriptors are written.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeValue(this.tableId);
        dest.writeString(this.memberCode);
        dest.writeString(this.memberName);
        dest.writeString(this.amount);
        dest.writeInt(this.userId);
        dest.writeInt(this.isSync);
        dest.writeByte(this.isSelect ? (byte) 1 : (byte) 0);
    }

    public static final Creator<MemberEntity> CREATOR = new Creator<MemberEntity>() {
        @Override
        public MemberEntity createFromParcel(Parcel source) {
            return new MemberEntity(source);
        }

        @Override
        public MemberEntity[] newArray(int size) {
            return new MemberEntity[size];
        }
    };
}
