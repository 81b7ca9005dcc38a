package com.valmevik.cattaskcore.entity

/**
 * 游戏任务列表
 */
class CatGameTaskListBean(
    var list: List<CatGameTaskListItemBean>? = null
)
