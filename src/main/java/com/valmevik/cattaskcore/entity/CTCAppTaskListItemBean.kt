package com.valmevik.cattaskcore.entity

/**
 * 任务列表中的任务
 */
class CTCAppTaskListItemBean(
    var taskId: Int = 0,
    var name: String? = null,
    var img: String? = null,
    var taskType: Int = 0,
    var num: Int = 0,
    var currency: String? = null,
    var showPrice: String? = null
)
