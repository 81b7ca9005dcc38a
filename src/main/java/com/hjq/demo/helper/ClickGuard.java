/*
 * Process-wide throttle that reports a click as too fast when it comes within 500 ms of the last
 * accepted one.
 */
package com.hjq.demo.helper;

/**
 *    desc   : 防止重复点击（列表条目、记账按钮）
 */
public final class ClickGuard {

    /** 两次点击的最小间隔 */
    private static final long MIN_INTERVAL = 500;

    /**
     * Static and shared by every caller, so an accepted tap on one button starts the window for
     * every guarded button; it is read and written without synchronization.
     */
    private static long lastClickTime;

    private ClickGuard() {
    }

    /** 距上次点击不足 500 毫秒时返回 true，本次点击不计入 */
    public static boolean isFastClick() {
        long now = System.currentTimeMillis();
        // Only accepted clicks move lastClickTime. Example: accepted at 1000, calls at 1300 (300 <
        // 500) and 1450 return true and keep 1000, and a call at 1600 (600) returns false and
        // stores 1600. The first call returns false because lastClickTime starts at 0.
        if (now - lastClickTime < MIN_INTERVAL) {
            return true;
        }
        lastClickTime = now;
        return false;
    }
}
