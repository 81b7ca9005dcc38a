/*
 * Thin helpers that read strings, colors and drawables from a Context's resources.
 */
package com.valmevik.cattaskcore.util

import android.content.Context
import android.graphics.drawable.Drawable
import android.os.Build
import androidx.core.content.ContextCompat

/**
 * 资源访问封装类
 */
object ResUtil {

    fun getString(context: Context, resId: Int): String {
        return context.getString(resId)
    }

    fun getColor(context: Context, resId: Int): Int {
        return ContextCompat.getColor(context, resId)
    }

    fun getDrawable(context: Context, resId: Int): Drawable? {
        val drawable: Drawable?
        drawable = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // On API 21 and later the drawable is resolved against the context theme.
            context.resources.getDrawable(resId, context.theme)
        } else {
            context.resources.getDrawable(resId)
        }
        // Bounds are set to the intrinsic size so the drawable can be drawn without further
        // sizing; `!!` throws if no drawable was returned.
        drawable!!.setBounds(0, 0, drawable.intrinsicWidth, drawable.intrinsicHeight)
        return drawable
    }

}
