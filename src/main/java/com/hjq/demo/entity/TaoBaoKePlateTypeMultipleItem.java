/*
 * Pairs a list item type with one FormatDemoVoListBean so a multi-type adapter can pick a layout
 * per row.
 */
package com.hjq.demo.entity;

import com.chad.library.adapter.base.entity.MultiItemEntity;

public class TaoBaoKePlateTypeMultipleItem implements MultiItemEntity {

    private int itemType;
    private TaoBaoKeMainIndexInfo.FormatDemoVoListBean data;

    public TaoBaoKePlateTypeMultipleItem() {
    }

    public TaoBaoKePlateTypeMultipleItem(int itemType, TaoBaoKeMainIndexInfo.FormatDemoVoListBean data) {
        this.itemType = itemType;
        this.data = data;
    }

    /**
     * Implements the MultiItemEntity hook; the no-arg constructor leaves it 0 and data null.
     */
    public int getItemType() {
        return itemType;
    }

    public TaoBaoKeMainIndexInfo.FormatDemoVoListBean getData() {
        return data;
    }
}
