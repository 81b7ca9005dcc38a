package com.valmevik.cattaskcore.entity

/**
 * 任务完成的奖励
 */
class TaskAwardBean(
    var money: String? = null,
    var currency: String? = null
)
