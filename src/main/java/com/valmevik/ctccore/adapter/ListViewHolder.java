/*
 * Row holder that BaseListAdapter creates for every row; it adds nothing to BaseViewHolder.
 */
package com.valmevik.ctccore.adapter;

import android.view.View;

/**
 * BaseListAdapter 使用的 ViewHolder
 */
public class ListViewHolder extends BaseViewHolder {

    public ListViewHolder(View view) {
        super(view);
    }
}
