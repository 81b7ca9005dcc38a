package com.valmevik.cattaskcore.entity

/**
 * 充值活动的一档奖励
 */
class AwardrecordBean(
    var merid: String? = null,
    var money: String? = null,
    var unit: String? = null,
    var arank: String? = null
)
