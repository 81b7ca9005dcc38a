/*
 * Wraps a MainNormalSectionItem with an explicit item type so the adapter can pick a layout per
 * row. The type is fixed at construction, while setItem can replace the wrapped item.
 */
package com.hjq.demo.entity;

import com.chad.library.adapter.base.entity.MultiItemEntity;

public class ListContent implements MultiItemEntity {
    private int itemType;
    private MainNormalSectionItem item;

    public ListContent(int itemType,MainNormalSectionItem item) {
        this.itemType = itemType;
        this.item = item;
    }

    public MainNormalSectionItem getItem() {
        return item;
    }

    public void setItem(MainNormalSectionItem item) {
        this.item = item;
    }

    @Override
    public int getItemType() {
        return itemType;
    }
}
