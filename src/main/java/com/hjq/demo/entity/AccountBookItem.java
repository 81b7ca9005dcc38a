/*
 * Holds one account-book record with its type, budget, default member and default asset account,
 * and carries it between Android components as a Parcelable. writeToParcel and the Parcel
 * constructor move the fields in one fixed sequence; a Parcel holds no field names, so both
 * methods must keep the same order and the same write/read pair for each field. The nullable boxed
 * fields use writeValue/readValue so a null survives the trip, the int fields use
 * writeInt/readInt, and the boolean travels as one byte. CREATOR is the hook Android calls to
 * rebuild the object from a Parcel.
 */
package com.hjq.demo.entity;

import android.os.Parcel;
import android.os.Parcelable;

public class AccountBookItem implements Parcelable {

    /**
     * Boxed Long so a record can exist without a local row id; null means none has been assigned.
     */
    private Long tableId;
    /**
     * Boxed Integer, unlike typeId and userId, so it can be null when no value is set.
     */
    private Integer id;
    private int typeId;
    private String typeCode;
    private int parentTypeId;
    private String name;
    private String budget;
    private String pageUrl;
    private String pageCode;
    private String revenueTarget;
    private String startDate;
    private int isHide;
    private int isDefault;
    private String defaultMember;
    private Integer defaultAssetAccount;
    private String defaultAssetAccountName;
    private int userId;
    /**
     * Both getIsSelect/setIsSelect and isSelect/setSelect read and write this one field, so
     * callers using either naming see the same value.
     */
    private boolean isSelect;
    private int isDelete;
    private int isSync;

    public AccountBookItem() {
    }

    /**
     * Takes every field in declaration order; a new field needs a matching parameter here and a
     * matching step in both Parcel methods.
     */
    public AccountBookItem(Long tableId, Integer id, int typeId, String typeCode, int parentTypeId, String name, String budget, String pageUrl, String pageCode, String revenueTarget, String startDate, int isHide, int isDefault, String defaultMember, Integer defaultAssetAccount, String defaultAssetAccountName, int userId, boolean isSelect, int isDelete, int isSync) {
        this.tableId = tableId;
        this.id = id;
        this.typeId = typeId;
        this.typeCode = typeCode;
        this.parentTypeId = parentTypeId;
        this.name = name;
        this.budget = budget;
        this.pageUrl = pageUrl;
        this.pageCode = pageCode;
        this.revenueTarget = revenueTarget;
        this.startDate = startDate;
        this.isHide = isHide;
        this.isDefault = isDefault;
        this.defaultMember = defaultMember;
        this.defaultAssetAccount = defaultAssetAccount;
        this.defaultAssetAccountName = defaultAssetAccountName;
        this.userId = userId;
        this.isSelect = isSelect;
        this.isDelete = isDelete;
        this.isSync = isSync;
    }

    public Long getTableId() {
        return tableId;
    }

    public void setTableId(Long tableId) {
        this.tableId = tableId;
    }

