/*
 * Throttles clicks app-wide through one static timestamp on the monotonic elapsed-realtime clock.
 */
package com.hjq.demo.helper;

/**
 *    desc   : 防止重复点击
 */
public final class FastClickHelper {

    /** 两次点击的最小间隔 */
    private static final long MIN_INTERVAL = 1000;

    private static long lastClickTime;

    private FastClickHelper() {
    }

    /** 距上次点击不足一秒时返回 true，本次点击不计入 */
    public static boolean isFastClick() {
        long now = android.os.SystemClock.elapsedRealtime();
        if (now - lastClickTime < MIN_INTERVAL) {
            return true;
        }
        // Only accepted clicks move the timestamp, so clicks at t, t+600 and t+1100 ms give false,
        // true, false.
        lastClickTime = now;
        return false;
    }
}
