/*
 * Picks each row's layout from its item's type: subclasses register type-to-layout pairs with
 * addItemType, getDefItemViewType reads the type from the item, and the base adapter inflates
 * whatever getLayoutId returns for that type.
 */
package com.valmevik.ctccore.adapter;

import android.util.SparseIntArray;

import androidx.annotation.Nullable;

import com.valmevik.ctccore.adapter.entity.MultiItemEntity;

import java.util.List;

/**
 * 多布局列表 adapter：每个条目按 getItemType() 选择 addItemType 登记的布局
 */
public abstract class BaseMultiItemQuickAdapter<T extends MultiItemEntity, VH extends BaseViewHolder>
        extends BaseQuickAdapter<T, VH> {

    /**
     * Maps item type to layout resource id; a type never registered reads back as 0.
     */
    private final SparseIntArray layouts = new SparseIntArray();

    public BaseMultiItemQuickAdapter(@Nullable List<T> data) {
        super(data);
    }

    protected void addItemType(int type, int layoutResId) {
        layouts.put(type, layoutResId);
    }

    @Override
    protected int getDefItemViewType(int position) {
        T item = getData().get(position);
        // A null item falls back to type 0.
        return item == null ? 0 : item.getItemType();
    }

    @Override
    protected int getLayoutId(int viewType) {
        return layouts.get(viewType);
    }
}
