package com.valmevik.cattaskcore.entity

/**
 * CPA 任务的产品信息
 */
class CpaTaskProductBean(
    var name: String? = null,
    var img: String? = null,
    var packageName: String? = null,
    var url: String? = null,
    var openType: Int = 0
)
