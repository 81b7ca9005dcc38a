/*
 * A single-layout list adapter that routes the base adapter's convert step to the subclass's
 * bindItem and builds every row holder as a ListViewHolder, so bindItem receives the VH it
 * declares.
 */
package com.valmevik.ctccore.adapter;

import android.view.View;

import androidx.annotation.Nullable;

import java.util.List;

/**
 * 带头部的单布局列表 adapter，子类在 bindItem 中绑定数据
 */
public abstract class BaseListAdapter<T, VH extends ListViewHolder> extends BaseQuickAdapter<T, VH> {

    public BaseListAdapter(int layoutResId, @Nullable List<T> data) {
        super(layoutResId, data);
    }

    protected abstract void bindItem(VH helper, T item);

    @Override
    protected final void convert(VH helper, T item) {
        bindItem(helper, item);
    }

    @Override
    @SuppressWarnings("unchecked")
    protected VH createBaseViewHolder(View view) {
        // The holder created here is always a ListViewHolder, so VH has to be ListViewHolder
        // itself when bindItem uses it.
        return (VH) new ListViewHolder(view);
    }
}
