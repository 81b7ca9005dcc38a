package com.valmevik.cattaskcore.entity

import android.view.View
import com.valmevik.cattaskcore.tablayout.listener.TabEntity

/**
 * 标签页的标题与角标
 */
class CustomTabBean(
    var title: String,
    var tagView: View? = null
) : TabEntity {
    override fun getTabTitle(): String = title

    override fun getTabTagView(): View? = tagView
}
