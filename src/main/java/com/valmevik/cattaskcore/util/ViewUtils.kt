/*
 * Adapts activities to a full-screen status bar. applyWindowStyle lets content draw under a
 * transparent or tinted status bar. The padding and margin helpers then push a top bar down by the
 * status bar's height so the bar does not cover it. initAppBarContainer, adjustAppBarPadding,
 * fitStatusBar and setupAppBar all do exactly what applyStatusBarPadding does. Each helper adds
 * the height on every call, so calling one twice on the same view offsets it twice.
 */
package com.valmevik.cattaskcore.util

import android.app.Activity
import android.graphics.Color
import android.os.Build
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager

/**
 * 沉浸式状态栏与顶部栏的适配
 */
object ViewUtils {

    /**
     * 状态栏透明、浅色背景深色文字；color 为 0 时状态栏透明
     */
    @JvmStatic
    fun applyWindowStyle(activity: Activity, color: Int) {
        val window = activity.window
        // Translucent-status mode would lay its own scrim over the bar; clearing it and asking the
        // window to draw system bar backgrounds makes statusBarColor take effect.
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
        window.statusBarColor = if (color == 0) Color.TRANSPARENT else color
        // LAYOUT_FULLSCREEN with LAYOUT_STABLE places content beneath the status bar, which is why
        // top bars need the padding helpers.
        var flags = View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or View.SYSTEM_UI_FLAG_LAYOUT_STABLE
        // The light-status-bar flag, which gives dark status icons, exists only from API 23.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            flags = flags or View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
        }
        window.decorView.systemUiVisibility = flags
    }

    /**
     * 顶部栏内容下移一个状态栏高度
     */
    @JvmStatic
    fun applyStatusBarPadding(view: View?) {
        view ?: return
        view.setPadding(view.paddingLeft, view.paddingTop + statusBarHeight(view), view.paddingRight, view.paddingBottom)
        view.layoutParams?.let {
            // Only a fixed height is grown, so the added padding does not squeeze the content.
            // MATCH_PARENT and WRAP_CONTENT are negative and are left as they are. Example: a
            // height of 48 px with a 24 px status bar becomes 72 px.
            if (it.height > 0) {
                it.height += statusBarHeight(view)
                view.layoutParams = it
            }
        }
    }

    @JvmStatic
    fun initAppBarContainer(view: View?) = applyStatusBarPadding(view)

    @JvmStatic
    fun adjustAppBarPadding(view: View?) = applyStatusBarPadding(view)

    @JvmStatic
    fun fitStatusBar(view: View?) = applyStatusBarPadding(view)

    @JvmStatic
    fun setupAppBar(view: View?) = applyStatusBarPadding(view)

    /**
     * 上外边距加一个状态栏高度
     */
    @JvmStatic
    fun addStatusBarMargin(view: View?) {
        view ?: return
        // A view whose parent gives no margin params is left unchanged.
        val lp = view.layoutParams as? ViewGroup.MarginLayoutParams ?: return
        lp.topMargin += statusBarHeight(view)
        view.layoutParams = lp
    }

    private fun statusBarHeight(view: View): Int {
        val res = view.resources
        // Looks up the platform's status_bar_height dimension by name; if it is not found, the id
        // is 0 and no offset is added.
        val id = res.getIdentifier("status_bar_height", "dimen", "android")
        return if (id > 0) res.getDimensionPixelSize(id) else 0
    }
}
