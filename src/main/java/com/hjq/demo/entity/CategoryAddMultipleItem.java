/*
 * Wraps one row of a multi-type list for the BaseRecyclerViewAdapterHelper adapter. getItemType
 * tells the adapter which layout to inflate, and getSpanSize tells a grid how many cells the row
 * covers. Header or text rows use the title constructor and category rows use the CategoryAddItem
 * constructor, so the field the constructor did not set stays null.
 */
package com.hjq.demo.entity;

import com.chad.library.adapter.base.entity.MultiItemEntity;

public class CategoryAddMultipleItem implements MultiItemEntity {
    public static final int HEADER = 1;
    public static final int ITEM = 2;
    public static final int TEXT = 3;//常用类别

    /**
     * A header spans 5 cells and an item spans 1, so a header is as wide as five items side by
     * side. Change both if the grid's column count changes.
     */
    public static final int SPAN_SIZE_HEADER = 5;
    public static final int SPAN_SIZE_ITEM = 1;

    private int itemType;
    private int spanSize;//格子数量

    private String title;
    private CategoryAddItem categoryAddItem;

    public CategoryAddMultipleItem(int itemType, int spanSize, CategoryAddItem categoryAddItem) {
        this.itemType = itemType;
        this.spanSize = spanSize;
        this.categoryAddItem = categoryAddItem;
    }

    public CategoryAddMultipleItem(int itemType, int spanSize, String title){
        this.itemType = itemType;
        this.spanSize = spanSize;
        this.title = title;
    }

    public int getSpanSize() {
        return spanSize;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public CategoryAddItem getCategoryAddItem() {
        return categoryAddItem;
    }

    public void setCategoryAddItem(CategoryAddItem categoryAddItem) {
        this.categoryAddItem = categoryAddItem;
    }

    @Override
    public int getItemType() {
        return itemType;
    }

    /**
     * Only spanSize and the payloads can be changed after construction; itemType has no setter, so
     * a row keeps its layout type for life.
     */
    public void setSpanSize(int spanSize) {
        this.spanSize = spanSize;
    }
}
