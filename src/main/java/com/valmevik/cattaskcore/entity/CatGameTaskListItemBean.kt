package com.valmevik.cattaskcore.entity

/**
 * 游戏任务列表的一项
 */
class CatGameTaskListItemBean(
    var cpl_id: String? = null,
    var adName: String? = null,
    var appIcon: String? = null,
    var earn: String? = null,
    var mediaCurrencyName: String? = null,
    var tags: String? = null,
    var promoteTitle: String? = null,
    var endTime: Long = 0,
    var taskTotalReward: String? = null
)