    public Integer getId() {
        return id;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public int getTypeId() {
        return typeId;
    }

    public void setTypeId(int typeId) {
        this.typeId = typeId;
    }

    public String getTypeCode() {
        return typeCode;
    }

    public void setTypeCode(String typeCode) {
        this.typeCode = typeCode;
    }

    public int getParentTypeId() {
        return parentTypeId;
    }

    public void setParentTypeId(int parentTypeId) {
        this.parentTypeId = parentTypeId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getBudget() {
        return budget;
    }

    public void setBudget(String budget) {
        this.budget = budget;
    }

    public String getPageUrl() {
        return pageUrl;
    }

    public void setPageUrl(String pageUrl) {
        this.pageUrl = pageUrl;
    }

    public String getPageCode() {
        return pageCode;
    }

    public void setPageCode(String pageCode) {
        this.pageCode = pageCode;
    }

    public String getRevenueTarget() {
        return revenueTarget;
    }

    public void setRevenueTarget(String revenueTarget) {
        this.revenueTarget = revenueTarget;
    }

    public String getStartDate() {
        return startDate;
    }

    public void setStartDate(String startDate) {
        this.startDate = startDate;
    }

    public int getIsHide() {
        return isHide;
    }

    public void setIsHide(int isHide) {
        this.isHide = isHide;
    }

    public int getIsDefault() {
        return isDefault;
    }

    public void setIsDefault(int isDefault) {
        this.isDefault = isDefault;
    }

    public String getDefaultMember() {
        return defaultMember;
    }

    public void setDefaultMember(String defaultMember) {
        this.defaultMember = defaultMember;
    }

    public Integer getDefaultAssetAccount() {
        return defaultAssetAccount;
    }

    public void setDefaultAssetAccount(Integer defaultAssetAccount) {
        this.defaultAssetAccount = defaultAssetAccount;
    }

    public String getDefaultAssetAccountName() {
        return defaultAssetAccountName;
    }

    public void setDefaultAssetAccountName(String defaultAssetAccountName) {
        this.defaultAssetAccountName = defaultAssetAccountName;
    }

    public int getUserId() {
        return userId;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }

    public boolean getIsSelect() {
        return isSelect;
    }

    /**
     * Same value as getIsSelect; the second name lets code written for either accessor style reach
     * the flag.
     */
    public boolean isSelect() {
        return isSelect;
    }

    public void setIsSelect(boolean isSelect) {
        this.isSelect = isSelect;
    }

    public void setSelect(boolean isSelect) {
        this.isSelect = isSelect;
    }

    public int getIsDelete() {
        return isDelete;
    }

    public void setIsDelete(int isDelete) {
        this.isDelete = isDelete;
    }

    public int getIsSync() {
        return isSync;
    }

    public void setIsSync(int isSync) {
        this.isSync = isSync;
    }

    /**
     * Reads the values in exactly the order writeToParcel wrote them; one swapped or missing read
     * shifts every later field and yields wrong values or a failed read.
     */
    protected AccountBookItem(Parcel in) {
        // readValue returns null when writeValue stored a null, so a missing tableId comes back as
        // null and not 0; the class loader is passed so the boxed value can be rebuilt.
        this.tableId = (Long) in.readValue(Long.class.getClassLoader());
        this.id = (Integer) in.readValue(Integer.class.getClassLoader());
        this.typeId = in.readInt();
        this.typeCode = in.readString();
        this.parentTypeId = in.readInt();
        this.name = in.readString();
        this.budget = in.readString();
        this.pageUrl = in.readString();
        this.pageCode = in.readString();
        this.revenueTarget = in.readString();
        this.startDate = in.readString();
        this.isHide = in.readInt();
        this.isDefault = in.readInt();
        this.defaultMember = in.readString();
        this.defaultAssetAccount = (Integer) in.readValue(Integer.class.getClassLoader());
        this.defaultAssetAccountName = in.readString();
        this.userId = in.readInt();
        // The byte written for isSelect is 1 or 0, so any nonzero byte becomes true.
        this.isSelect = in.readByte() != 0;
        this.isDelete = in.readInt();
        this.isSync = in.readInt();
    }

    @Override
    public int describeContents() {
        // Zero says the parcel carries no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // writeValue stores a type tag before the value, which lets a null Long round-trip;
        // writeLong could not hold null.
        dest.writeValue(this.tableId);
        dest.writeValue(this.id);
        dest.writeInt(this.typeId);
        dest.writeString(this.typeCode);
        dest.writeInt(this.parentTypeId);
        dest.writeString(this.name);
        dest.writeString(this.budget);
        dest.writeString(this.pageUrl);
        dest.writeString(this.pageCode);
        dest.writeString(this.revenueTarget);
        dest.writeString(this.startDate);
        dest.writeInt(this.isHide);
        dest.writeInt(this.isDefault);
        dest.writeString(this.defaultMember);
        dest.writeValue(this.defaultAssetAccount);
        dest.writeString(this.defaultAssetAccountName);
        dest.writeInt(this.userId);
        // Parcel has no direct boolean write here, so the flag is sent as byte 1 or 0 and decoded
        // in the constructor above.
        dest.writeByte(this.isSelect ? (byte) 1 : (byte) 0);
        dest.writeInt(this.isDelete);
        dest.writeInt(this.isSync);
    }

    /**
     * Android looks up a public static field named CREATOR to rebuild Parcelable objects, so this
     * name and modifiers must stay as they are.
     */
    public static final Creator<AccountBookItem> CREATOR = new Creator<AccountBookItem>() {
        @Override
        public AccountBookItem createFromParcel(Parcel source) {
            return new AccountBookItem(source);
        }

        @Override
        public AccountBookItem[] newArray(int size) {
            // Returns an array of the requested length whose slots are all null; Android fills
            // them as it reads each item.
            return new AccountBookItem[size];
        }
    };
}
