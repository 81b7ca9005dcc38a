package com.valmevik.cattaskcore.entity

/**
 * 游戏详情里的一条奖励
 */
class AwardItemBean(
    var event: String? = null,
    var progress: String? = null,
    var money: String? = null,
    var unit: String? = null,
    var num: Int = 0,
    var subsidy: String? = null,
    var subsidyHight: String? = null,
    var progressType: Boolean = false,
    var taskGrade: Int = 0,
    var groupname: String = ""
) : IGameListItem {
    override fun getGameItemType(): Int = 1
}
