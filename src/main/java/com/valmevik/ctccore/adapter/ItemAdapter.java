/*
 * A single-layout adapter with plain BaseViewHolder rows whose click callback receives the adapter
 * typed as ItemAdapter.
 */
package com.valmevik.ctccore.adapter;

import android.view.View;

import androidx.annotation.Nullable;

import java.util.List;

/**
 * 单布局列表 adapter，点击回调带上 adapter 与位置
 */
public abstract class ItemAdapter<T> extends BaseQuickAdapter<T, BaseViewHolder> {

    public ItemAdapter(int layoutResId, @Nullable List<T> data) {
        super(layoutResId, data);
    }

    public void setOnItemClickListener(@Nullable final OnItemClickListener listener) {
        // Wraps the listener so the base adapter's callback reaches it with this adapter and the
        // data position; passing null clears the base listener.
        super.setOnItemClickListener(listener == null ? null : new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<Object, BaseViewHolder> adapter, View view, int position) {
                listener.onItemClick(ItemAdapter.this, view, position);
            }
        });
    }

    public interface OnItemClickListener {
        void onItemClick(ItemAdapter adapter, View view, int position);
    }
}
