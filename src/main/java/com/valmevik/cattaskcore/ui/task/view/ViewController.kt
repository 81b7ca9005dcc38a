/*
 * FrameLayout base for page sections. It keeps the hosting Activity, taken from the constructor
 * context or from setActivity, and holds null for any other context. It offers empty hooks for
 * subclasses to override.
 */
package com.valmevik.cattaskcore.ui.task.view

import android.app.Activity
import android.content.Context
import android.view.View
import android.widget.FrameLayout

/**
 * 页面中一块自带布局的视图；由所在页面的 Activity 驱动
 */
open class ViewController(context: Context) : FrameLayout(context) {

    var activity: Activity? = if (context is Activity) context else null

    fun setActivity(context: Context?) {
        activity = context as? Activity
    }

    open fun findCachedView(id: Int): View? {
        return findViewById(id)
    }

    open fun clearViewCache() {
    }

    open fun refresh() {
    }

    open fun onPageChanged() {
    }
}
