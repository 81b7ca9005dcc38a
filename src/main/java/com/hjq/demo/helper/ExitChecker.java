/*
 * Detects a second back press within 1.5 seconds, using one static timestamp shared by every
 * caller.
 */
package com.hjq.demo.helper;

/**
 *    desc   : 再按一次退出
 */
public final class ExitChecker {

    /** 两次返回的最大间隔 */
    private static final long EXIT_INTERVAL = 1500;

    private static long lastPressTime;

    private ExitChecker() {
    }

    /** 与上一次调用相隔不到 1.5 秒时返回 true */
    public static boolean isOnDoubleClick() {
        long now = System.currentTimeMillis();
        boolean doubleClick = now - lastPressTime < EXIT_INTERVAL;
        // Every call records its time, so presses at 0, 1000 and 2000 ms give false, true, true.
        lastPressTime = now;
        return doubleClick;
    }
}
