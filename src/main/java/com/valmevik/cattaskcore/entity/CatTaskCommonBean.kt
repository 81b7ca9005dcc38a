package com.valmevik.cattaskcore.entity

/**
 * 问答任务详情
 */
class CatTaskCommonBean(
    var answerList: List<CatTaskCommonQAnswerListItemBean>? = null
)
