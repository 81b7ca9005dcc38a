/*
 * Wraps one row of a multi-type list: either a header String or a PlatformAccountItem. The row is
 * tagged HEADER or ITEM, and getItemType lets the adapter pick a layout from that tag.
 */
package com.hjq.demo.entity;

import com.chad.library.adapter.base.entity.MultiItemEntity;

public class PlatformAccountMultipleItem implements MultiItemEntity {
    public static final int HEADER = 1;
    public static final int ITEM = 2;

    private int itemType;
    private String header;
    private PlatformAccountItem item;

    /**
     * Nothing checks itemType against the constructor used. The field this constructor leaves
     * unset stays null.
     */
    public PlatformAccountMultipleItem(int itemType, String header) {
        this.itemType = itemType;
        this.header = header;
    }

    public PlatformAccountMultipleItem(int itemType, PlatformAccountItem item) {
        this.itemType = itemType;
        this.item = item;
    }

    public String getHeader() {
        return header;
    }

    public void setHeader(String header) {
        this.header = header;
    }

    public PlatformAccountItem getItem() {
        return item;
    }

    public void setItem(PlatformAccountItem item) {
        this.item = item;
    }

    @Override
    public int getItemType() {
        return itemType;
    }
}
