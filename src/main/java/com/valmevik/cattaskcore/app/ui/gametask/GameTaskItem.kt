/*
 * Wraps one game task bean as a list entry that a multi-type adapter can classify.
 */
package com.valmevik.cattaskcore.app.ui.gametask

import com.valmevik.cattaskcore.entity.CatGameTaskListItemBean
import com.valmevik.ctccore.adapter.entity.MultiItemEntity

// 游戏任务列表项，条目类型为 2
class GameTaskItem(var item:CatGameTaskListItemBean) :MultiItemEntity{

    override fun getItemType(): Int = 2
}
