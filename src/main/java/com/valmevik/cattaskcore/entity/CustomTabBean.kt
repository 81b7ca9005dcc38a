package com.valmevik.cattaskcore.entity

import com.valmevik.cattaskcore.tablayout.listener.TabEntity

/**
 * 标签页的标题与角标
 */
class CustomTabBean(
    var title: String,
    var tag: String? = null
) : TabEntity {
    override fun getTabTitle(): String = title
}
