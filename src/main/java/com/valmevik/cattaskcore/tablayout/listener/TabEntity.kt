package com.valmevik.cattaskcore.tablayout.listener

/**
 * 标签页数据
 */
interface TabEntity {
    fun getTabTitle(): String
}
