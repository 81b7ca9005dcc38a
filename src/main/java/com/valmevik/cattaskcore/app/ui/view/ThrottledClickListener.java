/*
 * Drops item clicks that arrive sooner than minInterval milliseconds after the last accepted one;
 * subclasses implement onThrottledClick, which runs only for accepted clicks.
 */
package com.valmevik.cattaskcore.app.ui.view;

import android.view.View;

import com.valmevik.ctccore.adapter.ItemAdapter;

public abstract class ThrottledClickListener implements ItemAdapter.OnItemClickListener {

    private long lastClickTime = 0;
    private int minInterval = 1000;//默认1秒

    public ThrottledClickListener() {
    }

    /**
     * 指定间隔时长的节流点击listener
     *
     * @param sec 点击间隔（毫秒）
     */
    public ThrottledClickListener(int sec) {
        this.minInterval = sec;
    }

    /**
     * 点击回调
     * @param view
     * @param position
     */
    public abstract void onThrottledClick(ItemAdapter  adapter, View view, int position);

    @Override
    public void onItemClick(ItemAdapter  adapter, View view, int position) {
        long current = System.currentTimeMillis();
        long timeD = current - lastClickTime;
        // With the 1000 ms default, a click 999 ms after the last accepted one is ignored and one
        // at 1000 ms passes. Ignored clicks do not reset the timer, and since lastClickTime starts
        // at 0, the first click passes.
        if (timeD >= minInterval) {
            onThrottledClick(adapter, view, position);
            lastClickTime = System.currentTimeMillis();
        }
    }
}
