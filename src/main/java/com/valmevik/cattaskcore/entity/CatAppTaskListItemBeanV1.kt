package com.valmevik.cattaskcore.entity

/**
 * 应用任务列表的一项
 */
class CatAppTaskListItemBeanV1(
    var taskId: Int = 0,
    var indentId: Int = 0,
    var name: String? = null,
    var img: String? = null,
    var num: Int = 0,
    var currency: String? = null,
    var showPrice: String? = null
)
