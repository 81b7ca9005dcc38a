package com.valmevik.cattaskcore.entity

/**
 * 深度任务的一天
 */
class CatTaskDeepDTOBean(
    var startDate: String? = null,
    var taskAward: String? = null,
    var taskStatus: Int = 0,
    var dayStatus: Int = 0
)
