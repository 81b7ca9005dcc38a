/*
 * Holds one asset account, with its balance, type and parent type, state, income and payment
 * totals, credit limit and billing days, and carries it between Android components as a
 * Parcelable. writeToParcel and the Parcel constructor move all 24 fields in one fixed sequence;
 * because a Parcel stores no field names, both must keep the same order and the same write/read
 * pair per field. Boxed Integer and Long fields go through writeValue/readValue so nulls survive;
 * primitive ints use writeInt. The UI flag select travels in the parcel but is not taken by the
 * full constructor.
 */
package com.hjq.demo.entity;

import android.os.Parcel;
import android.os.Parcelable;

public class AssertAccountItem implements Parcelable {

    /**
     * Boxed Long so a record without a local row id has null here.
     */
    private Long tableId;
    /**
     * Primitive int, unlike assetId, so it cannot be null and defaults to 0; it is parceled with
     * writeInt, not writeValue.
     */
    private int id;
    private int userId;
    private Integer assetId;
    /**
     * Amounts such as balance, income, payment and creditAmount are kept as String, so any
     * arithmetic means parsing them first.
     */
    private String balance;
    private String name;
    private String code;
    private String typeCode;
    private String typeName;
    private String categoryType;
    private String remark;
    private String parentTypeCode;
    private String parentTypeName;
    /**
     * state, isHide, isSum and sort are boxed and may be null, so unboxing them into int without a
     * check throws NullPointerException.
     */
    private Integer state;
    private Integer isHide;
    private Integer isSum;
    private String income;
    private String payment;
    private String creditAmount;
    private String billDay;
    private String repaymentDay;
    private Integer sort;
    private Long actionTime;
    /**
     * Not among the full constructor's parameters, so objects built that way start with select
     * false until setSelect is called.
     */
    private boolean select;

    public AssertAccountItem() {
    }

    /**
     * Takes every field except select in declaration order; adding a field means adding it here
     * and to both Parcel methods in the same position.
     */
    public AssertAccountItem(Long tableId, int id, int userId, Integer assetId, String balance, String name, String code, String typeCode, String typeName, String categoryType, String remark, String parentTypeCode, String parentTypeName, Integer state, Integer isHide, Integer isSum, String income, String payment, String creditAmount, String billDay, String repaymentDay, Integer sort, Long actionTime) {
        this.tableId = tableId;
        this.id = id;
        this.userId = userId;
        this.assetId = assetId;
        this.balance = balance;
        this.name = name;
        this.code = code;
        this.typeCode = typeCode;
        this.typeName = typeName;
        this.categoryType = categoryType;
        this.remark = remark;
        this.parentTypeCode = parentTypeCode;
        this.parentTypeName = parentTypeName;
        this.state = state;
        this.isHide = isHide;
        this.isSum = isSum;
        this.income = income;
        this.payment = payment;
        this.creditAmount = creditAmount;
        this.billDay = billDay;
        this.repaymentDay = repaymentDay;
        this.sort = sort;
        this.actionTime = actionTime;
    }

    public Long getTableId() {
        return tableId;
    }

