/*
 * Wraps either a header title or a footprint item for a multi-type list. getItemType, from the
 * adapter library's MultiItemEntity, tells the adapter which layout each row uses.
 */
package com.hjq.demo.entity;

import com.chad.library.adapter.base.entity.MultiItemEntity;

public class TaoBaoKeMineFootprintMultipleItem implements MultiItemEntity {
    public static final int HEADER = 1;
    public static final int ITEM = 2;
    private int itemType;

    private TaoBaoKeFavoritesFootprintInfo item;
    private String title;

    /**
     * Leaves item null and accepts any itemType, so pass HEADER here to keep the type and the
     * payload matched.
     */
    public TaoBaoKeMineFootprintMultipleItem(int itemType, String title){
        this.itemType = itemType;
        this.title = title;
    }

    public TaoBaoKeMineFootprintMultipleItem(int itemType, TaoBaoKeFavoritesFootprintInfo item){
        this.itemType = itemType;
        this.item = item;
    }

    public String getTitle() {
        return title;
    }

    public TaoBaoKeFavoritesFootprintInfo getItem() {
        return item;
    }

    @Override
    public int getItemType() {
        return itemType;
    }
}
