package com.valmevik.cattaskcore.entity

/**
 * 订单节点的审核信息
 */
class CpaTaskReviewListItemBean(
    var infoTitle: String? = null,
    var userInfoType: Int = 0,
    var userInputContent: String? = null
)
