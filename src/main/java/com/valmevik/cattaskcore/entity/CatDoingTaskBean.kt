package com.valmevik.cattaskcore.entity

/**
 * 进行中的任务
 */
class CatDoingTaskBean(
    var tasking: List<CatCommonTaskListItemBean>? = null
)
