/*
 * Adapter row for a grouped category list. getItemType selects the header or item layout, and
 * isCommon marks which group the row belongs to. The header constructor fills only header and the
 * item constructor only categoryItem, so the other field is null.
 */
package com.hjq.demo.entity;

import com.chad.library.adapter.base.entity.MultiItemEntity;

public class CategoryMultipleItem implements MultiItemEntity {
    public static final int HEADER = 1;
    public static final int ITEM = 2;
    private int itemType;

    private boolean isCommon;//是否是常用类别
    private String header;//header
    private CategoryItem categoryItem;//category

    public CategoryMultipleItem(int itemType, boolean isCommon, String header){
        this.itemType = itemType;
        this.isCommon = isCommon;
        this.header = header;
    }


    /**
     * The group flag is stored on item rows as well as headers, so a row's group can be read
     * without finding its header.
     */
    public CategoryMultipleItem(int itemType, boolean isCommon, CategoryItem item) {
        this.itemType = itemType;
        this.isCommon = isCommon;
        categoryItem = item;
    }

    public String getHeader() {
        return header;
    }

    public void setHeader(String header) {
        this.header = header;
    }

    public boolean isCommon() {
        return isCommon;
    }

    public void setCommon(boolean common) {
        isCommon = common;
    }

    public CategoryItem getCategoryItem() {
        return categoryItem;
    }

    public void setCategoryItem(CategoryItem categoryItem) {
        this.categoryItem = categoryItem;
    }

    @Override
    public int getItemType() {
        return itemType;
    }
}
