/*
 * Shows a Toast whose content is inflated from a layout resource and keeps at most one of its own
 * toasts on screen. setGravity stores a placement that later shows apply until it is changed
 * again. The inflated view is returned so the caller can set its contents.
 */
package com.valmevik.cattaskcore.util

import android.view.LayoutInflater
import android.view.View
import android.widget.Toast
import com.valmevik.cattaskcore.request.CatTaskCoreNetConfigManager

/**
 * 自定义布局的 Toast，同一时间只显示一个
 */
object ToastUtils2 {

    private var toast: Toast? = null
    /**
     * -1 marks the gravity as not set; any other value, with the offsets, is passed to
     * Toast.setGravity in show.
     */
    private var gravity = -1
    private var xOffset = 0
    private var yOffset = 0

    @JvmStatic
    fun setGravity(gravity: Int, xOffset: Int, yOffset: Int) {
        this.gravity = gravity
        this.xOffset = xOffset
        this.yOffset = yOffset
    }

    @JvmStatic
    fun showCustomShort(layoutId: Int): View = show(layoutId, Toast.LENGTH_SHORT)

    @JvmStatic
    fun showCustomLong(layoutId: Int): View = show(layoutId, Toast.LENGTH_LONG)

    @JvmStatic
    fun cancel() {
        toast?.cancel()
        toast = null
    }

    private fun show(layoutId: Int, duration: Int): View {
        // Cancels the toast from the previous call first, so a quick series of calls replaces the
        // toast instead of queueing.
        cancel()
        val context = CatTaskCoreNetConfigManager.getContext()
        // Inflated with no parent, so the layout params on the XML root are not applied.
        val view = LayoutInflater.from(context).inflate(layoutId, null)
        toast = Toast(context).apply {
            setView(view)
            setDuration(duration)
            if (gravity != -1) setGravity(gravity, xOffset, yOffset)
            show()
        }
        return view
    }
}
