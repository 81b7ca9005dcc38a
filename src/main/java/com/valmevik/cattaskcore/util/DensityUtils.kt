/*
 * Converts dp to pixels with the system density. dp2px adds 0.5 and truncates, so 10dp at density
 * 2.75 gives 28. The other names forward to it, except dp2pxRounded, which uses Math.round.
 */
package com.valmevik.cattaskcore.util

import android.content.res.Resources

/**
 * dp 与 px 换算
 */
object DensityUtils {

    @JvmStatic
    fun dp2px(dp: Float): Int = (dp * Resources.getSystem().displayMetrics.density + 0.5f).toInt()

    @JvmStatic
    fun dip2px(dp: Float): Int = dp2px(dp)

    @JvmStatic
    fun dp(dp: Float): Int = dp2px(dp)

    @JvmStatic
    fun dp2pxRounded(dp: Float): Int = Math.round(dp * Resources.getSystem().displayMetrics.density)

    @JvmStatic
    fun dpToPx(dp: Float): Int = dp2px(dp)
}
