/*
 * Carries only a read-only title; the fixed type value lets a multi-type adapter tell these rows
 * apart.
 */
package com.valmevik.cattaskcore.app.ui.gametask

import com.valmevik.ctccore.adapter.entity.MultiItemEntity

// 游戏任务列表的分组标题，条目类型为 1
class GameGroupHeaderItem(private val title: String) : MultiItemEntity {

    fun getTitle(): String = title

    override fun getItemType(): Int = 1
}
