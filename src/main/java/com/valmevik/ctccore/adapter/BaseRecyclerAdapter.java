/*
 * A single-layout adapter whose rows use RecyclerViewHolder and whose click callback receives the
 * adapter typed as BaseRecyclerAdapter. The constructor installs a forwarder as the base adapter's
 * click listener, and that forwarder passes each click on to the listener stored here.
 */
package com.valmevik.ctccore.adapter;

import android.view.View;

import androidx.annotation.Nullable;

import java.util.List;

/**
 * 单布局列表 adapter，点击回调带上 adapter 本身
 */
public abstract class BaseRecyclerAdapter<T, VH extends RecyclerViewHolder> extends BaseQuickAdapter<T, VH> {

    /**
     * Listener the forwarder calls; clicks are dropped while it is null.
     */
    private OnItemClickListener onItemClickListener;

    public BaseRecyclerAdapter(int layoutResId, @Nullable List<T> data) {
        super(layoutResId, data);
        super.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            @SuppressWarnings("unchecked")
            public void onItemClick(BaseQuickAdapter<Object, BaseViewHolder> adapter, View view, int position) {
                if (onItemClickListener != null) {
                    onItemClickListener.onItemClick((BaseRecyclerAdapter) BaseRecyclerAdapter.this, view, position);
                }
            }
        });
    }

    /**
     * This overload takes the nested interface and only swaps the stored listener, leaving the
     * forwarder in place; passing a BaseQuickAdapter.OnItemClickListener selects the inherited
     * method and replaces the forwarder.
     */
    public void setOnItemClickListener(@Nullable OnItemClickListener listener) {
        this.onItemClickListener = listener;
    }

    @Override
    @SuppressWarnings("unchecked")
    protected VH createBaseViewHolder(View view) {
        return (VH) new RecyclerViewHolder(view);
    }

    public interface OnItemClickListener {
        void onItemClick(BaseRecyclerAdapter<Object, RecyclerViewHolder> adapter, View view, int position);
    }
}
