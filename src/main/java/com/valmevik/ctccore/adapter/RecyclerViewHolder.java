/*
 * Row holder that BaseRecyclerAdapter creates for every row; it adds nothing to BaseViewHolder.
 */
package com.valmevik.ctccore.adapter;

import android.view.View;

/**
 * BaseRecyclerAdapter 使用的 ViewHolder
 */
public class RecyclerViewHolder extends BaseViewHolder {

    public RecyclerViewHolder(View view) {
        super(view);
    }
}
