/*
 * Represents a cashbook category that can hold subcategories of the same type and can be passed
 * between Android components as a Parcelable. The parcel constructor reads fields in exactly the
 * order writeToParcel writes them. Any field that is added, removed or reordered must change in
 * both places, or later values are read from the wrong positions. The selection flag has two
 * getter spellings and two setter spellings over one field, so code using either naming style
 * shares one state.
 */
package com.hjq.demo.entity;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

public class CategoryItem implements Parcelable {

    /**
     * A boxed Long, so a missing table id can be null; writeValue and readValue carry that null
     * through the parcel.
     */
    private Long tableId;
    private String code;
    private String name;
    private String imgCode;
    private String parentCode;
    private String parentName;
    private String type;
    private String cashbookTypeCode;
    private String firstLetter;
    private int isCommon;
    private int isSelf;
    private int sort;
    /**
     * A boxed Integer for the same reason; writeValue keeps a null state, which writeInt could not
     * do.
     */
    private Integer state;
    private int userId;
    /**
     * Written as one byte, 1 for true and 0 for false; on reading, any nonzero byte counts as
     * true.
     */
    private boolean isSelect;
    /**
     * The field constructor does not set this list, so items built that way keep null until
     * setSubCategoryList is called. Items read from a parcel always get a non-null list.
     */
    private List<CategoryItem> subCategoryList;

    public CategoryItem() {
    }

    public CategoryItem(Long tableId, String code, String name, String imgCode, String parentCode, String parentName, String type, String cashbookTypeCode, String firstLetter, int isCommon, int isSelf, int sort, Integer state, int userId, boolean isSelect) {
        this.tableId = tableId;
        this.code = code;
        this.name = name;
        this.imgCode = imgCode;
        this.parentCode = parentCode;
        this.parentName = parentName;
        this.type = type;
        this.cashbookTypeCode = cashbookTypeCode;
        this.firstLetter = firstLetter;
        this.isCommon = isCommon;
        this.isSelf = isSelf;
        this.sort = sort;
        this.state = state;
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

    public String getImgCode() {
        return imgCode;
    }

    public void setImgCode(String imgCode) {
        this.imgCode = imgCode;
    }

    public String getParentCode() {
        return parentCode;
    }

    public void setParentCode(String parentCode) {
        this.parentCode = parentCode;
    }

    public String getParentName() {
        return parentName;
    }

    public void setParentName(String parentName) {
        this.parentName = parentName;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getCashbookTypeCode() {
        return cashbookTypeCode;
    }

    public void setCashbookTypeCode(String cashbookTypeCode) {
        this.cashbookTypeCode = cashbookTypeCode;
    }

    public String getFirstLetter() {
        return firstLetter;
    }

    public void setFirstLetter(String firstLetter) {
        this.firstLetter = firstLetter;
    }

    public int getIsCommon() {
        return isCommon;
    }

    public void setIsCommon(int isCommon) {
        this.isCommon = isCommon;
    }

    public int getIsSelf() {
        return isSelf;
    }

    public void setIsSelf(int isSelf) {
        this.isSelf = isSelf;
    }

    public int getSort() {
        return sort;
    }

    public void setSort(int sort) {
        this.sort = sort;
    }

    public Integer getState() {
        return state;
    }

    public void setState(Integer state) {
        this.state = state;
    }

    public int getUserId() {
        return userId;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }

    /**
     * Returns the same value as isSelect(); the two spellings exist for the two getter naming
     * styles.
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

    /**
     * An alias of setIsSelect; either one writes the same field.
     */
    public void setSelect(boolean isSelect) {
        this.isSelect = isSelect;
    }

    public List<CategoryItem> getSubCategoryList() {
        return subCategoryList;
    }

    public void setSubCategoryList(List<CategoryItem> subCategoryList) {
        this.subCategoryList = subCategoryList;
    }

    /**
     * Reads must follow the write order: tableId, eight strings, three ints, state, userId, the
     * select byte, then the child list. For example, isCommon is the tenth item, coming right
     * after tableId and the eight strings.
     */
    protected CategoryItem(Parcel in) {
        this.tableId = (Long) in.readValue(Long.class.getClassLoader());
        this.code = in.readString();
        this.name = in.readString();
        this.imgCode = in.readString();
        this.parentCode = in.readString();
        this.parentName = in.readString();
        this.type = in.readString();
        this.cashbookTypeCode = in.readString();
        this.firstLetter = in.readString();
        this.isCommon = in.readInt();
        this.isSelf = in.readInt();
        this.sort = in.readInt();
        this.state = (Integer) in.readValue(Integer.class.getClassLoader());
        this.userId = in.readInt();
        this.isSelect = in.readByte() != 0;
        // readList fills this fresh list and rebuilds each child with this class's loader, so
        // nested subcategories are restored recursively.
        this.subCategoryList = new ArrayList<CategoryItem>();
        in.readList(this.subCategoryList, CategoryItem.class.getClassLoader());
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeValue(this.tableId);
        dest.writeString(this.code);
        dest.writeString(this.name);
        dest.writeString(this.imgCode);
        dest.writeString(this.parentCode);
        dest.writeString(this.parentName);
        dest.writeString(this.type);
        dest.writeString(this.cashbookTypeCode);
        dest.writeString(this.firstLetter);
        dest.writeInt(this.isCommon);
        dest.writeInt(this.isSelf);
        dest.writeInt(this.sort);
        dest.writeValue(this.state);
        dest.writeInt(this.userId);
        dest.writeByte(this.isSelect ? (byte) 1 : (byte) 0);
        // Each child is written through its own writeToParcel, so the whole subtree is copied into
        // the parcel.
        dest.writeList(this.subCategoryList);
    }

    /**
     * Parcelable requires this for unmarshalling; createFromParcel hands off to the protected
     * parcel constructor, and newArray returns an array of the requested size.
     */
    public static final Creator<CategoryItem> CREATOR = new Creator<CategoryItem>() {
        @Override
        public CategoryItem createFromParcel(Parcel source) {
            return new CategoryItem(source);
        }

        @Override
        public CategoryItem[] newArray(int size) {
            return new CategoryItem[size];
        }
    };
}
