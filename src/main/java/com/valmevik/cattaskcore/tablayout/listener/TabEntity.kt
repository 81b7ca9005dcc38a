/*
 * CommonTabLayout reads both values only while building tabs in setTabData.
 */
package com.valmevik.cattaskcore.tablayout.listener

import android.view.View

/**
 * 标签页数据
 */
interface TabEntity {
    fun getTabTitle(): String

    /**
     * 标题上方的角标视图，没有时为 null
     */
    fun getTabTagView(): View?
}
