package com.valmevik.cattaskcore.entity

/**
 * 充值活动
 */
class Recharge(
    var aname: String? = null,
    var orderindex: String? = null,
    var taskGrade: Int = 0,
    var awardrecord: List<AwardrecordBean>? = null
) : IGameListItem {
    override fun getGameItemType(): Int = 2
}
