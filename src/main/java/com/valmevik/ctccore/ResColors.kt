/*
 * Resolves a color resource id to its packed color int for the given context through
 * ContextCompat.getColor.
 */
package com.valmevik.ctccore

import android.content.Context
import androidx.core.content.ContextCompat

/**
 * 读取颜色资源
 */
fun getResColor(context: Context, res: Int): Int {
    return ContextCompat.getColor(context, res)
}
