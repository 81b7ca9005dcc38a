package com.valmevik.cattaskcore.entity

/**
 * 截图任务的一张已上传截图
 */
class CatScreenshotAnswer(
    var id: String,
    var url: String
)
