package com.valmevik.cattaskcore.app.ui.gamelist

/**
 * 应用任务的分类标签
 */
class CatCategoryLabelBean(
    var id: Int = 0,
    var name: String? = null
)
