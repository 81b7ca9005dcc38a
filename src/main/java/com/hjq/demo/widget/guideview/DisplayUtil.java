/*
 * Converts dp to px by screen density, rounding to nearest by adding 0.5 before truncating: 10dp
 * at density 2.625 gives 26.25 + 0.5, which truncates to 26.
 */
package com.hjq.demo.widget.guideview;

import android.content.Context;

/**
 *    desc   : 尺寸换算
 */
final class DisplayUtil {

    private DisplayUtil() {}

    static int dpToPx(Context context, int dp) {
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }
}
