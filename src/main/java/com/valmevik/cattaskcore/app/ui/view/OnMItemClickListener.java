/*
 * Throttles list item clicks per listener instance: onItemClick forwards to onMItemClick only when
 * at least 1000 ms have passed since the last forwarded click.
 */
package com.valmevik.cattaskcore.app.ui.view;

import android.view.View;

import com.valmevik.ctccore.adapter.BaseQuickAdapter;
import com.valmevik.ctccore.adapter.BaseViewHolder;

/**
 * 列表条目点击，一秒内的重复点击只算一次
 */
public abstract class OnMItemClickListener implements BaseQuickAdapter.OnItemClickListener {

    private static final int MIN_INTERVAL = 1000;
    private long lastClickTime = 0;

    public abstract void onMItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position);

    @Override
    public void onItemClick(BaseQuickAdapter<Object, BaseViewHolder> adapter, View view, int position) {
        long current = System.currentTimeMillis();
        // Taps at t, t+400 and t+1000 ms: the first and third pass, the second is dropped; the
        // starting value 0 lets the first tap through.
        if (current - lastClickTime >= MIN_INTERVAL) {
            lastClickTime = current;
            onMItemClick(adapter, view, position);
        }
    }
}
