package com.valmevik.cattaskcore.entity

/**
 * 游戏详情里的一组奖励（一个标签页）
 */
class AwardTabBean(
    var title: String = "",
    var tag: String? = null,
    var awardType: Int = 0,
    var list: List<AwardItemBean>? = null
)
