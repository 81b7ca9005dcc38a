/*
 * Tells whether an Activity can still be used for UI work.
 */
package com.hjq.demo.helper;

import android.app.Activity;

/**
 *    desc   : Activity 状态判断
 */
public final class ActivityUtils {

    private ActivityUtils() {
    }

    /** 界面已销毁或正在关闭 */
    public static boolean isDestroyed(Activity activity) {
        // Null counts as destroyed, and because it is checked first, the two Activity calls never
        // run on null.
        return activity == null || activity.isFinishing() || activity.isDestroyed();
    }

    public static boolean isActivityDestroyed(Activity activity) {
        return isDestroyed(activity);
    }
}