    public void setTableId(Long tableId) {
        this.tableId = tableId;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getUserId() {
        return userId;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }

    public Integer getAssetId() {
        return assetId;
    }

    public void setAssetId(Integer assetId) {
        this.assetId = assetId;
    }

    public String getBalance() {
        return balance;
    }

    public void setBalance(String balance) {
        this.balance = balance;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getTypeCode() {
        return typeCode;
    }

    public void setTypeCode(String typeCode) {
        this.typeCode = typeCode;
    }

    public String getTypeName() {
        return typeName;
    }

    public void setTypeName(String typeName) {
        this.typeName = typeName;
    }

    public String getCategoryType() {
        return categoryType;
    }

    public void setCategoryType(String categoryType) {
        this.categoryType = categoryType;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public String getParentTypeCode() {
        return parentTypeCode;
    }

    public void setParentTypeCode(String parentTypeCode) {
        this.parentTypeCode = parentTypeCode;
    }

    public String getParentTypeName() {
        return parentTypeName;
    }

    public void setParentTypeName(String parentTypeName) {
        this.parentTypeName = parentTypeName;
    }

    public Integer getState() {
        return state;
    }

    public void setState(Integer state) {
        this.state = state;
    }

    public Integer getIsHide() {
        return isHide;
    }

    public void setIsHide(Integer isHide) {
        this.isHide = isHide;
    }

    public Integer getIsSum() {
        return isSum;
    }

    public void setIsSum(Integer isSum) {
        this.isSum = isSum;
    }

    public String getIncome() {
        return income;
    }

    public void setIncome(String income) {
        this.income = income;
    }

    public String getPayment() {
        return payment;
    }

    public void setPayment(String payment) {
        this.payment = payment;
    }

    public String getCreditAmount() {
        return creditAmount;
    }

    public void setCreditAmount(String creditAmount) {
        this.creditAmount = creditAmount;
    }

    public String getBillDay() {
        return billDay;
    }

    public void setBillDay(String billDay) {
        this.billDay = billDay;
    }

    public String getRepaymentDay() {
        return repaymentDay;
    }

    public void setRepaymentDay(String repaymentDay) {
        this.repaymentDay = repaymentDay;
    }

    public Integer getSort() {
        return sort;
    }

    public void setSort(Integer sort) {
        this.sort = sort;
    }

    public Long getActionTime() {
        return actionTime;
    }

    public void setActionTime(Long actionTime) {
        this.actionTime = actionTime;
    }

    /**
     * Reads the flag set by setSelect; it is carried in a parcel but the full constructor does not
     * set it.
     */
    public boolean isSelect() {
        return select;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }

    /**
     * Reads the values back in the exact order writeToParcel wrote them; a swapped or missing read
     * shifts all later fields.
     */
    protected AssertAccountItem(Parcel in) {
        // readValue gives back null when a null was written, so tableId stays null instead of
        // becoming 0.
        this.tableId = (Long) in.readValue(Long.class.getClassLoader());
        this.id = in.readInt();
        this.userId = in.readInt();
        this.assetId = (Integer) in.readValue(Integer.class.getClassLoader());
        this.balance = in.readString();
        this.name = in.readString();
        this.code = in.readString();
        this.typeCode = in.readString();
        this.typeName = in.readString();
        this.categoryType = in.readString();
        this.remark = in.readString();
        this.parentTypeCode = in.readString();
        this.parentTypeName = in.readString();
        // Each boxed Integer is read with readValue to match the writeValue used for it; reading
        // it with readInt would take the type tag as the value and misalign the rest.
        this.state = (Integer) in.readValue(Integer.class.getClassLoader());
        this.isHide = (Integer) in.readValue(Integer.class.getClassLoader());
        this.isSum = (Integer) in.readValue(Integer.class.getClassLoader());
        this.income = in.readString();
        this.payment = in.readString();
        this.creditAmount = in.readString();
        this.billDay = in.readString();
        this.repaymentDay = in.readString();
        this.sort = (Integer) in.readValue(Integer.class.getClassLoader());
        this.actionTime = (Long) in.readValue(Long.class.getClassLoader());
        // select was written last as byte 1 or 0, so it is read last and any nonzero byte means
        // true.
        this.select = in.readByte() != 0;
    }

    @Override
    public int describeContents() {
        // Zero says the parcel holds no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // writeValue adds a type tag ahead of the value, which is what lets a null Long or Integer
        // pass through the parcel.
        dest.writeValue(this.tableId);
        dest.writeInt(this.id);
        dest.writeInt(this.userId);
        dest.writeValue(this.assetId);
        dest.writeString(this.balance);
        dest.writeString(this.name);
        dest.writeString(this.code);
        dest.writeString(this.typeCode);
        dest.writeString(this.typeName);
        dest.writeString(this.categoryType);
        dest.writeString(this.remark);
        dest.writeString(this.parentTypeCode);
        dest.writeString(this.parentTypeName);
        dest.writeValue(this.state);
        dest.writeValue(this.isHide);
        dest.writeValue(this.isSum);
        dest.writeString(this.income);
        dest.writeString(this.payment);
        dest.writeString(this.creditAmount);
        dest.writeString(this.billDay);
        dest.writeString(this.repaymentDay);
        dest.writeValue(this.sort);
        dest.writeValue(this.actionTime);
        // The boolean goes out as byte 1 or 0 and must stay the last write, matching the
        // constructor's last read.
        dest.writeByte(this.select ? (byte) 1 : (byte) 0);
    }

    /**
     * Android finds the rebuild hook by this exact public static field name, so it must not be
     * renamed.
     */
    public static final Creator<AssertAccountItem> CREATOR = new Creator<AssertAccountItem>() {
        @Override
        public AssertAccountItem createFromParcel(Parcel source) {
            return new AssertAccountItem(source);
        }

        @Override
        public AssertAccountItem[] newArray(int size) {
            // Returns an array of the given length with every slot null, for Android to fill while
            // reading.
            return new AssertAccountItem[size];
        }
    };
}
