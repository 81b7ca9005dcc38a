package com.valmevik.cattaskcore.entity

/**
 * 我的任务列表的一项（CPL 游戏或 CPA 任务）
 */
class CatCommonTaskListItemBean(
    var adName: String? = null,
    var appIcon: String? = null,
    var description: String? = null,
    var currency: String? = null,
    var totalMoney: String? = null,
    var incomeMoney: String? = null,
    var outTime: Long = 0,
    var status: Int = 0,
    var type: Int = 0,
    var stageId: Int = 0,
    var cpl_id: String? = null,
    var isCpl: Int = 0
)
