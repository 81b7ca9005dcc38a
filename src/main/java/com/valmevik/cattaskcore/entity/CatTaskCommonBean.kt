package com.valmevik.cattaskcore.entity

/**
 * 问答任务：任务信息、答案列表与后续几天的深度任务
 */
class CatTaskCommonBean(
    var id: String? = null,
    var taskName: String? = null,
    var productPackage: String? = null,
    var productDownload: String? = null,
    var tryTime: Long? = null,
    var leftTime: Long = 0,
    var isCheck: Int = 0,
    var taskAward: String? = null,
    var answerList: List<CatTaskCommonQAnswerListItemBean>? = null,
    var taskDeepList: List<CatTaskDeepDTOBean>? = null
)
