/*
 * Converts the activity's display size from pixels to density-independent units by dividing by the
 * display density. getWidth and getHeight just forward to the screen variants.
 */
package com.hjq.demo.helper;

import android.app.Activity;
import android.util.DisplayMetrics;

/**
 *    desc   : 屏幕尺寸（dp），用于设置广告的显示大小
 */
public final class DisplayUtils {

    private DisplayUtils() {
    }

    public static float getScreenWidth(Activity activity) {
        DisplayMetrics metrics = activity.getResources().getDisplayMetrics();
        // For example, 1080 px at density 3.0 gives 360.0. Float division keeps fractions, so 1440
        // / 3.5 gives about 411.43.
        return metrics.widthPixels / metrics.density;
    }

    public static float getScreenHeight(Activity activity) {
        DisplayMetrics metrics = activity.getResources().getDisplayMetrics();
        return metrics.heightPixels / metrics.density;
    }

    public static float getWidth(Activity activity) {
        return getScreenWidth(activity);
    }

    public static float getHeight(Activity activity) {
        return getScreenHeight(activity);
    }
}
