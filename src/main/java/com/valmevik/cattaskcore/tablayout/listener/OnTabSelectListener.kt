/*
 * CommonTabLayout calls onTabSelect after switching tabs, and onTabReselect when the current tab
 * is tapped.
 */
package com.valmevik.cattaskcore.tablayout.listener

/**
 * 标签页选中回调
 */
interface OnTabSelectListener {
    fun onTabSelect(position: Int)

    fun onTabReselect(position: Int)
}
