package com.valmevik.cattaskcore.entity

/**
 * 问答任务的一个答案
 */
class CatTaskCommonQAnswerListItemBean(
    var id: Int = 0,
    var answerDescribe: String? = null,
    private var imgUrl: String? = null,
    private var isUpload: Int = 0
) {
    fun getImgUrl(): String? = imgUrl

    fun isUpload(): Int = isUpload
}
